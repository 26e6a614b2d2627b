/*
 * Binds each bundle package to one row that shows either an expanded layout with full details of
 * its first two goods or a collapsed layout with only their images and counts, chosen by the
 * package's expand flag. At bind time, clickable views get the row position, or
 * "position#goodsIndex", as tags. Each holder routes all their clicks to the adapter's onClick,
 * which forwards them by view id to the ButtonClickInAdapter callback. The list belongs to the
 * caller, so the adapter reads whatever the caller changed when a row is next bound.
 */
package com.calrezo.eabuyer.suit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ItemActivitySuitlistBinding;
import com.calrezo.eabuyer.suit.model.SuitGoodsModel;
import com.calrezo.eabuyer.suit.model.SuitPackageModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SuitListAdapter extends RecyclerView.Adapter<SuitListAdapter.Holder> implements View.OnClickListener {
    /**
     * Tag key shared by the expanded and collapsed goods rows, so goodsOnclick reads the tag the
     * same way from either.
     */
    public static final int TAG_GOODS = R.id.rl_item_suitlist_expandchildren1;
    private Context mContext;
    private List<SuitPackageModel> mList;
    /**
     * Stays null until set; until then onClick drops every click.
     */
    private ButtonClickInAdapter mIButtonClick = null;

    public ButtonClickInAdapter getIButtonClick() {
        return mIButtonClick;
    }

    //设置点击事件的回调
    public void setIButtonClick(ButtonClickInAdapter iButtonClick) {
        mIButtonClick = iButtonClick;
    }

    public SuitListAdapter(Context context, List<SuitPackageModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemActivitySuitlistBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_activity_suitlist, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each tag is keyed by its view's own id, so the receiver reads it with
        // view.getTag(view.getId()); tags are reset on every bind because holders are reused for
        // other positions.
        holder.mBinding.btItemSuitlistBuy.setTag(R.id.bt_item_suitlist_buy, position);
        holder.mBinding.rlItemSuitlistTitle.setTag(R.id.rl_item_suitlist_title, position);

        SuitPackageModel suitPackageModel = mList.get(position);
        // Rows whose package has no goods list get only the tags above.
        if (mList.get(position).getGoodsList() != null) {
            setTitleData(holder, position);
            boolean expand = suitPackageModel.isExpand();
            if (expand) {
                doWhenExpand(holder, position);
            } else {
                doWhenUnExpand(holder, position);
            }
        }
    }

    /**
     * Fills the package header: a title numbered from 1 by position (position 0 shows 套装1), price,
     * saving, the arrow direction from the expand state, and a limit note.
     */
    private void setTitleData(Holder holder, int position) {
        //标题的套装1等
        holder.mBinding.tvItemSuitlistTitleName.setText("套装" + (position + 1));

        holder.mBinding.tvItemSuitlistTitlePrice.setText("¥" + mList.get(position).getPrice());
        holder.mBinding.tvItemSuitlistTitleSavemoney.setText("立省¥" + mList.get(position).getSaveMoney());

        if (mList.get(position).isExpand()) {
            holder.mBinding.ivItemSuitlistTitleExpand.setImageResource(R.drawable.common_icon_arrow_up);
        } else {
            holder.mBinding.ivItemSuitlistTitleExpand.setImageResource(R.drawable.common_icon_arrow_down);
        }

        // "0" shows the reached-limit note, an empty value shows nothing, and any other value is
        // shown as the limit, so "5" gives (限购5件).
        if ("0".equals(mList.get(position).getLimitBuy())) {
            holder.mBinding.tvItemSuitlistTitleReachlimit.setText("(已达上限)");
        } else if (TextUtils.isEmpty(mList.get(position).getLimitBuy())) {
            holder.mBinding.tvItemSuitlistTitleReachlimit.setText("");
        } else {
            holder.mBinding.tvItemSuitlistTitleReachlimit.setText("(限购" + mList.get(position).getLimitBuy() + "件)");
        }

    }

    /**
     * Reads goods at index 0 and 1 only, so the goods list needs at least two entries; further
     * goods are not shown.
     */
    private void doWhenExpand(Holder holder, int position) {
        holder.mBinding.svItemSuitlistUnexpand.setVisibility(View.GONE);
        holder.mBinding.rlItemSuitlistExpand.setVisibility(View.VISIBLE);
        List<SuitGoodsModel> goodsList = mList.get(position).getGoodsList();
        //item部分第一个商品数据
        Glide.with(mContext).load(goodsList.get(0).getGoodsLogo()).into(holder.mBinding.ivItemSuitlistExpandIcon1);
        String sendArea;
        // A non-empty ship-from area is put in brackets before the name, so area X and name Y give
        // 【X】Y.
        if (TextUtils.isEmpty(goodsList.get(0).getSendArea())) {
            sendArea = "";
        } else {
            sendArea = "【" + goodsList.get(0).getSendArea() + "】";
        }

        String goodsName = sendArea + goodsList.get(0).getGoodsName();
        holder.mBinding.tvItemSuitlistGoodstitle1.setData(goodsList.get(0).getCrossBorderUrl(), goodsName);
        holder.mBinding.tvItemSuitlistGoodsprice1.setText("¥" + goodsList.get(0).getVipPrice());
        String goodsSaveMoney = goodsList.get(0).getGoodsSaveMoney();
        // Html.fromHtml renders the saved amount in the given color while the leading label keeps
        // the default color.
        String str = "已省<font color='#FA5E71'>¥" + goodsSaveMoney + "</font>";
        holder.mBinding.tvItemSuitlistGoodspricesave1.setText(Html.fromHtml(str));
        // The spec row is hidden for goods with no spec id; otherwise it shows the chosen spec or
        // a prompt to choose one.
        if (TextUtils.isEmpty(goodsList.get(0).getSpecId())) {
            holder.mBinding.rlItemSuitlistGoodsspec.setVisibility(View.GONE);
        } else {
            holder.mBinding.rlItemSuitlistGoodsspec.setVisibility(View.VISIBLE);
            if (goodsList.get(0).isHasSelectSpec()) {
                Map<String, String> specMap = goodsList.get(0).getSpecPropertyMap();
                if (specMap != null) {
                    Set<Map.Entry<String, String>> entries = specMap.entrySet();
                    String spec = "";
                    // Joins entries as key:value with commas and then cuts the trailing comma, so
                    // two entries give a:1,b:2; the order follows the map's iteration.
                    for (Map.Entry<String, String> entry : entries) {
                        spec += entry.getKey() + ":" + entry.getValue() + ",";
                    }
                    holder.mBinding.tvItemSuitlistGoodsspec.setText(spec.isEmpty() ? spec : spec.substring(0, spec.length() - 1));
                }
            } else {
                holder.mBinding.tvItemSuitlistGoodsspec.setText("请选择规格");
            }
        }

        holder.mBinding.tvItemSuitlistGoodsnum.setText("x" + goodsList.get(0).getGoodsCount());
        // Tags like "3#0" name the package and goods index; chooseSpec and goodsOnclick split them
        // on #.
        holder.mBinding.rlItemSuitlistGoodsspec.setTag(R.id.rl_item_suitlist_goodsspec, position + "#" + 0);
        holder.mBinding.rlItemSuitlistExpandchildren1.setTag(TAG_GOODS, position + "#" + 0);
        //item部分第二个商品数据
        Glide.with(mContext).load(goodsList.get(1).getGoodsLogo()).into(holder.mBinding.ivItemSuitlistExpandIconMore);
        if (TextUtils.isEmpty(goodsList.get(1).getSendArea())) {
            sendArea = "";
        } else {
            sendArea = "【" + goodsList.get(1).getSendArea() + "】";
        }
        goodsName = sendArea + goodsList.get(1).getGoodsName();
        holder.mBinding.tvItemSuitlistGoodstitleMore.setData(goodsList.get(1).getCrossBorderUrl(), goodsName);
        holder.mBinding.tvItemSuitlistGoodspriceMore.setText("¥" + goodsList.get(1).getVipPrice());
        goodsSaveMoney = goodsList.get(1).getGoodsSaveMoney();
        str = "已省<font color='#FA5E71'>¥" + goodsSaveMoney + "</font>";
        holder.mBinding.tvItemSuitlistGoodspricesaveMore.setText(Html.fromHtml(str));
        if (TextUtils.isEmpty(goodsList.get(1).getSpecId())) {
            holder.mBinding.rlItemSuitlistGoodsspecMore.setVisibility(View.GONE);
        } else {
            holder.mBinding.rlItemSuitlistGoodsspecMore.setVisibility(View.VISIBLE);
            if (goodsList.get(1).isHasSelectSpec()) {
                Map<String, String> specMap = goodsList.get(1).getSpecPropertyMap();
                if (specMap != null) {
                    Set<Map.Entry<String, String>> entries = specMap.entrySet();
                    String spec = "";
                    for (Map.Entry<String, String> entry : entries) {
                        spec += entry.getKey() + ":" + entry.getValue() + ",";
                    }
                    holder.mBinding.tvItemSuitlistGoodsspecMore.setText(spec.isEmpty() ? spec : spec.substring(0, spec.length() - 1));
                }
            } else {
                holder.mBinding.tvItemSuitlistGoodsspecMore.setText("请选择规格");
            }
        }


        holder.mBinding.tvItemSuitlistGoodsnumMore.setText("x" + goodsList.get(1).getGoodsCount());
        // The second spec row uses the same tag key as the first, so chooseSpec reads both the
        // same way.
        holder.mBinding.rlItemSuitlistGoodsspecMore.setTag(R.id.rl_item_suitlist_goodsspec, position + "#" + 1);
        holder.mBinding.rlItemSuitlistExpandchildrenMore.setTag(TAG_GOODS, position + "#" + 1);
    }

    /**
     * The collapsed layout shows only images and counts, so a count of 2 gives 2件; its goods rows
     * get the same TAG_GOODS tags as the expanded rows.
     */
    private void doWhenUnExpand(Holder holder, int position) {
        holder.mBinding.rlItemSuitlistExpand.setVisibility(View.GONE);
        holder.mBinding.svItemSuitlistUnexpand.setVisibility(View.VISIBLE);
        List<SuitGoodsModel> goodsList = mList.get(position).getGoodsList();

        Glide.with(mContext).load(goodsList.get(0).getGoodsLogo()).into(holder.mBinding.ivItemSuitlistUnexpandicon1);

        holder.mBinding.tvItemSuitlistUnexpandnum1.setText(goodsList.get(0).getGoodsCount() + "件");
        holder.mBinding.rlItemSuitlistUnexpandchildren1.setTag(TAG_GOODS, position + "#" + 0);

        Glide.with(mContext).load(goodsList.get(1).getGoodsLogo()).into(holder.mBinding.ivItemSuitlistUnexpandiconiconMore);

        holder.mBinding.tvItemSuitlistUnexpandnumMore.setText(goodsList.get(1).getGoodsCount() + "件");
        holder.mBinding.rlItemSuitlistUnexpandchildrenMore.setTag(TAG_GOODS, position + "#" + 1);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the two spec rows share one callback, and the goods rows of both
        // layouts share another.
        if (v.getId() == R.id.bt_item_suitlist_buy) {
            if (mIButtonClick != null) {
                mIButtonClick.buyNowClick(v);
            }
        } else if (v.getId() == R.id.rl_item_suitlist_title) {
            if (mIButtonClick != null) {
                mIButtonClick.titleClick(v);
            }
        } else if (v.getId() == R.id.rl_item_suitlist_goodsspec || v.getId() == R.id.rl_item_suitlist_goodsspec_more) {
            if (mIButtonClick != null) {
                mIButtonClick.chooseSpec(v);
            }
        } else if (v.getId() == R.id.rl_item_suitlist_expandchildren1 || v.getId() == R.id.rl_item_suitlist_unexpandchildren1) {
            if (mIButtonClick != null) {
                mIButtonClick.goodsOnclick(v);
            }
        } else if (v.getId() == R.id.rl_item_suitlist_expandchildren_more || v.getId() == R.id.rl_item_suitlist_unexpandchildren_more) {
            if (mIButtonClick != null) {
                mIButtonClick.goodsOnclick(v);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ItemActivitySuitlistBinding mBinding;

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Registers the adapter as click listener once per holder; since tags change on each bind,
         * the same listener serves any position the holder later shows.
         */
        public Holder(ItemActivitySuitlistBinding binding) {
            this(binding.getRoot());
            mBinding = binding;
            mBinding.btItemSuitlistBuy.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistTitle.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistGoodsspec.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistGoodsspecMore.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistExpandchildren1.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistExpandchildrenMore.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistUnexpandchildren1.setOnClickListener(SuitListAdapter.this);
            mBinding.rlItemSuitlistUnexpandchildrenMore.setOnClickListener(SuitListAdapter.this);
        }

    }

    /**
     * The host implements this; each method receives the clicked view and reads the position tag
     * from it.
     */
    public interface ButtonClickInAdapter {
        //立即购买
        void buyNowClick(View view);

        //点击标题
        void titleClick(View view);

        //选择规格
        void chooseSpec(View view);

        //商品项的点击，跳转到商品详情页面
        void goodsOnclick(View view);
    }
}
