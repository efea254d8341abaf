/*
 * Callback receiving a location fix together with a provider name string.
 */
package location;

import android.location.Location;

public interface LocationReceiver {
  void onLocation(Location location, String provider);
}
