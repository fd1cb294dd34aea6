/*
 * Tests TaggedDelegate, whose constructor takes a target and a kind number and whose methods each
 * serve one role. The roles are an event-store opener, encoder end-of-stream handling, one-way
 * binder calls, a not-null property delegate, a zoom floor, load-error delivery, window-inset
 * handling and menu routing. Robolectric views and binders stand in for the platform. Calls are
 * recorded into lists so each test can check their order as well as their values.
 */
package app.delegate

import actionbar.DecorToolbar
import actionbar.ToolbarHost
import actionbar.WindowCallbackWrapper
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.ads.Q4_2
import common.LoadError
import coordinator.Behavior
import coordinator.ChildParams
import compat.CharacteristicsCompat
import menu.MenuModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowCameraCharacteristics
import remote.RemoteProxy
import remoteclient.ClientImpl
import remoteclient.ServiceProxy
import storage.EventStoreHelper
import tasks.TaskCompletion
import timing.TimeSource
import viewcompat.WindowInsetsHolder
import wrappers.MapDelegateWrapper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun getOpensEventStoreOnWrappedContext() {
        // Kind 0 wrapped around kind 15 over the context opens the event-store helper. The insert
        // shows the events table exists.
        val helper = TaggedDelegate(TaggedDelegate(ctx, 15), 0).get() as EventStoreHelper
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
        helper.writableDatabase.execSQL("INSERT INTO events (payload) VALUES (x'01')")
        helper.close()
    }

    @Test
    fun onSuccessStampsAndSubmitsEndOfStreamButRefusesSubmittedBuffer() {
        val queued = ArrayList<Runnable>()
        val encoder = EncoderSession { queued.add(it) }
        val slot = InputSlot()
        val delegate = TaggedDelegate(encoder, 0)
        val before = TimeSource.now()
        // The slot is stamped with a time inside the call's window, marked end of stream and
        // terminated at once.
        delegate.onSuccess(slot)
        assertTrue(slot.timestamp in before..TimeSource.now())
        assertTrue(slot.endOfStream && slot.terminated.get() && slot.terminationFuture.isDone)
        // The encoder's executor only queues work, so the encoder ends only when that runnable
        // runs.
        assertFalse(encoder.ended)
        queued.forEach { it.run() }
        assertTrue(encoder.ended)
        val done = InputSlot().apply { submit() }
        // A buffer already submitted is refused, and its end-of-stream flag stays unset.
        val e = assertThrows(IllegalStateException::class.java) { delegate.onSuccess(done) }
        assertEquals("The buffer is submitted or canceled.", e.message)
        assertFalse(done.endOfStream)
    }

    @Test
    fun acceptAndOnCanceledSendOneWayTransactions() {
        val calls = ArrayList<String>()
        var fail = false
        val binder = object : Binder() {
            // When fail is false, the binder checks the interface token and logs the code, the
            // flags and whether a reply parcel was passed. For code 1 it also logs the bundle's
            // "q", or "none" when the call carried no bundle.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (fail) throw RemoteException("gone")
                data.enforceInterface("svc")
                val body = if (code != 1) "" else if (data.readInt() == 0) "none" else Bundle.CREATOR.createFromParcel(data).getString("q")
                calls += "$code/$flags/${reply == null}/$body"
                return true
            }
        }
        val client = ClientImpl(ServiceProxy(binder, "svc"))
        val completion = TaskCompletion()
        // Both accepts send code 1 with flags 1, which is FLAG_ONEWAY, and no reply parcel. A null
        // bundle shows up as "none".
        TaggedDelegate(Bundle().apply { putString("q", "v") }, 0).accept(client, completion)
        TaggedDelegate(null, 0).accept(client, TaskCompletion())
        // The completion succeeds with a null result without waiting on any reply.
        assertTrue(completion.task.isSuccessful())
        assertNull(completion.task.getResult())
        val cancel = TaggedDelegate(RemoteProxy(binder, "svc"), 0)
        cancel.onCanceled()
        assertEquals(listOf("1/1/true/v", "1/1/true/none", "2/1/true/"), calls)
        fail = true
        // A RemoteException from the binder must not escape onCanceled; the test fails if it does.
        cancel.onCanceled()
    }

    @Test
    fun notNullPropertyThrowsBeforeSetAndReportsValue() {
        // The (23, false) constructor yields a not-null property delegate.
        val delegate = TaggedDelegate(23, false)
        var level: Int by delegate
        // Reading before any assignment throws, and the message names the property.
        val e = assertThrows(IllegalStateException::class.java) { level }
        assertEquals("Property level should be initialized before get.", e.message)
        assertEquals("NotNullProperty(value not initialized yet)", delegate.toString())
        level = 3
        assertEquals(3, level)
        assertEquals("NotNullProperty(value=3)", delegate.toString())
    }

    @Test
    fun maxZoomIsNeverBelowOne() {
        fun zoom(v: Float?): Float {
            val c = ShadowCameraCharacteristics.newCameraCharacteristics()
            if (v != null) shadowOf(c).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, v)
            return TaggedDelegate(CharacteristicsCompat(c), 0).maxZoom()
        }
        // A missing value and 0.5 both give 1; values above 1 pass through.
        assertEquals(1f, zoom(null), 0f)
        assertEquals(1f, zoom(0.5f), 0f)
        assertEquals(4f, zoom(4f), 0f)
    }

    @Test
    fun deliverStoresErrorThenFiresPendingCallbacksOnce() {
        // W starts non-null so the delivery can be seen clearing it.
        val loader = Q4_2().apply { W = Any() }
        val seen = ArrayList<LoadError?>()
        loader.X.add { seen.add(loader.V) }
        loader.X.add { seen.add(loader.V) }
        val error = LoadError("no fill")
        TaggedDelegate(loader, 0).deliver(error)
        TaggedDelegate(loader, 0).deliver(null)
        // Each queued callback ran once and saw the stored error. The null delivery fired nothing
        // more.
        assertEquals(listOf(error, error), seen)
        assertNull(loader.W)
    }

    @Test
    fun onApplyInsetsKeepsChangedInsetsAndDrawsForTopInsetOrBackground() {
        fun insets(left: Int, top: Int) =
            WindowInsetsHolder(WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, 0, 0)).build())
        val layout = CoordinatorLayout(ctx)
        val delegate = TaggedDelegate(layout, 0)
        val top = insets(0, 24)
        // Insets with a top inset are returned unchanged, set m0 and make the layout draw.
        assertSame(top, delegate.onApplyInsets(layout, top))
        assertTrue(layout.m0)
        assertFalse(layout.willNotDraw())
        val none = insets(0, 0)
        // Zero insets clear m0, and the layout stops drawing.
        delegate.onApplyInsets(layout, none)
        assertFalse(layout.m0)
        assertTrue(layout.willNotDraw())
        // Equal insets don't replace the stored object, so l0 keeps the earlier instance.
        delegate.onApplyInsets(layout, insets(0, 0))
        assertSame(none, layout.l0)
        // With a background set, the layout draws even with no top inset.
        layout.background = ColorDrawable(0)
        delegate.onApplyInsets(layout, insets(5, 0))
        assertFalse(layout.willNotDraw())

        val seen = ArrayList<Int>()
        fun child(id: Int, consume: Boolean) = View(ctx).apply {
            fitsSystemWindows = true
            layoutParams = ChildParams(-1, -1).apply { behavior = object : Behavior() {
                override fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: WindowInsetsHolder) =
                    if (consume) WindowInsetsHolder(WindowInsets.CONSUMED) else insets.also { seen.add(id) }
            } }
        }
        for (i in 1..3) layout.addView(child(i, i == 2))
        // Child 1 records its id and child 2 consumes the insets, so child 3 is never reached.
        delegate.onApplyInsets(layout, insets(0, 8))
        assertEquals(listOf(1), seen)
    }

    @Test
    fun menuCallbacksGoToToolbarThenWindowCallback() {
        val calls = ArrayList<String>()
        var answer = true
        // The proxy logs each method name with its first argument and returns answer for boolean
        // methods.
        val window = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Window.Callback::class.java)) { _, m, a ->
            calls += m.name + a[0]
            if (m.returnType == Boolean::class.javaPrimitiveType) answer else null
        } as Window.Callback
        val host = ToolbarHost(DecorToolbar(Toolbar(ctx)), WindowCallbackWrapper(window))
        val toolbar = Toolbar(ctx)
        val menuView = ActionMenuView(ctx)
        val delegate = TaggedDelegate(menuView, 0)
        val item = RoboMenuItem(7)
        // Selection returns false while the menu view has no wrapper, and again while the toolbar
        // has no host.
        assertFalse(delegate.onMenuItemSelected(null, item))
        menuView.y0 = MapDelegateWrapper(toolbar)
        assertFalse(delegate.onMenuItemSelected(null, item))
        toolbar.G0 = MapDelegateWrapper(host)
        // Once the chain reaches the host, the item goes to the window callback's
        // onMenuItemSelected with 0.
        assertTrue(delegate.onMenuItemSelected(null, item))
        toolbar.E0.providers.add { true }
        // A provider returning true handles the item first, so the window callback logs only one
        // call.
        assertTrue(delegate.onMenuItemSelected(null, item))
        assertEquals(listOf("onMenuItemSelected0"), calls)

        calls.clear()
        val menu = MenuModel(RoboMenu())
        // With the menu closed, onPreparePanel returning true is followed by onMenuOpened. When it
        // returns false, nothing follows. With the toolbar's menu open, only onPanelClosed is
        // sent.
        TaggedDelegate(host, 9).onMenuModeChange(menu)
        answer = false
        TaggedDelegate(host, 9).onMenuModeChange(menu)
        val open = object : Toolbar(ctx) { override fun isMenuOpen() = true }
        TaggedDelegate(ToolbarHost(DecorToolbar(open), WindowCallbackWrapper(window)), 9).onMenuModeChange(menu)
        assertEquals(listOf("onPreparePanel0", "onMenuOpened108", "onPreparePanel0", "onPanelClosed108"), calls)
    }
}
