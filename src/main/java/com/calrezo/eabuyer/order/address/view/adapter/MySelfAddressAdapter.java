/*
 * Draws pickup-contact rows that have name and phone, in either an editing layout or a normal
 * layout. In the editing layout each row has a checkbox icon and an edit link; checkbox taps
 * change the item's isSelected flag and report select-all state through SelectListener. In the
 * normal layout the default entry shows a fixed checked mark, and the other rows either hide the
 * mark (when clickReturn is set) or offer a tap that makes the row the default through
 * DefaultClick. The manager activity creates it, sets itself as every listener and switches
 * layouts with setEditing.
 */
package com.calrezo.eabuyer.order.address.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.common.photobase.ViewHolder;

import java.util.List;

/**
 * Listeners may be left null; each callback checks for null before it is called.
 */
public class MySelfAddressAdapter extends BuyerBaseAdapter<ReceiverMySelfAddressViewObj> {
    private boolean isEditing = false;
    private SelectListener selectListener;
    private EditClick editClick;
    private Context context;
    private boolean clickReturn = false;
    private DefaultClick defaultClick;

    public MySelfAddressAdapter(Context context, List<ReceiverMySelfAddressViewObj> data) {
        super(data);
        this.context = context;
    }

    public void setEditClick(EditClick editClick) {
        this.editClick = editClick;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Redraws all rows, because the choice of layout depends on this flag.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }

    /**
     * Only read while drawing the normal layout; the activity sets it once, right after it creates
     * the adapter.
     */
    public void setClickReturn(boolean clickReturn) {
        this.clickReturn = clickReturn;
    }

    public void setDefaultClick(DefaultClick defaultClick) {
        this.defaultClick = defaultClick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myself_address, null);
        }
        TextView tvAddressName = ViewHolder.getView(convertView, R.id.tv_myself_address_name);
        TextView tvAddressPhone = ViewHolder.getView(convertView, R.id.tv_myself_address_phone);
        View line = ViewHolder.getView(convertView, R.id.v_myself_address_line);
        final ImageView ivAddressSelect = ViewHolder.getView(convertView, R.id.iv_myself_address_select);
        TextView tvAddressDefault = ViewHolder.getView(convertView, R.id.tv_myself_address_default);
        TextView tvAddressEdit = ViewHolder.getView(convertView, R.id.tv_myself_address_edit);
        final ReceiverMySelfAddressViewObj viewObj = getItem(position);
        if(viewObj != null){
            tvAddressName.setText(viewObj.name);
            tvAddressPhone.setText(viewObj.phone);
            if(isEditing){
                line.setVisibility(View.VISIBLE);
                ivAddressSelect.setVisibility(View.VISIBLE);
                ivAddressSelect.setImageResource(viewObj.isSelected ? R.drawable.common_btn_choice_s : R.drawable.common_btn_choice_n);
                tvAddressDefault.setVisibility(View.GONE);
                tvAddressEdit.setVisibility(View.VISIBLE);

                ivAddressSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this item, then reports the overall state. Checking an item
                        // reports select-all only if every row is now checked. Unchecking any item
                        // always reports not-all-selected, which clears the activity's indicator.
                        viewObj.isSelected = !viewObj.isSelected;
                        if(viewObj.isSelected){
                            if(isSelectedAll() && selectListener != null){
                                selectListener.onSelectAll();
                            }
                        }else{
                            if(selectListener != null){
                                selectListener.onNoSelectAll();
                            }
                        }
                        MySelfAddressAdapter.this.notifyDataSetChanged();
                    }
                });

                tvAddressEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(editClick != null){
                            editClick.onEditClick(position);
                        }
                    }
                });
            }else{
                // The default entry gets a checked icon that cannot be clicked: the listener is
                // cleared and the view made unclickable.
                if(viewObj.isDefault){
                    ivAddressSelect.setImageResource(R.drawable.common_btn_choice_s);
                    ivAddressSelect.setOnClickListener(null);
                    ivAddressSelect.setClickable(false);
                    ivAddressSelect.setVisibility(View.VISIBLE);
                    tvAddressDefault.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }else if(clickReturn){
                    ivAddressSelect.setVisibility(View.GONE);
                    tvAddressDefault.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }else{
                    ivAddressSelect.setImageResource(R.drawable.common_btn_choice_n);
                    tvAddressDefault.setVisibility(View.VISIBLE);
                    ivAddressSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(defaultClick != null){
                                defaultClick.onDefaultClick(position);
                            }
                        }
                    });
                }
                // The edit link is only shown in the editing layout.
                tvAddressEdit.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void selectAll(boolean select) {
        // Does nothing outside editing, so the activity's select-all tap only changes the flags
        // while the checkboxes are shown.
        if(isEditing){
            int size = getCount();
            for(int i = 0;i < size;i++){
                ReceiverMySelfAddressViewObj viewObj = getItem(i);
                viewObj.isSelected = select;
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Returns true for an empty list, since no item fails the check; it stops at the first
     * unchecked item.
     */
    private boolean isSelectedAll() {
        boolean selectedAll = true;
        int size = getCount();
        for(int i = 0;i < size;i++){
            ReceiverMySelfAddressViewObj viewObj = getItem(i);
            if(!viewObj.isSelected){
                selectedAll = false;break;
            }
        }
        return selectedAll;
    }

    public interface EditClick{
        void onEditClick(int position);
    }
    public interface SelectListener{
        void onSelectAll();
        void onNoSelectAll();
    }
    public interface DefaultClick{
        void onDefaultClick(int position);
    }
}
