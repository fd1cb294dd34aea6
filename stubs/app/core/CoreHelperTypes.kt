// Stand-in for small helpers CoreHelper builds (obfuscated names in app.core: Room adapters, holders, Gson constructors); not the real libraries.
package app.core

import android.util.Size
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.util.EnumSet

/** Room insertion adapter over database a (kind 6: WorkTag). */
class b_2(@JvmField val a: Any?, @JvmField val b: Int)

/** Room shared statement over database a (kind 19: delete a work spec's tags). */
class h(@JvmField val a: Any?, @JvmField val b: Int)

/** Holder of W and X. Built from quirk filters (D.a_2): W the filters, X the sizes all of them support. */
class c_2 {
    @JvmField val W: Any?
    @JvmField val X: Any?

    constructor(filters: List<*>) {
        W = ArrayList(filters)
        X = filters.map { (it as D.a_2).a().toSet() }.reduceOrNull { all, sizes -> all intersect sizes } ?: emptySet<Size>()
    }

    constructor(kind: Int, w: Any?, x: Any?, flag: Boolean) {
        W = w
        X = x
    }
}

/** Object constructor: kind 17 an empty EnumSet for set type a, 18 a new instance from constructor a. */
class l_2(@JvmField val a: Any?, @JvmField val b: Int) : P4.n_2 {
    override fun a(): Any? {
        if (b == 18) return (a as Constructor<*>).newInstance()
        val element = (a as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: throw IllegalStateException("Invalid EnumSet type: $a")
        return EnumSet::class.java.getMethod("noneOf", Class::class.java).invoke(null, element)
    }
}

/** Cancellation listener of kind a: b the client, c the listener key. */
class e_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?)
