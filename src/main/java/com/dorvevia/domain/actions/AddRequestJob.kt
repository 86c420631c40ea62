/*
 * Wraps a coroutine Job as an Action; data-class equality compares the wrapped Job.
 */
package com.dorvevia.domain.actions

import com.dorvevia.kracken.Action
import kotlinx.coroutines.Job

data class AddRequestJob(
    val job: Job,
) : Action
