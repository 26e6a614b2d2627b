/*
 * Holds a private log tag constant and no other members.
 */
package com.calrezo.eacommonframework.common.base.util;

public class ToolbarUtils {

    private static final String TAG = "ToolbarUtils";

}
