/*
 * Reactive contract for the book catalogue: categories, category and search pages, descriptions,
 * reviews and author data. Category and search results come back as PageableEntity of BookEntity.
 */
package com.cydevan.domain.repository;

import com.cydevan.domain.entity.AuthorEntity;
import com.cydevan.domain.entity.BookEntity;
import com.cydevan.domain.entity.BookLongDescriptionEntity;
import com.cydevan.domain.entity.BookReviewEntity;
import com.cydevan.domain.entity.CategoryEntity;
import com.cydevan.domain.entity.PageableEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface ICategoryBookRepository {

    Single<List<CategoryEntity>> getCategories();

    /**
     * Pages are addressed by position and size. limit bounds how many books one call asks for.
     */
    Single<PageableEntity<BookEntity>> getCategoryData(int position, int limit);

    Single<PageableEntity<BookEntity>> search(String query, int limit);

    Single<BookLongDescriptionEntity> getBookLongDescription(String bookId);

    Single<BookReviewEntity> getUserBookReview(String bookId);

    /**
     * Unlike getUserBookReview, this returns an Observable, which can emit several reviews for the
     * same book.
     */
    Observable<BookReviewEntity> getBookReviews(String bookId);

    Observable<AuthorEntity> getAuthorInfo(String bookId);

}
