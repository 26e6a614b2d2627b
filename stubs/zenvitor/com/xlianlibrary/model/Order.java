// Stand-in for the XLian pay SDK's Order, which no registry serves: what a payment request names.
package zenvitor.com.xlianlibrary.model;

public class Order {
    private String merNo;
    private String packageName;
    private String accessToken;
    private String tradeId;

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
