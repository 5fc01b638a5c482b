/*
 * Declares an empty interface that extends a and adds no members of its own.
 */
package d.z.c.z;

public interface c extends a {}
