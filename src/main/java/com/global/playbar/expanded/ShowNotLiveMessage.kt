/*
 * Wraps the shared not-live message function as a no-argument callable bound to the message bus
 * and resource provider.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus

internal class ShowNotLiveMessage(
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
) : () -> Unit {
    override fun invoke() {
        showNotLiveMessage(messageBus, resourceProvider)
    }
}
