/*
 * Shows a review form for one book, with three rating bars and three text fields, and lets the
 * presenter read and fill that form through the getter and setter methods. The book ID comes from
 * the fragment arguments under "bookID". onActivityCreated hands that ID to the presenter before
 * calling viewCreated, and then sets up the toolbar. The presenter is attached again in onResume
 * and detached in onPause. Taps on the submit button go to the presenter's onSubmitButtonClick.
 */
package com.cydevan.presentation.view.fragment.library;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevan.DI.components.ActivityComponent;
import com.cydevan.DI.components.DaggerFragmentComponent;
import com.cydevan.R;
import com.cydevan.presentation.navigation.Navigator;
import com.cydevan.presentation.presenter.library.ReviewBookPresenter;
import com.cydevan.presentation.view.fragment.BaseFragment;
import com.cydevan.presentation.view.toolbar.ToolbarManager;
import com.cydevan.presentation.view.views.ReviewBookView;

import javax.inject.Inject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReviewBookFragment extends BaseFragment implements ReviewBookView {


    @Inject
    ReviewBookPresenter presenter;
    @Override
    protected void initializeInjection() {
        // getComponent assumes the host supplies an ActivityComponent. Injection fills the presenter,
        // toolbar manager and navigator fields.
        DaggerFragmentComponent.factory().create(getComponent(ActivityComponent.class)).inject(this);
    }
    @Inject ToolbarManager toolbarManager;
    @Inject Navigator navigator;
    @BindView(R.id.overall_rating) MaterialRatingBar overallRating;
    @BindView(R.id.narration_rating) MaterialRatingBar narrationRating;
    @BindView(R.id.story_rating) MaterialRatingBar storyRating;
    @BindView(R.id.nickname) EditText nickName;
    @BindView(R.id.review_title) EditText reviewTitle;
    @BindView(R.id.review_text) EditText reviewText;
    @Override
    protected int layoutId() {
        // The layout must contain every id bound in ReviewBookFragment_ViewBinding, because those
        // lookups throw when a view is missing.
        return R.layout.fragment_review_book;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Attaching after super.onResume and detaching before super.onPause keep the presenter
        // bound only while the fragment is resumed.
        presenter.viewResumed(this);
    }
    @Override
    public void onPause() {
        presenter.viewDetached();
        super.onPause();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle arguments = getArguments();
        // getArguments() is not null-checked, so the fragment must be created with an arguments
        // Bundle. If the "bookID" key is absent, getString returns null and setBookID receives
        // null.
        presenter.setBookID(arguments.getString("bookID"));
        // The book ID is set first, so it is already known when viewCreated runs.
        presenter.viewCreated(this);
        toolbarManager.activityCreated((AppCompatActivity) getActivity());
        toolbarManager.setupToolbar("Review",true,false,true);

    }
    @Override
    public String getNickName() {
        // Returns the field's current text, which is "" when the user has typed nothing.
        return nickName.getText().toString();
    }

    @Override
    public String getReviewTitle() {
        return reviewTitle.getText().toString();
    }

    @Override
    public String getReview() {
        return reviewText.getText().toString();
    }

    @Override
    public String getBookID() {
        // Unlike onActivityCreated, this falls back to "" when the key is absent. It still throws
        // if there is no arguments Bundle.
        return getArguments().getString("bookID","");
    }

    @Override
    public void setNickName(String nickName) {
        // The null checks cover fields cleared by unbind and null data. In both cases the call
        // does nothing and the current text stays.
        if(this.nickName != null && nickName != null)
        this.nickName.setText(nickName);
    }

    @Override
    public void setReview(String review) {
        if(this.reviewText != null && review != null)
        this.reviewText.setText(review);
    }

    @Override
    public void setReviewTitle(String reviewTitle) {
        if(this.reviewTitle != null && reviewTitle != null)
        this.reviewTitle.setText(reviewTitle);
    }

    @Override
    public void setOverallPerofrmanceRating(int overallPerofrmanceRating) {
        // The int is passed to the rating bar as a float, so 4 shows four stars.
        if(this.overallRating != null )
        this.overallRating.setRating(overallPerofrmanceRating);
    }

    @Override
    public void setNarrationRating(int narrationRating) {
        if(this.narrationRating != null )
        this.narrationRating.setRating(narrationRating);
    }

    @Override
    public void setStoryRating(int storyRating) {
        if(this.storyRating != null )
        this.storyRating.setRating(storyRating);
    }

    @Override
    public int getOverallPerformanceRating() {
        // The cast truncates any fraction, so a rating of 3.5 returns 3. These getters have no
        // null check and throw if called after unbind.
        return (int) this.overallRating.getRating();
    }

    @Override
    public int getNarrationRating() {
        return (int) this.narrationRating.getRating();
    }

    @Override
    public int getStoryRating() {
        return (int) this.storyRating.getRating();
    }

    @Override
    public void navigateBack() {
        // Leaves the screen through the activity's own back handling.
        getActivity().onBackPressed();
    }

    /**
     * ReviewBookFragment_ViewBinding wires this method to the submit button.
     */
    @OnClick(R.id.review_submit_button) public void onReviewSubmitButtonClick() {
        presenter.onSubmitButtonClick();
    }


}
