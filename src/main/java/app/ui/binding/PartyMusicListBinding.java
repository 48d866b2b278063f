/*
 * Inflates the party_music_list layout and gathers its required views into one binding, including
 * a nested EmptyStateBinding for the included empty-state layout. inflate looks up each view by id
 * in a fixed order. The first missing view aborts with a NullPointerException that names its id,
 * so a binding is never built with a missing view. getRoot returns the inflated root, which the
 * caller must attach itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.zenretix.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyMusicListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Nested binding whose icon and text are found inside the included layout, not elsewhere in the
   * main tree.
   */
  @NonNull public final EmptyStateBinding emptyList;

  @NonNull public final AppCompatEditText etSearch;

  @NonNull public final ImageView ivClear;

  @NonNull public final TextView musicDesc;

  @NonNull public final ImageView musicMode;

  @NonNull public final RangeSeekBar musicProcess;

  @NonNull public final TextView musicProcessCurrent;

  @NonNull public final TextView musicProcessTotal;

  @NonNull public final TextView musicTitle;

  @NonNull public final ImageView musicVol;

  @NonNull public final AppCompatImageView playIcon;

  @NonNull public final ConstraintLayout playStatus;

  @NonNull public final LinearLayout playVolLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final RangeSeekBar seekbar;

  public PartyMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyList, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivClear, @NonNull TextView musicDesc, @NonNull ImageView musicMode,
      @NonNull RangeSeekBar musicProcess, @NonNull TextView musicProcessCurrent,
      @NonNull TextView musicProcessTotal, @NonNull TextView musicTitle,
      @NonNull ImageView musicVol, @NonNull AppCompatImageView playIcon,
      @NonNull ConstraintLayout playStatus, @NonNull LinearLayout playVolLayout,
      @NonNull RecyclerView recyclerView, @NonNull RangeSeekBar seekbar) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.musicDesc = musicDesc;
    this.musicMode = musicMode;
    this.musicProcess = musicProcess;
    this.musicProcessCurrent = musicProcessCurrent;
    this.musicProcessTotal = musicProcessTotal;
    this.musicTitle = musicTitle;
    this.musicVol = musicVol;
    this.playIcon = playIcon;
    this.playStatus = playStatus;
    this.playVolLayout = playVolLayout;
    this.recyclerView = recyclerView;
    this.seekbar = seekbar;
  }

  @NonNull
  public static PartyMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the root goes.
    View rootView = inflater.inflate(R.layout.party_music_list, null, false);
    // Set to the id of each view just before it is looked up, so the code after missingId can name
    // the exact view that failed.
    int id;
    // Breaking out of this block, or falling out of it when empty_list is absent, leads to the
    // exception below; the only normal exit is the return inside.
    missingId: {
      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, R.id.empty_list);
      if (emptyList != null) {
        // The empty-state views are looked up inside the included layout.
        int emptyListId;
        // Separate label for the include's children, so a failure here reports the icon or text id
        // through the included root rather than an outer id.
        missingEmptyListId: {
          // Casts the include's root to ConstraintLayout; a view of another type would throw
          // ClassCastException here.
          ConstraintLayout emptyListRoot = (ConstraintLayout) emptyList;
          emptyListId = com.zenretix.app.R.id.icon;
          ImageView icon = (ImageView) ViewBindings.findChildViewById(emptyList, com.zenretix.app.R.id.icon);
          if (icon == null) {
            break missingEmptyListId;
          }

          emptyListId = com.zenretix.app.R.id.text;
          TextView text = (TextView) ViewBindings.findChildViewById(emptyList, com.zenretix.app.R.id.text);
          if (text == null) {
            break missingEmptyListId;
          }

          EmptyStateBinding binding_emptyList = new EmptyStateBinding(emptyListRoot, icon, text);
          // From here on failures break to missingId, so id is set back to outer-layout ids before
          // each lookup.
          id = R.id.etSearch;
          AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.etSearch);
          if (etSearch == null) {
            break missingId;
          }

          id = R.id.ivClear;
          ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClear);
          if (ivClear == null) {
            break missingId;
          }

          id = R.id.music_desc;
          TextView musicDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.music_desc);
          if (musicDesc == null) {
            break missingId;
          }

          id = R.id.music_mode;
          ImageView musicMode = (ImageView) ViewBindings.findChildViewById(rootView, R.id.music_mode);
          if (musicMode == null) {
            break missingId;
          }

          id = R.id.music_process;
          RangeSeekBar musicProcess = (RangeSeekBar) ViewBindings.findChildViewById(rootView, R.id.music_process);
          if (musicProcess == null) {
            break missingId;
          }

          id = R.id.music_process_current;
          TextView musicProcessCurrent =
              (TextView) ViewBindings.findChildViewById(rootView, R.id.music_process_current);
          if (musicProcessCurrent == null) {
            break missingId;
          }

          id = R.id.music_process_total;
          TextView musicProcessTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.music_process_total);
          if (musicProcessTotal == null) {
            break missingId;
          }

          id = R.id.music_title;
          TextView musicTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.music_title);
          if (musicTitle == null) {
            break missingId;
          }

          id = R.id.music_vol;
          ImageView musicVol = (ImageView) ViewBindings.findChildViewById(rootView, R.id.music_vol);
          if (musicVol == null) {
            break missingId;
          }

          id = R.id.play_icon;
          AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.play_icon);
          if (playIcon == null) {
            break missingId;
          }

          id = R.id.play_status;
          ConstraintLayout playStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.play_status);
          if (playStatus == null) {
            break missingId;
          }

          id = R.id.play_vol_layout;
          LinearLayout playVolLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.play_vol_layout);
          if (playVolLayout == null) {
            break missingId;
          }

          id = R.id.recycler_view;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
          if (recyclerView == null) {
            break missingId;
          }

          id = R.id.seekbar;
          RangeSeekBar seekbar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
          if (seekbar == null) {
            break missingId;
          }

          // Reached only when all fifteen top-level views and both included views were found; the
          // root is cast because the binding stores it as a ConstraintLayout.
          return new PartyMusicListBinding((ConstraintLayout) rootView, binding_emptyList, etSearch,
              ivClear, musicDesc, musicMode, musicProcess, musicProcessCurrent, musicProcessTotal,
              musicTitle, musicVol, playIcon, playStatus, playVolLayout, recyclerView, seekbar);
        }
        // emptyListId still holds the icon or text id whose lookup failed, and the name is
        // resolved through the included root's resources.
        String missingEmptyListName = emptyList.getResources().getResourceName(emptyListId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingEmptyListName));
      }
    }
    // getResourceName gives the full package:type/entry name. For example, if music_vol is absent,
    // id was set to R.id.music_vol just before that lookup, so the message ends in id/music_vol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
