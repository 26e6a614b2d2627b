/*
 * Contract for an implementation that supplies a token string.
 */
package com.calrezo.eacommonframework.common.externalimplementation.interfaces;

public interface ILocalInfoBuilder {
    String getToken();

}
