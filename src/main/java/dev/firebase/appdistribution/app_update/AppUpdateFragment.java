/*
 * Runs the self-update screen for this app. In onAttach it builds the update view model and
 * analytics from the application's component, and it registers a back callback that swallows back
 * presses. In onViewCreated it watches the download service's shared progress and passes on only
 * progress whose release project id matches this app's google_app_id. It then draws the view
 * model's UI model into the progress bar, the text and the install button. onAttach must run
 * before onViewCreated, which reads viewModel and firebaseAnalytics, and views are found through
 * an id cache that is emptied when the view is destroyed.
 */
package dev.firebase.appdistribution.app_update;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppComponent;
import dev.firebase.appdistribution.AppDistributionApplication;
import app.core.DaggerAppComponent;
import dev.firebase.appdistribution.app_distribution_service.AppDownloadService;
import app.update.ui.AppUpdateViewModelProvider;
import app.detail.AppRelease;
import app.detail.ReleaseDownloadProgress;
import app.download.AppDownloader;
import app.update.model.AppUpdateUiModel;
import app.update.model.AppUpdateViewModel;
import app.update.model.AppUpdateViewModelFactory;

import dagger.internal.Preconditions;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateFragment extends Fragment {
    /**
     * Maps a boxed view id to the View found under the current root view. It is created on first
     * lookup and cleared in onDestroyView so that views from an old hierarchy are never returned.
     */
    public HashMap findViewCache;
    public FirebaseAnalytics firebaseAnalytics;
    // Only download progress of this app's own release is shown on the update screen.
    public final Observer<ReleaseDownloadProgress> downloadProgressObserver = new Observer<ReleaseDownloadProgress>() {
        @Override
        public void onChanged(ReleaseDownloadProgress progress) {
            AppRelease release = progress.appRelease;
            // A progress with no release compares null against the resource string and is dropped.
            if (Intrinsics.areEqual(release != null ? release.projectId : null,
                    AppUpdateFragment.this.getResources().getString(dev.firebase.appdistribution.R.string.google_app_id))) {
                // Raw progress goes to the view model, which turns it into the UI model observed
                // in onViewCreated.
                AppUpdateFragment.this.getViewModel().updateUiModel(progress.appDownloadProgress);
            }
        }
    };
    public AppUpdateViewModel viewModel;

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up views of the fragment's root view once and caches them by id.
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // A null entry counts as a miss, so an id that was not found before is searched again on
        // each call.
        View view = (View) this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // With no root view, as before onCreateView or after the view is gone, null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = AppDistributionApplication.fromFragment(this);
        // The screen cannot be wired without the application's component, so a null one fails at
        // once.
        if (component == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(component, AppComponent.class);
        Preconditions.checkBuilderRequirement(this, AppUpdateFragment.class);
        AppUpdateViewModelProvider viewModelProvider = new AppUpdateViewModelProvider();
        // The cast expects the Dagger-generated component, whose application field and
        // provideAnalytics are read directly.
        DaggerAppComponent appComponent = (DaggerAppComponent) component;
        AppDistributionApplication application = appComponent.application;
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        // The downloader and the view model factory share the same application instance.
        AppDownloader downloader = new AppDownloader(application);
        // The factory holds the application and the downloader, and the view model is obtained
        // with this fragment passed as the owner.
        AppUpdateViewModel appUpdateViewModel = viewModelProvider.obtainViewModel(
                new AppUpdateViewModelFactory(application, downloader), this);
        Preconditions.checkNotNull(appUpdateViewModel, "Cannot return null from a non-@Nullable @Provides method");
        this.viewModel = appUpdateViewModel;
        FirebaseAnalytics analytics = appComponent.provideAnalytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        this.firebaseAnalytics = analytics;
        // The screen name "app_update" is logged against the host activity on every attach.
        this.firebaseAnalytics.setCurrentScreen(requireActivity(), "app_update", null);
        // Registered with this fragment as the lifecycle owner, so back is consumed only while the
        // fragment is at least started, and the callback is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached Views belong to the destroyed hierarchy, so they are dropped and the next view is
        // looked up fresh.
        clearFindViewByIdCache();
    }

    /**
     * Each resume resets the idle look, for example after returning from the
     * installer, until the next state update arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        Button button = (Button) findCachedViewById(dev.firebase.appdistribution.R.id.update_install_button);
        button.setEnabled(true);
        ProgressBar progressBar = (ProgressBar) findCachedViewById(dev.firebase.appdistribution.R.id.update_progress_bar);
        progressBar.setVisibility(View.GONE);
        TextView textView = (TextView) findCachedViewById(dev.firebase.appdistribution.R.id.progress_text);
        textView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(dev.firebase.appdistribution.R.layout.fragment_app_update, container, false);
        ProgressBar progressBar = (ProgressBar) view.findViewById(dev.firebase.appdistribution.R.id.update_progress_bar);
        // Progress values are on a 0 to 100 scale, so a progressValue of 50 fills half the bar.
        progressBar.setMax(100);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This observer uses the fragment as its owner, while the UI model below uses the view's
        // lifecycle owner.
        AppDownloadService.Companion.getDownloadProgress().observe(this, this.downloadProgressObserver);
        this.viewModel.getUiModel().observe(getViewLifecycleOwner(), new Observer<AppUpdateUiModel>() {
            @Override
            public void onChanged(AppUpdateUiModel state) {
                ProgressBar progressBar = (ProgressBar) AppUpdateFragment.this.findCachedViewById(dev.firebase.appdistribution.R.id.update_progress_bar);
                progressBar.setIndeterminate(state.isIndeterminate);
                TextView textView = (TextView) AppUpdateFragment.this.findCachedViewById(dev.firebase.appdistribution.R.id.progress_text);
                textView.setText(state.progressMessage);
                Button button = (Button) AppUpdateFragment.this.findCachedViewById(dev.firebase.appdistribution.R.id.update_install_button);
                button.setEnabled(state.installButtonEnabled);
                progressBar.setProgress(state.progressValue);
                // The text and the bar share one visibility from the UI model, so they show and
                // hide together.
                textView.setVisibility(state.getProgressUiVisibility());
                progressBar.setVisibility(state.getProgressUiVisibility());
            }
        });
        // Logged each time a view is created, not once per fragment.
        this.firebaseAnalytics.logEvent("SelfUpdate_Shown", null);
        ((Button) findCachedViewById(dev.firebase.appdistribution.R.id.update_install_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Bundle arguments = AppUpdateFragment.this.getArguments();
                String downloadUrl = arguments.getString("download_url");
                String bundleId = arguments.getString("bundle_id");
                // If either argument key is missing, the click does nothing.
                if (downloadUrl != null && bundleId != null) {
                    AppUpdateFragment.this.getViewModel().downloadAppUpdate(downloadUrl, bundleId, AppUpdateFragment.this.getFirebaseAnalytics());
                }
            }
        });
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return this.firebaseAnalytics;
    }

    public final AppUpdateViewModel getViewModel() {
        return this.viewModel;
    }
}
