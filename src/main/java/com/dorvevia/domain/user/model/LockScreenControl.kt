/*
 * Lists the controls that can be chosen for the lock screen, each with a label to show.
 */
package com.dorvevia.domain.user.model

enum class LockScreenControl(val displayName: String) {
    BOOKMARK("Bookmark"),
    SKIP_BACK("Skip Back"),
}
