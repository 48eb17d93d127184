/*
 * Carries a track's URI, title and cast link across Android Parcels: writeToParcel flattens the
 * three fields, and the nested Creator, exposed as CREATOR, rebuilds them.
 */
package com.global.core.player

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PlayerTrack(
    val uri: Uri,
    val title: String,
    val castLink: String = ""
) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeParcelable(uri, flags)
            writeString(title)
            writeString(castLink)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlayerTrack> {

        /**
         * Reads the fields in the same order writeToParcel writes them; each non-null assertion
         * throws if the parcel holds null where a value is expected.
         */
        override fun createFromParcel(parcel: Parcel): PlayerTrack = with(parcel) {
            PlayerTrack(
                readParcelable<Uri>(PlayerTrack::class.java.classLoader)!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlayerTrack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerTrack> = Creator()
    }

}
