package app.collect

import shared.EmptyArrays

/**
 * Swiss Tables set.
 */
abstract class ObjectSet<E> {
    @JvmField
    var slots: Array<Any?> = EmptyArrays.objects
    @JvmField
    var control: LongArray = SetDefaults.emptyControl
    @JvmField
    var mask: Int = 0
    @JvmField
    var size: Int = 0

    /**
     * Returns true if the specified [element] is present in this set.
     */
    operator fun contains(element: E): Boolean {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        // Null hashes as 0. h2 is the low 7 bits of spread and the start group comes from the
        // rest, e.g. spread 0x1234 gives h2 0x34 and start 0x24 and mask.
        val h2 = spread and 0x7F
        val mask = this.mask
        var groupOffset = (spread ushr 7) and mask
        var step = 0
        while (true) {
            // probe group: the 8 control bytes starting at groupOffset
            val control = this.control
            val base0 = groupOffset shr 3
            val shift = (groupOffset and 7) shl 3
            val c0x = control[base0] ushr shift
            // Joins bytes from two words for an unaligned offset; at shift 0 the mask term is
            // zero, because shl 64 would reuse the whole second word.
            val c0 = ((control[base0 + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or c0x
            val pattern = (h2 * 0x0101010101010101L) xor c0
            // Marks bytes equal to h2 by a zero-byte test on the XOR; it can flag extra bytes,
            // which the slot comparison below rejects.
            var m0 = pattern.inv() and (pattern - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
            while (m0 != 0L) {
                val slotIdx = ((m0.countTrailingZeroBits() shr 3) + groupOffset) and mask
                if (slots[slotIdx] == element) return slotIdx >= 0
                m0 = m0 and (m0 - 1L)
            }
            // an empty slot in the group ends the search
            val edge0 = c0 and (c0.inv() shl 6) and -0x7F7F7F7F7F7F7F80L
            if (edge0 != 0L) return false
            // Probe offsets grow by 8, 16, 24, so from start g the groups visited are g, g+8,
            // g+24, g+48, each wrapped by mask.
            step += 8
            groupOffset = (groupOffset + step) and mask
        }
    }

    /**
     * Returns `true` if the set is empty (contains no elements), `false` otherwise.
     */
    fun isEmpty(): Boolean = size == 0

    /**
     * Indicates whether some other object is "equal to" this set. Returns `true` if the other
     * object is another [ObjectSet] with the same size and the same elements.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObjectSet<*>) return false
        // Equal sizes plus every element here being in other makes the sets equal.
        if (other.size != size) return false
        @Suppress("UNCHECKED_CAST")
        val otherSet = other as ObjectSet<Any?>
        val slots = this.slots
        val control = this.control
        // Scans words 0 to size-2, the last for only 7 bytes; fewer than two words hold no
        // elements.
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = control[i]
                // skip groups without any full slot
                if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A control byte below 128 marks a full slot; byte j of word i maps to
                        // slot i*8+j.
                        if ((word and 0xFFL) < 128L && !otherSet.contains(slots[(i shl 3) + j])) return false
                        word = word shr 8
                    }
                    if (count != 8) return true
                }
                if (i == lastIndex) return true
                i++
            }
        }
        return true
    }

    /**
     * Calculates the hash code for this set. The hash code is the sum of all of its
     * elements' hash codes.
     */
    override fun hashCode(): Int {
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = control[i]
                if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((word and 0xFFL) < 128L) {
                            // Summing keeps the hash independent of slot order, matching equals; a
                            // null element adds 0.
                            hash += slots[(i shl 3) + j].hashCode()
                        }
                        word = word shr 8
                    }
                    if (count != 8) return hash
                }
                if (i == lastIndex) return hash
                i++
            }
        }
        return hash
    }

    /**
     * Returns a string representation of this set.
     */
    override fun toString(): String {
        // Prints "(this)" for a self-reference so a set containing itself does not recurse
        // forever.
        val elementFormatter: (Any?) -> String = { element -> if (element === this) "(this)" else element.toString() }
        val sb = StringBuilder()
        sb.append('[')
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var index = 0
            while (true) {
                var word = control[i]
                if (((word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        if ((word and 0xFFL) < 128L) {
                            val e = slots[(i shl 3) + j]
                            // no limit is set, so this never truncates
                            if (index == -1) {
                                sb.append("...")
                                return sb.toString()
                            }
                            if (index != 0) sb.append(", ")
                            sb.append(elementFormatter(e))
                            index++
                        }
                        word = word shr 8
                    }
                    if (count != 8) break
                }
                if (i == lastIndex) break
                i++
            }
        }
        sb.append(']')
        return sb.toString()
    }
}
