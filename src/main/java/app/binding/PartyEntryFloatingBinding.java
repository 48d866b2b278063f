/*
 * Binds a floating entry banner whose root is a PartyEntryFloatingView holding a PAGImageView
 * background and a "coming" label. bind finds both children in a fixed order and throws at the
 * first one it cannot find, so a returned binding holds non-null views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.PartyEntryFloatingView;

import org.libpag.PAGImageView;

public final class PartyEntryFloatingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyEntryFloatingView rootView;

  @NonNull
  public final PAGImageView background;

  @NonNull
  public final TextView tvComing;

  public PartyEntryFloatingBinding(@NonNull PartyEntryFloatingView rootView,
      @NonNull PAGImageView background, @NonNull TextView tvComing) {
    this.rootView = rootView;
    this.background = background;
    this.tvComing = tvComing;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyEntryFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      // background is checked first. If both views are missing, only background is reported,
      // because the block is left before tv_coming is searched.
      PAGImageView background = (PAGImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_coming;
      // If background is found but tv_coming is not, the block is left with id equal to
      // R.id.tv_coming and the message names that id.
      TextView tvComing = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvComing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a PartyEntryFloatingView.
      return new PartyEntryFloatingBinding((PartyEntryFloatingView) rootView, background, tvComing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
