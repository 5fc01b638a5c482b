/*
 * Declares an empty interface with no members, extended by b_2 and c.
 */
package d.z.c.z;

public interface a {}
