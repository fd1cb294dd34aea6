// Stand-in for Play services' Preconditions as the map callback uses them; not the real library.
@file:OptIn(ExperimentalContracts::class)
package checks

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object Preconditions {
    fun <T : Any> checkNotNull(value: T?, message: Any): T {
        contract { returns() implies (value != null) }
        return value ?: throw NullPointerException(message.toString())
    }

    fun <T : Any> requireNonNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
