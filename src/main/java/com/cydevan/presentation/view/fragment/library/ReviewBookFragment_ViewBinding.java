/*
 * Binds the review form's six views and the submit button from an inflated view into a
 * ReviewBookFragment, and undoes this in unbind. Each lookup throws, naming the field or method,
 * when an id is missing or the view has the wrong type. unbind nulls the fragment's fields and
 * removes the click listener, and may run only once.
 */
package com.cydevan.presentation.view.fragment.library;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydevan.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewBookFragment_ViewBinding implements Unbinder {
  private ReviewBookFragment target;

  /**
   * The button is kept so that unbind can remove its listener.
   */
  private View reviewSubmitButton;

  public ReviewBookFragment_ViewBinding(final ReviewBookFragment target, View source) {
    this.target = target;

    target.overallRating = Utils.findRequiredViewAsType(source, R.id.overall_rating, "field 'overallRating'", MaterialRatingBar.class);
    target.narrationRating = Utils.findRequiredViewAsType(source, R.id.narration_rating, "field 'narrationRating'", MaterialRatingBar.class);
    target.storyRating = Utils.findRequiredViewAsType(source, R.id.story_rating, "field 'storyRating'", MaterialRatingBar.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", EditText.class);
    target.reviewTitle = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'reviewTitle'", EditText.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.review_submit_button, "method 'onReviewSubmitButtonClick'");
    reviewSubmitButton = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls onReviewSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewBookFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's setters check these fields for null, so presenter calls after this point are
    // ignored instead of crashing.
    target.overallRating = null;
    target.narrationRating = null;
    target.storyRating = null;
    target.nickName = null;
    target.reviewTitle = null;
    target.reviewText = null;

    reviewSubmitButton.setOnClickListener(null);
    reviewSubmitButton = null;
  }
}
