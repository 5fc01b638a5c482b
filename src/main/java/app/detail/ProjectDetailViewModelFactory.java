/*
 * Factory that builds ProjectDetailViewModel instances from the five dependencies passed to its
 * constructor. Each create call returns a new view model that shares those same dependency
 * objects.
 */
package app.detail;

import app.data.DataSourceWrapper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.coroutines.CoroutinesDispatcherProvider;

public final class ProjectDetailViewModelFactory implements ViewModelProvider.Factory {
    public final ProjectDetailRepository projectDetailRepository;
    public final PackageInfoRepository packageInfoRepository;
    public final CoroutinesDispatcherProvider dispatchProvider;
    public final ReleaseDownloadChecker downloadChecker;
    public final DataSourceWrapper releaseSearchRepository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom lets through ProjectDetailViewModel and any of its supertypes, such as
        // ViewModel itself, so the unchecked cast to T holds; any other requested class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ProjectDetailViewModel.class)) {
            throw new IllegalArgumentException("ViewModel Not Found");
        } else {
            // Arguments are passed in the view model's constructor order, so any change to that
            // parameter list must be mirrored here.
            return (T) new ProjectDetailViewModel(this.projectDetailRepository, this.packageInfoRepository, this.dispatchProvider, this.downloadChecker, this.releaseSearchRepository);
        }
    }

    public ProjectDetailViewModelFactory(
            ProjectDetailRepository projectDetailRepository,
            PackageInfoRepository packageInfoRepository,
            CoroutinesDispatcherProvider dispatchProvider,
            ReleaseDownloadChecker downloadChecker,
            DataSourceWrapper releaseSearchRepository
    ) {

        this.projectDetailRepository = projectDetailRepository;
        this.packageInfoRepository = packageInfoRepository;
        this.dispatchProvider = dispatchProvider;
        this.downloadChecker = downloadChecker;
        this.releaseSearchRepository = releaseSearchRepository;
    }
}
