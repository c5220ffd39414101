package platform.android;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import androidx.activity.result.c_2;

import certificates.BasicCertificateChainCleaner;

import collections.Lists;

import http.Protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlinsupport.Checks;

import tls.Android10SocketAdapter;
import tls.AndroidCertificateChainCleaner;
import tls.AndroidSocketAdapter;
import tls.BouncyCastleSocketAdapter;
import tls.ConscryptSocketAdapter;
import tls.DeferredSocketAdapter;
import tls.SocketAdapter;

/**
 * Platform for Android 10 and later on Dalvik; TLS work is handed to the first socket adapter that
 * claims a socket.
 */
public final class Api29Platform extends Platform {
    public static final Companion companion = new Companion();
    public static final boolean isSupported;
    public final ArrayList socketAdapters;

    static {
        // True only when the VM reports itself as Dalvik and the API level is at least 29.
        isSupported = Checks.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29;
    }

    public Api29Platform() {
        // List order sets priority: the platform adapter, then Play provider, Conscrypt and Bouncy
        // Castle. A null first slot is dropped by listOfNotNull.
        List adapters = Lists.listOfNotNull(new SocketAdapter[]{
                (Checks.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29) ? new Android10SocketAdapter() : null,
                new DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
                new DeferredSocketAdapter(ConscryptSocketAdapter.factory),
                new DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
        });
        ArrayList arrayList = new ArrayList<>();
        // Unsupported adapters are filtered out once here, so later lookups only scan usable ones.
        for (Object obj : adapters) {
            if (((SocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        socketAdapters = arrayList;
    }

    @Override
    public final c_2 buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions extensions = null;
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap. That
        // case falls back to a cleaner built from the trust root index.
        try {
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException ignored) {}
        return extensions != null
                ? new AndroidCertificateChainCleaner(x509TrustManager, extensions)
                : new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Checks.checkNotNullParameter(protocols, "protocols");
        // The first matching adapter wins. With no match, TLS extensions are left unconfigured and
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
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        // Same first-match lookup as configureTlsExtensions; null is returned when no adapter
        // matches the socket.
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
        return adapter != null ? adapter.getSelectedProtocol(socket) : null;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Checks.checkNotNullParameter(hostname, "hostname");
        // Defers to the system network security policy, so per-host cleartext rules apply.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    public static final class Companion {
    }
}
