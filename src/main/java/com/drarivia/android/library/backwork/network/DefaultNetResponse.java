/*
 * Implements every NetResponse callback as a no-op, so subclasses override only the callbacks they
 * need.
 */
package com.drarivia.android.library.backwork.network;

public class DefaultNetResponse<T> implements NetResponse<T> {
	@Override
	public void parseSuccess(T t) {

	}

	@Override
	public void error(Exception error) {

	}

	@Override
	public void dataError() {

	}

	@Override
	public void serverError() {

	}

	@Override
	public void networkError() {

	}

	@Override
	public void otherError() {

	}
}
