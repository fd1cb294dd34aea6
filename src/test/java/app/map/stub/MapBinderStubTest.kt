/*
 * Drives a BundleCallbackStub through raw Binder transactions, where each call writes a request
 * parcel, transacts it and returns the reply. Reading the reply's exception header turns an error
 * the stub reported into an exception thrown in the test. Bundles handed to handleBundle collect
 * in got in arrival order, so got's indexes match the order of successful calls.
 */
package app.map.stub

import android.os.BadParcelableException
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import bundles.BundleCallbackStub
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapBinderStubTest {
    private val got = ArrayList<Bundle?>()
    private val stub = object : BundleCallbackStub("cb") {
        override fun handleBundle(bundle: Bundle?) { got.add(bundle) }
    }

    /**
     * The reply is returned unread so that each caller can run readException on it; transact
     * itself must also return true.
     */
    private fun call(code: Int = 1, write: Parcel.() -> Unit): Parcel {
        val reply = Parcel.obtain()
        assertTrue(stub.transact(code, Parcel.obtain().apply(write), reply, 0))
        return reply
    }

    @Test
    fun bundleVariantReadsNullOrPresentBundleAndNothingMore() {
        // The int before the payload is a presence flag: 0 delivers null, while 1 is followed by
        // the bundle in its parcel form.
        call { writeInterfaceToken("cb"); writeInt(0) }.readException()
        call { writeInterfaceToken("cb"); writeInt(1); Bundle().apply { putString("k", "v") }.writeToParcel(this, 0) }.readException()
        assertNull(got[0])
        assertEquals("v", got[1]!!.getString("k"))
        // A stray int after the payload is refused, and transact returns false for the unknown
        // code 2, so got still holds only the two earlier bundles.
        assertThrows(BadParcelableException::class.java) { call { writeInterfaceToken("cb"); writeInt(0); writeInt(9) }.readException() }
        assertFalse(stub.transact(2, Parcel.obtain().apply { writeInterfaceToken("cb") }, Parcel.obtain(), 0))
        assertEquals(2, got.size)
    }

    @Test
    fun wrongInterfaceTokenIsRefusedButBinderCodesAnswer() {
        // A token other than the stub's own descriptor makes the reply carry a SecurityException,
        // and handleBundle is never reached.
        assertThrows(SecurityException::class.java) { call { writeInterfaceToken("other"); writeInt(0) }.readException() }
        assertTrue(got.isEmpty())
        // INTERFACE_TRANSACTION is written without any token and is answered with the descriptor
        // string.
        assertEquals("cb", call(IBinder.INTERFACE_TRANSACTION) {}.readString())
    }
}
