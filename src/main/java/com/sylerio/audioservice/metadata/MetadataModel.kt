package com.sylerio.audioservice.metadata

import com.global.guacamole.data.playback.MetadataTrackDTO
import hu.akarnokd.rxjava3.interop.RxJavaInterop
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The tracks that the playing stream's metadata announces, each time new metadata arrives.
 */
class MetadataModel @Inject constructor(
    iceCastMetadataModel: IceCastMetadataModel,
    metadataTrackInfoDecoder: MetadataTrackInfoDecoder,
) {
    val metadataObservable: Observable<List<MetadataTrackDTO>> =
        iceCastMetadataModel.metadataMapObservable.map(metadataTrackInfoDecoder::decode)

    /**
     * The same tracks for the RxJava 1 callers.
     */
    val metadataObservableRx1: rx.Observable<List<MetadataTrackDTO>>
        get() = RxJavaInterop.toV1Observable(metadataObservable, BackpressureStrategy.LATEST)
}
