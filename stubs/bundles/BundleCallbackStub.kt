// Stand-in for a Play services bundle callback binder (MapBinderStub's bundle variant); not the real library.
package bundles

import android.os.Bundle
import android.os.Parcel
import app.map.stub.MapBinderStub

abstract class BundleCallbackStub(descriptor: String) : MapBinderStub(descriptor, 4) {
    abstract fun handleBundle(bundle: Bundle?)
    override fun handleQuery(parcel: Parcel, code: Int) = false
    override fun handleTransactWithReply(code: Int, parcel: Parcel, reply: Parcel?) = false
}
