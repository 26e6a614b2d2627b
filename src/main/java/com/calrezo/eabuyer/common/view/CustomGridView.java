package com.calrezo.eabuyer.common.view;

public class CustomGridView {
}
