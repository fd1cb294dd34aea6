// Stand-in for Gson's object constructors and type helpers (obfuscated names) used by CoreHelper; not the real library.
package P4

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.EnumMap

/** Object constructor: a makes a new instance. */
fun interface n_2 {
    fun a(): Any?
}

/** Makes an EnumMap for the map type's key enum. */
class e_2(private val type: Type) : n_2 {
    override fun a(): Any? {
        val key = (type as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: throw IllegalStateException("Invalid EnumMap type: $type")
        return EnumMap::class.java.getConstructor(Class::class.java).newInstance(key)
    }
}

object d_2 {
    /** Canonical form of a type (the JDK's types already are). */
    fun a(type: Type): Type = type

    /** The raw class of a type. */
    fun h(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> h(type.upperBounds[0])
        else -> Any::class.java
    }

    /** The reflection filter that decides (the first), or null to allow. */
    fun f(filters: List<*>): Any? = filters.firstOrNull()
}
