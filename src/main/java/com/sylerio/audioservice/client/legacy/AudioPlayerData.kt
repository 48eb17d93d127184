/*
 * Carries a track, its play type, its stream identifier and a start position through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same four fields in the same
 * order, or reads will misalign.
 */
package com.sylerio.audioservice.client.legacy

import android.os.Parcel
import android.os.Parcelable
import com.global.core.player.PlayerTrack
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

class AudioPlayerData(
        val track: PlayerTrack,
        val playTrackType: PlayTrackType,
        val streamIdentifier: StreamIdentifier<Serializable>,
        val position: Long = DEFAULT_POSITION
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AudioPlayerData> {
        /**
         * This is used when no position is given.
         */
        const val DEFAULT_POSITION = -1L

        override fun createFromParcel(parcel: Parcel): AudioPlayerData =
                AudioPlayerData(parcel)

        override fun newArray(size: Int): Array<AudioPlayerData?> =
                arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
            track = parcel.readParcelable<PlayerTrack>(PlayerTrack::class.java.classLoader)!!,
            playTrackType = PlayTrackType.values()[parcel.readInt()],
            streamIdentifier = parcel.readSerializable() as StreamIdentifier<Serializable>,
            position = parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(track, flags)
        parcel.writeInt(playTrackType.ordinal)
        parcel.writeSerializable(streamIdentifier)
        parcel.writeLong(position)
    }

    override fun describeContents(): Int {
        return 0
    }
}
