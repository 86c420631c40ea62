/*
 * Butterknife binding for PersistentPlayBarView: the constructor runs the base binding first, then
 * looks up each bound view in the source view, failing on any that is missing, and hooks the bar
 * and the play/pause button to their click methods through debouncing listeners. unbind reverses
 * this, clearing fields and listeners before the base unbind, and may run only once.
 */
package com.cydevan.presentation.view.toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class PersistentPlayBarView_ViewBinding extends ToolbarManager_ViewBinding {
  private PersistentPlayBarView target;

  /**
   * Kept so unbind can remove the click listener from the play/pause button.
   */
  private View view7f0a01a2;

  /**
   * Kept so unbind can remove the click listener from the bar.
   */
  private View view7f0a0190;

  public PersistentPlayBarView_ViewBinding(final PersistentPlayBarView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing from the source or is not of the requested type.
    target.mainContentFrame = Utils.findRequiredViewAsType(source, R.id.main_content_frame, "field 'mainContentFrame'", FrameLayout.class);
    target.ppCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'ppCoverImage'", ImageView.class);
    target.ppTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'ppTitle'", TextView.class);
    target.ppSubTitle = Utils.findRequiredViewAsType(source, R.id.author_narrator, "field 'ppSubTitle'", TextView.class);
    // Found once and then cast, so the same view receives both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.pp_play_pause_button, "field 'ppPlayPauseButton' and method 'onPersistentPlayPauseClick'");
    target.ppPlayPauseButton = Utils.castView(view, R.id.pp_play_pause_button, "field 'ppPlayPauseButton'", ImageView.class);
    view7f0a01a2 = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersistentPlayPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.persistent_bar, "field 'persistentBar' and method 'onPersistentBarClick'");
    target.persistentBar = Utils.castView(view, R.id.persistent_bar, "field 'persistentBar'", RelativeLayout.class);
    view7f0a0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersistentBarClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersistentPlayBarView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContentFrame = null;
    target.ppCoverImage = null;
    target.ppTitle = null;
    target.ppSubTitle = null;
    target.ppPlayPauseButton = null;
    target.persistentBar = null;

    // Removing the listener drops the view's reference to target through the anonymous listener.
    view7f0a01a2.setOnClickListener(null);
    view7f0a01a2 = null;
    view7f0a0190.setOnClickListener(null);
    view7f0a0190 = null;

    // The base bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
