/*
 * These shadows route MediaController traffic to MediaSession objects inside the test process.
 * Each constructed session is recorded in a shared map keyed by its token, and each constructed
 * controller is appended to a per-token list. Both maps live in the companion, so they last as
 * long as the class does. Transport controls and media-button events look up the session by the
 * controller's token and reflectively call its dispatch methods, passing a RemoteUserInfo for this
 * process. Metadata set on a session is pushed to the controllers registered on its token. A
 * control sent before its session exists is dropped.
 */
package com.sylerio.guacamole

import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric has no media session service, so a controller's transport controls reach no session.
 * These shadows stand in for it as the device's does: each control goes to the session whose
 * token the controller holds, which runs it on its callback's handler.
 */
@Implements(MediaSession::class)
class SessionService : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    protected fun __constructor__(context: Context, tag: String, sessionInfo: Bundle?) {
        // The real constructor runs first, so sessionToken exists before it is used as the map
        // key.
        Shadow.invokeConstructor(MediaSession::class.java, session, ClassParameter.from(Context::class.java, context),
            ClassParameter.from(String::class.java, tag), ClassParameter.from(Bundle::class.java, sessionInfo))
        // A later session with an equal token replaces the earlier entry.
        sessions[session.sessionToken] = session
    }

    /** The session's metadata goes to the controllers of its token, as the system's service sends it. */
    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        // Only controllers built for this session's token are notified; with none registered,
        // orEmpty makes this a no-op.
        controllers[session.sessionToken].orEmpty().forEach {
            // Each controller's shadow stores the metadata first, so a callback reading it sees
            // the new value, and then runs the controller's onMetadataChanged callbacks.
            Shadow.extract<ShadowMediaController>(it).apply { setMetadata(metadata); executeOnMetadataChanged(metadata) }
        }
    }

    companion object {
        val sessions = ConcurrentHashMap<MediaSession.Token, MediaSession>()
        val controllers = ConcurrentHashMap<MediaSession.Token, MutableList<MediaController>>()
    }
}

/** Runs a session's dispatch method for a control that [controller] sends. */
private fun dispatch(controller: MediaController, name: String, vararg args: ClassParameter<*>): Boolean {
    // With no session for the token, nothing runs and false is returned, which
    // dispatchMediaButtonEvent passes back to its caller.
    val session = SessionService.sessions[controller.sessionToken] ?: return false
    // The caller is given the controller's package with this process's pid and uid, since
    // controller and session share the test process.
    val caller = RemoteUserInfo(controller.packageName, Process.myPid(), Process.myUid())
    // The caller info goes first, followed by the control's own arguments, matching the parameter
    // order named in each call.
    ReflectionHelpers.callInstanceMethod<Any>(session, name, ClassParameter.from(RemoteUserInfo::class.java, caller), *args)
    return true
}

@Implements(MediaController::class)
class SessionController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        // A CopyOnWriteArrayList lets setMetadata iterate a token's controllers while another
        // controller for that token is being added.
        SessionService.controllers.getOrPut(token) { java.util.concurrent.CopyOnWriteArrayList() } += controller
    }

    @Implementation
    protected fun dispatchMediaButtonEvent(keyEvent: KeyEvent): Boolean = dispatch(controller, "dispatchMediaButton",
        ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)))
}

@Implements(MediaController.TransportControls::class)
class SessionTransportControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private fun dispatch(name: String, vararg args: ClassParameter<*>) {
        // this$0 is the MediaController that encloses this TransportControls instance; the Boolean
        // from dispatch is discarded here.
        dispatch(ReflectionHelpers.getField(controls, "this$0"), name, *args)
    }

    @Implementation fun play() = dispatch("dispatchPlay")
    @Implementation fun pause() = dispatch("dispatchPause")
    @Implementation fun stop() = dispatch("dispatchStop")
    @Implementation fun skipToNext() = dispatch("dispatchNext")
    @Implementation fun fastForward() = dispatch("dispatchFastForward")
    @Implementation fun rewind() = dispatch("dispatchRewind")
    /**
     * Primitive class parameters make the reflective lookup match long and float parameters rather
     * than boxed ones.
     */
    @Implementation fun seekTo(position: Long) = dispatch("dispatchSeekTo", ClassParameter.from(Long::class.javaPrimitiveType, position))
    @Implementation fun setPlaybackSpeed(speed: Float) = dispatch("dispatchSetPlaybackSpeed", ClassParameter.from(Float::class.javaPrimitiveType, speed))
    @Implementation fun playFromUri(uri: Uri, extras: Bundle?) =
        dispatch("dispatchPlayFromUri", ClassParameter.from(Uri::class.java, uri), ClassParameter.from(Bundle::class.java, extras))
    @Implementation fun prepareFromUri(uri: Uri, extras: Bundle?) =
        dispatch("dispatchPrepareFromUri", ClassParameter.from(Uri::class.java, uri), ClassParameter.from(Bundle::class.java, extras))
    @Implementation fun playFromMediaId(mediaId: String, extras: Bundle?) =
        dispatch("dispatchPlayFromMediaId", ClassParameter.from(String::class.java, mediaId), ClassParameter.from(Bundle::class.java, extras))
    @Implementation fun sendCustomAction(action: String, args: Bundle?) =
        dispatch("dispatchCustomAction", ClassParameter.from(String::class.java, action), ClassParameter.from(Bundle::class.java, args))
}
