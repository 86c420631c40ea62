/*
 * Fills a SleepTimerAdapter's two text view fields from a row view and clears them again on
 * unbind. Construction fails if the row lacks either id or holds a view of another type.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

public class SleepTimerAdapter_ViewBinding implements Unbinder {
  private SleepTimerAdapter target;

  @UiThread
  public SleepTimerAdapter_ViewBinding(SleepTimerAdapter target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.main_text, "field 'mainText'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimerAdapter target = this.target;
    // A second unbind throws IllegalStateException, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.timerText = null;
  }
}
