package com.calrezo.eabuyer.search.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;

/**
 * 搜索结果 view 负责展示搜素页面结果
 */

public interface ISearchResultView extends MvpCommonView {
}
