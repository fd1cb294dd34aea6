/*
 * Tests CameraTask under Robolectric, where the constructor's kind number or argument types pick
 * what the task does. Each test builds tasks for one role and checks execute, apply, create,
 * applyTo or attach against real SQLite tables, shadowed system services or futures. The
 * event-store tests open an EventStore, add rows with insert and read the tables back through
 * DatabaseUtils. Calls that should fail are checked through failure, which unwraps the
 * ExecutionException a future's get throws.
 */
package app.callbacks

import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import capture.CaptureSessionBase
import completion.ResultSink
import com.google.common.util.concurrent.SettableFuture
import components.ComponentSpec
import core.CameraRuntime
import persistence.EventStore
import persistence.StoreConfig
import persistence.StoredEvent
import platform.LibraryEntry
import priority.PriorityLevel
import provider.CameraProviderState
import registrar.VersionExtractor
import session.StreamConfig
import session.SurfaceHandle
import transport.DeliveryContext
import upload.UploadWorker
import work.DirectExecutor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrace
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class CameraTaskTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * The values fill the events columns in this order: id, backend name, priority as its enum
     * ordinal, a null column and the literal 't'. The default backend "b" matches the
     * DeliveryContext the tests query with.
     */
    private fun insert(db: SQLiteDatabase, id: Int, p: PriorityLevel, backend: String = "b") =
        db.execSQL("INSERT INTO events VALUES (?, ?, ?, NULL, 't')", arrayOf<Any>(id, backend, p.ordinal))

    /**
     * Returns the cause so callers can check the task's own exception type. assertThrows also
     * fails the test if the future completes normally.
     */
    private fun failure(f: java.util.concurrent.Future<*>) = assertThrows(ExecutionException::class.java) { f.get() }.cause

    @Test
    fun executeDeletesEventsByIdAndRecordsDropCounts() {
        val store = EventStore(ctx, null, StoreConfig(10))
        val db = store.openDatabase()
        for (id in 1..3) insert(db, id, PriorityLevel.DEFAULT)
        val worker = UploadWorker(store, store)
        val events = store.loadEvents(db, DeliveryContext("b", null, PriorityLevel.DEFAULT), 10)
        // Kind 11 with a list of loaded events deletes those rows by id. With rows 1..3 and events
        // 0 and 2 passed, only row 2 is left. The empty list that follows must delete nothing.
        CameraTask(11, worker, listOf(events[0], events[2])).execute()
        CameraTask(11, worker, emptyList<Any>()).execute()
        assertEquals("2", DatabaseUtils.stringForQuery(db, "SELECT group_concat(_id) FROM events", null))

        // Kind 0 with a map of log source to count records drops under reason 5, so "a" gets 2 and
        // "b" gets 1 in log_event_dropped.
        CameraTask(0, worker, hashMapOf("a" to 2, "b" to 1)).execute()
        val q = "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 5 AND log_source = ?"
        assertEquals(2L, DatabaseUtils.longForQuery(db, q, arrayOf("a")))
        assertEquals(1L, DatabaseUtils.longForQuery(db, q, arrayOf("b")))
        store.close()
    }

    @Test
    fun applyReportsClosedSurfaceBeforeEmptyListElseSurfaces() {
        // A Surface over a SurfaceTexture is enough for Robolectric. It is released at the end.
        val s = Surface(SurfaceTexture(0))
        val handles = arrayListOf(SurfaceHandle(), SurfaceHandle())
        val task = CameraTask(0, CaptureSessionBase(), handles)
        // A null entry is reported as a SurfaceClosedException carrying the handle at the same
        // index. Here the null sits at index 1, so the exception must carry handles[1].
        val closed = failure(task.apply(listOf(s, null))) as DeferrableSurface.SurfaceClosedException
        assertSame(handles[1], closed.deferrableSurface)
        // An empty list fails with IllegalArgumentException instead.
        assertTrue(failure(task.apply(emptyList<Surface>())) is IllegalArgumentException)
        // When every entry is present, the future yields the surfaces unchanged.
        assertEquals(listOf(s), task.apply(listOf(s)).get())
        s.release()
    }

    @Test
    fun createGivesLibraryEntryByExtractorKind() {
        // The container answers only for Context, with the application; every other lookup returns
        // null.
        val container = ServiceContainer { if (it == android.content.Context::class.java) ctx else null }
        fun version(kind: Int) = (CameraTask(2, "lib", VersionExtractor(kind)).create(container) as LibraryEntry).version
        // Extractor kind 8 is expected to give "34" under the SDK level Robolectric runs with.
        assertEquals(LibraryEntry("lib", "34"), CameraTask(2, "lib", VersionExtractor(8)).create(container))
        assertEquals("21", version(9))
        // SDK_INT is patched for the rest of this test, so the later checks depend on each
        // setStaticField that precedes them. At M, kind 9 returns an empty string.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.M)
        assertEquals("", version(9))
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        assertEquals("", version(10))
        // Kind 10 reads package manager features. It gives "" with no feature, "embedded" once
        // that feature is set, and "watch" once the watch feature is also set. So watch wins when
        // both are present.
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_EMBEDDED, true)
        assertEquals("embedded", version(10))
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_WATCH, true)
        assertEquals("watch", version(10))
        assertEquals("", version(11))
        // Kind 11 gives "" while no installer is recorded. With an installer set, spaces and
        // slashes are replaced by underscores: "my store/x" becomes "my_store_x".
        @Suppress("DEPRECATION")
        ctx.packageManager.setInstallerPackageName(ctx.packageName, "my store/x")
        assertEquals("my_store_x", version(11))
    }

    @Test
    fun createRunsFactoryInNamedTraceSectionEvenWhenItThrows() {
        val container = ServiceContainer { null }
        // The factory returns the trace sections open while it runs. This shows create runs it
        // inside a section named "comp".
        assertEquals(listOf("comp"), CameraTask(0, "comp", ComponentSpec { ShadowTrace.getCurrentSections().toList() }).create(container))
        assertThrows(IllegalStateException::class.java) { CameraTask(0, "bad", ComponentSpec { error("boom") }).create(container) }
        // The section stack is empty again after the throwing factory, so the section is closed
        // even when the factory fails.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }

    @Test
    fun applyToFillsBatchFromOtherPrioritiesAndAttachesMetadata() {
        val store = EventStore(ctx, null, StoreConfig(3))
        val db = store.openDatabase()
        // Rows 2 and 4 are HIGHEST for backend b, rows 3 and 5 DEFAULT, and row 1 VERY_LOW. Row 6
        // is HIGHEST but for backend "other".
        insert(db, 1, PriorityLevel.VERY_LOW); insert(db, 2, PriorityLevel.HIGHEST); insert(db, 3, PriorityLevel.DEFAULT)
        insert(db, 4, PriorityLevel.HIGHEST); insert(db, 5, PriorityLevel.DEFAULT); insert(db, 6, PriorityLevel.HIGHEST, "other")
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (4, 'k', 'v'), (4, 'j', 'w'), (3, 'k', 'x')")
        @Suppress("UNCHECKED_CAST")
        val pages = CameraTask(0, store, DeliveryContext("b", null, PriorityLevel.HIGHEST)).applyTo(db) as List<StoredEvent>
        // The two HIGHEST rows come first in id order. Row 3, the lower-id DEFAULT row, takes the
        // third place, matching the 3 given to StoreConfig. Row 5 is left out, and row 6 is
        // excluded by its backend.
        assertEquals(listOf(2L, 4L, 3L), pages.map { it.id })
        // Metadata is grouped per event: row 2 has none, row 4 gets both of its pairs and row 3
        // its single pair.
        assertEquals(listOf(emptyMap(), mapOf("k" to "v", "j" to "w"), mapOf("k" to "x")), pages.map { it.event.metadata })
        // A backend with no rows yields an empty list rather than an error.
        assertEquals(emptyList<Any>(), CameraTask(0, store, DeliveryContext("none", null, PriorityLevel.HIGHEST)).applyTo(db))
        store.close()
    }

    @Test
    fun attachCompletesOrCancelsTheSinkPerBranch() {
        // 4: the sink gets the runtime once its initialize future completes, or that future's error.
        val init = SettableFuture.create<Any?>()
        // DirectExecutor runs listeners inline, so the sink is complete as soon as init.set
        // returns.
        val runtime = CameraRuntime(DirectExecutor.INSTANCE, init)
        val sink4 = ResultSink()
        // For kind 4, attach returns the label string and leaves the sink pending until the
        // initialize future finishes.
        assertEquals("ProcessCameraProvider-initializeCameraX", CameraTask(4, CameraProviderState(), runtime).attach(sink4))
        assertFalse(sink4.future.isDone)
        init.set(null)
        assertSame(runtime, sink4.future.get())
        val failed = ResultSink()
        // A runtime whose initialize future has already failed passes that same failure to the
        // sink.
        CameraTask(4, CameraProviderState(), CameraRuntime(DirectExecutor.INSTANCE, SettableFuture.create<Any?>().apply { setException(IllegalStateException("x")) })).attach(failed)
        assertTrue(failure(failed.future) is IllegalStateException)

        // 5: the request is tagged with the sink; cancelling drops the stream callback.
        val stream = StreamConfig()
        val sink5 = ResultSink()
        CameraTask(5, null, stream).attach(sink5)
        // The capture request is tagged with the sink's hash code under the stream-update key, and
        // one callback is registered until cancel removes it.
        assertEquals(sink5.hashCode(), stream.sessionBuilder.captureBuilder.tags["androidx.camera.video.VideoCapture.streamUpdate"])
        assertEquals(1, stream.sessionBuilder.callbacks.size)
        sink5.future.cancel(false)
        assertTrue(stream.sessionBuilder.callbacks.isEmpty())

        // 13: the block's result completes the sink; a cancel before the queued run stops the block.
        val done = ResultSink()
        // The executor-and-block constructor selects this branch. The direct executor runs the
        // block at once, so the sink already holds 42.
        CameraTask(DirectExecutor.INSTANCE) { 42 }.attach(done)
        assertEquals(42, done.future.get())
        val queued = ArrayList<Runnable>()
        var ran = false
        val sink13 = ResultSink()
        // This executor only queues runnables. The cancel therefore lands before the block runs,
        // and running the queue afterwards must skip the block.
        CameraTask(java.util.concurrent.Executor { queued.add(it) }) { ran = true }.attach(sink13)
        sink13.future.cancel(false)
        queued.forEach { it.run() }
        assertFalse(ran)
    }
}
