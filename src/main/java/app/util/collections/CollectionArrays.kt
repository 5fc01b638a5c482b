/*
 * Copies a collection into an array by iterating it, using size only as the starting capacity. If
 * iteration yields more elements the array grows, and if it yields fewer the result is trimmed or
 * null-terminated, so the array matches the elements actually seen. An empty collection gets the
 * shared empty array or a null in slot 0.
 */
@file:JvmName("e_2")

package app.util.collections

@JvmField
val a: Array<Any?> = arrayOfNulls(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iter = collection.iterator()
    if (!iter.hasNext()) return a
    var i = 0

    var result: Array<Any?> = arrayOfNulls(size)
    while (true) {
        result[i++] = iter.next()
        if (i >= result.size) {
            if (!iter.hasNext()) return result

            // grow
            var newSize = (3 * i + 1).ushr(1)
            // Growth is (3i+1)>>>1, e.g. i = 4 gives 6; when that does not exceed i, capacity is
            // clamped to Int.MAX_VALUE - 2, and OutOfMemoryError is thrown once i already reaches
            // it.
            if (newSize <= i) {
                // integer overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iter.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    var r = array
    var i = 0
    if (size == 0) {
        if (r.isNotEmpty()) r[0] = null
    } else {
        val iter = collection.iterator()
        if (!iter.hasNext()) {
            if (r.isNotEmpty()) r[0] = null
        } else {
            // A too-small target is replaced by a new array of the same component type, sized to
            // the reported count.
            if (size > r.size) {
                @Suppress("UNCHECKED_CAST")
                r = java.lang.reflect.Array.newInstance(
                    array::class.java.componentType,
                    size
                ) as Array<Any?>
            }
            while (true) {
                r[i++] = iter.next()
                if (i >= r.size) {
                    if (!iter.hasNext()) {
                        return r
                    } else { // grow
                        var newSize = (3 * i + 1).ushr(1)
                        if (newSize <= i) {
                            // integer overflow
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        r = r.copyOf(newSize)
                    }
                } else if (!iter.hasNext()) {
                    // When the caller's own array has room to spare, the slot after the last
                    // element is nulled to mark the end; an array allocated or grown here is
                    // trimmed instead.
                    if (r === array) {
                        array[i] = null
                        return r
                    } else {
                        return r.copyOf(i)
                    }
                }
            }
        }
    }
    return r
}
