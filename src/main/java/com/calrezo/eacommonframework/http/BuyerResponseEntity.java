/*
 * Response subtype whose type argument is this same class.
 */
package com.calrezo.eacommonframework.http;

public class BuyerResponseEntity extends Response<BuyerResponseEntity> {
}
