/*
 * Applies a top-bar update from the web page to the native toolbar view model. The toolbar
 * strategy repaints the bar when the model carries a background. nativeDirection then picks the
 * left, center or right item to receive the text and icon. Icons become drawable ids through a
 * TopBarUiIconItem built from the custom UI passed in. Any other direction value changes nothing
 * beyond the background.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.text.TextUtils;
import android.view.View;

import com.calrezo.eacommonframework.common.base.model.TopBarModel;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.handler.TopBarHandler;
import com.calrezo.eacommonframework.handler.interfaces.ITopBarToolBarStrategy;
import com.calrezo.eacommonframework.handler.interfaces.ITopBarUiItemAdapter;

public class WebViewTopBarUiCallBack implements TopBarHandler.TopBarUiCallBack {

    private ToolBarBaseViewModel mToolBarBaseViewModel;
    private ITopBarToolBarStrategy<TopBarModel> topBarToolBarStrategy;

    private ITopBarUiItemAdapter<Integer,TopBarModel> topBarUiItemAdapter;

    public WebViewTopBarUiCallBack(ToolBarBaseViewModel toolBarBaseViewModel,
                                   ITopBarToolBarStrategy iTopBarToolBarStrategy,
                                   TopBarHandler.TopBarCustomUi topBarCustomUi) {
        this.mToolBarBaseViewModel = toolBarBaseViewModel;
        // The icon adapter is built here from the given custom UI rather than passed in, so icon
        // lookup always goes through TopBarUiIconItem.
        this.topBarUiItemAdapter = new TopBarUiIconItem(topBarCustomUi);
        this.topBarToolBarStrategy = iTopBarToolBarStrategy;
    }

    @Override
    public void onTopBarUpdateUi(TopBarModel topBarModel) {
        if (topBarModel == null) return;
        if (!TextUtils.isEmpty(topBarModel.getBackground())) {
            topBarToolBarStrategy.updateToolBar(topBarModel);
        }
        //NativeDirection就是方位只能是left,center,right
        if (TextUtils.equals(topBarModel.getNativeDirection(), "left")) {
            // A left model with neither text nor icon is skipped entirely, leaving the current
            // left item unchanged.
            boolean noTitle = TextUtils.isEmpty(topBarModel.getText()) && TextUtils.isEmpty(topBarModel.getIcon());
            if (!noTitle) {
                // Clearing the drawable to -1 first means a text-only update removes any earlier
                // left icon. setContent runs even for empty text, so an icon-only update blanks
                // the old text.
                mToolBarBaseViewModel.getToolBarLeftViewModel().setDrawableID(-1);
                if (!TextUtils.isEmpty(topBarModel.getText())) {
                    mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.VISIBLE);
                }
                mToolBarBaseViewModel.getToolBarLeftViewModel().setContent(topBarModel.getText());
                if (!TextUtils.isEmpty(topBarModel.getIcon())) {
                    mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.VISIBLE);
                    // request returns -1 when no drawable matches; on the left this hides the
                    // whole item, text included, even if text was given.
                    int resId = topBarUiItemAdapter.request(topBarModel);
                    if (-1 != resId) {
                        mToolBarBaseViewModel.getToolBarLeftViewModel().setDrawableID(resId);
                    } else {
                        mToolBarBaseViewModel.getToolBarLeftViewModel().setVisibility(View.GONE);
                    }
                } else {
                    // Without an icon, any custom item held by the model is cleared.
                    topBarModel.setTopBarCustomItem(null);
                }
            }

        } else if (TextUtils.equals(topBarModel.getNativeDirection(), "center")) {
            // Visibility is only ever turned on here; empty text never hides the center item,
            // though setContent still replaces its text.
            if (!TextUtils.isEmpty(topBarModel.getText())) {
                mToolBarBaseViewModel.getToolBarCenterViewModel().setVisibility(View.VISIBLE);
            }
            mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(topBarModel.getText());
        } else if (TextUtils.equals(topBarModel.getNativeDirection(), "right")) {

            if (!TextUtils.isEmpty(topBarModel.getText())) {
                mToolBarBaseViewModel.getToolBarRightViewModel().setVisibility(View.VISIBLE);
            }
            mToolBarBaseViewModel.getToolBarRightViewModel().setContent(topBarModel.getText());
            if (!TextUtils.isEmpty(topBarModel.getIcon())) {
                mToolBarBaseViewModel.getToolBarRightViewModel().setVisibility(View.VISIBLE);
                // On the right a result of -1 leaves the item visible with its previous drawable,
                // unlike the left side, which hides the item.
                int resId = topBarUiItemAdapter.request(topBarModel);
                if (-1 != resId) {
                    mToolBarBaseViewModel.getToolBarRightViewModel().setDrawableID(resId);
                }
            } else {
                // Without an icon on the right, the model's custom item is cleared, as on the
                // left.
                topBarModel.setTopBarCustomItem(null);
            }
        }

    }


}
