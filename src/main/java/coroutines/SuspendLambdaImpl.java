package coroutines;

import Kd.f;
import Kd.k_2;

import Md.c_2;

import be.I_2;

public final class SuspendLambdaImpl
extends c_2 {

	@Override
	public final Object invokeSuspend(Object object) {
		I_2.V(object);
		return object;
	}

	public SuspendLambdaImpl(k_2 coroutineContext, f completion) {
		super(coroutineContext, completion);
	}
}
