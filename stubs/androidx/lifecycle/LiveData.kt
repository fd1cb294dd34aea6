// Stand-in for LiveData's Observer and MutableLiveData (members under their obfuscated names); not the real library.
package androidx.lifecycle

interface Observer<T> {
    fun onChanged(value: T)
}

/** d = value, j = set and tell the observers, e = observe (a new observer gets the value set so far). */
class MutableLiveData<T> {
    private val observers = ArrayList<Observer<in T?>>()
    private var value: T? = null
    private var set = false

    fun d(): T? = value

    fun j(newValue: T) {
        value = newValue
        set = true
        observers.toList().forEach { it.onChanged(newValue) }
    }

    fun e(owner: Any, observer: Observer<in T?>) {
        if (observer in observers) return
        observers.add(observer)
        if (set) observer.onChanged(value)
    }
}
