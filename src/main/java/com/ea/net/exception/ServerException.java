package com.ea.net.exception;

import com.ea.net.response.IResponse;

/**
 * A reply the server answered with a failure code; the reply itself travels with it.
 */
public class ServerException extends RuntimeException {

    private final IResponse response;

    public ServerException(IResponse response) {
        super(response == null ? null : response.getMessage());
        this.response = response;
    }

    public IResponse getResponse() {
        return response;
    }
}
