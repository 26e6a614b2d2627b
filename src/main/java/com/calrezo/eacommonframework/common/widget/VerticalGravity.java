/*
 * Source-only int codes for vertical placement: centre, above, below, or aligned to the top or
 * bottom edge.
 */
package com.calrezo.eacommonframework.common.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义 drawable取值 控制提示条展示的位置
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {
    int CENTER = 0x00;
    int ABOVE = 0x01;
    int BELOW = 0x02;
    int ALIGN_TOP = 0X03;
    int ALIGN_BOTTOM = 0X04;
}
