// Stand-in for an injector's scope and scope entry (used by TaggedDelegate); not the real library.
package scopes

import descriptors.Descriptor

interface Scope { fun resolve(scope: Scope): Any? }

interface ScopeEntry { fun bind(value: Any?, descriptor: Descriptor): Any? }
