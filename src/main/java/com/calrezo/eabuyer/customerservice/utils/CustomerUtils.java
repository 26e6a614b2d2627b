/*
 * Steps a return quantity up or down by one. The new count goes into etNum, the refund amount into
 * tvReturnMoney, and the plus and minus buttons are toggled at the bounds. The quantity is passed
 * by value, so callers keep their count in step by reading it back from the text view. Any
 * exception during the update shows an error toast and is logged instead of being thrown on.
 */
package com.calrezo.eabuyer.customerservice.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.cyvirel.baseframework.common.view.MyToast;
import com.orhanobut.logger.Logger;

public class CustomerUtils {
    /**
     * Lower bound used by Reduce.
     */
    private static int minimumNum = 1;

    public static void Calculation(Context context, int num, int return_quantity, View tvPlus, View tvReduce, TextView etNum, TextView tvReturnMoney, double per_goodsunitprice) {

    }

    /**
     * Raises the quantity by one, up to return_quantity, and disables plus at that cap. num is a
     * copy, so the caller must read the new count back from etNum. Amount is num × unit price,
     * rounded to two decimals, e.g. 2 × 9.5 shows "¥ 19.00".
     */
    public static void Plus(Context context, int num, int return_quantity, View tvPlus, View tvReduce, TextView etNum, TextView tvReturnMoney, double per_goodsunitprice) {
        // Already at the cap, only plus is disabled and the shown count and amount stay as they
        // are.
        if (num == return_quantity) {
            tvPlus.setEnabled(false);
        } else {
            try {
                tvPlus.setEnabled(true);
                tvReduce.setEnabled(true);
                num += 1;
                if (num == return_quantity) {
                    tvPlus.setEnabled(false);
                }
                etNum.setText("" + num);
                tvReturnMoney.setText("¥ " + BigDecimal.valueOf(per_goodsunitprice).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.show(context, "数据错误，请重试");
                Logger.e("%s", "加~~~" + e.toString());
            }
        }
    }

    /**
     * Mirrors Plus with minimumNum as the floor, e.g. 3 at unit price 4.25 becomes 2 and shows "¥
     * 8.50"; reaching 1 disables minus.
     */
    public static void Reduce(Context context, int num, View tvPlus, View tvReduce, TextView etNum, TextView tvReturnMoney, double per_goodsunitprice) {
        // At the floor only minus is disabled and nothing else changes.
        if (minimumNum == num) {
            tvReduce.setEnabled(false);
        } else {
            try {
                tvPlus.setEnabled(true);
                tvReduce.setEnabled(true);
                num -= 1;
                if (minimumNum == num) {
                    tvReduce.setEnabled(false);
                }
                etNum.setText("" + num);
                tvReturnMoney.setText("¥ " + BigDecimal.valueOf(per_goodsunitprice).multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.show(context, "数据错误，请重试");
                Logger.e("%s", "减~~~" + e.toString());
            }
        }
    }
}
