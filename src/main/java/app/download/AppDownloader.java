/*
 * Starts release downloads by sending an intent to AppDownloadService through the stored Context,
 * which the project detail injector supplies as the application.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import app.detail.AppRelease;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.app_distribution_service.AppDownloadService;

public final class AppDownloader {
    public final Context context;

    public AppDownloader(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "appContext");
            throw null;
        }
        this.context = context;
    }

    /**
     * Builds an explicit intent with action START_DOWNLOAD and the release's bundle as extras, and
     * hands it to the service. Nothing is returned, and a null release throws before any intent is
     * made.
     */
    public final void startDownload(AppRelease appRelease) {
        if (appRelease == null) {
            Intrinsics.checkNotNullParameter(appRelease, "appRelease");
            throw null;
        }
        Intent intent = new Intent(this.context, AppDownloadService.class);
        intent.setAction("START_DOWNLOAD");
        intent.putExtras(appRelease.toBundle());
        this.context.startService(intent);
    }
}
