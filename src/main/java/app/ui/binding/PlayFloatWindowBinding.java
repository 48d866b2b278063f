/*
 * Holds typed references to the floating music player's views, so callers reach them as fields
 * rather than looking each one up. Every field is final, @NonNull and set once by the constructor.
 * getRoot hands back the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaygoo.widget.RangeSeekBar;

/**
 * The views of party_music_float_window (the room's floating music player), found by PlayFloatWindow.
 */
public final class PlayFloatWindowBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's outermost view, and the one getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView musicClose;

  @NonNull
  public final TextView musicDesc;

  /**
   * One of two RangeSeekBar views in this layout; the other is seekbar.
   */
  @NonNull
  public final RangeSeekBar musicProcess;

  @NonNull
  public final TextView musicProcessCurrent;

  @NonNull
  public final TextView musicProcessTotal;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final ImageView musicVol;

  /**
   * Typed AppCompatImageView, unlike the other icons, which are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ImageView playLast;

  @NonNull
  public final ImageView playNext;

  /**
   * A ConstraintLayout group, exposed so callers can reach the container as well as its children.
   */
  @NonNull
  public final ConstraintLayout playStatus;

  @NonNull
  public final LinearLayout playVolLayout;

  /**
   * The second RangeSeekBar, separate from musicProcess.
   */
  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final ImageView toList;

  public PlayFloatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull ImageView musicClose,
      @NonNull TextView musicDesc,
      @NonNull RangeSeekBar musicProcess,
      @NonNull TextView musicProcessCurrent,
      @NonNull TextView musicProcessTotal,
      @NonNull TextView musicTitle,
      @NonNull ImageView musicVol,
      @NonNull AppCompatImageView playIcon,
      @NonNull ImageView playLast,
      @NonNull ImageView playNext,
      @NonNull ConstraintLayout playStatus,
      @NonNull LinearLayout playVolLayout,
      @NonNull RangeSeekBar seekbar,
      @NonNull ImageView toList) {
    this.rootView = rootView;
    this.close = close;
    this.musicClose = musicClose;
    this.musicDesc = musicDesc;
    this.musicProcess = musicProcess;
    this.musicProcessCurrent = musicProcessCurrent;
    this.musicProcessTotal = musicProcessTotal;
    this.musicTitle = musicTitle;
    this.musicVol = musicVol;
    this.playIcon = playIcon;
    this.playLast = playLast;
    this.playNext = playNext;
    this.playStatus = playStatus;
    this.playVolLayout = playVolLayout;
    this.seekbar = seekbar;
    this.toList = toList;
  }

  /**
   * ViewBinding requires getRoot; here it returns the LinearLayout given as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
