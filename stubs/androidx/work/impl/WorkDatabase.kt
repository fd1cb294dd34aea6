// Stand-in for WorkManager's Room database, running its queries on a framework SQLiteDatabase; not the real library.
package androidx.work.impl

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

abstract class WorkDatabase(@JvmField val a: SQLiteDatabase) {
    /** Room checks for a suspending transaction here; this stand-in has none. */
    fun b() {}

    fun m(query: f1.r_2): Cursor = a.rawQuery(query.a, query.b)
}

/** Opens the schema CoreHelper reads (the worktag table) on the given database. */
class WorkDatabase_Impl(db: SQLiteDatabase) : WorkDatabase(db) {
    init {
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))")
    }
}
