package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.detail.ProjectDetailsUiModel;
import app.detail.ReleaseUiModel;

import dev.firebase.appdistribution.R;

public final class AppHeaderBinder extends DataBinder {
    public ProjectDetailsUiModel projectDetailsUiModel;

    public int getItemCount() {
        return 1;
    }

    public int getPrefixCount() {
        // The header always sits at position 0, so this value doubles as its view type in
        // getBinder.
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
    public void bind(RecyclerView.ViewHolder c0Var, int position) {
        String str;
        if (c0Var != null) {
            ProjectDetailsUiModel projectDetailsUiModel2 = this.projectDetailsUiModel;
            if (projectDetailsUiModel2 != null) {
                // Without a project model the holder is left untouched, so it keeps whatever it
                // showed before.
                if (projectDetailsUiModel2.projectModel == null) {
                    return;
                }
                AppHeaderViewHolder appHeaderViewHolder = (AppHeaderViewHolder) c0Var;
                appHeaderViewHolder.headerLayout.setVisibility(0);
                appHeaderViewHolder.appName.setText(projectDetailsUiModel2.projectModel.appName);
                appHeaderViewHolder.bundleId.setText(projectDetailsUiModel2.projectModel.bundleIdentifier);
                TextView textView3 = appHeaderViewHolder.firstLetter;
                String str2 = projectDetailsUiModel2.projectModel.appName;
                // An empty name makes substring throw, so a non-empty name is a precondition here.
                if (str2 != null) {
                    str = str2.substring(0, 1);
                    Intrinsics.checkExpressionValueIsNotNull(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                } else {
                    str = null;
                }
                textView3.setText(str);
                String str3 = projectDetailsUiModel2.projectModel.iconUrl;
                // A blank icon URL counts as no icon, leaving the first-letter placeholder in
                // place.
                String str4 = (str3 != null && str3.length() != 0) ? str3 : null;
                if (str4 != null) {
                    // With an icon the placeholder letter is blanked so it does not draw over the
                    // loaded image.
                    appHeaderViewHolder.firstLetter.setText("");
                    Glide.with(this.adapter.fragment).load(str4).into(appHeaderViewHolder.appImage);
                }
                // No installed release selects the fallback string instead of the version header.
                ReleaseUiModel releaseUiModel = projectDetailsUiModel2.installedRelease;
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
