/*
 * A single enum instance acts as the locator for every step of the resource flow. Its constructor
 * creates one concrete implementation for each of nine step interfaces: compare, decompress,
 * preset check, new-resource check, download, merge, error handling, local check and model
 * conversion. The services fetch each step through the matching getter instead of constructing it.
 * No setters exist for the steps, so the same instances serve the whole process. The only state
 * that can be replaced is localResourceInfo.
 */
package com.cyvirel.baseframework.websource.utils;

import com.cyvirel.baseframework.websource.impl.CheckLocalResAction;
import com.cyvirel.baseframework.websource.impl.CheckNewResAction;
import com.cyvirel.baseframework.websource.impl.CheckPresetResAction;
import com.cyvirel.baseframework.websource.impl.CompareResVersion;
import com.cyvirel.baseframework.websource.impl.DecompressionResFile;
import com.cyvirel.baseframework.websource.impl.DownLoadRes;
import com.cyvirel.baseframework.websource.impl.FlowErrorHandler;
import com.cyvirel.baseframework.websource.impl.MergeResFile;
import com.cyvirel.baseframework.websource.impl.ResModelCovert;
import com.cyvirel.baseframework.websource.interfaces.ICheckLocalResAction;
import com.cyvirel.baseframework.websource.interfaces.ICheckNewResAction;
import com.cyvirel.baseframework.websource.interfaces.ICheckPresetResAction;
import com.cyvirel.baseframework.websource.interfaces.ICompareResVersion;
import com.cyvirel.baseframework.websource.interfaces.IDecompression;
import com.cyvirel.baseframework.websource.interfaces.IDownLoadRes;
import com.cyvirel.baseframework.websource.interfaces.IFlowErrorHandler;
import com.cyvirel.baseframework.websource.interfaces.IMergeResFile;
import com.cyvirel.baseframework.websource.interfaces.IResModelCovert;
import com.cyvirel.baseframework.websource.model.ResourceInfo;

/**
 * 管家类
 */

public enum CommonHyBirdControlCenter {

    INSTANCE;

    private ICompareResVersion mICompareResVersion;
    private IDecompression mIDecompression;
    private ICheckPresetResAction mICheckPresetResAction;
    private ICheckNewResAction mICheckNewResAction;
    private IDownLoadRes mIDownLoadRes;
    private IMergeResFile mIMergeResFile;
    private IFlowErrorHandler mIFlowErrorHandler;
    private ICheckLocalResAction mICheckLocalResAction;
    private IResModelCovert mIResModelCovert;

    /**
     * Shared resource description, null until setLocalResourceInfo is called.
     */
    private ResourceInfo localResourceInfo;

    /**
     * Runs once, when INSTANCE is first accessed during enum initialization. If any
     * implementation's constructor throws, the enum fails to initialize and every later access to
     * it fails.
     */
    CommonHyBirdControlCenter() {
        mICompareResVersion = new CompareResVersion();
        mIDecompression = new DecompressionResFile();
        mICheckPresetResAction = new CheckPresetResAction();
        mICheckNewResAction = new CheckNewResAction();
        mIDownLoadRes = new DownLoadRes();
        mIMergeResFile = new MergeResFile();
        mIFlowErrorHandler = new FlowErrorHandler();
        mICheckLocalResAction = new CheckLocalResAction();
        mIResModelCovert = new ResModelCovert();
    }

    public ResourceInfo getLocalResourceInfo() {
        return localResourceInfo;
    }

    public void setLocalResourceInfo(ResourceInfo localResourceInfo) {
        this.localResourceInfo = localResourceInfo;
    }

    public ICompareResVersion getICompareResVersion() {
        return mICompareResVersion;
    }

    public IDecompression getIDecompression() {
        return mIDecompression;
    }

    /**
     * The entry step of the flow, called by HyBirdLogicService.
     */
    public ICheckPresetResAction getICheckPresetResAction() {
        return mICheckPresetResAction;
    }

    public ICheckNewResAction getICheckNewResAction() {
        return mICheckNewResAction;
    }

    /**
     * HyBirdDownLoadZipService calls this step and receives the outcome through its
     * onDownLoadResult.
     */
    public IDownLoadRes getIDownLoadRes() {
        return mIDownLoadRes;
    }

    public IMergeResFile getIMergeResFile() {
        return mIMergeResFile;
    }

    public ICheckLocalResAction getICheckLocalResAction() {
        return mICheckLocalResAction;
    }

    /**
     * HyBirdDownLoadZipService calls this on a failed download, a failed unzip or an exception.
     */
    public IFlowErrorHandler getIFlowErrorHandler() {
        return mIFlowErrorHandler;
    }

    /**
     * Called twice for each successful unzip in HyBirdDownLoadZipService, once before the merge
     * and once after it.
     */
    public IResModelCovert getIResModelCovert() {
        return mIResModelCovert;
    }
}
