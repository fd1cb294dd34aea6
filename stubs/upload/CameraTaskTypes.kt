// Stand-in for datatransport's Uploader (its event store and drop-count store); not the real library.
package upload

import persistence.EventStore

class UploadWorker(@JvmField val eventStore: EventStore, @JvmField val dropCounter: EventStore)
