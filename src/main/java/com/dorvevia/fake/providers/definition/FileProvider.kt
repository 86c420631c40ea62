package com.dorvevia.fake.providers.definition

/**
 * File extension and MIME type, both returned as plain Strings.
 */
@Suppress("unused")
interface FileProvider : Provider {

    /**
     * Returns The extension of a file
     */
    val extension: String

    /**
     * Returns The mime type of a file
     */
    val mimeType: String
}
