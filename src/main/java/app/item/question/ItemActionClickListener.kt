/*
 * Opens one of two item screens from a view click, chosen by the constructor that built the
 * listener. The launcher form starts DelistItemActivity with the item, through an
 * ActivityResultLauncher, so a result can come back. The item form starts ShpItemActivity with the
 * item's id and parts of the item as extras, along with a leads-source string.
 */
package app.item.question

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.DelistItemActivity
import com.peldarex.android.ui.item.ShpItemActivity
import java.lang.ref.WeakReference

class ItemActionClickListener : View.OnClickListener {
    val activity: Any
    /**
     * Only the item constructor sets this. In the launcher form it stays null unless it is
     * assigned from outside before the click.
     */
    var item: Item? = null
    /**
     * Holds the leads-source String in the item form, or the ActivityResultLauncher in the
     * launcher form.
     */
    val extra: Any?
    val type: Int

    constructor(item: Item, activity: Activity, extra: String?) {
        type = 1
        this.item = item
        this.activity = activity
        this.extra = extra
    }

    constructor(activity: WeakReference<*>, activityResultLauncher: ActivityResultLauncher<Intent>) {
        type = 0
        this.activity = activity
        extra = activityResultLauncher
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The activity is held weakly; if it has been collected, the click does nothing.
                val activityObject = (activity as WeakReference<*>).get() as Activity?
                if (activityObject != null) {
                    val delistIntent = Intent(activityObject, DelistItemActivity::class.java)
                    // May be null in the launcher form when item was never assigned.
                    delistIntent.putExtra("delist_item", item)
                    @Suppress("UNCHECKED_CAST")
                    val launcher = extra as ActivityResultLauncher<Intent?>
                    launcher.launch(delistIntent)
                }
            }
            else -> {
                // The item form requires a non-null item, which its constructor always supplies.
                val item = item!!
                val peldarexActivity = activity as Activity
                val intent = Intent(peldarexActivity, ShpItemActivity::class.java)

                // Only the id is passed, not the whole item; the other parts follow as separate
                // extras.
                intent.putExtra("com.peldarex.android.itemObject", item.id)
                intent.putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
                // putParcelableArrayListExtra takes an ArrayList, so each collection is copied
                // into one sized to match; an empty collection gives an empty list extra.
                val moreOptions = ArrayList<Parcelable>(item.moreOptions.size)
                moreOptions.addAll(item.moreOptions)
                intent.putParcelableArrayListExtra("com.peldarex.android.itemMoreOptions", moreOptions)
                intent.putExtra("com.peldarex.android.itemUiStats", item.ui)
                intent.putExtra("com.peldarex.android.itemSummaryText", item.summaryText)
                val latestActivities = ArrayList<Parcelable>(item.latestActivities.size)
                latestActivities.addAll(item.latestActivities)
                intent.putParcelableArrayListExtra("com.peldarex.android.latestActivityObjects",
                        latestActivities)
                // Each activity group gets its own extra, named by the prefix plus the map key;
                // for example, key "a" gives "com.peldarex.android.activityGroupObjects.a".
                for ((key, value) in item.activityGroups) {
                    val activityGroup = ArrayList<Parcelable>(value.size)
                    activityGroup.addAll(value)
                    intent.putParcelableArrayListExtra("com.peldarex.android.activityGroupObjects." + key,
                            activityGroup)
                }
                val questions = ArrayList<Parcelable>(item.questions.size)
                questions.addAll(item.questions)
                intent.putParcelableArrayListExtra("com.peldarex.android.questionObjects", questions)
                val chatMessages = ArrayList<Parcelable>(item.chatMessages.size)
                chatMessages.addAll(item.chatMessages)
                intent.putParcelableArrayListExtra("com.peldarex.android.chatMessageObjects", chatMessages)
                // In the item form extra is always a String or null, so this cast holds.
                intent.putExtra("extra_leads_source_value", extra as String?)
                peldarexActivity.startActivity(intent)
            }
        }
    }
}
