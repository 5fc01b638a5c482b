package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;

/**
 * All child views are looked up once here so each bind only sets their content.
 */
public final class AppHeaderViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView appImage;
    public final AppCompatTextView appName;
    public final AppCompatTextView bundleId;
    /**
     * Held as a plain View because the binder only toggles its visibility.
     */
    public final View headerLayout;
    public final AppCompatTextView firstLetter;
    public final AppCompatTextView installedVersionInfo;

    public AppHeaderViewHolder(View view) {
        super(view);
        // The layout must contain every one of these ids with the cast type, or construction
        // fails.
        if (view != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ResourceIds.project_detail_header);
            // Each lookup is handed to the same check with its id name as the message.
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.project_detail_header");
            this.headerLayout = constraintLayout;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ResourceIds.app_image);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "itemView.app_image");
            this.appImage = appCompatImageView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ResourceIds.app_name);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.app_name");
            this.appName = appCompatTextView;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(ResourceIds.bundle_id);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "itemView.bundle_id");
            this.bundleId = appCompatTextView2;
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(ResourceIds.first_letter);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView3, "itemView.first_letter");
            this.firstLetter = appCompatTextView3;
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(ResourceIds.installed_version_info);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView4, "itemView.installed_version_info");
            this.installedVersionInfo = appCompatTextView4;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
    }
}
