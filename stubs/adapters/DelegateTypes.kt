// Stand-in for CameraX's encoder callback (used by TaggedDelegate kind 0); not the real library.
package adapters

import app.delegate.EncoderSession
import app.delegate.TaggedDelegate
import futures.CompletionCallback

/** Kind 25: the end-of-stream buffer terminated; owner is the TaggedDelegate holding the EncoderSession. */
class CallbackAdapter(@JvmField val owner: Any?, @JvmField val kind: Int) : CompletionCallback<Any?> {
    private val encoder get() = (owner as TaggedDelegate).target as EncoderSession
    override fun onSuccess(result: Any?) = encoder.reachEndData()
    override fun onFailure(t: Throwable) = encoder.handleError(0, t.message, t)
}
