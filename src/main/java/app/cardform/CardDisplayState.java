/*
 * Abstract FieldState base that DefaultDisplayState and EmptyDisplayState extend, adding no
 * members.
 */
package app.cardform;

import calmetia.fields.FieldState;

public abstract class CardDisplayState implements FieldState {
}
