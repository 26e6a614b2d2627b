/*
 * Shows the buyer log rows from a LogToDB store in a vertical list and lets the user wipe that
 * store. onCreate builds the views and the adapter in initView, then wires the delete button and
 * the row-tap callback in addEvents, which needs both to exist already.
 */
package com.calrezo.eabuyer.common.console.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvirel.baseframework.common.console.db.LogToDB;
import com.cyvirel.baseframework.common.console.xuanfulog.XuanFuDBAdapter;
import com.calrezo.eabuyer.R;
import com.calrezo.eacommonframework.common.photobase.BaseActivity;

public class BuyerLogActivity extends BaseActivity implements View.OnClickListener {


    private LogToDB logToDB;

    private Button bt_deleteDB;

    private RecyclerView log_recycleview;
    private XuanFuDBAdapter adapter;

    /**
     * Flips the adapter's visibility flag against the value the tapped row reports, then shows or
     * hides only the tapped TextView to match. For example, isVisibility true sets the flag to
     * false, and the view becomes GONE.
     */
    XuanFuDBAdapter.IItemClickVisibility clickVisibility = new XuanFuDBAdapter.IItemClickVisibility() {
        @Override
        public void itemClick(int position, boolean isVisibility, TextView textView) {
            if (isVisibility) {
                adapter.setVisibility(false);
            } else {
                adapter.setVisibility(true);
            }

            textView.setVisibility(adapter.isVisibility() ? View.VISIBLE : View.GONE);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_log);
        initView();
        addEvents();
    }

    private void initView() {
        logToDB = new LogToDB(this, LogToDB.EABuyerLog);
        bt_deleteDB = (Button) findViewById(R.id.bt_deleteDB);
        log_recycleview = (RecyclerView) findViewById(R.id.log_recycleview);
        // The adapter starts with the rows the store holds when the screen opens, and it gets new
        // data only after a delete.
        adapter = new XuanFuDBAdapter(this, logToDB.getAllPoints());
        log_recycleview.setLayoutManager(new LinearLayoutManager(this));
        log_recycleview.setAdapter(adapter);
    }

    private void addEvents() {
        bt_deleteDB.setOnClickListener(this);
        adapter.setiItemClickVisibility(clickVisibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == bt_deleteDB.getId()) {
            // Clears the store, gives the adapter the reloaded rows, and then closes the screen.
            LogToDB.deleteBuyerDB();
            adapter.setData(logToDB.getAllPoints());
            this.finish();
        }
    }
}
