/*
 * Lists the two supported platforms, each with a display name.
 */
package com.dorvevia.redux

enum class Platform(val display: String) {
    IOS("iOS"),
    Android("Android")
}
