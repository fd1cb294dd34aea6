// Stand-in for the fragment library's runnable (obfuscated name h) run after an operation is cancelled; not the real library.
package androidx.fragment.app

class h(block: Runnable) : Runnable by block
