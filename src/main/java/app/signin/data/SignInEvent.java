/*
 * Kinds of sign-in outcome that SignInViewModel posts, each wrapped in an Event.
 */
package app.signin.data;

public enum SignInEvent {
    MANUAL_SIGN_IN,
    SILENT_SIGN_IN_SUCCESS,
    SILENT_SIGN_IN_FAILURE,
    SIGN_OUT;
}
