/*
 * Wraps a failed API call's Throwable with two flags, unauthorized and network error, as an
 * immutable value. The shorter constructors pass through to the four-argument one, which can force
 * either flag off with a mask and rejects a null cause. Equality, hashing and the text form cover
 * all three fields, so two errors with the same cause and flags compare equal.
 */
package app.api.service;

import kotlin.jvm.internal.Intrinsics;

/** Typed model representing the actual errors that occur when using the API */
public final class ApiError {
  public ApiError(Throwable rootCause) {
    this(rootCause, false, false, 0);
  }

  public ApiError(Throwable rootCause, boolean isUnauthorized, boolean isNetworkError) {
    this(rootCause, isUnauthorized, isNetworkError, 0);
  }

  /** Bits 2 and 4 of {@code defaultsMask} reset the matching flag to false. */
  public ApiError(
      Throwable rootCause, boolean isUnauthorized, boolean isNetworkError, int defaultsMask) {
    // Example: mask 6 has both bits set, so new ApiError(e, true, true, 6) ends with both flags
    // false; the shorter constructors pass 0 and keep the flags they are given.
    if ((defaultsMask & 2) != 0) {
      isUnauthorized = false;
    }
    if ((defaultsMask & 4) != 0) {
      isNetworkError = false;
    }
    if (rootCause == null) {
      // checkNotNullParameter throws for the null it is handed, so the throw below is not reached.
      Intrinsics.checkNotNullParameter(rootCause, "rootCause");
      throw null;
    }
    this.rootCause = rootCause;
    this.isUnauthorized = isUnauthorized;
    this.isNetworkError = isNetworkError;
  }

  public final Throwable rootCause;
  public final boolean isUnauthorized;
  public final boolean isNetworkError;

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ApiError) {
        ApiError other = (ApiError) o;
        if (Intrinsics.areEqual(this.rootCause, other.rootCause)) {
          if (this.isUnauthorized == other.isUnauthorized) {
            if (this.isNetworkError == other.isNetworkError) {
              return true;
            }
          }
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Throwable cause = this.rootCause;
    // Worked example: a cause hash h with both flags true gives (31h + 1) * 31 + 1 = 961h + 32.
    int result = (cause != null ? cause.hashCode() : 0) * 31;
    int flag = this.isUnauthorized ? 1 : 0;
    if (flag != 0) {
      flag = 1;
    }

    result += flag;
    result = (result * 31);
    flag = this.isNetworkError ? 1 : 0;
    if (flag != 0) {
      flag = 1;
    }

    result += flag;
    return result;
  }

  @Override
  public String toString() {
    return "ApiError(rootCause="
        + this.rootCause
        + ", isUnauthorized="
        + this.isUnauthorized
        + ", isNetworkError="
        + this.isNetworkError
        + ")";
  }
}
