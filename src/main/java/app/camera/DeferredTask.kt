package app.camera

import app.dispatch.VariantHolder
import z.a0_2

/**
 * Runs a call later on the executor it is posted to. Kind 11 hands the surface request [arg] to
 * the VariantHolder [target] again (VariantHolder.a, posted to the main thread).
 */
class DeferredTask(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as VariantHolder).a(arg as a0_2)
        }
    }
}
