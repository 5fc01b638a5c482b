package app.invite.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.acceptinvite.AcceptInviteViewModel;
import app.acceptinvite.AcceptInviteViewModelFactory;

import dev.firebase.appdistribution.accept_invite.AcceptInviteFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the accept-invite view model through ViewModelProvider, so each fragment store keeps a
 * single instance.
 */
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
    // Local and anonymous classes have no canonical name, so they cannot form a key.
    final String canonicalName = AcceptInviteViewModel.class.getCanonicalName();
    if (canonicalName == null)
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    final Class<AcceptInviteViewModel> modelClass = AcceptInviteViewModel.class;
    // The key is
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.acceptinvite.AcceptInviteViewModel".
    final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // The fragment's store keeps one instance under the key; the factory creates it when absent.
    final ViewModel viewmodel = new ViewModelProvider(fragment, factory).get(key, modelClass);
    Intrinsics.checkNotNullExpressionValue(
        viewmodel, "ViewModelProvider(fragme…iteViewModel::class.java)");
    return (AcceptInviteViewModel) viewmodel;
  }
}
