/*
 * Subclass that passes all six constructor arguments unchanged to its superclass and adds no
 * behavior.
 */
package predicates;

import ke.Q_2;
import ke.c_2;
import ke.f;
import ke.k_2;

import le.h;

import ne.i_2;

public final class TypedDecoder
extends i_2 {

	public TypedDecoder(f descriptor, k_2 parent, h annotations, boolean isTypeSetter, c_2 deferredProjection, Q_2 callback) {
		super(descriptor, parent, annotations, isTypeSetter, deferredProjection, callback);
	}
}
