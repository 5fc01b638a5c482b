package app.detail.adapter;

/**
 * The adapter's callback to the screen; SearchBinder and SearchClickListener cast it to
 * ProjectDetailFragment.DetailCallbackImpl.
 */
public interface DetailCallback {
}
