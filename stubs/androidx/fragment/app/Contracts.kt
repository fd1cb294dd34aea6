// Stand-in for the activity-result contract (obfuscated name a0_2); kind 1 asks for several permissions at once. Not the real library.
package androidx.fragment.app

class a0_2(@JvmField val kind: Int)
