/*
 * Runs the download and install of a project's newest release under Robolectric. Each test signs
 * in, opens the Sunflower project and taps the latest row's download button. It then runs the
 * download service the tap asked to start, and plays the system installer by answering the
 * activity started for result. The checks cover the APK in filesDir, the release id stored in the
 * release preferences, the FileProvider URI handed to the installer, toasts and the row's buttons.
 * forgetFileProviderRoots, also used by the self-update tests, runs before each test because
 * FileProvider caches its roots for the whole process.
 */
package dev.firebase.appdistribution.download

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DaggerAppComponent
import app.core.ReleaseIdCalculator
import dev.firebase.appdistribution.AppDistributionApplication
import dev.firebase.appdistribution.R
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService
import dev.firebase.appdistribution.start.AppDriver
import java.io.File
import android.os.Looper
import android.view.View.MeasureSpec
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A release row's button downloads the APK, the install screen hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class DownloadAndInstallTest {
    private val app = AppDriver()
    /**
     * The file name the app must give the sunflower-r3 download in filesDir; tests check that it
     * exists or is gone.
     */
    private val apkName = "com.example.sunflower_sunflower_sunflower-r3.apk"

    @After fun stop() = app.stop()

    @Before fun setUp() = forgetFileProviderRoots()

    private fun openSunflower() {
        app.signInToList()
        // Only the list's attached children are searched, so the project's row has to be laid out
        // on screen.
        val list = app.view(R.id.appListRecyclerView) as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { app.visibleTexts(it).contains("Sunflower") }.performClick()
        app.waitUntil("the releases") { app.visibleTexts().contains("1.2.0 (3)") }
    }

    /** The newest release's row (sunflower-r3). */
    private fun latestRow(): View = (app.view(R.id.projectDetailRecyclerView) as RecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.id == R.id.release_row }
    }

    private fun button(id: Int): View = latestRow().findViewById(id)

    /** Taps the latest row's download and runs the service the tap started until [done]. */
    private fun download(done: () -> Boolean) {
        startDownload()
        app.waitUntil("the download", done)
    }

    private fun startDownload() {
        waitForButton(R.id.download_button)
        button(R.id.download_button).performClick()
        // Robolectric records service starts instead of running them; this takes the intent the
        // tap sent, so the service can be built from it.
        val started = shadowOf(app.activity.application).nextStartedService
        // onStartCommand itself: the controller's startCommand would also run the main looper
        Robolectric.buildService(AppDownloadService::class.java, started).create().get().onStartCommand(started, 0, 1)
    }

    /** The latest row starts expanded: its action button shows. */
    private fun waitForButton(shown: Int) =
        app.waitUntil("the row's button") { button(shown).visibility == View.VISIBLE }

    /**
     * Peeks without consuming, so polls can repeat; null until an installer has been started.
     */
    private fun installer() = shadowOf(app.activity).peekNextStartedActivityForResult()

    private fun answerInstaller(resultCode: Int) {
        // Consumes the installer start and hands its result back to the activity, as the system
        // would when the installer closes.
        val started = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(started.intent, resultCode, null)
        // Once the result is handled the app returns to the project, and the release text shows
        // the list has loaded again.
        app.waitUntil("the project again") { app.destination() == R.id.projectDetailFragment }
        app.waitUntil("its releases") { app.visibleTexts().contains("1.2.0 (3)") }
    }

    @Test
    fun aDownloadWritesTheApkStoresItsReleaseIdAndOpensTheInstaller() {
        openSunflower()
        startDownload()
        // one main-thread task at a time, the row laid out after each as a frame would
        val progress = mutableListOf<String>()
        // Stepping the looper by hand, rather than using waitUntil, lets each intermediate label
        // be seen before a later task replaces it.
        val looper = shadowOf(Looper.getMainLooper())
        // Gives up after 15 seconds; the checks below then fail for lack of an installer.
        val end = System.currentTimeMillis() + 15_000
        while (installer() == null && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            // The row exists only on the project screen, so steps on any other destination are
            // skipped.
            if (app.destination() != R.id.projectDetailFragment) continue
            val list = app.view(R.id.projectDetailRecyclerView)
            // Measures the list at its own size and lays it out, so the row's views show the
            // latest state before the label is read.
            list.measure(exactly(list.width), exactly(list.height))
            list.layout(list.left, list.top, list.right, list.bottom)
            val label = button(R.id.app_download_progress_label) as TextView
            val shown = if (label.visibility == View.VISIBLE) label.text.toString() else "-"
            // Only changes are recorded: a label seen on many steps in a row counts once, giving a
            // list such as "-" then "100%".
            if (progress.lastOrNull() != shown) progress.add(shown)
        }
        val apk = File(app.activity.filesDir, apkName)
        val prefs = (AppDistributionApplication.fromContext(app.activity) as DaggerAppComponent).provideReleasePreferences().prefs
        // The stored entry maps the id computed from the APK's contents to the release's external
        // id.
        assertEquals("sunflower-r3", prefs.getString(ReleaseIdCalculator().calculateReleaseId(apk), null))
        val intent = installer().intent
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.action)
        // The installer gets a content URI from the app's FileProvider under apks, not a file
        // path.
        assertEquals(Uri.parse("content://dev.firebase.appdistribution.fileprovider/apks/$apkName"), intent.data)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Reading the URI yields the APK's bytes, so the provider resolves it to this test's
        // filesDir.
        assertArrayEquals(apk.readBytes(), app.activity.contentResolver.openInputStream(intent.data!!)!!.readBytes())
        // the row showed the download's progress while it ran (one chunk: 100%)
        assertEquals(listOf("-", "100%"), progress.take(2))

        // a tap on the download's notification opens the project
        val notifications = shadowOf(app.activity.getSystemService(NotificationManager::class.java))
        // The notification posted with id 1 carries a pending intent; launching its saved intent
        // does what a tap would.
        val tap = shadowOf(notifications.getNotification(1).contentIntent).savedIntent
        app.launch(tap)
        app.waitUntil("the project") { app.visibleTexts().contains("1.2.0 (3)") }
    }

    @Test
    fun aServerErrorShowsTheErrorAndLeavesNoFile() {
        // Download requests answer 500, so the service fails.
        app.server.fail("/download/", 500, 1)
        openSunflower()
        download { ShadowToast.getTextOfLatestToast() == "Error downloading the release" }
        // A failed download leaves no partial APK behind.
        assertFalse(File(app.activity.filesDir, apkName).exists())
        assertEquals(R.id.projectDetailFragment, app.destination())
    }

    @Test
    fun aCancelledInstallKeepsTheApkToInstallLaterAndAFailedOneRemovesIt() {
        openSunflower()
        // An unrelated file in filesDir, to show the app clears everything but the kept APK.
        File(app.activity.filesDir, "other.apk").writeText("left over")
        download { installer() != null }
        answerInstaller(Activity.RESULT_CANCELED)
        // Only the downloaded APK remains: the cancel kept it, and the unrelated file is gone.
        assertEquals(listOf(apkName), app.activity.filesDir.list()!!.toList())
        waitForButton(R.id.open_button)
        // the download's progress has ended in the row
        assertEquals(View.GONE, button(R.id.app_download_progress_label).visibility)
        // A kept APK turns the row's button into Install.
        assertEquals("Install", (button(R.id.open_button) as TextView).text.toString())

        button(R.id.open_button).performClick()
        app.waitUntil("the installer again") { installer() != null }
        // RESULT_FIRST_USER counts as a failed install: the app shows the failure toast and
        // deletes the APK.
        answerInstaller(Activity.RESULT_FIRST_USER)
        assertEquals("The release could not be installed", ShadowToast.getTextOfLatestToast())
        assertEquals(0, app.activity.filesDir.list()!!.size)
    }

    @Test
    fun anInstalledReleasesRowOffersOpen() {
        openSunflower()
        download { installer() != null }
        // the system installer copies the APK and installs the package
        val installed = File(app.activity.cacheDir, "base.apk")
        File(app.activity.filesDir, apkName).copyTo(installed)
        shadowOf(app.activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.sunflower"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.sunflower"; sourceDir = installed.path }
        })
        answerInstaller(Activity.RESULT_OK)
        assertEquals("The release was installed", ShadowToast.getTextOfLatestToast())
        // A successful install removes the downloaded APK.
        assertEquals(0, app.activity.filesDir.list()!!.size)
        waitForButton(R.id.open_button)
        // With the package installed, the row offers Open.
        assertEquals("Open", (button(R.id.open_button) as TextView).text.toString())
    }
}

/**
 * A measure spec that forces exactly the given size.
 */
private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

/** FileProvider keeps each authority's folders for the process; each Robolectric test has its own files folder. */
fun forgetFileProviderRoots() {
    // FileProvider's private static cache of roots per authority; clearing it makes the next
    // lookup build roots from the current test's folders.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}
