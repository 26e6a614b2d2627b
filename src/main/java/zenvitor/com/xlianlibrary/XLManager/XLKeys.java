/*
 * Shared string constants for payment result codes, trade type codes and a download address.
 */
package zenvitor.com.xlianlibrary.XLManager;

public class XLKeys {
    /**
     * 交易支付结果码
     */
    public static final String ERR_OK = "0";//支付成功
    public static final String ERR_FAILED = "-1";//支付失败
    public static final String ERR_USER_CANCEL = "-2";//支付取消
    /**
     * Trade codes are two-character strings, separate from the signed result codes above.
     */
    public static final String TRADE_LOGIN = "00";//钱包登录
    public static final String TRADE_ORDER = "01";//第三方去下单

    /**
     * 下载地址
     */
    public static final String DOWNLOAD_URL = "https://app.example/download/";//下载地址
}
