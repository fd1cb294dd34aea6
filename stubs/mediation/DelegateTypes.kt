// Stand-in for the ads SDK's mediation listener bridge (used by TaggedDelegate); not the real library.
package mediation

open class AdListenerBridge
