package dev.firebase.appdistribution.download

import android.content.Intent
import android.os.Looper
import app.core.AppComponent2
import app.core.ReleaseIdCalculator
import app.detail.AppRelease
import app.download.AppDownloader
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.stub.ApiStubServer
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    companion object {
        lateinit var server: ApiStubServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiStubServer.start()
            System.setProperty("appdistribution.base_url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() {
            server.stop()
            System.clearProperty("appdistribution.base_url")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val release = AppRelease("sunflower", "com.example.sunflower", "sunflower-r3",
        server.baseUrl() + "download/sunflower/sunflower-r3.apk")
    private val apk = File(app.filesDir, "com.example.sunflower_sunflower_sunflower-r3.apk")

    /** Starts the download the way the app does and runs the started service until [done]. */
    private fun download(done: () -> Boolean) {
        val component = AppDistributionApplication.fromContext(app) as AppComponent2
        component.provideReleaseStorage().setAccessToken("token")
        AppDownloader(app).startDownload(release)
        val started: Intent = shadowOf(app).nextStartedService
        Robolectric.buildService(AppDownloadService::class.java, started).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "download did not end" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun writesTheApkAndStoresItsReleaseId() {
        download { AppDownloadService.downloadComplete.value?.content == release }
        val prefs = (AppDistributionApplication.fromContext(app) as AppComponent2).providePreferences().prefs
        assertEquals("sunflower-r3", prefs.getString(ReleaseIdCalculator().calculateReleaseId(apk), null))
        assertEquals(release, AppDownloadService.downloadProgress.value!!.appRelease)
        assertNotNull(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(1))
    }

    @Test
    fun aServerErrorShowsTheErrorAndLeavesNoFile() {
        server.fail("/download/", 500, 1)
        download { AppDownloadService.downloadProgress.value?.appDownloadProgress?.error != null }
        assertEquals("Error downloading the release", ShadowToast.getTextOfLatestToast())
        assertFalse(apk.exists())
    }
}
