// Stand-in for Play services' parcel writing helpers; not the real library.
package parcels

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object ParcelUtils {
    /** 0 marks null; otherwise 1 and the value's contents follow inline. */
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); value.writeToParcel(parcel, 0) }
    }

    fun <T> readParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    fun writeStrongInterface(parcel: Parcel, value: IInterface?) = parcel.writeStrongBinder(value?.asBinder())
}
