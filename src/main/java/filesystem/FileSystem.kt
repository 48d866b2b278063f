package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import okio.Sink
import okio.Source

/**
 * All file access goes through this interface, so each implementation decides how every call
 * reaches storage.
 */
interface FileSystem {
  /** Reads from `file`. */
  @Throws(FileNotFoundException::class)
  fun source(file: File): Source

  /** Writes to `file`. */
  @Throws(FileNotFoundException::class)
  fun sink(file: File): Sink

  /** Writes to `file`, appending to any data already present. */
  @Throws(FileNotFoundException::class)
  fun appendingSink(file: File): Sink

  /** Deletes `file`. */
  @Throws(IOException::class)
  fun delete(file: File)

  /** Returns true if `file` exists on the file system.  */
  fun exists(file: File): Boolean

  /** Returns the number of bytes stored in `file`. */
  fun size(file: File): Long

  /** Renames `from` to `to`. */
  @Throws(IOException::class)
  fun rename(
    from: File,
    to: File,
  )

  /** Deletes the contents of `directory`. */
  @Throws(IOException::class)
  fun deleteContents(directory: File)

  /**
   * Empty companion, so extension members can be declared on FileSystem itself.
   */
  companion object
}
