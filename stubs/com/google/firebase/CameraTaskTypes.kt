// Stand-in for FirebaseCommonRegistrar (a = safeValue); not the real library.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun a(value: String) = value.replace(' ', '_').replace('/', '_')
}
