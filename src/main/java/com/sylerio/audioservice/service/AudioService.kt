/*
 * onCreate wires up the session, the connector and the local preparer, then subscribes to three
 * streams whose results meet in shared fields. The strategy stream writes actions and metadata.
 * The connector reads the metadata through its provider, and showNotification reads the actions.
 * Playback target changes swap the connector between the local preparer and the Cast preparer,
 * carrying the last prepared item over. Car browsing goes through onGetRoot and onLoadChildren.
 * onDestroy disposes the subscriptions first, then removes listeners, detaches the player, and
 * releases the player and then the session.
 */
package com.sylerio.audioservice.service

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.ServiceCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.media.utils.MediaConstants
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.play_data.api.GetPlayDataUseCase
import com.global.stations.StationsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.media.GlobalMediaMetadata
import com.global.media.toUri
import com.global.cast.api.data.PlaybackTarget
import com.global.cast.impl.util.IPlaybackTargetObservable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.R
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.audioservice.notification.StreamMetadata
import com.sylerio.audioservice.service.actions.ActionProvider
import com.sylerio.audioservice.service.actions.BackToLiveActionProvider
import com.sylerio.audioservice.service.actions.FastForwardActionProvider
import com.sylerio.audioservice.service.actions.ForwardToLiveActionProvider
import com.sylerio.audioservice.service.actions.RestartActionProvider
import com.sylerio.audioservice.service.actions.RewindActionProvider
import com.sylerio.audioservice.service.actions.SkipActionProvider
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparer
import com.sylerio.audioservice.service.playback.PlayBundle
import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.NotificationUpdate
import com.sylerio.audioservice.service.utils.notification.notificationContentObservable
import com.sylerio.audioservice.util.toPlaybackStateActions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The media service: it keeps audio playing in the background with ExoPlayer behind a media
 * session, shows the media notification, and lets Android Auto browse the car features.
 * The playing stream's notification strategy gives the session its actions and metadata.
 */
class AudioService : MediaBrowserServiceCompat(), KoinComponent {

    /**
     * These Koin dependencies are resolved lazily, on first use, which happens from onCreate
     * onwards.
     */
    private val notificationBuilder: NotificationBuilder by inject()
    private val notificationStrategyFactory: NotificationStrategyFactory by inject()
    private val streamObservable: IStreamObservable by inject()
    private val getMediaMetadataUseCase: GetMediaMetadataUseCase by inject()
    /**
     * Resolved by its qualifier name, so a Koin module must declare the Cast preparer under
     * exactly that name.
     */
    private val castPreparer: DefaultPlaybackPreparer by inject(named("CastPlaybackPreparer"))
    private val playbackTarget: IPlaybackTargetObservable by inject()
    private val playbackStateObserver: PlaybackStateObserver by inject()

    /**
     * Holds every subscription, including each onLoadChildren request's, until onDestroy disposes
     * them all.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var connector: MediaSessionConnector
    private lateinit var preparer: ExoPlaybackPreparer
    private lateinit var actionProviders: List<ActionProvider>
    /**
     * The current strategy's last metadata, read by the connector's metadata provider; an error
     * from the stream status subscription sets it back to null.
     */
    private var metadata: MediaMetadataCompat? = null
    /**
     * The last actions offered; showNotification reads them to decide whether restart controls are
     * asked for.
     */
    private var actions: List<Action> = emptyList()
    /**
     * Records whether startForeground was called, so stopForeground runs only while the service is
     * in the foreground.
     */
    private var isForeground = false
    /**
     * Starts as LOCAL, so a first LOCAL value from the target observable is ignored by
     * onPlaybackTarget.
     */
    private var target = PlaybackTarget.LOCAL

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, TAG).apply {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                // Tapping the session opens the app's launch activity; without a launch intent, no
                // session activity is set.
                setSessionActivity(android.app.PendingIntent.getActivity(this@AudioService, 0, it, android.app.PendingIntent.FLAG_IMMUTABLE))
            }
            isActive = true
        }
        // Handing the token to the browser service lets browsing clients such as Android Auto
        // connect to this session.
        sessionToken = mediaSession.sessionToken
        preparer = ExoPlaybackPreparer(this, get(), get())
        // The connector offers the custom actions in the order of this list.
        actionProviders = listOf(
            get<SkipActionProvider>(), get<ForwardToLiveActionProvider>(), get<BackToLiveActionProvider>(),
            get<RestartActionProvider>(), get<FastForwardActionProvider>(), get<RewindActionProvider>(),
        )
        // The player models hear the player's states (a restarted show's end, an episode's).
        playbackStateObserver.register(preparer.player)
        // Both players get the clearer, because either one can be the connector's player after a
        // target switch.
        preparer.player.addListener(errorClearer)
        castPreparer.player.addListener(errorClearer)
        connector = MediaSessionConnector(mediaSession).apply {
            setPlayer(preparer.player)
            // connector is not yet assigned while this apply block runs, but carPreparer's error
            // callback reads connector only when it is invoked.
            setPlaybackPreparer(carPreparer)
            setCustomActionProviders(*actionProviders.toTypedArray())
            // Until a strategy gives metadata, or after an error clears it, the session gets an
            // empty metadata object rather than null.
            setMediaMetadataProvider { metadata ?: MediaMetadataCompat.Builder().build() }
        }
        // distinctUntilChanged keeps status changes of the same stream from restarting its
        // strategy, and switchMap drops the previous stream's strategy when another stream starts.
        // Inside, switchMap on the metadata drops an artwork load that newer metadata has
        // replaced. An error from the status stream clears the stored metadata, and the
        // subscription then ends.
        disposables.add(
            streamObservable.onStreamStatusChanged()
                .map { it.streamIdentifier }
                .distinctUntilChanged()
                .switchMap { identifier ->
                    notificationStrategyFactory.getStrategy(identifier)?.let { strategy ->
                        // A part that fails (a show's schedule that can't be had) keeps what it gave, and
                        // leaves the other part and the next streams' notifications running.
                        Observable.merge(
                            strategy.getActions().map(::onActions).onErrorComplete(),
                            strategy.getMetadata().distinctUntilChanged().switchMap(::withArtwork).map(::onMetadata).onErrorComplete(),
                        )
                    // A stream without a strategy offers none of the last stream's actions.
                    } ?: Observable.fromCallable { onActions(emptyList()) }
                }
                .subscribe({}, { metadata = null })
        )
        // onPlaybackTarget ignores repeats, so the observable may emit the current target again.
        disposables.add(playbackTarget.playbackTargetObservable.subscribe(::onPlaybackTarget))
        // A controller on this service's own session turns session changes into notification
        // updates for showNotification.
        disposables.add(
            MediaControllerCompat(this, mediaSession).notificationContentObservable
                .subscribe(::showNotification)
        )
    }

    // Playback that starts again no longer shows the error of a media id that could not be played.
    private val errorClearer = object : Player.Listener {
        // Only a switch to playing clears the error, so pausing keeps any error that is shown.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) connector.setCustomErrorMessage(null)
        }
    }

    /**
     * Lazy because it needs preparer, which onCreate assigns first. Its Koin dependencies are
     * passed as Lazy values and resolved only when used. The last argument is the callback that
     * shows a player error in the session.
     */
    private val carPreparer by lazy {
        CarPlaybackPreparer(preparer, inject<GetPlayDataUseCase>(), inject<StationsModel>(), inject<IStreamMultiplexer>()) {
            connector.setCustomErrorMessage(getString(R.string.error_player_description))
        }
    }

    /**
     * The metadata with its artwork; the text alone when the artwork can't be had.
     */
    private fun withArtwork(streamMetadata: StreamMetadata): Observable<MediaMetadataCompat> =
        streamMetadata.toMetaDataWithArtwork(null)
            .onErrorResumeNext { Observable.empty() }

    /**
     * While a Cast session plays, the session controls the Cast device's player; the stream that
     * was playing moves over, and back again when the session ends.
     */
    private fun onPlaybackTarget(target: PlaybackTarget) {
        // A repeat of the current target does nothing, so the player is not stopped and prepared
        // again for an unchanged target.
        if (target == this.target) return
        this.target = target
        // Switching to CAST gives from as the local preparer and to as the Cast preparer; any
        // other value moves playback from Cast back to local.
        val (from, to) = if (target == PlaybackTarget.CAST) preparer to castPreparer else castPreparer to preparer
        // Captured before stopping, so the new player starts playing only if the old one was set
        // to play.
        val playing = from.player.playWhenReady
        from.player.stop()
        connector.setPlayer(to.player)
        playbackStateObserver.register(to.player)
        // Local playback prepares through carPreparer, which wraps the local preparer, while the
        // Cast preparer serves as its own.
        connector.setPlaybackPreparer(if (to === preparer) carPreparer else to)
        // The old preparer's last prepared item, if any, is prepared on the new player by URI with
        // the same play setting; with no such item, nothing is prepared.
        from.lastPrepared()?.let { to.onPrepareFromUri(it.track.uri, playing, PlayBundle.pack(it)) }
    }

    private fun onActions(actions: List<Action>) {
        this.actions = actions
        // Each provider's custom action is offered only while its action is in the list, so an
        // empty list withdraws all of them.
        actionProviders.forEach { it.isOffered = it.action in actions }
        // Play, pause and stop are always offered: the app's own controls (a live station's pause, the
        // sleep timer's) send them whatever the stream offers, and swiping the notification away stops playback.
        connector.setEnabledPlaybackActions(actions.toPlaybackStateActions() or PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP)
        // Has the connector rebuild the session's playback state, so controllers see the new
        // actions straight away.
        connector.invalidateMediaSessionPlaybackState()
    }

    private fun onMetadata(metadata: MediaMetadataCompat) {
        this.metadata = metadata
        // Has the connector read the metadata provider again, which now returns the value just
        // stored.
        connector.invalidateMediaSessionMetadata()
    }

    /**
     * In the foreground while audio plays or buffers; otherwise the notification stays, dismissible.
     */
    private fun showNotification(update: NotificationUpdate) {
        // EMPTY updates and STATE_NONE build nothing, and any notification already shown stays as
        // it was.
        if (update == NotificationUpdate.EMPTY || update.playbackState == PlaybackStateCompat.STATE_NONE) return
        // Either restart action counts, and the result is passed to the builder.
        val canLiveRestart = Action.ACTION_RESTART in actions || Action.ACTION_MAKE_RESTARTABLE in actions
        val notification = notificationBuilder.buildNotification(this, update, mediaSession.sessionToken, canLiveRestart)
        val id = notificationBuilder.getNotificationID()
        // Buffering counts as playing, so the service stays in the foreground while it rebuffers.
        val playing = update.playbackState == PlaybackStateCompat.STATE_PLAYING ||
            update.playbackState == PlaybackStateCompat.STATE_BUFFERING
        if (playing) {
            // Called on every playing update, and each call also refreshes the notification shown
            // under the same id.
            ServiceCompat.startForeground(this, id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            isForeground = true
        } else {
            // DETACH keeps the notification up after the service leaves the foreground, and notify
            // then updates it in place.
            if (isForeground) ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
            isForeground = false
            getSystemService(NotificationManager::class.java).notify(id, notification)
        }
    }

    /**
     * The notification's buttons and the device's media keys arrive as media button intents,
     * which the session runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Passes the media key event of a media button intent to the session; other intents are
        // left alone by handleIntent.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Every client gets the same root id, with search declared unsupported.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(GetMediaMetadataUseCase.THE_ROOT_ID, Bundle().apply {
            putBoolean(MediaConstants.BROWSER_SERVICE_EXTRAS_KEY_SEARCH_SUPPORTED, false)
        })

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
        // The items load asynchronously, and returning without detach or a sent result makes the
        // browser service throw.
        result.detach()
        // A failed load sends an empty list, so the client's request is still answered.
        disposables.add(
            getMediaMetadataUseCase.invoke(parentId)
                .map { items -> items.map(::toMediaItem).toMutableList() }
                .subscribe(result::sendResult) { result.sendResult(mutableListOf()) }
        )
    }

    private fun toMediaItem(item: GlobalMediaMetadata): MediaItem {
        val extras = Bundle().apply {
            // A content style sets the browsable and playable styles to the same value; fields
            // that are absent add no extra.
            item.contentStyle?.let {
                putInt(MediaConstants.DESCRIPTION_EXTRAS_KEY_CONTENT_STYLE_BROWSABLE, it.value)
                putInt(MediaConstants.DESCRIPTION_EXTRAS_KEY_CONTENT_STYLE_PLAYABLE, it.value)
            }
            item.groupTitle?.let { putString(MediaConstants.DESCRIPTION_EXTRAS_KEY_CONTENT_STYLE_GROUP_TITLE, it) }
            item.completionPercentage?.let { putDouble(MediaConstants.DESCRIPTION_EXTRAS_KEY_COMPLETION_PERCENTAGE, it) }
        }
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(item.id)
            .setTitle(item.title)
            .setSubtitle(item.subtitle)
            .setIconUri(item.displayIconUri?.toUri())
            .setMediaUri(item.mediaUri?.toUri())
            .setExtras(extras)
            .build()
        // The item's flag value tells clients whether the item can be browsed or played.
        return MediaItem(description, item.flag.value)
    }

    override fun onDestroy() {
        // Subscriptions are disposed first, so no stream updates the connector or notification
        // while they are taken apart.
        disposables.dispose()
        playbackStateObserver.unregister()
        carPreparer.dispose()
        // The Cast preparer's player only loses the listener, while the local player is released
        // below.
        castPreparer.player.removeListener(errorClearer)
        // Detaches the player from the session before the player is released.
        connector.setPlayer(null)
        preparer.player.release()
        mediaSession.release()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "AudioService"
    }
}
