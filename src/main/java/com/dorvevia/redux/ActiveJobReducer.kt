/*
 * On an AddRequestJob action, drops jobs that are no longer active and appends the new job; any
 * other action returns the list unchanged.
 */
package com.dorvevia.redux

import com.dorvevia.domain.actions.AddRequestJob
import com.dorvevia.kracken.Action
import kotlinx.coroutines.Job

internal fun activeJobReducer(action: Action, state: AppState) : List<Job> {
    var activeJobs = state.activeJobs

    if (action is AddRequestJob) {
        // The limit check below sees only running jobs plus the new one, because finished ones are
        // removed first.
        activeJobs = activeJobs.filter { job -> job.isActive } + action.job

        if (activeJobs.size > 80) {
            throw IllegalStateException("We have a active job leak. 40 jobs are running")
        }

        return activeJobs
    }

    return activeJobs
}
