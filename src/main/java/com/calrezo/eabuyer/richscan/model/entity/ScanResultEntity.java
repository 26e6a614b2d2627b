/*
 * Serializable data holder for the server's reply to a scanned string, which ScanResultModel emits
 * and ScanPresenter reads. The outer object carries a message, a type and a result flag. Its
 * nested resultInfo holds a target condition for ad jumps, the raw scanned code, and the shop and
 * coupon details used for payment. ScanPresenter branches on scanType and scanResult.
 * SetPaySumPresenter later receives the ResultInfoEntity through a Bundle, which is why every
 * level implements Serializable.
 */
package com.calrezo.eabuyer.richscan.model.entity;

import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.io.Serializable;

/**
 * 扫码结果
 */
public class ScanResultEntity implements Serializable{

    /**
     * Shown as a toast by ScanPresenter whenever it is not empty, and also passed to the view's
     * scanSuccess in the type 1 and 2 branches.
     */
    private String scanMsg;
    /**
     * Picks the branch in ScanPresenter.parseResultCode: "1", "2", "3" and "4" are handled, and
     * any other value goes to the error state. It must be non-null there, because equals is called
     * on it.
     */
    private String scanType;
    /**
     * For types 1 and 2, the value "1" means success and any other value shows the error state. It
     * is read without a null check.
     */
    private String scanResult;
    private ResultInfoEntity resultInfo;

    public void setScanMsg(String scanMsg) {
        this.scanMsg = scanMsg;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public void setResultInfo(ResultInfoEntity resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getScanMsg() {
        return scanMsg;
    }

    public String getScanType() {
        return scanType;
    }

    public String getScanResult() {
        return scanResult;
    }

    public ResultInfoEntity getResultInfo() {
        return resultInfo;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to its ScanResultEntity.
     * When ScanPresenter puts it in a Bundle with putSerializable, that outer object is serialized
     * along with it.
     */
    public class ResultInfoEntity  implements Serializable{

        /**
         * Read for payment in SetPaySumPresenter and for the user id in the type 1 branch.
         */
        private ScanCoponInfoEntity scanCoponInfo;
        /**
         * Used only for type 4 (ad) results, where it is handed to the page forwarder.
         */
        private TargetCondition targetConditon;
        /**
         * Used only for type 3 results, where it is parsed as a URI and opened with a VIEW intent.
         */
        private String scancode;

        public void setScanCoponInfo(ScanCoponInfoEntity scanCoponInfo) {
            this.scanCoponInfo = scanCoponInfo;
        }

        public void setTargetConditon(TargetCondition targetConditon) {
            this.targetConditon = targetConditon;
        }

        public void setScancode(String scancode) {
            this.scancode = scancode;
        }

        public ScanCoponInfoEntity getScanCoponInfo() {
            return scanCoponInfo;
        }

        public TargetCondition getTargetConditon() {
            return targetConditon;
        }

        public String getScancode() {
            return scancode;
        }

        /**
         * Also a non-static inner class, so serializing it pulls in both enclosing objects.
         */
        public class ScanCoponInfoEntity   implements Serializable{

            /**
             * Kept as text. SetPaySumPresenter.toPay replaces it with the amount the user typed,
             * when that is not empty, before it is sent as "totalamount".
             */
            private String totalAmount;
            /**
             * Sent as "reason" in the pay request only when non-empty.
             */
            private String reason;
            private String shopLogo;
            private String shopName;
            private String shopId;
            private String couponDetail;
            /**
             * Sent as the "sellerid" pay parameter and passed to ScanPresenter.toFirmLive for type
             * 1 scans.
             */
            private String userId;

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setShopLogo(String shopLogo) {
                this.shopLogo = shopLogo;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setCouponDetail(String couponDetail) {
                this.couponDetail = couponDetail;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getReason() {
                return reason;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopId() {
                return shopId;
            }

            public String getCouponDetail() {
                return couponDetail;
            }

            public String getUserId() {
                return userId;
            }

            @Override
            public String toString() {
                return "ScanCoponInfoEntity{" +
                        "totalAmount='" + totalAmount + '\'' +
                        ", reason='" + reason + '\'' +
                        ", shopLogo='" + shopLogo + '\'' +
                        ", shopName='" + shopName + '\'' +
                        ", shopId='" + shopId + '\'' +
                        ", couponDetail='" + couponDetail + '\'' +
                        ", userId='" + userId + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "ScanResultEntity{" +
                "scanMsg='" + scanMsg + '\'' +
                ", scanType='" + scanType + '\'' +
                ", scanResult='" + scanResult + '\'' +
                ", resultInfo=" + resultInfo +
                '}';
    }
}
