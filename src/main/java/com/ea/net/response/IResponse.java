package com.ea.net.response;

/**
 * The envelope every Retrofit reply of the newer screens comes in: a code, a message and the
 * content. A code of success lets the content through; any other code is a server error.
 */
public interface IResponse<T> {

    int getCode();

    String getMessage();

    T getContent();

    boolean isSuccess();
}
