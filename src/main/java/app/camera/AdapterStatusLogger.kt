package app.camera

import app.ads.AdsInitStatus

/**
 * Walks the adapter statuses reported when ads initialization completes.
 */
object AdapterStatusLogger {

    /**
     * Reads the status of every registered adapter from the given initialization status.
     *
     * @param initStatus the initialization status
     */
    @JvmStatic
    fun logAdapterStatuses(initStatus: AdsInitStatus) {
        val statusMap = initStatus.getAdapterStatusMap()
        for (adapterClass in statusMap.keys) {
            // Keys come from the same map, so each lookup finds its entry.
            val status = statusMap[adapterClass]
        }
    }
}
