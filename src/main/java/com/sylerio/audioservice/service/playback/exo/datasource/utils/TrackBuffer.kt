/*
 * Holds a byte array, the number of bytes in it that are filled, and the stream length reported
 * when the source was opened. Equality, hashing and printing all use the array's contents rather
 * than its identity.
 */
package com.sylerio.audioservice.service.playback.exo.datasource.utils

import java.util.Arrays

class TrackBuffer(
    val buffer: ByteArray,
    val size: Int,
    val availableStreamBytes: Long
) {
    /**
     * No bounds check against size is done here; System.arraycopy throws if either range falls
     * outside its array.
     */
    fun copyTo(srcOffset: Int, dest: ByteArray, destOffset: Int, size: Int) {
        System.arraycopy(buffer, srcOffset, dest, destOffset, size)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TrackBuffer) {
            return false
        }
        if (!Arrays.equals(buffer, other.buffer)) {
            return false
        }
        if (size != other.size) {
            return false
        }
        return availableStreamBytes == other.availableStreamBytes
    }

    override fun hashCode(): Int {
        var result = 1
        result = result * 59 + Arrays.hashCode(buffer)
        result = result * 59 + size
        // Folds the 64-bit length into 32 bits by XORing its high half into its low half.
        result = result * 59 + (availableStreamBytes ushr 32 xor availableStreamBytes).toInt()
        return result
    }

    override fun toString(): String {
        return "TrackBuffer(buffer=" + Arrays.toString(buffer) + ", size=" + size +
                ", availableStreamBytes=" + availableStreamBytes + ")"
    }
}
