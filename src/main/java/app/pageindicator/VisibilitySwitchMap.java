/*
 * Maps each ToggleMode ordinal to a case number: On is 1, Off is 2 and Auto is 3, and other slots
 * stay 0. A missing constant is caught and leaves its slot at 0.
 */
package app.pageindicator;

import app.toggle.ToggleMode;

public abstract class VisibilitySwitchMap {

    public static final int[] $SwitchMap$app$toggle$ToggleMode = new int[ToggleMode.values().length];

    static {
        try {
            $SwitchMap$app$toggle$ToggleMode[ToggleMode.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$toggle$ToggleMode[ToggleMode.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$toggle$ToggleMode[ToggleMode.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
