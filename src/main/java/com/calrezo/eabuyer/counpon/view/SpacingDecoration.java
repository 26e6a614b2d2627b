package com.calrezo.eabuyer.counpon.view;

/**
 * Grid gaps for the coupon goods lists; same rule as the goods list grid.
 */
public class SpacingDecoration extends com.calrezo.eabuyer.goods.view.widget.SpacingDecoration {

    public SpacingDecoration(int hSpacing, int vSpacing, boolean includeEdge) {
        super(hSpacing, vSpacing, includeEdge);
    }

    private int listSize;

    /**
     * Number of goods the grid held when the decoration was set up; the gaps are the same for
     * every cell, so the count is only kept.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
