/*
 * Carries the data for one goods image and its tag overlays: the goods logo string, two visibility
 * ints, and the discount, expert and subject titles, each exposed through a plain getter and
 * setter.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

public class TagImageViewModel {
    /*
    头像
     */
    private String goodsLogo;
    /*
    头像 包邮显示
     */
    private int postageVisibility =8;
    /*
    折扣隐藏  可统计折扣标签可见对象个数
     */
    private int discountVisibility =8;
    /*
    折扣标题
     */
    private String discountTitle;
    /*
    达人标题
     */
    private String eptitle;
    /**
     * 趣味主题
     */
    private String subjectTitle;
    /**
     * Both visibility fields start at 8 and keep that value until a setter changes them. The
     * setters store any int without checking its range.
     */
    public int getPostageVisibility() {
        return postageVisibility;
    }

    public void setPostageVisibility(int postageVisibility) {
        this.postageVisibility = postageVisibility;
    }

    public int getDiscountVisibility() {
        return discountVisibility;
    }

    public void setDiscountVisibility(int discountVisibility) {
        this.discountVisibility = discountVisibility;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    @Override
    public String toString() {
        // Only the four string fields are printed. The two visibility ints are left out, so the
        // log line does not show whether the tags are visible.
        return "TagImageViewModel{" +
                "goodsLogo='" + goodsLogo + '\'' +
                ", discountTitle='" + discountTitle + '\'' +
                ", eptitle='" + eptitle + '\'' +
                ", subjectTitle='" + subjectTitle + '\'' +
                '}';
    }
}
