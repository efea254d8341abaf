package coroutines;

import Kd.f;

import Md.g;

import be.I_2;

public final class SuspendBody
extends g {

	@Override
	public final Object invokeSuspend(Object object) {
		I_2.V(object);
		return object;
	}

	public SuspendBody(f continuation) {
		super(continuation);
	}
}
