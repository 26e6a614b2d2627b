package com.calrezo.eabuyer.common.view.asvp;

public class AutoScrollViewPager {
}
