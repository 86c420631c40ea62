/*
 * Sealed base of store outcomes, so a when over them can be exhaustive.
 */
package com.cydevan.domain.service

sealed class StoreResult
