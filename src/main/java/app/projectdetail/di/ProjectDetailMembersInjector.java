/*
 * Fills a ProjectDetailFragment's dependency fields from the app component. injectMembers first
 * builds the project detail view model's inputs: a loader and repository over the API service, a
 * package info repository over the application and release preferences, a dispatcher provider, a
 * download checker, and a search data source over a second API service fetch. These go into a
 * ProjectDetailViewModelFactory that ProjectDetailViewModelProvider uses to reuse or create the
 * fragment's view model. The fragment then gets the view model, sign-in factory, analytics,
 * context holder and downloader, and each component result is null-checked first, so a null stops
 * injection partway.
 */
package app.projectdetail.di;

import app.core.AppComponent;
import app.core.DaggerAppComponent;
import app.detail.PackageInfoDataSource;
import app.detail.PackageInfoRepository;
import app.detail.ProjectDetailLoader;
import app.detail.ProjectDetailRepository;
import app.detail.ProjectDetailViewModel;
import app.detail.ProjectDetailViewModelFactory;
import app.detail.ReleaseDownloadChecker;
import app.download.AppContextHolder;
import app.download.AppDownloader;
import app.data.DataSourceWrapper;
import app.data.ReleaseSearchDataSource;
import app.api.service.ApiService;
import app.signin.data.SharedPreferencesHolder;
import app.signin.data.SignInViewModelFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

import dev.firebase.appdistribution.AppDistributionApplication;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

import dagger.internal.Preconditions;

import app.coroutines.CoroutinesDispatcherProvider;

public final class ProjectDetailMembersInjector implements ProjectDetailInjector {
    public final AppComponent appComponent;
    public final ProjectDetailFragment fragment;
    public final ProjectDetailViewModelProvider viewModelProvider;

    /**
     * No null checks here; each field is used only when injectMembers runs.
     */
    public ProjectDetailMembersInjector(ProjectDetailViewModelProvider projectDetailViewModelProvider, AppComponent appComponent, ProjectDetailFragment projectDetailFragment) {
        this.appComponent = appComponent;
        this.fragment = projectDetailFragment;
        this.viewModelProvider = projectDetailViewModelProvider;
    }

    public void injectMembers(Object instance) {
        // The cast throws if the argument is not a ProjectDetailFragment.
        ProjectDetailFragment projectDetailFragment = (ProjectDetailFragment) instance;
        ApiService apiService = ((DaggerAppComponent) this.appComponent).getApiService();
        // Dagger's check throws with the given message on null, before anything is built from the
        // service.
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
        // The view model is obtained for the fragment given to the constructor, while the fields
        // below are set on the instance argument.
        ProjectDetailFragment hostFragment = this.fragment;
        ProjectDetailLoader projectDetailLoader = new ProjectDetailLoader(apiService);
        ProjectDetailRepository projectDetailRepository = new ProjectDetailRepository(projectDetailLoader);
        AppDistributionApplication application = ((DaggerAppComponent) this.appComponent).application;
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        DaggerAppComponent component = (DaggerAppComponent) this.appComponent;
        // Release preferences come straight from the component's module with the stored
        // application, not through a component getter. The result is checked under both the
        // provider message and the component message.
        SharedPreferencesHolder releasePreferences = component.module.provideReleasePreferences(component.application);
        Preconditions.checkNotNull(releasePreferences, "Cannot return null from a non-@Nullable @Provides method");
        Preconditions.checkNotNull(releasePreferences, "Cannot return null from a non-@Nullable component method");
        PackageInfoDataSource packageInfoDataSource = new PackageInfoDataSource(application, releasePreferences);
        PackageInfoRepository packageInfoRepository = new PackageInfoRepository(packageInfoDataSource);
        // A fresh dispatcher provider is built on each injection.
        CoroutinesDispatcherProvider coroutinesDispatcherProvider = new CoroutinesDispatcherProvider();
        AppDistributionApplication application2 = ((DaggerAppComponent) this.appComponent).application;
        Preconditions.checkNotNull(application2, "Cannot return null from a non-@Nullable component method");
        ReleaseDownloadChecker releaseDownloadChecker = new ReleaseDownloadChecker(application2);
        // Search uses the same getApiService getter as the project detail loader.
        ApiService searchClient = ((DaggerAppComponent) this.appComponent).getApiService();
        Preconditions.checkNotNull(searchClient, "Cannot return null from a non-@Nullable component method");
        DataSourceWrapper dataSourceWrapper = new DataSourceWrapper(new ReleaseSearchDataSource(searchClient));
        // The factory and everything built above are used only when no view model is stored yet
        // for this fragment. Otherwise the stored one is returned and these objects are dropped.
        ProjectDetailViewModel viewModel = this.viewModelProvider.obtainViewModel(new ProjectDetailViewModelFactory(projectDetailRepository, packageInfoRepository, coroutinesDispatcherProvider, releaseDownloadChecker, dataSourceWrapper), hostFragment);
        Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        // The view model is set before the other fields, so it stays in place even if a later
        // check throws.
        projectDetailFragment.viewModel = viewModel;
        SignInViewModelFactory signInViewModelFactory = ((DaggerAppComponent) this.appComponent).createSignInViewModelFactory();
        Preconditions.checkNotNull(signInViewModelFactory, "Cannot return null from a non-@Nullable component method");
        projectDetailFragment.signInViewModelFactory = signInViewModelFactory;
        FirebaseAnalytics firebaseAnalytics = ((DaggerAppComponent) this.appComponent).provideAnalytics();
        Preconditions.checkNotNull(firebaseAnalytics, "Cannot return null from a non-@Nullable component method");
        projectDetailFragment.firebaseAnalytics = firebaseAnalytics;
        AppDistributionApplication application3 = ((DaggerAppComponent) this.appComponent).application;
        Preconditions.checkNotNull(application3, "Cannot return null from a non-@Nullable component method");
        // The context holder and the downloader each get a new instance wrapping the application,
        // read again from the component.
        projectDetailFragment.appContextHolder = new AppContextHolder(application3);
        AppDistributionApplication application4 = ((DaggerAppComponent) this.appComponent).application;
        Preconditions.checkNotNull(application4, "Cannot return null from a non-@Nullable component method");
        projectDetailFragment.appDownloader = new AppDownloader(application4);
    }
}
