/*
 * Caches every view of one release row at construction so the release binder can update them on
 * each bind without repeated findViewById calls. The constructor looks up twenty views, and each
 * lookup is checked, so a layout lacking any id throws right there instead of failing later on a
 * null field. Each cast also fixes the class the layout must use for that id; a view not of that
 * class makes the constructor throw ClassCastException.
 */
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

public final class ReleaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looked up from release_notes_full_icon and cast to AppCompatImageView, like the other image
     * fields: installedLabel, latestLabel, caretUp and caretDown.
     */
    public final AppCompatImageView releaseNotesFullIcon;
    /**
     * Cast only to TextView, so the downloading_label id may use any TextView class; distributedAt
     * and releaseNotesFull are cast the same loose way.
     */
    public final TextView downloadingLabel;
    /**
     * Declared as a View though looked up as a ConstraintLayout under release_row; the field name
     * and the id differ, so search for the id when changing the layout.
     */
    public final View rowLayout;
    public final AppCompatTextView installedLabelText;
    /**
     * The layout must supply an AppCompatButton, or a subclass, under open_button for this cast to
     * succeed.
     */
    public final AppCompatButton openButton;
    public final AppCompatTextView latestLabelText;
    public final AppCompatImageView caretUp;
    /**
     * download_button and downgrade_release are cast to ConstraintLayout, so both must stay
     * ConstraintLayout containers in the layout rather than plain buttons.
     */
    public final ConstraintLayout downloadButton;
    public final TextView releaseNotesFull;
    /**
     * Declared as TextView but cast to AppCompatTextView, so version_info must still be an
     * AppCompatTextView; releaseNotesShort is handled the same way.
     */
    public final TextView versionInfo;
    public final AppCompatImageView installedLabel;
    public final TextView releaseNotesShort;
    /**
     * Comes from app_download_spinner; downloadProgressBar and downloadProgressLabel likewise use
     * ids with an app_download prefix that the field names drop.
     */
    public final ProgressBar downloadSpinner;
    public final AppCompatTextView downloadProgressLabel;
    public final ConstraintLayout downgradeRelease;
    public final AppCompatImageView latestLabel;
    public final AppCompatImageView caretDown;
    public final ProgressBar downloadProgressBar;
    public final TextView distributedAt;
    /**
     * The only field without a cast, so labels_group_view may be any kind of view.
     */
    public final View labelsGroupView;

    /**
     * The view must contain all twenty ids; each lookup is independent of the others, so their
     * order carries no meaning.
     */
    public ReleaseViewHolder(View view) {
        super(view);
        if (view != null) {
            ConstraintLayout rowLayout = (ConstraintLayout) view.findViewById(ResourceIds.release_row);
            // The message string is used only if the lookup returned null.
            Intrinsics.checkExpressionValueIsNotNull(rowLayout, "itemView.release_row");
            this.rowLayout = rowLayout;
            ConstraintLayout downloadButton = (ConstraintLayout) view.findViewById(ResourceIds.download_button);
            Intrinsics.checkExpressionValueIsNotNull(downloadButton, "itemView.download_button");
            this.downloadButton = downloadButton;
            ConstraintLayout downgradeRelease = (ConstraintLayout) view.findViewById(ResourceIds.downgrade_release);
            Intrinsics.checkExpressionValueIsNotNull(downgradeRelease, "itemView.downgrade_release");
            this.downgradeRelease = downgradeRelease;
            AppCompatTextView versionInfo = (AppCompatTextView) view.findViewById(ResourceIds.version_info);
            Intrinsics.checkExpressionValueIsNotNull(versionInfo, "itemView.version_info");
            this.versionInfo = versionInfo;
            TextView distributedAt = (TextView) view.findViewById(ResourceIds.distributed_at);
            Intrinsics.checkExpressionValueIsNotNull(distributedAt, "itemView.distributed_at");
            this.distributedAt = distributedAt;
            AppCompatTextView releaseNotesShort = (AppCompatTextView) view.findViewById(ResourceIds.release_notes_short);
            Intrinsics.checkExpressionValueIsNotNull(releaseNotesShort, "itemView.release_notes_short");
            this.releaseNotesShort = releaseNotesShort;
            TextView releaseNotesFull = (TextView) view.findViewById(ResourceIds.release_notes_full);
            Intrinsics.checkExpressionValueIsNotNull(releaseNotesFull, "itemView.release_notes_full");
            this.releaseNotesFull = releaseNotesFull;
            AppCompatImageView releaseNotesFullIcon = (AppCompatImageView) view.findViewById(ResourceIds.release_notes_full_icon);
            Intrinsics.checkExpressionValueIsNotNull(releaseNotesFullIcon, "itemView.release_notes_full_icon");
            this.releaseNotesFullIcon = releaseNotesFullIcon;
            AppCompatButton openButton = (AppCompatButton) view.findViewById(ResourceIds.open_button);
            Intrinsics.checkExpressionValueIsNotNull(openButton, "itemView.open_button");
            this.openButton = openButton;
            AppCompatImageView caretDown = (AppCompatImageView) view.findViewById(ResourceIds.caret_down);
            Intrinsics.checkExpressionValueIsNotNull(caretDown, "itemView.caret_down");
            this.caretDown = caretDown;
            AppCompatImageView caretUp = (AppCompatImageView) view.findViewById(ResourceIds.caret_up);
            Intrinsics.checkExpressionValueIsNotNull(caretUp, "itemView.caret_up");
            this.caretUp = caretUp;
            TextView downloadingLabel = (TextView) view.findViewById(ResourceIds.downloading_label);
            Intrinsics.checkExpressionValueIsNotNull(downloadingLabel, "itemView.downloading_label");
            this.downloadingLabel = downloadingLabel;
            ProgressBar downloadSpinner = (ProgressBar) view.findViewById(ResourceIds.app_download_spinner);
            Intrinsics.checkExpressionValueIsNotNull(downloadSpinner, "itemView.app_download_spinner");
            this.downloadSpinner = downloadSpinner;
            ProgressBar downloadProgressBar = (ProgressBar) view.findViewById(ResourceIds.app_download_progress_bar);
            Intrinsics.checkExpressionValueIsNotNull(downloadProgressBar, "itemView.app_download_progress_bar");
            this.downloadProgressBar = downloadProgressBar;
            View labelsGroupView = view.findViewById(ResourceIds.labels_group_view);
            Intrinsics.checkExpressionValueIsNotNull(labelsGroupView, "itemView.labels_group_view");
            this.labelsGroupView = labelsGroupView;
            AppCompatImageView installedLabel = (AppCompatImageView) view.findViewById(ResourceIds.installed_label);
            Intrinsics.checkExpressionValueIsNotNull(installedLabel, "itemView.installed_label");
            this.installedLabel = installedLabel;
            AppCompatTextView installedLabelText = (AppCompatTextView) view.findViewById(ResourceIds.installed_label_text);
            Intrinsics.checkExpressionValueIsNotNull(installedLabelText, "itemView.installed_label_text");
            this.installedLabelText = installedLabelText;
            AppCompatImageView latestLabel = (AppCompatImageView) view.findViewById(ResourceIds.latest_label);
            Intrinsics.checkExpressionValueIsNotNull(latestLabel, "itemView.latest_label");
            this.latestLabel = latestLabel;
            AppCompatTextView latestLabelText = (AppCompatTextView) view.findViewById(ResourceIds.latest_label_text);
            Intrinsics.checkExpressionValueIsNotNull(latestLabelText, "itemView.latest_label_text");
            this.latestLabelText = latestLabelText;
            // Adding a view to the row means adding a field, a lookup like this one and the
            // matching id in the layout.
            AppCompatTextView downloadProgressLabel = (AppCompatTextView) view.findViewById(ResourceIds.app_download_progress_label);
            Intrinsics.checkExpressionValueIsNotNull(downloadProgressLabel, "itemView.app_download_progress_label");
            this.downloadProgressLabel = downloadProgressLabel;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "itemView");
        throw null;
    }
}
