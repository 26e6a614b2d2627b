/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package com.calrezo.eacommonframework.http.exception;

public class NoConnectionException extends RuntimeException {

}
