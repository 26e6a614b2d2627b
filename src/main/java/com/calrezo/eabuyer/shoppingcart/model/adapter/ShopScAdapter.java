/*
 * Binds a two-level expandable list in which each group is a shop and each child is one goods
 * line, and keeps every checked state in two caller-supplied maps keyed by id: one for normal mode
 * and one for edit mode, picked by getMap from the editMode flag. Checkbox taps in the view
 * holders go to changeViewObjectInMemory, which updates the map, passes the change between a shop
 * and its goods, and asks the item manager to rebind rows. Rebinding a shop's last child
 * recalculates totals and sets the settle button. setMap must run before the first bind, because
 * binding reads the maps.
 */
package com.calrezo.eabuyer.shoppingcart.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.cyvirel.baseframework.common.view.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shoppingcart.model.entities.ShopSettleParamEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ShopScSelectEvent;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScGoodsViewObject;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScViewObject;
import com.calrezo.eacommonframework.common.base.util.ArithUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺、商品列表适配器
 */
public class ShopScAdapter extends AbstractExpandableItemAdapter<ShopScAdapter
        .ShoppingCartGroupViewHolder, ShopScAdapter
        .ShoppingCartChildViewHolder> {
    /**
     * Used for Glide image loading and the dp-to-pixel conversion in normal-mode binding.
     */
    private Context context;
    /**
     * Shops in display order; group positions index into it, and a null list gives zero groups.
     */
    private List<ShopScViewObject> data;
    /**
     * Picks the selection map and the row layout; changed only through setEditMode, which rebinds
     * everything.
     */
    private boolean editMode;
    /**
     * Used for partial refreshes of single groups or children after a selection change.
     */
    private final RecyclerViewExpandableItemManager itemManager;
    /**
     * Receives settle clicks from each shop's footer; every listener field may stay null and is
     * checked before use.
     */
    private OnSettleClickListener listener;

    private OnGetCardClickListener onCardClickListener;
    private OnAddReduceListener onAddReduceListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * True while bindGoods runs, so the child checkbox listener ignores the setChecked call made
     * during binding instead of treating it as a user tap.
     */
    private boolean onBind;
    /**
     * Same guard as onBind, for the shop checkbox during onBindGroupViewHolder.
     */
    private boolean onBindGroup;
    //记录选中和未选中状态
    private Map<String, Boolean> normalMap;
    /**
     * Edit-mode selections are kept apart from normal-mode ones, so switching modes shows each
     * mode's own checked set without losing the other.
     */
    private Map<String, Boolean> editMap;

    //最后一个商品
    public static final int LAST = 2;
    //普通商品
    public static final int NORMAL = 1;

    /**
     * 设置编辑模式
     *
     * @param editMode true:编辑可删除 false:正常模式可结算
     */
    public void setEditMode(boolean editMode) {
        // A full refresh is needed because every row's layout, price visibility and checked state
        // depend on the mode.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 增减商品，数量的监听回调
     *
     * @param onAddReduceListener 监听事件
     */
    public void setOnAddReduceListener(OnAddReduceListener onAddReduceListener) {
        this.onAddReduceListener = onAddReduceListener;
    }

    /**
     * 设置监听事件
     *
     * @param onItemClickListener 事件回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置商店领取优惠券的按钮回调
     *
     * @param onCardClickListener 领取按钮事件回调
     */
    public void setOnCardClickListener(OnGetCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    /**
     * 商品长按的回调
     *
     * @param onItemLongClickListener 长按回调
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 结算点击事件回调
     *
     * @param listener 回调事件
     */
    public void setListener(OnSettleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null list or a null shop entry yields no children.
        if (data == null || data.get(groupPosition) == null) {
            return 0;
        }
        return data.get(groupPosition).getGoodsViewObjects().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position is the id, so ids stay stable only while the shop order in data is
        // unchanged.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id, e.g. group 2, child 5 gives 2005; ids stay distinct
        // while a shop has fewer than 1000 goods.
        return groupPosition * 1000 + childPosition;
    }

    public ShopScAdapter(Context context, RecyclerViewExpandableItemManager itemManager) {
        this.context = context;
        this.itemManager = itemManager;
        // Tells RecyclerView to rely on getGroupId and getChildId for identity across updates.
        setHasStableIds(true);
    }

    /**
     * 判断每一条 Child Item的位置
     *
     * @param groupPosition group
     * @param childPosition child
     * @return 0其他 1普通商品 2最后一个商品
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Marks a shop's final goods row as LAST so it also shows the footer. For example, with 3
        // goods, child 2 gives LAST and children 0 and 1 give NORMAL; a null shop or goods list
        // gives 0.
        ShopScViewObject shoppingCartViewObject = data.get(groupPosition);
        if (shoppingCartViewObject != null) {
            List<ShopScGoodsViewObject> goodsViewObjectList = shoppingCartViewObject
                    .getGoodsViewObjects();
            if (goodsViewObjectList != null) {
                int size = goodsViewObjectList.size();
                return childPosition == size - 1 ? LAST : NORMAL;
            }
        }
        return 0;
    }

    @Override
    public ShoppingCartGroupViewHolder
    onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.shoppingcart_group_list_item, viewGroup,
                false);
        return new ShoppingCartGroupViewHolder(v);
    }

    @Override
    public ShoppingCartChildViewHolder
    onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.shoppingcart_shop_list_item, viewGroup, false);
        return new ShoppingCartChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(ShoppingCartGroupViewHolder holder,
                                      int groupPosition, int viewType) {
        // Set before setChecked below so the holder's checked-change listener skips this
        // programmatic change.
        onBindGroup = true;
        ShopScViewObject viewObject = data.get(groupPosition);
        holder.shopNameTv.setText(viewObject.getShopName());
        //设置店铺选中状态
        Boolean isCheck = getMap(editMode).get(viewObject.getId());
        // An id absent from the map counts as unchecked.
        if (isCheck == null) {
            isCheck = false;
        }
        holder.shopCb.setChecked(isCheck);
        // The holder's listener reads the group position from this tag, because the holder is
        // reused across positions.
        holder.shopCb.setTag(R.id.group_position, groupPosition);

        // Captured as final so the click listeners created below report the shop bound at this
        // moment.
        final String shopId = data.get(groupPosition).getId();
        //获取优惠券的可见性
        holder.getCardTv.setVisibility(viewObject.getGetCardVisibility());
        // Listeners are replaced on every bind so that a recycled holder never reports a previous
        // shop.
        holder.getCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardClickListener != null) {
                    onCardClickListener.onGetCardClick(shopId);
                }
            }
        });
        holder.shopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShopClick(shopId);
                }
            }
        });

        // Cleared after setChecked so real taps are handled again.
        onBindGroup = false;
    }

    @Override
    public void onBindChildViewHolder(ShoppingCartChildViewHolder holder,
                                      int groupPosition, int childPosition, int viewType) {
        // Child rows pass the view type from getChildItemViewType so the last row can draw the
        // shop footer.
        bindGoods(holder, groupPosition, childPosition, viewType);
    }

    /**
     * @param holder        ViewHolder
     * @param groupPosition 父item的位置
     * @param childPosition 子item的位置
     */
    private void bindGoods(final ShoppingCartChildViewHolder holder, final
    int groupPosition,
                           int childPosition, int viewType) {
        if (data == null || data.size() < groupPosition - 1) {
            return;
        }
        // Set before checkBoxChild.setChecked further down so the child listener ignores the
        // change made by binding.
        onBind = true;
        ShopScViewObject shoppingCartViewObject = data.get(groupPosition);
        if (shoppingCartViewObject != null) {
            List<ShopScGoodsViewObject> goodsViewObjectList = shoppingCartViewObject
                    .getGoodsViewObjects();
            if (goodsViewObjectList != null) {
                final ShopScGoodsViewObject viewObject = goodsViewObjectList.get(childPosition);
                if (viewObject != null) {
                    final String id = viewObject.getId();
                    Boolean isCheck = getMap(editMode).get(id);
                    if (isCheck == null) {
                        isCheck = false;
                    }
                    // In edit mode every row's checkbox is enabled, the price is hidden, the
                    // counter block is aligned with the goods name, and the count text stretches
                    // with weight 1 and zero width. Each item also posts its own check state, with
                    // null for the all-selected value.
                    if (editMode) {
                        holder.checkBoxChild.setEnabled(true);
                        holder.priceTv.setVisibility(View.INVISIBLE);
                        holder.goodsNameTv.setTextColor(viewObject.getGoodsNameColor());
                        holder.goodsItemRl.setBackgroundColor(viewObject.getBackgroundColor());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                                .LayoutParams) holder.plusDecLl.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.goods_name_tv);
                        holder.plusDecLl.setLayoutParams(layoutParams);
                        //修改计数的位置
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout
                                .LayoutParams) holder.countTv.getLayoutParams();
                        linearLayoutParams.weight = 1;
                        holder.countTv.setWidth(0);
                        holder.countTv.setLayoutParams(linearLayoutParams);
                        holder.plusDecLl.setVisibility(viewObject.getAddCutVisibility());
                        EventBus.getDefault().post(new ShopScSelectEvent(isCheck, null));
                    } else {
                        holder.plusDecLl.setVisibility(viewObject.getAddCutVisibility());
                        holder.checkBoxChild.setEnabled(viewObject.isCheckBoxEnable());
                        holder.goodsNameTv.setTextColor(viewObject.getGoodsNameColor());
                        holder.goodsItemRl.setBackgroundColor(viewObject.getBackgroundColor());
                        // The goods price string must parse as a double; it is shown with a ¥
                        // prefix in plain, non-scientific notation.
                        holder.priceTv.setText("¥" + CalculateUtil.getNoSci(Double.parseDouble
                                (viewObject.getGoodsPrice())));
                        holder.priceTv.setVisibility(View.VISIBLE);
                        holder.plusDecLl.setVisibility(viewObject.getAddCutVisibility());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                                .LayoutParams) holder.plusDecLl.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                        holder.plusDecLl.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout
                                .LayoutParams) holder.countTv.getLayoutParams();
                        linearLayoutParams.weight = 0;
                        int px = Platform.dip2px(context, 39);
                        holder.countTv.setWidth(px);
                        holder.countTv.setLayoutParams(linearLayoutParams);
                    }
                    // NORMAL rows hide the footer views that a recycled LAST row may have shown;
                    // LAST rows fill them in bindLastItem.
                    if (viewType == NORMAL) {
                        holder.lastItem.setVisibility(View.GONE);
                        holder.bottomLl.setVisibility(View.GONE);
                    } else if (viewType == LAST) {
                        //最后item显示结算，总计、合计信息等
                        bindLastItem(holder, groupPosition, shoppingCartViewObject);
                    }
                    holder.priceTv.setTextColor(viewObject.getGoodsPriceTextColor());
                    holder.reduceLl.setEnabled(viewObject.isReduceEnable());
                    holder.reduceImage.setEnabled(viewObject.isReduceEnable());
                    // Applied while onBind is true, so no selection change is triggered.
                    holder.checkBoxChild.setChecked(isCheck);
                    Glide.with(context)
                            .load(viewObject.getGoodsUrl())
                            .into(holder.goodsImageIv);
                    holder.specTv.setText(viewObject.getSpecName());
                    holder.goodsNameTv.setText(viewObject.getGoodsName());
                    String count = viewObject.getNumInCart();
                    holder.countTv.setText(count);
                    // Both positions go into tags for the holder's checkbox listener, which has no
                    // other link to the current position.
                    holder.checkBoxChild.setTag(R.id.group_position, groupPosition);
                    holder.checkBoxChild.setTag(R.id.child_position, childPosition);
                    holder.statusTv.setVisibility(viewObject.getStatusVisibility());
                    if (viewObject.getStatusDrawable() != null) {
                        holder.statusTv.setImageDrawable(viewObject.getStatusDrawable());
                    }
                    // Click handlers are rebound for every goods row so they capture this row's
                    // positions and view object.
                    addListener(holder, groupPosition, viewObject);
                }
            }
        }
        onBind = false;
    }

    /**
     * 添加点击事件
     *
     * @param holder        holder
     * @param groupPosition 父pos
     * @param viewObject    商品数据
     */
    private void addListener(final ShoppingCartChildViewHolder holder, final int groupPosition,
                             final ShopScGoodsViewObject viewObject) {
        //商品条目
        holder.goodsItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoodsClick(data.get(groupPosition).getId(), viewObject
                            .getGoodsId());
                }
            }
        });
        holder.addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    // The add and reduce handlers pass the fixed strings "1" and "-1" as the count
                    // argument; the count handler passes the displayed quantity.
                    onAddReduceListener.onAddClick(data.get(groupPosition).getId(), viewObject
                            .getGoodsId(), viewObject.getSpecId(), "1");
                }
            }
        });
        holder.reduceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    onAddReduceListener.onReduceClick(data.get(groupPosition).getId(), viewObject
                            .getGoodsId(), viewObject.getSpecId(), "-1");
                }
            }
        });
        holder.countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    onAddReduceListener.onCountClick(data.get(groupPosition).getId(), viewObject
                                    .getGoodsId(),
                            viewObject.getSpecId(), holder.countTv.getText().toString());
                }
            }
        });
        holder.goodsItemRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(viewObject.getGoodsId(), viewObject
                            .getSpecId());
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                return true;
            }
        });
    }

    /**
     * 绑定最后一项的数据
     *
     * @param holder                    holder
     * @param groupPosition             group位置
     * @param shoppingCartViewObject    对应数据源
     */
    private void bindLastItem(ShoppingCartChildViewHolder holder, final int
            groupPosition,
                              final
                              ShopScViewObject shoppingCartViewObject) {
        // Totals are recomputed for every shop, not only this one, because any selection change
        // can move them. In edit mode this call also posts the selection event that updates the
        // select-all state.
        calculatePriceAndCountInCart();
        holder.lastItem.setVisibility(View.VISIBLE);
        // In edit mode the settle button only shows its label and stays disabled.
        if (editMode) {
            holder.settleTv.setText("结算");
            holder.settleTv.setEnabled(false);
        } else {
            // The button compares the shop's minimum order amount with the selected sum. For
            // example, minimum 50 and sum 30 give a gap of 20, so it shows "还差¥20" and stays
            // disabled. A sum of 60 gives -10, so it shows "结算(count)" and is enabled.
            double sumPrice = shoppingCartViewObject.getSumPrice();
            double minToHome = shoppingCartViewObject.getMinToHome();
            int count = shoppingCartViewObject.getSelectCount();
            double subResult = ArithUtil.sub(minToHome, sumPrice);
            // Caught before the gap check: with a zero minimum and nothing selected, the gap is 0
            // and would otherwise enable the button.
            if (minToHome == 0 && count == 0) {
                holder.settleTv.setText("结算");
                holder.settleTv.setEnabled(false);
            } else if (subResult <= 0) {
                holder.settleTv.setText("结算(" + count + ")");
                holder.settleTv.setEnabled(true);
            } else {
                holder.settleTv.setText("还差¥" + CalculateUtil.getNoSci(subResult));
                holder.settleTv.setEnabled(false);
            }
            holder.sumPriceTv.setText("¥:" + CalculateUtil.getNoSci(sumPrice));
            holder.settleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the settle arguments at click time, so they reflect the selection
                    // current when the button is pressed.
                    SettleParam settleParam = new SettleParam
                            (groupPosition, shoppingCartViewObject).invoke();
                    String storeId = settleParam.getStoreId();
                    String goodsIds = settleParam.getGoodsIds();
                    if (listener != null) {
                        listener.onSettleClick(storeId, goodsIds);
                    }
                }
            });
        }
    }

    /**
     * 返回对应的Map
     *
     * @param editMode true： 编辑模式 false:正常模式
     * @return 编辑模式或正常模式的选中状态
     */
    private Map<String, Boolean> getMap(boolean editMode) {
        // Both maps come from setMap; before that call this returns null.
        return editMode ? editMap : normalMap;
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ShoppingCartGroupViewHolder
                                                           holder, int
                                                           groupPosition, int x, int y,
                                                   boolean expand) {
        // Always false, so taps on a shop row never expand or collapse its goods.
        return false;
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    public void setData(List<ShopScViewObject> data) {
        // The adapter keeps this list reference and reads it on every bind and click, and
        // calculatePriceAndCountInCart writes totals back into its shops.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 全选或全不选
     *
     * @param checked 选中状态
     */
    public void selectAll(boolean checked) {
        // -1 for both positions selects the all-shops path of changeViewObjectInMemory.
        changeViewObjectInMemory(-1, -1, checked);
    }

    //同步内存中的选中状态并更新界面；groupPosition、childPosition为-1表示全部
    private void changeViewObjectInMemory(int groupPosition, int childPosition, boolean isChecked) {
        if (data == null || data.size() == 0 || data.size() < groupPosition - 1) {
            return;
        }
        double sumPrice = 0;
        int selectCount = 0;
        // All-shops path: every shop and goods id in the current mode's map gets the new state,
        // followed by one full refresh.
        if (groupPosition == -1 && childPosition == -1) {
            //全选
            for (int i = 0; i < data.size(); i++) {
                selectOrUnSelectGroup(i, isChecked, sumPrice, selectCount);
            }
            notifyDataSetChanged();
            return;
        }
        // One-shop path: the shop and all its goods take the new state, then the shop row and its
        // children rebind.
        if (-1 != groupPosition && childPosition == -1) {
            //选中或取消店铺，会影响其所有商品
            selectOrUnSelectGroup(groupPosition, isChecked, sumPrice, selectCount);
            itemManager.notifyGroupItemChanged(groupPosition);
            itemManager.notifyChildrenOfGroupItemChanged(groupPosition);
        } else {
            if (groupPosition != -1) {
                //选中或取消商品，可能影响店铺的选中状态
                ShopScViewObject viewObject = data.get(groupPosition);
                List<ShopScGoodsViewObject> goodsViewObjects = viewObject.getGoodsViewObjects();
                ShopScGoodsViewObject goodsViewObject = goodsViewObjects.get(childPosition);
                // The tapped goods is recorded first so the scans below see its new state.
                getMap(editMode).put(goodsViewObject.getId(), isChecked);
                if (isChecked) {
                    //子Item全是选中，那么父检测框要为选中状态
                    boolean notAllCheck = false;
                    // Only goods that can be selected decide whether the shop becomes checked:
                    // every goods in edit mode, only buyable goods in normal mode. For example,
                    // checking the single buyable goods of a shop that also lists an unbuyable one
                    // checks the shop.
                    for (ShopScGoodsViewObject shoppingCartGoodsViewObject : goodsViewObjects) {
                        boolean canSelect = editMode || shoppingCartGoodsViewObject.isCanBuy();
                        if (canSelect) {
                            if (!getBooleanFromScContentProvider(shoppingCartGoodsViewObject
                                    .getId())) {
                                notAllCheck = true;
                                break;
                            }
                        }
                    }
                    if (!notAllCheck) {
                        // Recursing with child -1 takes the one-shop path, which writes the shop
                        // and every goods id as checked, including unbuyable ones; those are later
                        // skipped by the normal-mode totals and by getGoodsList.
                        changeViewObjectInMemory(groupPosition, -1, true);
                        itemManager.notifyGroupItemChanged(groupPosition);
                    }
                } else {
                    //有商品取消选中，那么父检测框也要变为非选中状态
                    boolean notAllUnCheck = false;
                    // This scan covers all goods, buyable or not; one remaining checked goods
                    // keeps the others as they are.
                    for (ShopScGoodsViewObject shoppingCartGoodsViewObject : goodsViewObjects) {
                        if (getBooleanFromScContentProvider(shoppingCartGoodsViewObject.getId())) {
                            notAllUnCheck = true;
                            break;
                        }
                    }
                    if (notAllUnCheck) {
                        // Only the shop is unchecked, and each goods keeps its own state.
                        getMap(editMode).put(viewObject.getId(), false);
                        itemManager.notifyGroupItemChanged(groupPosition);
                    } else {
                        // Nothing in the shop remains checked, so the shop path clears the shop
                        // and all its goods together.
                        changeViewObjectInMemory(groupPosition, -1, false);
                    }
                }
                // Rebinds the toggled row and the shop's last row; the last row's bind recomputes
                // totals and the settle button. For example, toggling child 1 of a 4-goods shop
                // rebinds children 1 and 3.
                itemManager.notifyChildItemChanged(groupPosition, childPosition);
                itemManager.notifyChildItemChanged(groupPosition, data.get(groupPosition)
                        .getGoodsViewObjects().size() - 1);
            }
        }
    }

    /**
     * 更新所有店铺中的商品的数量和价格等
     */
    private void calculatePriceAndCountInCart() {
        boolean hasCheck = false;
        int allCount = 0;
        int selectCount = 0;
        List<ShopScViewObject> shopScViewObjects = data;
        // Each shop's count and sum start at zero and are written back to the shop; selectCount
        // accumulates across all shops for the select-all check.
        for (ShopScViewObject shopScViewObject : shopScViewObjects) {
            double sumPrice = 0;
            int count = 0;
            List<ShopScGoodsViewObject> goodsViewObjects = shopScViewObject.getGoodsViewObjects();
            for (ShopScGoodsViewObject viewObject : goodsViewObjects) {
                final String id = viewObject.getId();
                boolean check = getBooleanFromScContentProvider(id);
                // The quantity string is parsed as an int for every goods, before the mode check,
                // so it must be numeric even in edit mode.
                int countInCart = Integer.parseInt(viewObject.getNumInCart());
                // Edit mode counts every goods and its checked state, with no price sum.
                if (editMode) {
                    allCount++;
                    if (check) {
                        count++;
                        hasCheck = true;
                    }
                    continue;
                }
                // Normal mode counts only buyable goods and adds price times quantity for checked
                // ones. For example, checked items at 12.5 × 2 and 3 × 1 give a sum of 28 and a
                // count of 2.
                if (viewObject.isCanBuy()) {
                    allCount++;
                    if (check) {
                        sumPrice += ArithUtil.mul(Double.parseDouble
                                (viewObject.getGoodsPrice()), countInCart);
                        count++;
                        hasCheck = true;
                    }
                }
            }
            selectCount += count;
            shopScViewObject.setSelectCount(count);
            shopScViewObject.setSumPrice(sumPrice);
        }
        if (editMode) {
            // True when every counted goods is checked, for example 5 of 5. With no goods at all,
            // both counts are 0, so it is also true.
            boolean isAllSelect = allCount == selectCount;
            EventBus.getDefault().post(new ShopScSelectEvent(hasCheck, isAllSelect));
        }
    }

    /**
     * 获取某商品是否被选中
     *
     * @param id ID
     * @return true:选中 false:未选中
     */
    private boolean getBooleanFromScContentProvider(String id) {
        // Reads the current mode's map; an absent id counts as unchecked.
        Boolean booleanValue = getMap(editMode).get(id);
        if (booleanValue == null) {
            booleanValue = false;
        }
        return booleanValue;
    }

    /**
     * 店铺选中或未选中
     *
     * @param groupPosition  group位置
     * @param isCheck        选中或否
     * @param sumPrice       总价格
     * @param selectCount    选中数量
     */
    private void selectOrUnSelectGroup(int groupPosition, boolean isCheck, double sumPrice,
                                       int selectCount) {
        // Writes the same state for the shop id and every goods id of that shop into the current
        // mode's map; it does not refresh any views.
        ShopScViewObject viewObject = data.get(groupPosition);
        getMap(editMode).put(viewObject.getId(), isCheck);
        List<ShopScGoodsViewObject> goodsViewObjects = viewObject.getGoodsViewObjects();
        for (ShopScGoodsViewObject goodsViewObject : goodsViewObjects) {
            getMap(editMode).put(goodsViewObject.getId(), isCheck);
        }
    }

    /**
     * The adapter reads and writes these maps directly, so the caller sees every selection change.
     * This must be called before the first bind.
     */
    public void setMap(Map<String, Boolean> normalMap, Map<String, Boolean> editMap) {
        this.normalMap = normalMap;
        this.editMap = editMap;
    }

    /**
     * 获取某店铺选中的商品
     *
     * @param paramEntities 返回实体
     */
    private List<ShopSettleParamEntity> getGoodsList(List<ShopSettleParamEntity> paramEntities,
                                                     List<ShopScGoodsViewObject> viewObjects) {
        // Appends to the given list, rather than making a new one, so callers can gather entries
        // across several shops into one result.
        for (ShopScGoodsViewObject scViewObject : viewObjects) {
            String id = scViewObject.getId();
            Boolean booleanValue = getMap(editMode).get(id);
            if (booleanValue == null) {
                booleanValue = false;
            }
            boolean canSelect = editMode || scViewObject.isCanBuy();
            // An item is included when it is checked and selectable: any checked item in edit
            // mode, only buyable checked items in normal mode.
            if (booleanValue && canSelect) {
                ShopSettleParamEntity entity = new ShopSettleParamEntity(scViewObject.getGoodsId(),
                        scViewObject.getSpecId());
                paramEntities.add(entity);
            }
        }
        return paramEntities;
    }

    /**
     * 获取选中的商品id和规格id
     *
     * @return 返回json
     */
    public String getDeleteGoodsIds() {
        // Gathers checked goods across all shops from the current mode's map and serializes the
        // list of goods id and spec id pairs to JSON.
        List<ShopSettleParamEntity> paramEntities = new ArrayList<>();
        for (ShopScViewObject shopScViewObject : data) {
            List<ShopScGoodsViewObject> viewObjects = shopScViewObject.getGoodsViewObjects();
            getGoodsList(paramEntities, viewObjects);
        }
        return JsonUtils.toJson(paramEntities);
    }


    /**
     * Holds one shop row's views and routes taps on its checkbox into changeViewObjectInMemory.
     */
    public class ShoppingCartGroupViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout shopLl;
        private CheckBox shopCb;
        private ImageView shopLogoIv;
        private TextView shopNameTv;
        private TextView getCardTv;
        private RelativeLayout shopCbRl;


        public ShoppingCartGroupViewHolder(View itemView) {
            super(itemView);
            shopLl = (LinearLayout) itemView.findViewById(R.id.shop_ll);
            shopCbRl = (RelativeLayout) itemView.findViewById(R.id.shop_cb_rl);
            shopCb = (CheckBox) itemView.findViewById(R.id.shop_cb);
            shopLogoIv = (ImageView) itemView.findViewById(R.id.shop_logo_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            getCardTv = (TextView) itemView.findViewById(R.id.get_card_tv);
            // Reads the group position from the tag set in onBindGroupViewHolder, and skips the
            // change while a bind is in progress.
            final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!onBindGroup) {
                        int groupPosition = (Integer) shopCb.getTag(R.id.group_position);
                        changeViewObjectInMemory(groupPosition, -1, isChecked);
                    }
                }
            };
            shopCb.setOnCheckedChangeListener(onCheckedChangeListener);
            // A tap on the area around the checkbox calls the listener with the inverted state
            // without calling setChecked; the checkbox then shows the new state when the notify
            // from changeViewObjectInMemory rebinds the row.
            shopCbRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = shopCb.isChecked();
                    onCheckedChangeListener.onCheckedChanged(shopCb, !isChecked);
                }
            });
        }
    }

    /**
     * Holds one goods row's views, plus the footer views that are shown only on the shop's last
     * row.
     */
    public class ShoppingCartChildViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout checkBoxChildRl;
        private CheckBox checkBoxChild;
        private ImageView goodsImageIv;
        private TextView goodsNameTv;
        private LinearLayout plusDecLl;
        private LinearLayout reduceLl;
        private ImageView reduceImage;
        private TextView countTv;
        private LinearLayout addLl;
        private TextView specTv;
        private TextView priceTv;
        private TextView settleTv;
        private TextView sumPriceTv;
        private View lastItem;
        private RelativeLayout goodsItemRl;
        private ImageView statusTv;
        private LinearLayout rootLl;
        private LinearLayout bottomLl;

        public ShoppingCartChildViewHolder(View itemView) {
            super(itemView);
            checkBoxChildRl = (RelativeLayout) itemView.findViewById(R.id.checkBox_child_rl);
            checkBoxChild = (CheckBox) itemView.findViewById(R.id.checkBox_child);
            goodsImageIv = (ImageView) itemView.findViewById(R.id.goods_image_iv);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            plusDecLl = (LinearLayout) itemView.findViewById(R.id.plus_dec_ll);
            reduceLl = (LinearLayout) itemView.findViewById(R.id.reduce_ll);
            reduceImage = (ImageView) itemView.findViewById(R.id.reduce_img);
            countTv = (TextView) itemView.findViewById(R.id.count_tv);
            addLl = (LinearLayout) itemView.findViewById(R.id.add_ll);
            specTv = (TextView) itemView.findViewById(R.id.spec_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            settleTv = (TextView) itemView.findViewById(R.id.settle_tv);
            sumPriceTv = (TextView) itemView.findViewById(R.id.sum_price_tv);
            lastItem = itemView.findViewById(R.id.last_item_rl);
            goodsItemRl = (RelativeLayout) itemView.findViewById(R.id.goods_item_rl);
            statusTv = (ImageView) itemView.findViewById(R.id.status_tv);
            rootLl = (LinearLayout) itemView.findViewById(R.id.root_ll);
            bottomLl = (LinearLayout) itemView.findViewById(R.id.bottom_ll);

            final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener
                    () {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean
                        isChecked) {
                    // Skips the change made by bindGoods; otherwise it takes both positions from
                    // the tags set during binding.
                    if (!onBind) {
                        int groupPosition = (Integer) checkBoxChild.getTag(R.id.group_position);
                        int childPostion = (Integer) checkBoxChild.getTag(R.id.child_position);
                        changeViewObjectInMemory(groupPosition, childPostion, isChecked);
                    }
                }
            };
            checkBoxChild.setOnCheckedChangeListener(onCheckedChangeListener);
            checkBoxChildRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled checkbox also blocks taps on its surrounding area; in normal mode
                    // it is disabled when the goods reports isCheckBoxEnable false.
                    if (!checkBoxChild.isEnabled()) {
                        return;
                    }
                    boolean isChecked = checkBoxChild.isChecked();
                    onCheckedChangeListener.onCheckedChanged(checkBoxChild, !isChecked);
                }
            });
        }
    }

    /**
     * 结算按钮点击事件
     */
    public interface OnSettleClickListener {
        /**
         * valueString is the JSON list of goods id and spec id pairs for the shop's checked,
         * buyable goods.
         */
        void onSettleClick(String storeId, String valueString);
    }

    /**
     * 商品的长按事件
     */
    public interface OnItemLongClickListener {
        /**
         * Receives the goods id and spec id of the long-pressed row.
         */
        void onItemLongClick(String id, String specId);
    }

    /**
     * 领取优惠券按钮
     */
    public interface OnGetCardClickListener {
        void onGetCardClick(String shopId);
    }

    /**
     * 增减数量的点击事件
     */
    public interface OnAddReduceListener {
        /**
         * count is "1" from the add button, "-1" from the reduce button, and the displayed
         * quantity from onCountClick.
         */
        void onAddClick(String storeId, String goodsId, String specId, String count);

        void onReduceClick(String storeId, String goodsId, String specId, String count);

        void onCountClick(String storeId, String goodsId, String specId, String count);
    }

    /**
     * 商品点击事件
     */
    public interface OnItemClickListener {
        /**
         * onGoodsClick receives the shop id with the goods id; onShopClick receives only the shop
         * id.
         */
        void onGoodsClick(String shopId, String goodsId);

        void onShopClick(String shopId);
    }

    /**
     * Gathers a shop's settle arguments. invoke must run before the getters, which otherwise
     * return null.
     */
    private class SettleParam {
        private String storeId;
        private String goodsIds;
        private int groupPosition;
        private ShopScViewObject shoppingCartViewObject;

        public SettleParam(int groupPosition,
                           ShopScViewObject shoppingCartViewObject) {
            this.groupPosition = groupPosition;
            this.shoppingCartViewObject = shoppingCartViewObject;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public SettleParam invoke() {
            // The store id comes from data at the stored position, while the goods come from the
            // view object captured when the footer was bound.
            ShopScViewObject shopScViewObject = data.get(groupPosition);
            storeId = shopScViewObject.getId();
            List<ShopScGoodsViewObject> viewObjects = shoppingCartViewObject.getGoodsViewObjects();
            List<ShopSettleParamEntity> paramEntities = new ArrayList<>();
            goodsIds = JsonUtils.toJson(getGoodsList(paramEntities, viewObjects));
            return this;
        }
    }
}
