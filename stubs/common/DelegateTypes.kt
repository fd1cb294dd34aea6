// Stand-in for the ads SDK's load error (used by TaggedDelegate); not the real library.
package common

class LoadError(@JvmField val message: String?)
