/*
 * Indicator contract that follows a ViewFlow's view switches and scroll positions.
 */
package com.calrezo.buyer.common.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	public void setViewFlow(ViewFlow flow);

	public void onScrolled(int h, int v, int oldh, int oldv);
}
