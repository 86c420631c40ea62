package com.cydevan.domain.entity

/**
 * One page of a paged result; items is empty until set.
 */
class PageableEntity<T> {
    var currentPage = 0
    var totalPages = 0
    var items: List<T> = emptyList()
}
