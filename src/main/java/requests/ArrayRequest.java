/*
 * Parses the reply body into a JSONArray, then forwards the result to its success listener or any
 * failure to its error listener.
 */
package requests;

import callbacks.ListenerAdapter;

import network.HttpRequest;

import org.json.JSONArray;

import response.ResponseAdapter;

/**
 * A request whose reply is a JSON array.
 */
public final class ArrayRequest extends HttpRequest {
    public final ResponseAdapter listener;
    public final ListenerAdapter errorListener;

    public ArrayRequest(String url, ResponseAdapter listener, ListenerAdapter errorListener) {
        super(url);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Runs on the network thread; a body that is not a JSON array throws here and reaches
     * deliverError.
     */
    @Override public final Object parse(String body) throws Exception {
        return new JSONArray(body);
    }

    @Override public final void deliver(Object response) {
        listener.invoke(response);
    }

    @Override public final void deliverError(Exception error) {
        errorListener.invoke(error);
    }
}
