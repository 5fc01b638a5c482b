/*
 * Empty marker interface for injectors of a given type; it declares no methods.
 */
package app.core;

public interface MembersInjector<T extends Object> {
}
