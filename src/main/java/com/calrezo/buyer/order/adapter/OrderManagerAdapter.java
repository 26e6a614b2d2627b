/*
 * Binds a list of Address items into recycled rows that show name, phone, a default marker and the
 * full address, with an edit mode that adds a selection toggle and a modify area. getView caches
 * child views in a ViewHolder, and setDatas binds one Address. Toggle changes are written into
 * that Address and forwarded to an optional CheckListener. Taps on the modify area or its button
 * pass the Address to an optional ModifyListener.
 */
package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calrezo.buyer.R;
import com.calrezo.buyer.order.model.Address;

import java.util.List;

public class OrderManagerAdapter extends FatherAdapter<Address> {

    private boolean isEdit = false;
    private ModifyListener modifyListener;//对外接口
    private CheckListener checkListener;//对外选择接口

    /**
     * Only changes the flag; rows pick it up the next time getView binds them.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public OrderManagerAdapter(Activity context, List<Address> datas,
                               int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (null == v) {
            vh = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            vh.selectTB = (ToggleButton) v.findViewById(R.id.tb_checked);
            vh.name = (TextView) v.findViewById(R.id.tv_name);
            vh.phone = (TextView) v.findViewById(R.id.tv_phone);
            vh.isDefault = (TextView) v.findViewById(R.id.tv_default);
            vh.address = (TextView) v.findViewById(R.id.tv_address);
            vh.modify = (RelativeLayout)v.findViewById(R.id.rl_address_modify);
            vh.modifyBtn = (Button)v.findViewById(R.id.btn_address_modify);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        setDatas(vh, position);
        return v;
    }

    private void setDatas(ViewHolder vh, final int position) {
        final Address addr = getData(position);
        if(isEdit){
            // The old listener is removed before the checked state is restored. A recycled toggle
            // still holds the listener of the Address it showed before, and setChecked would
            // otherwise write this row's state into that other Address.
            vh.selectTB.setOnCheckedChangeListener(null);
            vh.selectTB.setChecked(addr.isSelected());
            vh.selectTB.setVisibility(View.VISIBLE);
            vh.modify.setVisibility(View.VISIBLE);
        }else{
            vh.selectTB.setVisibility(View.GONE);
            vh.modify.setVisibility(View.GONE);
        }
        vh.name.setText(addr.getName());
        vh.phone.setText(addr.getPhone());
        // The default marker appears only when getIsDefault returns exactly "1".
        if(addr.getIsDefault().equals("1")){
            vh.isDefault.setVisibility(View.VISIBLE);
        }else{
            vh.isDefault.setVisibility(View.GONE);
        }
        // Area name and street address are joined with no separator.
        vh.address.setText(addr.getAreaName() + addr.getPostAddr());
        // One listener serves both the modify area and its button, so either tap passes the same
        // Address.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != modifyListener) {
                    modifyListener.handleModify(addr);
                }
            }
        };
        vh.modify.setOnClickListener(listener);
        vh.modifyBtn.setOnClickListener(listener);
        // Attached after setChecked in edit mode, so restoring the state does not trigger it; each
        // toggle by the user updates the Address and then notifies checkListener.
        vh.selectTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addr.setIsSelected(isChecked);
                if(null != checkListener){
                    checkListener.handleCheck();
                }
            }
        });
    }

    static class ViewHolder {
        ToggleButton selectTB;
        TextView name;
        TextView phone;
        TextView isDefault;
        TextView address;
        RelativeLayout modify;
        Button modifyBtn;
    }
    // =================================== 修改点击监听的接口
    public interface ModifyListener{
        public void handleModify(Address addr);
    }

    public void setModifyListener(ModifyListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /** 选择监听接口 */
    public interface CheckListener{
        public void handleCheck();
    }
}
