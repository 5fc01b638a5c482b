/*
 * Shows the invitation for the token passed in its arguments and lets the user accept it, switch
 * account or expand the consent text. onAttach runs before onCreate in the fragment lifecycle. It
 * reads the token and builds the dependencies from the app component, including the sign-in
 * factory that onCreate then needs. onViewCreated observes the invite state for that token. It
 * either leaves with a toast through safeNavigate or fills the page and wires the accept, consent
 * and account buttons. Views are found through findCachedView, whose cache onDestroyView empties.
 */
package dev.firebase.appdistribution.accept_invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.acceptinvite.*;
import app.core.AppComponent;
import app.core.DaggerAppComponent;
import app.core.ArgUtils;
import dev.firebase.appdistribution.R;
import app.core.ResourceIds;
import app.invite.viewmodel.InviteViewModelProvider;
import dev.firebase.appdistribution.AppDistributionApplication;
import app.api.service.ApiService;
import app.auth.LoggedInUser;
import app.signin.data.SignInViewModel;
import app.signin.data.SignInViewModelFactory;

import app.coroutines.CoroutinesDispatcherProvider;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import dagger.internal.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

public final class AcceptInviteFragment extends Fragment  {
    /**
     * Assigned in onAttach; the observer in onViewCreated relies on it being set by then.
     */
    public AcceptInviteViewModel acceptInviteViewModel;
    public SignInViewModel signInViewModel;
    /**
     * Starts empty and is replaced in onAttach by the required "invitation_token" argument.
     * ClickHandler sends it back when the user switches account.
     */
    public String invitationToken = "";
    public boolean tokenRefreshed;
    public FirebaseAnalytics firebaseAnalytics;
    public SignInViewModelFactory signInViewModelFactory;
    /**
     * Raw map from a boxed view id to the View found for it, created lazily by findCachedView.
     */
    public HashMap findViewCache;

    public static final String getLogTag() {
        return "AcceptInviteFragment";
    }

    @Override public void onCreate(  Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The sign-in view model is shared with the host activity.
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // Uses signInViewModelFactory, which onAttach has already assigned because
                // onAttach runs first.
                SignInViewModel viewModel = new ViewModelProvider(activity, this.signInViewModelFactory).get(SignInViewModel.class);
                if (viewModel != null) {
                    this.signInViewModel = viewModel;
                    return;
                }
            }
            // Reached only when the fragment has no activity.
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so the "Invalid Activity" failure escapes
            // as is even though onCreate declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);


        Bundle arguments = this.requireArguments();
        ArgUtils.Companion.getInvitationToken();
        // The token is required: a missing "invitation_token" argument makes the null check below
        // throw a NullPointerException before anything else is built.
        String token = arguments.getString("invitation_token");
        if(token == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        invitationToken = token;

        AppComponent appComponent = AppDistributionApplication.fromFragment(this);
        // A null component stops here, before the Dagger checks run.
        if(appComponent == null) { throw new NullPointerException(); }
        // Dagger's checkBuilderRequirement throws IllegalStateException for a null requirement, so
        // both the component and this fragment must be present.
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        Preconditions.checkBuilderRequirement(this, AcceptInviteFragment.class);
        InviteViewModelProvider viewModelProvider = new InviteViewModelProvider();
        // Throws ClassCastException if the component is not also a DaggerAppComponent.
        DaggerAppComponent component = (DaggerAppComponent)appComponent;
        SignInViewModelFactory signInViewModelFactory = component.createSignInViewModelFactory();
        Preconditions.checkNotNull(signInViewModelFactory, "Cannot return null from a non-@Nullable component method");
        this.signInViewModelFactory = signInViewModelFactory;
        ApiService apiService = component.getApiService();
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
        // Builds the chain by hand: ApiService feeds the data source, the data source feeds the
        // repository, and the repository feeds the factory that creates the view model.
        AcceptInviteRepository acceptInviteRepository = new AcceptInviteRepository(new AcceptInviteDataSource(apiService));
        AcceptInviteViewModelFactory acceptInviteViewModelFactory = new AcceptInviteViewModelFactory(acceptInviteRepository, new CoroutinesDispatcherProvider());
        AcceptInviteViewModel acceptInviteViewModel = viewModelProvider.provideAcceptInviteViewModel(acceptInviteViewModelFactory, this);
        Preconditions.checkNotNull(acceptInviteViewModel, "Cannot return null from a non-@Nullable @Provides method");
        this.acceptInviteViewModel = acceptInviteViewModel;
        FirebaseAnalytics analytics = component.provideAnalytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        firebaseAnalytics = analytics;
        // Reports the screen as "accept_invite". requireActivity succeeds here because the
        // fragment is attached at this point.
        firebaseAnalytics.setCurrentScreen(this.requireActivity(), "accept_invite", null);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accept_invite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        firebaseAnalytics.logEvent("Invite_Shown", null);

        // Handler index 0 signs out and goes to sign-in; index 1 reacts to the consent checkbox.
        // ClickHandler dispatches on that number.
        this.findCachedView(ResourceIds.switch_account_button).setOnClickListener(new ClickHandler(0, this));
        this.findCachedView(ResourceIds.consent_checkbox).setOnClickListener(new ClickHandler(1, this));
        acceptInviteViewModel.getInviteUiModel(this.invitationToken).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                InviteUiModel inviteUiModel = (InviteUiModel) o;
                // The branches are checked in order and the first match wins. For example, a model
                // with alreadyAcceptedProjectId "p1" goes to project details with project_id "p1",
                // even if it also has an error.
                if(inviteUiModel.getAlreadyAcceptedProjectId() != null && inviteUiModel.getAlreadyAcceptedProjectId().length() != 0) {
                    navigateWithMessage(AcceptInviteFragment.this, R.id.action_acceptInvite_to_projectDetailsFragment, R.string.already_accepted_invite, BundleKt.bundleOf(new Pair[]{new Pair<>("project_id", inviteUiModel.getAlreadyAcceptedProjectId())}));
                } else if(inviteUiModel.acceptedByAnotherUser) {
                    // Mask 4 tells the default variant to ignore the bundle, so the project list
                    // gets no arguments.
                    navigateWithMessage$default(AcceptInviteFragment.this, R.id.action_acceptInvite_to_projectListFragment, R.string.already_accepted_invite,  null, 4);
                } else if(inviteUiModel.unknownInvitation) {
                    navigateWithMessage$default(AcceptInviteFragment.this, R.id.action_acceptInvite_to_projectListFragment, R.string.invitation_unknown_or_revoked,  null, 4);
                } else if(inviteUiModel.inviteError != null) {
                    // Only fetch failures get their own analytics event; the other exits just show
                    // a toast.
                    AcceptInviteFragment.this.getFirebaseAnalytics().logEvent("InviteFetch_Failed", null);
                    navigateWithMessage$default(AcceptInviteFragment.this, R.id.action_acceptInvite_to_projectListFragment, R.string.error_fetching_invite,  null, 4);
                } else if(inviteUiModel.inviteModel != null) {
                    // Only this branch hides the spinner and later reveals the page. Every other
                    // outcome navigates away.
                    findCachedView(ResourceIds.acceptInviteLoadingSpinner).setVisibility(View.GONE);
                    final InvitationProjectModel project = inviteUiModel.inviteModel.project;
                    ((AppCompatTextView)findCachedView(ResourceIds.accept_invite_app_name)).setText(project.getAppName());
                    // A null or empty contact hides both the label and the button, so neither
                    // shows without the other.
                    if(project.developerContact == null || project.developerContact.length() == 0) {
                        findCachedView(ResourceIds.developer_contact_label).setVisibility(View.GONE);
                        findCachedView(ResourceIds.developer_contact).setVisibility(View.GONE);
                    } else {
                        findCachedView(ResourceIds.developer_contact_label).setVisibility(View.VISIBLE);
                        findCachedView(ResourceIds.developer_contact).setVisibility(View.VISIBLE);
                        ((Button)findCachedView(ResourceIds.developer_contact)).setText(project.developerContact);
                    }

                    CheckBox consentCheckBox = (CheckBox)findCachedView(ResourceIds.consent_checkbox);
                    // The consent checkbox text is the invite_consent_checkbox string, formatted
                    // with the project's consent name.
                    consentCheckBox.setText(getString(R.string.invite_consent_checkbox, project.getConsentName()));
                    setAppIcon(project);
                    // User details fill in only when signed in. A signed-in state with a null user
                    // throws a NullPointerException.
                    if(signInViewModel.isUserLoggedIn()) {
                        final LoggedInUser loggedInUser = signInViewModel.getUser();
                        if(loggedInUser == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // An empty icon URL skips the load, leaving the user_photo view as it was.
                        if(loggedInUser.iconUrl.length() > 0) {
                            Glide.with(AcceptInviteFragment.this).load(loggedInUser.iconUrl).apply(RequestOptions.circleCropTransform()).into((ImageView)findCachedView(ResourceIds.user_photo));
                        }

                        ((AppCompatTextView)findCachedView(ResourceIds.accept_invite_username)).setText(loggedInUser.displayName);
                        ((AppCompatTextView)findCachedView(ResourceIds.accept_invite_email)).setText(loggedInUser.username);
                    }

                    // Accepting runs once a silent sign-in has succeeded.
                    final int inviteStatus = inviteUiModel.inviteModel.getInviteStatus();
                    final String projectId = project.projectId;
                    // Both observers are bound to the view lifecycle, so they stop when the view
                    // is destroyed. They receive the invite status that the accept click also
                    // gets.
                    signInViewModel.silentSignInSuccessEvent().observe(getViewLifecycleOwner(), new ConsentObserver(AcceptInviteFragment.this, inviteStatus));
                    signInViewModel.silentSignInFailureEvent().observe(getViewLifecycleOwner(), new SessionExpiredObserver(AcceptInviteFragment.this));
                    findCachedView(ResourceIds.accept_invite_button).setOnClickListener(new AcceptInviteClickListener(AcceptInviteFragment.this, inviteStatus, projectId));
                    findCachedView(ResourceIds.view_more_button).setOnClickListener(new ViewMoreClickListener(AcceptInviteFragment.this, inviteUiModel));
                    // The page becomes visible only after every field and listener above is set.
                    findCachedView(ResourceIds.acceptInvitePage).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static final void navigateWithMessage(AcceptInviteFragment fragment, final int actionId, final int messageId, final Bundle bundle) {
        // The toast is shown even when safeNavigate then skips navigation.
        Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_LONG).show();
        fragment.safeNavigate(actionId, bundle);
    }

    public static void navigateWithMessage$default(AcceptInviteFragment fragment, final int actionId, final int messageId, final Bundle bundle, int mask) {
        // Bit 4 of mask stands for "bundle not given". With mask 4, navBundle is null; with mask
        // 0, the caller's bundle is passed on.
        Bundle navBundle = (mask & 4) != 0 ? null : bundle;
        Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_LONG).show();
        fragment.safeNavigate(actionId, navBundle);
    }

    public final void safeNavigate(int navActionId, Bundle bundle) {
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigates only while the accept-invite screen is current. From any other destination, or
        // with none, the action id may not resolve, and NavController.navigate would throw
        // IllegalArgumentException; repeated triggers also stay harmless.
        if(currentDestination != null && currentDestination.getId() == R.id.acceptInviteFragment) {
            navController.navigate(navActionId, bundle);
        }
    }

    public final void setAppIcon(final InvitationProjectModel project) {
        // A null or empty icon URL falls back to a letter tile. For example, displayName "Maps"
        // shows "M"; if displayName is null, projectName's first character is used.
        if(project.iconUrl != null && project.iconUrl.length() != 0) {
            Glide.with(this.requireContext()).load(project.iconUrl).into((ImageView)this.findCachedView(ResourceIds.accept_invite_app_icon));
        } else {
            ((AppCompatTextView)this.findCachedView(ResourceIds.accept_invite_app_first_letter)).setText(String.valueOf(project.displayName != null ? project.displayName.charAt(0) : project.projectName.charAt(0)));
            this.findCachedView(ResourceIds.accept_invite_app_first_letter).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the full consent text: the view-more controls are hidden, the guideline moves to 42%
     * and the checkbox height becomes wrap-content.
     */
    public static final void expandCheckBoxView(AcceptInviteFragment fragment) {
        fragment.findCachedView(ResourceIds.view_more_button).setVisibility(View.GONE);
        fragment.findCachedView(ResourceIds.view_more_text).setVisibility(View.GONE);
        ((Guideline)fragment.findCachedView(ResourceIds.guideline)).setGuidelinePercent(0.42F);
        CheckBox consentCheckBox = (CheckBox)fragment.findCachedView(ResourceIds.consent_checkbox);
        ViewGroup.LayoutParams layoutParams = consentCheckBox.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The params are set again because changing the height field alone does not request a new
        // layout.
        fragment.findCachedView(ResourceIds.consent_checkbox).setLayoutParams(layoutParams);
    }

    public static final SignInViewModel getSignInViewModel(AcceptInviteFragment fragment) {
        SignInViewModel signInViewModel = fragment.signInViewModel;
        if(signInViewModel == null) {
            // Throws if onCreate has not yet assigned the view model.
            Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
            throw null;
        }
        return signInViewModel;
    }

    @Override
    public void onDestroyView()  {
        super.onDestroyView();
        // Emptied so views from the destroyed hierarchy are not returned after the view is
        // recreated.
        clearViewCache();
    }

    public final AcceptInviteViewModel getAcceptInviteViewModel() {
        AcceptInviteViewModel viewModel = acceptInviteViewModel;
        if(viewModel == null) {
            // Throws if called before onAttach assigned it.
            Intrinsics.throwUninitializedPropertyAccessException("acceptInviteViewModel");
            throw null;
        } else {
            return viewModel;
        }
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics analytics = firebaseAnalytics;
        if(analytics == null) {
            // Throws if called before onAttach assigned it.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        } else {
            return analytics;
        }
    }

    public View findCachedView(int id) {
        if(this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        // The cache is keyed by the boxed int id, so a later lookup of the same id returns the
        // stored View without searching the tree.
        View view = (View)this.findViewCache.get(id);
        if(view == null) {
            view = this.getView();
            if(view == null) {
                // Without a root view it returns null and caches nothing, so a later call can
                // still succeed.
                return null;
            }

            view = view.findViewById(id);
            // A miss from findViewById stores null, which reads as absent, so that id is searched
            // again on the next call.
            this.findViewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if(this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
