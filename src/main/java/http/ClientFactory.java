/*
 * Implements the connection-factory interface by returning a new HttpCall for each request. Each
 * call builds the HttpCall from the URL, the compression wrapper, the certificate-verification
 * flag, the user agent, the connect and write timeouts, the header supplier, the SSL context and
 * the trust manager.
 */
package http;

import compression.GzipStreamWrapper;

import config.MusicListBaseAdapter;
import config.SniTrustOption;

import connection.Connection;
import connection.GuestDialogFragment;

import listener.ConnectionListener;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * {@link GuestDialogFragment} implementation that creates {@link HttpCall} connections.
 */
public final class ClientFactory implements GuestDialogFragment {
    /**
     * The timeouts are given in seconds. The headers arrive as a Supplier of name-to-values maps
     * rather than as a fixed map.
     */
    @Override
    public Connection createConnection(
                                      String url,
                                      GzipStreamWrapper compressionSupports,
                                      boolean disableCertificateVerification,
                                      String userAgent,
                                      long connectTimeoutInSeconds,
                                      long writeTimeoutInSeconds,
                                      Supplier<Map<String, List<String>>> headers,
                                      SniTrustOption sniHostNameTrustOption,
                                      ConnectionListener connectionListener,
                                      MusicListBaseAdapter vpnSdkNetProxyDetector,
                                      SSLContext sslContext,
                                      X509TrustManager trustManager
                                      ) {
        // Every call builds a separate HttpCall, so no connection object is shared between calls.
        return new HttpCall(url,compressionSupports,disableCertificateVerification,userAgent,connectTimeoutInSeconds,writeTimeoutInSeconds,headers,sslContext,trustManager);
    }
}
