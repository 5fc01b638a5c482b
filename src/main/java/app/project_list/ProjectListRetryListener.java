/*
 * Handles a tap on the list retry button. It undoes the error state that ProjectListObserver
 * shows, turns the loading spinner back on, and asks the fragment's view model to refresh the
 * projects.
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

import app.core.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import dev.firebase.appdistribution.project_list.ProjectListFragment;

public final class ProjectListRetryListener implements View.OnClickListener {
    public final ProjectListFragment fragment;

    public ProjectListRetryListener(ProjectListFragment projectListFragment) {
        this.fragment = projectListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The three views hidden here are the same ones the observer reveals on a non-401 error.
        ImageView imageView = (AppCompatImageView) this.fragment.findViewById(ResourceIds.noAppsImage);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "noAppsImage");
        imageView.setVisibility(View.GONE);
        TextView textView = (AppCompatTextView) this.fragment.findViewById(ResourceIds.list_error);
        Intrinsics.checkExpressionValueIsNotNull(textView, "list_error");
        textView.setVisibility(View.GONE);
        Button button = (AppCompatButton) this.fragment.findViewById(ResourceIds.retry_list_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "retry_list_button");
        button.setVisibility(View.GONE);
        // The spinner is shown before the refresh call, and ProjectListObserver hides it on the
        // next item it receives, whatever that item holds.
        ProgressBar progressBar = (ProgressBar) this.fragment.findViewById(ResourceIds.progressListLoadingSpinner);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressListLoadingSpinner");
        progressBar.setVisibility(View.VISIBLE);
        this.fragment.getViewModel().refreshProjects();
    }
}
