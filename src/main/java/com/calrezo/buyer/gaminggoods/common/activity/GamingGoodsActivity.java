/*
 * Runs a four-step group flow (create group, choose goods, betting, draw), with one fragment for
 * the current step in R.id.ll_content, a progress bar and a title bar. onCreate and onNewIntent
 * rebuild the screen; checkSource reads the start fragment and step from the intent and hands them
 * to updateUI. That method swaps the fragment, sets the title and top-right button, and moves the
 * progress highlight. Fragments ask for the next step through the IUpdateProcess callbacks, and
 * GamingGoodsMainPresenter reports back through the IViewGamingGoods callbacks. The current group
 * is shared with other screens through the GamingHelper singleton, which is saved and restored
 * with the instance state.
 */
package com.calrezo.buyer.gaminggoods.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.view.CommonDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.widget.FakeSpinnerWindow;
import com.calrezo.buyer.fragment.untils.FragmentHelper;
import com.calrezo.buyer.gaminggoods.common.callBack.CheckActionForPlayAgainCb;
import com.calrezo.buyer.gaminggoods.common.interfaces.IUpdateProcess;
import com.calrezo.buyer.gaminggoods.common.model.Group;
import com.calrezo.buyer.gaminggoods.common.presenter.GamingGoodsMainPresenter;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IViewGamingGoods;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupFragment;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupWaitingFriendsFragment;
import com.calrezo.buyer.onekeyshare.ShareInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 游戏进度
 */
public class GamingGoodsActivity extends BaseActivity implements View.OnClickListener, IUpdateProcess, IViewGamingGoods {
    /**
     * Log tag used by the Logger calls in the lifecycle methods below.
     */
    public static final String TAG = "GamingGoodsActivity";
    /**
     * 所有键
     */
    public final static String CLASS_ID_KEY = "class_id_key";
    /**
     * Intent extras read by checkSource: the step index for the progress bar; an external-entry
     * flag that requires a current group; and strings that are copied into the fragment bundle
     * only when non-empty. The title extra is used only when there is no current group.
     * IS_JUMP_CHECK is also a bundle key for the fragment and defaults to true.
     */
    public final static String CURRENT_PROCESS_KEY = "current_process_key";// 当前进度
    public final static String IS_FROM_EXTERNAL_KEY = "is_from_external_key";// 外部进入
    public final static String ACTION_ID_KEY = "action_id_key";// 活动id
    public final static String GROUP_TITLE_KEY = "group_title_key";// 群标题 - 这个标题我们的标题上显示
    public final static String GROUP_ID_KEY = "group_id_key";// 群id
    public final static String REFRESH_DATA_GAMING_GOODS_UI = "refresh_data_gaming_goods_ui";// 刷新ui
    public final static String IS_JUMP_CHECK = "is_jump_check";// 是否需要跳转检查

    /**
     * 标记 - 区分右上角它是否显示
     */
    public final static int NEED_ACTION_BTN = 1;// 需要Action 我们的创建的时候显示
    /**
     * Modes for the top-right button, picked in updateUI and applied by controlTopRightCorner:
     * owner of the group gets the pop menu, other members get direct share, and no group or a
     * class in hideActionBtnClasses hides it.
     */
    public final static int NEED_SHARE_BTN = 2;// 不需要action 我们的加入和参团的时候显示
    public final static int HIDE_ACTION_BTN = 3;// 不需要action 我们的click进入的时候显示
    // 进度
    public final static int CREATE_GRUOP_PROCESS_TAG = 0;// 创建团进度
    /**
     * Step indexes that match the four step views in order (0 is tv_first_step, 3 is
     * tv_four_step). They are passed as the progress value and stored as the tag of
     * tv_current_step.
     */
    public final static int CHOOSE_GOODS_PROCESS_TAG = 1;// 选择商品进度
    public final static int BETTING_GOODS_PROCESS_TAG = 2;// 押注进度
    public final static int DRAW_PROCESS_TAG = 3;// 开奖进度
    /**
     * 控件
     */
    private View ivBack;
    /**
     * Its tag is a Boolean: true opens the pop menu, false shares at once; onClick reads it when
     * the button is tapped.
     */
    private ImageView iv_action;
    private TextView tvTitle;
    private View iv_title_bar_wave;
    // pop + dialog
    private FakeSpinnerWindow popWindow;
    /**
     * Kept so changeGroupNameSuccess can close the rename dialog only after the server accepts the
     * new name.
     */
    private Dialog dialogChangeGroupName;
    /**
     * 进度控件
     */
    private View line_four_step;
    private View line_third_step;
    private View line_second_step;
    private View line_first_step;
    /**
     * Underline and text view of the highlighted step; updateProcessBar reads the tag of
     * tv_current_step to un-highlight it before it moves to the new step.
     */
    private View line_current_step;
    private TextView tv_four_step;
    private TextView tv_third_step;
    private TextView tv_second_step;
    private TextView tv_first_step;
    private TextView tv_current_step;
    private Drawable drawableFirstUnSelected;
    private Drawable drawableSecondUnSelected;
    private Drawable drawableThirdUnSelected;
    private Drawable drawableFourUnSelected;
    private Drawable drawableFirstSelected;
    private Drawable drawableSecondSelected;
    private Drawable drawableThirdSelected;
    private Drawable drawableFourSelected;
    /**
     * 我们的分享相关
     */
    private ShareInfo shareInfo;

    /**
     * 控制可以连点2次后退关闭界面
     */
    private static boolean isExit = false;
    /**
     * Delay in ms before finish() after a data error, so the toast can be seen first.
     */
    private final int DETROY_CURRENT_PAGE_TIME = 1500;
    private Handler handler;

    // 需要隐藏我们的右上角样式的实例class组合 - 目前发起邀请页面需要隐藏
    private Class[] hideActionBtnClasses = new Class[]{CreateGroupFragment.class, CreateGroupWaitingFriendsFragment.class};
    /**
     * 当前显示的什么页面
     */
    private String currentClassName;
    /**
     * ViewGamingGoods的Presenter
     */
    private GamingGoodsMainPresenter mGamingGoodsMainPresenter;

    /**
     * initView, setListener and initData must run in this order: listeners need the found views,
     * and initData calls checkSource, which uses the handler, views and presenter set up before
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        initData();
    }

    /**
     * A reused instance re-runs the full setup. setIntent comes first so checkSource reads the new
     * extras, not the ones that first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
        setListener();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Setting the layout again on each setup replaces all views, so every field is looked up
        // again below.
        setContentView(R.layout.activity_gaming_goods);
        // find 控件
        line_four_step = findViewById(R.id.line_four_step);
        line_third_step = findViewById(R.id.line_third_step);
        line_second_step = findViewById(R.id.line_second_step);
        line_first_step = findViewById(R.id.line_first_step);
        tv_four_step = (TextView) findViewById(R.id.tv_four_step);
        tv_third_step = (TextView) findViewById(R.id.tv_third_step);
        tv_second_step = (TextView) findViewById(R.id.tv_second_step);
        tv_first_step = (TextView) findViewById(R.id.tv_first_step);
        ivBack = findViewById(R.id.goback_iv);
        // 我们的分享按钮相关+pop
        iv_title_bar_wave = findViewById(R.id.iv_title_bar_wave);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        iv_action = (ImageView) findViewById(R.id.iv_action);
        // Default is direct share until controlTopRightCorner sets the real mode.
        iv_action.setTag(false);
        // Drop-down menu under the title bar with two entries: rename group and share. Each entry
        // closes the menu when it runs; share does so only when share data exists.
        popWindow = new FakeSpinnerWindow(this, true, R.layout.bg_gaming_goods_pop_window) {
            @Override
            public void initView(View view) {
                view.findViewById(R.id.tv_change_group_name).setOnClickListener(onClickListenerForChangeGroupName(this));
                view.findViewById(R.id.tv_share).setOnClickListener(onClickListenerForOnShare(this));
            }
        };
    }

    /**
     * The presenter is created here, so any path that uses it (renaming, play again) depends on
     * setListener having run.
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        iv_action.setOnClickListener(this);
        tv_four_step.setOnClickListener(this);
        tv_first_step.setOnClickListener(this);
        tv_third_step.setOnClickListener(this);
        tv_second_step.setOnClickListener(this);
        // new GamingGoodsMainPresenter
        mGamingGoodsMainPresenter = new GamingGoodsMainPresenter(this);
    }

    /**
     * On click listener for on share view . on click listener.
     *
     * @return the view . on click listener
     */
    private View.OnClickListener onClickListenerForOnShare(final FakeSpinnerWindow window) {
        // With no share data yet, the tap does nothing and the menu stays open, unlike the
        // top-right share button, which shows a toast.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null) {
                    ShareUtils.getInstance().setShareInfo(shareInfo).showShare(GamingGoodsActivity.this);
                    if (window != null) {
                        window.dismiss();
                    }
                }
            }
        };
    }

    /**
     * On click listener for change group name view . on click listener.
     *
     * @return the view . on click listener
     */
    private View.OnClickListener onClickListenerForChangeGroupName(final FakeSpinnerWindow window) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu through the field, then opens the rename dialog and keeps it in
                // dialogChangeGroupName.
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // 修改名称
                dialogChangeGroupName = CommonDialog.getIntance().setIComfirmListener(returnComfirmListener()).showDialog(
                        GamingGoodsActivity.this, "", "", "", "");
            }
        };
    }

    /**
     * Return comfirm listener common dialog . i comfirm listener.
     *
     * @return the common dialog . i comfirm listener
     */
    private CommonDialog.IComfirmListener returnComfirmListener() {
        // Checks run in order: no current group closes the dialog; empty input or more than 10
        // chars keeps it open with a toast. A name of 11 characters is rejected and one of 10 is
        // sent.
        return new CommonDialog.IComfirmListener() {
            @Override
            public void comfirm(Object s, Dialog dialog) {
                String name = (String) s;
                if (GamingHelper.getIntance().getCurrentGroup() == null) {
                    MyToast.show(GamingGoodsActivity.this, R.string.msg_current_no_group);
                    dialog.dismiss();
                    return;
                }
                if (s == null || TextUtils.isEmpty(name)) {
                    MyToast.show(GamingGoodsActivity.this, R.string.msg_input_name_for_group);
                    return;
                }
                // Length counts Java chars. A valid name is sent with the current group's id, and
                // the dialog stays open until the presenter reports success.
                if (name.length() > 10) {
                    MyToast.show(GamingGoodsActivity.this, R.string.msg_input_name_for_group_over_max);
                    return;
                }
                // 请求服务器修改我们的群名称
                mGamingGoodsMainPresenter.requestChangeNameOfGroup(GamingGoodsActivity.this, name, GamingHelper.getIntance().getCurrentGroup().getGroupId());
            }
        };
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts the highlight at step 0 with tag 0, so the first reset in updateUI has a valid
        // step view and tag to clear.
        tv_current_step = tv_first_step;
        tv_current_step.setTag(0);
        line_current_step = line_first_step;

        // 控件的数据相关
        drawableFirstUnSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_one_step_disable);
        drawableSecondUnSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_second_step_disable);
        drawableThirdUnSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_third_step_disable);
        drawableFourUnSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_four_step_disable);
        drawableFirstSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_one_step);
        drawableSecondSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_second_step);
        drawableThirdSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_third_step);
        drawableFourSelected = getResources().getDrawable(R.drawable.ic_gaming_goods_four_step);

        // handler
        handler = new Handler();
        // 检测进入
        checkSource();
    }

    /**
     * Check source.
     */
    private void checkSource() {
        //===========================>获取我们的基础数据进行初始化<=======================================================
        Class clazz = (Class) getIntent().getSerializableExtra(CLASS_ID_KEY);
        // A missing step extra defaults to 0, the create-group step.
        int currentprocess = getIntent().getIntExtra(CURRENT_PROCESS_KEY, 0);
        // 这里判断一下数据
        if (getIntent().getBooleanExtra(IS_FROM_EXTERNAL_KEY, false)) {
            // 这里我们的外部调用,需要没有群的话跳出流程
            if (GamingHelper.getIntance().getCurrentGroup() == null) {
                // External entry needs a current group in GamingHelper; without one the screen
                // shows the message and closes after the delay, with no fragment loaded.
                exitFlowWhenDataError(R.string.msg_current_no_group);
                return;
            }
        }
        // Without a fragment class there is nothing to show, so the flow ends with the generic
        // error message.
        if (clazz == null) {
            // 为空跳出流程
            exitFlowWhenDataError();
            return;
        }
        // 组装bundle
        Bundle bundle = new Bundle();
        String title = "";
        if (!TextUtils.isEmpty(getIntent().getStringExtra(GROUP_TITLE_KEY))) {
            title = getIntent().getStringExtra(GROUP_TITLE_KEY);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(ACTION_ID_KEY))) {
            bundle.putString(ACTION_ID_KEY, getIntent().getStringExtra(ACTION_ID_KEY));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(GROUP_ID_KEY))) {
            bundle.putString(GROUP_ID_KEY, getIntent().getStringExtra(GROUP_ID_KEY));
        }
        // Forwarded to the fragment always, defaulting to true when the intent lacks it.
        bundle.putBoolean(IS_JUMP_CHECK, getIntent().getBooleanExtra(IS_JUMP_CHECK, true));
        if (TextUtils.isEmpty(title)) {
            title = null;
        }
        updateUI(clazz, bundle, title, currentprocess);
    }

    /**
     * Only a non-null group is saved, under the key "group", so the singleton can be refilled
     * after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.e(TAG, "onSaveInstanceState + GamingHelper.getIntance()" + GamingHelper.getIntance().toString());
        Logger.e(TAG, "onSaveInstanceState + GamingHelper.getIntance().getCurrentGroup()" + String.valueOf(GamingHelper.getIntance().getCurrentGroup()));
        if (GamingHelper.getIntance().getCurrentGroup() != null) {
            Logger.e(TAG, "group");
            outState.putSerializable("group", GamingHelper.getIntance().getCurrentGroup());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the saved group back into GamingHelper, where updateUI and the rename flow read it.
        if (savedInstanceState.getSerializable("group") != null) {
            Group group = (Group) savedInstanceState.getSerializable("group");
            Logger.e(TAG, "onRestoreInstanceState" + group.getGroupName());
            GamingHelper.getIntance().setCurrentGroup(group);
        }
    }

    /**
     * Only logs the singleton and group state; nothing is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, "onDestroy");
        Logger.e(TAG, "GamingHelper.getIntance()" + GamingHelper.getIntance().toString());
        Logger.e(TAG, "GamingHelper.getIntance().getCurrentGroup()" + String.valueOf(GamingHelper.getIntance().getCurrentGroup()));
    }

    /**
     * Clears the shared current group before finishing, so a later entry starts without a group.
     */
    @Override
    public void onBackPressed() {
        drawableFourSelected = null;
        drawableFirstSelected = null;
        drawableThirdSelected = null;
        drawableFourUnSelected = null;
        drawableSecondSelected = null;
        drawableFirstUnSelected = null;
        drawableThirdUnSelected = null;
        drawableSecondUnSelected = null;
        GamingHelper.getIntance().setCurrentGroup(null);
        finish();
    }

    /**
     * 更新UI界面
     *
     * @param clazz
     * @param bundle
     * @param currentprocess
     */
    private void updateUI(Class clazz, Bundle bundle, String title, int currentprocess) {
        // Starts hidden; a current group turns it into pop menu for the owner (isMaster) or share
        // for others, and its name replaces any given title.
        int actionBtn = HIDE_ACTION_BTN;
        // This simple name is also the fragment tag given to replaceFragment, so onActivityResult
        // can find the current fragment with it.
        currentClassName = clazz.getSimpleName();
        if (GamingHelper.getIntance().getCurrentGroup() != null) {
            // 如果当前存在团的话，并且团是我们的团，就显示隐藏我们的按钮
            if (GamingHelper.getIntance().getCurrentGroup().isMaster()) {
                // 是我们的团
                actionBtn = NEED_ACTION_BTN;
            } else {
                // 是别人的团
                actionBtn = NEED_SHARE_BTN;
            }
            // 群名称
            title = GamingHelper.getIntance().getCurrentGroup().getGroupName();
        }
        // 再次判断
        actionBtn = checkNeedActionBtn(actionBtn, clazz);
        // 显示我们的fragment
        FragmentHelper.replaceFragment(this, getSupportFragmentManager(), R.id.ll_content, clazz, bundle, clazz.getSimpleName());

        // 显示我们的标题文本
        if (clazz == CreateGroupFragment.class) {
            // The create-group step always shows the invite text, whatever the group name or given
            // title.
            tvTitle.setText(R.string.txt_invite_friend);
        } else {
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        controlTopRightCorner(actionBtn);
        // Two passes: first clear the step saved in the tag of tv_current_step, then highlight the
        // new one. From step 1 to 2, pass one sets tv_second_step black with a disabled icon and
        // hides its line; pass two makes tv_third_step red with its icon and line, and tags it 2.
        updateProcessBar(true, (int) tv_current_step.getTag()); // 重置
        updateProcessBar(false, currentprocess); // 当前
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.goback_iv:
                exit();
                break;
            case R.id.iv_action:
                // The cast expects the Boolean set by controlTopRightCorner.
                if (view.getTag() != null) {
                    onClickActionBtn((boolean) view.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击我们的actionButton执行的操作
     */
    private void onClickActionBtn(boolean isJustShare) {
        // false shares the cached data or shows a no-data toast; true toggles the drop-down under
        // the title bar.
        if (!isJustShare) {
            // 分享我们的数据
            if (shareInfo != null) {
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(this);
            } else {
                MyToast.show(this, R.string.msg_no_for_share_data);
            }
        } else {
            // 执行我们的pop
            if (popWindow != null) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    // 显示我们的POP
                    popWindow.showAsDropDown(iv_title_bar_wave);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the screen closes an open menu before normal dispatch.
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控制右上角的行为
     *
     * @param action
     */
    private void controlTopRightCorner(int action) {
        switch (action) {
            case NEED_SHARE_BTN:
                iv_action.setVisibility(View.VISIBLE);
                iv_action.setImageResource(R.drawable.ic_gaming_goods_share);
                iv_action.setTag(false);
                break;
            case NEED_ACTION_BTN:
                iv_action.setVisibility(View.VISIBLE);
                iv_action.setImageResource(R.drawable.ic_gaming_action);
                iv_action.setTag(true);
                break;
            case HIDE_ACTION_BTN:
                // INVISIBLE keeps the button's space in the title bar; its old tag is left as it
                // was.
                iv_action.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 再次检测当前是否需要隐藏我们的动作按钮
     */
    private int checkNeedActionBtn(int oldAction, Class clazz) {
        // The hide list wins over the group-based mode: CreateGroupFragment and
        // CreateGroupWaitingFriendsFragment always hide the button.
        int action = oldAction;
        for (Class temp : hideActionBtnClasses) {
            if (clazz == temp) {
                // 隐藏我们的动作按钮
                action = HIDE_ACTION_BTN;
                break;
            }
        }
        return action;
    }

    /**
     * 更新焦点进度条
     *
     * @param tag
     */
    private void updateProcessBar(boolean isReset, int tag) {
        // Each case picks the disabled or enabled icon. Only the highlight pass moves
        // tv_current_step, line_current_step and the tag to the new step. An index outside 0..3
        // leaves the icon null and changes nothing, so the lines after the switch restyle the step
        // already current.
        Drawable leftDrawable = null;
        switch (tag) {
            case CHOOSE_GOODS_PROCESS_TAG:
                if (isReset) {
                    // 第二步
                    leftDrawable = drawableSecondUnSelected;
                } else {
                    // 第二步
                    leftDrawable = drawableSecondSelected;
                }
                if (!isReset) {
                    tv_current_step = tv_second_step;
                    tv_current_step.setTag(1);
                    line_current_step = line_second_step;
                }
                break;
            case DRAW_PROCESS_TAG:
                if (isReset) {
                    // 第四步
                    leftDrawable = drawableFourUnSelected;
                } else {
                    // 第四步
                    leftDrawable = drawableFourSelected;
                }
                if (!isReset) {
                    tv_current_step = tv_four_step;
                    tv_current_step.setTag(3);
                    line_current_step = line_four_step;
                }
                break;
            case CREATE_GRUOP_PROCESS_TAG:
                if (isReset) {
                    // 第一步
                    leftDrawable = drawableFirstUnSelected;
                } else {
                    // 第一步
                    leftDrawable = drawableFirstSelected;
                }
                if (!isReset) {
                    tv_current_step = tv_first_step;
                    tv_current_step.setTag(0);
                    line_current_step = line_first_step;
                }
                break;
            case BETTING_GOODS_PROCESS_TAG:
                if (isReset) {
                    // 第三步
                    leftDrawable = drawableThirdUnSelected;
                } else {
                    // 第三步
                    leftDrawable = drawableThirdSelected;
                }
                if (!isReset) {
                    tv_current_step = tv_third_step;
                    tv_current_step.setTag(2);
                    line_current_step = line_third_step;
                }
                break;
            default:
                break;
        }
        // Reset makes the step black with its line hidden; highlight makes it red with its line
        // shown.
        tv_current_step.setTextColor(isReset ? getResources().getColor(R.color.deliery_text_black) : getResources().getColor(R.color.bright_red));
        line_current_step.setVisibility(isReset ? View.INVISIBLE : View.VISIBLE);
        tv_current_step.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);// 设置左图标
    }

    /**
     * 更新控件方法的调起
     *
     * @param clazz
     * @param bundle
     * @param currentPrecess
     */
    @Override
    public void onUpdateProcess(Class clazz, Bundle bundle, int currentPrecess) {
        // Fragment-driven step change with no title, so the title is the group name, or empty
        // without a group.
        updateUI(clazz, bundle, null, currentPrecess);
    }

    /**
     * 更新控件方法调起
     *
     * @param clazz
     * @param currentPrecess
     */
    @Override
    public void onUpdateProcess(Class clazz, int currentPrecess) {
        // Same as above with a null bundle passed to replaceFragment.
        updateUI(clazz, null, null, currentPrecess);
    }

    @Override
    public void onUpdateProcess(Class clazz, Bundle bundle, String title, int targetPrecess) {
        updateUI(clazz, bundle, title, targetPrecess);
    }

    /**
     * 进行我们分享的信息缓存
     *
     * @param shareInfo
     */
    @Override
    public void setShareInfo(ShareInfo shareInfo) {
        // Cached for both share paths; until it is set, the share button only shows a toast.
        this.shareInfo = shareInfo;
    }

    @Override
    public void exitFlow() {
        exitFlowWhenDataError();
    }

    @Override
    public void exitFlow(int resID) {
        exitFlowWhenDataError(resID);
    }

    /**
     * changeTitle
     *
     * @param title
     */
    @Override
    public void changeTitle(String title) {
        // Empty titles are ignored, so the current title stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void playAgain(String groupID, CheckActionForPlayAgainCb.IPlayAgain mIPlayAgain) {
        // 再来一次
        mGamingGoodsMainPresenter.checkActionForPlayAgain(this, groupID, mIPlayAgain);
    }

    /**
     * Change group name success.
     *
     * @param name the name
     */
    @Override
    public void changeGroupNameSuccess(String name) {
        // If the name is empty or there is no group, nothing happens and the dialog stays open.
        // Otherwise the cached group, title and toast are updated and the dialog is closed.
        if (!TextUtils.isEmpty(name) && GamingHelper.getIntance().getCurrentGroup() != null) {
            // 防止空
            GamingHelper.getIntance().getCurrentGroup().setGroupName(name);
            // 从新赋值
            tvTitle.setText(name);
            MyToast.show(this, getString(R.string.msg_change_name_for_group_success));
            if (dialogChangeGroupName != null) {
                dialogChangeGroupName.dismiss();
            }
        }
    }

    /**
     * Change group name fail.
     *
     * @param errorMsg the error msg
     */
    @Override
    public void changeGroupNameFail(String errorMsg) {
        // Uses the server message when present, else the default text; the dialog stays open for
        // another try.
        MyToast.show(this, TextUtils.isEmpty(errorMsg) ? getString(R.string.msg_change_name_for_group_fail) : errorMsg);
    }

    /**
     * 双击退出
     */
    private void exit() {
        // isExit is static, so it is shared by every instance. The first tap sets it and shows a
        // hint, and a Timer clears it on its own thread after 1500 ms. A second tap in that window
        // broadcasts "tab.history.action" and finishes.
        if (!isExit) {
            isExit = true;
            MyToast.show(this, R.string.msg_exit_gaming_goods);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 1500);
        } else {
            // 通知我们的记录刷新
            sendBroadcast(new Intent("tab.history.action"));
            // Unlike onBackPressed, this exit keeps the current group in GamingHelper.
            finish();
        }
    }

    /**
     * the phone‘s back listener
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes into the same double-tap exit as the back icon, and the
        // method returns false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                break;
        }
        return false;
    }

    /**
     * 异常退出流程
     */
    private void exitFlowWhenDataError(int msgID) {
        // -1 picks the generic data-error text. finish is delayed through the handler from
        // initData, so this must not run before initData.
        MyToast.show(this, -1 == msgID ? R.string.txt_error_data_for_gaming_jump : msgID);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, DETROY_CURRENT_PAGE_TIME);
    }

    /**
     * Exit flow when data error.
     */
    private void exitFlowWhenDataError() {
        // -1 is the marker for the default message in the overload above.
        exitFlowWhenDataError(-1);
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 找到当前的Fragment
        Fragment f = getSupportFragmentManager().findFragmentByTag(currentClassName);
        // Forwards the result to the fragment found by the tag stored in updateUI; if none is
        // found, the result is dropped.
        if (f != null) {
            // 转发给当前的Fragment
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
