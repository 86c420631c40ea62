/*
 * Pairs the overall password verdict with one message per rule checked.
 */
package com.dorvevia

data class PasswordStrength(val valid: Boolean, val messages: List<PasswordStrengthMessage>)
