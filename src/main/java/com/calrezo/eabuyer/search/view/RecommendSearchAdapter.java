/*
 * Lists recommended-search rows, each with a search text, a recommended suffix and an optional
 * flow of recommend-word tags. setData supplies the rows and redraws them. onBindViewHolder fills
 * a VH and routes two kinds of taps into the single OnTagClickListener: a tap on the row sends the
 * search text joined to the recommended text, and a tap on a tag sends that word's search keyword.
 * Both click handlers read the listener field when clicked, not when bound, so the listener can be
 * set at any time.
 */
package com.calrezo.eabuyer.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.search.model.RecommendSearchViewModel;
import com.calrezo.eabuyer.search.model.RecommendWordEntity;

import java.util.List;

public class RecommendSearchAdapter extends RecyclerView.Adapter<RecommendSearchAdapter.VH>{
    /**
     * Holds the very list object passed to setData, so clear() empties the caller's list too; it
     * stays null until setData is called.
     */
    private List<RecommendSearchViewModel> data;
    private OnTagClickListener onTagClickListener;

    /**
     * Replaces all rows and redraws them; passing null leaves zero items.
     */
    public void setData(List<RecommendSearchViewModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_search_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final RecommendSearchViewModel viewModel = data.get(position);
        holder.searchContent.setText(viewModel.getSearchContent());
        holder.recommendSearch.setText(viewModel.getRecommendContent());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    // The two texts are joined with no separator, so "phone" and " case" send
                    // "phone case"; with no listener set the click is dropped.
                    onTagClickListener.onTagClick(viewModel.getSearchContent()+viewModel.getRecommendContent());
                }
            }
        });

        final List<RecommendWordEntity.RecommendWord> recommendList = viewModel.getRecommendList();
        // Rows with no recommend words hide recommendTFL and stop here, before it gets a new adapter
        // or tag listener.
        if (recommendList == null || recommendList.size() == 0) {
            holder.recommendTFL.setVisibility(View.GONE);
            return;
        }
        holder.recommendTFL.setVisibility(View.VISIBLE);

        //更新数据
        TagAdapter<RecommendWordEntity.RecommendWord> adapter = new TagAdapter<RecommendWordEntity.RecommendWord>(recommendList) {
            @Override
            public View getView(FlowLayout parent, int position, RecommendWordEntity.RecommendWord recommendWord) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommend_search_item_tv, holder.recommendTFL, false);
                tv.setText(recommendWord.getContent());
                return tv;
            }
        };
        // A fresh TagAdapter is built on every bind, so a recycled holder never keeps the previous
        // row's tags. Tag views are inflated with recommendTFL as the layout parent but are not
        // attached to it.
        holder.recommendTFL.setAdapter(adapter);
        holder.recommendTFL.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the recommendList captured for this row, and the keyword
                // sent is getSearchKeyword, not the getContent text shown on the tag.
                RecommendWordEntity.RecommendWord recommendWord = recommendList.get(position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(recommendWord.getSearchKeyword());
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero before setData, so the list draws empty instead of reading a null list.
        return data == null ? 0 : data.size();
    }

    /**
     * Does nothing if setData was never called; otherwise it empties the shared list in place and
     * redraws.
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the three child views once per inflated row, so each bind only sets text and
     * listeners.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView searchContent;
        TextView recommendSearch;
        TagFlowLayout recommendTFL;
        View item;

        public VH(View itemView) {
            super(itemView);
            this.item = itemView;
            searchContent = (TextView)itemView.findViewById(R.id.search_content_tv);
            recommendSearch = (TextView)itemView.findViewById(R.id.recommend_search_tv);
            recommendTFL = (TagFlowLayout)itemView.findViewById(R.id.recommend_list_tfl);
        }
    }

    public interface OnTagClickListener{
        void onTagClick(String keyword);
    }
}
