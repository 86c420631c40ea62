/*
 * Binds the wish-list fragment's subtext label and sad-heart image from the inflated view, after
 * the base grid binding has bound its own views through super. unbind clears these two fields and
 * then lets the parent clear the rest.
 */
package com.cydevan.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cydevan.R;

public class WishListFragment_ViewBinding extends BaseGridFragment_ViewBinding {
  private WishListFragment target;

  public WishListFragment_ViewBinding(WishListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.subText = Utils.findRequiredViewAsType(source, R.id.background_text_subtext, "field 'subText'", TextView.class);
    target.sadHeart = Utils.findRequiredViewAsType(source, R.id.sad_heart, "field 'sadHeart'", ImageView.class);
  }

  @Override public void unbind() {
    WishListFragment target = this.target;
    // A second unbind throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subText = null;
    target.sadHeart = null;

    super.unbind();
  }
}
