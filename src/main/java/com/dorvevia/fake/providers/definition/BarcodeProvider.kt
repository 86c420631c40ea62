package com.dorvevia.fake.providers.definition

/**
 * A [BarcodeProvider]  provider is used to return a fake barcode number
 */
@Suppress("unused")
interface BarcodeProvider : Provider {

    /**
     * Returns a fake barcode number
     */
    val ean8: String

    /**
     * Returns a fake barcode number
     */
    val ean13: String

    /**
     * Returns a fake barcode number
     */
    val isbn10: String

    /**
     * Returns a fake barcode number
     */
    val isbn13: String
}
