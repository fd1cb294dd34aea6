package app.camera

import com.welriren.security.women.safe.women.CustomCameraActivity
import com.welriren.security.women.safe.women.R
import kotlin.jvm.internal.Ref

/**
 * The kind code picks the branch. Subject means something different in each branch: the camera
 * activity, the collection or map being printed, or a BooleanRef.
 */
class CameraLambda(private val subject: Any?, private val kind: Int) : Function1<Any?, Any?> {
    // 0 = flash icon update, 1 = collection element to string, 2 = map entry to string, else = first null check

    override fun invoke(p1: Any?) : Any {
        when (kind) {
            0 -> {
                val isEnabled = p1 as Boolean
                if (isEnabled) {
                    return (this.subject as CustomCameraActivity).binding.flashButton.setImageResource(R.drawable.ic_flash_on)
                }
                return (this.subject as CustomCameraActivity).binding.flashButton.setImageResource(R.drawable.ic_flash_off)
            }
            1 -> {
                // The identity check prints a placeholder, so a collection that contains itself
                // does not recurse.
                return (if (p1 === this.subject) "(this Collection)" else p1.toString())
            }
            2 -> {
                val entry = p1 as Map.Entry<*, *>
                return ((if (entry.key === this.subject) "(this Map)" else entry.key.toString())
                        + '=') + (if (entry.value === this.subject) "(this Map)" else entry.value.toString())
            }
            else -> {
                val flag = this.subject as Ref.BooleanRef
                // Returns false only for a null argument while the flag is unset, and then sets
                // the flag. For example, calls with null, null return false, then true.
                if (flag.element || p1 != null) {
                    return true
                }
                flag.element = true
                return false
            }
        }
    }
}
