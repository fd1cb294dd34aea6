// Stand-in for CameraX's profile resolution quirk (obfuscated name) used by CoreHelper; not the real library.
package D

import android.util.Size

/** A quirk limiting encoder profiles to the sizes a() lists. */
interface a_2 {
    fun a(): List<Size>
}
