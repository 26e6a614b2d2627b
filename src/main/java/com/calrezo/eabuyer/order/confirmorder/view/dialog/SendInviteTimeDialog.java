/*
 * Shows a bottom dialog with a two-column picker for a delivery day and a time slot taken from
 * server-supplied ExpectTimeEntity records, and reports the chosen slot to an ItemListener. The
 * constructor flattens the records into dayList and the parallel dayTimeList, and findViews hands
 * both lists to TimeOptions once the dialog is created. On confirm, onClick maps the picked
 * indices back to labels, then searches the original records for the matching slot to get its
 * request value. Only a listener set before confirm receives anything; the dialog dismisses either
 * way.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.order.common.TimeOptions;
import com.calrezo.eabuyer.shoppingcart.model.entities.ExpectTimeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ExprectTimeInnerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendInviteTimeDialog extends BottomDialog implements View.OnClickListener{
    private ImageView ivDialogClose;
    private TextView tvDialogConfirm;
    /**
     * Original records, kept so onClick can map a chosen day and slot label back to that slot's
     * getExpectTime value.
     */
    private List<ExpectTimeEntity> mReqTimeList;
    private TimeOptions timeOptions;
    /**
     * Day labels for the first picker column; index i lines up with dayTimeList entry i.
     */
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * Slot labels for each day, built in the constructor in the same order as dayList.
     */
    private ArrayList<ArrayList<String>> dayTimeList = new ArrayList<>();
    private ArrayList<String> timeList;
    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the text to display, which is the day and slot joined by a space, plus the matching
     * request value, or an empty string if no match was found.
     */
    public interface ItemListener {
        void itemClick(String showOnWidget, String params);
    }

    public SendInviteTimeDialog(Context context, String startTime,String endTime,List<ExpectTimeEntity> reqTimeList) {
        super(context);
        mReqTimeList = reqTimeList;
        // Only the first record for each title is used; a later record with a repeated title is
        // skipped along with its slots, so both lists stay the same length. For example, titles A,
        // B, A give dayList [A, B].
        for (int i=0;i<reqTimeList.size();i++){
            ExpectTimeEntity timeEntity = reqTimeList.get(i);
            if (!dayList.contains(timeEntity.getTitle())){
                dayList.add(timeEntity.getTitle());
                List<ExprectTimeInnerEntity> list =  timeEntity.getTimeList();
                ArrayList<String> newList = new ArrayList<>();
                for (int j=0;j<list.size();j++){
                    ExprectTimeInnerEntity innerEntity = list.get(j);
                    String expectTime = innerEntity.getTimeTitle();
                    newList.add(expectTime);
                }
                dayTimeList.add(newList);
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_time_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        // Views and the picker are set up here rather than in the constructor, so the fields that
        // onClick compares against are assigned on the created dialog.
        findViews();
        addEvents();
    }

    private void findViews() {
        ivDialogClose = (ImageView)findViewById(R.id.iv_dialog_close);
        tvDialogConfirm = (TextView)findViewById(R.id.tv_dialog_confirm);
        View pickerRoot = findViewById(R.id.ll_picker_time);
        timeOptions = new TimeOptions(pickerRoot);
        // Hands both lists to TimeOptions; their order fixes the meaning of the indices later
        // returned by getCurrentItems.
        timeOptions.setPicker(dayList,dayTimeList,true);
        //根据项目需要设置是否能无限循环
        timeOptions.setLooper(false,false);
    }

    private void addEvents() {
        ivDialogClose.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == ivDialogClose){
            this.dismiss();
        }else if(v==tvDialogConfirm){
            if (listener!=null) {
                // Indices of the selection, used as day first and slot second.
                int[] pos = timeOptions.getCurrentItems();
                // Skips reporting when fewer than two indices come back or the chosen day has no
                // slots, where get(pos[1]) would have nothing to return.
                if (pos.length > 1 && !dayTimeList.get(pos[0]).isEmpty()){
                    String day = dayList.get(pos[0]);
                    String dayTime = dayTimeList.get(pos[0]).get(pos[1]);
                    String showOnWidget = day+" "+dayTime;
                    String params = "";
                    // Searches the original records again: first for the record with the chosen
                    // day title, then inside it for the first slot whose title equals the chosen
                    // label. Both breaks stop at the first match, and params stays empty if the
                    // title or label is not found.
                    for (int i = 0;i<mReqTimeList.size();i++){
                        ExpectTimeEntity timeEntity = mReqTimeList.get(i);
                        String title = timeEntity.getTitle();
                        if (title.equals(day)) {
                            List<ExprectTimeInnerEntity> timeList = timeEntity.getTimeList();
                            for (int j=0;j<timeList.size();j++){
                                ExprectTimeInnerEntity innerEntity = timeList.get(j);
                                if (innerEntity.getTimeTitle().equals(dayTime)){
                                    params = innerEntity.getExpectTime();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    listener.itemClick(showOnWidget,params);
                }
            }

            // Dismisses after confirm, whether or not a listener is set or a slot was reported.
            this.dismiss();
        }
    }

    /**
     *
     * @return 12:00-13:00,13:00-14:00,
     */
    private ArrayList<String> getTimeList(String start, String end){
        ArrayList<String> result = new ArrayList<>();
        String[] head = start.split(":");
        int startHead = Integer.parseInt(head[0]) % 24;
        int startTag = Integer.parseInt(head[1]) % 60;
        String[] tag = end.split(":");
        int endHead = Integer.parseInt(tag[0]) % 24;
        int endTag = Integer.parseInt(tag[1]) % 60;
        if (startHead == endHead && startTag == endTag) {
            startHead = 0;
            startTag = 0;
            endHead = 0;
            endTag = 0;
        }
        boolean flag = false;
        if (endTag == 30) {
            flag = true;
            endTag = 0;
        }
        do{
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("%1$02d:%2$02d",startHead,startTag));
            if (startTag/30>0){
                startTag = startTag + 30;
            }else{
                startTag = startTag + 60;
            }
            if (startTag %60 == 0) {
                startTag = 0;
                startHead++;
                sb.append("-");
                sb.append(String.format("%1$02d:%2$02d",startHead,startTag));
                result.add(sb.toString());
                startHead = startHead %24;
            }else{
                sb.append("-");
                sb.append(String.format("%1$02d:%2$02d",startHead,startTag));
                result.add(sb.toString());
            }
        }while((startHead!=endHead)||(startTag!=endTag));
        if (flag){
            result.add(String.format("%1$02d:%2$02d-%3$02d:%4$02d", endHead, 0, endHead, 30));
        }
        Collections.sort(result);
        return result;
    }

}
