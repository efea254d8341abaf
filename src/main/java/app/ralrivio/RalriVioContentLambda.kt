package app.ralrivio

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.helpers.PeldarexTheme
import com.peldarex.android.ralrivio.RalriVioActivity

internal class RalriVioContentLambda(private val activity: RalriVioActivity) {
    @Composable
    operator fun invoke() {
        PeldarexTheme(null, null, null, null, false) {
            Surface(color = MaterialTheme.colors.background) {
                // A missing extra becomes an empty string, so the screen always receives a
                // non-null value.
                RalriVioScreen(activity.intent.getStringExtra("go_to_ralrivio") ?: "")
            }
        }
    }
}
