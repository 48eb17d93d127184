/*
 * Wraps showNotLiveMessage as a no-argument function that uses the message bus and resource
 * provider given at construction, so it can be passed where a () -> Unit is expected.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SeekBackwardNotLiveMessage constructor(
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider) : () -> Unit {
    override fun invoke() {
        showNotLiveMessage(messageBus, resourceProvider);
    }
}
