/*
 * Connects the six views of a review row to a UserReviewAdapter.UserReviewHolder: nickname,
 * creation date and review text as TextViews, plus performance, narration and overall ratings as
 * MaterialRatingBar widgets. The holder's constructor calls ButterKnife.bind, which reaches this
 * constructor, so the fields are ready before the adapter first binds data into the holder. unbind
 * nulls all six fields and may run only once; a second call throws.
 */
package com.cydevan.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevan.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class UserReviewAdapter$UserReviewHolder_ViewBinding implements Unbinder {
  private UserReviewAdapter.UserReviewHolder target;

  @UiThread
  public UserReviewAdapter$UserReviewHolder_ViewBinding(UserReviewAdapter.UserReviewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the stated type, so
    // the review layout must hold all six ids.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.createdDate = Utils.findRequiredViewAsType(source, R.id.created_date, "field 'createdDate'", TextView.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", TextView.class);
    // The three rating bars are looked up as MaterialRatingBar, so replacing them in the layout
    // with another widget type breaks this binding.
    target.performanceRating = Utils.findRequiredViewAsType(source, R.id.performance_rating, "field 'performanceRating'", MaterialRatingBar.class);
    target.narrationRating = Utils.findRequiredViewAsType(source, R.id.narration_rating, "field 'narrationRating'", MaterialRatingBar.class);
    target.overallRating = Utils.findRequiredViewAsType(source, R.id.overall_rating, "field 'overallRating'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReviewAdapter.UserReviewHolder target = this.target;
    // Clearing target before nulling fields makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname = null;
    target.createdDate = null;
    target.reviewText = null;
    target.performanceRating = null;
    target.narrationRating = null;
    target.overallRating = null;
  }
}
