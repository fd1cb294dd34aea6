/*
 * Checks CameraLambda behaviours picked by its kind argument, and the equality rules of
 * LiveDataObserverAdapter. Kind 1 formats collection elements and kind 2 map entries, printing the
 * container itself as a placeholder wherever it appears inside. Kind 3 tracks nulls through a
 * shared Ref.BooleanRef, so its answer depends on earlier calls.
 */
package app.camera

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.AbstractMap.SimpleEntry
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class SmallHelpersTest {
    @Test
    fun cameraLambdaPrintsSelfReferencesAsPlaceholders() {
        val list = ArrayList<Any?>()
        val element = CameraLambda(list, 1)
        assertEquals("(this Collection)", element(list))
        assertEquals("5", element(5))
        val map = HashMap<Any?, Any?>()
        val entry = CameraLambda(map, 2)
        assertEquals("(this Map)=1", entry(SimpleEntry(map, 1)))
        assertEquals("k=(this Map)", entry(SimpleEntry("k", map)))
        assertEquals("null=null", entry(SimpleEntry(null, null)))
    }

    @Test
    fun cameraLambdaFirstNullCheckIsFalseOnlyForFirstNull() {
        val flag = Ref.BooleanRef()
        val check = CameraLambda(flag, 3)
        // A non-null value returns true and leaves the flag false. The first null returns false,
        // and every later null returns true.
        assertEquals(true, check("x"))
        assertFalse(flag.element)
        assertEquals(false, check(null))
        assertEquals(true, check(null))
    }

    @Test
    fun observerAdaptersAreEqualForTheSameLambda() {
        val lambda = CameraLambda(null, 1)
        // Two adapters over the same lambda instance are equal and hash like the lambda. An
        // adapter over a different lambda with the same arguments differs, and so does the bare
        // lambda.
        assertEquals(LiveDataObserverAdapter(lambda), LiveDataObserverAdapter(lambda))
        assertEquals(LiveDataObserverAdapter(lambda).hashCode(), lambda.hashCode())
        assertNotEquals(LiveDataObserverAdapter(lambda), LiveDataObserverAdapter(CameraLambda(null, 1)))
        assertNotEquals(LiveDataObserverAdapter(lambda), lambda)
    }
}
