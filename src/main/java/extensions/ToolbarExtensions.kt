package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes [toolbar] the action bar of [activity].
 */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar?) {
    activity.setSupportActionBar(toolbar)
}
