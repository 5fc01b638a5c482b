/*
 * Fetches the accept-invite view model from the fragment's ViewModelStore. The given factory
 * creates it only when the store holds none under the key.
 */
package app.invite.viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.acceptinvite.AcceptInviteViewModel;
import app.acceptinvite.AcceptInviteViewModelFactory;

import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InviteViewModelProvider {

  public final AcceptInviteViewModel provideAcceptInviteViewModel(
      AcceptInviteViewModelFactory factory, AcceptInviteFragment fragment) {
    if (factory == null) {
      Intrinsics.checkNotNullParameter(factory, "factory");
      throw null;
    }
    if (fragment == null) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      throw null;
    }
    final ViewModelStore store = fragment.getViewModelStore();
    final String canonicalName = AcceptInviteViewModel.class.getCanonicalName();
    // Local and anonymous classes have no canonical name, so no key could be built for them.
    if (canonicalName == null)
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    final Class<AcceptInviteViewModel> modelClass = AcceptInviteViewModel.class;
    // This is the key that ViewModelProvider.get(Class) builds by default, so a lookup by
    // AcceptInviteViewModel.class alone on the same store returns this same instance.
    final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    final AcceptInviteViewModel viewmodel = new ViewModelProvider(store, factory).get(key, modelClass);
    Intrinsics.checkExpressionValueIsNotNull(
        viewmodel, "ViewModelProvider(fragme…iteViewModel::class.java)");
    return viewmodel;
  }
}
