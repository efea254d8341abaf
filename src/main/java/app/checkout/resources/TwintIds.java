/*
 * Holds two Android resource IDs as static, non-final int fields.
 */
package app.checkout.resources;

public abstract class TwintIds {
   public static int fragment_twint = 2131558748;
   public static int view_twint = 2131559121;

}
