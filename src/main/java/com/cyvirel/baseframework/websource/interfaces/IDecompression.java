package com.cyvirel.baseframework.websource.interfaces;

import java.io.InputStream;

/**
 * Description: Decompression
 */

public interface IDecompression {


    /**
     * 把zip文件解压到指定的文件夹
     *
     * @param inputStream  zip文件
     * @param outPathString 要解压缩路径
     * @return 返回操作结果
     */
    boolean unZip(InputStream inputStream, String outPathString);
}
