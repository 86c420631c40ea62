/*
 * Connects the five views of a track row to a TrackListAdapter.ViewHolder: the name and time
 * texts, the download progress bar, the download status circle and the selection overlay.
 * ButterKnife.bind in the holder's constructor reaches this constructor, so every holder gets its
 * fields filled once at creation. unbind nulls the same five fields and can run only once per
 * binding.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class TrackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackListAdapter.ViewHolder target;

  @UiThread
  public TrackListAdapter$ViewHolder_ViewBinding(TrackListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view is not of the stated type,
    // so the row layout must contain all five ids.
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackTime = Utils.findRequiredViewAsType(source, R.id.track_time, "field 'trackTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.track_download_progress, "field 'progressBar'", ProgressBar.class);
    target.trackDownloadStatusCircle = Utils.findRequiredViewAsType(source, R.id.track_download_status_circle, "field 'trackDownloadStatusCircle'", FrameLayout.class);
    target.trackCabOverlay = Utils.findRequiredViewAsType(source, R.id.track_overlay, "field 'trackCabOverlay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackName = null;
    target.trackTime = null;
    target.progressBar = null;
    target.trackDownloadStatusCircle = null;
    target.trackCabOverlay = null;
  }
}
