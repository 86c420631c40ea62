/*
 * Abstract file handle for deleting, checking existence, resolving its path and writing bytes.
 */
package com.dorvevia

import java.io.IOException

interface File {
  fun delete(): Boolean
  fun deleteFolderRecursively(): Boolean
  fun exists(): Boolean
  fun getFullPath(): String
  @Throws(IOException::class)
  fun write(data: ByteArray)
}
