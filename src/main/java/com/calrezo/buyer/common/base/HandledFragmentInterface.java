/*
 * Lets the host activity learn which HandledFragment is current; HandledFragment calls it from
 * onStart.
 */
package com.calrezo.buyer.common.base;

public interface HandledFragmentInterface {

	/**
	 * 设置activty管理的fragment
	 */
	public void setHandledFragment(HandledFragment handledFragment);
}
