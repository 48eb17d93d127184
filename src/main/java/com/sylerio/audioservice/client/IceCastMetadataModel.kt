/*
 * Parses raw stream metadata strings into key/value maps. Each string given to accept is pushed
 * into a subject, and metadataMapObservable maps it to a map on the caller's thread, keeping only
 * the latest map when a subscriber falls behind.
 */
package com.sylerio.audioservice.client

import com.global.guacamole.types.Logger
import java8.util.function.Consumer
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.subjects.PublishSubject

@Singleton
internal class IceCastMetadataModel @Inject constructor(): Consumer<String> {

    companion object {
        private val LOG = Logger.FACTORY.create(IceCastMetadataModel::class.java)

        private const val METADATA_DELIMITER = ";"
        private const val METADATA_KEY_VALUE_DELIMITER = "="
        private const val STRING_TERMINATOR = 0.toChar()
    }

    /**
     * A PublishSubject replays nothing, so strings accepted before a subscription are never seen
     * by that subscriber.
     */
    private val rawMetadataSubject: PublishSubject<String> = PublishSubject.create()

    var metadataMapObservable: Observable<Map<String, String>> = rawMetadataSubject
        .map { getMetadataMap(it) }
        .onBackpressureLatest()

    override fun accept(rawMetadata: String) {
        rawMetadataSubject.onNext(rawMetadata)
    }

    private fun getMetadataMap(rawMetadata: String): Map<String, String> {
        val metadata: MutableMap<String, String> = HashMap()

        // Trailing empty entries are dropped, so "a=1;b=2;" gives ["a=1", "b=2"].
        val metadataPairs: List<String> = rawMetadata.split(METADATA_DELIMITER.toRegex())
            .dropLastWhile { it.isEmpty() }

        for (keyValuePair: String in metadataPairs) {
            // Invalid pair
            if (keyValuePair.isEmpty() || keyValuePair[0] == STRING_TERMINATOR) {
                continue
            }
            // A limit of 2 keeps later "=" in the value: "url=x=y" gives key "url" and value
            // "x=y".
            val keyValue: List<String> = keyValuePair.split(METADATA_KEY_VALUE_DELIMITER.toRegex(), 2)

            // Unexpected, invalid pair
            if (keyValue.size < 2) {
                LOG.e("Could not parse metadata into key=value: $keyValuePair")
            } else {
                // If a key repeats, the later pair overwrites the earlier one.
                metadata[keyValue[0]] = keyValue[1]
            }

        }
        return metadata
    }
}
