// Stand-in for Room's query with bound arguments (obfuscated name) used by CoreHelper; not the real library.
package f1

/** Query a with its arguments b; e makes one, j binds a string (1-based), k releases the arguments. */
class r_2 private constructor(@JvmField val a: String, count: Int) {
    @JvmField val b = arrayOfNulls<String>(count)

    fun j(index: Int, value: String) { b[index - 1] = value }

    fun k() = b.fill(null)

    companion object {
        @JvmStatic fun e(count: Int, sql: String) = r_2(sql, count)
    }
}
