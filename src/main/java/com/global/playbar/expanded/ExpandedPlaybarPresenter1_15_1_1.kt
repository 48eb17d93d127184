package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.guacamole.messages.IMessageBus

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class ExpandedPlaybarPresenter1_15_1_1 constructor(
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider) : () -> Unit {
    override fun invoke() {
        showNotLiveMessage(messageBus, resourceProvider);
    }
}
