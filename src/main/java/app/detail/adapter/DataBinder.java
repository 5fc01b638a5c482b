/*
 * Base for the per-row-type binders of ProjectDetailAdapter: each subclass creates its own view
 * holder and fills it, and all share the adapter reference so they can reach its fragment and
 * callbacks.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBinder {
    public final ProjectDetailAdapter adapter;

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

    public abstract void bind(RecyclerView.ViewHolder holder, int position);

    public DataBinder(ProjectDetailAdapter projectDetailAdapter) {
        if (projectDetailAdapter != null) {
            this.adapter = projectDetailAdapter;
        } else {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }

    public final View inflate(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // Passing the parent supplies layout parameters, while attachToRoot false leaves
            // adding the view to the RecyclerView itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater\n         \u2026te(resource, this, false)");
            return inflate;
        }
        Intrinsics.checkNotNullParameter(null, "$this$viewOf");
        throw null;
    }
}
