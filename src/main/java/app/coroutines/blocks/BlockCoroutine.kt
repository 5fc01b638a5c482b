/*
 * Runs a one-shot block as a three-state machine on g: the first call to c sets g to 1, passes
 * result to g1.d and returns h.a(i, this); the second sets g to 2 and returns result after g1.d;
 * any later call throws.
 */
package app.coroutines.blocks

import d.x.i.a.g_2
import d.z.b.p_2
import l.a.i1.g1

class b_2(
    continuation: d.x.c<Any?>?,
    completion: d.x.c<Any?>?,
    @JvmField val h: p_2<*, *, *>,
    @JvmField val i: Any?
) : g_2(completion) {
    @JvmField
    var g: Int = 0

    override fun c(result: Any?): Any? {
        var value = result
        val label = this.g
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed".toString())
            }
            this.g = 2
            g1.d(value)
        } else {
            this.g = 1
            g1.d(value)
            @Suppress("UNCHECKED_CAST")
            value = (h as p_2<Any?, b_2, Any?>).a(i, this)
        }
        return value
    }
}
