/*
 * Shows a bottom dialog for picking a delivery day (today, tomorrow or the day after) and an
 * hourly or half-hour slot between a start and end time, and reports the pick to an ItemListener.
 * The constructor builds the slot list with getTimeList, filters today's slots against the current
 * clock, and fills dayList and dayTimeList. findViews gives both lists to TimeOptions once the
 * dialog is created. On confirm, onClick turns the picked indices back into a calendar date and a
 * start and end timestamp string.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendTimeDialog  extends BottomDialog implements View.OnClickListener{
    private ImageView ivDialogClose;
    private TextView tvDialogConfirm;
    private TimeOptions timeOptions;
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * One slot list for each remaining day, parallel to dayList; tomorrow and the day after share
     * the same full list instance.
     */
    private ArrayList<ArrayList<String>> dayTimeList;
    private ArrayList<String> timeList;
    private ItemListener listener;
    private List<ExpectTimeEntity> mReqTimeList;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void itemClick(String showOnWidget, String params);
    }

    public SendTimeDialog(Context context, String startTime,String endTime) {
        super(context);
        // Day labels for today, tomorrow and the day after tomorrow.
        dayList.add("今天");
        dayList.add("明天");
        dayList.add("后天");
        dayTimeList = new ArrayList<>();
        timeList = getTimeList(startTime,endTime);
        long curTime = System.currentTimeMillis();
        // Current time as zero-padded HH:mm, so it can be compared with slot strings as text.
        String curs  = new SimpleDateFormat("HH:mm").format(curTime);
        ArrayList<String> list = new ArrayList<>();
        int size = timeList.size();
        for (int i=0;i<size;i++){
            // Keeps slots whose text sorts at or after now. Since each slot starts with its HH:mm,
            // at 09:30 the slot 09:00-10:00 is dropped ("09:3" sorts after "09:0") while
            // 10:00-11:00 stays. At exactly 09:00, 09:00-10:00 stays because a prefix sorts first.
            if (curs.compareTo(timeList.get(i))<=0){
                list.add(timeList.get(i));
            }
        }
        // When no slot is left for today, today is removed and dayList holds only tomorrow and the
        // day after; onClick makes up for this with its offset.
        if (list.size()==0){
            dayList.remove(0);
        } else {
            dayTimeList.add(list);
        }
        dayTimeList.add(timeList);
        dayTimeList.add(timeList);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_time_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void findViews() {
        ivDialogClose = (ImageView)findViewById(R.id.iv_dialog_close);
        tvDialogConfirm = (TextView)findViewById(R.id.tv_dialog_confirm);
        View pickerRoot = findViewById(R.id.ll_picker_time);
        timeOptions = new TimeOptions(pickerRoot);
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
                int[] pos = timeOptions.getCurrentItems();
                // 0:今天  2：后天
                int offset = 3-dayList.size();
                // The millisecond count is computed in int and stays within range, at most 2 ×
                // 86,400,000.
                String date  = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + (pos[0]+offset) * 1000 * 60 * 60 * 24);
                String[] time  = dayTimeList.get(pos[0]).get(pos[1]).split("-");
                String day = dayList.get(pos[0]);
                String dayTime = dayTimeList.get(pos[0]).get(pos[1]);
                String showOnWidget = day+" "+dayTime;
                // Builds the request value as start and end timestamps joined by an underscore,
                // both on the same date. For example, slot 09:00-10:00 gives "<date>
                // 09:00:00_<date> 10:00:00".
                String params = String.format("%1$s %2$s:00_%3$s %4$s:00",date,time[0],date,time[1]);
                listener.itemClick(showOnWidget,params);
            }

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
        // A range of exactly half an hour within one hour, such as 09:00 to 09:30, returns a
        // single slot built from the raw input strings.
        if (startHead == endHead && startTag+30 == endTag){
            result.add(start+"-"+end);
        } else{
            // Equal start and end mean a full day: the loop then runs from 00:00 round to 00:00
            // and yields 24 hourly slots, the last being 23:00-24:00.
            if (startHead == endHead && startTag == endTag) {
                startHead = 0;
                startTag = 0;
                endHead = 0;
                endTag = 0;
            }
            boolean flag = false;
            // A half-past end is cut back to the whole hour so the loop can stop there, and the
            // last half hour is appended after the loop.
            if (endTag == 30) {
                flag = true;
                endTag = 0;
            }
            // Trace for 09:00 to 11:30: the end becomes 11:00, the loop adds 09:00-10:00 and
            // 10:00-11:00, then 11:00-11:30 is appended. A half-past start steps only 30 minutes
            // first, so 09:30 gives 09:30-10:00 before the hourly steps.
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
                    // The hour wraps to 0 only after 24:00 has been written as the slot's end, so
                    // the loop can meet an end hour of 0.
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
            // Sorting as text puts the slots in time order because every label starts with a
            // zero-padded HH:mm.
            Collections.sort(result);
        }
        return result;
    }

}
