/*
 * Runnable whose run method does nothing, for places that need a task.
 */
package app.userinfo;

public final class NoOpTask implements Runnable {

    @Override public final void run() {
    }
}
