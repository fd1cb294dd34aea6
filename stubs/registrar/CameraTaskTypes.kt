// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (kind picks the value); not the real library.
package registrar

class VersionExtractor(@JvmField val kind: Int)
