/*
 * Combines two marker interfaces and adds handle, which takes a one-argument function.
 */
package app.state;

import kotlin.jvm.functions.Function1;

import app.address.input.Marker2;

import app.imageload.ConditionByIdContinuation;

public interface ActionHandler extends Marker2, ConditionByIdContinuation {
    void handle(Function1 function1);
}
