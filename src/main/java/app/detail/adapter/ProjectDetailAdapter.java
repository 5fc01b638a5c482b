/*
 * Drives the project detail RecyclerView by splitting rows among three binders: position 0 is the
 * app header, position 1 the search box, and each later position a release row. getItemViewType
 * maps a position to a view type, getBinder maps the type to a binder, and the create and bind
 * callbacks delegate to it. submitQuery, called from the search row, updates the release binder,
 * forwards the query through the search listener and redraws the list.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CrashLogger;
import app.detail.ProjectDetailsUiModel;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment.SearchListenerImpl;

public final class ProjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside after construction; the search row's handlers check it for null and call it
     * only when present.
     */
    public DetailCallback callback;
    public final ReleaseDataBinder releaseBinder;
    public ProjectDetailsUiModel projectDetailsUiModel;
    public final AppHeaderBinder appHeaderBinder;
    public ProjectDetailFragment fragment;
    /**
     * When null, submitQuery still updates the release binder and refreshes the list but sends no
     * search.
     */
    public SearchListener searchListener;
    public final SearchBinder searchBinder;

    // Release rows plus the single header row and the single search row
    @Override
    public int getItemCount() {
        return this.releaseBinder.itemCount() + this.appHeaderBinder.getItemCount() + this.searchBinder.getItemCount();
    }

    public ProjectDetailAdapter(ProjectDetailsUiModel projectDetailsUiModel, ProjectDetailFragment projectDetailFragment) {
        if (projectDetailsUiModel == null) {
            Intrinsics.checkNotNullParameter(null, "projectDetailsUiModel");
            throw null;
        } else if (projectDetailFragment != null) {
            this.projectDetailsUiModel = projectDetailsUiModel;
            this.fragment = projectDetailFragment;
            this.appHeaderBinder = new AppHeaderBinder(this);
            this.searchBinder = new SearchBinder(this);
            this.releaseBinder = new ReleaseDataBinder(this);
        } else {
            Intrinsics.checkNotNullParameter(null, "fragment");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            int viewType = holder.getItemViewType();
            // Header and search receive 0 and 1; release rows get the position minus the two fixed
            // rows, e.g. position 5 becomes release index 3.
            getBinder(viewType).bind(holder, viewType != 0 ? viewType != 1 ? position - 2 : 1 : 0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    public final void submitQuery(String query) {
        try {
            if (query == null) {
                Intrinsics.checkNotNullParameter(null, "query");
                throw null;
            }
            if (query.length() > 0) {
                this.releaseBinder.clearProjectDetailsModel();
            } else {
                this.releaseBinder.resetReleaseExpansionState();
            }
            SearchListener listener = this.searchListener;
            if (listener != null) {
                // Only ProjectDetailFragment.SearchListenerImpl is accepted; any other listener
                // type fails this cast.
                SearchListenerImpl searchListenerImpl = (SearchListenerImpl) listener;
                if (query.length() > 0) {
                    searchListenerImpl.fragment.getFirebaseAnalytics().logEvent("Release_Search_Action", null);
                }
                // Two literal queries are reserved: this one logs a message and throws, ending
                // submitQuery before the search and the list refresh; the next one records a
                // logged exception and lets the search go on.
                if (query.hashCode() == 1466017132 && query.equals("nautmcrash")) {
                    CrashLogger.log("Test log message for NAUTM");
                    throw new Exception("Fake crash to test crashlytics in NAUTM");
                }
                if (Intrinsics.areEqual(query, "nautmcrashlog")) {
                    CrashLogger.logException(new Exception("Test exception log for NAUTM"));
                }
                searchListenerImpl.fragment.getViewModel().search(searchListenerImpl.fragment.getProjectId(), query);
            }
            // Tells the registered observers that the whole data set changed
            notifyDataSetChanged();
        } catch (Throwable thrown) {
            // Every throwable, the checked exception above included, leaves unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            return getBinder(viewType).createViewHolder(parent);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Position 1 is the search row; every position from 2 on is type 2, which getBinder hands
        // to the release binder.
        return position != 1 ? 2 : 1;
    }

    public final DataBinder getBinder(int viewType) {
        if (viewType == this.appHeaderBinder.getViewType()) {
            return this.appHeaderBinder;
        }
        return viewType == this.searchBinder.getViewType() ? this.searchBinder : this.releaseBinder;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
