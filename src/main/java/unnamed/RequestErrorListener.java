/*
 * Adapter for IRequestListener that routes all eight failure callbacks (connect and socket
 * timeouts, HTTP status, I/O, JSON, malformed URL, no network and unknown) to the single abstract
 * handleError. A concrete subclass therefore handles every failure in one place and must also
 * supply any other IRequestListener methods. It keeps the TaskGuide that subclasses work on.
 */
package unnamed;

import com.tencent.open.TaskGuide;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public abstract class RequestErrorListener
        implements IRequestListener {
    final TaskGuide guide;

    private RequestErrorListener(TaskGuide guide) {
        this.guide = guide;
    }

    /**
     * The byte is not stored; it only gives this package-visible constructor a signature distinct
     * from the private one.
     */
    RequestErrorListener(TaskGuide guide, byte ignored) {
        this(guide);
    }

    /**
     * Gets the original exception from each callback below, so an implementation can branch on its
     * runtime type.
     */
    protected abstract void handleError(Exception exception);

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException exception) {
        handleError(exception);
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException exception) {
        handleError(exception);
    }

    @Override
    public void onIOException(IOException exception) {
        handleError(exception);
    }

    @Override
    public void onJSONException(JSONException exception) {
        handleError(exception);
    }

    @Override
    public void onMalformedURLException(MalformedURLException exception) {
        handleError(exception);
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException exception) {
        handleError(exception);
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException exception) {
        handleError(exception);
    }

    @Override
    public void onUnknowException(Exception exception) {
        handleError(exception);
    }
}
