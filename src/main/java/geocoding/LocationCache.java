/*
 * Abstract location task that holds one static HashMap, shared by every subclass and instance.
 */
package geocoding;

import java.util.HashMap;

public abstract class LocationCache extends BaseLocationTask {

    public static final HashMap<Object, Object> cache = new HashMap<>();
}
