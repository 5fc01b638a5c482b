/*
 * Holds the widgets of one app row in the project list, looked up once by id from the row view.
 */
package app.project_list;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectAppViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView appName;
    public final AppCompatTextView bundleId;
    public final AppCompatImageView appIcon;
    public final AppCompatTextView releasesCount;
    public final ConstraintLayout row;
    public final AppCompatTextView firstLetter;

    public ProjectAppViewHolder(View view) {
        super(view);
        // Unlike the search holder, these lookups are not checked: any id missing from the layout
        // leaves its field null, and the error shows only when a caller touches that field.
        if (view != null) {
            this.appName = (AppCompatTextView) view.findViewById(ResourceIds.app_name);
            this.bundleId = (AppCompatTextView) view.findViewById(ResourceIds.bundle_id);
            this.appIcon = (AppCompatImageView) view.findViewById(ResourceIds.app_icon);
            this.releasesCount = (AppCompatTextView) view.findViewById(ResourceIds.releases_count);
            this.row = (ConstraintLayout) view.findViewById(ResourceIds.row);
            this.firstLetter = (AppCompatTextView) view.findViewById(ResourceIds.app_first_letter);
            return;
        }
        // A null row view reaches this line after the superclass call and makes the Kotlin check
        // throw, naming itemView.
        Intrinsics.checkNotNullParameter(view, "itemView");
        throw null;
    }
}
