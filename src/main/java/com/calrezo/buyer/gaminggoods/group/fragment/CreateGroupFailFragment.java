/*
 * Failure screen of the create-group flow with one button. Tapping tv_create_group_again asks the
 * host, through IUpdateProcess, to show CreateGroupFragment again under the invite-friend title.
 * The host activity must be both a BaseActivity and an IUpdateProcess. onAttach stores it, and
 * initView later reads the title from it.
 */
package com.calrezo.buyer.gaminggoods.group.fragment;

import android.app.Activity;
import android.view.View;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;

public class CreateGroupFailFragment extends BaseFragment {
    private BaseActivity activity;
    private IUpdateProcess mIUpdateProcess;
    private String titleCreateGroup;

    private View tv_create_group_again;

    @Override
    protected int getViewId() {
        return R.layout.fragmemt_create_group_fail;
    }

    @Override
    protected void initView(View view) {
        tv_create_group_again = view.findViewById(R.id.tv_create_group_again);
        setListener();
        initData();
    }

    private void setListener() {
        tv_create_group_again.setOnClickListener(this);
    }

    private void initData() {
        titleCreateGroup = activity.getString(R.string.txt_invite_friend);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        // Both casts throw ClassCastException if the host lacks either type.
        mIUpdateProcess = (IUpdateProcess) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_create_group_again:
                // Goes back to the digit-entry screen with no bundle and target 0.
                mIUpdateProcess.onUpdateProcess(CreateGroupFragment.class, null, titleCreateGroup, 0);
                break;
        }
    }
}
