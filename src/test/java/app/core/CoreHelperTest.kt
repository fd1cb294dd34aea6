/*
 * Tests the constructors of CoreHelper, each picked by its argument types or a leading kind
 * number. The fixtures are Robolectric resources, shadowed camera and package services, an
 * in-memory SQLite database and hand-made binders. Each test builds a helper for one role and
 * drives it through the method that role exposes. The roles run from string lookup and reflective
 * construction to stream-spec choice, location service calls, loader callbacks, action-mode
 * teardown, future callbacks and toString. addCamera registers cameras with the shadow
 * CameraManager for the camera tests.
 */
package app.core

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraManager
import android.media.MediaCodec
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.core.InitializationException
import androidx.work.impl.WorkDatabase_Impl
import B.B0_2
import B.D0_2
import B.S_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.util.EnumSet
import java.util.LinkedList
import java.util.SortedSet
import java.util.TreeSet
import java.util.Vector
import java.util.concurrent.TimeUnit

/**
 * Made and Types give the construction test a class with a no-argument constructor and a field
 * whose generic type is EnumSet<TimeUnit>.
 */
class Made { val x = 7 }
class Types { @JvmField var set: EnumSet<TimeUnit>? = null }

@RunWith(RobolectricTestRunner::class)
class CoreHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun addCamera(id: String) =
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())

    @Test
    fun stringByNameReadsPresentNameAndNullForAbsent() {
        val helper = CoreHelper(app)
        // app_name must exist in the app's resources. An unknown name returns null rather than
        // throwing.
        assertEquals("Women Safety", helper.stringByName("app_name"))
        assertNull(helper.stringByName("no_such_string"))
    }

    @Test
    fun createConstructorChoosesByRawType() {
        val helper = CoreHelper(0, emptyList<Any>(), emptyMap<Any, Any>())
        fun make(type: java.lang.reflect.Type) = helper.createConstructor(U4.a_2(type)).a()
        assertEquals(7, (make(Made::class.java) as Made).x)
        // The element type is taken from the field's generic type, so the result is an empty
        // EnumSet of TimeUnit.
        assertEquals(EnumSet.noneOf(TimeUnit::class.java), make(Types::class.java.getField("set").genericType))
        // Interfaces with defaults map to concrete collections: Map to LinkedHashMap and SortedSet
        // to TreeSet. Other interfaces, such as Runnable, throw IllegalStateException.
        assertTrue(make(Map::class.java) is LinkedHashMap<*, *>)
        assertTrue(make(SortedSet::class.java) is TreeSet<*>)
        val e = assertThrows(IllegalStateException::class.java) { make(Runnable::class.java) }
        assertTrue(e.message!!.startsWith("Interfaces can't be instantiated"))
    }

    @Test
    fun resourceClassesFollowBucketOrderAndMatchEachOnce() {
        val helper = CoreHelper(15)
        @Suppress("UNCHECKED_CAST") fun bucket(name: String) = helper.getOrAddEntries(name) as MutableList<Any?>
        // Buckets are created on first request. "second" is asked for first, so it comes before
        // "first" in bucket order.
        val second = bucket("second"); val first = bucket("first")
        first.add(d2.c_2(Any::class.java, LinkedList::class.java))
        second.add(d2.c_2(Number::class.java, ArrayList::class.java))
        second.add(d2.c_2(Int::class.javaObjectType, ArrayList::class.java))
        second.add(d2.c_2(String::class.java, Vector::class.java))
        second.add(d2.c_2(Int::class.javaObjectType, Any::class.java))
        // Asking again for an existing name returns the same list, not a fresh one.
        assertSame(second, bucket("second"))
        // Two entries in "second" lead to ArrayList, but it is listed once, ahead of LinkedList
        // from "first". The String entry doesn't fit Integer, and an Any target is not a List.
        assertEquals(listOf(ArrayList::class.java, LinkedList::class.java), helper.getResourceClasses(Int::class.javaObjectType, List::class.java))
    }

    @Test
    fun tagsForWorkSpecIdComeFromWorkTagTable() {
        // SQLiteDatabase.create(null) opens an in-memory database, which the WorkTag insert below
        // fills directly.
        val db = SQLiteDatabase.create(null)
        val helper = CoreHelper(WorkDatabase_Impl(db))
        db.execSQL("INSERT INTO WorkTag VALUES ('a','w1'),('b','w1'),('c','w2')")
        // Only the two tags stored for w1 come back. Their order is not checked.
        assertEquals(setOf("a", "b"), helper.getTagsForWorkSpecId("w1").toSet())
    }

    @Test
    fun addCamerasKeepsThoseAddedBeforeAnUnavailableOne() {
        // Only cameras 0 and 1 exist. Asking for "9" fails with InitializationException, yet the
        // two cameras counted stay in the repository.
        addCamera("0"); addCamera("1")
        val factory = l.d1_2(app)
        factory.Z.addAll(listOf("0", "9"))
        val repo = CoreHelper(0)
        assertThrows(InitializationException::class.java) { repo.addCameras(factory) }
        assertEquals(2, repo.copyLinkedValues().size)
    }

    @Test
    fun streamSpecsGiveMaximumSizeToHigherPriorityAndRejectTooManyStreams() {
        addCamera("0")
        val helper = CoreHelper(app, null, linkedSetOf("0"))
        // Each config carries the given priority, a use-case name built from it and fixed values.
        fun config(priority: Int) = B0_2(mapOf(B0_2.v to priority, S_2.f to 256, B0_2.w to D0_2.PREVIEW, H.i_2.C to "uc$priority"))
        val big = Size(4000, 3000); val small = Size(640, 480)
        val high = config(2); val low = config(0)
        // Both configs offer 4000x3000 and 640x480. The higher-priority config gets 4000x3000 and
        // the other falls back to 640x480.
        val specs = helper.getSuggestedStreamSpecs(0, "0", ArrayList(), hashMapOf(low to listOf(big, small), high to listOf(big, small))).first
        assertEquals(big, specs[high]!!.resolution)
        assertEquals(small, specs[low]!!.resolution)
        val four = HashMap((0..3).associate { config(it) to listOf(small) })
        // Four configs on one camera are rejected with a "too many use cases" message.
        val e = assertThrows(IllegalArgumentException::class.java) { helper.getSuggestedStreamSpecs(0, "0", ArrayList(), four) }
        assertTrue(e.message!!.contains("too many use cases"))
    }

    @Test
    fun qualityFilterKeepsOnlyQuirkSizes() {
        // The provider has profiles for quality 1 only and reports qualities up to 2 as supported.
        val profiles = B.e_2(60, 2, emptyList<Any>(), listOf(B.f_2(1920, 1080), B.f_2(640, 480)))
        val provider = object : B.M_2 {
            override fun c(quality: Int) = if (quality == 1) profiles else null
            override fun e(quality: Int) = quality <= 2
        }
        fun filter(vararg sizes: Size) = CoreHelper(provider, A1.s_2(listOf(object : D.a_2 { override fun a() = sizes.toList() })))
        // A filter listing 640x480 keeps only that size and quality 1 stays supported. A filter
        // size matching nothing removes quality 1. Qualities 2 and 3 are unsupported once a filter
        // applies.
        assertEquals(640, (filter(Size(640, 480)).c(1)!!.c().single() as B.f_2).e)
        assertTrue(filter(Size(640, 480)).e(1))
        assertNull(filter(Size(1, 1)).c(1)); assertFalse(filter(Size(1, 1)).e(1))
        assertFalse(filter(Size(640, 480)).e(2)); assertFalse(filter(Size(640, 480)).e(3))
        // With no filter entries, the provider's answers pass through unchanged, including support
        // for quality 2.
        val none = CoreHelper(provider, A1.s_2(emptyList()))
        assertSame(profiles, none.c(1)); assertTrue(none.e(2)); assertNull(none.c(3))
    }

    /**
     * Records every transaction code and replies with no exception and a null binder, so any call
     * succeeds.
     */
    class Service : Binder() {
        val codes = ArrayList<Int>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            codes.add(code); reply?.writeNoException(); reply?.writeStrongBinder(null); return true
        }
    }

    @Test
    fun currentLocationUsesFirstSupportedServiceCall() {
        // Each pair is a feature the client advertises and the single transaction code the helper
        // must then send.
        for ((feature, code) in listOf(Y2.d_2("location_updates_with_callback", 1) to 92,
                Y2.d_2("get_current_location", 2) to 87, Y2.d_2("get_current_location", 1) to 59)) {
            val service = Service()
            val client = n3.i_2(n3.y_2(service), arrayOf(feature))
            var cancel: Any? = null
            // In every case the cancel hook receives a non-null object.
            CoreHelper(0, y3.a_2 { cancel = it }, r3.a_2(0, 0, 100, 30000, false, 0, null)).accept(client, y3.k_2())
            assertEquals(listOf(code), service.codes)
            assertNotNull(cancel)
            // Only the path that sends 59 leaves one entry in the client's A list.
            assertEquals(if (code == 59) 1 else 0, client.A.size)
        }
        // A client advertising no features, with 0 in the fourth request value, is rejected with
        // IllegalArgumentException.
        val client = n3.i_2(n3.y_2(Service()), null)
        assertThrows(IllegalArgumentException::class.java) {
            CoreHelper(0, null, r3.a_2(0, 0, 100, 0, false, 0, null)).accept(client, y3.k_2())
        }
    }

    @Test
    fun loaderCallbacksActOnlyForTheCurrentLoad() {
        val calls = ArrayList<String>()
        val loader = O1.B_2(O1.B_2.Helper { it == "disk" }, object : O1.B_2.Callback {
            override fun g(key: Any?, exception: Exception?, fetcher: Any?, dataSource: Any?) { calls.add("g $key") }
            override fun c(key: Any?, data: Any?, fetcher: Any?, dataSource: Any?, originalKey: Any?) { calls.add("c $key $data") }
            override fun s() { calls.add("s") }
        })
        val load = S1.o_2("src", S1.o_2.Fetcher { "disk" })
        val callback = CoreHelper(0, loader, load)
        // The loader's current load is not yet this one, so data and failures are ignored.
        callback.d("x"); callback.b(null)
        assertTrue(calls.isEmpty())
        loader.a0 = load; loader.b0 = "orig"
        // Once the load is current, d("x") stores "x" and triggers s. d(null) reports null data
        // under key "src", and b(null) reports the failure under "orig".
        callback.d("x"); callback.d(null); callback.b(null)
        assertEquals("x", loader.Z)
        assertEquals(listOf("s", "c src null", "g orig"), calls)
    }

    @Test
    fun actionModeEndTellsActivityClearsModeAndHidesView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val finished = ArrayList<Any?>()
        val delegate = g.A_2(activity.window, object : g.l_2 { override fun onSupportActionModeFinished(mode: j.b_2?) { finished.add(mode) } })
        val mode = j.b_2()
        delegate.p0 = mode; delegate.q0 = View(activity).also { activity.setContentView(it) }
        val callback = object : j.a_2 {
            override fun a(mode: j.b_2?, menuItem: android.view.MenuItem?) = true
            override fun f(mode: j.b_2?, menu: k.l_2?) = true
            override fun g(mode: j.b_2?) { finished.add("callback") }
            override fun h(mode: j.b_2?, menu: k.l_2?) = true
        }
        // The callback's g runs before the delegate's finished hook, and the delegate drops its
        // current mode.
        CoreHelper(0, delegate, callback).g(mode)
        assertEquals(listOf("callback", mode), finished)
        assertNull(delegate.p0)
        // The view is hidden only after pending main-looper work runs, so the looper is advanced
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, delegate.q0!!.visibility)
    }

    @Test
    fun encoderAndFutureCallbacksReportByKind() {
        val encoder = X.A_2(); val buffer = X.j_2()
        encoder.n.add(buffer)
        // Kind 10 ties the callback to one buffer. Success removes that buffer from the encoder's
        // list.
        val encoderCallback = CoreHelper(10, X.y_2(encoder), buffer)
        encoderCallback.onSuccess(null)
        assertTrue(encoder.n.isEmpty())
        // CodecException's constructor is not public, so it is built through reflection.
        val codec = MediaCodec.CodecException::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(0, 0, "codec")
        // A CodecException sets error code 1; any other exception sets 0.
        encoderCallback.onFailure(codec); assertEquals(1, encoder.errorCode)
        encoderCallback.onFailure(RuntimeException()); assertEquals(0, encoder.errorCode)

        val results = ArrayList<Any?>(); val surface = Surface(SurfaceTexture(0))
        // Success reports result 0 and a cancellation result 1, both for the same surface. Any
        // other failure throws IllegalStateException.
        val surfaceCallback = CoreHelper(0, surface, C0.a_2 { results.add(it) })
        surfaceCallback.onSuccess(null); surfaceCallback.onFailure(z.Y_2("cancelled"))
        assertEquals(listOf(z.h(0, surface), z.h(1, surface)), results)
        assertThrows(IllegalStateException::class.java) { surfaceCallback.onFailure(RuntimeException()) }

        // Kind 1 clears the holder's W only when the failing future is the one it holds.
        val pending = A.p_2(); val holder = Y5.L_2(0, pending, null, false)
        CoreHelper(1, holder, A.p_2()).onFailure(Exception()); assertSame(pending, holder.W)
        CoreHelper(1, holder, pending).onFailure(Exception()); assertNull(holder.W)
    }

    @Test
    fun toStringPrintsBoundsAndMap() {
        // Kind 4 prints two inset sets as lower and upper bounds. Kind 7 prints its map.
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}",
            CoreHelper(4, u0.c_2(1, 2, 3, 4), u0.c_2(5, 6, 7, 8), true).toString())
        assertEquals("{a=1}", CoreHelper(7, null, mapOf("a" to 1)).toString())
    }
}
