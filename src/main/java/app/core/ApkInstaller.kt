/*
 * Maps a file name to a file in the app's internal files directory, and wraps such a file in an
 * ACTION_INSTALL_PACKAGE intent. The form of the URI depends on the API level.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/** Finds a downloaded APK in the files folder and builds the system installer's intent for it. */
object ApkInstaller {

    /**
     * The File is built even when nothing exists at that path.
     */
    fun locateApk(context: Context, fileName: String): File = File(context.filesDir, fileName)

    /** The installer reports back through onActivityResult (EXTRA_RETURN_RESULT). */
    fun createInstallIntent(context: Context, apk: File, isSelfUpdate: Boolean): Intent {
        // From API 24 the private file is shared through the manifest's FileProvider; below, the
        // world-readable file (see DownloadToDisk) is given as a file URI.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared in the manifest, and the file must lie
            // under one of that provider's paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(context, "dev.firebase.appdistribution.fileprovider", apk)
        } else {
            Uri.fromFile(apk)
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI without the app's
        // own storage access.
        return Intent(Intent.ACTION_INSTALL_PACKAGE)
            .setData(uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_RETURN_RESULT, true)
    }
}
