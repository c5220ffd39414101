/*
 * Runs GET requests one at a time on a single daemon thread, which takes each request from
 * networkQueue in arrival order. It reads the body as UTF-8, has the request parse it on that
 * thread, then posts deliver or deliverError to the main dispatcher. Nothing queued is processed
 * until start is called.
 */
package network;

import dispatch.MainDispatcherHolder;

import download.Downloader;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import text.TextCharsets;

/**
 * There is no response cache, so cacheQueue is the network queue itself; the network thread
 * performs each request and hands the result to the main thread.
 */
public final class HttpRequestQueue {
    public static final int EVENT_FINISHED = 5;
    public final Set<HttpRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final BlockingQueue<HttpRequest> networkQueue = new LinkedBlockingQueue<>();
    /**
     * Both names refer to the same queue, so the network thread takes a request put on either one.
     */
    public final BlockingQueue<HttpRequest> cacheQueue = networkQueue;
    private final Thread network = new Thread(() -> {
        try {
            while (true) {
                perform(networkQueue.take());
            }
        } catch (InterruptedException ignored) {
        }
    }, "network");

    public void sendRequestEvent(HttpRequest request, int event) {
        request.addMarker("event-" + event);
    }

    public void start() {
        // As a daemon, the thread does not keep the process alive.
        network.setDaemon(true);
        network.start();
    }

    // Ends the thread once the request under way is done.
    public void stop() {
        network.interrupt();
    }

    private void perform(HttpRequest request) {
        try (InputStream in = Downloader.open(request.url).getInputStream()) {
            Object response = request.parse(new String(in.readAllBytes(), TextCharsets.UTF_8));
            MainDispatcherHolder.dispatcher.execute(() -> request.deliver(response));
        } catch (Exception error) {
            // Any failure, whether in connecting, reading or parsing, is delivered as an error,
            // and the loop keeps running.
            MainDispatcherHolder.dispatcher.execute(() -> request.deliverError(error));
        }
        // Removal follows the posting of the delivery, not its running, so a request may leave the
        // set before its listener is called.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        sendRequestEvent(request, EVENT_FINISHED);
    }
}
