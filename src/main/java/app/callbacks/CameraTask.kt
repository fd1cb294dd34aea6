/*
 * CameraTask is one callback object that stands in for eight different interfaces, and the integer
 * kind together with the untyped target and payload slots decides what each call does. A creator
 * stores these three values, and the caller then invokes whichever interface method it holds;
 * execute, create, attach and onSource branch on kind, while the other methods ignore it. Each
 * branch casts target and payload to the types it expects, so pairing a kind with the wrong
 * objects fails with a ClassCastException at call time. The instance keeps no mutable state of its
 * own, and any sharing happens through the objects passed in.
 */
package app.callbacks

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import cancellation.CancelListener
import capture.CaptureSessionBase
import capture.RejectionHandler
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseCommonRegistrar
import completion.ResultSink
import completion.SinkAttacher
import components.ComponentSpec
import components.InstanceFactory
import core.CameraRuntime
import core.OutputConfig
import core.SourceProxy
import core.SurfaceRequestHandle
import deferred.ProviderHandler
import deferred.ProviderRef
import futures.AsyncTransform
import futures.ChainedFuture
import futures.CompletedFuture
import futures.FutureUtils
import guard.GuardedBlock
import logging.CameraLog
import metrics.DropReason
import opengl.RenderPipeline
import operation.CancelableOperation
import persistence.DatabaseFunction
import persistence.EventStore
import persistence.MetadataEntry
import persistence.StoredEvent
import platform.LibraryEntry
import preview.TexturePreview
import priority.PriorityLevel
import provider.CameraProviderState
import registrar.VersionExtractor
import session.Source
import session.SourceListener
import session.StreamConfig
import session.SurfaceHandle
import session.TaskRunnable
import setup.InitAttempt
import startup.InitTask
import support.ExecutorProvider
import support.InitCallback
import support.WrappedSource
import transport.DeliveryContext
import upload.UploadWorker
import video.StreamUpdateCallback
import work.DirectExecutor
import work.FlagRunnable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose callback; [kind] selects which behaviour each interface method runs.
 */
class CameraTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    SourceListener,
    SinkAttacher,
    InstanceFactory,
    ProviderHandler,
    CancelListener,
    AsyncTransform,
    GuardedBlock,
    DatabaseFunction {
    /**
     * Uses kind 13, with the executor as target and the function as payload, which is the
     * combination the kind 13 branch of attach casts to.
     */
    constructor(
        executor: Executor,
        function0: Function0<*>
    ) : this(13, executor, function0)

    /**
     * Kind 11 deletes stored events by id, and every other kind reports dropped-event counts to
     * the worker's drop counter; both return null.
     */
    override fun execute(): Any? {
        when(kind){
            11 -> {
                val store = (target as UploadWorker).eventStore

                val events = payload as Iterable<*>
                // With no events, no DELETE statement is built or run at all.
                if (events.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(events)
                    store.openDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val worker = target as UploadWorker
                val countMap = payload as HashMap<*, *>

                // Each entry maps a key to a count; for example, {"k"=3} records three drops for
                // "k", all with reason INVALID_PAYLOD.
                for (entry in countMap.entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    worker.dropCounter.recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    /**
     * The list holds the surfaces resolved for a session, and payload holds their handles in the
     * same order, so an index into one list identifies the entry in the other.
     */
    override fun apply(o: Any?): ListenableFuture<*> {
        return (o as List<Surface?>).let {
            val session = target as CaptureSessionBase
            CameraLog.debug("SyncCaptureSessionBase", "[$session] getSurface...done")

            // Only the first null is reported; for [s0, null, null], the handle at index 1 goes
            // into the SurfaceClosedException.
            if (o.contains(null)) {
                val nullIndex = o.indexOf(null)
                val deferrableSurface = (payload as ArrayList<*>)[nullIndex] as SurfaceHandle
                return CompletedFuture(
                    DeferrableSurface.SurfaceClosedException(
                        "Surface closed",
                        deferrableSurface
                    ), 1
                )
            }

            // A non-empty list with no nulls is passed through unchanged as an immediate result,
            // and an empty list fails instead.
            if (!o.isEmpty()) {
                return@let FutureUtils.immediateResult(o)
            }
            return CompletedFuture(
                IllegalArgumentException("Unable to open capture session without surfaces"),
                1
            )
        }
    }

    /**
     * The same provider goes to target first and then to payload, so the second handler runs only
     * if the first one returns normally.
     */
    override fun handle(provider: ProviderRef) {
        (target as ProviderHandler).handle(provider)
        (payload as ProviderHandler).handle(provider)
    }

    /**
     * Kind 2 builds a LibraryEntry whose version comes from the Context in the container, and
     * every other kind runs the component's factory inside a trace section named by target.
     */
    override fun create(container: ServiceContainer): Any? {
        when(kind) {

            2 -> {
                val context = container.get(Context::class.java) as Context
                // The VersionExtractor kind picks the value: 8 is the target SDK, 9 the minimum
                // SDK, 10 the device form factor, and anything else the installer package. Missing
                // information, such as the minimum SDK before Android N, yields an empty string.
                val versionName: String = when ((payload as VersionExtractor).kind) {
                    8 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }

                    9 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) applicationInfo.minSdkVersion.toString() else ""
                    }

                    10 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        when (true) {
                            // The checks run in order and the first match wins, so a device
                            // reporting both television and watch features yields "tv"; the
                            // embedded feature is only checked on Android O or later.
                            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
                            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                            context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
                            (sdkInt >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature(
                                PackageManager.FEATURE_EMBEDDED
                            )) -> "embedded"
                            else -> ""
                        }
                    }

                    else -> {
                        val installerPackageName = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }

                val name = target as String
                return LibraryEntry(name, versionName)
            }
            else -> {
                val sectionName = target as String
                val component = payload as ComponentSpec
                return try {
                    // The finally block ends the section even when the factory throws, which keeps
                    // begin and end calls balanced on this thread.
                    Trace.beginSection(sectionName)
                    component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Loads up to batchSize events for the requested priority and tops up the batch from the other
     * priorities in PriorityLevel.values() order, reusing the same backend and extras. It then
     * attaches each event's metadata from one event_metadata query and returns the list.
     */
    override fun applyTo(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val store = target as EventStore
        val batchSize = store.config.batchSize
        val requestContext = payload as DeliveryContext
        val events = store.loadEvents(database, requestContext, batchSize)
        val sortedPriorities = PriorityLevel.values()
        for (priority in sortedPriorities) {
            if (priority != requestContext.priority) {
                // The remaining count is recomputed on every pass because events grows. With
                // batchSize 100 and 60 events already loaded, the next priority is asked for at
                // most 40; once the batch is full, the loop stops.
                val remaining = store.config.batchSize - events.size
                if (remaining <= 0) {
                    break
                }
                val builder = DeliveryContext.builder()
                builder.setBackend(requestContext.backend)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                builder.priority = priority
                builder.extras = requestContext.extras
                events.addAll(store.loadEvents(database, builder.build(), remaining))
            }
        }
        // Groups metadata rows by event id, so a single query serves the whole batch instead of
        // one query per event.
        val metadataByEventId = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds a comma-separated id list; ids 4, 7 and 9 give "event_id IN (4,7,9)".
        val filter = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            filter.append(events[i].id)
            if (i < events.size - 1) {
                filter.append(',')
            }
        }
        filter.append(')')
        val query = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            filter.toString(),
            null,
            null,
            null,
            null
        )
        try {
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var set = metadataByEventId[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataByEventId[eventId] = set
                }
                set.add(MetadataEntry(query.getString(1), query.getString(2)))
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close()
        }
        // Events without metadata are left as loaded. The others are replaced in place, so the
        // event order is kept.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next()
            if (!metadataByEventId.containsKey(storedEvent.id)) {
                continue
            }
            val eventBuilder = storedEvent.event.toBuilder()
            val id = storedEvent.id
            for (entry in metadataByEventId[id]!!) {
                eventBuilder.addMetadata(entry.name, entry.value)
            }
            val rebuilt = eventBuilder.build()
            listIterator.set(StoredEvent(id, storedEvent.context, rebuilt))
        }
        return events
    }

    /**
     * Starts the work for the given kind, with completion going through the sink, and returns a
     * descriptive string; kind 13 returns Unit instead.
     */
    override fun attach(sink: ResultSink): Any? {
        when (kind) {
            1 -> {
                val pipeline = target as RenderPipeline

                // Initialisation runs on the pipeline's GL thread, and the TaskRunnable receives
                // the sink so it can complete it.
                pipeline.runOnGlThread(TaskRunnable(pipeline, payload as OutputConfig, sink, 3), RejectionHandler(0))
                return "Init GlRenderer"
            }
            4 -> {
                val state = target as CameraProviderState
                val runtime = payload as CameraRuntime
                // Holding the state lock while setting up the chain keeps concurrent initialise
                // calls for the same state from interleaving.
                synchronized(state.lock) {
                    // The chain starts from an already-completed null result, so InitFunction runs
                    // as soon as the transform is attached, on the direct executor; InitCallback
                    // then completes the sink.
                    val chain = ChainedFuture.from(CompletedFuture.NULL_RESULT)
                    val function = InitFunction(runtime, 9)
                    val executor = ExecutorProvider.direct()
                    FutureUtils.addCallback(
                        FutureUtils.transformAsync(chain, function, executor),
                        InitCallback(7, sink, runtime, false),
                        ExecutorProvider.direct()
                    )
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            5 ->{
                // The sink's hash serves as the stream id and is put into the capture request tags
                // under the streamUpdate key.
                val streamId = sink.hashCode()
                val streamSpec = payload as StreamConfig
                streamSpec.sessionBuilder.captureBuilder.tags.put("androidx.camera.video.VideoCapture.streamUpdate", streamId)
                // The stopped flag is shared by the cancel listener and the StreamUpdateCallback,
                // so cancelling the sink can reach the callback registered on the session builder.
                val stopped = AtomicBoolean(false)
                val runnable = StreamUpdateCallback(stopped, sink, streamSpec)
                sink.addCancelListener(TaskRunnable(stopped, streamSpec, runnable, 6), ExecutorProvider.direct())
                streamSpec.sessionBuilder.addCallback(runnable)
                // Formats the hash in hex; a hash of 6699 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0x1a2b]".
                return "%s[0x%x]".format("androidx.camera.video.VideoCapture.streamUpdate", sink.hashCode())
            }
            6 ->{
                val preview = target as TexturePreview

                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                // The surface in payload answers the preview's surface request, and ResultConsumer
                // passes the outcome to the sink.
                preview.surfaceRequest.provideSurface(
                    payload as Surface,
                    ExecutorProvider.direct(),
                    ResultConsumer(sink, 4)
                )
                return "provideSurface[request=" + preview.surfaceRequest + " surface=" + payload + "]"
            }

            13 -> {
                // The cancel listener and the task queued on the target executor share this flag.
                val stopped = AtomicBoolean(false)
                sink.addCancelListener(FlagRunnable(stopped, 1), DirectExecutor.INSTANCE)
                (target as Executor).execute(TaskRunnable(stopped, sink, payload as Function0<*>, 20))
                return Unit
            }
            16 -> {
                val runtime = target as CameraRuntime
                val executor = runtime.executor
                // The timestamp is taken when the task is scheduled, before the executor runs
                // InitTask.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val attempt = payload as InitAttempt
                executor.execute(
                    InitTask(
                        runtime,
                        attempt,
                        executor,
                        sink,
                        elapsedRealtime,
                        1
                    )
                )
                return "CameraX initInternal"
            }
            else -> {
                // Stores the sink in the shared reference so that whoever holds that reference can
                // complete it later.
                val request = target as SurfaceRequestHandle
                (payload as AtomicReference<Any>).set(sink)
                return "SurfaceRequest-surface-recreation(${request.hashCode()})"
            }
        }
    }

    /**
     * Cancels the target operation before running the payload.
     */
    override fun onCancel() {
        (target as CancelableOperation).cancel()
        (payload as androidx.fragment.app.h).run()
    }

    /**
     * The source passed in is not forwarded: the listener in payload receives target, which is a
     * WrappedSource for kind 0 and a SourceProxy for every other kind.
     */
    override fun onSource(v: Source) {
        when (kind) {
            0 -> {
                val wrapped = target as WrappedSource
                (payload as SourceListener).onSource(wrapped)
            }

            else -> {
                val proxy = target as SourceProxy
                (payload as SourceListener).onSource(proxy)
            }
        }
    }

}
