/*
 * Single-method callback that receives one String; it can be the target of a lambda.
 */
package app.resources;

public interface StringCallback {
    void accept(String str);
}
