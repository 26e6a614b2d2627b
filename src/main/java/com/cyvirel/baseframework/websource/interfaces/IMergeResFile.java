package com.cyvirel.baseframework.websource.interfaces;

/**
 * Description: 合并文件接口
 */

public interface IMergeResFile {

    /**
     * 合并文件
     */
    boolean mergeResFile() throws Exception;
}
