package com.calrezo.eabuyer.common.adapter;

public class DataViewHolder {
}
