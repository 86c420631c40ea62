/*
 * Reads a file's whole contents into memory, hashes them with MD5 and renders the digest as
 * lowercase hex, two digits per byte.
 */
@file:JvmName("FileUtilKt")

package com.cydevan.data.utils

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Throws(NoSuchAlgorithmException::class, IOException::class)
fun File.toMD5(): String {
    val md = MessageDigest.getInstance("MD5")
    val bytes = md.digest(readBytes())
    return bytes.toHex()
}

@Throws(IOException::class)
fun ByteArray.toHex(): String {
    // Each byte is formatted unsigned, so bytes 0x0A and 0xFF give "0aff".
    return joinToString("") { "%02x".format(it) }
}
