/*
 * Shows the waiting screen for a gaming group: a password drawn as four images, a grid of group
 * members, and one button whose text and action depend on whether the user owns the group. Setup
 * runs from initView through initData, which reads the Group and the password from the fragment
 * arguments and then starts the presenter polling the group. The presenter reports back through
 * createGroupSuccess, createGroupFail and keepingCheckGroupStatus. For the owner, a countdown runs
 * while members are awaited, and its finish or a failed group sends the host to
 * CreateGroupFailFragment. The button's tag holds a Boolean "group created" flag that nextStep
 * reads before moving on.
 */
package com.calrezo.buyer.gaminggoods.group.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.gaminggoods.choose.fragment.MasterChooseGoodsFragment;
import com.calrezo.buyer.gaminggoods.choose.fragment.WaitingChooseFragment;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.model.MemberOfGroup;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.group.adapter.FriendOfGroupAdapter;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.CreateGroupWaitingFragmentPresenter;
import com.calrezo.buyer.gaminggoods.group.createGroupWaitingPresenter.interfaces.IViewCreateGroupWaiting;
import com.calrezo.buyer.gaminggoods.group.untils.WatingMemberCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupWaitingFriendsFragment extends BaseFragment implements IViewCreateGroupWaiting,
        WatingMemberCountDownTimer.ICountDownTimer {

    /**
     * Argument key for the serialized Group that init reads into currentGroup.
     */
    public static final String TAG_MEMBERS_FOR_GROUP = "tag_members_for_group";
    /**
     * Argument key for the int array of password images; updatePWD ignores it unless it has
     * exactly four entries.
     */
    public static final String TAG_PWD_FOR_GROUP = "tag_pwd_for_group";
    /**
     * Set in onAttach, so it is available before initView runs; the host must be a BaseActivity or
     * the cast throws ClassCastException.
     */
    private BaseActivity activity;
    private List<MemberOfGroup> list;
    private GridView gv;
    private FriendOfGroupAdapter adapter;
    private TextView tv_process;
    private String txt_count_millis_until_finished;
    private String titleCreateGroup;
    /**
     * The same host activity cast to IUpdateProcess; every screen change and title change goes
     * through it.
     */
    private IUpdateProcess mIUpdateProcess;
    private CreateGroupWaitingFragmentPresenter mCreateGroupWaitingFragmentPresenter;
    private TextView tv_title;
    private Group currentGroup;
    /**
     * Fixed in dispatchExternalIdentity from currentGroup.getIsMaster(); every presenter callback
     * branches on it.
     */
    private boolean isOwner;

    /**
     * Created either in dispatchExternalIdentity or in the first keepingCheckGroupStatus that
     * carries a countdown time; the null check there keeps a second timer from starting.
     */
    private WatingMemberCountDownTimer mWatingMemberCountDownTimer;
    private ImageView iv_first_input_pw;
    private ImageView iv_second_input_pw;
    private ImageView iv_third_input_pw;
    private ImageView iv_fouth_input_pw;
    /**
     * Built while the ImageView fields are still null, so the array holds four nulls until
     * initView stores the found views in its slots.
     */
    private final ImageView[] IV_PW_VIEWS = new ImageView[]{iv_first_input_pw, iv_second_input_pw, iv_third_input_pw,
            iv_fouth_input_pw};

    @Override
    protected int getViewId() {
        return R.layout.fragmemt_create_group_waiting_friends;
    }

    @Override
    protected void initView(View view) {
        tv_process = ((TextView) view.findViewById(R.id.tv_process));
        // Starts false, meaning the group is not created yet; nextStep casts the tag to boolean,
        // so it must always hold a Boolean.
        tv_process.setTag(false);
        gv = ((GridView) view.findViewById(R.id.gv));
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_first_input_pw = (ImageView) view.findViewById(R.id.iv_first_input_pw);
        iv_second_input_pw = (ImageView) view.findViewById(R.id.iv_second_input_pw);
        iv_third_input_pw = (ImageView) view.findViewById(R.id.iv_third_input_pw);
        iv_fouth_input_pw = (ImageView) view.findViewById(R.id.iv_fouth_input_pw);

        IV_PW_VIEWS[0] = iv_first_input_pw;
        IV_PW_VIEWS[1] = iv_second_input_pw;
        IV_PW_VIEWS[2] = iv_third_input_pw;
        IV_PW_VIEWS[3] = iv_fouth_input_pw;

        // initData needs the views found above, since it fills the grid, the password images and
        // the button.
        initData();
        // In debug mode the title view shows the first two coordinate values joined with a slash.
        if (GamingHelper.getIntance().isDebug()) {
            String info = LocationUtils.getIntance().getCoordinate(activity)[0] + "/" + LocationUtils.getIntance().getCoordinate(activity)[1];
            tv_title.setText(info);
        }
    }

    private void setListener() {
        tv_process.setOnClickListener(this);
        // The presenter is created here because dispatchExternalIdentity later starts polling
        // through it; this is why initData calls setListener first.
        mCreateGroupWaitingFragmentPresenter = new CreateGroupWaitingFragmentPresenter(this, activity);
    }

    private void initData() {
        setListener();
        // Must run before the password and member updates, because it creates the list and adapter
        // and reads currentGroup.
        init();
        updatePWD(getArguments().getIntArray(TAG_PWD_FOR_GROUP));//更新赛事密码
        updateGroupMembers(currentGroup);//更新群成员
        dispatchExternalIdentity();//区分当前人员身份
    }

    private void init() {
        list = new ArrayList<>();
        txt_count_millis_until_finished = activity.getString(R.string.txt_count_millis_until_finished);
        titleCreateGroup = activity.getString(R.string.txt_invite_friend);
        currentGroup = (Group) getArguments().getSerializable(TAG_MEMBERS_FOR_GROUP);
        adapter = new FriendOfGroupAdapter(list, activity);
        gv.setAdapter(adapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        mIUpdateProcess = (IUpdateProcess) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_process:
                // Clicks do nothing while the countdown runs; otherwise the timer and polling are
                // stopped first, so no callback reaches this fragment after it moves on.
                if (!isStartWatingMemberCountDownTimer) {
                    stopLoopLogic();
                    nextStep();
                }
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division turns milliseconds into whole seconds, e.g. 45300 becomes 45.
        tv_process.setText(String.format(txt_count_millis_until_finished, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        tv_process.setText(R.string.txt_create_group_again);
        GamingHelper.getIntance().setCurrentGroup(null);
        // The current group is cleared first, then the host swaps in the fail screen with the
        // invite title; this is the same path the owner takes in createGroupFail.
        mIUpdateProcess.onUpdateProcess(CreateGroupFailFragment.class, null, titleCreateGroup, 0);
    }

    @Override
    public void createGroupSuccess(Group group) {
        // For the owner, success ends the wait: the timer is cancelled, the tag is marked created
        // and the group is stored globally so the button can lead on.
        if (isOwner) {
            if (mWatingMemberCountDownTimer != null) {
                mWatingMemberCountDownTimer.cancel();
                isStartWatingMemberCountDownTimer = false;
            }
            tv_process.setTag(true);
            GamingHelper.getIntance().setCurrentGroup(group);
            tv_process.setText(R.string.txt_create_group_success);
        } else {
            tv_process.setText(R.string.txt_next_step);
        }
        updateGroupMembers(group);
    }

    @Override
    public void createGroupFail() {
        if (isOwner) {
            stopLoopLogic();
            tv_process.setTag(false);
            GamingHelper.getIntance().setCurrentGroup(null);
            mIUpdateProcess.onUpdateProcess(CreateGroupFailFragment.class, null, titleCreateGroup, 0);
        } else {
            tv_process.setTag(true);
        }
    }

    /**
     * True only while the countdown runs; onClick checks it, and every place that cancels the
     * timer resets it.
     */
    private boolean isStartWatingMemberCountDownTimer = false;

    @Override
    public void keepingCheckGroupStatus(Group group) {
        if (isOwner) {
            if (group != null) {
                // The timer starts only once, and only when the server reports a countdown time;
                // Integer.parseInt throws NumberFormatException if that text is not numeric.
                if (!TextUtils.isEmpty(group.getCountDownTime()) && mWatingMemberCountDownTimer == null) {
                    mWatingMemberCountDownTimer = new WatingMemberCountDownTimer(Integer.parseInt(group.
                            getCountDownTime()), 1000L, this);
                    mWatingMemberCountDownTimer.start();
                    isStartWatingMemberCountDownTimer = true;
                    // A running wait means the group is not created yet, so the button must not
                    // lead on.
                    tv_process.setTag(false);
                }
                updateGroupMembers(group);
            } else

            {//群不存在,返回错误界面
                // For the owner, a missing group is handled like a failed creation.
                createGroupFail();
            }
        } else {
            updateGroupMembers(group);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer and the polling before the view goes away, so their callbacks do not
        // touch released views.
        stopLoopLogic();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /*************************************
     * 辅助方法
     *************************************/

    private void stopLoopLogic() {
        if (mWatingMemberCountDownTimer != null) {
            mWatingMemberCountDownTimer.cancel();
            isStartWatingMemberCountDownTimer = false;
        }
        mCreateGroupWaitingFragmentPresenter.stopCheckGroup();
    }

    private void dispatchExternalIdentity() {
        if (currentGroup.getIsMaster() == Group.MASTER_USER) {
            isOwner = true;
            if (currentGroup.isCreateGroup()) {
                tv_process.setTag(true);
                tv_process.setText(R.string.txt_create_group_success);
            } else {
                // The countdown time is taken as seconds, since the timer multiplies it by 1000.
                mWatingMemberCountDownTimer = new WatingMemberCountDownTimer(Integer.parseInt(currentGroup.
                        getCountDownTime()), 1000L, this);
                mWatingMemberCountDownTimer.start();
                isStartWatingMemberCountDownTimer = true;
            }
        } else {
            isOwner = false;
            tv_process.setText(R.string.txt_next_step);
        }
        // Polling starts for both roles, after the role has been fixed.
        mCreateGroupWaitingFragmentPresenter.loopCheckGroup(activity, currentGroup.getGroupId());
    }

    private void nextStep() {
        if (currentGroup.getIsMaster() == Group.MASTER_USER) {
            // The owner can move on only once the tag says the group is created; a non-owner
            // always moves on.
            boolean isCreatedGroup = (boolean) tv_process.getTag();
            if (isCreatedGroup) {
                Bundle b = new Bundle();
                b.putString("group_id_key", currentGroup.getGroupId());
                mIUpdateProcess.onUpdateProcess(MasterChooseGoodsFragment.class, b, 1);
            }
        } else {
            Bundle b = new Bundle();
            b.putString("group_id_key", currentGroup.getGroupId());
            mIUpdateProcess.onUpdateProcess(WaitingChooseFragment.class, b, 1);
        }
    }

    private void updatePWD(int[] pwds) {
        if (pwds != null && pwds.length == 4) {
            for (int i = 0; i < 4; i++) {
                // Each entry is used as a drawable resource id for one image.
                IV_PW_VIEWS[i].setImageResource(pwds[i]);
            }
        }
    }

    private void updateGroupMembers(Group group) {
        // The whole list is rebuilt on each update; one MemberOfGroup(true) is appended after the
        // users, so 3 users give 4 grid cells.
        list.clear();
        list.addAll(group.getUsers());
        list.add(new MemberOfGroup(true));
        adapter.notifyDataSetChanged();
        mIUpdateProcess.changeTitle(group.getGroupName());
    }
}
