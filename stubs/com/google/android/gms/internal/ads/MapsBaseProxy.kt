// Stand-in for Play services' binder proxy base (obfuscated name q5_2); not the real library.
package com.google.android.gms.internal.ads

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

open class q5_2(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    /** A request parcel carrying the interface token. */
    fun t(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Two-way call; returns the reply (caller recycles it). */
    fun q(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    fun L0(data: Parcel, code: Int): Parcel = q(data, code)

    fun N0(data: Parcel, code: Int) = q(data, code).recycle()
}
