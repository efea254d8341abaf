/*
 * Wraps one JSONObject in a JsonBase subtype as a public final field.
 */
package action.state;

import org.json.JSONObject;

public final class JsonPayload extends JsonBase {

    public final JSONObject json;

    public JsonPayload(JSONObject json) {
        this.json = json;
    }
}
