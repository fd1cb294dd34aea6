// Stand-in for Firebase platforminfo's LibraryVersion; not the real library.
package platform

data class LibraryEntry(val name: String, val version: String)
