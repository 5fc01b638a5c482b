/*
 * Carries only the project detail fragment; it has no behaviour of its own beyond the reference
 * that release click handling reads.
 */
package app.detail.adapter;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

/**
 * Registered in ReleaseDataBinder.releaseActionListeners; ReleaseClickListener hands each clicked
 * release to its fragment.
 */
public final class ReleaseActionListener {
    public final ProjectDetailFragment fragment;

    public ReleaseActionListener(ProjectDetailFragment fragment) {
        this.fragment = fragment;
    }
}
