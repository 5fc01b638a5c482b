// Stand-in for Google Play services' tasks (the maker's service).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
