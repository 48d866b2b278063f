package com.zenretix.nearby.party.view

import java.io.File

/** Tells a PAG animation file (its first bytes are "PAG") from a plain image file. */
object PagFileChecker {
    fun isPag(file: File): Boolean = runCatching {
        file.inputStream().use { input ->
            val head = ByteArray(3)
            input.read(head) == 3 && String(head, Charsets.US_ASCII) == "PAG"
        }
    }.getOrDefault(false)
}
