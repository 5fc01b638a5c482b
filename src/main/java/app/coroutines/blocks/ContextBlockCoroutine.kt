/*
 * Works like b_2 but keeps its state in i and passes a completion context to d.x.i.a.c: the first
 * c call returns j.a(k, this), the second returns result unchanged (each after g1.d(result)), and
 * a third call throws IllegalStateException.
 */
package app.coroutines.blocks

import d.x.e_2
import d.z.b.p_2
import l.a.i1.g1

class c(
    continuation: d.x.c<Any?>?,
    context: e_2?,
    completion: d.x.c<Any?>?,
    completionContext: e_2?,
    @JvmField val j: p_2<*, *, *>,
    @JvmField val k: Any?
) : d.x.i.a.c(completion, completionContext) {
    @JvmField
    var i: Int = 0

    override fun c(result: Any?): Any? {
        var value = result
        val label = this.i
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed".toString())
            }
            this.i = 2
            g1.d(value)
        } else {
            this.i = 1
            g1.d(value)
            @Suppress("UNCHECKED_CAST")
            value = (j as p_2<Any?, c, Any?>).a(k, this)
        }
        return value
    }
}
