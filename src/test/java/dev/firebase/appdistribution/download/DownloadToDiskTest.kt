/*
 * Checks DownloadToDisk's progress reports and the file it writes. A ZIP built in memory is
 * streamed in as the response body. The download runs on the IO dispatcher while the test keeps
 * idling the main looper. Once the job ends, the test checks the reports and the file's length in
 * filesDir.
 */
package dev.firebase.appdistribution.download

import android.os.Looper
import app.core.AppDownloadProgress
import app.core.DownloadToDisk
import app.core.ProgressListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadToDiskTest {

    /** An APK of 8192 + n bytes arrives in two reads: the first report counts the first chunk. */
    @Test
    fun reportsTheBytesWrittenSoFar() {
        val apk = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                zip.putNextEntry(ZipEntry("classes.dex"))
                // Random bytes barely compress, so the ZIP stays above one 8192-byte buffer and is
                // read in two chunks.
                zip.write(ByteArray(9000).also { Random(1).nextBytes(it) })
            }
        }.toByteArray()
        val context = RuntimeEnvironment.getApplication()
        val reports = mutableListOf<AppDownloadProgress>()
        val toDisk = DownloadToDisk(context, "a.apk", apk.size.toLong(), ByteArrayInputStream(apk),
            object : ProgressListener {
                override fun onProgress(progress: AppDownloadProgress) { reports.add(progress) }
            })

        val job = GlobalScope.async(Dispatchers.IO) { with(toDisk) { download() } }
        // The main looper is idled on each pass, so any work the download posts to it runs.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // A failure inside the job is rethrown, so the test fails with it.
        job.getCompletionExceptionOrNull()?.let { throw it }

        // The first report is the first buffer as an integer percentage: an APK of 9100 bytes
        // would give 8192 * 100 / 9100 = 90.
        assertEquals(DEFAULT_BUFFER_SIZE * 100 / apk.size, reports.first().progress)
        assertTrue(reports.last().isComplete)
        assertEquals(apk.size.toLong(), File(context.filesDir, "a.apk").length())
    }
}
