/*
 * Contract of two suspending calls that expand or collapse a sheet.
 */
package com.dorvevia.ui.viewmodel

interface SheetManager {
    suspend fun expandSheet()
    suspend fun collapseSheet()
}
