package com.jalvivel.core.messaging;

import com.jalvivel.core.AuthError;
import com.jalvivel.core.network.RemoteResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * This is a responseCallback that does nothing.
 *
 * Fire and forget requests don't need a callback
 */
final class NoOpResponseCallback extends Lambda implements Function2 {
	/**
	 * The class holds no state, so one shared instance serves every request.
	 */
	public static final NoOpResponseCallback Instance = new NoOpResponseCallback();

	NoOpResponseCallback() {
		// Arity 2 matches Function2.
		super(2);
	}

	/**
	 * Invoke the function with the given arguments.
	 */
	@Override
	public Object invoke(Object response, Object error) {
		handle((RemoteResponse) response, (AuthError) error);

		return Unit.INSTANCE;
	}

	/**
	 * Both the response and the error are dropped.
	 */
	public final void handle(RemoteResponse remoteResponse, AuthError orchardError) {
	}
}
