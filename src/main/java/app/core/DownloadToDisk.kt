/*
 * Streams a response body into an app-private file, reporting throttled progress to a listener on
 * the main thread, then checks that the result opens as a JAR archive before reporting completion.
 * The input stream is closed here, and an invalid file is deleted and rethrown as an IOException.
 */
package app.core

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.jar.JarFile

class DownloadToDisk(
    private val context: Context,
    private val fileName: String,
    private val contentLength: Long,
    private val input: InputStream,
    private val progressListener: ProgressListener,
) {

    suspend fun CoroutineScope.download() {

        val apkFile = File(context.filesDir, fileName)
        // Removes any file left by an earlier attempt before writing.
        apkFile.delete()

        // A zero or negative length means the total is unknown, so progress cannot be a fraction.
        val unknownProgress = contentLength <= 0

        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context.MODE_PRIVATE
        } else {
            Context.MODE_WORLD_READABLE
        }

        var lastProgressTime = 0L

        input.use {
            context.openFileOutput(fileName, mode)
                .buffered()
                .use { output ->
                    var bytesCopied: Long = 0
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var bytesRead = input.read(buffer)
                    while (bytesRead != -1) {
                        output.write(buffer, 0, bytesRead)
                        bytesCopied += bytesRead
                        bytesRead = input.read(buffer)
                        // Percentage of the expected length: 500 of 2000 bytes gives 0.25 * 100 =
                        // 25. With an unknown length it stays at 100, and the flag tells the
                        // listener so.
                        val progress = if (unknownProgress) 100 else (contentLength.let {
                            bytesCopied.toFloat() / it
                        } * 100).toInt()
                        withContext(Dispatchers.Main) {
                            val now = System.currentTimeMillis()
                            // Emits at most once every 250 ms. The first chunk always passes
                            // because the timestamp starts at zero.
                            if (now - lastProgressTime > 250) {
                                lastProgressTime = now
                                progressListener.onProgress(
                                    AppDownloadProgress.inProgress(
                                        progress,
                                        unknownProgress
                                    )
                                )
                            }
                        }
                    }
                    output.flush()
                }
        }

        try {

            // Opening as a JarFile fails on anything that is not a readable zip archive.
            JarFile(apkFile).close()
            withContext(Dispatchers.Main) {
                progressListener.onProgress(AppDownloadProgress.completed())
            }

        } catch (e: Exception) {

            val message = "Downloaded apk was not valid: ${apkFile.absolutePath}"
            Logger.error("DownloadUtils", message, e)
            apkFile.delete()

            throw IOException(message, e)

        }
    }

}
