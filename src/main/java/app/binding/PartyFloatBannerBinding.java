/*
 * Binds a floating banner panel whose root is a PartyFloatViewEntry. bind looks up six children in
 * a fixed order: the Banner, its container, the CircleIndicator, a first item, a content column
 * and a MaxHeightScrollView. It stops at the first missing child and throws an exception that
 * names it, so a returned binding never holds a null view.
 */
package app.binding;

import com.zenretix.app.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry;
import com.zenretix.nearby.party.view.MaxHeightScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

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
  public final ConstraintLayout item0;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaxHeightScrollView scrollView;

  public PartyFloatBannerBinding(@NonNull PartyFloatViewEntry rootView, @NonNull Banner banner,
      @NonNull LinearLayout bannerContainer, @NonNull CircleIndicator indicator,
      @NonNull ConstraintLayout item0, @NonNull LinearLayout llContent,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.indicator = indicator;
    this.item0 = item0;
    this.llContent = llContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFloatBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which id gets reported. If several children are missing,
      // only the first one in this sequence is named, because the block is left right away.
      id = R.id.banner;
      Banner banner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The field names do not match the layout ids. activity_banner_ll is stored as
      // bannerContainer, and further down ll is stored as llContent. Search for the id, not the
      // field name, when changing the layout.
      id = R.id.activity_banner_ll;
      LinearLayout bannerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item0;
      // item0 is typed as a ConstraintLayout. The generic findChildViewById casts the result to
      // that type, so a view with this id of another type fails with ClassCastException here.
      ConstraintLayout item0 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the root is not a PartyFloatViewEntry.
      return new PartyFloatBannerBinding((PartyFloatViewEntry) rootView, banner, bannerContainer, indicator, item0, llContent, scrollView);
    }
    // For example, if banner through item0 are found but ll is not, id is R.id.ll and the message
    // ends with <package>:id/ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
