/*
 * Four-digit entry screen that creates a group. Key taps and the delete key feed inputPWD, a state
 * machine over current_process that fills or clears four ImageViews and stores each digit as that
 * view's tag. Once the fourth digit completes a valid code, doRequestCreateGroup makes sure
 * coordinates exist, waiting for a location fix if needed, and then asks
 * CreateGroupFragmentPresenter to send the request. Results arrive through the IViewCreateGroup
 * methods, which record the group in GamingHelper and move the host flow on through
 * IUpdateProcess.
 */
package com.calrezo.buyer.gaminggoods.group.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.CreateGroupFragmentPresenter;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces.IViewCreateGroup;

public class CreateGroupFragment extends BaseFragment implements IViewCreateGroup {
    private BaseActivity activity;
    private IUpdateProcess mIUpdateProcess;

    /**
     * The four input slots. Each slot's tag holds its digit as an Integer, or null while empty,
     * and these tags are the only record of the entered code.
     */
    private ImageView iv_first_input_pw;
    private ImageView iv_second_input_pw;
    private ImageView iv_third_input_pw;
    private ImageView iv_fouth_input_pw;

    private View tv_pw_0;
    private View tv_pw_1;
    private View tv_pw_2;
    private View tv_pw_3;
    private View tv_pw_4;
    private View tv_pw_5;
    private View tv_pw_6;
    private View tv_pw_7;
    private View tv_pw_8;
    private View tv_pw_9;
    private View ll_pw_del;

    private String titleCreateGroup;

    private CreateGroupFragmentPresenter mPresenter;

    /**
     * Values of current_process: 0 to 3 name the slot the next digit goes into, and 4 means all
     * four are filled.
     */
    private final int CURRENT_PROCESS_FIRST_PW = 0;
    private final int CURRENT_PROCESS_SECOND_PW = 1;
    private final int CURRENT_PROCESS_THIRD_PW = 2;
    private final int CURRENT_PROCESS_FOURTH_PW = 3;
    private final int CURRENT_PROCESS_FINISHED_PW = 4;
    private int current_process = CURRENT_PROCESS_FIRST_PW;

    /**
     * Indexed by digit, so digit 7 shows ic_create_group_pw_7; getPwdReturnResIDSArray maps the
     * entered digits through it.
     */
    private final int[] IC_CREATE_GROUP_PW_DRAWABLES = {
            R.drawable.ic_create_group_pw_0,
            R.drawable.ic_create_group_pw_1,
            R.drawable.ic_create_group_pw_2,
            R.drawable.ic_create_group_pw_3,
            R.drawable.ic_create_group_pw_4,
            R.drawable.ic_create_group_pw_5,
            R.drawable.ic_create_group_pw_6,
            R.drawable.ic_create_group_pw_7,
            R.drawable.ic_create_group_pw_8,
            R.drawable.ic_create_group_pw_9
    };

    /**
     * Layout id of the key for each digit, stored at the index equal to that digit.
     */
    private final int[] TV_PW_IDS = {
            R.id.tv_pw_0,
            R.id.tv_pw_1,
            R.id.tv_pw_2,
            R.id.tv_pw_3,
            R.id.tv_pw_4,
            R.id.tv_pw_5,
            R.id.tv_pw_6,
            R.id.tv_pw_7,
            R.id.tv_pw_8,
            R.id.tv_pw_9
    };

    /**
     * Built while the fields above are still null; initView fills slot i with the key for digit i.
     */
    private final View[] TV_PW_VIEWS = {
            tv_pw_0,
            tv_pw_1,
            tv_pw_2,
            tv_pw_3,
            tv_pw_4,
            tv_pw_5,
            tv_pw_6,
            tv_pw_7,
            tv_pw_8,
            tv_pw_9
    };

    @Override
    protected int getViewId() {
        return R.layout.fragmemt_create_group;
    }

    @Override
    protected void initView(View view) {
        // Each key gets its own listener bound to its index, so tapping the key at index 3 calls
        // inputPWD(3).
        for (int i = 0; i < TV_PW_VIEWS.length; i++) {
            TV_PW_VIEWS[i] = view.findViewById(TV_PW_IDS[i]);
            TV_PW_VIEWS[i].setOnClickListener(returnTvPwViewsListener(i));
        }

        ll_pw_del = view.findViewById(R.id.ll_pw_del);
        iv_first_input_pw = (ImageView) view.findViewById(R.id.iv_first_input_pw);
        iv_second_input_pw = (ImageView) view.findViewById(R.id.iv_second_input_pw);
        iv_third_input_pw = (ImageView) view.findViewById(R.id.iv_third_input_pw);
        iv_fouth_input_pw = (ImageView) view.findViewById(R.id.iv_fouth_input_pw);
        // initData reads a string from the activity stored in onAttach, which the fragment
        // lifecycle runs before the view is built.
        setListener();
        initData();
        checkCurrentLocation();
    }

    private void setListener() {
        ll_pw_del.setOnClickListener(this);
        // The presenter receives this fragment, which implements IViewCreateGroup.
        mPresenter = new CreateGroupFragmentPresenter(this);
    }

    /**
     * Builds the click listener that enters digit i.
     */
    private View.OnClickListener returnTvPwViewsListener(final int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPWD(i);
            }
        };
    }

    private void initData() {
        // Clears any group left over from an earlier attempt before new input begins.
        GamingHelper.getIntance().setCurrentGroup(null);
        titleCreateGroup = activity.getString(R.string.txt_invite_friend);
    }

    /**
     * 如果获取位置信息失败，则提示用户打开位置
     */
    private void checkCurrentLocation() {
        // With location services off, the user is only shown the dialog. Otherwise a fix is
        // started early if either coordinate is empty, so the later request may find both ready.
        if (!LocationUtils.getIntance().isOpenGpsWlan(activity)) {
            LocationUtils.getIntance().showTipsOpenGpsDialog(activity);
        } else {
            String longitude = LocationUtils.getIntance().getCoordinate(activity)[0];
            String latitude = LocationUtils.getIntance().getCoordinate(activity)[1];

            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude))
                LocationUtils.getIntance().startLocation(activity);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        // Both casts throw ClassCastException unless the host is a BaseActivity that implements
        // IUpdateProcess.
        mIUpdateProcess = (IUpdateProcess) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_pw_del:
                // -1 tells inputPWD to delete instead of entering a digit.
                inputPWD(-1);
                break;
        }
    }

    @Override
    public void createGroupSuccess(Group group) {
        Bundle bundle = new Bundle();

        // The group is stored in GamingHelper first and then passed on in the bundle with the
        // digit image ids; code 1207, for example, gives the drawables for 1, 2, 0 and 7.
        GamingHelper.getIntance().setCurrentGroup(group);
        bundle.putIntArray("tag_pwd_for_group", getPwdReturnResIDSArray());
        bundle.putSerializable("tag_members_for_group", group);
        mIUpdateProcess.onUpdateProcess(CreateGroupWaitingFriendsFragment.class, bundle, titleCreateGroup, 0);
    }

    @Override
    public void createGroupFail() {
        GamingHelper.getIntance().setCurrentGroup(null);
        // Clears the stored group so no group is set when the failure screen opens.
        mIUpdateProcess.onUpdateProcess(CreateGroupFailFragment.class, 0);
    }

    @Override
    public void enterFlow(Class<?> TAG, Bundle bundle, String title, int target_precess) {
        mIUpdateProcess.onUpdateProcess(TAG, bundle, title, target_precess);
    }

    @Override
    public void exitFlow() {
        mIUpdateProcess.exitFlow();
    }

    /**
     * Unboxes the four tags; a null tag throws NullPointerException, so call this only when all
     * four slots hold digits.
     */
    private int[] getPwdReturnIntArray() {
        int num1 = (Integer) iv_first_input_pw.getTag();
        int num2 = (Integer) iv_second_input_pw.getTag();
        int num3 = (Integer) iv_third_input_pw.getTag();
        int num4 = (Integer) iv_fouth_input_pw.getTag();
        return new int[]{
                num1, num2, num3, num4
        };
    }

    /**
     * Has the same precondition as getPwdReturnIntArray, and each tag must be 0 to 9 to index
     * IC_CREATE_GROUP_PW_DRAWABLES.
     */
    private int[] getPwdReturnResIDSArray() {
        int num1 = (Integer) iv_first_input_pw.getTag();
        int num2 = (Integer) iv_second_input_pw.getTag();
        int num3 = (Integer) iv_third_input_pw.getTag();
        int num4 = (Integer) iv_fouth_input_pw.getTag();
        return new int[]{
                IC_CREATE_GROUP_PW_DRAWABLES[num1],
                IC_CREATE_GROUP_PW_DRAWABLES[num2],
                IC_CREATE_GROUP_PW_DRAWABLES[num3],
                IC_CREATE_GROUP_PW_DRAWABLES[num4]
        };
    }

    /**
     * 在创建圈子之前检查密码是否满足条件:当四位数字重复时，提示用户重新输入
     */
    private boolean checkPWBeforeCreateGroup() {
        Object obj1 = iv_first_input_pw.getTag();
        Object obj2 = iv_second_input_pw.getTag();
        Object obj3 = iv_third_input_pw.getTag();
        Object obj4 = iv_fouth_input_pw.getTag();

        // Any empty slot fails the check.
        if (obj1 == null || obj2 == null || obj3 == null || obj4 == null) {
            return false;
        }

        // Tags of any other type also fail, so the casts below cannot throw.
        if (obj1 instanceof Integer && obj2 instanceof Integer
                && obj3 instanceof Integer && obj4 instanceof Integer) {
        } else {
            return false;
        }

        int num1 = (Integer) iv_first_input_pw.getTag();
        int num2 = (Integer) iv_second_input_pw.getTag();
        int num3 = (Integer) iv_third_input_pw.getTag();
        int num4 = (Integer) iv_fouth_input_pw.getTag();

        // Only a code of four equal digits is rejected: 3333 fails, while 3334 and 1213 pass.
        if (num1 == num2 && num2 == num3 && num3 == num4) {
            return false;
        }
        return true;
    }

    /**
     * 执行创建圈子的请求
     */
    private void doRequestCreateGroup() {
        // Empty coordinates mean there is no fix yet, so a progress dialog is shown and the
        // request is sent only after location succeeds.
        String longitude = LocationUtils.getIntance().getCoordinate(activity)[0];
        String latitude = LocationUtils.getIntance().getCoordinate(activity)[1];

        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            final NetProgressBar mProgressBar = new NetProgressBar(activity);
            // A one-element array lets the anonymous listeners below change this flag from inside.
            final boolean[] cancelled = {false};
            mProgressBar.show(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back cancels the wait: it marks it cancelled, dismisses the dialog and calls
                    // exitFlow with the cant_get_location string. Returning false leaves the key
                    // event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        cancelled[0] = true;
                        mProgressBar.dismiss();
                        mIUpdateProcess.exitFlow(R.string.cant_get_location);
                    }
                    return false;
                }
            });

            LocationUtils.getIntance().startLocation(activity, new LocationUtils.ICurrentLocationResult() {
                @Override
                public void onLocationSucess() {
                    // A fix that arrives after Back must not send the request.
                    if (cancelled[0]) {
                        return;
                    }
                    if (mProgressBar != null) {
                        mProgressBar.dismiss();
                    }
                    // The tags are read now, when the fix arrives, not when the fourth digit was
                    // entered.
                    mPresenter.requestCreateGroup(activity, getPwdReturnIntArray(), getPwdReturnResIDSArray());
                }
            });
        } else {
            mPresenter.requestCreateGroup(activity, getPwdReturnIntArray(), getPwdReturnResIDSArray());
        }
    }

    /**
     * Applies one key press, where i is a digit 0 to 9 or -1 for delete. A digit fills the slot
     * named by current_process and moves one step on, and delete clears the last filled slot and
     * moves one step back. Trace: from state 0, pressing 5, 2, 8 fills three slots and leaves
     * state 3; delete then clears the third slot and returns to state 2.
     */
    private void inputPWD(int i) {
        switch (current_process) {
            case CURRENT_PROCESS_FIRST_PW:
                // In state 0 nothing is filled, so delete just clears the first slot again and
                // stays in state 0.
                if (i == -1) {
                    iv_first_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                    current_process = CURRENT_PROCESS_FIRST_PW;
                    iv_first_input_pw.setTag(null);
                } else {
                    iv_first_input_pw.setImageResource(IC_CREATE_GROUP_PW_DRAWABLES[i]);
                    current_process = CURRENT_PROCESS_SECOND_PW;
                    iv_first_input_pw.setTag(i);
                }
                break;
            case CURRENT_PROCESS_SECOND_PW:
                // Delete in state k clears slot k, the one filled last, and returns to state k-1.
                if (i == -1) {
                    iv_first_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                    iv_first_input_pw.setTag(null);
                    current_process = CURRENT_PROCESS_FIRST_PW;
                } else {
                    iv_second_input_pw.setImageResource(IC_CREATE_GROUP_PW_DRAWABLES[i]);
                    current_process = CURRENT_PROCESS_THIRD_PW;
                    iv_second_input_pw.setTag(i);
                }
                break;
            case CURRENT_PROCESS_THIRD_PW:
                if (i == -1) {
                    iv_second_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                    iv_second_input_pw.setTag(null);
                    current_process = CURRENT_PROCESS_SECOND_PW;
                } else {
                    iv_third_input_pw.setImageResource(IC_CREATE_GROUP_PW_DRAWABLES[i]);
                    iv_third_input_pw.setTag(i);
                    current_process = CURRENT_PROCESS_FOURTH_PW;
                }
                break;
            case CURRENT_PROCESS_FOURTH_PW:
                if (i == -1) {
                    iv_third_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                    iv_third_input_pw.setTag(null);
                    current_process = CURRENT_PROCESS_THIRD_PW;
                } else {
                    iv_fouth_input_pw.setImageResource(IC_CREATE_GROUP_PW_DRAWABLES[i]);
                    iv_fouth_input_pw.setTag(i);
                    current_process = CURRENT_PROCESS_FINISHED_PW;

                    // Filling the fourth slot validates the code at once. A valid code is sent;
                    // otherwise the fourth digit is cleared, a toast is shown and state 3 waits
                    // for a new digit. For example, 2, 2, 2, 2 is refused, and pressing 5 next
                    // sends 2225.
                    if (checkPWBeforeCreateGroup()) {
                        doRequestCreateGroup();
                    } else {
                        iv_fouth_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                        MyToast.show(activity, R.string.toast_cant_same_four_num);
                        current_process = CURRENT_PROCESS_FOURTH_PW;
                        iv_fouth_input_pw.setTag(null);
                    }
                }
                break;
            case CURRENT_PROCESS_FINISHED_PW:
                // After a completed code, delete clears only the fourth digit.
                if (i == -1) {
                    iv_fouth_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                    iv_fouth_input_pw.setTag(null);
                    current_process = CURRENT_PROCESS_FOURTH_PW;
                } else {
                    // A digit here replaces the fourth digit, then validates and sends again, so
                    // each further digit press sends another request while the code stays valid.
                    iv_fouth_input_pw.setImageResource(IC_CREATE_GROUP_PW_DRAWABLES[i]);
                    iv_fouth_input_pw.setTag(i);
                    current_process = CURRENT_PROCESS_FINISHED_PW;

                    if (checkPWBeforeCreateGroup()) {
                        doRequestCreateGroup();
                    } else {
                        // Same recovery as in state 3: the fourth slot is cleared and input goes
                        // back to state 3.
                        MyToast.show(activity, R.string.toast_cant_same_four_num);
                        iv_fouth_input_pw.setImageResource(R.drawable.ic_create_group_pwd_circle);
                        current_process = CURRENT_PROCESS_FOURTH_PW;
                        iv_fouth_input_pw.setTag(null);
                    }
                }
                break;
        }
    }
}
