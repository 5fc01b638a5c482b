/*
 * Drives the sign-in screen. onAttach pulls the view-model factory, Google sign-in client and
 * analytics from the application's component, and reads the project ID and invitation token from
 * the fragment arguments. onCreate then builds the view model, installs a back handler, registers
 * three SignInObserver instances and starts a silent sign-in. The button added in onViewCreated
 * retries silent sign-in with signInClicked set, so a failure makes the observer launch Google's
 * interactive sign-in, whose result comes back through onActivityResult to the view model. Both
 * success events call navigateFromSignInFragment, which forwards the two arguments to the app
 * list; the lifecycle order matters because each step reads fields set by the one before.
 */
package dev.firebase.appdistribution.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.core.AppComponent;
import app.core.DaggerAppComponent;
import app.core.ArgUtils;
import app.core.CrashLogger;
import app.core.Logger;
import app.core.ResourceIds;
import app.signin.data.SignInViewModel;
import app.signin.data.SignInViewModelFactory;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import dev.firebase.appdistribution.AppDistributionApplication;
import dev.firebase.appdistribution.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Shows a sign-in page in the app.
 *
 */
public final class SignInFragment extends Fragment {

    /** The sign-in view model.*/
    public SignInViewModel signInViewModel;
    /** Factory for creating the sign-in view model.*/
    public SignInViewModelFactory signInViewModelFactory;
    /** For Google's sign-in API.*/
    public GoogleSignInClient googleSignInClient;
    /** For google analytics logging.*/
    public FirebaseAnalytics firebaseAnalytics;

    /** The project ID of the currently opened project.*/
    public String projectId = "";
    /** The invitation token of the currently opened project.*/
    public String invitationToken = "";
    /** If the user has clicked on the sign is button.*/
    public boolean signInClicked;
    /** Cache of views looked up by id.*/
    public HashMap findViewCache;

    /**
     * Navigates to the app list fragment.
     */
    public final void navigateFromSignInFragment() {
        // Navigation runs only while the current destination is still the sign-in fragment, so a
        // success event arriving after navigation has already happened does nothing here.
        NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
        if (currentDestination != null && currentDestination.getId() == R.id.signInFragment) {
            Pair[] pairs = new Pair[2];
            // The getter results are unused. The literal keys below must match the ones read back
            // in onAttach.
            ArgUtils.getProjectId();
            pairs[0] = new Pair<>("project_id", this.projectId);
            ArgUtils.getInvitationToken();
            pairs[1] = new Pair<>("invitation_token", this.invitationToken);
            // Both values are non-null: onAttach replaces missing arguments with "", so a fragment
            // opened without arguments forwards two empty strings.
            Bundle bundle = BundleKt.bundleOf(pairs);
            NavHostFragment.findNavController(this).navigate(R.id.action_signInFragment_to_appListFragment, bundle);
        }

    }

    /**
     * Runs the setup that onCreate depends on: the factory, the sign-in client and the analytics
     * fields are assigned here.
     */
    @Override
    public void onAttach(Context context) {
        // checkNotNullParameter throws NullPointerException for the null context, so the throw
        // null after it is never reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        super.onAttach(context);

        // Every dependency comes from the app component. It is cast to DaggerAppComponent, so any
        // other AppComponent implementation fails with ClassCastException.
        AppComponent appComponent = AppDistributionApplication.fromFragment(this);
        // A null component from fromFragment stops the attach with NullPointerException before any
        // field is set.
        if (appComponent == null) {
            throw new NullPointerException();
        }
        // checkBuilderRequirement throws IllegalStateException for a null argument; both arguments
        // are non-null at this point.
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        Preconditions.checkBuilderRequirement(this, SignInFragment.class);
        DaggerAppComponent component = (DaggerAppComponent) appComponent;
        SignInViewModelFactory factory = component.createSignInViewModelFactory();
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
        // onCreate throws if this field is still null when it builds the view model.
        this.signInViewModelFactory = factory;
        // The client comes from a provider on the component; like the factory, a null result
        // throws NullPointerException with the message shown.
        GoogleSignInClient signInClient = component.googleSignInClientProvider.get();
        Preconditions.checkNotNull(signInClient, "Cannot return null from a non-@Nullable component method");
        this.googleSignInClient = signInClient;
        FirebaseAnalytics analytics = component.provideAnalytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        this.firebaseAnalytics = analytics;

        // A missing arguments bundle and a missing key both give "", so projectId and
        // invitationToken are never null after onAttach. Example: arguments holding only
        // project_id "p1" give projectId "p1" and invitationToken "".
        Bundle arguments = getArguments();
        String projectId = null;
        if (arguments != null) {
            ArgUtils.getProjectId();
            projectId = arguments.getString("project_id");
        }
        this.projectId = projectId == null ? "" : projectId;
        Bundle arguments2 = getArguments();
        String invitationToken = null;
        if (arguments2 != null) {
            ArgUtils.getInvitationToken();
            invitationToken = arguments2.getString("invitation_token");
        }
        this.invitationToken = invitationToken == null ? "" : invitationToken;
        // The field was assigned above, so this check only keeps the non-null contract of the
        // lateinit-style field.
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }

        // requireActivity throws IllegalStateException if no activity is attached; the screen is
        // recorded under the name "sign_in".
        firebaseAnalytics.setCurrentScreen(requireActivity(), "sign_in", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every Throwable, checked or not, passes through rethrow unchanged, which lets the
        // checked "Invalid Activity" Exception below leave onCreate without being declared.
        try {
            super.onCreate(savedInstanceState);
            // The view model is kept in the activity's ViewModelStore, not the fragment's, so it
            // outlives this fragment and is shared with any other lookup using the same key on
            // that activity.
            ViewModelStoreOwner owner = getActivity();
            if (owner != null) {
                ViewModelProvider.Factory factory = this.signInViewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signInViewModelFactory");
                    throw null;
                }
                ViewModelStore viewModelStore = owner.getViewModelStore();
                String canonicalName = SignInViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<SignInViewModel> modelClass = SignInViewModel.class;
                // The same key that ViewModelProvider.get(Class) builds, so a lookup by class
                // alone on this activity returns this same instance.
                String defaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                // An absent entry, or one of another type, is replaced. The replaced entry gets
                // onCleared() before it is dropped.
                SignInViewModel model = new ViewModelProvider(viewModelStore, factory).get(defaultKey, modelClass);
                // A null model, like a null activity, falls through to the "Invalid Activity"
                // exception.
                if (model != null) {
                    this.signInViewModel = model;
                    ComponentActivity activity = getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            SignInViewModel viewModelForBack = this.signInViewModel;
                            if (viewModelForBack == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                                throw null;
                            }
                            // The enabled state is read once: when canNavigateBack() is true the
                            // callback starts disabled and back presses go to other callbacks or
                            // the activity's default handling. With this fragment as owner, the
                            // callback is removed when the fragment is destroyed.
                            boolean enabled = !viewModelForBack.canNavigateBack();
                            // Back press on the sign-in screen closes the activity.
                            dispatcher.addCallback(this, new OnBackPressedCallback(enabled) {
                                // Skips the finish when the fragment is already detached and
                                // getActivity() is null.
                                @Override
                                public void handleOnBackPressed() {
                                    Activity activity = SignInFragment.this.getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }

                    // Observers are attached before trySilentSignIn() starts the first attempt. Owner is
                    // this fragment; types 0, 1 and 2 are silent failure, manual success and
                    // silent success.
                    SignInViewModel viewModel1 = this.signInViewModel;
                    if (viewModel1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                        throw null;
                    }
                    // The observers are bound to the fragment's lifecycle, not its view's, so they
                    // stay registered across view recreation and stop when the fragment is
                    // destroyed.
                    viewModel1.silentSignInFailureEvent().observe(this, new SignInObserver(0, this));
                    SignInViewModel viewModel2 = this.signInViewModel;
                    if (viewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                        throw null;
                    }
                    viewModel2.manualSignInSuccessEvent().observe(this, new SignInObserver(1, this));
                    SignInViewModel viewModel3 = this.signInViewModel;
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                        throw null;
                    }
                    viewModel3.silentSignInSuccessEvent().observe(this, new SignInObserver(2, this));
                    SignInViewModel viewModel4 = this.signInViewModel;
                    if (viewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                        throw null;
                    }
                    // The outcome arrives only through the observers: a failure reaches type 0,
                    // which does nothing yet because signInClicked is false, and a success reaches
                    // type 2, which navigates.
                    viewModel4.trySilentSignIn();
                    return;
                }
            }
            // Reached when getActivity() is null or the provider returns null.
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view; clearing stops findCachedViewById from
        // returning them after a new view is created.
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_in, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        // The cast assumes the view with this id is an AppCompatButton; if the layout lacks it,
        // the lookup returns null and setOnClickListener throws NullPointerException.
        AppCompatButton button = (AppCompatButton) this.findCachedViewById(ResourceIds.signInButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Logger.INSTANCE.debug("SignInFragment", "Sign in button clicked");
                // Must be set before trySilentSignIn(). If that silent attempt fails, the type-0 observer
                // sees the flag and launches the interactive sign-in intent.
                SignInFragment.this.signInClicked = true;
                SignInFragment.this.getSignInViewModel().trySilentSignIn();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code SignInObserver passes to startActivityForResult, so only the
        // interactive sign-in result reaches the view model. resultCode is not examined, so
        // handleSignInResult gets the data whatever the result code.
        if (requestCode != 201) {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }

            firebaseAnalytics.logEvent("SignIn_OnActivityResult_Failure", null);
            // The request code is appended to the crash log, for example request 5 gives
            // "SignInFragment:onActivityResult:failure-5".
            CrashLogger.log("SignInFragment:onActivityResult:failure-" + requestCode);
            Logger.INSTANCE.debug("SignInFragment", "onActivityResult result=" + requestCode);
        } else {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }

            firebaseAnalytics.logEvent("SignIn_OnActivityResult_Success", null);
            Logger.INSTANCE.debug("SignInFragment", "Sign-in successful");
            SignInViewModel viewModel = this.signInViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
                throw null;
            }

            // The data intent is passed as received and may be null.
            viewModel.handleSignInResult(data);
        }
    }

    /**
     * Static entry points SignInObserver uses to navigate and to change the flag.
     */
    public static final void navigateFrom(SignInFragment fragment) {
        fragment.navigateFromSignInFragment();
    }

    public static final void setSignInClicked(SignInFragment fragment, boolean signInClicked) {
        fragment.signInClicked = signInClicked;
    }

    /**
     * The cache is created lazily by findCachedViewById, so it is null until the first lookup.
     */
    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach has set the field.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        return firebaseAnalytics;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the field.
     */
    public final SignInViewModel getSignInViewModel() {
        SignInViewModel viewModel = this.signInViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInViewModel");
            throw null;
        }
        return viewModel;
    }

    /**
     * Ids are boxed to Integer map keys. Returns null while the fragment has no view, before
     * onCreateView or after onDestroyView. A null found by findViewById is stored, but a stored
     * null still counts as a miss, so that id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    /** Throws the given throwable without declaring it as checked. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw rethrow(x) so the
        // compiler sees the path end.
        throw (T) thrown;
    }

}
