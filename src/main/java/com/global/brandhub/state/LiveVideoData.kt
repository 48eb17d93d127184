/*
 * Bundles a station's numeric id and title with its live video link.
 */
package com.global.brandhub.state

data class LiveVideoData(
        val stationId : Int,
        val title : String,
        val videoLink : LiveVideoLink
)
