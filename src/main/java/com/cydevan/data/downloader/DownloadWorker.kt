/*
 * Downloads one audio track to a file and tracks how far the copy has gone. getFileDownloadBuffer
 * opens the response stream and records its length, createFile and getOutputStream prepare the
 * target, and startDownload copies the bytes while progress reads the shared counters. Call
 * getFileDownloadBuffer before startDownload, otherwise progress reports 0. The caller then checks
 * the result with verify and closes both streams with cleanUp.
 */
package com.cydevan.data.downloader

import com.cydevan.DI.PerDownloadService
import com.cydevan.data.net.rest.IRestApi
import com.cydevan.data.utils.FileUtil
import com.cydevan.data.utils.toMD5
import com.orhanobut.logger.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import okhttp3.ResponseBody

@PerDownloadService
class DownloadWorker @Inject constructor(
    private val restApi: IRestApi,
    private val utils: FileUtil
) {

    /**
     * Set by interrupt and cleared only by reset. While it stays set, every later startDownload
     * stops after its first read.
     */
    var isInterrupted = false
        private set

    private var contentLength: Long = 0
    private var contentDownloaded: Long = 0

    /**
     * For example, contentLength 2048 and contentDownloaded 512 give 25. A zero or negative
     * length, such as an unknown size, gives 0.
     */
    val progress: Int
        get() = if (contentLength <= 0) 0 else (contentDownloaded.toFloat() / contentLength.toFloat() * 100f).toInt()

    fun interrupt() {
        isInterrupted = true
    }

    fun reset() {
        isInterrupted = false
    }

    fun createFile(bookId: Long, trackName: String?, saveToSd: Boolean): File {
        // A null trackName throws NullPointerException here.
        val outputFile: File = utils.getAudioFile(bookId, trackName!!, saveToSd)
        try {
            // Parent directories must exist before createNewFile can succeed. An existing file is
            // kept as it is.
            outputFile.parentFile.mkdirs()
            outputFile.createNewFile()
        } catch (e: IOException) {
            Logger.e(e, "")
        }
        return outputFile
    }

    fun getOutputStream(outputFile: File?): OutputStream? {
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(outputFile)
        } catch (e: FileNotFoundException) {
            Logger.e(e, "")
        }
        return outputStream
    }


    fun getFileDownloadBuffer(sku: String?, trackName: String?): BufferedInputStream? {
        // A response with no body throws NullPointerException.
        val response: ResponseBody = restApi.getTrackDownloadRequest(sku, trackName).body()!!
        contentLength = response.contentLength()
        return BufferedInputStream(response.byteStream())
    }

    @Throws(IOException::class)
    fun startDownload(inputStream: BufferedInputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var bufferLength: Int
        while (true) {
            bufferLength = inputStream.read(buffer)
            // The interrupt check comes after the read, so the chunk just read is dropped without
            // being written.
            if (bufferLength == -1 || isInterrupted) break
            contentDownloaded += bufferLength
            outputStream.write(buffer, 0, bufferLength)
        }
        // Resetting the counter makes progress fall back to 0 once the copy ends or is
        // interrupted.
        contentDownloaded = 0
    }


    /**
     * md5 sum to verify integrity of downloaded file
     */
    @Throws(NoSuchAlgorithmException::class)
    fun verify(md5: String, outputFile: File?): Boolean {
        // A null file gives "", which is compared with md5 as is.
        val fileSum: String = if (null != outputFile) outputFile.toMD5() else ""
        return md5 == fileSum
    }


    @Throws(IOException::class)
    fun cleanUp(outputStream: OutputStream?, inputStream: InputStream?) {
        inputStream?.close()
        outputStream?.close()
    }

}
