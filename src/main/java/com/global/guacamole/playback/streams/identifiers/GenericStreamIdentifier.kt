/*
 * Wraps any StreamModel as a stream identifier, taking its stream type from the model, and the
 * companion casts a general identifier back to recover that model.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.StreamModel
import java.io.Serializable

class GenericStreamIdentifier<R : StreamModel<out Serializable?>>(val streamModel: R) : StreamIdentifier<R>(streamModel.streamType, streamModel) {
    companion object {
        fun <R : StreamModel<out Serializable?>?> getModel(streamIdentifier: StreamIdentifier<*>): R {
            // Throws ClassCastException when given any other identifier subclass.
            return (streamIdentifier as GenericStreamIdentifier<*>).streamModel as R
        }

        @JvmName("getModelOf") fun <R : StreamModel<out Serializable?>?> StreamIdentifier<*>.getModel(): R = getModel(this)
    }
}
