/*
 * Parses raw IceCast metadata strings into key-value maps for subscribers. accept pushes each
 * string into a subject, and metadataMapObservable maps every emission through getMetadataMap.
 * Subscribers therefore see only strings accepted after they subscribe.
 */
package com.sylerio.audioservice.metadata

import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java8.util.function.Consumer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IceCastMetadataModel @Inject constructor() : Consumer<String> {

    companion object {
        private const val METADATA_DELIMITER = ";"
        private const val METADATA_KEY_VALUE_DELIMITER = "="
        private const val STRING_TERMINATOR = '\u0000'
        private val LOG = Logger.FACTORY.create(IceCastMetadataModel::class.java)
    }

    private val rawMetadataSubject = PublishSubject.create<String>()

    var metadataMapObservable: Observable<Map<String, String>> = rawMetadataSubject.map(this::getMetadataMap)

    override fun accept(rawMetadata: String) {
        rawMetadataSubject.onNext(rawMetadata)
    }

    /**
     * Splits on ';', then splits each field on its first '=' only, so a=b=c gives key a and value
     * b=c. Empty fields and fields starting with NUL are skipped. Fields without '=' are logged
     * and skipped, and a repeated key keeps its last value. Empty input yields an empty map.
     */
    private fun getMetadataMap(rawMetadata: String): Map<String, String> {
        val map = hashMapOf<String, String>()
        rawMetadata
                .split(METADATA_DELIMITER.toRegex())
                .run {
                    // drop trailing empty entries
                    val lastIndex = indexOfLast(String::isNotEmpty)
                    if (lastIndex < 0) emptyList() else take(lastIndex+1)
                }
                .filter(String::isNotEmpty)
                .filter { it[0] != STRING_TERMINATOR }
                .forEach { metadataField ->
                    val s = metadataField.split(METADATA_KEY_VALUE_DELIMITER.toRegex(), 2)
                    when (s.size) {
                        2 -> {
                            val key = s[0]
                            val value = s[1]
                            map.put(key, value)
                        }
                        else -> LOG.e("Could not parse metadata into key=value: $metadataField")
                    }
                }
        return map
    }
}
