package dev.firebase.appdistribution.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.core.AppComponent;
import app.base.core.AppComponentImpl;
import app.core.ArgUtils;
import app.core.CrashLogger;
import app.core.Logger;
import app.core.ResourceIds;
import app.signin.data.SignInViewModel;
import app.signin.data.SignInViewModelFactory;

import com.google.firebase.analytics.FirebaseAnalytics;

import d.l_2;

import dev.firebase.appdistribution.R;

import g.a.a.a.a;

import h.p.a0;
import h.p.b0;
import h.p.z;
import h.v.y;

import i.c.a.b.b.a.d.b_2;

import java.util.HashMap;

/**
 * Shows a sign-in page in the app.
 *
 */
public final class SignInFragment extends Fragment implements i.c.a.b.d.n.e_2.c {

    /** The sign-in view model.*/
    public SignInViewModel signInViewModel;
    /** Factory for creating the sign-in view model.*/
    public SignInViewModelFactory signInViewModelFactory;
    /** For Google's sign-in API.*/
    public b_2 googleSignInClient;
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
        // Navigates only while the sign-in fragment is still the current destination, so a second
        // success event after the move does nothing.
        h.s.h_2 currentDestination = a.a(this).b();
        if (currentDestination != null && currentDestination.h_4 == R.id.signInFragment) {
            l_2[] pairs = new l_2[2];
            // The getter results are unused. The literal keys below must match the ones read back
            // in a(Context).
            ArgUtils.Companion.getProjectIdKey();
            pairs[0] = new l_2<>("project_id", this.projectId);
            ArgUtils.Companion.getInvitationTokenKey();
            pairs[1] = new l_2<>("invitation_token", this.invitationToken);
            Bundle bundle = a.a(pairs);
            a.a(this).a(R.id.action_signInFragment_to_appListFragment, bundle);
        }

    }

    /**
     * Runs the setup that b(Bundle) depends on: the factory, the sign-in client and the analytics
     * fields are assigned here.
     */
    @Override
    public void a(Context context) {
        if (context == null) {
            d.z.c.i_2.a("context");
            throw null;
        }
        super.a(context);

        // Every dependency comes from the app component. It is cast to AppComponentImpl, so any
        // other AppComponent implementation fails with ClassCastException.
        AppComponent appComponent = y.a(this);
        if (appComponent == null) {
            throw new NullPointerException();
        }
        y.a(appComponent, AppComponent.class);
        y.a(this, SignInFragment.class);
        AppComponentImpl component = (AppComponentImpl) appComponent;
        SignInViewModelFactory factory = component.signInViewModelFactory();
        y.c(factory, "Cannot return null from a non-@Nullable component method");
        // b(Bundle) throws if this field is still null when it builds the view model.
        this.signInViewModelFactory = factory;
        b_2 signInClient = component.googleSignInClientProvider.get();
        y.c(signInClient, "Cannot return null from a non-@Nullable component method");
        this.googleSignInClient = signInClient;
        FirebaseAnalytics analytics = component.firebaseAnalytics();
        y.c(analytics, "Cannot return null from a non-@Nullable component method");
        this.firebaseAnalytics = analytics;

        Bundle arguments = this.l();
        String projectId = null;
        if (arguments != null) {
            ArgUtils.Companion.getProjectIdKey();
            projectId = arguments.getString("project_id");
        }
        // A missing argument bundle or key gives an empty string, never null, so navigation always
        // passes a non-null value.
        this.projectId = projectId == null ? "" : projectId;
        Bundle arguments2 = this.l();
        String invitationToken = null;
        if (arguments2 != null) {
            ArgUtils.Companion.getInvitationTokenKey();
            invitationToken = arguments2.getString("invitation_token");
        }
        this.invitationToken = invitationToken == null ? "" : invitationToken;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            d.z.c.i_2.b("firebaseAnalytics");
            throw null;
        }

        firebaseAnalytics.setCurrentScreen(this.E0(), "sign_in", null);
    }

    /**
     * Gets or creates the shared SignInViewModel from the activity's store and wires back handling
     * and the three sign-in observers. Then it starts the first sign-in attempt.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        try {
            super.b(savedInstanceState);
            b0 owner = g();
            if (owner != null) {
                z.a factory = this.signInViewModelFactory;
                if (factory == null) {
                    d.z.c.i_2.b("signInViewModelFactory");
                    throw null;
                }
                a0 viewModelStore = owner.d();
                String canonicalName = SignInViewModel.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                Class<SignInViewModel> modelClass = SignInViewModel.class;
                // Same key ViewModelProvider uses by default, for example
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.signin.data.SignInViewModel".
                // The fragment therefore shares the activity's instance.
                String defaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                h.p.y viewModel = viewModelStore.a.get(defaultKey);
                // An absent entry, or one of another type, is replaced. The replaced entry gets
                // b() before it is dropped.
                if (!modelClass.isInstance(viewModel)) {
                    viewModel = factory instanceof z.b_2
                            ? ((z.b_2) factory).a(defaultKey, SignInViewModel.class)
                            : factory.a(SignInViewModel.class);
                    h.p.y oldViewModel = viewModelStore.a.put(defaultKey, viewModel);
                    if (oldViewModel != null) {
                        oldViewModel.b();
                    }
                }
                SignInViewModel model = (SignInViewModel) viewModel;
                if (model != null) {
                    this.signInViewModel = model;
                    ComponentActivity activity = g();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.b();
                        if (dispatcher != null) {
                            SignInViewModel viewModelForBack = this.signInViewModel;
                            if (viewModelForBack == null) {
                                d.z.c.i_2.b("signInViewModel");
                                throw null;
                            }
                            // The callback is active only when the view model says back navigation
                            // is not possible. Otherwise the dispatcher's other handlers get the
                            // press.
                            boolean enabled = !viewModelForBack.canNavigateBack();
                            // Back press on the sign-in screen closes the activity.
                            dispatcher.a(this, new h.a.b_2(enabled) {
                                @Override
                                public void a() {
                                    Activity activity = SignInFragment.this.g();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }

                    // Observers are attached before signIn() starts the first attempt. Owner is
                    // this fragment; types 0, 1 and 2 are silent failure, manual success and
                    // silent success.
                    SignInViewModel viewModel1 = this.signInViewModel;
                    if (viewModel1 == null) {
                        d.z.c.i_2.b("signInViewModel");
                        throw null;
                    }
                    viewModel1.getSilentSignInFailedEvent().a(this, new SignInObserver(0, this));
                    SignInViewModel viewModel2 = this.signInViewModel;
                    if (viewModel2 == null) {
                        d.z.c.i_2.b("signInViewModel");
                        throw null;
                    }
                    viewModel2.getManualSignInSuccessEvent().a(this, new SignInObserver(1, this));
                    SignInViewModel viewModel3 = this.signInViewModel;
                    if (viewModel3 == null) {
                        d.z.c.i_2.b("signInViewModel");
                        throw null;
                    }
                    viewModel3.getSilentSignInSuccessEvent().a(this, new SignInObserver(2, this));
                    SignInViewModel viewModel4 = this.signInViewModel;
                    if (viewModel4 == null) {
                        d.z.c.i_2.b("signInViewModel");
                        throw null;
                    }
                    viewModel4.signIn();
                    return;
                }
            }
            // Reached when there is no activity or the store yields no model.
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public void e0() {
        J = true;
        // Cached views belong to the old hierarchy. Clearing makes later lookups search the
        // current root view.
        clearFindViewByIdCache();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            d.z.c.i_2.a("inflater");
            throw null;
        }

        // attachToRoot is false: the container only supplies layout params, and the caller
        // attaches the view.
        return inflater.inflate(R.layout.fragment_sign_in, container, false);

    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        if (view == null) {
            d.z.c.i_2.a("view");
            throw null;
        }

        AppCompatButton button = (AppCompatButton) this.findCachedViewById(ResourceIds.signInButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Logger.INSTANCE.log("SignInFragment", "Sign in button clicked");
                // Must be set before signIn(). If that silent attempt fails, the type-0 observer
                // sees the flag and launches the interactive sign-in intent.
                SignInFragment.this.signInClicked = true;
                SignInFragment.this.getSignInViewModel().signIn();
            }
        });
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // 201 is the request code SignInObserver launches with. Any other code is only logged; the
        // result data is ignored.
        if (requestCode != 201) {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                d.z.c.i_2.b("firebaseAnalytics");
                throw null;
            }

            firebaseAnalytics.a("SignIn_OnActivityResult_Success", null);
            CrashLogger.INSTANCE.log("SignInFragment:onActivityResult:failure-" + requestCode);
            Logger.INSTANCE.log("SignInFragment", "onActivityResult result=" + requestCode);
        } else {
            FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                d.z.c.i_2.b("firebaseAnalytics");
                throw null;
            }

            firebaseAnalytics.a("SignIn_OnActivityResult_Success", null);
            Logger.INSTANCE.log("SignInFragment", "Sign-in successful");
            SignInViewModel viewModel = this.signInViewModel;
            if (viewModel == null) {
                d.z.c.i_2.b("signInViewModel");
                throw null;
            }

            viewModel.handleSignInResult(data);
        }
    }

    /**
     * A connection failure is only recorded, to analytics, the crash log and the logger. Nothing
     * is retried.
     */
    @Override
    public void a(i.c.a.b.d.b_2 result) {
        if (result == null) {
            d.z.c.i_2.a("result");
            throw null;
        }

        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            d.z.c.i_2.b("firebaseAnalytics");
            throw null;
        }

        firebaseAnalytics.a("SignIn_OnConnectionFailed", null);
        CrashLogger.INSTANCE.log("SignInFragment:onConnectionFailed:failure-" + result);
        Logger.INSTANCE.log("SignInFragment", "onConnectionFailed result=" + result);
    }

    /**
     * Static accessors let SignInObserver drive navigation and reset the click flag.
     */
    public static final void navigateFrom(SignInFragment fragment) {
        fragment.navigateFromSignInFragment();
    }

    public static final void setSignInClicked(SignInFragment fragment, boolean signInClicked) {
        fragment.signInClicked = signInClicked;
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics == null) {
            d.z.c.i_2.b("firebaseAnalytics");
            throw null;
        }
        return firebaseAnalytics;
    }

    public final SignInViewModel getSignInViewModel() {
        SignInViewModel viewModel = this.signInViewModel;
        if (viewModel == null) {
            d.z.c.i_2.b("signInViewModel");
            throw null;
        }
        return viewModel;
    }

    /**
     * Caches lookups per id. A null from findViewById is stored, but it reads back as a miss, so
     * the next call searches again. With no root view it returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View rootView = H();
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
        // The cast is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write "throw rethrow(...)"; the method never returns.
        throw (T) thrown;
    }

}
