/*
 * Not a stand-in: a bridge into Moshi 1.15.0 (served, on the class path). app.iap.handlers.CallbackAdapter
 * (optionsOf) holds a copy of Moshi's JsonReader.Options.of that the shrinker merged into the app; it reads
 * JsonUtf8Writer's table of JSON string escapes, which Moshi keeps private. This class sits in Moshi's package and
 * hands that table on unchanged, by reflection, since no other path to it exists.
 */
package com.squareup.moshi;

import java.lang.reflect.Field;

public final class JsonUtf8WriterAccess {
    private JsonUtf8WriterAccess() {
    }

    /** The escape of each ASCII character that JSON strings must escape, null for the others. */
    public static String[] replacementChars() {
        try {
            Field field = JsonUtf8Writer.class.getDeclaredField("REPLACEMENT_CHARS");
            field.setAccessible(true);
            return (String[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
