package com.calrezo.eabuyer.common.view;

public class SlidingTabStrip_new {
}
