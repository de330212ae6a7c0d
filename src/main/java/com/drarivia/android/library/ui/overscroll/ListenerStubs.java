/*
 * Empty implementations of the update and state listener interfaces. Each callback does nothing,
 * so either one can act as a listener that ignores every event.
 */
package com.drarivia.android.library.ui.overscroll;

public interface ListenerStubs {
    public static class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        }
    }

    public static class OverScrollStateListenerStub implements IOverScrollStateListener {
        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
        }
    }
}
