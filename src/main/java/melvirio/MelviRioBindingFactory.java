/*
 * Produces, on demand, either the view binding for a MelviRioActivity screen or the closing of
 * that activity, behind Kotlin's no-argument function interface. The inflate path looks up every
 * required child view in a fixed order. It then either packs them all into a MelviRioBinding or
 * stops at the first missing one and throws, naming it. Callers must cast the Object result
 * themselves: a binding from the inflate path, Unit from the finish path.
 */
package melvirio;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.binding3.MelviRioBinding;
import app.resources7.LayoutResources;
import app.resources7.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.RatingFlexbox;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity;

/**
 * Deferred action tied to one MelviRioActivity. The action fixed at construction decides
 * whether invoke builds the view binding or closes the screen.
 */
public final class MelviRioBindingFactory implements Function0 {
   // 0 inflates the binding, any other value finishes the activity
   public final int action;
   /**
    * Is the screen both branches act on; it is fixed at construction, so one instance always
    * targets the same activity.
    */
   public final MelviRioActivity activity;

   /**
    * Takes the activity first and the action second. Nothing checks that action is 0, so any other
    * number, negative included, selects the finish branch.
    */
   public MelviRioBindingFactory(MelviRioActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      // Holds the ID of the lookup just attempted. The error path reads it to name the missing
      // view, so it must be set before each findChildViewById call.
      int viewId = 0;
      Object result;
      switch(this.action) {
      case 0:
         MelviRioActivity activity = this.activity;
         // Reading this static field makes MelviRioActivity initialise before it is used. The
         // value itself is discarded.
         int ignoredInit = MelviRioActivity.DEFAULT_REQUEST_VALUE;
         // Inflates with no parent and attachToRoot false, so the view comes back detached and the
         // caller decides where it goes. Layout params from the XML root are not resolved against
         // a parent.
         View root = activity.getLayoutInflater().inflate(LayoutResources.activity_deal_summary, (ViewGroup)null, false);
         viewId = ResourceIds.chatButton;
         // Each lookup is nested inside the previous success, so the first null in this order is
         // the one reported. Reordering these blocks changes which ID the error names.
         ShparkleButton chatButton = (ShparkleButton)ViewBindings.findChildViewById(root, viewId);
         if(chatButton != null) {
            viewId = ResourceIds.melviRio;
            TextView melviRio = (TextView)ViewBindings.findChildViewById(root, viewId);
            if(melviRio != null) {
               viewId = ResourceIds.melviRioRefresher;
               SwipeRefreshLayout refresher = (SwipeRefreshLayout)ViewBindings.findChildViewById(root, viewId);
               if(refresher != null) {
                  viewId = ResourceIds.divider;
                  View divider = ViewBindings.findChildViewById(root, viewId);
                  if(divider != null) {
                     viewId = ResourceIds.itemDeliveryPrice;
                     TextView itemDeliveryPrice = (TextView)ViewBindings.findChildViewById(root, viewId);
                     if(itemDeliveryPrice != null) {
                        viewId = ResourceIds.itemPicture;
                        ImageView itemPicture = (ImageView)ViewBindings.findChildViewById(root, viewId);
                        if(itemPicture != null) {
                           viewId = ResourceIds.itemPrice;
                           TextView itemPrice = (TextView)ViewBindings.findChildViewById(root, viewId);
                           if(itemPrice != null) {
                              viewId = ResourceIds.itemTitle;
                              TextView itemTitle = (TextView)ViewBindings.findChildViewById(root, viewId);
                              if(itemTitle != null) {
                                 viewId = ResourceIds.profileAvatar;
                                 ImageView profileAvatar = (ImageView)ViewBindings.findChildViewById(root, viewId);
                                 if(profileAvatar != null) {
                                    viewId = ResourceIds.ratingFlexBox;
                                    RatingFlexbox ratingFlexBox = (RatingFlexbox)ViewBindings.findChildViewById(root, viewId);
                                    if(ratingFlexBox != null) {
                                       viewId = ResourceIds.recyclerView;
                                       RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, viewId);
                                       if(recyclerView != null) {
                                          viewId = ResourceIds.toolbar;
                                          MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(root, viewId);
                                          if(toolbar != null) {
                                             viewId = ResourceIds.toolbarHelp;
                                             TextView toolbarHelp = (TextView)ViewBindings.findChildViewById(root, viewId);
                                             if(toolbarHelp != null) {
                                                viewId = ResourceIds.userName;
                                                TextView userName = (TextView)ViewBindings.findChildViewById(root, viewId);
                                                if(userName != null) {
                                                   viewId = ResourceIds.userRating;
                                                   TextView userRating = (TextView)ViewBindings.findChildViewById(root, viewId);
                                                   if(userRating != null) {
                                                      viewId = ResourceIds.userRole;
                                                      TextView userRole = (TextView)ViewBindings.findChildViewById(root, viewId);
                                                      if(userRole != null) {
                                                         // The last three lookups use an ID class from
                                                         // another package and are chained by flat null
                                                         // checks instead of nesting.
                                                         viewId = com.peldarex.android.R.id.timelineInputBar;
                                                         TextView timelineInputBar = (TextView)ViewBindings.findChildViewById(root, viewId);
                                                         // Both start null, so a failed earlier lookup leaves
                                                         // them null and skips the later lookups. Trace: if
                                                         // timelineInputBar is missing, viewId stays on its
                                                         // ID, primaryButton and secondaryButton stay null,
                                                         // the final test fails and the throw names
                                                         // timelineInputBar.
                                                         ShparkleButton primaryButton = null;
                                                         ShparkleButton secondaryButton = null;
                                                         if(timelineInputBar != null) {
                                                            viewId = com.peldarex.android.R.id.primaryButton;
                                                            primaryButton = (ShparkleButton)ViewBindings.findChildViewById(root, viewId);
                                                         }
                                                         if(primaryButton != null) {
                                                            viewId = com.peldarex.android.R.id.secondaryButton;
                                                            secondaryButton = (ShparkleButton)ViewBindings.findChildViewById(root, viewId);
                                                         }
                                                         if(secondaryButton != null) {
                                                         // The root is cast to ConstraintLayout, so a layout
                                                         // whose top element is anything else throws
                                                         // ClassCastException here. The twenty arguments
                                                         // follow the binding's constructor order.
                                                         result = new MelviRioBinding((ConstraintLayout)root, chatButton, melviRio, refresher, divider, itemDeliveryPrice, itemPicture, itemPrice, itemTitle, profileAvatar, ratingFlexBox, recyclerView, toolbar, toolbarHelp, userName, userRating, userRole, timelineInputBar, primaryButton, secondaryButton);
                                                         return result;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Reached only when some lookup returned null. getResourceName turns the failing viewId
         // into its package:type/name form for the message.
         String resourceName = root.getResources().getResourceName(viewId);
         StringBuilder message = new StringBuilder("Missing required view with ID: ");
         message.append(resourceName);
         // Throws instead of returning null, so the caller never receives a partial binding.
         NullPointerException missingView = new NullPointerException(message.toString());
         throw missingView;
      default:
         // Ends the screen instead of building anything; the static read below has the same
         // initialisation-only role as in case 0.
         MelviRioActivity target = this.activity;
         int ignored = MelviRioActivity.DEFAULT_REQUEST_VALUE;
         // finish only asks the activity to close; this method returns at once without waiting for
         // it.
         target.finish();
         // Unit.INSTANCE satisfies Function0's Object return for an action that has no result.
         result = Unit.INSTANCE;
         return result;
      }
   }
}
