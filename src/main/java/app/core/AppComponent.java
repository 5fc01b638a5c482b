package app.core;

/** The application's object graph; AppComponent2 is its implementation. */
public interface AppComponent {}
