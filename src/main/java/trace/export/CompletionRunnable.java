/*
 * Joins two results into a third: when b() returns true on both firstResult and secondResult,
 * completion.e() runs; if either returns false, completion.a() runs instead.
 */
package trace.export;

/**
 * Runnable invoked after shutting down the SpanExporter to mark the result.
 */
public final class CompletionRunnable implements Runnable {
    public final vt.e_2 firstResult;
    public final vt.e_2 secondResult;
    public final vt.e_2 completion;

    public CompletionRunnable(vt.e_2 firstResult, vt.e_2 secondResult, vt.e_2 completion) {
        this.firstResult = firstResult;
        this.secondResult = secondResult;
        this.completion = completion;
    }

    @Override
    public final void run() {
        if (this.firstResult.b() && this.secondResult.b()) {
            this.completion.e();
        } else {
            this.completion.a();
        }
    }
}
