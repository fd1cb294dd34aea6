// Stand-in for the interstitial ad hook run before a home tile's action: shows no ad and never blocks the action.
package c5

object Guard {
    @JvmStatic
    fun onAction() {}
}
