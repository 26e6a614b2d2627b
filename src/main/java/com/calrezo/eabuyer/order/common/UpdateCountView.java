/*
 * Compound view with a minus button, a count label and a plus button for changing a quantity. A
 * tap does not change the label itself: it works out the shown count plus or minus one and hands
 * that text to the OnCountChangedListener. The label changes only when the owner calls setCount,
 * which also greys out and disables minus at 1 and refuses counts below 1 with a toast.
 */
package com.calrezo.eabuyer.order.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ea.net.utils.ToastUtils;
import com.calrezo.eabuyer.R;

/**
 * 修改数量
 */

public class UpdateCountView extends LinearLayout {

    private TextView subTv;
    private TextView countTv;
    private TextView addTv;

    private OnCountChangedListener listener;

    public UpdateCountView(Context context) {
        this(context, null);
    }

    public UpdateCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.update_count_view, this);
        subTv = (TextView) findViewById(R.id.tv_goods_count_sub);
        addTv = (TextView) findViewById(R.id.tv_goods_count_add);
        countTv = (TextView) findViewById(R.id.goods_count);

        // With no listener set, taps on either button do nothing.
        subTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String count = updateCount(countTv.getText().toString(), -1);
                    listener.onCountChanged(count);
                }
            }
        });
        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    String count = updateCount(countTv.getText().toString(), 1);
                    listener.onCountChanged(count);
                }
            }
        });
    }

    /**
     * Parses the current label, adds the step and returns the result as text; for example, "3"
     * with -1 gives "2". Text that is not a whole number is returned unchanged.
     */
    private String updateCount(String currentCount, int i) {
        try {
            int count = Integer.parseInt(currentCount);
            count += i;
            currentCount = String.valueOf(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentCount;
    }
    
    public void setListener(OnCountChangedListener listener) {
        this.listener = listener;
    }
    
    /**
     * The label is updated only when checkCountAvailable accepts the value.
     */
    public void setCount(String count) {
        if (checkCountAvailable(count)) {
            countTv.setText(count);
        }
    }

    private boolean checkCountAvailable(String count) {
        boolean isOK = true;
        try {
            int countInt = Integer.parseInt(count);
            // Exactly 1 switches minus to its grey drawable and disables it, which stops a tap
            // from offering 0; any other number switches it back on.
            if (countInt == 1) {
                subTv.setBackground(getResources().getDrawable(R.drawable.common_btn_nearby_minus_n));
                subTv.setEnabled(false);
            } else {
                subTv.setBackground(getResources().getDrawable(R.drawable.common_btn_nearby_minus));
                subTv.setEnabled(true);
            }

            // Zero or negative counts are refused with a toast, so the label keeps its previous
            // value.
            if (countInt <= 0) {
                isOK = false;
                ToastUtils.show("数量不能小于1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOK;
    }

    public interface OnCountChangedListener {
        void onCountChanged(String count);
    }
}
