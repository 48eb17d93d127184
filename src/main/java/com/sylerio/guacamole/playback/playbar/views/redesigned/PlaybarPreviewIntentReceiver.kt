/*
 * Accepts playbar intents and discards them, giving previews a receiver with no effect.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import com.sylerio.guacamole.playback.playbar.presenters.PlaybarIntent

private object PlaybarPreviewIntentReceiver : Function1<PlaybarIntent, Unit> {
    override fun invoke(intent: PlaybarIntent) {}
}
