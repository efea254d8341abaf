/*
 * Collects the car property views into one typed object without looking anything up. The public
 * constructor takes views that were already found and stores each one unchanged in a final field.
 * Nothing here checks for null, so a null argument leaves that field null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.MultiLayoutBinding;
import com.peldarex.android.feature.listing.ui.PropertyEditableView;
import com.peldarex.android.feature.listing.ui.PropertyView;
import com.peldarex.android.feature.listing.ui.SliderView;
import com.peldarex.android.feature.listing.ui.UnitValueView;

/**
 * Views of the car properties fragment; CarPropertiesFragment looks them up and passes them in. licencePlateHolder is the binding of the included licence plate row.
 */
public final class CarPropertiesBinding implements ViewBinding {

    /**
     * getRoot returns this outermost LinearLayout, not carPropertiesHolder.
     */
    public final LinearLayout rootView;

    public final PropertyView bodyType;

    public final PropertyView brandAndModel;

    public final LinearLayout carPropertiesHolder;

    public final PropertyView colour;

    public final SliderView doorsSlider;

    public final PropertyView fuelEngine;

    /**
     * This field is the nested binding of the included row rather than a view, so its views are
     * reached through it.
     */
    public final MultiLayoutBinding licencePlateHolder;

    public final UnitValueView mileage;

    public final SliderView seatsSlider;

    public final PropertyView transmission;

    public final PropertyEditableView year;

    /**
     * Arguments are stored in the order given. Several parameters share the PropertyView type, so
     * swapping them would still compile and bind the wrong views.
     */
    public CarPropertiesBinding(LinearLayout rootView, PropertyView bodyType, PropertyView brandAndModel, LinearLayout carPropertiesHolder, PropertyView colour, SliderView doorsSlider, PropertyView fuelEngine, MultiLayoutBinding licencePlateHolder, UnitValueView mileage, SliderView seatsSlider, PropertyView transmission, PropertyEditableView year) {
        this.rootView = rootView;
        this.bodyType = bodyType;
        this.brandAndModel = brandAndModel;
        this.carPropertiesHolder = carPropertiesHolder;
        this.colour = colour;
        this.doorsSlider = doorsSlider;
        this.fuelEngine = fuelEngine;
        this.licencePlateHolder = licencePlateHolder;
        this.mileage = mileage;
        this.seatsSlider = seatsSlider;
        this.transmission = transmission;
        this.year = year;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
