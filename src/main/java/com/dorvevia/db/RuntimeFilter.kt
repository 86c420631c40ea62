/*
 * Holds a play time range given by a minimum and a maximum PlayTime.
 */
package com.dorvevia.db

import com.dorvevia.networking.data.datatypes.PlayTime

data class RuntimeFilter(val minPlayTime: PlayTime, val maxPlayTime: PlayTime)
