/*
 * Connects a PreferencesFragment's @BindView fields to the widgets under a root view and routes
 * the help button's clicks to onHelpClick. The constructor looks up every id at once. unbind nulls
 * those fields and removes the click listener, so the fragment no longer references the views.
 * Each binding allows one bind and one unbind.
 */
package com.cydevan.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

public class PreferencesFragment_ViewBinding implements Unbinder {
  private PreferencesFragment target;

  /**
   * Kept so unbind can remove the listener it set on the help button.
   */
  private View view7f0a0194;

  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.cellDownloadsAllowed = Utils.findRequiredViewAsType(source, R.id.pf_cell_downloads, "field 'cellDownloadsAllowed'", SwitchCompat.class);
    target.askToSync = Utils.findRequiredViewAsType(source, R.id.pf_ask_to_sync, "field 'askToSync'", SwitchCompat.class);
    target.saveToSD = Utils.findRequiredViewAsType(source, R.id.pf_save_to_sd, "field 'saveToSD'", SwitchCompat.class);
    target.skipForwardBackButton = Utils.findRequiredViewAsType(source, R.id.pf_skip_forward_back_buton, "field 'skipForwardBackButton'", RelativeLayout.class);
    target.playSpeedButton = Utils.findRequiredViewAsType(source, R.id.pf_play_speed_button, "field 'playSpeedButton'", RelativeLayout.class);
    target.currentSkipTime = Utils.findRequiredViewAsType(source, R.id.current_skip_time, "field 'currentSkipTime'", TextView.class);
    target.currentPlaySpeed = Utils.findRequiredViewAsType(source, R.id.current_play_spped, "field 'currentPlaySpeed'", TextView.class);
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.pf_version_number, "field 'appVersionText'", TextView.class);
    target.sendFeedbackButton = Utils.findRequiredViewAsType(source, R.id.pf_send_feedback_button, "field 'sendFeedbackButton'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pf_help_buton, "method 'onHelpClick'");
    view7f0a0194 = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick double tap calls onHelpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellDownloadsAllowed = null;
    target.askToSync = null;
    target.saveToSD = null;
    target.skipForwardBackButton = null;
    target.playSpeedButton = null;
    target.currentSkipTime = null;
    target.currentPlaySpeed = null;
    target.appVersionText = null;
    target.sendFeedbackButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
