package app.detail.adapter;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.ProjectDetailsUiModel;

import dev.firebase.appdistribution.R;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;
import dev.firebase.appdistribution.project_detail.ProjectDetailFragment$DetailCallbackImpl;

@d.i_2(bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\u0010\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0014H\u0002J\u0010\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0014H\u0002J\u0010\u0010\u000f\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0012H\u0016J\u000e\u0010\u0019\u001a\u00020\u000e2\u0006\u0010\u001a\u001a\u00020\u000bJ\b\u0010\u001b\u001a\u00020\u0012H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Ldev/firebase/appdistribution/project_detail/adapter/SearchViewDataBinder;", "Ldev/firebase/appdistribution/project_detail/adapter/DataBinder;", "adapter", "Ldev/firebase/appdistribution/project_detail/adapter/ProjectDetailRecyclerViewAdapter;", "(Ldev/firebase/appdistribution/project_detail/adapter/ProjectDetailRecyclerViewAdapter;)V", "clearSearchUi", "", "currentSearchQuery", "", "noSearchResults", "projectDetailsUiModel", "Ldev/firebase/appdistribution/project_detail/ProjectDetailsUiModel;", "searchInProgress", "bind", "", "holder", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "position", "", "bindClearSearchState", "Ldev/firebase/appdistribution/project_detail/adapter/SearchViewHolder;", "bindSearchQuerySubmittedState", "parent", "Landroid/view/ViewGroup;", "itemCount", "setProjectDetailsModel", "it", "type", "app_release"}, k = 1, mv = {1, 1, 15})
public final class SearchBinder extends DataBinder {
    public boolean querySubmitted;
    public boolean searchInProgress;
    public boolean clearRequested;
    public String pendingQuery;
    public ProjectDetailsUiModel projectDetailsUiModel;

    public int getItemCount() {
        return 1;
    }

    public int getPrefixCount() {
        return 1;
    }

    public SearchBinder(ProjectDetailAdapter projectDetailAdapter) {
        super(projectDetailAdapter);
        if (projectDetailAdapter == null) {
            d.z.c.i_2.a("adapter");
            throw null;
        }
    }

    @Override
    public void bind(RecyclerView.c0 holder, int position) {
        if (holder == null) {
            d.z.c.i_2.a("holder");
            throw null;
        }
        ProjectDetailsUiModel uiModel = this.projectDetailsUiModel;
        if ((uiModel != null ? uiModel.projectModel : null) == null) {
            return;
        }
        final SearchReleasesViewHolder searchHolder = (SearchReleasesViewHolder) holder;
        searchHolder.searchLayout.setVisibility(0);
        CharSequence query = this.pendingQuery;
        if (query != null && query.length() != 0) {
            CharSequence currentText = searchHolder.searchInput.getText();
            // A pending query is only restored into an empty search box
            if (currentText == null || currentText.length() == 0) {
                searchHolder.searchInput.setText(this.pendingQuery, TextView.BufferType.EDITABLE);
                bindSearchQuerySubmittedState(searchHolder);
            }
        }
        this.pendingQuery = null;
        if (this.querySubmitted) {
            searchHolder.loadingSpinner.setVisibility(0);
            searchHolder.noResultsImage.setVisibility(8);
            searchHolder.noResultsText.setVisibility(8);
        } else {
            searchHolder.loadingSpinner.setVisibility(8);
        }
        if (this.searchInProgress) {
            searchHolder.noResultsImage.setVisibility(0);
            searchHolder.noResultsText.setVisibility(0);
        } else {
            searchHolder.noResultsImage.setVisibility(8);
            searchHolder.noResultsText.setVisibility(8);
        }
        if (this.clearRequested) {
            this.clearRequested = false;
            Editable text = searchHolder.searchInput.getText();
            if (text != null) {
                text.clear();
            }
            bindClearSearchState(searchHolder);
        }
        searchHolder.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                d.z.c.i_2.a(view, "v");
                if (view.getId() == searchHolder.searchInput.getId() == hasFocus) {
                    searchHolder.searchInput.setCursorVisible(true);
                    searchHolder.closeButton.setVisibility(0);
                    searchHolder.searchInput.setTextColor(h.i.e.a.a(SearchBinder.this.adapter.fragment.G0(), R.color.quantum_black_alpha_54));
                    searchHolder.searchInput.setBackground(h.i.e.a.c(SearchBinder.this.adapter.fragment.G0(), R.drawable.search_box_background_focus));
                    searchHolder.searchIcon.setImageResource(R.drawable.ic_search_grey600_24dp);
                } else {
                    DetailCallback detailCallback = SearchBinder.this.adapter.callback;
                    if (detailCallback != null) {
                        ProjectDetailFragment.onSearchFocusLost(((ProjectDetailFragment$DetailCallbackImpl) detailCallback).this$0);
                    }
                }
            }
        });
        searchHolder.searchIcon.setOnClickListener(new SearchClickListener(0, this, holder));
        searchHolder.closeButton.setOnClickListener(new SearchClickListener(1, this, holder));
        searchHolder.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean hasFocus = searchHolder.searchInput.hasFocus();
                CharSequence text = searchHolder.searchInput.getText();
                if (hasFocus == (text != null && text.length() == 0)) {
                    SearchBinder.this.adapter.submitQuery("");
                    SearchBinder.this.bindClearSearchState(searchHolder);
                } else {
                    SearchBinder.this.bindSearchQuerySubmittedState(searchHolder);
                    searchHolder.loadingSpinner.setVisibility(0);
                    SearchBinder binder = SearchBinder.this;
                    binder.querySubmitted = true;
                    binder.searchInProgress = false;
                    binder.adapter.submitQuery(String.valueOf(searchHolder.searchInput.getText()));
                }
                return true;
            }
        });
    }

    public final void bindSearchQuerySubmittedState(SearchReleasesViewHolder searchReleasesViewHolder) {
        searchReleasesViewHolder.searchInput.clearFocus();
        searchReleasesViewHolder.searchInput.setTextColor(h.i.e.a.a(this.adapter.fragment.G0(), R.color.google_blue600));
        searchReleasesViewHolder.searchInput.setBackground(h.i.e.a.c(this.adapter.fragment.G0(), R.drawable.search_box_background_search_results));
        searchReleasesViewHolder.closeButton.setVisibility(0);
        searchReleasesViewHolder.searchIcon.setImageResource(R.drawable.ic_search_blue600_24dp);
    }

    public final void bindClearSearchState(SearchReleasesViewHolder searchReleasesViewHolder) {
        this.searchInProgress = false;
        this.pendingQuery = null;
        this.querySubmitted = false;
        searchReleasesViewHolder.loadingSpinner.setVisibility(8);
        searchReleasesViewHolder.searchInput.clearFocus();
        searchReleasesViewHolder.searchInput.setBackground(h.i.e.a.c(this.adapter.fragment.G0(), R.drawable.search_box_background_no_focus));
        searchReleasesViewHolder.closeButton.setVisibility(8);
        searchReleasesViewHolder.searchIcon.setImageResource(R.drawable.ic_search_grey600_24dp);
    }

    @Override
    public RecyclerView.c0 createViewHolder(ViewGroup viewGroup) {
        if (viewGroup != null) {
            return new SearchReleasesViewHolder(inflate2(viewGroup, R.layout.project_detail_search));
        }
        d.z.c.i_2.a("parent");
        throw null;
    }
}
