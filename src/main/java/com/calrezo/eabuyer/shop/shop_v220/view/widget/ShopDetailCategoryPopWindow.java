/*
 * Builds a full-screen popup that shows shop category tags in a three-column grid over a
 * translucent black backdrop. The constructor inflates the layout and applies the window settings
 * through setAttributes. It then wires the grid's RecyclerView to a TagAdapter that reports picks
 * to the caller's TagItemClick. Callers open and close the popup through showPopupWindow, which
 * shows it below an anchor or dismisses it if it is already showing. On Android N and later the
 * overridden one-argument showAsDropDown first cuts the height so the window ends at the bottom of
 * the screen.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.shop_v220.adapter.TagAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.TagItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类标签PopWindow
 */

public class ShopDetailCategoryPopWindow extends PopupWindow {
    private RecyclerView rvCategory;
    private TagAdapter tagAdapter;
    private View contentView;

    /**
     * Starts empty; this is the list instance handed to the TagAdapter in the constructor.
     */
    private List<TagShopModel> tagList = new ArrayList<>();

    public RecyclerView getRvCategory() {
        return rvCategory;
    }

    public TagAdapter getTagAdapter() {
        return tagAdapter;
    }

    /**
     * The grey, see-through part of the popup: the content view around the category grid.
     */
    public View getGrayView() {
        return contentView;
    }


    public void setTagList(List<TagShopModel> tagList) {
        this.tagList = tagList;
    }

    public ShopDetailCategoryPopWindow(Activity activity, TagItemClick tagItemClick) {
        // The inflater, the grid's layout manager and the adapter are all given the application
        // context rather than the activity.
        Application context = activity.getApplication();
        //设置contentView
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window size comes from the MATCH_PARENT width and height
        // set in setAttributes. contentView must be assigned before setAttributes runs, because
        // setAttributes passes it to setContentView.
        contentView = inflater.inflate(R.layout.near_by_category_pop_window, null);
        setAttributes();

        rvCategory = (RecyclerView) contentView.findViewById(R.id.rv_category);
        // Three tags per row; auto-measure lets the grid size itself to its rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvCategory.setLayoutManager(gridLayoutManager);
        tagAdapter = new TagAdapter(context, tagList, tagItemClick);
        rvCategory.setAdapter(tagAdapter);
        // Clicks that reach the content view itself dismiss the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 设置PopWindow属性
    private void setAttributes() {
        // 设置弹出窗体的视图
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        // 设置可以点击外部区域
        setOutsideTouchable(true);
        // 更新状态
        update();
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 半透明背景色
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        // 给弹出窗体设置背景
        this.setBackgroundDrawable(colorDrawable);
    }

    /**
     * 展示弹出窗体，已展示时则关闭
     *
     * @param anchorView 弹出窗体所依赖的视图
     */
    public void showPopupWindow(View anchorView) {
        // Acts as a toggle: a second call while the popup is showing dismisses it.
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showAsDropDown(anchorView);
            } else {
                // Before N this three-argument overload is used, and it is not overridden here, so
                // the height stays MATCH_PARENT. The x offset is half the anchor's layout width: a
                // fixed 300 px gives 150, while MATCH_PARENT (-1) gives -1/2 = 0 by integer
                // division.
                showAsDropDown(anchorView, anchorView.getLayoutParams().width / 2, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height left below the anchor: with a 1920 px display and an anchor whose visible
            // bottom is at 400 px, the popup is 1520 px tall and ends at the screen bottom.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
