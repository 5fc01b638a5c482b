/*
 * Immutable holder pairing an ApiService with an Android Context; the constructor sets both fields
 * once.
 */
package app.core;

import android.content.Context;

import app.api.service.ApiService;

public final class ApiContext {
    public final ApiService apiService;
    public final Context appContext;

    public ApiContext(ApiService apiService, Context appContext) {
        this.apiService = apiService;
        this.appContext = appContext;
    }

}
