package app.config2;

public final class SecondCounterRunnable implements Runnable {
    public SecondCounterRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Counts this attempt in updateRetryCount (fetchFailureRetry's cap), then retries the user-config fetch.
        ConfigModel.updateRetryCount++;
        int updateCount = ConfigModel.updateRetryCount;
        ConfigModel.fetchUserConfig();
    }
}
