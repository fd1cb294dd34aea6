// Stand-in for a cancellable operation (cancellation signal); not the real library.
package operation

class CancelableOperation {
    @JvmField var cancelled = false
    fun cancel() { cancelled = true }
}
