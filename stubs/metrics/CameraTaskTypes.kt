// Stand-in for datatransport's LogEventDropped.Reason; not the real library.
package metrics

enum class DropReason(@JvmField val number: Int) { INVALID_PAYLOD(5) }
