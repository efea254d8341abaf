/*
 * Turns horizontal swipes on saved location rows into actions. A left swipe removes the location
 * and a right swipe makes it the default; each posts LOADING and launches a job in the view
 * model's scope. Moves are never accepted, and the footer row cannot be swiped. onChildDraw paints
 * the matching action behind the row while it is dragged.
 */
package app.dispatch2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.location.pointofsale.DismissClickListener
import app.resources2.ColorIds
import app.resources2.Dimens
import app.resources2.StringResourceIds
import app.resources3.SwipeActionDrawer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import kotlinx.coroutines.launch

public class SwipeToDeleteCallback(val activity: SavedLocationsActivity) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 makes the footer row unswipeable; other rows keep the LEFT and RIGHT
        // directions given to the constructor.
        if (viewHolder is SavedLocationViewHolder) return 0
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        when(direction) {
            ItemTouchHelper.LEFT -> {
                val location = (viewHolder as LocationViewHolder).location
                // The default location cannot be removed; the dialog explains why and nothing is
                // changed.
                if (location.default) {
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(HtmlCompat.fromHtml("<b>${activity.getString(StringResourceIds.cannot_remove_location_title)}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                        .setMessage(activity.getString(StringResourceIds.cannot_remove_location_body))
                        .setPositiveButton(StringResourceIds.Got_it, DismissClickListener(4))
                        .create()
                        .show()
                } else {
                    val viewModel = activity.viewModel
                    val id = location.id
                    // LOADING is posted before the job starts so the loading bar shows at once.
                    // The job ends either by reloading or by posting ERROR.
                    viewModel.state.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch { RemoveLocationJob(viewModel, id).remove() }
                }
            }
            ItemTouchHelper.RIGHT -> {
                val location = (viewHolder as LocationViewHolder).location
                // A right swipe on the current default does nothing except reset the row below.
                if (!location.default) {
                    val viewModel = activity.viewModel
                    val id = location.id
                    viewModel.state.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch { SetDefaultLocationJob(viewModel, id).setDefault() }
                }
            }
        }

        with(activity) {
            // ItemTouchHelper leaves a swiped row moved out of view. Rebinding it puts the row
            // back, whether or not an action ran.
            viewAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The left settings paint the set-as-default side that a right swipe reveals, and the
        // right settings paint the remove side that a left swipe reveals.
        SwipeActionDrawer(c, recyclerView, viewHolder, dX, actionState).apply {
            leftBackgroundColor = ContextCompat.getColor(activity, ColorIds.dark_green_50)
            leftText = activity.getString(StringResourceIds.set_as_default)
            leftTextColor = Color.WHITE
            leftTypeface = Typeface.DEFAULT_BOLD
            leftTextSize = activity.resources.getDimension(Dimens.textSizeM5)
            rightBackgroundColor = ContextCompat.getColor(activity, ColorIds.red_200)
            rightText = activity.getString(StringResourceIds.remove)
            rightTextColor = Color.WHITE
            rightTypeface = Typeface.DEFAULT_BOLD
            rightTextSize = activity.resources.getDimension(Dimens.textSizeM5)
        }.run {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // A drawing failure is logged instead of thrown, and super below still draws the
                // row itself.
                try {
                    when {
                        // dX is the row's horizontal offset: positive while dragged right and
                        // negative while dragged left, so at 0 nothing is painted.
                        dX > 0 -> {
                            drawLeftSwipe()
                        }
                        dX < 0 -> {
                            drawRightSwipe()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(SwipeActionDrawer::class.java.name, e.message ?: "")
                }
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
