/*
 * Mutable holder for one JSONObject, which is null until something assigns it.
 */
package session;

import org.json.JSONObject;

public final class JsonPayloadHolder {

    public JSONObject json;
}
