package app.detail;

import app.data.DataSourceWrapper;

import h.p.y;
import h.p.z;

/**
 * Builds ProjectDetailViewModel with the repositories and dispatch provider given at construction.
 */
public final class ProjectDetailViewModelFactory implements z.a {
    public final ProjectDetailRepository projectDetailRepository;
    public final PackageInfoRepository packageInfoRepository;
    public final r.a dispatchProvider;
    public final ReleaseDownloadChecker appInstallRepository;
    public final DataSourceWrapper releaseSearchRepository;

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        // isAssignableFrom accepts ProjectDetailViewModel or any supertype of it, which is what
        // makes the cast below hold.
        if (!modelClass.isAssignableFrom(ProjectDetailViewModel.class)) {
            throw new IllegalArgumentException("ViewModel Not Found");
        } else {
            // Every call returns a new view model; the repositories are shared between them.
            return (T) new ProjectDetailViewModel(this.projectDetailRepository, this.packageInfoRepository, this.dispatchProvider, this.appInstallRepository, this.releaseSearchRepository);
        }
    }

    public ProjectDetailViewModelFactory(
            ProjectDetailRepository projectDetailRepository,
            PackageInfoRepository packageInfoRepository,
            r.a dispatchProvider,
            ReleaseDownloadChecker appInstallRepository,
            DataSourceWrapper releaseSearchRepository
    ) {

        this.projectDetailRepository = projectDetailRepository;
        this.packageInfoRepository = packageInfoRepository;
        this.dispatchProvider = dispatchProvider;
        this.appInstallRepository = appInstallRepository;
        this.releaseSearchRepository = releaseSearchRepository;
    }
}
