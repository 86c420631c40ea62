/*
 * Maps any id to the fixed text ", ", whatever the id is.
 */
package com.dorvevia.player.timereport

object ErrorIdSeparator : (String) -> CharSequence {
    override fun invoke(id: String): CharSequence {
        return ", "
    }
}
