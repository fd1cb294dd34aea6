// Stand-in for Play services' connected client and binder proxy base (W binder, X descriptor); not the real library.
package remoteclient

import android.os.IBinder
import android.os.IInterface

open class ClientImpl(private val service: IInterface?) {
    fun getService(): IInterface? = service
}

open class ServiceProxy(@JvmField val W: IBinder, @JvmField val X: String) : IInterface {
    override fun asBinder() = W
}
