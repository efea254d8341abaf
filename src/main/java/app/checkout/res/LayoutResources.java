/*
 * Holds one mutable static int identifier for the boleto view layout.
 */
package app.checkout.res;

public abstract class LayoutResources {

    public static int boleto_view = 0x7f0d00a3;
}
