package app.ralrivio

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.helpers.AppTheme
import com.peldarex.android.ralrivio.RalriVioActivity

internal class RalriVioContentLambda(private val activity: RalriVioActivity) {
    @Composable
    operator fun invoke() {
        // The app theme with all its defaults (no dark colors are given, so the light ones apply).
        AppTheme {
            Surface(color = MaterialTheme.colors.background) {
                // A missing extra becomes an empty string, so the screen always receives a
                // non-null value.
                RalriVioScreen(activity.intent.getStringExtra("go_to_ralrivio") ?: "")
            }
        }
    }
}
