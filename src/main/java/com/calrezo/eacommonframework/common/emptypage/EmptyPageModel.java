/*
 * Builds the view shown in place of missing content or after a load failure. A Builder collects
 * the page type, optional text resource, click callback and parent, and build(context) passes them
 * to the constructor, which inflates the layout for that type at once. For types with a button,
 * clicks go to the shared callback, and an optional text resource then replaces the message.
 * Callers read the inflated result with getEmptyPageView().
 */
package com.calrezo.eacommonframework.common.emptypage;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eacommonframework.R;

public class EmptyPageModel {

    /**
     * -1 means no custom text was given, so updateContent leaves the layout's own message.
     */
    @StringRes
    protected int contentID = -1;

    /**
     * Default layout; initView overwrites it for every known type, so it only remains when the
     * type is null, and then no view is inflated.
     */
    @LayoutRes
    protected int viewLayoutId = R.layout.empty_data_page;

    protected OnEmptyPageClick emptyPageClick;
    protected EmptyPageType emptyPageType;
    protected Context context;
    protected View emptyPageView;
    protected ViewGroup parentView;

    public OnEmptyPageClick getEmptyPageClick() {
        return emptyPageClick;
    }

    /**
     * Copies the builder's values before calling initView, because initView reads type, context,
     * callback and parent; a subclass override also runs from here, before any of its own field
     * initializers.
     */
    public EmptyPageModel(Builder builder) {
        this.emptyPageType = builder.emptyPageType;
        this.contentID = builder.contentID;
        this.emptyPageClick = builder.emptyPageClick;
        this.context = builder.context;
        this.parentView = builder.parent;
        initView();
    }

    protected void initView() {
        if (emptyPageType == EmptyPageType.EMPTY_PAGE) {
            viewLayoutId = R.layout.empty_data_page;
            // Inflated with a null root, so layout parameters declared on the layout's root
            // element are not applied.
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
        } else if (emptyPageType == EmptyPageType.SEARCH_EMPTY) {
            viewLayoutId = R.layout.empty_search_data_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView,R.id.btn_search_empty_data_page);
        } else if (emptyPageType == EmptyPageType.SERVER_ERROR) {
            viewLayoutId = R.layout.server_error_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView,R.id.btn_reload);
        } else if (emptyPageType == EmptyPageType.SHOPPING_CART) {
            viewLayoutId = R.layout.empty_cart_data_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView,R.id.btn_cart_data_page);
        } else if (emptyPageType == EmptyPageType.WIFI) {
            viewLayoutId = R.layout.wifi_error_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
            addEvent(emptyPageView,R.id.btn_reload);
        } else if (emptyPageType == EmptyPageType.SHOP_DETAILS) {
            viewLayoutId = R.layout.empty_shop_details_page;
            emptyPageView = LayoutInflater.from(context).inflate(viewLayoutId,null);
        }
        // Stays null when the type is null, leaving getEmptyPageView() returning null.
        if (null != emptyPageView) {
            updateContent(emptyPageView);
        }
    }

    protected void updateContent(View emptyPageView) {
        // Example: content(0) would pass this check and be set as text, while the default -1 skips
        // it.
        if (-1 != contentID) {
            TextView tv = (TextView) emptyPageView.findViewById(R.id.tv_empty_data_content);
            // Layouts without this TextView keep their own text and the content id is ignored.
            if (null != tv) {
                tv.setText(contentID);
            }
        }
    }

    /**
     * Each id must exist in the inflated view, otherwise findViewById returns null and
     * setOnClickListener throws.
     */
    protected void addEvent(View emptyPageView,@IdRes int ... ids) {
        for(int id_ : ids) {
            emptyPageView.findViewById(id_).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is read at click time, so with no callback the buttons do
                    // nothing.
                    if (null != emptyPageClick) {
                        emptyPageClick.onClick(view);
                    }
                }
            });
        }
    }

    public View getEmptyPageView() {
        return emptyPageView;
    }

    public int getViewLayoutId() {
        return viewLayoutId;
    }

    public EmptyPageType getEmptyPageType() {
        return emptyPageType;
    }

    /**
     * Defaults to EMPTY_PAGE with no content text and no callback; the context is only supplied by
     * build.
     */
    public static class Builder {
        protected ViewGroup parent;
        protected Context context;
        /**
         * page model
         */
        protected EmptyPageType emptyPageType = EmptyPageType.EMPTY_PAGE;
        @StringRes
        protected int contentID = -1;

        /**
         * event will call worker
         */
        protected OnEmptyPageClick emptyPageClick;

        public Builder emptyPageType(EmptyPageType value) {
            this.emptyPageType = value;
            return this;
        }

        public Builder content(@StringRes int value) {
            this.contentID = value;
            return this;
        }

        public Builder emptyPageClick(@Nullable OnEmptyPageClick value) {
            this.emptyPageClick = value;
            return this;
        }

        /**
         * The context must be usable for inflation, since the constructor inflates immediately
         * with it.
         */
        public EmptyPageModel build(Context context) {
            this.context = context;
            return new EmptyPageModel(this);
        }

        /**
         * Sets the parent and returns the builder; SubEmptyPageModel inflates some types against
         * this parent.
         */
        public Builder getParentView(ViewGroup parent) {
            this.parent = parent;
            return this;
        }
    }
}
