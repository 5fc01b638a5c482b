package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.service.ApiError
import app.api.service.ResponseWrapper
import app.core.AppDownloadProgress
import app.data.DataSourceWrapper
import app.signin.data.Event
import app.project_list.ServiceErrorModel
import app.project_list.ServiceType
import dev.firebase.appdistribution.project_detail.ProjectDetailModel
import dev.firebase.appdistribution.project_detail.Release
import dev.firebase.appdistribution.project_detail.search.ReleaseSearchModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import app.coroutines.CoroutinesDispatcherProvider

/**
 * Holds the project detail screen's state as LiveData and combines details, installed-package
 * states and search results into one UI model; every LiveData write happens on the main
 * dispatcher.
 */
class ProjectDetailViewModel(
    val projectDetailRepository: ProjectDetailRepository,
    val packageInfoRepository: PackageInfoRepository,
    val dispatchProvider: CoroutinesDispatcherProvider,
    private val downloadChecker: ReleaseDownloadChecker,
    private val releaseSearchRepository: DataSourceWrapper
) : ViewModel() {

    /**
     * Assigned only inside uiModel, so refreshProjectDetailsResponse must not run before uiModel
     * has been called once, or the lateinit access throws.
     */
    private lateinit var projectDetailsResponse: MutableLiveData<ResponseWrapper<ProjectDetailModel>>
    /**
     * Kept so that a new search can cancel the previous one.
     */
    private var searchJob: Job? = null
    var releaseToBeInstalled: ReleaseUiModel? = null
    /**
     * Starts as an empty map but is replaced in uiModel; the lambdas there read its value, which
     * stays null until the replacement emits, so combineProjectDetails can get null install
     * states.
     */
    private var packageInstalledState: LiveData<Map<String, PackageInstallState>> = MutableLiveData(emptyMap())
    private var releaseSearchResponse: MutableLiveData<ResponseWrapper<ReleaseSearchModel>> = MutableLiveData()
    /**
     * Starts non-null and is only ever given non-null values, which the !! in
     * resetDownloadProgressIfComplete depends on.
     */
    private var releaseDownloadProgress: MutableLiveData<ReleaseDownloadProgress> = MutableLiveData(ReleaseDownloadProgress())
    private var releaseUninstalledEvent: MutableLiveData<Event<AppRelease>> = MutableLiveData()

    /**
     * Switches to the main dispatcher because LiveData.value may only be set there; the event
     * feeds the install-state mediator's second source.
     */
    fun releaseUninstalled(appRelease: AppRelease) {
        viewModelScope.launch(dispatchProvider.main) {
            releaseUninstalledEvent.value = Event(appRelease)
        }
    }

    /**
     * Writes into the same LiveData the mediators built by uiModel observe, so a reload recomputes
     * both install states and the UI model without building a new chain.
     */
    fun refreshProjectDetailsResponse(projectId: String) {
        viewModelScope.launch(dispatchProvider.io) {
            val response = projectDetailRepository.dataSource.loadProjectDetail(projectId)
            withContext(dispatchProvider.main) {
                projectDetailsResponse.value = response;
            }
        }
    }

    /**
     * Every call builds a fresh chain and rebinds projectDetailsResponse, so later refreshes reach
     * only the chain from the most recent call.
     */
    fun uiModel(projectId: String): LiveData<ProjectDetailsUiModel> {
        val projectDetailsLiveData = MutableLiveData<ResponseWrapper<ProjectDetailModel>>()
        viewModelScope.launch(dispatchProvider.io) {
            val response = projectDetailRepository.dataSource.loadProjectDetail(projectId)
            withContext(dispatchProvider.main) {
                projectDetailsLiveData.value = response
            }
        }
        // Assigned before the sources are added because the lambdas below read
        // projectDetailsResponse.value to fill in whichever inputs did not change.
        projectDetailsResponse = projectDetailsLiveData

        // Install states are recomputed from two triggers: a new details response and a
        // release-uninstalled event.
        val packageInstalledStateMediator: MediatorLiveData<Map<String, PackageInstallState>> =
            MediatorLiveData()
        packageInstalledStateMediator.addSource(
            projectDetailsResponse,
            ProjectDetailObserver(packageInstalledStateMediator, this)
        )
        packageInstalledStateMediator.addSource(
            releaseUninstalledEvent,
            ReleaseObserver(packageInstalledStateMediator, this)
        )

        // Drops repeated equal maps so an unchanged install state does not rebuild the UI model.
        packageInstalledState = Transformations.distinctUntilChanged(packageInstalledStateMediator)
        val projectDetailUiModelMediator = MediatorLiveData<ProjectDetailsUiModel>()
        // Each of the three lambdas takes its own input fresh from the emission and reads the
        // other two from their current cached values.
        val projectDetailSource = { response: ResponseWrapper<ProjectDetailModel> ->
            projectDetailUiModelMediator.value =
                combineProjectDetails(
                    response.data,
                    packageInstalledState.value,
                    downloadChecker,
                    releaseSearchResponse.value?.data,
                    releaseSearchResponse.value?.error,
                    response.error
                )
        }

        val packageInstallSource = { installStates: Map<String, PackageInstallState>? ->
            projectDetailUiModelMediator.value =
                combineProjectDetails(
                    projectDetailsResponse.value?.data,
                    installStates,
                    downloadChecker,
                    releaseSearchResponse.value?.data,
                    releaseSearchResponse.value?.error,
                    projectDetailsResponse.value?.error
                )
        }

        val releaseSearchSource = { response: ResponseWrapper<ReleaseSearchModel> ->
            projectDetailUiModelMediator.value =
                combineProjectDetails(
                    projectDetailsResponse.value?.data,
                    packageInstalledState.value,
                    downloadChecker,
                    response.data,
                    response.error,
                    projectDetailsResponse.value?.error
                )
        }

        // MediatorLiveData observes its sources only while it is itself observed, so nothing is
        // combined until the returned LiveData has an active observer.
        projectDetailUiModelMediator.addSource(projectDetailsResponse, projectDetailSource)
        projectDetailUiModelMediator.addSource(packageInstalledState, packageInstallSource)
        projectDetailUiModelMediator.addSource(releaseSearchResponse, releaseSearchSource)

        // Emissions equal to the previous model are suppressed.
        return Transformations.distinctUntilChanged(projectDetailUiModelMediator)
    }

    /**
     * Clears progress only once a download reports completion, so an in-flight download keeps its
     * progress.
     */
    fun resetDownloadProgressIfComplete() {
        viewModelScope.launch(dispatchProvider.io) {
            withContext(dispatchProvider.main) {
                val currentState: ReleaseDownloadProgress = this@ProjectDetailViewModel
                    .releaseDownloadProgress.value!!
                if (currentState.appDownloadProgress.isComplete) {
                    this@ProjectDetailViewModel.releaseDownloadProgress.value =
                        ReleaseDownloadProgress()
                }
            }
        }
    }

    fun search(projectId: String, searchQuery: String) {
        // Cancelling first keeps an older query's response from being written after a newer one
        // once the older job is cancelled before its main-thread step.
        searchJob?.cancel()
        // An empty query makes no request and posts an empty result with HTTP_OK directly.
        searchJob = if (searchQuery.isEmpty()) {
            viewModelScope.launch(dispatchProvider.main) {
                releaseSearchResponse.value = ResponseWrapper(ReleaseSearchModel.empty(), HttpURLConnection.HTTP_OK)
            }
        } else {
            viewModelScope.launch(dispatchProvider.io) {
                val response = releaseSearchRepository.dataSource.loadSearchResponse(projectId, searchQuery)
                withContext(dispatchProvider.main) {
                    releaseSearchResponse.value = response;
                }
            }
        }
    }

    /**
     * Replaces the whole progress value on the main dispatcher, so callers may report progress
     * from any thread.
     */
    fun updateAppDownloadProgress(progress: AppDownloadProgress, appRelease: AppRelease?) {
        viewModelScope.launch(dispatchProvider.main) {
            this@ProjectDetailViewModel.releaseDownloadProgress.value =
                ReleaseDownloadProgress(progress, appRelease);
        }
    }

    /**
     * Exposed as read-only LiveData so only this view model can change it.
     */
    fun releaseDownloadProgress(): LiveData<ReleaseDownloadProgress> = releaseDownloadProgress
}

/**
 * One UI model from the latest responses: the rows are the search results while a query is set,
 * else the latest release and the previous ones. A row is the latest when its external id is the
 * latest release's, installed when it is the id stored for the installed APK's hash, downloaded
 * when its APK is in the files directory. The installed release is looked up in the full list, so
 * the header keeps it during a search. A details error wins over a search error.
 */
fun combineProjectDetails(
    detail: ProjectDetailModel?,
    installStates: Map<String, PackageInstallState>?,
    downloadChecker: ReleaseDownloadChecker,
    search: ReleaseSearchModel?,
    searchError: ApiError?,
    detailError: ApiError?
): ProjectDetailsUiModel {
    val project = detail?.project
    val projectModel = project?.let { ProjectUiModel(it.name, it.iconUrl, it.id, it.bundleId) }
    // Null when there is no project, no bundle id or no map entry for it; in that case no row is
    // marked installed.
    val installedId = project?.bundleId?.let { installStates?.get(it) }?.installedReleaseExternalId
    val latestId = detail?.latestRelease?.externalId
    // Example: with latestId "r3" and installedId "r2", row r3 gets isLatest true and isInstalled
    // false, and row r2 gets isLatest false and isInstalled true.
    val toRow = { release: Release ->
        ReleaseUiModel(
            projectModel,
            release.externalId == latestId,
            installedId != null && release.externalId == installedId,
            projectModel != null && downloadChecker.isReleaseDownloaded(
                projectModel.bundleIdentifier, projectModel.projectId, release.externalId),
            release
        )
    }
    // The latest release comes first, then the previous ones; a missing latest release leaves just
    // the previous list, and no detail gives an empty list.
    val allRows = (listOfNotNull(detail?.latestRelease) + detail?.previousReleases.orEmpty()).map(toRow)
    val query = search?.query.orEmpty()
    // For example, query "beta" shows only the search releases, while an empty or missing query
    // shows allRows.
    val rows = if (query.isNotEmpty()) search?.releases.orEmpty().map(toRow) else allRows
    // If both errors are present, the elvis operator keeps the PROJECT_DETAIL one.
    val serviceError = detailError?.let { ServiceErrorModel(it, ServiceType.PROJECT_DETAIL) }
        ?: searchError?.let { ServiceErrorModel(it, ServiceType.SEARCH) }
    // The installed release is taken from allRows, not rows, and is null when no row matches
    // installedId.
    return ProjectDetailsUiModel(projectModel, rows, query, allRows.firstOrNull { it.isInstalled }, serviceError)
}
