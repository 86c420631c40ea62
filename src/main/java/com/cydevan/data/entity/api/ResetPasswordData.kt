/*
 * Holds the outcome of a password reset as one flag, false until set.
 */
package com.cydevan.data.entity.api

class ResetPasswordData {
    var success: Boolean = false
}
