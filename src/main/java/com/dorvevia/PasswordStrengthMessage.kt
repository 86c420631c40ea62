/*
 * Holds one password rule's label and whether the password met it.
 */
package com.dorvevia

data class PasswordStrengthMessage(val isValid: Boolean, val message: String)
