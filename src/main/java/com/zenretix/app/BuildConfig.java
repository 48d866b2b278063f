package com.zenretix.app;

/**
 * The build's constants (Gradle generates this class; the Maven build has one flavour, unnamed).
 */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
