/*
 * Checks that EnumEntriesList answers contains and indexOf by looking at a value's ordinal slot
 * rather than by searching, and that get rejects indexes outside the list.
 */
package app.enums

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class EnumEntriesListTest {
    @Test
    fun lookupsUseTheOrdinalSlot() {
        // TimeUnit has seven constants in declaration order, so SECONDS has ordinal 3 and is found
        // at index 3.
        val all = EnumEntriesList(TimeUnit.values())
        val firstTwo = EnumEntriesList(arrayOf(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS))
        assertTrue(all.contains(SECONDS))
        assertEquals(3, all.indexOf(SECONDS))
        assertFalse(firstTwo.contains(SECONDS))
        assertEquals(-1, firstTwo.indexOf(SECONDS))
        // SECONDS has ordinal 3 but this list has size 1, so its ordinal slot lies outside the
        // list and both lookups miss, even though SECONDS is the only entry.
        val outOfOrder = EnumEntriesList(arrayOf(SECONDS))
        assertFalse(outOfOrder.contains(SECONDS))
        assertEquals(-1, outOfOrder.indexOf(SECONDS))
        assertEquals(TimeUnit.MICROSECONDS, firstTwo[1])
        assertThrows(IndexOutOfBoundsException::class.java) { firstTwo[2] }
        assertThrows(IndexOutOfBoundsException::class.java) { firstTwo[-1] }
    }
}
