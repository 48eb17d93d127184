/*
 * Builds a Koin context by hand with the download definitions, Preferences, a mocked analytics
 * logger and a RedirectRepository, all against a local BackendServer. It then checks
 * DownloadManagerHelper against Robolectric's shadow DownloadManager, setting request statuses
 * directly to walk the helper through running, done and failed states. Koin and the server are
 * both stopped after each test.
 */
package com.sylerio.guacamole.storage

import android.app.DownloadManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.download.DownloadException
import com.global.guacamole.download.DownloadState
import com.global.guacamole.storage.Preferences
import com.sylerio.guacamole.DownloadManagerHelperDefinition
import com.sylerio.guacamole.DownloadManagerRequestCreatorDefinition
import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.repository.RedirectRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File

/** Jobs 85/86: episode downloads go through the system DownloadManager, via the app's download definitions. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started per test instance; its base URL is used to build the media and expected file
     * addresses.
     */
    private val backend = BackendServer().start()
    /**
     * A mock, so the failure test can verify that an exception was logged.
     */
    private val analyticsLogger = mock<AnalyticsLogger>()

    /**
     * What downloadsModule and appModule declare (both wait on the Dagger injector to compile),
     * with the analytics logger that the shell's module binds.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(module {
            single { Preferences }
            single<AnalyticsLogger> { analyticsLogger }
            singleOf(::RedirectRepository) { bind<IRedirectRepository>() }
            single<IDownloadManagerRequestCreator>(definition = DownloadManagerRequestCreatorDefinition)
            single<IDownloadManagerHelper>(definition = DownloadManagerHelperDefinition)
        })
    }.koin
    /**
     * Cast to the concrete class; a different binding would make this line throw
     * ClassCastException.
     */
    private val helper = koin.get<IDownloadManagerHelper>() as DownloadManagerHelper
    private val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
    private val file = File(context.filesDir, "p1e1.mp3")

    @After
    fun tearDown() {
        // Stopped first, so the next test instance can start its own Koin context.
        stopKoin()
        backend.close()
    }

    @Test
    fun anEpisodeIsEnqueuedAtItsRedirectedAddressAndFollowedUntilDone() {
        // Stored as true before enqueuing, so `allowedOverMetered` on the request should follow
        // it.
        Preferences.downloadOverMeteredNetwork.put(true)

        // The request is expected at "files/p1e1.mp3", the address the backend redirects
        // "media/p1e1" to.
        val id = helper.download("${backend.url}media/p1e1", file.path, "First", "audio/mpeg").blockingGet()

        val request = shadowOf(manager.getRequest(id))
        assertEquals("${backend.url}files/p1e1.mp3", request.uri.toString())
        assertEquals(file.path, request.destination.path)
        assertTrue(request.allowedOverMetered)

        // Statuses are set on the shadow request, and the helper reads them back from the manager.
        request.status = DownloadManager.STATUS_RUNNING
        assertEquals(DownloadState.RUNNING, helper.buildDownloadingStatus(id, file.path).blockingGet().downloadState)

        // The file is written before success is reported; the failure test shows that a successful
        // download without its file is handled differently.
        file.writeText("ID3")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // `blockingLast` waits for `observe` to complete and takes its final state.
        assertEquals(DownloadState.DONE, helper.observe(id, file.path).blockingLast().downloadState)
    }

    @Test
    fun failuresGiveMinusOneOrAnError() {
        // With the server closed, resolving the redirect fails; the helper is expected to return
        // -1 and log the exception.
        backend.close()
        assertEquals(-1L, helper.download("${backend.url}media/p1e1", file.path, "First", "audio/mpeg").blockingGet())
        verify(analyticsLogger).logException(any())

        // Enqueued directly on the manager, not through the helper, so only the status reading is
        // tested.
        val id = context.getSystemService(DownloadManager::class.java)
            .enqueue(DownloadManager.Request(android.net.Uri.parse("${backend.url}files/p1e1.mp3")))
        shadowOf(manager.getRequest(id)).status = DownloadManager.STATUS_FAILED
        // A success is mapped to an empty string, so only an error carrying FAILED_UNKNOWN passes.
        val failure = helper.buildDownloadingStatus(id).map { "" }.onErrorReturn { (it as DownloadException).downloadState.name }
        assertEquals(DownloadState.FAILED_UNKNOWN.name, failure.blockingGet())
        // A finished download whose file is gone is removed from the manager.
        shadowOf(manager.getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        // `true` means the status call ended in an error; the request must also be gone from the
        // manager.
        assertTrue(helper.buildDownloadingStatus(id, file.path).map { false }.onErrorReturn { true }.blockingGet())
        assertEquals(null, manager.getRequest(id))
    }
}
