/*
 * Takes a RequestModel and returns the model to use in its place.
 */
package com.calrezo.eacommonframework.common.login.interfaces;

import com.calrezo.eacommonframework.common.login.model.RequestModel;

public interface IRequestWrapper {
    RequestModel wrapRequestModel(RequestModel requestModel);
}
