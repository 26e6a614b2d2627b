/*
 * Bottom dialog that lists strings, lets the user tap one row as the current choice and passes
 * that row's index to the Listener on confirm. The chosen index lives in position and is copied
 * into SelectAdapter on each change, so the icon shown and the value reported stay in step. The
 * close icon and outside taps dismiss the dialog without reporting anything.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;

import java.util.List;

public class SelectDialog extends BottomDialog implements View.OnClickListener {

    private String title;
    private List<String> data;
    private SelectAdapter adapter;
    /**
     * Index of the current choice; -1 means nothing is chosen, and click receives -1 if the user
     * confirms without tapping a row.
     */
    private int position = 0;
    private Listener listener;
    private TextView tvDialogTitle;
    private ImageView ivDialogClose;
    private ListView lvSelectList;
    private TextView tvDialogConfirm;

    /**
     * The initial choice is found by its text: with data ["A", "B", "C"] and init "B", position
     * becomes 1.
     */
    public SelectDialog(Context context, String title, List<String> data,String init) {
        super(context);
        this.title = title;
        this.data = data;
        position = getInitPos(init);
        adapter = new SelectAdapter(context, this.data);
        adapter.setSelected(position);
    }

    /**
     * Takes the initial index directly; the init text is not searched in this constructor.
     */
    public SelectDialog(Context context, String title, List<String> data,String init,int selectedPosition) {
        super(context);
        this.title = title;
        this.data = data;
        position = selectedPosition;
        adapter = new SelectAdapter(context, this.data);
        adapter.setSelected(position);
    }

    /**
     * Returns the first exact match, so with duplicate strings the earliest index wins; empty
     * text, a null list or no match all give -1.
     */
    private int getInitPos(String content){
        if (TextUtils.isEmpty(content) || data == null){
            return -1;
        }
        int size = data.size();
        for (int i= 0;i<size;i++){
            if (content.equals(data.get(i))){
                return i;
            }
        }
        return -1;
    }

    public void setData(List<String> data) {
        // Builds a fresh adapter that keeps the current position; if the views don't exist yet,
        // findViews attaches this adapter later in onCreate.
        this.data = data;
        adapter = new SelectAdapter(getContext(), this.data);
        adapter.setSelected(position);
        if (lvSelectList != null) {
            lvSelectList.setAdapter(adapter);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void findViews() {
        tvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
        ivDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);
        lvSelectList = (ListView) findViewById(R.id.lv_select_list);
        tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
        tvDialogTitle.setText(title);
        lvSelectList.setAdapter(adapter);
    }

    private void addEvents() {
        ivDialogClose.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
        lvSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectDialog.this.position = position;
                // setSelected alone does not redraw, so notifyDataSetChanged is needed to move the
                // chosen icon to the tapped row.
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ivDialogClose) {
            dismiss();
        } else if (v == tvDialogConfirm) {
            if (listener != null) {
                listener.click(position);
            }
            dismiss();
        }
    }

    public interface Listener {
        void click(int position);
    }
}
