/*
 * Contract for a push-message forwarding implementation, registered by getAlias() in
 * CommonImplControlCenter. For a given TargetCondition it either forwards or builds a
 * ForwardBuilderResult, each directly or by intent, and the forward methods report success as a
 * boolean. TARGET_PARAM is a shared key name.
 */
package com.calrezo.eacommonframework.common.externalimplementation.interfaces;

import android.content.Context;

import com.calrezo.eacommonframework.common.externalimplementation.model.ForwardBuilderResult;
import com.calrezo.eacommonframework.push.model.TargetCondition;

public interface IPushMsgForwardBuilder {
    String TARGET_PARAM = "target_param";

    String getAlias();
    boolean forward(Context context, TargetCondition targetCondition);
    boolean forwardByIntent(Context context, TargetCondition targetCondition);
    ForwardBuilderResult buildResult(Context context, TargetCondition targetCondition);
    ForwardBuilderResult buildIntentResult(Context context, TargetCondition targetCondition);
}
