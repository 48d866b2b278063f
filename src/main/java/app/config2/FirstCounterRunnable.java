package app.config2;

public final class FirstCounterRunnable implements Runnable {
    public FirstCounterRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Counts this attempt in fetchRetryCount (scheduleRetry's cap), then retries the config fetch.
        ConfigModel.fetchRetryCount++;
        int updateCount = ConfigModel.updateRetryCount;
        ConfigModel.fetchConfig();
    }
}
