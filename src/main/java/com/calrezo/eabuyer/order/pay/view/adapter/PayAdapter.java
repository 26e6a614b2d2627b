/*
 * Binds a list of PayItemViewObj rows to the item_pay_type layout, showing each option's icon,
 * name and a selection marker. Callers set selectedPos, type and enable through the setters and
 * then have the list redrawn. getView reads all three each time a row is bound, so a change shows
 * only on the next bind. The icon comes from the remote URL in payIcon through Glide when that
 * string is non-empty, otherwise from the local drawable in payIconRes.
 */
package com.calrezo.eabuyer.order.pay.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.pay.view.viewobject.PayItemViewObj;
import com.calrezo.eacommonframework.common.photobase.BuyerBaseAdapter;
import com.calrezo.eacommonframework.common.photobase.ViewHolder;

import java.util.List;

public class PayAdapter extends BuyerBaseAdapter<PayItemViewObj> {

    private Context context;
    /**
     * Starts at -1, which matches no row position, so no row shows the selected marker until
     * setSelectedPos is called.
     */
    private int selectedPos = -1;
    private int type;
    private boolean enable = true;

    public PayAdapter(Context context, List<PayItemViewObj> listData) {
        super(listData);
        this.context = context;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type,null);
        }

        ImageView ivPayTypeIcon = ViewHolder.getView(convertView, R.id.iv_pay_type_icon);
        ImageView ivPayTypeSelect = ViewHolder.getView(convertView, R.id.iv_pay_type_select);
        TextView tvPayTypeContent = ViewHolder.getView(convertView, R.id.tv_pay_type_content);

        PayItemViewObj viewObj = getItem(position);
        if(viewObj != null) {
            if(TextUtils.isEmpty(viewObj.payIcon)) {
                ivPayTypeIcon.setImageResource(viewObj.payIconRes);
            }else {
                Glide.with(context).load(viewObj.payIcon).into(ivPayTypeIcon);
            }
            tvPayTypeContent.setText(viewObj.payName);

            // When type is 3 the marker is hidden on every row; any other value, including the
            // default 0, shows it.
            if(type == 3) {
                ivPayTypeSelect.setVisibility(View.GONE);
            }else {
                ivPayTypeSelect.setVisibility(View.VISIBLE);
                // With enable false, every row gets the disabled marker regardless of selectedPos.
                if(enable) {
                    ivPayTypeSelect.setImageResource(position == selectedPos ? R.drawable.common_btn_choice_s :
                            R.drawable.common_btn_choice_n);
                }else {
                    ivPayTypeSelect.setImageResource(R.drawable.common_btn_choice_d);
                }
            }
        }

        return convertView;
    }
}
