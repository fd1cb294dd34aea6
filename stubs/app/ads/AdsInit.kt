// Stand-in for the ads SDK's initialization status (InitializationStatus, AdapterStatus); not the real library.
package app.ads

interface AdapterState

interface AdsInitStatus {
    fun getAdapterStatusMap(): Map<String, AdapterState>
}
