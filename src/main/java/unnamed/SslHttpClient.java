/*
 * An Apache DefaultHttpClient whose connection manager registers plain http on port 80 and https
 * on port 443 with the default SSL socket factory. The connection manager is a
 * SingleClientConnManager, which holds one connection at a time. If the SSL factory cannot be
 * obtained, the error is logged under the component's tag.
 */
package unnamed;

import android.content.Context;

import com.peldetra.http.HttpClientComponent;
import com.peldetra.utils.LogUtil;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public final class SslHttpClient extends DefaultHttpClient {
    final HttpClientComponent component;
    final Context context;

    public SslHttpClient(HttpClientComponent component, Context context)
    {
        super();

        this.component = component;
        this.context = context;
    }

    @Override
    protected final ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", createSslSocketFactory(), 443));
        // A single-connection manager, so requests on this client must not overlap.
        return new SingleClientConnManager(getParams(), registry);
    }

    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sf = null;

        // On failure the error is logged and null is returned, and that null is handed to the
        // https Scheme.
        try {
            sf = SSLSocketFactory.getSocketFactory();
        } catch (Exception e) {
            LogUtil.e(component.TAG, e, e.getMessage());
        }

        return sf;
    }
}
