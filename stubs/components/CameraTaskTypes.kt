// Stand-in for Firebase components' Component and ComponentFactory; not the real library.
package components

import app.callbacks.ServiceContainer

fun interface InstanceFactory {
    fun create(container: ServiceContainer): Any?
}

class ComponentSpec(@JvmField val factory: InstanceFactory)
