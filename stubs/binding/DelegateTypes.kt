// Stand-in for an injector's binding interface (used by TaggedDelegate); not the real library.
package binding

import scopes.Scope

interface ValueBinding {
    fun start(inj: Scope, classDesc: Any?, entry: Any?): Any?
}
