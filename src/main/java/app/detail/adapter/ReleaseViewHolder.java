package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;

/**
 * Holds every view of one release row, found once so rebinding a recycled row needs no lookups.
 */
public final class ReleaseViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView releaseNotesFullIcon;
    public final TextView downloadingLabel;
    /**
     * Kept as a View, like labelsGroupView, because only view-level calls are needed on it.
     */
    public final View rowLayout;
    public final AppCompatTextView installedLabelText;
    public final AppCompatButton openButton;
    public final AppCompatTextView latestLabelText;
    public final AppCompatImageView caretUp;
    public final ConstraintLayout downloadButton;
    public final TextView releaseNotesFull;
    /**
     * Declared as TextView although found as AppCompatTextView, because only the TextView API is
     * used.
     */
    public final TextView versionInfo;
    public final AppCompatImageView installedLabel;
    public final TextView releaseNotesShort;
    public final ProgressBar downloadSpinner;
    public final AppCompatTextView downloadProgressLabel;
    public final ConstraintLayout downgradeRelease;
    public final AppCompatImageView latestLabel;
    /**
     * The down and up carets form a pair for the collapsed and expanded notes.
     */
    public final AppCompatImageView caretDown;
    /**
     * The spinner and the progress bar are separate views, so both must be set on each bind to
     * avoid stale progress on recycled rows.
     */
    public final ProgressBar downloadProgressBar;
    public final TextView distributedAt;
    public final View labelsGroupView;

    /**
     * The inflated layout must carry every id below with a matching view type; a missing id or a
     * different class stops construction.
     */
    public ReleaseViewHolder(View view) {
        super(view);
        if (view != null) {
            // The lookups run in a fixed order, and each result is checked under its id name
            // before being stored.
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ResourceIds.release_row);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.release_row");
            this.rowLayout = constraintLayout;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(ResourceIds.download_button);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "itemView.download_button");
            this.downloadButton = constraintLayout2;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(ResourceIds.downgrade_release);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout3, "itemView.downgrade_release");
            this.downgradeRelease = constraintLayout3;
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ResourceIds.version_info);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.version_info");
            this.versionInfo = appCompatTextView;
            TextView textView = (TextView) view.findViewById(ResourceIds.distributed_at);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.distributed_at");
            this.distributedAt = textView;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(ResourceIds.release_notes_short);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "itemView.release_notes_short");
            this.releaseNotesShort = appCompatTextView2;
            TextView textView2 = (TextView) view.findViewById(ResourceIds.release_notes_full);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.release_notes_full");
            this.releaseNotesFull = textView2;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ResourceIds.release_notes_full_icon);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "itemView.release_notes_full_icon");
            this.releaseNotesFullIcon = appCompatImageView;
            AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(ResourceIds.open_button);
            Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "itemView.open_button");
            this.openButton = appCompatButton;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(ResourceIds.caret_down);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView2, "itemView.caret_down");
            this.caretDown = appCompatImageView2;
            AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(ResourceIds.caret_up);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView3, "itemView.caret_up");
            this.caretUp = appCompatImageView3;
            TextView textView3 = (TextView) view.findViewById(ResourceIds.downloading_label);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.downloading_label");
            this.downloadingLabel = textView3;
            ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.app_download_spinner);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.app_download_spinner");
            this.downloadSpinner = progressBar;
            ProgressBar progressBar2 = (ProgressBar) view.findViewById(ResourceIds.app_download_progress_bar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar2, "itemView.app_download_progress_bar");
            this.downloadProgressBar = progressBar2;
            // Looked up without a cast, so any view type is accepted for this id.
            View findViewById = view.findViewById(ResourceIds.labels_group_view);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.labels_group_view");
            this.labelsGroupView = findViewById;
            AppCompatImageView appCompatImageView4 = (AppCompatImageView) view.findViewById(ResourceIds.installed_label);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView4, "itemView.installed_label");
            this.installedLabel = appCompatImageView4;
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(ResourceIds.installed_label_text);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView3, "itemView.installed_label_text");
            this.installedLabelText = appCompatTextView3;
            AppCompatImageView appCompatImageView5 = (AppCompatImageView) view.findViewById(ResourceIds.latest_label);
            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView5, "itemView.latest_label");
            this.latestLabel = appCompatImageView5;
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(ResourceIds.latest_label_text);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView4, "itemView.latest_label_text");
            this.latestLabelText = appCompatTextView4;
            AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(ResourceIds.app_download_progress_label);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView5, "itemView.app_download_progress_label");
            this.downloadProgressLabel = appCompatTextView5;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
    }
}
