/*
 * Presents enum constants as a read-only list. Lookups check only the slot at a constant's
 * ordinal, comparing by identity, so entries must be in ordinal order; otherwise contains gives
 * false and indexOf gives -1.
 */
package app.enums

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries

@Suppress(
  "SEALED_INHERITOR_IN_DIFFERENT_MODULE",
  "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
)
class EnumEntriesList<E : Enum<E>>(
  val entries: Array<E>,
) : EnumEntries<E>, AbstractList<E>(), Serializable {
  override final val size: Int
    get() {
      return entries.size
    }

  override fun contains(element: E): Boolean {
    return entries.getOrNull(element.ordinal) === element
  }

  override fun get(index: Int): E {
    checkElementIndex(index, entries.size)
    return entries[index]
  }

  override fun indexOf(element: E): Int {
    val ordinal = element.ordinal
    return if (entries.getOrNull(ordinal) === element) ordinal else -1
  }

  override fun lastIndexOf(element: E): Int {
    // Each constant has one ordinal, so the first match is also the last.
    return this.indexOf(element)
  }
}
