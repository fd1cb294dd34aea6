// Stand-in for Firebase's Deferred.DeferredHandler and Provider; not the real library.
package deferred

interface ProviderRef

fun interface ProviderHandler {
    fun handle(provider: ProviderRef)
}
