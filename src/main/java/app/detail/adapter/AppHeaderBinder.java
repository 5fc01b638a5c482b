/*
 * Fills the one header row of the project detail list: app name, bundle identifier, a first-letter
 * placeholder or a loaded icon, and a line about the installed release. ProjectDetailAdapter maps
 * view type 0 to this binder, calls createViewHolder to inflate the header, then bind to fill it.
 * bind reads this binder's own projectDetailsUiModel, not the adapter's, so that field must be
 * assigned before the row shows data.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.detail.ProjectDetailsUiModel;
import app.detail.ReleaseUiModel;

import dev.firebase.appdistribution.R;

public final class AppHeaderBinder extends DataBinder {
    /**
     * Stays null until assigned from outside this class; while it or its projectModel is null,
     * bind returns and the header stays as inflated.
     */
    public ProjectDetailsUiModel projectDetailsUiModel;

    public int getItemCount() {
        return 1;
    }

    public int getViewType() {
        return 0;
    }

    public AppHeaderBinder(ProjectDetailAdapter projectDetailAdapter) {
        super(projectDetailAdapter);
        if (projectDetailAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        String firstLetter;
        if (holder != null) {
            ProjectDetailsUiModel uiModel = this.projectDetailsUiModel;
            if (uiModel != null) {
                if (uiModel.projectModel == null) {
                    return;
                }
                // The adapter pairs view type 0 with this binder for both creating and binding, so
                // the holder here is always one this binder created.
                AppHeaderViewHolder appHeaderViewHolder = (AppHeaderViewHolder) holder;
                appHeaderViewHolder.headerLayout.setVisibility(View.VISIBLE);
                appHeaderViewHolder.appName.setText(uiModel.projectModel.appName);
                appHeaderViewHolder.bundleId.setText(uiModel.projectModel.bundleIdentifier);
                String appName = uiModel.projectModel.appName;
                if (appName != null) {
                    // The first character becomes the placeholder, e.g. "Maps" gives "M"; a null
                    // name leaves it empty, and a non-null name must have at least one character
                    // or substring throws.
                    firstLetter = appName.substring(0, 1);
                    Intrinsics.checkExpressionValueIsNotNull(firstLetter, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                } else {
                    firstLetter = null;
                }
                appHeaderViewHolder.firstLetter.setText(firstLetter);
                String rawIconUrl = uiModel.projectModel.iconUrl;
                String iconUrl = (rawIconUrl != null && rawIconUrl.length() != 0) ? rawIconUrl : null;
                if (iconUrl != null) {
                    appHeaderViewHolder.firstLetter.setText("");
                    // The letter is blanked whenever an icon is loaded; Glide.with(fragment) ties
                    // the request to that fragment's lifecycle.
                    Glide.with(this.adapter.fragment).load(iconUrl).into(appHeaderViewHolder.appImage);
                }
                ReleaseUiModel releaseUiModel = uiModel.installedRelease;
                // With an installed release the line is release_installed_header formatted with
                // its title; otherwise it is the no_installed_release string.
                appHeaderViewHolder.installedVersionInfo.setText(releaseUiModel != null ? this.adapter.fragment.getString(R.string.release_installed_header, releaseUiModel.getTitle()) : this.adapter.fragment.getString(R.string.no_installed_release));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        if (viewGroup != null) {
            View view = inflate(viewGroup, R.layout.project_detail_app_header);
            return new AppHeaderViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }
}
