// Stand-in for the XLian pay SDK's BaseReq, which no registry serves: a request from the wallet
// app to this app.
package zenvitor.com.xlianlibrary.BaseClass;

public class BaseReq {
}
