package com.dorvevia.ui.utils

// Whole speeds without decimals, otherwise one or two decimals as needed.
fun Float.formatPlaySpeed(): String =
    if (this % 1.0 == 0.0) {
        // For example, 2.0 gives "2", 1.5 gives "1.5", 1.25 gives "1.25".
        this.toInt().toString()
    } else if (this * 10 % 1.0 == 0.0) {
        String.format("%.1f", this)
    } else {
        String.format("%.2f", this)
    }
