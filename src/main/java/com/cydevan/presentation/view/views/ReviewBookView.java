/*
 * Declares get and set pairs for a review form's nickname, title, text and three int ratings, plus
 * reading the book id and navigating back.
 */
package com.cydevan.presentation.view.views;

public interface ReviewBookView
{
    void setNickName( String nickName );

    String getNickName();

    String getReviewTitle();

    void setReviewTitle( String reviewTitle );

    int getNarrationRating();

    void setNarrationRating( int narrationRating );

    int getStoryRating();

    void setStoryRating( int storyRating );

    int getOverallPerformanceRating();

    void setOverallPerofrmanceRating( int overallPerformanceRating );

    String getReview();

    void setReview( String review );

    String getBookID();

    void navigateBack();
}
