/*
 * Lists search types under the current search text: every row shows the same searchContent beside
 * one entry's name. Tapping a row posts that text as a sticky KeyEvent, then routes to the page
 * whose alias is the entry's code, with the text in a bundle under SEARCH_KEY. setData and
 * setSearchContent replace state and refresh all rows.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.SearchTypeEntity;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchTypeAdapter extends RecyclerView.Adapter<SearchTypeAdapter.VH> {
    /**
     * Bundle key under which the search text is passed to the routed page.
     */
    public static final String SEARCH_KEY = "search_key";
    private Context context;
    private List<SearchTypeEntity> data;
    private String searchContent;

    public SearchTypeAdapter(Context c, List<SearchTypeEntity> data) {
        context = c;
        this.data = data;
    }

    /**
     * Replaces the list reference, which may be null, and redraws all rows.
     */
    public void setData(List<SearchTypeEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_type_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // An empty or null search text writes "" explicitly so a recycled holder does not keep an
        // earlier row's text.
        if (!TextUtils.isEmpty(searchContent))
            holder.searchContent.setText(searchContent);
        else
            holder.searchContent.setText("");
        final SearchTypeEntity entity = data.get(position);
        holder.searchType.setText(entity.getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = entity.getCode();
                Bundle bundle = new Bundle();
                bundle.putString(SEARCH_KEY, searchContent);
                // EventBus keeps the sticky event, so a subscriber that registers after the jump
                // still receives the latest search text.
                EventBus.getDefault().postSticky(new KeyEvent(searchContent));
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                        .getBuilder()
                        .paramBundle(bundle)
                        .alias(code)
                        .build();
                RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView searchContent;
        TextView searchType;
        LinearLayout rootView;

        public VH(View itemView) {
            super(itemView);
            searchContent = (TextView) itemView.findViewById(R.id.search_content_tv);
            searchType = (TextView) itemView.findViewById(R.id.search_type_tv);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_ll);
        }
    }
}
