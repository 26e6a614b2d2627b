package com.calrezo.eabuyer.order.common;

public class LoopPickView {
}
