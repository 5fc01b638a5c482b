/*
 * Reacts to each ProjectListItem emitted for the project list fragment by updating its views.
 * After hiding the loading spinner it takes one of three paths. An unauthorized error either signs
 * the user out or tries a silent sign-in, depending on whether the token was already refreshed.
 * Any other error is logged and reveals the error image, text and retry button that
 * ProjectListRetryListener later hides. Success installs a new adapter and, for an empty list,
 * swaps the list for the no-apps image and text.
 */
package app.project_list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CrashLogger;
import app.core.Logger;
import app.core.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.project_list.ProjectListFragment;

import androidx.lifecycle.Observer;

public final class ProjectListObserver implements Observer<ProjectListItem> {
    /**
     * Every view is looked up through this fragment on each change, so its layout must be in place
     * when data arrives.
     */
    public final ProjectListFragment fragment;

    public ProjectListObserver(ProjectListFragment projectListFragment) {
        this.fragment = projectListFragment;
    }

    @Override
    public void onChanged(ProjectListItem projectListItem) {
        ProgressBar progressBar = (ProgressBar) this.fragment.findViewById(ResourceIds.progressListLoadingSpinner);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressListLoadingSpinner");
        // The spinner is hidden on every path.
        progressBar.setVisibility(View.GONE);
        ServiceErrorModel serviceErrorModel = projectListItem.projectListError;
        // A non-null error means no adapter is set, on either error path.
        if (serviceErrorModel != null) {
            if (serviceErrorModel.serviceError.isUnauthorized) {
                // A 401 with tokenRefreshed set leads to sign-out; a silent sign-in is tried only
                // when the flag is unset.
                if (this.fragment.tokenRefreshed) {
                    ProjectListFragment.signOutUserAndNavigateToSignIn(this.fragment, true, true);
                } else {
                    Logger.INSTANCE.error("ProjectListFragment", "Project list service returned a 401. Trying silent sign in");
                    this.fragment.getSignInViewModel().trySilentSignIn();
                }
            } else {
                // The root cause goes both to the crash logger and to the local log, after an
                // analytics event sent with no parameters.
                this.fragment.getFirebaseAnalytics().logEvent("ProjectList_Error", null);
                CrashLogger.logException(projectListItem.projectListError.serviceError.rootCause);
                Logger.INSTANCE.error("ProjectListFragment", "Error fetching list of apps", projectListItem.projectListError.serviceError.rootCause);
                ImageView imageView = (AppCompatImageView) this.fragment.findViewById(ResourceIds.noAppsImage);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "noAppsImage");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = (AppCompatTextView) this.fragment.findViewById(ResourceIds.list_error);
                Intrinsics.checkExpressionValueIsNotNull(textView, "list_error");
                textView.setVisibility(View.VISIBLE);
                Button button = (AppCompatButton) this.fragment.findViewById(ResourceIds.retry_list_button);
                Intrinsics.checkExpressionValueIsNotNull(button, "retry_list_button");
                button.setVisibility(View.VISIBLE);
            }
        } else {
            // For an empty list the recycler is hidden. A non-empty list leaves visibility as it
            // is, so nothing here shows the recycler again.
            if (projectListItem.getProjects().isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) this.fragment.findViewById(ResourceIds.appListRecyclerView);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "appListRecyclerView");
                recyclerView.setVisibility(View.GONE);
                ImageView imageView = (AppCompatImageView) this.fragment.findViewById(ResourceIds.noAppsImage);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "noAppsImage");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = (TextView) this.fragment.findViewById(ResourceIds.noAppsText);
                Intrinsics.checkExpressionValueIsNotNull(textView, "noAppsText");
                textView.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) this.fragment.findViewById(ResourceIds.appListRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "appListRecyclerView");
            // The adapter is replaced on every success, the empty case included, and is built from
            // the list and the fragment.
            recyclerView.setAdapter(new ProjectListAdapter(projectListItem.getProjects(), this.fragment));
        }
    }
}
