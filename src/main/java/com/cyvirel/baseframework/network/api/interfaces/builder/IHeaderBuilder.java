package com.cyvirel.baseframework.network.api.interfaces.builder;

import java.util.Map;

/**
 * The headers every request carries.
 */
public interface IHeaderBuilder {
    /** Headers for a request with this content type and these form fields (signed ones included). */
    Map<String, String> getHeaders(String contentType, Map<String, String> params);

    Map<String, String> getDefaultHeaders();
}
