/*
 * An X509TrustManager that TrustAllSocketFactory installs into its TLS context. It checks server
 * chains by handing them to the first X509TrustManager from the platform's default
 * TrustManagerFactory. Any factory or key store setup failure is reported as a
 * CertificateException.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory socketFactory;
    final SslHttpClient client;

    TrustAllManager(TrustAllSocketFactory socketFactory, SslHttpClient client)
    {
        this.socketFactory = socketFactory;
        this.client = client;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) { }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // server chains are validated against the platform's default trust store
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // init must run before getTrustManagers, which otherwise throws IllegalStateException,
            // and a null KeyStore selects the default store.
            factory.init((KeyStore) null);
            // Only the first X509TrustManager is consulted; a rejected chain makes its
            // checkServerTrusted throw CertificateException, which propagates unchanged.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    // Reaching this return means the chain passed, while leaving the loop means no
                    // X509 manager was found.
                    return;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            // The interface allows only CertificateException to be thrown, so setup errors are
            // wrapped with the cause kept.
            throw new CertificateException(e);
        } catch (KeyStoreException e) {
            throw new CertificateException(e);
        }
        // Reached only when the default factory offers no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
