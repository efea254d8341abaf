/*
 * Compares two org.json trees by content. isEqual passes both values to same, which recurses
 * through nested objects and arrays and uses equals on leaf values. Key order inside objects does
 * not matter, but element order inside arrays does.
 */
package jsonutil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Compares JSON payloads by content: same keys with equal values, arrays element by element.
 */
public final class JsonComparator {
    private JsonComparator() {
    }

    /** Two nulls are equal; null and an object are not. */
    public static boolean isEqual(JSONObject first, JSONObject second) {
        return same(first, second);
    }

    private static boolean same(Object first, Object second) {
        if (first instanceof JSONObject && second instanceof JSONObject) {
            JSONObject a = (JSONObject) first;
            JSONObject b = (JSONObject) second;
            // The loop below walks only a's keys, so this check is what catches a key that only b
            // has: for {"x":1} against {"x":1,"y":2}, the lengths 1 and 2 differ and the result is
            // false.
            if (a.length() != b.length()) {
                return false;
            }
            for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!b.has(key) || !same(a.opt(key), b.opt(key))) {
                    return false;
                }
            }
            return true;
        }
        if (first instanceof JSONArray && second instanceof JSONArray) {
            JSONArray a = (JSONArray) first;
            JSONArray b = (JSONArray) second;
            if (a.length() != b.length()) {
                return false;
            }
            // Elements are matched by index, so [1,2] against [2,1] is unequal.
            for (int i = 0; i < a.length(); i++) {
                if (!same(a.opt(i), b.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Mixed kinds, such as an object against an array or a string against a number, also fall
        // through to here.
        return first == null ? second == null : first.equals(second);
    }
}
