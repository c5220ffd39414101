/*
 * Adapts OkHttp's platform hooks to Android 10 and later. The constructor gathers socket adapters
 * for the built-in TLS stack and for the Play, Conscrypt and BouncyCastle providers, and keeps
 * only those that report support. TLS extension setup and selected-protocol lookup each go to the
 * first kept adapter that matches the socket; with no match they do nothing or return null.
 * Certificate chain cleaning and cleartext checks are handed to Android's
 * X509TrustManagerExtensions and NetworkSecurityPolicy.
 */
package platform.android;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import okhttp3.internal.tls.CertificateChainCleaner;

import okhttp3.internal.tls.BasicCertificateChainCleaner;

import collections.Lists;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlinsupport.Checks;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class Api29Platform extends Platform {
    public static final Companion companion = new Companion();
    public static final boolean isSupported;
    public final ArrayList socketAdapters;

    static {
        // True only when the VM name is "Dalvik" and the API level is 29 (Q) or higher; any other
        // VM name or an older release gives false.
        isSupported = Checks.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public Api29Platform() {
        // List order sets priority. The Android 10 adapter is tried before the deferred provider
        // adapters, and it is added only where isSupported's conditions hold; listOfNotNull drops
        // its null entry elsewhere.
        List adapters = Lists.listOfNotNull(new SocketAdapter[]{
                (Checks.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new Android10SocketAdapter() : null,
                new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()),
                new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()),
                new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())
        });
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : adapters) {
            if (((SocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        // Fixed after construction; later calls only iterate it.
        socketAdapters = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        // If the extensions constructor rejects the trust manager with IllegalArgumentException,
        // the basic cleaner, built from the manager's trust root index, is used instead.
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException ignored) {}
        return extensions != null
                ? new AndroidCertificateChainCleaner(x509TrustManager, extensions)
                : new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> protocols) {
        Checks.checkNotNullParameter(protocols, "protocols");
        // First-match linear search; when no adapter matches, the socket is left unconfigured and
        // no error is raised.
        Iterator it = socketAdapters.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(socket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, hostname, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        Iterator it = socketAdapters.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(socket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        // Null when no adapter matches the socket; otherwise this returns the matching adapter's
        // answer.
        return adapter != null ? adapter.getSelectedProtocol(socket) : null;
    }

    /**
     * NewApi is suppressed because the hostname overload needs API 24, which is below the API 29
     * minimum that isSupported checks for.
     */
    @SuppressLint("NewApi")
    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Checks.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    public static final class Companion {
    }
}
