/*
 * Holds the values HttpsUtils.getSslSocketFactory takes: keystore stream, password and certificate
 * stream. The streams are stored as given and never read or closed here; the two-argument
 * constructor leaves the certificate stream null.
 */
package com.cyvirel.baseframework.network.api.https;

import java.io.InputStream;

/**
 * A client keystore (BKS) with its password, and optionally the server's certificate.
 */
public class BksInfo {
    private InputStream inputStream;
    private String bksPwd;
    private InputStream crtInputStream;

    public BksInfo(InputStream inputStream, String bksPwd) {
        this(inputStream, bksPwd, null);
    }

    public BksInfo(InputStream inputStream, String bksPwd, InputStream crtInputStream) {
        this.inputStream = inputStream;
        this.bksPwd = bksPwd;
        this.crtInputStream = crtInputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getBksPwd() {
        return bksPwd;
    }

    public InputStream getCrtInputStream() {
        return crtInputStream;
    }
}
