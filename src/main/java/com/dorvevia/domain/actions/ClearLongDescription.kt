/*
 * Action naming which AboutBookType description to clear; equal when the types match.
 */
package com.dorvevia.domain.actions

import com.dorvevia.domain.book.requests.AboutBookType
import com.dorvevia.kracken.Action

data class ClearLongDescription(
    val aboutBookType: AboutBookType
) : Action
