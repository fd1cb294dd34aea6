// Stand-in for a value supplier and a lambda holder of one captured target (used by TaggedDelegate); not the real library.
package wrappers

interface ValueSource<T> { fun get(): T }

class MapDelegateWrapper(@JvmField val target: Any?)
