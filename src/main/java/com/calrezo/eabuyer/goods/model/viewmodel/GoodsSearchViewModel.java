package com.calrezo.eabuyer.goods.model.viewmodel;

/**
 * Description:商品搜索视图模型
 */

public class GoodsSearchViewModel {
}
