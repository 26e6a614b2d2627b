/*
 * Presenter that sends group requests through an IGamingGoods. It wraps each reply in a callback
 * object: a rename reply goes to a RequestChangeOfGroupCb built on the view, and a play-again
 * check goes to a CheckActionForPlayAgainCb built on the caller's IPlayAgain. The presenter holds
 * no state beyond these two references.
 */
package com.calrezo.buyer.gaminggoods.common.presenter;

import android.content.Context;

import com.calrezo.buyer.gaminggoods.common.callBack.CheckActionForPlayAgainCb;
import com.calrezo.buyer.gaminggoods.common.callBack.RequestChangeOfGroupCb;
import com.calrezo.buyer.gaminggoods.common.presenter.impl.IGamingGoodsImpl;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IGamingGoods;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IViewGamingGoods;

public class GamingGoodsMainPresenter {

    private IGamingGoods mIGamingGoods;

    private IViewGamingGoods mIViewGamingGoods;


    /**
     * Uses IGamingGoodsImpl as the request layer.
     */
    public GamingGoodsMainPresenter(IViewGamingGoods mIViewGamingGoods) {
       this(new IGamingGoodsImpl(), mIViewGamingGoods);
    }

    /**
     * Lets any IGamingGoods be supplied in place of the default one.
     */
    public GamingGoodsMainPresenter(IGamingGoods mIGamingGoods, IViewGamingGoods mIViewGamingGoods) {
        this.mIGamingGoods = mIGamingGoods;
        this.mIViewGamingGoods = mIViewGamingGoods;
    }

    public void requestChangeNameOfGroup(Context context, String newGroupName, String groupID) {
        mIGamingGoods.requestChangeNameOfGroup(context, newGroupName, groupID
        , new RequestChangeOfGroupCb(context, mIViewGamingGoods));
    }

    /**
     * The result goes to the caller's IPlayAgain, not to the view held by this presenter.
     */
    public void checkActionForPlayAgain(Context context, String groupID, CheckActionForPlayAgainCb.IPlayAgain mIPlayAgain) {
        mIGamingGoods.checkActionForPlayAgain(context, groupID
                , new CheckActionForPlayAgainCb(context, mIPlayAgain));
    }
}
