/*
 * Marker interface that narrows MembersInjector to Fragment types and adds no methods.
 */
package app.core;

import androidx.fragment.app.Fragment;

public interface FragmentMembersInjector<F extends Fragment> extends MembersInjector<F> {
}
