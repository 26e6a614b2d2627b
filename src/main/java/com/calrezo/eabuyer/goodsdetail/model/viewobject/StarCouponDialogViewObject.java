/*
 * Holds the visibility values and one empty-state message for a coupon dialog with an overall
 * section, a maybe-get section and a can-use section. The values are plain ints chosen by the
 * caller; the class only stores them.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

public class StarCouponDialogViewObject {

    /**
     * The all and maybe-get sections each pair a content visibility with an empty-placeholder
     * visibility. Nothing here keeps a pair opposite, so callers must set both, and every field
     * starts at 0.
     */
    private int allValueVisibility;
    private int allEmptyVisibility;

    private int maybeGetVisibility;
    private int maybeGetEmptyVisibility;

    /**
     * Unlike the other two sections, can-use has no empty counterpart and no empty text.
     */
    private int canUseVisibility;

    private String maybeGetEmptyText;

    public int getAllValueVisibility() {
        return allValueVisibility;
    }

    public void setAllValueVisibility(int allValueVisibility) {
        this.allValueVisibility = allValueVisibility;
    }

    public int getAllEmptyVisibility() {
        return allEmptyVisibility;
    }

    public void setAllEmptyVisibility(int allEmptyVisibility) {
        this.allEmptyVisibility = allEmptyVisibility;
    }

    public int getMaybeGetVisibility() {
        return maybeGetVisibility;
    }

    public void setMaybeGetVisibility(int maybeGetVisibility) {
        this.maybeGetVisibility = maybeGetVisibility;
    }

    public int getMaybeGetEmptyVisibility() {
        return maybeGetEmptyVisibility;
    }

    public void setMaybeGetEmptyVisibility(int maybeGetEmptyVisibility) {
        this.maybeGetEmptyVisibility = maybeGetEmptyVisibility;
    }

    public String getMaybeGetEmptyText() {
        return maybeGetEmptyText;
    }

    public void setMaybeGetEmptyText(String maybeGetEmptyText) {
        this.maybeGetEmptyText = maybeGetEmptyText;
    }

    public int getCanUseVisibility() {
        return canUseVisibility;
    }

    public void setCanUseVisibility(int canUseVisibility) {
        this.canUseVisibility = canUseVisibility;
    }
}
