/*
 * A filter picker that inflates discover_filter_picker into itself and fills it from
 * PeldarexMenuData: an all-items button, plus one titled block per section whose rows hold up to
 * four buttons each. Every button carries an ItemTag and is kept in items. selectedFilters holds
 * the chosen keys, and refreshSelection restyles each button as selected or not from that list. A
 * click updates the selection, tells the Listener and fades the picker out; selectFilter and
 * restoreState change the selection without notifying it.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.entity.PeldarexMenuData;
import com.peldarex.android.entity.PeldarexMenuItem;
import com.peldarex.android.entity.PeldarexMenuSection;
import com.peldarex.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShpDashboardView extends LinearLayout implements View.OnClickListener {

    public static Logger.ClassLogger logger = Logger.getLogger(ShpDashboardView.class);

    private LayoutInflater inflater;
    private View pickerView;
    private ViewGroup holder;
    public ScrollView scrollView;

    private int greyTextColor;
    private int whiteColor;
    private int selectedBackgroundRes;
    private int unselectedBackgroundRes;

    private Typeface boldTypeface;
    private Typeface semiboldTypeface;

    /**
     * Every view here has an ItemTag tag, which updateItemState casts without checking.
     */
    private List<View> items = new ArrayList<View>();
    /**
     * Found in the inflated layout by setSections; its tag uses the key all, which stands for no
     * filter.
     */
    private View allItemsButton;
    /**
     * Maps a section param to its category block.
     */
    Map<String, View> sectionViews = new HashMap<String, View>();
    public Runnable scrollRunnable;

    /**
     * Keys of the chosen filters. Clicks and selectFilter leave at most one key here; restoreState
     * may load any number.
     */
    public ArrayList<String> selectedFilters = new ArrayList<String>();

    public Listener listener;

    public ShpDashboardView(Context context) {
        super(context);
        this.initViews();
    }

    public ShpDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    private void initViews() {
        this.inflater = LayoutInflater.from(this.getContext());
        // Inflating with this as root attaches the layout to this view, so pickerView is this view
        // itself.
        this.pickerView = this.inflater.inflate(R.layout.discover_filter_picker, this);
        this.scrollView = (ScrollView) this.pickerView.findViewById(R.id.discover_filter_picker_scrollview);
        this.holder = (ViewGroup) this.pickerView.findViewById(R.id.discover_filter_picker_holder);
        this.greyTextColor = this.getResources().getColor(R.color.grey_text);
        this.whiteColor = this.getResources().getColor(android.R.color.white);
        // Both typefaces are loaded once here and reused for every item's state change.
        this.boldTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        this.semiboldTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
        this.selectedBackgroundRes = R.drawable.ripple_green_edges;
        this.unselectedBackgroundRes = R.drawable.ripple_white_edges;
    }

    public void setSections(final PeldarexMenuData sm) {
        // Only the button list is reset; category blocks added earlier stay in holder, so a second
        // call appends new blocks after them.
        this.items.clear();
        this.allItemsButton = this.findViewById(R.id.all_items_button);
        if (this.allItemsButton != null) {
            // Synthetic filter with key all; onClick and updateItemState treat this key as meaning
            // nothing is selected.
            final PeldarexFilter filter = new PeldarexFilter();
            filter.setKey("all");
            filter.setVal("All");
            PeldarexMenuItem peldarexMenuItem = new PeldarexMenuItem(filter);
            // A null param marks this button as belonging to no section.
            final ItemTag itemTag = new ItemTag(peldarexMenuItem, null);

            peldarexMenuItem.setSection("");

            ShpDashImageView imageView = (ShpDashImageView) this.allItemsButton.findViewById(R.id.dash_image);
            ShpTextView label = (ShpTextView) this.allItemsButton.findViewById(R.id.dash_title);
            label.setAllCaps(true);
            label.setSpacingBetweenLetters(1);
            imageView.setMenuItem(peldarexMenuItem);
            this.allItemsButton.setTag(itemTag);
            this.allItemsButton.setOnClickListener(this);
            this.items.add(this.allItemsButton);
        }

        if (sm != null && sm.getSections() != null) {
            int counter;
            for (final PeldarexMenuSection section : sm.getSections()) {
                if (section != null) {
                    // Inflated without attaching; the block is added to holder only after its
                    // buttons are filled.
                    final View categoryHolder = this.inflater.inflate(R.layout.discover_filter_picker_category, this.holder, false);

                    // create a rows layout
                    LinearLayout row = (LinearLayout) this.inflater.inflate(R.layout.discover_filter_picker_row, null);
                    TextView textView = (TextView) categoryHolder.findViewById(R.id.discover_filter_picker_category_title);
                    textView.setText(section.getTitle());
                    final LinearLayout categoryRow = (LinearLayout) categoryHolder
                            .findViewById(R.id.discover_filter_picker_category_holder);
                    // The put runs later from the view's message queue, so sectionViews does not
                    // yet hold this section when setSections returns.
                    categoryHolder.post(new Runnable() {

                        @Override
                        public final void run() {
                            ShpDashboardView.this.sectionViews.put(section.getParam(), categoryHolder);
                        }
                    });
                    if (section.getItems() != null) {
                        // counter is the slot index within the current row, 0 to 3 for the four
                        // dash_button ids.
                        counter = 0;
                        for (PeldarexMenuItem item : section.getItems()) {
                            LinearLayout dashButton;
                            switch (counter) {
                                case 0 :
                                    dashButton = (LinearLayout) row.findViewById(R.id.dash_button1);
                                    break;
                                case 1 :
                                    dashButton = (LinearLayout) row.findViewById(R.id.dash_button2);
                                    break;
                                case 2 :
                                    dashButton = (LinearLayout) row.findViewById(R.id.dash_button3);
                                    break;
                                case 3 :
                                    dashButton = (LinearLayout) row.findViewById(R.id.dash_button4);
                                    break;
                                // A slot index beyond the fourth finds no button, so that item is
                                // skipped.
                                default :
                                    dashButton = null;
                                    break;
                            }
                            // The tag keeps the section param as a fallback for items that have no
                            // param of their own.
                            ItemTag dashButtonTag = new ItemTag(item, section.getParam());
                            if (dashButton != null) {
                                dashButton.setTag(dashButtonTag);
                                ShpDashImageView dashImageView = (ShpDashImageView) dashButton
                                        .findViewById(R.id.dash_image);
                                dashImageView.setMenuItem(item);
                                dashButton.setOnClickListener(this);
                                // A row joins the category only when its first button is used, so
                                // the spare row inflated after a full row is never shown if no
                                // items follow.
                                if (counter == 0) {
                                    categoryRow.addView(row);
                                }
                                dashButton.setVisibility(View.VISIBLE);
                                ShpTextView dashLabel = (ShpTextView) dashButton.findViewById(R.id.dash_title);
                                dashLabel.setText(item.getTitle());
                                this.items.add(dashButton);
                                counter++;
                                // The row is full, so a fresh one is started. E.g. six items fill
                                // four slots in the first row and two in the second; the second
                                // row's other two slots keep the visibility set in the layout.
                                if (counter == row.getChildCount()) {
                                    row = (LinearLayout) this.inflater.inflate(R.layout.discover_filter_picker_row,
                                            null);
                                    counter = 0;
                                }
                            }
                        }
                    }
                    // Runs after each section so the all button shows as selected while
                    // selectedFilters is empty.
                    this.updateItemState(this.allItemsButton);
                    this.holder.addView(categoryHolder);
                }
            }
        }
    }

    /**
     * Per-button data: the menu item and the param of the section that holds it.
     */
    final class ItemTag {

        public PeldarexMenuItem item;
        public String param;

        public ItemTag(PeldarexMenuItem menuItem, String section) {
            this.item = menuItem;
            this.param = section;
        }
    }

    @Override
    public void onClick(View v) {
        // Passes only when the clicked view's class is exactly LinearLayout or one of its
        // supertypes; views of subclasses skip the selection logic and only hide the picker.
        if (v.getClass().isAssignableFrom(LinearLayout.class)) {
            try {
                ItemTag tag = (ItemTag) v.getTag();
                String key = tag.item.getKey();
                if (this.listener != null) {
                    // The all key clears the whole selection instead of toggling a filter.
                    if (key.equals("all")) {
                        this.clearSelection();
                        this.listener.onAllSelected();
                    } else {
                        // The item's own param wins; otherwise the section param stored in the tag
                        // is used.
                        String param = tag.item.getParam() != null ? tag.item.getParam() : tag.param;
                        // Clicking a selected filter deselects it; clicking another one replaces
                        // the selection, so only one filter is chosen at a time.
                        if (this.selectedFilters.contains(key)) {
                            this.selectedFilters.remove(key);
                            this.listener.onFilterRemoved();
                        } else {
                            this.clearSelection();
                            this.selectedFilters.add(key);
                            this.listener.onFilterSelected(tag.item, param);
                        }
                        this.refreshSelection();
                    }
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        // Runs on every click, even when no listener is set or the selection logic was skipped.
        this.hideWithAnimation();
    }

    /**
     * Follows the same selection rules as a click, but the listener is not told.
     */
    public final void selectFilter(String filter) {
        if (filter.equals("all")) {
            this.clearSelection();
        } else {
            this.clearSelection();
            this.selectedFilters.add(filter);
            this.refreshSelection();
        }
    }

    /**
     * Restyles every button in items from the current selectedFilters.
     */
    public void refreshSelection() {
        for (View viewHolder : this.items) {
            this.updateItemState(viewHolder);
        }
    }

    private void updateItemState(View v) {
        String key = ((ItemTag) v.getTag()).item.getKey();
        // Keys beginning with co are dropped from the selection, and their button's look is left
        // unchanged.
        if (key.startsWith("co")) {
            this.selectedFilters.remove(key);
        } else {
            int color;
            Typeface font;
            ShpDashImageView imageView = (ShpDashImageView) v.findViewById(R.id.dash_image);
            ShpTextView textView = (ShpTextView) v.findViewById(R.id.dash_title);
            // The all button counts as selected exactly when nothing else is, because && binds
            // tighter than ||.
            if (this.selectedFilters.contains(key) || key.equals("all") && this.selectedFilters.size() == 0) {
                imageView.selected = true;
                imageView.applyState();
                color = this.whiteColor;
                font = this.semiboldTypeface;
                v.setBackgroundResource(this.selectedBackgroundRes);
            } else {
                imageView.selected = false;
                imageView.applyState();
                color = this.greyTextColor;
                font = this.boldTypeface;
                v.setBackgroundResource(this.unselectedBackgroundRes);
            }
            textView.setTextColor(color);
            textView.setTypeface(font);
        }
    }

    public final void clearSelection() {
        this.selectedFilters.clear();
        this.refreshSelection();
    }

    public final void hideWithAnimation() {
        // Fades from fully opaque to transparent over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public final void onAnimationStart(Animation animation) {}

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Visibility changes only when the fade ends, so isShowing stays true while it
                // runs.
                ShpDashboardView.this.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {}
        });
        this.startAnimation(alphaAnimation);
    }

    /**
     * GONE and INVISIBLE both count as not showing.
     */
    public final boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Callbacks fired from onClick after the selection has already been updated.
     */
    public interface Listener {

        void onAllSelected();

        void onFilterSelected(PeldarexMenuItem filter, String param);

        void onClearSelected();

        void onFilterRemoved();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces selectedFilters with the list stored under DiscoverFilterPicker.mSelectedFilters,
     * or with an empty list if none is stored, then restyles the buttons.
     */
    public final void restoreState(Bundle bundle) {
        try {
            this.selectedFilters = bundle.getStringArrayList("DiscoverFilterPicker.mSelectedFilters");
            if (this.selectedFilters == null) {
                this.selectedFilters = new ArrayList<>();
            }
            this.refreshSelection();
        } catch (Exception e) {
            logger.logException(e);
        }
    }
}
