/*
 * Packs an Item into an Intent that opens ShpItemActivity and rebuilds an Item from such an
 * Intent's extras. Only the id, ShubiProps, more-options list, Ui and summary text are written,
 * plus a dialog flag and the activity group id. itemFromIntent also reads keys that
 * createItemIntent never writes: latest activities, questions, chat messages and any key that
 * names an activity group. It returns a default Item() when there are no extras or no id, and it
 * replaces each other field only when its extra is present.
 */
package app.ui.item

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.peldarex.android.core.common.entity.MenuOption
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.Ui
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.ui.item.ShpItemActivity

object ItemIntents {
    @JvmStatic
    fun createItemIntent(item: Item, activityGroupId: String?, fragmentActivity: FragmentActivity?): Intent {
        val intent = Intent(fragmentActivity, ShpItemActivity::class.java)
        // Only the id goes under the itemObject key, and itemFromIntent reads it back with
        // getString to build Item(itemId).
        intent.putExtra("com.peldarex.android.itemObject", item.id)
        intent.putExtra("com.peldarex.android.itemShubiPropsObject", item.shubiProps)
        // The list is copied into an ArrayList sized to moreOptions, because
        // putParcelableArrayListExtra takes an ArrayList.
        val parcelableArrayList = ArrayList<MenuOption?>(item.moreOptions.size)
        parcelableArrayList.addAll(item.moreOptions)
        intent.putParcelableArrayListExtra("com.peldarex.android.itemMoreOptions", parcelableArrayList)
        intent.putExtra("com.peldarex.android.itemUiStats", item.ui)
        intent.putExtra("com.peldarex.android.itemSummaryText", item.summaryText)
        intent.putExtra("go_to_item_dialog", true)
        // activityGroupId may be null, and itemFromIntent does not read it back.
        intent.putExtra("com.peldarex.android.activityGroupId", activityGroupId)
        return intent
    }

    @JvmStatic
    fun itemFromIntent(intent: Intent): Item {
        // With no extras or no id string, the result is an empty Item() rather than a partly
        // filled one.
        val extras = intent.getExtras() ?: return Item()
        val itemId = extras.getString("com.peldarex.android.itemObject") ?: return Item()
        val item = Item(itemId)
        // Each typed BundleCompat lookup returns null when the key is missing, so the fields that
        // Item(itemId) set stay as they are.
        val parcelableArrayList = BundleCompat.getParcelableArrayList(extras, "com.peldarex.android.itemMoreOptions", MenuOption::class.java)
        if (parcelableArrayList != null) {
            item.moreOptions = parcelableArrayList
        }
        val latestParcelable = BundleCompat.getParcelable(extras, "com.peldarex.android.itemUiStats", Ui::class.java)
        if (latestParcelable != null) {
            item.ui = latestParcelable
        }
        intent.getStringExtra("com.peldarex.android.itemSummaryText")?.let {
            item.summaryText = it
        }
        val shubiPropsParcelable = BundleCompat.getParcelable(extras, "com.peldarex.android.itemShubiPropsObject", ShubiProps::class.java)
        if (shubiPropsParcelable != null) {
            item.shubiProps = shubiPropsParcelable
        }
        // Every element must be a PeldarexActivity, or the cast throws.
        BundleCompat.getParcelableArrayList(extras, "com.peldarex.android.latestActivityObjects", Parcelable::class.java)?.let { iterate ->
            iterate.iterator().forEach { parcelable ->
                item.addLatestActivity(parcelable as PeldarexActivity)
            }
        }
        // Every key is scanned, so "com.peldarex.android.activityGroupObjects.g7" adds group "g7",
        // while "com.peldarex.android.activityGroupId" lacks the marker and is skipped.
        extras.keySet().iterator().forEach { next ->
            if (next.contains(".activityGroupObjects.", false)) {
                // A missing list still adds the group, with no activities.
                val arrayList = ArrayList<PeldarexActivity>()
                val parcelableArrayList2 = BundleCompat.getParcelableArrayList(extras, next, Parcelable::class.java)
                if (parcelableArrayList2 != null) {
                    parcelableArrayList2.iterator().forEach { parcelable ->
                        arrayList.add(parcelable as PeldarexActivity)
                    }
                }
                // The group id follows the 22-character ".activityGroupObjects." marker
                val indexOf = next.indexOf(".activityGroupObjects.")
                item.addActivityGroup(next.substring(indexOf + 22), arrayList)
            }
        }
        // As with latest activities, each element must be a Question or the cast throws.
        BundleCompat.getParcelableArrayList(extras, "com.peldarex.android.questionObjects", Parcelable::class.java)?.let { iterate ->
            iterate.iterator().forEach { parcelable ->
                item.addQuestion(parcelable as Question)
            }
        }
        // Each element must be a ChatMessage or the cast throws.
        BundleCompat.getParcelableArrayList(extras, "com.peldarex.android.chatMessageObjects", Parcelable::class.java)?.let { iterate ->
            iterate.iterator().forEach { parcelable ->
                item.addChatMessage(parcelable as ChatMessage)
            }
        }
        return item
    }
}
