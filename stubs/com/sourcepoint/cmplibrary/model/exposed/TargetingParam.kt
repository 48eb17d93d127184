// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: a key/value that targets a
// campaign.
package com.sourcepoint.cmplibrary.model.exposed

data class TargetingParam(val key: String, val value: String)
