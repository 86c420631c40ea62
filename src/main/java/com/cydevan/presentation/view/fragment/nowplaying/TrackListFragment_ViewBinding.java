/*
 * Binds TrackListFragment's four view fields from the inflated layout and wires the
 * download-options button's clicks to onTrackOverflowButtonClick; unbind reverses both.
 */
package com.cydevan.presentation.view.fragment.nowplaying;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class TrackListFragment_ViewBinding implements Unbinder {
  private TrackListFragment target;

  /**
   * Keeps the button view so unbind can remove the listener that was attached to it.
   */
  private View view2131362004;

  public TrackListFragment_ViewBinding(final TrackListFragment target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.category_progressbar, "field 'loading'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.track_list_view, "field 'listView'", RecyclerView.class);
    target.trackDetails = Utils.findRequiredViewAsType(source, R.id.download_track_details, "field 'trackDetails'", TextView.class);
    // A required lookup, so a layout without this id fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.download_options_button, "field 'downloadOptionsPopupButton' and method 'onTrackOverflowButtonClick'");
    target.downloadOptionsPopupButton = Utils.castView(view, R.id.download_options_button, "field 'downloadOptionsPopupButton'", FrameLayout.class);
    view2131362004 = view;
    // The debouncing listener suppresses rapid repeat taps, so the popup is requested once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackOverflowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrackListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.listView = null;
    target.trackDetails = null;
    target.downloadOptionsPopupButton = null;

    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
