/*
 * Holds typed references to the 36 id-bearing views of the suit-list item layout plus its
 * LinearLayout root, all looked up once when the binding is built. The static table maps each view
 * id to a slot index. The constructor passes that table to mapBindings, which walks the inflated
 * tree and returns a 37-slot array, and each field is cast from its slot. The class declares no
 * variables, so setVariable reports every id as set and executeBindings only clears the dirty
 * mask. The static inflate and bind helpers are the entry points, and bind refuses any view whose
 * tag does not match this layout.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;

public class ItemActivitySuitlistBinding extends ViewDataBinding {
    /**
     * Null because the layout is mapped without any included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. The
     * constructor reads each field from the same slot, so an id and its field must keep matching
     * numbers: the buy button is put at 27 and read from bindings[27].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 1 because slot 0 holds the root LinearLayout, which is read back into
        // rootView.
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_title, 1);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_title_name, 2);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_title_reachlimit, 3);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_title_price, 4);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_title_savemoney, 5);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_title_expand, 6);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.rl_item_suitlist_expand, 7);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.ll_item_suitlist_expandchildrenroot, 8);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_expandchildren1, 9);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_expand_icon1, 10);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv__item_suitlist_goodstitle1, 11);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsnum, 12);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsprice1, 13);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodspricesave1, 14);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_goodsspec, 15);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsspec, 16);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_goodsspecarrow, 17);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_expandchildren_more, 18);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_expand_icon_more, 19);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodstitle_more, 20);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsnum_more, 21);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsprice_more, 22);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodspricesave_more, 23);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_goodsspec_more, 24);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_goodsspec_more, 25);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_goodsspecarrow_more, 26);
        sViewsWithIds.put(com.calrezo.buyer.R.id.bt_item_suitlist_buy, 27);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.sv_item_suitlist_unexpand, 28);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.ll_item_suitlist_unexpandchildrenroot, 29);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_unexpandchildren1, 30);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_unexpandicon1, 31);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_unexpandnum1, 32);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.plus, 33);
        sViewsWithIds.put(com.calrezo.buyer.R.id.rl_item_suitlist_unexpandchildren_more, 34);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.iv_item_suitlist_unexpandiconicon_more, 35);
        sViewsWithIds.put(com.calrezo.eabuyer.R.id.tv_item_suitlist_unexpandnum_more, 36);
    }

    // views
    @NonNull
    public final Button btItemSuitlistBuy;
    @NonNull
    public final ImageView ivItemSuitlistExpandIcon1;
    @NonNull
    public final ImageView ivItemSuitlistExpandIconMore;
    @NonNull
    public final ImageView ivItemSuitlistGoodsspecarrow;
    @NonNull
    public final ImageView ivItemSuitlistGoodsspecarrowMore;
    @NonNull
    public final ImageView ivItemSuitlistTitleExpand;
    @NonNull
    public final ImageView ivItemSuitlistUnexpandicon1;
    @NonNull
    public final ImageView ivItemSuitlistUnexpandiconiconMore;
    @NonNull
    public final LinearLayout llItemSuitlistExpandchildrenroot;
    @NonNull
    public final LinearLayout llItemSuitlistUnexpandchildrenroot;
    @NonNull
    public final ImageView plus;
    @NonNull
    public final RelativeLayout rlItemSuitlistExpand;
    @NonNull
    public final RelativeLayout rlItemSuitlistExpandchildren1;
    @NonNull
    public final RelativeLayout rlItemSuitlistExpandchildrenMore;
    @NonNull
    public final RelativeLayout rlItemSuitlistGoodsspec;
    @NonNull
    public final RelativeLayout rlItemSuitlistGoodsspecMore;
    @NonNull
    public final RelativeLayout rlItemSuitlistTitle;
    @NonNull
    public final RelativeLayout rlItemSuitlistUnexpandchildren1;
    @NonNull
    public final RelativeLayout rlItemSuitlistUnexpandchildrenMore;
    @NonNull
    public final HorizontalScrollView svItemSuitlistUnexpand;
    @NonNull
    public final TextView tvItemSuitlistGoodsnum;
    @NonNull
    public final TextView tvItemSuitlistGoodsnumMore;
    @NonNull
    public final TextView tvItemSuitlistGoodsprice1;
    @NonNull
    public final TextView tvItemSuitlistGoodspriceMore;
    @NonNull
    public final TextView tvItemSuitlistGoodspricesave1;
    @NonNull
    public final TextView tvItemSuitlistGoodspricesaveMore;
    @NonNull
    public final TextView tvItemSuitlistGoodsspec;
    @NonNull
    public final TextView tvItemSuitlistGoodsspecMore;
    /**
     * Typed as the app's DrawableSpanTextView, so the cast in the constructor throws
     * ClassCastException if the view at slot 11 is of another class; the same holds for slot 20
     * below.
     */
    @NonNull
    public final DrawableSpanTextView tvItemSuitlistGoodstitle1;
    @NonNull
    public final DrawableSpanTextView tvItemSuitlistGoodstitleMore;
    @NonNull
    public final TextView tvItemSuitlistTitleName;
    @NonNull
    public final TextView tvItemSuitlistTitlePrice;
    @NonNull
    public final TextView tvItemSuitlistTitleReachlimit;
    @NonNull
    public final TextView tvItemSuitlistTitleSavemoney;
    @NonNull
    public final TextView tvItemSuitlistUnexpandnum1;
    @NonNull
    public final TextView tvItemSuitlistUnexpandnumMore;

    /**
     * Bit 0x1 is the only flag listed in the flag mapping. The starting value of -1 marks
     * everything dirty until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the binding array; the only use made of it here is to clear its tag.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The 0 passed to super means no observable fields are tracked, which matches onFieldChange
     * ignoring every change. The 37 is the slot count: the root plus the 36 ids in sViewsWithIds.
     */
    public ItemActivitySuitlistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.btItemSuitlistBuy = (Button) bindings[27];
        this.ivItemSuitlistExpandIcon1 = (ImageView) bindings[10];
        this.ivItemSuitlistExpandIconMore = (ImageView) bindings[19];
        this.ivItemSuitlistGoodsspecarrow = (ImageView) bindings[17];
        this.ivItemSuitlistGoodsspecarrowMore = (ImageView) bindings[26];
        this.ivItemSuitlistTitleExpand = (ImageView) bindings[6];
        this.ivItemSuitlistUnexpandicon1 = (ImageView) bindings[31];
        this.ivItemSuitlistUnexpandiconiconMore = (ImageView) bindings[35];
        this.llItemSuitlistExpandchildrenroot = (LinearLayout) bindings[8];
        this.llItemSuitlistUnexpandchildrenroot = (LinearLayout) bindings[29];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag below records this binding on
        // the root view.
        this.rootView.setTag(null);
        this.plus = (ImageView) bindings[33];
        this.rlItemSuitlistExpand = (RelativeLayout) bindings[7];
        this.rlItemSuitlistExpandchildren1 = (RelativeLayout) bindings[9];
        this.rlItemSuitlistExpandchildrenMore = (RelativeLayout) bindings[18];
        this.rlItemSuitlistGoodsspec = (RelativeLayout) bindings[15];
        this.rlItemSuitlistGoodsspecMore = (RelativeLayout) bindings[24];
        this.rlItemSuitlistTitle = (RelativeLayout) bindings[1];
        this.rlItemSuitlistUnexpandchildren1 = (RelativeLayout) bindings[30];
        this.rlItemSuitlistUnexpandchildrenMore = (RelativeLayout) bindings[34];
        this.svItemSuitlistUnexpand = (HorizontalScrollView) bindings[28];
        this.tvItemSuitlistGoodsnum = (TextView) bindings[12];
        this.tvItemSuitlistGoodsnumMore = (TextView) bindings[21];
        this.tvItemSuitlistGoodsprice1 = (TextView) bindings[13];
        this.tvItemSuitlistGoodspriceMore = (TextView) bindings[22];
        this.tvItemSuitlistGoodspricesave1 = (TextView) bindings[14];
        this.tvItemSuitlistGoodspricesaveMore = (TextView) bindings[23];
        this.tvItemSuitlistGoodsspec = (TextView) bindings[16];
        this.tvItemSuitlistGoodsspecMore = (TextView) bindings[25];
        this.tvItemSuitlistGoodstitle1 = (DrawableSpanTextView) bindings[11];
        this.tvItemSuitlistGoodstitleMore = (DrawableSpanTextView) bindings[20];
        this.tvItemSuitlistTitleName = (TextView) bindings[2];
        this.tvItemSuitlistTitlePrice = (TextView) bindings[4];
        this.tvItemSuitlistTitleReachlimit = (TextView) bindings[3];
        this.tvItemSuitlistTitleSavemoney = (TextView) bindings[5];
        this.tvItemSuitlistUnexpandnum1 = (TextView) bindings[32];
        this.tvItemSuitlistUnexpandnumMore = (TextView) bindings[36];
        setRootTag(root);
        // Schedules a first rebind; because there are no variables, that pass only resets the
        // dirty mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and clears the same mask under this
        // monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until the next executeBindings, since no
     * other code here sets or clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id, including ids this layout never declares, and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable was registered (super got 0), so no field change can trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the mask under the lock; no view in this layout takes a bound value, so there is
     * nothing to write.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
     * layout params and the view is not added to it.
     */
    @NonNull
    public static ItemActivitySuitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActivitySuitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for the resulting root view.
        return DataBindingUtil.<ItemActivitySuitlistBinding>inflate(inflater, com.calrezo.buyer.R.layout.item_activity_suitlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActivitySuitlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root element's layout params are not resolved against any
     * container. The result then goes through the tag check in bind.
     */
    @NonNull
    public static ItemActivitySuitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.item_activity_suitlist, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActivitySuitlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any view not tagged "layout/item_activity_suitlist_0", including an untagged one or the root
     * of another layout, fails with a RuntimeException that names the tag it found.
     */
    @NonNull
    public static ItemActivitySuitlistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_activity_suitlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivitySuitlistBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
