/*
 * Binds a list of projects to a RecyclerView with one fixed label row ahead of them, so each
 * adapter position is one more than the list index. Project rows show the name, bundle id, release
 * count and either a Glide-loaded icon or the name's first letter. A row click navigates to the
 * project detail screen carrying the project id. The adapter keeps the list it was given rather
 * than a copy.
 */
package app.project_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.core.ArgUtils;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.project_list.ProjectListFragment;
import dev.firebase.appdistribution.project_list.ProjectModel;

import java.util.List;

import kotlin.Pair;

/**
 * The project list: a label row (EmptyViewHolder, nothing to bind) and then one row per project.
 */
public final class ProjectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ProjectModel> projects;
    public final ProjectListFragment fragment;

    public ProjectListAdapter(List<ProjectModel> projects, ProjectListFragment fragment) {
        this.projects = projects;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // One extra for the label row: three projects give four items, and an empty list still
        // shows the label.
        return projects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the label at position 0; every later position is a project row of type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new EmptyViewHolder(inflater.inflate(R.layout.project_list_label, parent, false));
        }
        return new ProjectAppViewHolder(inflater.inflate(R.layout.project_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ProjectAppViewHolder)) {
            return;
        }
        ProjectAppViewHolder row = (ProjectAppViewHolder) holder;
        // Position 1 maps to index 0, because the label takes position 0.
        ProjectModel project = projects.get(position - 1);
        row.appName.setText(project.name);
        row.bundleId.setText(project.bundleId);
        // getQuantityString picks the plural form from releaseCount and also formats that count
        // into the text.
        row.releasesCount.setText(fragment.getResources().getQuantityString(
                R.plurals.release_count, project.releaseCount, project.releaseCount));
        // The first letter shows until an icon is loaded over it.
        row.firstLetter.setText(project.name == null || project.name.isEmpty() ? "" : project.name.substring(0, 1));
        // Holders are recycled, so both branches must set the icon; clear removes an image left
        // from an earlier project in this row.
        if (project.iconUrl != null && !project.iconUrl.isEmpty()) {
            row.firstLetter.setText("");
            Glide.with(fragment).load(project.iconUrl).into(row.appIcon);
        } else {
            Glide.with(fragment).clear(row.appIcon);
        }
        // The listener is replaced on each bind, so it always carries the project now shown in the
        // row.
        row.row.setOnClickListener(view -> NavHostFragment.findNavController(fragment).navigate(
                R.id.action_appListFragment_to_projectDetailFragment,
                BundleKt.bundleOf(new Pair<>(ArgUtils.getProjectId(), project.id))));
    }
}
