// Stand-in for Firebase datatransport's SQLite event store (flattened schema: events, event_metadata, log_event_dropped); not the real library.
package persistence

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import metrics.DropReason
import transport.DeliveryContext

fun interface DatabaseFunction {
    fun applyTo(o: Any?): Any?
}

class StoreConfig(@JvmField val batchSize: Int)

data class MetadataEntry(val name: String, val value: String)

class EventRecord(@JvmField val transportName: String, @JvmField val metadata: Map<String, String>) {
    fun toBuilder() = Builder(transportName, LinkedHashMap(metadata))

    class Builder(private val transportName: String, private val metadata: LinkedHashMap<String, String>) {
        fun addMetadata(name: String, value: String) = apply { metadata[name] = value }
        fun build() = EventRecord(transportName, metadata)
    }
}

class StoredEvent(@JvmField val id: Long, @JvmField val context: DeliveryContext, @JvmField val event: EventRecord)

/** [name] null keeps the database in memory. */
class EventStore(context: Context, name: String?, @JvmField val config: StoreConfig) :
    SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT, transport_name TEXT)")
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)")
    }

    /**
     * Does nothing in this stub, whereas the library store migrates older schemas here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun openDatabase(): SQLiteDatabase = writableDatabase

    /** Events of [ctx]'s backend, priority and extras (Base64, NO_WRAP), oldest id first, at most [limit]. */
    fun loadEvents(db: SQLiteDatabase, ctx: DeliveryContext, limit: Int): ArrayList<StoredEvent> {
        val extras = ctx.extras?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        val where = "backend_name = ? AND priority = ? AND extras " + if (extras == null) "IS NULL" else "= ?"
        val args = listOfNotNull(ctx.backend, ctx.priority.ordinal.toString(), extras).toTypedArray()
        val events = ArrayList<StoredEvent>()
        db.query("events", arrayOf("_id", "transport_name"), where, args, null, null, "_id", limit.toString()).use {
            // Each event comes back with empty metadata and no payload, whereas the library store
            // also reads its rows from event_metadata.
            while (it.moveToNext()) events.add(StoredEvent(it.getLong(0), ctx, EventRecord(it.getString(1), emptyMap())))
        }
        return events
    }

    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        val db = openDatabase()
        val args = arrayOf(logSource, reason.number.toString())
        val where = " WHERE log_source = ? AND reason = ?"
        if (DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM log_event_dropped$where", args) == 0L) {
            db.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", arrayOf<Any>(logSource, reason.number, count))
        } else {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?$where", arrayOf<Any>(count, *args))
        }
    }

    companion object {
        @JvmStatic
        fun toIdList(events: Iterable<*>) = events.joinToString(",", "(", ")") { (it as StoredEvent).id.toString() }
    }
}
