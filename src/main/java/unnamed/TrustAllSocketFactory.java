/*
 * An Apache SSLSocketFactory that creates its sockets from its own TLS SSLContext, set up with a
 * TrustAllManager, instead of the superclass's context. Both createSocket overrides go through
 * that context's socket factory, so their certificate checks are TrustAllManager's.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TrustAllSocketFactory extends SSLSocketFactory {
    final SslHttpClient client;
    /**
     * This field initializer runs before the constructor body, so a NoSuchAlgorithmException from
     * getInstance surfaces through the constructor's throws clause.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(SslHttpClient client) throws
            KeyManagementException,
            KeyStoreException,
            NoSuchAlgorithmException,
            UnrecoverableKeyException
    {
        // The superclass is built with a null KeyStore; the overrides below bypass its socket
        // creation.
        super((KeyStore)null);
        this.client = client;
        TrustManager tm = new TrustAllManager(this, client);
        // Null key managers and a null random source leave those choices to the provider defaults.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
        // Returns an unconnected TLS socket for the connection manager to connect later.
        return sslContext.getSocketFactory().createSocket();
    }
}
