/*
 * Converts the REST API's category, search, book detail, author and review responses into domain
 * entities. Each method calls one IRestApi method and maps its result with the mapper extension
 * functions, holding no state besides restApi. getBookLongDescription and getBookReviews wrap
 * their call in defer, so the API method runs on each subscription; the other methods call restApi
 * as soon as they are invoked.
 */
package com.cydevan.data.repository

import com.cydevan.data.entity.mapper.entity.mapToDao
import com.cydevan.data.entity.mapper.entity.mapToEntity
import com.cydevan.data.entity.mapper.entity.mapToLongDescriptionEntity
import com.cydevan.data.entity.mapper.entity.mapToPageable
import com.cydevan.data.net.rest.IRestApi
import com.cydevan.domain.entity.AuthorEntity
import com.cydevan.domain.entity.BookEntity
import com.cydevan.domain.entity.BookLongDescriptionEntity
import com.cydevan.domain.entity.BookReviewEntity
import com.cydevan.domain.entity.CategoryEntity
import com.cydevan.domain.entity.PageableEntity
import com.cydevan.domain.repository.ICategoryBookRepository
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of the repository for the Category Book. This ensures than the data will be loaded
 * from the network
 */
class CategoryBookDataRepository @Inject constructor(
        private val restApi: IRestApi): ICategoryBookRepository {

    override fun search(searchTerm: String, page: Int): Single<PageableEntity<BookEntity>> {
        return restApi.search(searchTerm,page).map { it.mapToPageable() }
    }

    override fun getCategories(): Single<List<CategoryEntity>> {
        // The outer map transforms the Single's list, and the inner map converts each element with
        // mapToDao, so an empty list stays empty.
        return restApi.getCategories().map { it.map { it.mapToDao() } }
    }

    override fun getCategoryData(categoryId: Int, page: Int): Single<PageableEntity<BookEntity>> {
        return restApi.getCategoryData(categoryId,page).map { it.mapToPageable() }
    }

    override fun getBookLongDescription(bookID: String): Single<BookLongDescriptionEntity> {
        // defer delays getBookDetails until subscription, so every subscriber or retry makes a
        // fresh call.
        return Single.defer { restApi.getBookDetails(bookID).map { it.mapToLongDescriptionEntity() } }
    }

    override fun getAuthorInfo(bookID: String): Observable<AuthorEntity> {
        // On an Observable, map converts each emitted item separately.
        return restApi.getAuthorInfo(bookID).map { it.mapToEntity() }
    }

    override fun getBookReviews(bookID: String): Observable<BookReviewEntity> {
        // Same deferral as getBookLongDescription, applied to an Observable of reviews.
        return Observable.defer { restApi.getUserReviews(bookID).map { it.mapToEntity() } }
    }

    override fun getUserBookReview(bookID: String): Single<BookReviewEntity> {
        return restApi.getUserReview(bookID).map { it.mapToEntity() }
    }
}
