/*
 * Builds one of two results for the filter-cars screen, chosen by the index given at construction.
 * For a nonzero index, invoke inflates the activity_filter_cars layout and looks up each filter
 * module by id, wrapping each one in its binding type and collecting them into a
 * FilterSearchBinding. If any view is absent it throws instead. For index 0, invoke sends the ids
 * of the filter's currently selected colours to ColorPickerActivity through the activity's
 * launcher and returns Unit.INSTANCE.
 */
package app.cars.filtering;

import app.binding2.ColorsBinding;
import app.binding2.FilterSearchBinding;
import app.resources10.Layout2;
import app.resources10.ViewIds;
import app.ui.binding3.FilterDropdownView;
import app.ui.binding3.LayoutVariantBinding;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.peldarex.android.cars.filtering.FilterCarsActivity;
import com.peldarex.android.core.common.ColorPickerActivity;
import com.peldarex.android.core.common.color.CarColor;
import com.peldarex.android.core.common.entity.CarProperty;
import com.peldarex.android.ui.search.views.CarPropertySingleSelectView;
import com.peldarex.android.ui.search.views.FilterMultiSelectView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

/**
 * Because invoke returns Object, callers must cast the result according to the index they chose: a
 * FilterSearchBinding for a nonzero index, otherwise Unit.INSTANCE.
 */
public final class FilterCarsAction implements Function0 {
    public final FilterCarsActivity activity;
    /**
     * Both fields are final and set only in the constructor, so the branch an instance takes never
     * changes between calls.
     */
    public final int index;

    public FilterCarsAction(FilterCarsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // index 0 opens the colour picker, any other index inflates the screen's view binding
    @Override
    public final Object invoke() {
        final FilterCarsActivity activity = this.activity;
        if(this.index != 0){
            int currentYear = FilterCarsActivity.currentYear;
            // The layout is inflated with a null parent and attachToRoot false, so the root starts
            // detached from any view tree.
            final View root = activity.getLayoutInflater().inflate(Layout2.activity_filter_cars, null, false);
            // The id variable is reassigned before every lookup, so when a lookup returns null it
            // still holds that view's id when the throw below runs; e.g. if applyButton is found
            // but carAgeModule is not, the message names carAgeModule.
            int id = ViewIds.applyButton;
            final Button button = (Button) ViewBindings.findChildViewById(root, id);
            if (button != null) {
                id = ViewIds.carAgeModule;
                final View viewById = ViewBindings.findChildViewById(root, id);
                if (viewById != null) {
                    // The age, doors and seats modules all go through bindDoubleSelector, while
                    // the distance module goes through bindSeekBarLayout; both return a
                    // LayoutVariantBinding.
                    final LayoutVariantBinding bindDoubleSelector = LayoutVariantBinding.bindDoubleSelector(viewById);
                    id = ViewIds.carBodyTypeModule;
                    // The body-type, fuel-engine and transmission modules are cast straight to
                    // FilterMultiSelectView instead of being wrapped by a bind helper.
                    final FilterMultiSelectView filterMultiSelectView = (FilterMultiSelectView) ViewBindings.findChildViewById(root, id);
                    if (filterMultiSelectView != null) {
                        id = ViewIds.carBrandAndModelModule;
                        final View viewById2 = ViewBindings.findChildViewById(root, id);
                        if (viewById2 != null) {
                            final FilterDropdownView bind = FilterDropdownView.bind(viewById2);
                            id = ViewIds.carColorModule;
                            final View viewById3 = ViewBindings.findChildViewById(root, id);
                            if (viewById3 != null) {
                                final ColorsBinding bind2 = ColorsBinding.bind(viewById3);
                                id = ViewIds.carDistanceModule;
                                final View viewById4 = ViewBindings.findChildViewById(root, id);
                                if (viewById4 != null) {
                                    final LayoutVariantBinding bindSeekBarLayout = LayoutVariantBinding.bindSeekBarLayout(viewById4);
                                    id = ViewIds.carDoorsModule;
                                    final View viewById5 = ViewBindings.findChildViewById(root, id);
                                    if (viewById5 != null) {
                                        final LayoutVariantBinding bindDoubleSelector2 = LayoutVariantBinding.bindDoubleSelector(viewById5);
                                        id = ViewIds.carFuelEngineModule;
                                        final FilterMultiSelectView filterMultiSelectView2 = (FilterMultiSelectView) ViewBindings.findChildViewById(root, id);
                                        if (filterMultiSelectView2 != null) {
                                            id = ViewIds.carSeatsModule;
                                            final View viewById6 = ViewBindings.findChildViewById(root, id);
                                            if (viewById6 != null) {
                                                final LayoutVariantBinding bindDoubleSelector3 = LayoutVariantBinding.bindDoubleSelector(viewById6);
                                                id = ViewIds.carSellerTypeModule;
                                                final CarPropertySingleSelectView carPropertySingleSelectView = (CarPropertySingleSelectView) ViewBindings.findChildViewById(root, id);
                                                if (carPropertySingleSelectView != null) {
                                                    id = ViewIds.carTransmissionTypeModule;
                                                    final FilterMultiSelectView filterMultiSelectView3 = (FilterMultiSelectView) ViewBindings.findChildViewById(root, id);
                                                    if (filterMultiSelectView3 != null) {
                                                        id = ViewIds.clearFiltersButton;
                                                        final TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (textView != null) {
                                                            id = ViewIds.shadow;
                                                            final View viewById7 = ViewBindings.findChildViewById(root, id);
                                                            if (viewById7 != null) {
                                                                // The arguments follow the lookup order above. The
                                                                // cast assumes the inflated root is a RelativeLayout
                                                                // and would throw ClassCastException if it were not.
                                                                return new FilterSearchBinding((RelativeLayout) root, button, bindDoubleSelector, filterMultiSelectView, bind, bind2, bindSeekBarLayout, bindDoubleSelector2, filterMultiSelectView2, bindDoubleSelector3, carPropertySingleSelectView, filterMultiSelectView3, textView, viewById7);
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
            // Reached only when some lookup returned null; getResourceName turns the numeric id
            // into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }else{
        int currentYear = FilterCarsActivity.currentYear;
        final Intent intent = new Intent(activity, ColorPickerActivity.class);
        // If no colours are selected, the loop adds nothing and an empty array is sent.
        final Iterable<CarProperty> colors = activity.getFilter().getSelectedColors();
        // The list capacity comes from CollectionsKt.collectionSizeOrDefault, with 10 as the fallback
        // argument.
        final ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(colors, 10));
        // Each selected CarProperty is reduced to its id, so only ids travel in the intent.
        final Iterator<CarProperty> iterator = colors.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getId());
        }
        // toArray with a zero-length array yields a String[] sized to the list, e.g. three
        // selected colours give a three-element array.
        intent.putExtra("extra_preselected_color_ids", (String[]) list.toArray(new String[0]));
        // The string "multi" is passed under extra_selection_mode alongside the preselected ids.
        intent.putExtra("extra_selection_mode", "multi");
        // Going through the activity's launcher delivers the picker's result to whatever callback
        // that launcher was registered with.
        activity.getActivityLauncher().launch(intent);
        // Returns Unit.INSTANCE right after launching. The picker's result is not handled here.
        return Unit.INSTANCE;
    }
    }
}
