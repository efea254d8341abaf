/*
 * Maps each ViewType ordinal to a case number: payment app 1, generic app 2, manual input 3.
 */
package app.payment.input;

public abstract class ViewTypeMapping {
    public static final int[] $SwitchMap$app$payment$input$ViewType;

    static {
        // The array is sized from values(), so a new ViewType gets a slot that stays 0 until an
        // entry is added here.
        int[] iArr = new int[ViewType.values().length];
        try {
            iArr[ViewType.VIEW_TYPE_PAYMENT_APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ViewType.VIEW_TYPE_GENERIC_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ViewType.VIEW_TYPE_MANUAL_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$payment$input$ViewType = iArr;
    }
}
