// Stand-in for AppCompat's activity and action bar (obfuscated names), built on the framework Activity; not the real library.
package g

import android.app.Activity
import android.app.ActionBar
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.a0_2
import app.callbacks.LauncherCallback

/** The support action bar: hands on to the framework action bar. */
class SupportActionBar(private val bar: ActionBar) {
    fun f() = bar.hide()
    fun o() = bar.show()
    fun n(homeAsUp: Boolean) = bar.setDisplayHomeAsUpEnabled(homeAsUp)
}

/** Launches a registered request; the result reaches the callback through onRequestPermissionsResult. */
class ResultLauncher(private val activity: k_2, private val code: Int) {
    fun a(input: Array<String>) = launch(input)
    fun launch(input: Array<String>) = activity.requestPermissions(input, code)
}

/** The activity's lifecycle: moves with the activity's callbacks and tells each observer. */
class ActivityLifecycle(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = ArrayList<LifecycleObserver>()
    override var currentState = State.INITIALIZED

    /**
     * Adds without replaying missed events, and adds a duplicate twice, unlike LifecycleRegistry,
     * which brings a new observer up to the current state.
     */
    override fun addObserver(observer: LifecycleObserver) { observers.add(observer) }
    override fun removeObserver(observer: LifecycleObserver) { observers.remove(observer) }

    fun handle(event: Event) {
        currentState = event.targetState
        for (observer in ArrayList(observers)) {
            if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
            if (observer is DefaultLifecycleObserver) when (event) {
                Event.ON_CREATE -> observer.onCreate(owner)
                Event.ON_START -> observer.onStart(owner)
                Event.ON_RESUME -> observer.onResume(owner)
                Event.ON_PAUSE -> observer.onPause(owner)
                Event.ON_STOP -> observer.onStop(owner)
                Event.ON_DESTROY -> observer.onDestroy(owner)
                else -> {}
            }
        }
    }
}

open class k_2 : Activity(), LifecycleOwner {
    private val callbacks = ArrayList<LauncherCallback>()
    override val lifecycle = ActivityLifecycle(this)

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); lifecycle.handle(Lifecycle.Event.ON_CREATE) }
    override fun onStart() { super.onStart(); lifecycle.handle(Lifecycle.Event.ON_START) }
    override fun onResume() { super.onResume(); lifecycle.handle(Lifecycle.Event.ON_RESUME) }
    override fun onPause() { lifecycle.handle(Lifecycle.Event.ON_PAUSE); super.onPause() }
    override fun onStop() { lifecycle.handle(Lifecycle.Event.ON_STOP); super.onStop() }
    override fun onDestroy() { lifecycle.handle(Lifecycle.Event.ON_DESTROY); super.onDestroy() }

    val supportActionBar: SupportActionBar? get() = actionBar?.let { SupportActionBar(it) }

    fun supportRequestWindowFeature(featureId: Int) = requestWindowFeature(featureId)

    /**
     * The contract is ignored: every launcher requests permissions, using request code 0xFF00 plus
     * the callback's index (the third registered gets 0xFF02), while the real registry serves any
     * contract.
     */
    fun registerForActivityResult(contract: a0_2, callback: LauncherCallback): ResultLauncher {
        callbacks.add(callback)
        return ResultLauncher(this, 0xFF00 + callbacks.size - 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val callback = callbacks.getOrNull(requestCode - 0xFF00) ?: return
        callback.onResult(permissions.indices.associate { permissions[it] to (grantResults[it] == 0) })
    }
}
