package app.update.model;

import android.content.Context;

import app.download.AppDownloader;

import app.util.collections.i_2;

import h.p.y;
import h.p.z;

/**
 * Creates AppUpdateViewModel from the stored context and downloader; any other requested class is
 * rejected.
 */
public final class AppUpdateViewModelFactory implements z.a {
    public final Context appContext;
    public final AppDownloader downloadAppAction;

    public AppUpdateViewModelFactory(Context appContext, AppDownloader downloadAppAction) {
        if (appContext == null) {
            i_2.a("appContext");
            throw null;
        }
        if (downloadAppAction == null) {
            i_2.a("downloadAppAction");
            throw null;
        }
        this.appContext = appContext;
        this.downloadAppAction = downloadAppAction;
    }

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        if (modelClass == null) {
            i_2.a("modelClass");
            throw null;
        } else if (modelClass.isAssignableFrom(AppUpdateViewModel.class)) {
            return (T) new AppUpdateViewModel(this.appContext, this.downloadAppAction);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }
    }
}
