package network;

import dispatch.MainDispatcherHolder;

import download.Downloader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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
    private final List<Thread> threads = new ArrayList<>();

    public void sendRequestEvent(HttpRequest request, int event) {
        request.addMarker("event-" + event);
    }

    public void start() {
        threads.add(startThread("cache", () -> networkQueue.put(cacheQueue.take())));
        threads.add(startThread("network", () -> perform(networkQueue.take())));
    }

    // Ends the threads once the step under way is done.
    public void stop() {
        for (Thread thread : threads) {
            thread.interrupt();
        }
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

    private static Thread startThread(String name, Step step) {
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
        return thread;
    }
}
