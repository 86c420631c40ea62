/*
 * Binds NowPlayingActivity's views with Butter Knife. The constructor finds each required view in
 * the source hierarchy, stores it in the activity's fields, and attaches debounced click listeners
 * that call the activity's handlers. Every view that gets a listener is also kept in a private
 * field, so unbind() can detach it later, including the three buttons the activity has no field
 * for. unbind() may run once: it clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.cydevan.presentation.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class NowPlayingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to detect a second call.
   */
  private NowPlayingActivity target;

  /**
   * The clickable views are kept here rather than read back from target, so unbind can still reach
   * them after target's fields are nulled, and also for the views that have no target field.
   */
  private View viewSkipForwardTimeButton;

  private View viewSkipBackwardTimeButton;

  private View viewSkipBackTrackButton;

  private View viewSkipNextTrackButton;

  private View viewPlayButton;

  private View viewPauseButton;

  private View viewInfoButton;

  private View viewStopDownloadButton;

  private View viewStartDownloadButton;

  /**
   * Uses the activity's window decor view as the root, so every id is looked up across the whole
   * window.
   */
  public NowPlayingActivity_ViewBinding(NowPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has the wrong type. The quoted strings
   * only name the field and method in that error message.
   */
  public NowPlayingActivity_ViewBinding(final NowPlayingActivity target, View source) {
    this.target = target;

    View view;
    target.trackDetails = Utils.findRequiredViewAsType(source, R.id.track_details, "field 'trackDetails'", TextView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.foregroundImage = Utils.findRequiredViewAsType(source, R.id.foreground_image, "field 'foregroundImage'", ImageView.class);
    // A view that both fills a field and takes a click is found once as a plain View and then
    // cast. That way the same object gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayClick'");
    target.playButton = Utils.castView(view, R.id.play_button, "field 'playButton'", Button.class);
    viewPlayButton = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onPlayClick();
          }
        });
    // The pause button also calls onPlayClick, so that one handler has to decide from the playback
    // state whether to play or pause.
    view = Utils.findRequiredView(source, R.id.pause_button, "field 'pauseButton' and method 'onPlayClick'");
    target.pauseButton = Utils.castView(view, R.id.pause_button, "field 'pauseButton'", Button.class);
    viewPauseButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onPlayClick();
          }
        });
    // The seek bar is bound to playProgressBar, and no listener is attached to it here.
    target.playProgressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'playProgressBar'", SeekBar.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progressbar, "field 'downloadProgressBar'", ProgressBar.class);
    target.trackElapsedTime = Utils.findRequiredViewAsType(source, R.id.elapsed_time, "field 'trackElapsedTime'", TextView.class);
    // The view with id remaining_time fills trackDuration. Field names follow what the activity
    // stores, not the layout ids.
    target.trackDuration = Utils.findRequiredViewAsType(source, R.id.remaining_time, "field 'trackDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_forward_time_button, "field 'seekForward' and method 'onSkipForwardClick'");
    target.seekForward = Utils.castView(view, R.id.skip_forward_time_button, "field 'seekForward'", TextView.class);
    viewSkipForwardTimeButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSkipForwardClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.skip_backward_time_button, "field 'seekBackwards' and method 'onSkipBackTimeClick'");
    target.seekBackwards = Utils.castView(view, R.id.skip_backward_time_button, "field 'seekBackwards'", TextView.class);
    viewSkipBackwardTimeButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSkipBackTimeClick();
          }
        });
    target.snackBarPositionLayout = Utils.findRequiredViewAsType(source, R.id.snack_bar_position, "field 'snackBarPositionLayout'", CoordinatorLayout.class);
    target.backgroundOverlay = Utils.findRequiredViewAsType(source, R.id.background_overlay, "field 'backgroundOverlay'", View.class);
    view = Utils.findRequiredView(source, R.id.start_download_button, "field 'startDownload' and method 'onStartDownloadClick'");
    target.startDownload = Utils.castView(view, R.id.start_download_button, "field 'startDownload'", Button.class);
    viewStartDownloadButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onStartDownloadClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.stop_download_button, "field 'stopDownload' and method 'onStopDownloadClick'");
    target.stopDownload = Utils.castView(view, R.id.stop_download_button, "field 'stopDownload'", Button.class);
    viewStopDownloadButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onStopDownloadClick();
          }
        });
    target.topWrapper = Utils.findRequiredViewAsType(source, R.id.top_wrapper, "field 'topWrapper'", RelativeLayout.class);
    target.imageWrapper = Utils.findRequiredViewAsType(source, R.id.image_wrapper, "field 'imageWrapper'", CardView.class);
    target.overallPlayProgressText = Utils.findRequiredViewAsType(source, R.id.overall_play_progress, "field 'overallPlayProgressText'", TextView.class);
    target.overallPlayProgressWrap = Utils.findRequiredViewAsType(source, R.id.overall_play_progress_wrap, "field 'overallPlayProgressWrap'", FrameLayout.class);
    target.overallTimeRemainingText = Utils.findRequiredViewAsType(source, R.id.overall_time_remaining, "field 'overallTimeRemainingText'", TextView.class);
    // The two track-skip buttons and the info button fill no activity field. Only the private view
    // fields hold them, so that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.skip_back_track_button, "method 'onSkipBackTrackClick'");
    viewSkipBackTrackButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSkipBackTrackClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.skip_next_track_button, "method 'onSkipNextTrackClick'");
    viewSkipNextTrackButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSkipNextTrackClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.info_button, "method 'onInfoButtonClick'");
    viewInfoButton = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onInfoButtonClick();
          }
        });
  }

  @Override
  public void unbind() {
    NowPlayingActivity target = this.target;
    // On a second call target is already null, so this throws before the null view fields could
    // cause a NullPointerException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its reference to the activity before it clears the views.
    this.target = null;

    // From here on the activity's view fields read null, so activity code that runs after unbind
    // must not touch them.
    target.trackDetails = null;
    target.backgroundImage = null;
    target.foregroundImage = null;
    target.playButton = null;
    target.pauseButton = null;
    target.playProgressBar = null;
    target.downloadProgressBar = null;
    target.trackElapsedTime = null;
    target.trackDuration = null;
    target.seekForward = null;
    target.seekBackwards = null;
    target.snackBarPositionLayout = null;
    target.backgroundOverlay = null;
    target.startDownload = null;
    target.stopDownload = null;
    target.topWrapper = null;
    target.imageWrapper = null;
    target.overallPlayProgressText = null;
    target.overallPlayProgressWrap = null;
    target.overallTimeRemainingText = null;

    // Removing each listener stops these views from keeping the anonymous listeners, which hold
    // the activity, alive.
    viewSkipForwardTimeButton.setOnClickListener(null);
    viewSkipForwardTimeButton = null;
    viewSkipBackwardTimeButton.setOnClickListener(null);
    viewSkipBackwardTimeButton = null;
    viewSkipBackTrackButton.setOnClickListener(null);
    viewSkipBackTrackButton = null;
    viewSkipNextTrackButton.setOnClickListener(null);
    viewSkipNextTrackButton = null;
    viewPlayButton.setOnClickListener(null);
    viewPlayButton = null;
    viewPauseButton.setOnClickListener(null);
    viewPauseButton = null;
    viewInfoButton.setOnClickListener(null);
    viewInfoButton = null;
    viewStopDownloadButton.setOnClickListener(null);
    viewStopDownloadButton = null;
    viewStartDownloadButton.setOnClickListener(null);
    viewStartDownloadButton = null;
  }
}
