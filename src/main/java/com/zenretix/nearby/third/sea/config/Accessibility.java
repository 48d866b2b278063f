package com.zenretix.nearby.third.sea.config;

/**
 * A tracking add-on registered on the tracker's config (MelteTec.addAccessibility).
 */
public interface Accessibility {
}
