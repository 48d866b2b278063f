package com.zenretix.nearby.compat;

/**
 * Injector of the activities on BaseSwipeBackActivity; the activity component implements it.
 */
public interface SwipeBackActivityComponent {
}
