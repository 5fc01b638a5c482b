/*
 * Looks up the six views of the app header layout once, when the holder is created, so
 * AppHeaderBinder can fill them on every bind without searching the view tree again. Every lookup
 * is checked: an id missing from the inflated layout throws in the constructor instead of leaving
 * a null field, and each cast requires the layout's view to be of that class.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;

public final class AppHeaderViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView appImage;
    public final AppCompatTextView appName;
    public final AppCompatTextView bundleId;
    /**
     * Declared as a plain View though the constructor finds a ConstraintLayout; AppHeaderBinder
     * only changes its visibility.
     */
    public final View headerLayout;
    /**
     * Holds the first-letter placeholder, which AppHeaderBinder blanks when an icon URL is
     * present.
     */
    public final AppCompatTextView firstLetter;
    public final AppCompatTextView installedVersionInfo;

    public AppHeaderViewHolder(View view) {
        super(view);
        if (view != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ResourceIds.project_detail_header);
            // The string is only the message used if the lookup returned null.
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.project_detail_header");
            this.headerLayout = constraintLayout;
            AppCompatImageView appImage = (AppCompatImageView) view.findViewById(ResourceIds.app_image);
            Intrinsics.checkExpressionValueIsNotNull(appImage, "itemView.app_image");
            this.appImage = appImage;
            AppCompatTextView appName = (AppCompatTextView) view.findViewById(ResourceIds.app_name);
            Intrinsics.checkExpressionValueIsNotNull(appName, "itemView.app_name");
            this.appName = appName;
            AppCompatTextView bundleId = (AppCompatTextView) view.findViewById(ResourceIds.bundle_id);
            Intrinsics.checkExpressionValueIsNotNull(bundleId, "itemView.bundle_id");
            this.bundleId = bundleId;
            AppCompatTextView firstLetter = (AppCompatTextView) view.findViewById(ResourceIds.first_letter);
            Intrinsics.checkExpressionValueIsNotNull(firstLetter, "itemView.first_letter");
            this.firstLetter = firstLetter;
            AppCompatTextView installedVersionInfo = (AppCompatTextView) view.findViewById(ResourceIds.installed_version_info);
            Intrinsics.checkExpressionValueIsNotNull(installedVersionInfo, "itemView.installed_version_info");
            this.installedVersionInfo = installedVersionInfo;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
    }
}
