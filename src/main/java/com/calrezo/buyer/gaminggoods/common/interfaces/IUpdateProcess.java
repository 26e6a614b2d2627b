/*
 * Contract for a host of a multi-step flow. A step hands it a Class with an optional Bundle, an
 * optional type string and a request code. It can also forward a play-again check for a group id,
 * set the title or share info, and end the flow with or without a request code.
 */
package com.calrezo.buyer.gaminggoods.common.interfaces;

import android.os.Bundle;

import com.calrezo.buyer.gaminggoods.common.callBack.CheckActionForPlayAgainCb;
import com.calrezo.buyer.onekeyshare.ShareInfo;

public interface IUpdateProcess {

     void onUpdateProcess(Class clas, int requestCode);

     void onUpdateProcess(Class clas, Bundle bundle, int requestCode);

     void onUpdateProcess(Class clas, Bundle bundle, String type, int requestCode);

     void playAgain(String groupID, CheckActionForPlayAgainCb.IPlayAgain mIPlayAgain);

     void changeTitle(String titleStr);

     void setShareInfo(ShareInfo shareInfo);

     void exitFlow();

     void exitFlow(int requestCode);

}
