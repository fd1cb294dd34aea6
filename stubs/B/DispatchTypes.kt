// Stand-in for CameraX's camera state and PreviewView's listeners (obfuscated names) used by VariantHolder; not the real library.
package B

import androidx.camera.view.PreviewView
import app.dispatch.VariantHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

fun interface StateObserver {
    fun a(state: Any?)
}

/** Camera state a (0 closed, 1 open): g adds an observer (told the state now on its executor), h removes it. */
class StateObservable {
    @JvmField var a: Any? = 0
    @JvmField val observers = ConcurrentHashMap<StateObserver, Executor>()

    fun g(executor: Executor, observer: StateObserver) {
        observers[observer] = executor
        val state = a
        executor.execute { observer.a(state) }
    }

    fun h(observer: StateObserver) { observers.remove(observer) }
}

/**
 * Listeners of PreviewView (held by VariantHolder W). Kind 3: the request's transformation info, stored
 * with whether camera X faces front; kind 4: the surface is no longer used, so stream observer X goes idle
 * and leaves camera Y.
 */
class K_2(@JvmField val W: Any?, @JvmField val X: Any?, @JvmField val Y: Any?, @JvmField val kind: Int) {
    fun a(value: Any?) {
        val view = (W as VariantHolder).payload as PreviewView
        if (kind == 3) {
            view.a0_3.a = value
            view.a0_3.b = (X as z_2).k().lensFacing == 0
        } else {
            val observer = X as a0.c_2
            if (view.d0.compareAndSet(observer, null)) observer.b.j(0)
            (Y as z_2).b().h(observer)
        }
    }
}
