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
    // ViewModelProvider keeps one instance per fragment store, under the key
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.acceptinvite.AcceptInviteViewModel".
    final ViewModel viewmodel = new ViewModelProvider(fragment, factory).get(AcceptInviteViewModel.class);
    Intrinsics.checkNotNullExpressionValue(
        viewmodel, "ViewModelProvider(fragme…iteViewModel::class.java)");
    return (AcceptInviteViewModel) viewmodel;
  }
}
