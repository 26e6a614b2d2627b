/*
 * Bottom dialog that shows return reasons in a non-looping wheel picker and hands the chosen
 * ReturnReasonEntity to the ItemListener on confirm. The reason list is read once, when onCreate
 * builds the picker, so setData or the list constructor must supply it before the dialog is first
 * shown. The picker's selected index is then used to look up the entity in that same list.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectReturnReasonDialog extends BottomDialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * Starts empty, so with the one-argument constructor the list has size zero until setData
     * replaces it.
     */
    private List<ReturnReasonEntity> dayTimeList = new ArrayList<>();

    private ItemListener listener;

    //选项选择器
    private SelectOptions timeOptions;

    private ImageView ivDialogClose;
    private TextView tvDialogConfirm;

    public SelectReturnReasonDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SelectReturnReasonDialog(Context context, List<ReturnReasonEntity> list) {
        super(context);
        mContext = context;
        dayTimeList = list;
    }

    public void setData(List<ReturnReasonEntity> list) {
        dayTimeList = list;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_return_reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void findViews() {
        ivDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);
        tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);

        //初始化原因选择
        View timepickerview = findViewById(R.id.ll_picker);
        timeOptions = new SelectOptions(timepickerview);

        // Starts the wheel on the second entry, index 1, rather than the first.
        timeOptions.setPicker(dayTimeList, 1);
        timeOptions.setLooper(false);

    }

    private void addEvents() {
        ivDialogClose.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivDialogClose) {
            dismiss();
        } else if (v == tvDialogConfirm) {
            // With no reasons there is nothing to return, so the dialog closes without calling the
            // listener.
            if (dayTimeList == null || dayTimeList.size() == 0) {
                dismiss();
                return;
            }
            //获取选中的原因
            ReturnReasonEntity returnReasonEntity = dayTimeList.get(timeOptions.getSelectedItem());
            String reasonName = returnReasonEntity.reasonName;

            // The entity passed on is the one at the picker's index in dayTimeList, the same list
            // that filled the picker.
            if (listener != null) {
                listener.itemClick(returnReasonEntity);
            }
            dismiss();
        }
    }

    public interface ItemListener {
        void itemClick(ReturnReasonEntity reason);
    }
}
