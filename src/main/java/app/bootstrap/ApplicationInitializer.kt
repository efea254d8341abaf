package app.bootstrap

import android.app.Application
import androidx.startup.AppInitializer
import app.startup2.Initializer
import com.peldarex.elisa.startup.GoogleMapsBugInitializer
import com.peldarex.elisa.startup.RxJavaPluginInitializer

/**
 * Starts the app's androidx.startup initializers (the RxJava error handler, the Google Maps cache
 * fix) with the application's other initializers. AppInitializer runs each one once per process,
 * also when the manifest's InitializationProvider has already started it.
 */
class ApplicationInitializer(private val application: Application) : Initializer {
    override fun init() {
        val appInitializer = AppInitializer.getInstance(application)
        appInitializer.initializeComponent(RxJavaPluginInitializer::class.java)
        appInitializer.initializeComponent(GoogleMapsBugInitializer::class.java)
    }
}
