/*
 * An event bundling a selection summary: whether all rows are checked, how many rows are selected,
 * their summed price and whether settling is allowed.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class SelfScTraverseResult {

    public SelfScTraverseResult() {
    }

    /**
     * canSettle is not a parameter here, so it stays false until setCanSettle is called.
     */
    public SelfScTraverseResult(boolean checkAll, int selectCount, double sumPrice) {
        this.checkAll = checkAll;
        this.selectCount = selectCount;
        this.sumPrice = sumPrice;
    }

    private boolean canSettle;
    private boolean checkAll;
    private int selectCount;
    /**
     * A double, so summed prices can carry binary rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double sumPrice;

    public boolean isCanSettle() {
        return canSettle;
    }

    public void setCanSettle(boolean canSettle) {
        this.canSettle = canSettle;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }
}
