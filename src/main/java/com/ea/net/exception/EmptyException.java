package com.ea.net.exception;

/**
 * A reply, or the content of a successful reply, that was missing.
 */
public class EmptyException extends RuntimeException {

    private final int code;

    public EmptyException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
