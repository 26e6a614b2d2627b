/*
 * Decides how to show a response header's error message. The state code's decimal character at
 * index 2, read by getHeaderStateIndex, selects no UI, a toast or a dialog, and the two-argument
 * overload wraps the header message before delegating to the three-argument one. The boolean
 * result is true when a UI was shown, when the character matched no case, or when showing failed.
 */
package com.calrezo.eacommonframework.common.http;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.calrezo.eacommonframework.common.http.filter.interfaces.UiShowErrorCode;
import com.calrezo.eacommonframework.common.http.filter.ui.DialogShowErrorCode;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;
import com.calrezo.eacommonframework.common.http.filter.ui.ToastShowErrorCode;

/**
 * Description : http header.
 */
public enum HeaderUtils {
    INSTANCE;

    /**
     * 0 默认的toast
     */
    public static final String DEFAULT_SHOW = "0";

    /**
     * 2 toast
     */
    public static final String TOAST_SHOW = "2";

    /**
     * 3 dialog
     */
    public static final String DIALOG_SHOW = "3";

    /**
     * -1 非法
     */
    private static final String ILLEGAL_INDEX = "-1";


    private HeaderUtils() {
    }

    /**
     * 描述：针对状态码显示响应实体弹出窗口默认为toast. <br>
     *
     * @param headerModel 响应header实体
     * @param activity    activity
     */
    public boolean onShowUiForHeaderState(HeaderModel headerModel, Activity activity) {
        boolean result = false;
        // A zero state, blank message or missing activity shows nothing and returns false.
        if (null != headerModel && !TextUtils.isEmpty(headerModel.getMsg())
                && null != activity && headerModel.getState() != 0) {
            result = onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()), activity);
        }
        return result;
    }

    /**
     * 描述：针对状态码显示响应实体弹出窗口. <br>
     *
     * @param headerModel 响应header实体
     * @param errorMsg    错误信息封装
     * @param activity    activity
     */
    public boolean onShowUiForHeaderState(HeaderModel headerModel, ErrorMsg errorMsg, Activity activity) {
        boolean result = false;
        //如果不为空
        try {
            if (null != headerModel && null != errorMsg && null != activity) {
                //如果显示为默认的toast，则不需要其他的任何操作
                String isShow = getHeaderStateIndex(headerModel.getState(), 2);
                UiShowErrorCode mUiShowErrorCode = null;
                switch (isShow) {
                    case DEFAULT_SHOW:
                        // A '0' character shows nothing and leaves the result false.
                        break;
                    case TOAST_SHOW:
                        mUiShowErrorCode = new ToastShowErrorCode();
                        break;
                    case DIALOG_SHOW:
                        mUiShowErrorCode = new DialogShowErrorCode();
                        break;
                    case ILLEGAL_INDEX:
                        mUiShowErrorCode = new ToastShowErrorCode();
                        break;
                    default:
                        // Any other character, such as '5', shows nothing yet returns true.
                        result = true;
                        break;
                }
                if (null != mUiShowErrorCode) {
                    mUiShowErrorCode.onShowErrorCode(activity, errorMsg);
                    result = true;
                }
            }
        } catch (Exception e) {
            result = true;
            e.printStackTrace();
        } finally {
            return result;
        }
    }

    /**
     * 描述：获取第index位的状态码，默认取第2位. <br>
     *
     * @param target 状态码
     */
    public String getHeaderStateIndex(Integer target) {
        return getHeaderStateIndex(target, 2);
    }

    /**
     * 描述：获取第index位的状态码. <br>
     *
     * @param target 状态码
     * @param index  获取第几位
     */
    public String getHeaderStateIndex(Integer target, int index) {
        String result = ILLEGAL_INDEX;
        try {
            // A null target throws here and is caught, returning ILLEGAL_INDEX; for a negative
            // state the minus sign counts as a character.
            String codeStr = target.toString();
            // The index is zero-based and the string must be longer than it: index 2 needs at
            // least three characters.
            if (null != codeStr && codeStr.length() > index) {
                Character c = codeStr.charAt(index);
                result = c.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }
}
