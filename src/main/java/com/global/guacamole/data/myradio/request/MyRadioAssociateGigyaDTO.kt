package com.global.guacamole.data.myradio.request

import com.google.gson.annotations.SerializedName

/**
 * Ties a MyRadio listener (by hash) to a signed-in account, proven by the account's signed uid.
 */
data class MyRadioAssociateGigyaDTO(
    @SerializedName("hash")
    val hash: String,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("uid_signature_timestamp")
    val uidSignatureTimestamp: String,
    @SerializedName("uid_signature")
    val uidSignature: String
)
