/*
 * Reads up to 128 KiB from the start of a data source on a background thread and keeps the result
 * as a TrackBuffer. start launches the reader only when there is no thread and no result. stop
 * asks the reader to end after its current read and then joins it. Reading buffer stops the reader
 * first, so it returns what was read so far. It returns null if start was never called or if
 * opening the source failed.
 */
package com.sylerio.audioservice.service.playback.exo.datasource.utils

import android.net.Uri

import com.global.logger.api.android_logger.Logger
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

import java.io.IOException

import kotlin.math.min

class TrackBufferer(
    private val dataSource: DataSource,
    private val uri: Uri
) {

    private var trackBuffer: TrackBuffer? = null
    private var downloaderThread: BufferTrackThread? = null

    val buffer: TrackBuffer?
        get() {
            // Joining here also makes the worker thread's write of trackBuffer visible to this
            // thread.
            stop()
            return trackBuffer
        }

    fun start() {
        // A thread that ended by itself is joined and cleared. If it left a buffer, no new thread
        // is started.
        if (downloaderThread?.isFinished == true) {
            waitForThreadFinished()
        }
        if (downloaderThread == null && trackBuffer == null) {
            downloaderThread = BufferTrackThread()
            downloaderThread!!.start()
        }
    }

    fun stop() {
        if (downloaderThread != null) {
            downloaderThread!!.flagToFinish()
            waitForThreadFinished()
        }
    }

    /**
     * If interrupted, the interrupt is restored and the thread reference is kept.
     */
    private fun waitForThreadFinished() {
        try {
            downloaderThread?.join()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return
        }

        downloaderThread = null
    }

    private inner class BufferTrackThread : Thread() {

        /**
         * Volatile so that the read loop sees a flag set from the caller's thread.
         */
        @Volatile
        private var flaggedToFinish: Boolean = false
        var isFinished: Boolean = false
            private set

        private val bufferedBytes = ByteArray(PREBUFFER_SIZE_BYTES)

        override fun run() {
            try {
                buffer()
            } catch (e: IOException) {
                LOG.e("Error buffering track $uri", e)
            }

            isFinished = true
        }

        fun flagToFinish() {
            flaggedToFinish = true
        }

        private fun buffer() {
            val dataSpec = DataSpec(uri)

            LOG.i("Buffering track $uri")

            val availableBytes = try {
                dataSource.open(dataSpec)
            } catch (e: IOException) {
                try {
                    dataSource.close()
                } catch (ignored: IOException) {
                }
                throw e
            }
            var bufferedTotal = 0

            try {
                do {
                    // Each read asks for at most 1024 bytes, and the last one shrinks to the space
                    // left: at 131000 bytes buffered it asks for 72. Once the array is full, a
                    // zero-length read returns 0 and the loop ends.
                    val readSize = min(PREBUFFER_SIZE_BYTES - bufferedTotal, SEGMENT_SIZE)
                    val bufferedSize = dataSource.read(bufferedBytes, bufferedTotal, readSize)
                    // end of input is signalled by a negative result, which must not be counted
                    if (bufferedSize > 0) {
                        bufferedTotal += bufferedSize
                    }
                } while (bufferedSize > 0 && !flaggedToFinish)
            } finally {
                // This runs even when a read throws, so the bytes read before the error are kept.
                trackBuffer = TrackBuffer(bufferedBytes, bufferedTotal, availableBytes)
                LOG.i("Buffered track $uri ${bufferedTotal}B")

                try {
                    dataSource.close()
                } catch (e: IOException) {
                }

            }
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(TrackBufferer::class.java)
        private const val SEGMENT_SIZE = 1024

        /**
         * prebuffered size ~128KB
         */
        private const val PREBUFFER_SIZE_BYTES = SEGMENT_SIZE * 128
    }
}
