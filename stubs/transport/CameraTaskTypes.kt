// Stand-in for datatransport's TransportContext and its builder; not the real library.
package transport

import priority.PriorityLevel

class DeliveryContext(@JvmField val backend: String, @JvmField val extras: ByteArray?, @JvmField val priority: PriorityLevel) {
    class Builder {
        private var backendName: String? = null
        @JvmField var extras: ByteArray? = null
        @JvmField var priority: PriorityLevel? = null
        fun setBackend(backend: String) = apply { backendName = backend }
        /**
         * An unset priority throws here; the library builder presets DEFAULT.
         */
        fun build() = DeliveryContext(backendName!!, extras, priority!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
