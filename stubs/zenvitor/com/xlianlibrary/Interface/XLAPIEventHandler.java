// Stand-in for the XLian pay SDK's XLAPIEventHandler, which no registry serves: implemented by the
// activity that receives the wallet's answers.
package zenvitor.com.xlianlibrary.Interface;

import zenvitor.com.xlianlibrary.BaseClass.BaseReq;
import zenvitor.com.xlianlibrary.BaseClass.BaseResp;

public interface XLAPIEventHandler {
    void onReq(BaseReq baseReq);

    void onResp(BaseResp baseResp);
}
