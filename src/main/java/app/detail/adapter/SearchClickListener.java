/*
 * One click handler class serves two buttons of the search row, chosen by the action code: 0 for
 * the search icon, 1 for the close button. The binder and holder are stored as Object and cast on
 * each click, so they must be a SearchBinder and a SearchReleasesViewHolder.
 */
package app.detail.adapter;

import android.text.Editable;
import android.view.View;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final Object holder;
    public final Object searchBinder;

    public SearchClickListener(int action, Object searchBinder, Object holder) {
        this.action = action;
        this.searchBinder = searchBinder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            if (this.action != 1) {
                // Any action code other than 0 or 1 throws a NullPointerException on click.
                throw null;
            }
            Editable text = ((SearchReleasesViewHolder) this.holder).searchInput.getText();
            if (text != null) {
                text.clear();
            }
            ((SearchBinder) this.searchBinder).bindClearSearchState((SearchReleasesViewHolder) this.holder);
            ((SearchBinder) this.searchBinder).adapter.submitQuery("");
            // The flags are reset before submitQuery, so the rebind it triggers draws the cleared
            // row.
            return;
        }
        SearchReleasesViewHolder searchReleasesViewHolder = (SearchReleasesViewHolder) this.holder;
        searchReleasesViewHolder.searchInput.requestFocus();
        DetailCallback detailCallback = ((SearchBinder) this.searchBinder).adapter.callback;
        if (detailCallback != null) {
            ((ProjectDetailFragment.DetailCallbackImpl) detailCallback).fragment.onSearchIconClicked();
        }
    }
}
