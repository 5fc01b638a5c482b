/*
 * Pairs an ApiError with a ServiceType tag. ProjectListItem carries one to signal a failed fetch,
 * and ProjectListObserver reads its isUnauthorized flag and its root cause. Both fields are
 * required at construction, and equality, hashing and text use both.
 */
package app.project_list;

import app.api.service.ApiError;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceErrorModel {
    public final ApiError serviceError;
    public final ServiceType serviceType;

    public ServiceErrorModel(ApiError serviceError, ServiceType serviceType) {
        if (serviceError == null) {
            Intrinsics.checkNotNullParameter(serviceError, "serviceError");
            throw null;
        } else if (serviceType != null) {
            this.serviceError = serviceError;
            this.serviceType = serviceType;
        } else {
            Intrinsics.checkNotNullParameter(serviceType, "serviceType");
            throw null;
        }
    }

    public final ServiceType getServiceType() {
        return this.serviceType;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when it is the same reference, or another ServiceErrorModel whose error and type
        // both compare equal.
        if (this != obj) {
            if (obj instanceof ServiceErrorModel) {
                ServiceErrorModel other = (ServiceErrorModel) obj;
                if (Intrinsics.areEqual(this.serviceError, other.serviceError) && Intrinsics.areEqual(this.serviceType, other.serviceType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ApiError apiError = this.serviceError;
        int typeHash = 0;
        // The hash is 31 times the error hash plus the type hash. Both fields are non-null after
        // construction, so neither term falls back to 0 here.
        int result = (apiError != null ? apiError.hashCode() : 0) * 31;
        ServiceType serviceType = this.serviceType;
        if (serviceType != null) {
            typeHash = serviceType.hashCode();
        }
        return result + typeHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ServiceErrorModel(serviceError=");
        sb.append(this.serviceError);
        sb.append(", serviceType=");
        sb.append(this.serviceType);
        sb.append(")");
        return sb.toString();
    }
}
