/*
 * Fills review rows from a list of BookReviewEntity items, each row showing nickname, a short
 * creation date, the review text and three star ratings. The list may be empty but never null: the
 * constructor and setBookReviewModels both reject null with IllegalArgumentException before
 * storing it. The setter then redraws every row, and getItemCount follows the current list size.
 */
package com.cydevan.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevan.R;
import com.cydevan.domain.entity.BookReviewEntity;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Handles the rendering of each user review item <br/>
 * Takes a book review model and a ViewGroup to inflate the view, creates the view holder in the onCreateViewHolder method
 */

public class UserReviewAdapter extends RecyclerView.Adapter<UserReviewAdapter.UserReviewHolder> {

    private final LayoutInflater layoutInflater;
    /**
     * Replaced as a whole by setBookReviewModels rather than edited in place.
     */
    private List<BookReviewEntity> bookReviewModels;

    public UserReviewAdapter(Context context, List<BookReviewEntity> bookReviewModels) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflater is obtained first, so a null context fails before the list is checked.
        validateData(bookReviewModels);
        this.bookReviewModels = bookReviewModels;
    }

    private void validateData(List<BookReviewEntity> bookReviewModels) {
        if (bookReviewModels == null) {
            throw new IllegalArgumentException("the list cannot be null");
        }
    }

    @Override
    public UserReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater
                .inflate(R.layout.long_description_book_review, parent, false);
        return new UserReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserReviewHolder holder, int position) {
        final BookReviewEntity reviewModel = bookReviewModels.get(position);
        // The pattern prints month and day without leading zeros and a two-digit year; a new
        // formatter is built for every bound row.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("M/d/yy");
        holder.createdDate.setText(fmt.print(reviewModel.getCreatedAt()));
        holder.nickname.setText(reviewModel.getNickname());
        holder.narrationRating.setRating(reviewModel.getNarrationRating());
        // The overall_rating bar receives the story rating, while performance_rating below
        // receives the overall performance rating.
        holder.overallRating.setRating(reviewModel.getStoryRating());
        holder.reviewText.setText(reviewModel.getReview());
        holder.performanceRating.setRating(reviewModel.getOverallPerformanceRating());
    }

    @Override
    public int getItemCount() {
        return bookReviewModels.size();
    }

    /**
     * Swaps the book review model list
     *
     * @param bookReviewModels list of book review models
     */
    public void setBookReviewModels(List<BookReviewEntity> bookReviewModels) {
        // Null is rejected before the field changes, so a failed call leaves the old list shown.
        validateData(bookReviewModels);
        this.bookReviewModels = bookReviewModels;
        notifyDataSetChanged();
    }

    /**
     * Stores the views of a review item
     */
    class UserReviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nickname)
        TextView nickname;

        @BindView(R.id.created_date)
        TextView createdDate;

        @BindView(R.id.review_text)
        TextView reviewText;

        @BindView(R.id.performance_rating)
        MaterialRatingBar performanceRating;

        @BindView(R.id.narration_rating)
        MaterialRatingBar narrationRating;

        @BindView(R.id.overall_rating)
        MaterialRatingBar overallRating;

        /**
         * Binding once per holder means onBindViewHolder only sets values on views already found.
         */
        UserReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
