/*
 * Holds a serializable name and description, either of which may be null.
 */
package com.dorvevia.networking.data

import kotlinx.serialization.Serializable

@Serializable
data class PersonInfo(val name: String?, val description: String?)
