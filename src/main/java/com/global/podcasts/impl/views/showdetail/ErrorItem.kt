/*
 * Wraps a network failure kind as the list row of type 3.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.guacamole.types.NetworkException

data class ErrorItem(val kind: NetworkException.Kind) : ShowAdapterItem(type = 3)
