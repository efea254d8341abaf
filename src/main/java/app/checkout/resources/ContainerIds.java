/*
 * Holds two Android resource IDs as static, non-final int fields.
 */
package app.checkout.resources;

public abstract class ContainerIds {
   public static int fragmentContainer = 2131362872;
   public static int paymentInProgressView = 2131363551;

}
