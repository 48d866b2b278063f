/*
 * Empty final class with no fields, methods or state.
 */
package com.zenretix.nearby.app;

public final class AppStub {
}
