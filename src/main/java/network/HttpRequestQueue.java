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
 * Requests put on cacheQueue go on to networkQueue, as there is no response cache; a network
 * thread performs each one and hands the result to the main thread.
 */
public final class HttpRequestQueue {
    public static final int EVENT_FINISHED = 5;
    public final Set<HttpRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final BlockingQueue<HttpRequest> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<HttpRequest> networkQueue = new LinkedBlockingQueue<>();

    public void sendRequestEvent(HttpRequest request, int event) {
        request.addMarker("event-" + event);
    }

    public void start() {
        startThread("cache", () -> networkQueue.put(cacheQueue.take()));
        startThread("network", () -> perform(networkQueue.take()));
    }

    private void perform(HttpRequest request) {
        try (InputStream in = Downloader.open(request.url).getInputStream()) {
            Object response = request.parse(new String(in.readAllBytes(), TextCharsets.UTF_8));
            MainDispatcherHolder.dispatcher.execute(() -> request.deliver(response));
        } catch (Exception error) {
            MainDispatcherHolder.dispatcher.execute(() -> request.deliverError(error));
        }
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        sendRequestEvent(request, EVENT_FINISHED);
    }

    private interface Step {
        void run() throws InterruptedException;
    }

    private static void startThread(String name, Step step) {
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    step.run();
                }
            } catch (InterruptedException ignored) {
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }
}
