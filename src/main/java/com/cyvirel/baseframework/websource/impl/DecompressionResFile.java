/*
 * Unpacks a zip stream into the destination path by delegating to ZipTools and returns its result
 * as the IDecompression implementation.
 */
package com.cyvirel.baseframework.websource.impl;

import com.cyvirel.baseframework.websource.interfaces.IDecompression;
import com.cyvirel.baseframework.websource.utils.ZipTools;

import java.io.InputStream;

/**
 * 解压文件具体实现类
 */
public class DecompressionResFile implements IDecompression {
    @Override
    public boolean unZip(InputStream dataSource, String mDestPath) {
        return ZipTools.INSTANCE.unZip(dataSource, mDestPath);
    }
}
