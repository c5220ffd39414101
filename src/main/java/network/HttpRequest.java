package network;

import android.util.Log;

/**
 * A GET request: the network thread parses the body, the main thread delivers the result.
 */
public abstract class HttpRequest {
    public final String url;
    public HttpRequestQueue queue;
    public int sequence;
    public boolean shouldCache = true;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void addMarker(String marker) {
        Log.d("HttpRequest", "#" + sequence + " " + marker);
    }

    public abstract Object parse(String body) throws Exception;

    public abstract void deliver(Object response);

    public abstract void deliverError(Exception error);
}
