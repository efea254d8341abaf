package Oa

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.peldarex.android.R

/**
 * Makes the layout's toolbar, where it has one, the activity's support action bar.
 */
fun AppCompatActivity.setupToolbar() {
    findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
}
