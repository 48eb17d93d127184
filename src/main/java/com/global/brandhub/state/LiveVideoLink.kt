/*
 * Pairs a required video URL with a type string that may be null.
 */
package com.global.brandhub.state

data class LiveVideoLink(val type: String?, val videoUrl: String)
