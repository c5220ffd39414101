/*
 * Checks Api29Platform under Robolectric on the JVM: which socket adapters it builds and in what
 * order, how it sets ALPN protocols on a BouncyCastle socket and on a JDK socket, and which
 * certificate chain cleaner it picks for a given trust manager.
 */
package platform.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;

import org.bouncycastle.jsse.BCSSLSocket;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Api29PlatformTest {
    @Test public void socketAdaptersConfigureAndReadTheProtocols() throws Exception {
        Api29Platform platform = new Api29Platform();
        // Off Dalvik the Android 10 adapter is left out; the deferred ones stay in their order.
        Field factory = DeferredSocketAdapter.class.getDeclaredField("socketAdapterFactory");
        factory.setAccessible(true);
        List<Object> factories = new ArrayList<>();
        for (Object adapter : platform.socketAdapters) {
            factories.add(factory.get(adapter));
        }
        // List equality compares element by element, so this fixes the order: Play provider, then
        // Conscrypt, then BouncyCastle.
        assertEquals(List.of(AndroidSocketAdapter.Companion.getPlayProviderFactory(), ConscryptSocketAdapter.Companion.getFactory(), BouncyCastleSocketAdapter.Companion.getFactory()), factories);

        SSLContext bouncyCastle = SSLContext.getInstance("TLS", new BouncyCastleJsseProvider());
        // Null arguments take the provider's default key managers, trust managers and randomness.
        bouncyCastle.init(null, null, null);
        SSLSocket socket = (SSLSocket) bouncyCastle.getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.test", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));
        // Protocols are set by their ALPN names: HTTP_2 becomes h2 and HTTP_1_1 becomes http/1.1.
        assertArrayEquals(new String[] {"h2", "http/1.1"}, ((BCSSLSocket) socket).getParameters().getApplicationProtocols());
        // No handshake has run, so no protocol has been selected yet.
        assertNull(platform.getSelectedProtocol(socket));

        SSLContext jdk = SSLContext.getInstance("TLS");
        jdk.init(null, null, null);
        SSLSocket plain = (SSLSocket) jdk.getSocketFactory().createSocket();
        platform.configureTlsExtensions(plain, "example.test", List.of(Protocol.HTTP_2));
        // The test expects no adapter to take a plain JDK socket, so its ALPN list stays empty.
        assertArrayEquals(new String[0], plain.getSSLParameters().getApplicationProtocols());
        assertNull(platform.getSelectedProtocol(plain));
    }

    @Test public void cleanerFollowsWhatTheExtensionsAccept() throws Exception {
        assertTrue(new Api29Platform().buildCertificateChainCleaner(new RefusedTrustManager()) instanceof BasicCertificateChainCleaner);
        assertTrue(new Api29Platform().buildCertificateChainCleaner(new AcceptedTrustManager()) instanceof AndroidCertificateChainCleaner);
    }

    // Lacks the checkServerTrusted overload that X509TrustManagerExtensions looks for.
    public static class RefusedTrustManager implements X509TrustManager {
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Adds the public three-argument checkServerTrusted, so X509TrustManagerExtensions accepts
     * this manager and the Android cleaner is chosen.
     */
    public static final class AcceptedTrustManager extends RefusedTrustManager {
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) {
            return List.of(chain);
        }
    }
}
