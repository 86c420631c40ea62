/*
 * Holds one library book for display: book fields copied from the domain, a download state, rental
 * flags, and a checked flag with a Long id exposed through the RentalData and CabData overrides.
 * Rental values are set from outside through the setters, and isRental can only change through
 * setIsRental.
 */
package com.cydevan.presentation.model

import java.io.File

class LibraryBookModel : RentalData, CabData {
    var title: String? = null
    var author: String? = null
    var imageUrl: String? = null
    var runtime: Long = 0
    /**
     * Starts at 0, which matches none of the companion constants, until a value is copied in.
     */
    var downloadState = 0
    private var rentalStatusStr: String? = null
    var narrator: String? = null
    var bookId: String? = null
    var sku: String? = null
    var isFinished = false
    var isDrm = false
    var ebookFile: File? = null

    private var checked = false
    private var id = 0L

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun getId() = id

    fun setId(id: Long) {
        this.id = id
    }

    var downpourUrl: String? = null
    var isRental = false
        private set
    private var rentalStatus = 0

    fun getRentalStatusStr(): String? = rentalStatusStr

    override fun setRentalStatusStr(rentalStatusStr: String) {
        this.rentalStatusStr = rentalStatusStr
    }

    override fun setIsRental(isRental: Boolean) {
        this.isRental = isRental
    }

    fun getRentalStatus(): Int = rentalStatus

    override fun setRentalStatus(rentalStatus: Int) {
        this.rentalStatus = rentalStatus
    }

    companion object {
        const val DOWNLOAD_FINISHED = 1
        const val DOWNLOADING = 2
        const val DOWNLOAD_CANCELED = 3
        const val NOT_DOWNLOADED = 4
    }
}
