package download;

import functions.BinaryFunction;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {
    /**
     * Opens a connection to the URL. The system property mods.server (such as
     * http://127.0.0.1:8080) sends it to that scheme, host and port with the URL's own path and
     * query; unset, the URL is used as it is.
     */
    public static HttpURLConnection open(String url) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("mods.server");
        if (server != null) {
            target = new URL(new URL(server), target.getFile());
        }
        return (HttpURLConnection) target.openConnection();
    }

    // Writes the URL's body to destination, reporting (received, total) after each chunk.
    public static void download(String url, String destination, BinaryFunction<Long, Long, ?> progress) {
        try {
            HttpURLConnection connection = open(url);
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                long received = 0;
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                    received += count;
                    progress.invoke(received, total);
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
