/*
 * Reads classpath resources as text and formats strings.
 */
package com.dorvevia.fake

import java.nio.charset.Charset
import kotlin.reflect.KClass

fun <T : Any> readResource(klass: KClass<T>, path: String): String {
    return klass.java.getResourceAsStream(path).use {
        // A missing resource gives a null stream, so the !! throws here, and the bytes are decoded
        // with the platform default charset.
        String(it!!.readBytes(), charset = Charset.defaultCharset())
    }
}

fun String.format(local: String, vararg args: Any): String {
    return String.format(this, *args)
}
