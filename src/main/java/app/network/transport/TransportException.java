package app.network.transport;

/**
 * Checked exception thrown by RequestExecutor.execute; it may carry a message, a cause, or
 * neither.
 */
public final class TransportException extends Exception{
    public TransportException() {
    }

    public TransportException(String detailMessage) {
        super(detailMessage);
    }

    public TransportException(Throwable throwable) {
        super(throwable);
    }
}
