/*
 * Delivers one status change to a StatusListener on whatever thread runs it, and Downloader posts
 * it to the main thread. The status is fixed at construction, while the downloader is cloned only
 * at run time.
 */
package download;

public final class StatusNotifier implements Runnable {

    public final StatusListener statusListener;

    public final Downloader downloader;

    public final int status;

    public StatusNotifier(StatusListener listener, Downloader downloader, int status) {
        this.statusListener = listener;
        this.downloader = downloader;
        this.status = status;
    }

    @Override
    public final void run() {
        this.statusListener.onDownloadStatusChanged(this.downloader.clone(), this.status);
    }
}
