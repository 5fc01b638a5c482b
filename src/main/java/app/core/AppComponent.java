package app.core;

/** The application's object graph; DaggerAppComponent is its implementation. */
public interface AppComponent {}
