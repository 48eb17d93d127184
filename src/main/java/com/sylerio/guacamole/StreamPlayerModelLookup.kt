package com.sylerio.guacamole

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.injection.InstanceProvider
import java.io.Serializable

// The player model for the given stream is expected to exist.
internal object StreamPlayerModelLookup : (StreamIdentifier<Serializable>) -> IStreamPlayerModel {
    override fun invoke(id: StreamIdentifier<Serializable>): IStreamPlayerModel {
        // The !! turns a missing model into a NullPointerException here instead of returning null
        // to the caller.
        return InstanceProvider.getStreamModel(id)!!
    }
}
