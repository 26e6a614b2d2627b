/*
 * Base fragment that requires its host activity to implement HandledFragmentInterface and reports
 * itself as the current fragment on every onStart. jump turns a JumpModel's target id into a page
 * through the static mJumpMap: some ids open a new Activity, the rest open as content fragments
 * through the host BaseActivity. Subclasses must supply back-press handling and result delivery.
 */
package com.calrezo.buyer.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calrezo.buyer.common.fragment.WebviewFragment;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.common.model.TargetConditonModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.customerservice.fragment.AfterSalesDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.goods.fragment.SpecialGoodsListFragment;
import com.calrezo.buyer.nearby.activity.NearGoodsActivity;
import com.calrezo.buyer.nearby.activity.NearSeviceActivity;
import com.calrezo.buyer.nearby.activity.NearStoreActivity;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class HandledFragment extends Fragment {

	public abstract boolean onBackPressed();

	public abstract void onFragmentResult(int requestCode, int resultCode, Intent data);

	/**
	 * Set in onAttach; onStart relies on it being non-null.
	 */
	protected HandledFragmentInterface mHandledInterface;

    // 页面跳转映射表
    public static Map<String, Class<?>> mJumpMap = new HashMap<String, Class<?>>();

    static {
        // 初始化页面跳转映射表
        String[] jumpIds = { "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1011", "1012", "1013",
                "1014", "1015" };
        // Paired with jumpIds by index, so both arrays must keep the same order and length (14).
        // The null entries for 1002, 1005, 1006 and 1013 make jump return for those ids.
        Class<?>[] jumpTargetClazzs = { ShopDetailsFragment.class, null, GoodsDetailsFragment.class, OrderDetailActivity.class,
                null, null, NearStoreActivity.class, NearGoodsActivity.class, NearSeviceActivity.class, GoodsListFragment.class,
                WebviewFragment.class, null, SpecialGoodsListFragment.class, AfterSalesDetailsFragment.class };
        for (int i = 0; i < jumpIds.length; i++)
            mJumpMap.put(jumpIds[i], jumpTargetClazzs[i]);
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Checks getActivity() rather than the parameter and throws if the host lacks the
		// interface, so a wrong host fails at attach time.
		if (!(this.getActivity() instanceof HandledFragmentInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		} else {
			mHandledInterface = (HandledFragmentInterface) this.getActivity();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		// super runs first, then the fragment registers itself, so the host holds whichever
		// fragment started last.
		super.onStart();

		// 此处标记activity关联的fragment为当前fragment
		mHandledInterface.setHandledFragment(this);
	}

    /**
     * 根据跳转模型打开对应页面
     * 
     * @param jumpModel
     *            跳转页模型
     */
    public void jump(JumpModel jumpModel) {
        // Each missing piece (model, condition, id, map entry, host or class) ends the jump
        // silently.
        if (jumpModel == null)
            return;
        TargetConditonModel targetConditonModel = jumpModel.getTargetConditon();
        if (targetConditonModel == null)
            return;
        String id = targetConditonModel.getTargetMod();
        if (TextUtils.isEmpty(id))
            return;
        if (!mJumpMap.containsKey(id))
            return;
        final BaseActivity ba;
        // The cast throws ClassCastException if the host implements the interface but is not a
        // BaseActivity.
        if (mHandledInterface != null)
            ba = (BaseActivity) mHandledInterface;
        else
            return;
        Bundle b = new Bundle();
        // 1004、1007~1010 跳转到新开的Activity，其余以Fragment形式打开
        Class<?> clazz = mJumpMap.get(id);
        if (clazz == null)
            return;
        // Activity targets receive the whole JumpModel under "key.jump" and are started with
        // request code 200.
        if (id.equals("1004") || id.equals("1007") || id.equals("1008") || id.equals("1009") || id.equals("1010")) {
            Intent intent = new Intent(ba, clazz);
            // 将跳转模型传递到下一页面
            b.putSerializable("key.jump", jumpModel);
            intent.putExtras(b);
            ba.startActivityForResult(intent, 200);
        } else if (id.equals("1012")) {
            // The 1012 target (WebviewFragment) receives the TargetConditonModel under
            // "key.jump.model", not the JumpModel.
            b.putSerializable("key.jump.model", targetConditonModel);
            ba.startContentFragment(200, clazz, b);
        } else {
            String recommentMsg = targetConditonModel.getTargetParams();
            // Parameters are attached only when targetParams is non-empty. In that case
            // "key.jump.model" holds the full JumpModel. For example, id "1001" opens
            // ShopDetailsFragment with the parsed map under "key.jump.params".
            if (!TextUtils.isEmpty(recommentMsg)) {
				HashMap mJumpParams = (HashMap) JsonUtils.getMapForJson(recommentMsg);
                b.putSerializable("key.jump.params", mJumpParams);
                b.putSerializable("key.jump.model", jumpModel);
            }
            // 跳转到对应的界面
            ba.startContentFragment(200, clazz, b);
        }
    }
}
