package com.calrezo.eabuyer.common.utils;

public class RichTextUtil {
}
