/*
 * Plain holder of an author's bio and full name; either may stay null.
 */
package com.cydevan.domain.entity

class AuthorEntity {
    var bio: String? = null
    var fullName: String? = null
}
