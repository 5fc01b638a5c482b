/*
 * Decides whether a release APK already sits in the app's private files directory and opens as a
 * jar. The file name is built from the bundle id, project id and release id, so these three must
 * match the values used when the file was written.
 */
package app.detail;

import android.content.Context;

import app.core.Logger;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

public final class ReleaseDownloadChecker {

    public final Context appContext;

    public ReleaseDownloadChecker(Context appContext) {
        this.appContext = appContext;
    }

    public final boolean isReleaseDownloaded(
            String bundleId,
            String projectId,
            String releaseId
    ) {
        boolean downloaded = false;

        // For example bundle com.x, project p1 and release r2 give com.x_p1_r2.apk.
        String fileName = bundleId + "_" + projectId + "_" + releaseId + ".apk";
        File file = new File(this.appContext.getFilesDir(), fileName);

        if (file.exists()) {
            Logger.INSTANCE.debug("DownloadUtils",
                    "isAppReleaseDownloaded: " + releaseId + " APK already exists"
            );

            // A file that does not open as a jar is not a complete download.
            try {
                // The jar is opened only to check its structure and is closed straight away;
                // nothing is read from it, and a failing file is left on disk.
                new JarFile(file).close();
            } catch (IOException e) {
                return downloaded;
            }

            Logger.INSTANCE.debug("DownloadUtils",
                    "isAppReleaseDownloaded: " + releaseId + " release already downloaded"
            );

            downloaded = true;
        } else {
            Logger.INSTANCE.debug("DownloadUtils",
                    "isAppReleaseDownloaded: " + releaseId + " APK does not exist"
            );
        }

        return downloaded;
    }
}
