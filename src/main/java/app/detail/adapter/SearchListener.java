package app.detail.adapter;

/**
 * The adapter casts this to ProjectDetailFragment.SearchListenerImpl, so other implementations
 * fail in submitQuery.
 */
public interface SearchListener {
}
