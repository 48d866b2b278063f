/*
 * Runnable holding a Downloader reference; its run method has an empty body, so running it changes
 * nothing.
 */
package download;

public final class DownloadStarter implements Runnable {

    public final Downloader downloader;

    public DownloadStarter(Downloader downloader) {

        this.downloader = downloader;
    }

    @Override
    public final void run() {
    }
}
