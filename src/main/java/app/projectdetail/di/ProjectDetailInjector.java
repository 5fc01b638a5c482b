/*
 * Members-injector type for ProjectDetailFragment, implemented by ProjectDetailMembersInjector,
 * which fills the fragment's fields.
 */
package app.projectdetail.di;

import app.core.FragmentMembersInjector;

import dev.firebase.appdistribution.project_detail.ProjectDetailFragment;

public interface ProjectDetailInjector extends FragmentMembersInjector<ProjectDetailFragment> {
}
