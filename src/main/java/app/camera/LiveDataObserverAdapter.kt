/*
 * Wraps a CameraLambda as a LiveData Observer, forwarding each onChanged value to invoke. equals
 * and hashCode go through the wrapped function, so any lookup by equals, such as removing an
 * observer, matches adapters around the same CameraLambda.
 */
package app.camera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val function: CameraLambda) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
