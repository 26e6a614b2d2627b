package com.calrezo.eabuyer.collect.adapter;

public class AllFragmentAdapter {
}
