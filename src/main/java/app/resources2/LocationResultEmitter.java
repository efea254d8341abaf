/*
 * Collects PingData and uses the default location from its combined settings, in one of two ways
 * chosen by mode. Mode 0 posts the location to locationResult as a successful Location. Any other
 * mode passes it to searchLatLng. When the settings or the location list are null, the value is
 * skipped and Unit is returned. It never suspends.
 */
package app.resources2;

import kotlin.Unit;

import app.compat.ViewUtils;

import app.livedata.events.LoadState;

import app.livedata.events.StatusResult;

import com.google.android.gms.maps.model.LatLng;
import com.peldarex.android.core.common.entity.ping.PingData;
import com.peldarex.android.core.common.entity.settings.Coordinate;
import com.peldarex.android.core.common.entity.settings.Location;
import com.peldarex.android.core.common.entity.settings.LocationPreset;
import com.peldarex.android.core.common.entity.settings.Settings;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class LocationResultEmitter implements FlowCollector {
    /**
     * 0 publishes the default location directly; any other value starts a coordinate search.
     */
    public final int mode;
    public final LocationSearchViewModel viewModel;

    public LocationResultEmitter(LocationSearchViewModel locationSearchViewModel, int i) {
        this.mode = i;
        this.viewModel = locationSearchViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        switch (this.mode) {
            case 0: {
                // The cast assumes each emitted value is PingData; anything else throws
                // ClassCastException.
                Settings combinedSettings = ((PingData) obj).getCombinedSettings();
                if (combinedSettings != null) {
                    // Entries 0 and 1 become the coordinate in that order, e.g. [48.1, 11.5] gives
                    // Coordinate(48.1, 11.5). A list with fewer than two entries throws
                    // IndexOutOfBoundsException.
                    List<Double> defaultLoc = combinedSettings.getDefaultLoc();
                    if (defaultLoc != null) {
                        // The Location carries only the coordinate: the string arguments are
                        // empty, the fifth argument is null, the preset is OTHER and the flag is
                        // false.
                        this.viewModel.locationResult.postValue(new StatusResult(LoadState.SUCCESS, new Location("", new Coordinate(ViewUtils.INSTANCE.unboxNullableDouble(defaultLoc.get(0)), ViewUtils.INSTANCE.unboxNullableDouble(defaultLoc.get(1))), "", "", null, LocationPreset.OTHER, false), null, 4));
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Settings combinedSettings = ((PingData) obj).getCombinedSettings();
                if (combinedSettings != null) {
                    // LatLng takes latitude first, so entry 0 is treated as latitude and entry 1
                    // as longitude.
                    List<Double> defaultLoc = combinedSettings.getDefaultLoc();
                    if (defaultLoc != null) {
                        this.viewModel.searchLatLng(new LatLng(ViewUtils.INSTANCE.unboxNullableDouble(defaultLoc.get(0)), ViewUtils.INSTANCE.unboxNullableDouble(defaultLoc.get(1))));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
