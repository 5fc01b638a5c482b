// Stand-in for Google Play services' tasks (the maker's service).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
