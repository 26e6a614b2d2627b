/*
 * Holds the network layer's settings as plain fields. Each setter and add method returns this so
 * that calls chain, e.g. new NetWorkApiBuilder().setUrlBuilder(u).addResponseFilter(f). No value
 * is checked, so anything left unset reads as null.
 */
package com.cyvirel.baseframework.network.api.builder;

import com.cyvirel.baseframework.network.api.interfaces.builder.IEncryption;
import com.cyvirel.baseframework.network.api.interfaces.builder.IHeaderBuilder;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.network.api.interfaces.filter.ResponseFilter;
import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app plugs into the network layer: hosts (url builder), common headers, payload
 * decoding, and the interceptors and filters every request goes through.
 */
public class NetWorkApiBuilder {
    /**
     * Null until setUrlBuilder is called; the header builder and the encryption are likewise null
     * until set.
     */
    private IUrlBuilder urlBuilder;
    private IHeaderBuilder headerBuilder;
    private IEncryption encryption;
    /**
     * Both lists keep the order in which entries were added; duplicates and null entries are
     * stored as given.
     */
    private final List<RequestInterceptor> requestInterceptors = new ArrayList<>();
    private final List<ResponseFilter> responseFilters = new ArrayList<>();

    public IUrlBuilder getUrlBuilder() {
        return urlBuilder;
    }

    public NetWorkApiBuilder setUrlBuilder(IUrlBuilder urlBuilder) {
        this.urlBuilder = urlBuilder;
        return this;
    }

    public IHeaderBuilder getHeaderBuilder() {
        return headerBuilder;
    }

    public NetWorkApiBuilder setHeaderBuilder(IHeaderBuilder headerBuilder) {
        this.headerBuilder = headerBuilder;
        return this;
    }

    public IEncryption getEncryption() {
        return encryption;
    }

    public NetWorkApiBuilder setEncryption(IEncryption encryption) {
        this.encryption = encryption;
        return this;
    }

    /** Default interceptors, run for every request. */
    public List<RequestInterceptor> getRequestInterceptors() {
        // Returns the live list, so any change a caller makes to it changes this builder.
        return requestInterceptors;
    }

    public NetWorkApiBuilder addRequestInterceptor(RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    /** Filters run, in order, on every reply. */
    public List<ResponseFilter> getResponseFilters() {
        // Also the live list; its order is the order in which filters were added.
        return responseFilters;
    }

    public NetWorkApiBuilder addResponseFilter(ResponseFilter filter) {
        responseFilters.add(filter);
        return this;
    }
}
