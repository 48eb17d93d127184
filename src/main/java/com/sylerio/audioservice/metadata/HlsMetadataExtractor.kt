/*
 * Turns raw HLS response bytes into a metadata string and hands it to the IceCastMetadataModel.
 * onNewResponse pushes each buffer into a subject. The chain built in init parses it, switches to
 * the main scheduler and calls accept with any value found. releaseDisposables ends that chain,
 * after which pushed buffers are ignored.
 */
package com.sylerio.audioservice.metadata

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.kotlin.extractValue
import com.global.guacamole.utils.kotlin.toOptional
import com.global.logger.api.android_logger.Logger
import com.sylerio.audioservice.service.playback.exo.datasource.MetadataProxyDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class HlsMetadataExtractor : KoinComponent {
    companion object {
        private val LOG = Logger.FACTORY.create(MetadataProxyDataSource::class.java)
        private const val METADATA_TAG = "ID3"
        private const val METADATA_START = "metadata\" : ["
        private const val METADATA_END = "]"
        private const val METADATA_LINE_SEPARATOR = "\","
        private const val BRACKETS = "\""
    }

    private val iceCastMetadataModel: IceCastMetadataModel by inject()
    private val schedulerProvider: SchedulerProvider by inject()

    private val disposables = CompositeDisposable()
    private val readSubject = PublishSubject.create<ByteArray>()

    init {
        // Each result is wrapped in an Optional because an RxJava 3 map cannot emit null; empty
        // results are dropped in the subscriber.
        val observable = readSubject
            .subscribeOn(schedulerProvider.background)
            .map { readByteArray -> extractMetadata(readByteArray).toOptional() }
            .observeOn(schedulerProvider.main)

        disposables.add(
            observable.subscribeBy { metadataStringOptional ->
                metadataStringOptional.extractValue()?.let {
                    iceCastMetadataModel.accept(it)
                }
            }
        )
    }

    private fun String.removeBrackets(): String =
        substringAfter(BRACKETS).substringBefore(BRACKETS)

    /**
     * Needs text starting with ID3 and a metadata array, and returns the array's first non-blank
     * quoted entry. For example, `ID3… metadata" : ["", "title=Song"]` splits into `"` and `
     * "title=Song"`; the first strips to blank, so the second yields title=Song. Returns null when
     * either marker is missing or no entry is non-blank, and logs the latter case.
     */
    private fun extractMetadata(readByteArray: ByteArray): String? {
        val s = readByteArray.decodeToString()
        val startsWith = s.startsWith(METADATA_TAG)
        return if (startsWith) {
            val start = s.indexOf(METADATA_START)
            if (start >= 0) {
                s.substring(start + METADATA_START.length).substringBefore(METADATA_END)
                    .split(METADATA_LINE_SEPARATOR).firstOrNull { metadata ->
                        metadata.removeBrackets().isNotBlank()
                    }?.removeBrackets() ?: let { LOG.e("Unable parse HLS metadata: $s"); null }
            } else {
                null
            }
        } else {
            null
        }
    }

    fun onNewResponse(response: ByteArray) {
        readSubject.onNext(response)
    }

    fun releaseDisposables() {
        disposables.dispose()
    }
}
