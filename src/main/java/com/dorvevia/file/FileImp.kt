/*
 * Implements File for one named file inside an "ebooks" folder under the app's private files
 * directory. Every file operation goes through the file getter, which creates the folder if it is
 * missing before building the path, so write works on first use. deleteFolderRecursively removes
 * the whole shared folder, including files written by other FileImp instances.
 */
package com.dorvevia.file

import android.content.Context
import com.dorvevia.File

class FileImp(private val fileName: String, private val context: Context) : File {

    override fun write(data: ByteArray) {
        file.writeBytes(data)
    }

    override fun exists(): Boolean {
        return file.exists()
    }

    override fun delete(): Boolean {
        return file.delete()
    }

    override fun getFullPath(): String {
        return file.absolutePath
    }

    private val folder: java.io.File
        get() {
            return java.io.File(context.filesDir, "/ebooks/")
        }

    override fun deleteFolderRecursively(): Boolean {
        return folder.deleteRecursively()
    }

    val file: java.io.File
        get() {
            // Even exists(), delete() and getFullPath() reach this line, so calling them creates
            // the folder.
            if (!folder.exists()) folder.mkdirs()
            return java.io.File("${folder.absolutePath}/$fileName")
        }
}
