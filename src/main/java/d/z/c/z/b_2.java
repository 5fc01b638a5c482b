/*
 * Declares an empty interface that extends a; d_2 extends it in turn.
 */
package d.z.c.z;

public interface b_2 extends a {}
