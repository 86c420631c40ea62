/*
 * Action carrying an optional category id; null is allowed by the declared type.
 */
package com.dorvevia.domain.actions

import com.dorvevia.kracken.Action

data class FlushAllUnusedData(
    val categoryId: Int?
): Action
