package com.cyvirel.baseframework.jsbridge.interfaces;

import java.util.List;

/**
 * Receives the local paths of the images a user picked.
 */
public interface OnImageReturnListener {
    void onImageReturn(List<String> paths);
}
