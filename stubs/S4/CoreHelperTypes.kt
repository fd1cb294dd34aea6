// Stand-in for Gson's reflection helper (obfuscated name) used by CoreHelper; not the real library.
package S4

import java.lang.reflect.Constructor

object c_2 {
    /** Whether this runtime has records. */
    @JvmField val a: Boolean = runCatching { Class.forName("java.lang.Record") }.isSuccess

    fun b(constructor: Constructor<*>): String =
        constructor.declaringClass.name + "#" + constructor.declaringClass.simpleName +
            constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
