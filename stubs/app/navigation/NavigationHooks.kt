// Stand-in for the ad hook run before opening another screen (an interstitial); shows nothing, never blocks.
package app.navigation

object NavigationHooks {
    @JvmStatic fun beforeNavigate() {}
}
