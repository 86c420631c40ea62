package com.dorvevia.player

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Glide
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException

/**
 * Serves book art to media clients (Android Auto, the system's media controls) that cannot load
 * the store's image URLs themselves: [mapUri] gives each image a content URI of this provider, and
 * [openFile] downloads the image once (Glide's disk cache) and hands over the file.
 */
class BookArtContentProvider : ContentProvider() {

    override fun onCreate() = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: return null
        val remoteUri = uriMap[uri] ?: throw FileNotFoundException(uri.path)
        val file = try {
            Glide.with(context).downloadOnly().load(remoteUri).submit().get()
        } catch (e: ExecutionException) {
            throw FileNotFoundException(remoteUri.toString())
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) = 0

    companion object {
        /**
         * Must match the provider's android:authorities in the manifest.
         */
        const val AUTHORITY = "com.cydevan.bookart"

        private val uriMap = ConcurrentHashMap<Uri, Uri>()

        /**
         * https://host/images/123.jpg becomes content://com.cydevan.bookart/images/123.jpg, which
         * this provider serves from the original address.
         */
        fun mapUri(uri: Uri): Uri {
            val contentUri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .path(uri.path)
                .build()
            uriMap[contentUri] = uri
            return contentUri
        }
    }
}
