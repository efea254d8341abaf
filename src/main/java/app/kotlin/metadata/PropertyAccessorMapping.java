/*
 * Maps PropertyTarget ordinals to switch case numbers: getter 1, setter 2, property 3, and any
 * other target 0; a constant absent at run time also leaves its slot 0.
 */
package app.kotlin.metadata;

import annotations.PropertyTarget;

public abstract class PropertyAccessorMapping {
    public static final int[] $SwitchMap$annotations$PropertyTarget;

    static {
        int[] mapping = new int[PropertyTarget.values().length];
        try {
            mapping[PropertyTarget.PROPERTY_GETTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PropertyTarget.PROPERTY_SETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PropertyTarget.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$annotations$PropertyTarget = mapping;
    }
}
