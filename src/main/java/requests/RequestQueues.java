/*
 * Creates an HttpRequestQueue whose network thread is already started, ready to take requests.
 */
package requests;

import android.content.Context;

import network.HttpRequestQueue;

public final class RequestQueues {
    public static HttpRequestQueue newRequestQueue(Context context) {
        HttpRequestQueue queue = new HttpRequestQueue();
        queue.start();
        return queue;
    }
}
