/*
 * Value holder for the result of an accept-invite call, where a null ApiError means success and a
 * non-null one carries the failure. Equality and hashing depend only on that error, with a null
 * error hashing to 0, and toString prints it in data-class form.
 */
package app.acceptinvite;

import app.api.service.ApiError;

public final class AcceptInviteResponse {
    public final ApiError acceptInviteApiError;

    public AcceptInviteResponse(ApiError apiError) {
        this.acceptInviteApiError = apiError;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AcceptInviteResponse) && kotlin.jvm.internal.Intrinsics.areEqual(this.acceptInviteApiError, ((AcceptInviteResponse) obj).acceptInviteApiError));
    }

    @Override
    public int hashCode() {
        ApiError apiError = this.acceptInviteApiError;
        if (apiError != null) {
            return apiError.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AcceptInviteResponse(acceptInviteApiError=");
        builder.append(this.acceptInviteApiError);
        builder.append(")");
        return builder.toString();
    }
}
