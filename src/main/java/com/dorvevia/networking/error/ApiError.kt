/*
 * Sealed root of the networking errors, and a Throwable, so each one can be thrown.
 */
package com.dorvevia.networking.error

sealed class ApiError : Throwable()
