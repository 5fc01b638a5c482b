/*
 * Creates AppUpdateViewModel instances for a ViewModelProvider from the app context and
 * AppDownloader given at construction. Both dependencies must be non-null, or the constructor
 * throws.
 */
package app.update.model;

import android.content.Context;

import app.download.AppDownloader;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AppUpdateViewModelFactory implements ViewModelProvider.Factory {
    public final Context appContext;
    public final AppDownloader downloadAppAction;

    public AppUpdateViewModelFactory(Context appContext, AppDownloader downloadAppAction) {
        if (appContext == null) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            throw null;
        }
        if (downloadAppAction == null) {
            Intrinsics.checkNotNullParameter(downloadAppAction, "downloadAppAction");
            throw null;
        }
        this.appContext = appContext;
        this.downloadAppAction = downloadAppAction;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            throw null;
        } else if (modelClass.isAssignableFrom(AppUpdateViewModel.class)) {
            return (T) new AppUpdateViewModel(this.appContext, this.downloadAppAction);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }
    }
}
