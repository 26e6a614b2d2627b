/*
 * Strategy that runs with the shared BridgeHandlerParam bundle plus extra parameters of type K.
 */
package com.calrezo.eacommonframework.handler.interfaces;

import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;

public interface IUiBridgeHandlerStrategy<K>{
   public void doStrategy(BridgeHandlerParam p, K params);
}
