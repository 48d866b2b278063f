package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry;
import com.zenretix.nearby.party.view.MaxHeightScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds a Banner, a CircleIndicator, two LinearLayouts, a ConstraintLayout and a
 * MaxHeightScrollView from a layout rooted at a PartyFloatViewEntry.
 */
public final class PartyFloatBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyFloatViewEntry rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaxHeightScrollView scrollView;

  /**
   * bannerContainer and llContent are both LinearLayouts, so swapping the third and sixth
   * arguments still compiles but crosses the two fields.
   */
  public PartyFloatBannerBinding(@NonNull PartyFloatViewEntry rootView, @NonNull Banner banner,
      @NonNull LinearLayout bannerContainer, @NonNull CircleIndicator indicator,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout llContent,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.indicator = indicator;
    this.layout = layout;
    this.llContent = llContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
