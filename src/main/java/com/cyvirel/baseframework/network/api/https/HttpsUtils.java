package com.cyvirel.baseframework.network.api.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds an SSL socket factory from a client keystore and the server certificate.
 */
public class HttpsUtils {

    /**
     * @param bksInputStream client keystore (BKS); null for none
     * @param bksPwd         its password
     * @param crtInputStream server certificate (X.509) to trust; null trusts the keystore's
     *                       entries, or the system's when there is no keystore either
     */
    public static SSLSocketFactory getSslSocketFactory(InputStream bksInputStream, String bksPwd, InputStream crtInputStream) throws Exception {
        KeyStore clientStore = null;
        KeyManagerFactory kmf = null;
        if (bksInputStream != null) {
            clientStore = KeyStore.getInstance("BKS");
            char[] pwd = bksPwd != null ? bksPwd.toCharArray() : null;
            clientStore.load(bksInputStream, pwd);
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, pwd);
        }
        KeyStore trustStore = clientStore;
        if (crtInputStream != null) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(crtInputStream);
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            trustStore.setCertificateEntry("server", certificate);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf != null ? kmf.getKeyManagers() : null, tmf.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
