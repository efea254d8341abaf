/*
 * Runs as an App Startup initializer with no dependencies. On its first run, it removes three
 * named files from the app's files directory and then writes a marker to a private preferences
 * file, so later starts skip the work.
 */
package com.peldarex.elisa.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import java.io.File

// Deletes cached Google Maps data files once; the run is recorded in shared preferences.
class GoogleMapsBugInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Any exception is absorbed so startup cannot fail here. If the failure comes before the
        // marker is written, the next start tries again.
        try {
            val prefName = "google_bug_154855417"

            val sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            if (!sharedPreferences.contains("fixed")) { // check if error is already fixed

                val zoomTablesFile = File(context.filesDir, "ZoomTables.data")
                val clientParametersFile = File(context.filesDir, "SavedClientParameters.data.cs")
                val dataParametersFile = File(context.filesDir, "DATA_ServerControlledParametersManager.data.v1." + context.packageName)

                val deleteSucceeded1 = zoomTablesFile.delete()
                val deleteSucceeded2 = clientParametersFile.delete()
                val deleteSucceeded3 = dataParametersFile.delete()

                // File.delete returns false for a missing file, so the log appears only when all
                // three files existed and were removed.
                if (deleteSucceeded1 && deleteSucceeded2 && deleteSucceeded3) {
                    Log.e(GoogleMapsBugInitializer::class.simpleName, "Success")
                }

                // The marker is written whatever the delete results were, so a file that could not
                // be removed is not retried.
                sharedPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (e: Exception) { /* absorb error */
        }
    }

    // No dependencies on other libraries.
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
