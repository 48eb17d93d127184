package com.global.settings.domain

/**
 * The page shown once the account is linked with Alexa: a header with the link status, a
 * description and optional rows (header and description each).
 */
data class LinkedDevicesPage(
    val title: String,
    val headerView: Header,
    val description: Description,
    val body: List<Body>? = null,
)

data class Header(val title: String, val status: String)

data class Description(val descriptionText: String)

data class Body(val header: String, val description: String)
