/*
 * Runs the search row at position 1 of the project detail list: it restores a pending query, shows
 * a spinner or a no-results state from its flags, and wires the search box's focus, editor-action
 * and button handlers to the adapter. The state lives in fields, not in the view holder, so the
 * rebind after notifyDataSetChanged redraws the row from them. bindClearSearchState resets those
 * fields and is also called from SearchClickListener.
 */
package app.detail.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.ProjectDetailsUiModel;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

public final class SearchBinder extends DataBinder {
    /**
     * True from a submit until bindClearSearchState; while set, bind shows the loading spinner.
     */
    public boolean querySubmitted;
    /**
     * Cleared by each submit and by bindClearSearchState and never set true within this class;
     * when true, bind shows the no-results image and text.
     */
    public boolean showNoResults;
    /**
     * A one-shot request to empty the box, consumed and reset by the next bind.
     */
    public boolean clearRequested;
    /**
     * A query to put back into the box on the next bind; bind clears it afterwards whether it was
     * used or not.
     */
    public String pendingQuery;
    /**
     * Separate from the adapter's field; while it or its projectModel is null, bind returns with
     * the row as inflated.
     */
    public ProjectDetailsUiModel projectDetailsUiModel;

    public int getItemCount() {
        return 1;
    }

    public int getViewType() {
        return 1;
    }

    public SearchBinder(ProjectDetailAdapter projectDetailAdapter) {
        super(projectDetailAdapter);
        if (projectDetailAdapter == null) {
            Intrinsics.checkNotNullParameter(null, "adapter");
            throw null;
        }
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ProjectDetailsUiModel uiModel = this.projectDetailsUiModel;
        if ((uiModel != null ? uiModel.projectModel : null) == null) {
            return;
        }
        final SearchReleasesViewHolder searchHolder = (SearchReleasesViewHolder) holder;
        searchHolder.searchLayout.setVisibility(View.VISIBLE);
        CharSequence query = this.pendingQuery;
        if (query != null && query.length() != 0) {
            CharSequence currentText = searchHolder.searchInput.getText();
            // A pending query is only restored into an empty search box
            if (currentText == null || currentText.length() == 0) {
                searchHolder.searchInput.setText(this.pendingQuery, TextView.BufferType.EDITABLE);
                // A restored query gets the submitted look, as if the user had just searched.
                bindSearchQuerySubmittedState(searchHolder);
            }
        }
        // Cleared even when the box already had text, so this query is not restored on a later
        // bind.
        this.pendingQuery = null;
        if (this.querySubmitted) {
            searchHolder.loadingSpinner.setVisibility(View.VISIBLE);
            searchHolder.noResultsImage.setVisibility(View.GONE);
            searchHolder.noResultsText.setVisibility(View.GONE);
        } else {
            searchHolder.loadingSpinner.setVisibility(View.GONE);
        }
        // Runs after the spinner block, so when both flags are set the no-results views end up
        // visible next to the spinner.
        if (this.showNoResults) {
            searchHolder.noResultsImage.setVisibility(View.VISIBLE);
            searchHolder.noResultsText.setVisibility(View.VISIBLE);
        } else {
            searchHolder.noResultsImage.setVisibility(View.GONE);
            searchHolder.noResultsText.setVisibility(View.GONE);
        }
        if (this.clearRequested) {
            // Reset before clearing, so the request is acted on only once.
            this.clearRequested = false;
            Editable text = searchHolder.searchInput.getText();
            if (text != null) {
                text.clear();
            }
            bindClearSearchState(searchHolder);
        }
        // Each bind installs fresh listeners, replacing those from the previous bind, so the
        // handlers always refer to the current holder.
        searchHolder.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                Intrinsics.checkExpressionValueIsNotNull(view, "v");
                if (view.getId() == searchHolder.searchInput.getId() == hasFocus) {
                    searchHolder.searchInput.setCursorVisible(true);
                    searchHolder.closeButton.setVisibility(View.VISIBLE);
                    searchHolder.searchInput.setTextColor(ContextCompat.getColor(SearchBinder.this.adapter.fragment.requireContext(), R.color.quantum_black_alpha_54));
                    searchHolder.searchInput.setBackground(ContextCompat.getDrawable(SearchBinder.this.adapter.fragment.requireContext(), R.drawable.search_box_background_focus));
                    searchHolder.searchIcon.setImageResource(R.drawable.ic_search_grey600_24dp);
                } else {
                    // In this branch the box's appearance is left as it is, and the fragment is
                    // told through the adapter's callback if one is set.
                    DetailCallback detailCallback = SearchBinder.this.adapter.callback;
                    if (detailCallback != null) {
                        ((ProjectDetailFragment.DetailCallbackImpl) detailCallback).fragment.onSearchFocusLost();
                    }
                }
            }
        });
        // Action code 0 makes the icon request focus; 1 makes the close button clear the search.
        searchHolder.searchIcon.setOnClickListener(new SearchClickListener(0, this, holder));
        searchHolder.closeButton.setOnClickListener(new SearchClickListener(1, this, holder));
        searchHolder.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean hasFocus = searchHolder.searchInput.hasFocus();
                CharSequence text = searchHolder.searchInput.getText();
                if (hasFocus == (text != null && text.length() == 0)) {
                    // Sends an empty query, which calls resetReleaseExpansionState on the release
                    // binder, then returns the box to its cleared look.
                    SearchBinder.this.adapter.submitQuery("");
                    SearchBinder.this.bindClearSearchState(searchHolder);
                } else {
                    // Restyles the box, shows the spinner at once and sets the flags before
                    // submitQuery, whose notifyDataSetChanged rebinds this row from those flags.
                    SearchBinder.this.bindSearchQuerySubmittedState(searchHolder);
                    searchHolder.loadingSpinner.setVisibility(View.VISIBLE);
                    SearchBinder binder = SearchBinder.this;
                    binder.querySubmitted = true;
                    binder.showNoResults = false;
                    binder.adapter.submitQuery(String.valueOf(searchHolder.searchInput.getText()));
                }
                return true;
            }
        });
    }

    public final void bindSearchQuerySubmittedState(SearchReleasesViewHolder searchReleasesViewHolder) {
        searchReleasesViewHolder.searchInput.clearFocus();
        searchReleasesViewHolder.searchInput.setTextColor(ContextCompat.getColor(this.adapter.fragment.requireContext(), R.color.google_blue600));
        searchReleasesViewHolder.searchInput.setBackground(ContextCompat.getDrawable(this.adapter.fragment.requireContext(), R.drawable.search_box_background_search_results));
        searchReleasesViewHolder.closeButton.setVisibility(View.VISIBLE);
        searchReleasesViewHolder.searchIcon.setImageResource(R.drawable.ic_search_blue600_24dp);
    }

    /**
     * Used by the close button, the clearRequested step of bind and the first branch of the
     * editor-action handler.
     */
    public final void bindClearSearchState(SearchReleasesViewHolder searchReleasesViewHolder) {
        this.showNoResults = false;
        this.pendingQuery = null;
        this.querySubmitted = false;
        searchReleasesViewHolder.loadingSpinner.setVisibility(View.GONE);
        searchReleasesViewHolder.searchInput.clearFocus();
        searchReleasesViewHolder.searchInput.setBackground(ContextCompat.getDrawable(this.adapter.fragment.requireContext(), R.drawable.search_box_background_no_focus));
        searchReleasesViewHolder.closeButton.setVisibility(View.GONE);
        searchReleasesViewHolder.searchIcon.setImageResource(R.drawable.ic_search_grey600_24dp);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        if (viewGroup != null) {
            return new SearchReleasesViewHolder(inflate(viewGroup, R.layout.project_detail_search));
        }
        Intrinsics.checkNotNullParameter(null, "parent");
        throw null;
    }
}
