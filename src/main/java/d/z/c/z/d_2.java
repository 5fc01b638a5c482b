/*
 * Declares an empty interface that extends b_2, so it is an a too.
 */
package d.z.c.z;

public interface d_2 extends b_2 {}
