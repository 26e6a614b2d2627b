/*
 * Lists the buyer's saved receiving addresses from the server and lets the user add, edit,
 * bulk-delete or, when opened for picking, choose one. Both server calls use HttpConnection with
 * this activity as the callback, and onSuccess tells the list reply (24624) from the delete reply
 * (24609). The datas list is shared by the adapter, the select-all box and the delete path, and
 * in-place changes to it are followed by notifyDataSetChanged. When the caller passes
 * NEED_CLICK_BACK, the activity keeps the picked address in sync: it returns the refreshed entry
 * after an edit, or an empty ADDRESS_KEY extra once that address is deleted.
 */
package com.calrezo.buyer.order.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.adapter.OrderManagerAdapter;
import com.calrezo.buyer.order.fragment.AddressModifyFragment;
import com.calrezo.buyer.order.model.Address;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecvAdressMangActivity extends OrderBaseActivity implements AdapterView.OnItemClickListener,
																			  HttpConnectionCallBack{
	/**
	 * Request codes for the edit screen; onActivityResult does not check them, so a RESULT_OK from
	 * either one reloads the list.
	 */
	private final int REQ_MODIFY_ADDRESS = 0x1000;
	private final int REQ_NEW_ADDRESS = 0x1001;
	public static final String ADDRESS_KEY = "address_key";
	public static final String NEED_CLICK_BACK = "need_click_back";
	public static final String ADDRESS_ID = "address_id";
	private ListView lv;
	private TextView editAddress;
	private LinearLayout bottom;
	private OrderManagerAdapter adapter;
	private Button newAddress;
	private Button deleteItem;
	private View footer;
	private List<Address> datas;
	/**
	 * True while in delete mode: the bottom bar is visible, the footer is removed and row taps are
	 * ignored.
	 */
	private boolean isEdit = false;
	/**
	 * Set when the row being edited has the id held in addressId, so the next successful list load
	 * returns that refreshed address through setResult. That load clears it again.
	 */
	private boolean isModifyCur = false;
	private OrderManagerAdapter.CheckListener checkListener; 
	private OrderManagerAdapter.ModifyListener modifyListener; 
	private CheckBox selectAll;
	/**
	 * Stays null unless the screen was opened with NEED_CLICK_BACK; while it is null, no result
	 * syncing happens after edits or deletes.
	 */
	private String addressId;   //选择的地址id
	@Override
	protected void setLayout() {
		setContentView(R.layout.order_recv_address_manger);
	}

	@Override
	protected void setTitle(TextView tv) {
		tv.setText(R.string.receiver_address_manager_title);
	}

	@Override
	protected void findViews() {
		editAddress = (TextView) findViewById(R.id.tv_address_edit);
		lv = (ListView) findViewById(R.id.address_list);
		bottom = (LinearLayout) findViewById(R.id.ll_controller_view);
		bottom.setVisibility(View.GONE);
		
		// The footer carries the new-address button and is added or removed as edit mode toggles.
		footer = LayoutInflater.from(this).inflate(R.layout.order_address_new_address_btn, null);
		newAddress = (Button) footer.findViewById(R.id.btn_new_address);
		lv.addFooterView(footer);
		
		findViewById(R.id.tv_address_edit).setOnClickListener(this);
		
		selectAll = (CheckBox) findViewById(R.id.select_all_rb);
		deleteItem = (Button) findViewById(R.id.btn_delete);
		
	}

	@Override
	protected void initDatas() {
		modifyListener = new OrderManagerAdapter.ModifyListener() {
			@Override
			public void handleModify(Address address) {
				Intent intent = new Intent(OrderRecvAdressMangActivity.this, OrderEditAddressActivity.class);
				intent.putExtra("key.class", AddressModifyFragment.class.getName());
				intent.putExtra(ADDRESS_KEY, address);
				startActivityForResult(intent, REQ_MODIFY_ADDRESS);
				// With addressId null (not picking), this is always false.
				if (addressId!=null && addressId.equals(address.getId())) {
					isModifyCur = true;
				} else {
					isModifyCur=false;
				}
				
			}
		};
		
		checkListener = new OrderManagerAdapter.CheckListener() {
			@Override
			public void handleCheck() {
				if (datas != null) {
					// The select-all box ends up checked only when every loaded address is
					// selected; an empty list leaves isAll true, so the box is checked.
					boolean isAll = true;
					for (int i=0; i<datas.size();i++) {
						if (!datas.get(i).isSelected()){
							isAll = false;
							break;
						}
					}
					selectAll.setChecked(isAll);
				}
			}
		};
		getNetDatas();
	}

	@Override
	protected void addEvents() {
		editAddress.setOnClickListener(this);
		newAddress.setOnClickListener(this);
		selectAll.setOnClickListener(this);
		deleteItem.setOnClickListener(this);
		/*
		 * 表示是选择地址点击返回，那么就显示列表点击事件
		 */
		Intent intent = getIntent();
		// Only in picking mode are row taps handled and the caller's chosen id read.
		if (intent.getBooleanExtra(NEED_CLICK_BACK, false)) {
			addressId = intent.getStringExtra(ADDRESS_ID);
			lv.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// While editing, taps are ignored; otherwise the tapped address goes back with RESULT_OK
		// and the screen closes.
		if (!isEdit) {
			Intent intent = new Intent();
			intent.putExtra(ADDRESS_KEY, datas.get(position));//传递地址信息
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_new_address:
				goEditAddress();
				break;
			case R.id.tv_address_edit:
				// Edit mode can only toggle once a list has loaded and the adapter exists.
				if (adapter != null) {
					isEdit = !isEdit;
					if (isEdit) {
						editAddress.setText(R.string.receiver_address_over);
						bottom.setVisibility(View.VISIBLE);
						lv.removeFooterView(footer);
					} else {
						editAddress.setText(R.string.receiver_address_edit);
						bottom.setVisibility(View.GONE);
						lv.addFooterView(footer);
					}
					adapter.setIsEdit(isEdit);
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.select_all_rb: // 全选
				if (datas != null) {
					for (int i = 0;i <datas.size();i++) {
						// Copies the box's new checked state into every loaded address.
						datas.get(i).setIsSelected(selectAll.isChecked());
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				break;
			case R.id.btn_delete:
				// 确定删除

				CustomDialog.confirmDialog(this, "您确定要删除？", new CustomDialog.OkLisenter() {
					@Override
					public void ok() {
						deleteItem();
					}
				}).show();
				break;

		}

	}

	private void goEditAddress() {
		Intent intent = new Intent(this, OrderEditAddressActivity.class);
		intent.putExtra("key.class", AddressModifyFragment.class.getName());
		// The flag is "1" only when no address is loaded (null or an empty list); otherwise it is
		// "0".
		if (datas == null || datas.size() == 0) {
			intent.putExtra("address_default", "1");
		} else {
			intent.putExtra("address_default", "0");
		}
		startActivityForResult(intent, REQ_NEW_ADDRESS);
	}
	/**
	 * 获取网络数据
	 */
	private void getNetDatas() {
		HttpConnection httpConnection = new HttpConnection(this);
		Map<String, String> params = new HashMap<String, String>();
		// 24624 is the id onSuccess matches in order to parse receiverAddrList; no parameters are
		// sent.
		httpConnection.request(this, 24624, 1, "/buyer/user/receiveraddrlist.do", params, "https://");
	}
	private void deleteItem() {
		String ids = getIds();
		// getIds never returns null; when nothing is selected the user gets a toast and no request
		// is made.
		if (TextUtils.isEmpty(ids.trim())) {
			show(R.string.receiver_address_not_select, Toast.LENGTH_SHORT);
		} else {
			HttpConnection httpConnection = new HttpConnection(this);
			Map<String, String> params = new HashMap<String, String>();
			// Action "2" is sent together with the comma-joined ids of the selected rows.
			params.put("action", "2");
			params.put("id", getIds());
			httpConnection.request(this, 24609, 1, "/buyer/user/updatereceiveraddr.do", params, "https://", true);
		}
	}

	/**
	 * 获取需要删除的地址的ID列表
	 */
	private String getIds() {
		// Joins the selected ids with commas and drops the trailing one: selected ids 3 and 7 give
		// "3,7,", which becomes "3,7". No selection, or no list, gives "".
		StringBuffer sb = new StringBuffer();
		String s="";
		if (datas == null) {
			s = "";
		} else {
			int len = datas.size();
			Address address = null;
			for (int i=0;i<len;i++) {
				address = datas.get(i);
				if (address.isSelected()) {
					sb.append(address.getId() + ",");
				}
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length()-1);
			}
			s=sb.toString();
		}
		return s;
	}

	/**
	 * 网络访问回调方法
	 */
	@Override
	public void onSuccess(int id, JSONObject jsonObject, HeaderModel header, HttpRequestModel model) {
		// A null header and a non-zero state both stop processing; the latter shows the server's
		// own message.
		if (header == null) {
			MyToast.show(this, "获取网络数据失败");
		} else if (header.getState() != 0) {
			MyToast.show(this, header.getMsg());
		} else {
			if (id == 24624) {
				try {
					JSONArray array = jsonObject.getJSONArray("receiverAddrList");
					String val = array.toString();
					// Replaces datas wholesale with the parsed list.
					datas = JsonUtils.parseJsonList(val, new TypeToken<List<Address>>(){}.getType());
					if (datas == null) {
						MyToast.show(this, "解析数据失败");
					} else {
						// The first load creates the adapter and wires both listeners; later loads
						// only hand the adapter the new list.
						if (adapter == null) {
							adapter = new OrderManagerAdapter(this, datas, R.layout.order_receiver_address_item);
							adapter.setCheckListener(checkListener);
							adapter.setModifyListener(modifyListener);
							lv.setAdapter(adapter);
						} else {
							adapter.setDatas(datas);
						}
						// After the current address was edited, its refreshed copy is set as the
						// result without finishing; it is delivered whenever the screen later
						// closes.
						if (isModifyCur) {
							for (Address add : datas) {
								if (add.getId().equals(addressId)) {
									Intent intent = new Intent();
									intent.putExtra(ADDRESS_KEY, add);//传递地址信息
									setResult(RESULT_OK, intent);
									break;
								}
							}
							isModifyCur = false;
						}
					}
				} catch (JSONException e) {
					// A JSON error is only printed, and the list stays as it was.
					e.printStackTrace();
				}
			} else if (id == 24609) {
				// On a successful delete, the selected rows are dropped locally instead of
				// reloading from the server.
				show(R.string.receiver_address_delete_success, Toast.LENGTH_SHORT);
				if (datas != null){
					for (int i=0;i<datas.size();i++) {
						if (datas.get(i).isSelected()) {
							datas.remove(i);
							// Stepping back keeps the next item from being skipped: for [A
							// selected, B selected, C], removing A moves B to index 0, and i--
							// makes the loop check index 0 again.
							i--;
						}
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					// In picking mode, when the chosen address is gone or the list is now empty,
					// the result carries an empty string under ADDRESS_KEY instead of an Address.
					if (addressId != null) {
						if (datas.size()!=0) {
							boolean isHas = false;
							for (int i=0;i<datas.size();i++) {
								if (datas.get(i).getId().equals(addressId)){
									isHas = true;
									break;
								}
							}
							if (!isHas) {
								Intent intent = new Intent();
								intent.putExtra(ADDRESS_KEY, "");//传递地址信息
								setResult(RESULT_OK, intent);
							}
						} else {
							Intent intent = new Intent();
							intent.putExtra(ADDRESS_KEY, "");//传递地址信息
							setResult(RESULT_OK, intent);
						}
					}
				}
			}
		}
	}

	@Override
	public void onFailure(VolleyError volleyError, HttpRequestModel model) {
		// Network failures are shown through VolleyErrorUtil and leave the list unchanged.
		VolleyErrorUtil.showError(this, volleyError);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			getNetDatas();
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, so the caller receives whatever setResult last set, or
		// RESULT_CANCELED if nothing was set.
		finish();
	}


}
