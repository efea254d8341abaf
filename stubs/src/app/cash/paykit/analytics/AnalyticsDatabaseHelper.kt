// Stand-in for Cash App Pay Kit's analytics (app.cash.paykit:core, which no registry serves here): the local
// database holding the "entries" table, with the columns that app.billing2.DeferredAction writes.
package app.cash.paykit.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AnalyticsDatabaseHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {

    fun getDatabase(): SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, " +
                "content TEXT NOT NULL, state INTEGER NOT NULL, version TEXT)"
        )
    }

    // Only version 1 of the table exists, so there is nothing to upgrade.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
