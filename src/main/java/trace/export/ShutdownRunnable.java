/*
 * Shutdown step for the export pipeline: clears the state's running flag, calls shutdown on its
 * span exporter, then registers through f() a CompletionRunnable that receives pendingResult, the
 * shutdown result and finalResult. finalResult therefore gets e() only when b() is true on both
 * earlier results.
 */
package trace.export;

/**
 * Stops the worker and shuts down its exporter, then completes the final result.
 */
public final class ShutdownRunnable implements Runnable {
    public final ExportPipeline.ExportPipelineState exporter;
    public final vt.e_2 pendingResult;
    public final vt.e_2 finalResult;

    public ShutdownRunnable(ExportPipeline.ExportPipelineState exporter, vt.e_2 pendingResult, vt.e_2 finalResult) {
        this.exporter = exporter;
        this.pendingResult = pendingResult;
        this.finalResult = finalResult;
    }

    @Override
    public final void run() {
        // Cleared before the exporter shuts down, so the worker's running flag is already false by
        // the time shutdown starts.
        this.exporter.running = false;
        vt.e_2 shutdownResult = this.exporter.spanExporter.shutdown();
        shutdownResult.f(new CompletionRunnable(this.pendingResult, shutdownResult, this.finalResult));
    }
}
