/*
 * Empty interface that Hilt_MainActivity casts its generated component to during injection.
 */
package com.zenretix.nearby.app;

public abstract interface MainActivityComponent {
}
