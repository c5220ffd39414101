/*
 * Checks that once the mods.server property is cleared, Downloader.open keeps the given URL
 * unchanged, query included.
 */
package download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DownloaderTest {
    @Test public void withoutTheSettingTheUrlStaysAsItIs() throws Exception {
        System.clearProperty("mods.server");
        String url = "https://example.test/a/posts?include=1,2";
        assertEquals(url, Downloader.open(url).getURL().toString());
    }
}
