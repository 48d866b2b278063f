/*
 * Holds one shared NetCallback, created with the key name
 * suppress_internal_exporter_instrumentation.
 */
package app.telemetry2;

import os.NetCallback;

public final class ExporterConstants {
    public static final NetCallback suppressInstrumentationKey = new NetCallback<>("suppress_internal_exporter_instrumentation");
}
