/*
 * Holds the widgets of the release search row so an adapter can reach them without repeated
 * lookups. The constructor finds each widget by id in the row view and stores it in a final field.
 * A null row view, or any id missing from its layout, makes construction throw, so a holder that
 * exists always has all seven widgets.
 */
package app.detail.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class SearchReleasesViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as View though it is looked up as a ConstraintLayout, so callers reach only View
     * members without a cast.
     */
    public final View searchLayout;
    public final AppCompatEditText searchInput;
    public final ProgressBar loadingSpinner;
    /**
     * Kept as plain View, so only View members, such as visibility, are reachable without a cast.
     */
    public final View noResultsImage;
    public final View noResultsText;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView searchIcon;

    public SearchReleasesViewHolder(View view) {
        // Java requires the superclass call first, so the null check on the row view follows it.
        super(view);
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "itemView");
            throw null;
        }
        ConstraintLayout searchLayout = (ConstraintLayout) view.findViewById(ResourceIds.project_detail_search);
        // Each lookup is checked right after the cast, and the Kotlin check throws naming the
        // missing id, so a wrong layout fails here rather than at first use.
        Intrinsics.checkExpressionValueIsNotNull(searchLayout, "itemView.project_detail_search");
        this.searchLayout = searchLayout;
        AppCompatEditText searchInput = (AppCompatEditText) view.findViewById(ResourceIds.search_releases_bar);
        Intrinsics.checkExpressionValueIsNotNull(searchInput, "itemView.search_releases_bar");
        this.searchInput = searchInput;
        ProgressBar loadingSpinner = (ProgressBar) view.findViewById(ResourceIds.search_loading_spinner);
        Intrinsics.checkExpressionValueIsNotNull(loadingSpinner, "itemView.search_loading_spinner");
        this.loadingSpinner = loadingSpinner;
        AppCompatImageView noResultsImage = (AppCompatImageView) view.findViewById(ResourceIds.no_search_result_image);
        Intrinsics.checkExpressionValueIsNotNull(noResultsImage, "itemView.no_search_result_image");
        this.noResultsImage = noResultsImage;
        AppCompatTextView noResultsText = (AppCompatTextView) view.findViewById(ResourceIds.no_search_result_text);
        Intrinsics.checkExpressionValueIsNotNull(noResultsText, "itemView.no_search_result_text");
        this.noResultsText = noResultsText;
        AppCompatImageButton closeButton = (AppCompatImageButton) view.findViewById(ResourceIds.search_close_button);
        Intrinsics.checkExpressionValueIsNotNull(closeButton, "itemView.search_close_button");
        this.closeButton = closeButton;
        AppCompatImageView searchIcon = (AppCompatImageView) view.findViewById(ResourceIds.search_icon);
        Intrinsics.checkExpressionValueIsNotNull(searchIcon, "itemView.search_icon");
        this.searchIcon = searchIcon;
    }
}
