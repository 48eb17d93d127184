package com.sylerio.audioservice.service.playback.exo.datasource

import com.google.android.exoplayer2.upstream.DataSource
import com.sylerio.audioservice.metadata.HlsMetadataExtractor

/**
 * Passes what each read returns on to the metadata extractor, which picks the ID3 metadata out of
 * it; closing the source releases the extractor.
 */
internal class MetadataProxyDataSource(
    private val upstream: DataSource,
    private val extractor: HlsMetadataExtractor,
) : DataSource by upstream {

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val read = upstream.read(buffer, offset, length)
        if (read > 0) extractor.onNewResponse(buffer.copyOfRange(offset, offset + read))
        return read
    }

    override fun close() {
        upstream.close()
        extractor.releaseDisposables()
    }
}
