package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CrashLogger;
import app.detail.ProjectDetailsUiModel;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment.SearchListenerImpl;

public final class ProjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DetailCallback callback;
    public final ReleaseDataBinder releaseBinder;
    public ProjectDetailsUiModel projectDetailsUiModel;
    public final AppHeaderBinder appHeaderBinder;
    public ProjectDetailFragment fragment;
    public SearchListener searchListener;
    public final SearchBinder searchBinder;

    // Release rows plus the single header row and the single search row
    @Override
    public int getItemCount() {
        // For example, 3 releases give 5 rows.
        int size = this.releaseBinder.itemCount() + this.appHeaderBinder.getItemCount() + this.searchBinder.getItemCount() + 0;
        return size;
    }

    /**
     * The fragment is stored before the binders are built, since the binders read it through this
     * adapter when binding.
     */
    public ProjectDetailAdapter(ProjectDetailsUiModel projectDetailsUiModel2, ProjectDetailFragment projectDetailFragment) {
        if (projectDetailsUiModel2 == null) {
            Intrinsics.checkNotNullParameter(null, "projectDetailsUiModel");
            throw null;
        } else if (projectDetailFragment != null) {
            this.projectDetailsUiModel = projectDetailsUiModel2;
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
    public void onBindViewHolder(RecyclerView.ViewHolder c0Var, int i) {
        if (c0Var != null) {
            int i2 = c0Var.getItemViewType();
            // Header and search rows get their fixed positions; release rows get an index into the
            // releases, e.g. adapter position 5 becomes release 3.
            getBinder(i2).bind(c0Var, i2 != 0 ? i2 != 1 ? i - 2 : 1 : 0);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    public final void submitQuery(String str) {
        try {
            if (str == null) {
                Intrinsics.checkNotNullParameter(null, "query");
                throw null;
            }
            // A non-empty query clears the release model, while an empty one only resets which
            // releases are expanded.
            if (str.length() > 0) {
                this.releaseBinder.clearProjectDetailsModel();
            } else {
                this.releaseBinder.resetReleaseExpansionState();
            }
            SearchListener searchListener2 = this.searchListener;
            if (searchListener2 != null) {
                SearchListenerImpl projectDetailFragment$SearchListenerImpl = (SearchListenerImpl) searchListener2;
                // Analytics sees only non-empty searches, so clearing the box is not logged.
                if (str.length() > 0) {
                    projectDetailFragment$SearchListenerImpl.fragment.getFirebaseAnalytics().logEvent("Release_Search_Action", null);
                }
                // The first reserved query logs and then throws, so searchReleases and the change
                // notification are skipped for it.
                if (str.hashCode() == 1466017132 && str.equals("nautmcrash")) {
                    CrashLogger.INSTANCE.log("Test log message for NAUTM");
                    throw new Exception("Fake crash to test crashlytics in NAUTM");
                }
                if (Intrinsics.areEqual(str, "nautmcrashlog")) {
                    CrashLogger.INSTANCE.logException(new Exception("Test exception log for NAUTM"));
                }
                projectDetailFragment$SearchListenerImpl.fragment.getViewModel().search(projectDetailFragment$SearchListenerImpl.fragment.getProjectId(), str);
            }
            // Tells the registered observers that the whole data set changed
            notifyDataSetChanged();
        } catch (Throwable thrown) {
            // This lets the checked exception above leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            return getBinder(i).createViewHolder(viewGroup);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the header, 1 the search box, everything after a release row; getBinder
        // maps these types back to binders.
        if (i == 0) {
            return 0;
        }
        return i != 1 ? 2 : 1;
    }

    public final DataBinder getBinder(int i) {
        AppHeaderBinder dataBinder = this.appHeaderBinder;
        if (i == dataBinder.getPrefixCount()) {
            return dataBinder;
        }
        SearchBinder dataBinder2 = this.searchBinder;
        return i == dataBinder2.getPrefixCount() ? dataBinder2 : this.releaseBinder;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
