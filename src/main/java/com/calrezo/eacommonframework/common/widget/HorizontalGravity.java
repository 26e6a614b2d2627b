/*
 * Source-only int codes for horizontal placement: centre, left, right, or aligned to the left or
 * right edge.
 */
package com.calrezo.eacommonframework.common.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    int CENTER = 0x00;
    int LEFT = 0x01;
    int RIGHT = 0x02;
    int ALIGN_LEFT = 0X03;
    int ALIGN_RIGHT = 0X04;
}
