/*
 * Turns a push-message target into navigation. The tp string is parsed as a JSON object that
 * carries ids, and the tm code picks the screen. Jump starts the chosen activity at once.
 * getIntentBeforeJump only builds the Intent for the caller to launch, and returns null to leave
 * the current screen in place. isAppInForeground decides that null case by scanning the running
 * processes.
 */
package com.calrezo.buyer.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.customerservice.fragment.AfterSalesDetailsFragment;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.msg.fragment.SysMsgFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.buyer.order.activitys.OrderDetailActivity;
import com.calrezo.buyer.start.MainActivity;

import java.util.List;

import org.json.JSONObject;

public class SysMsgUtils {
	/**
	 * Any failure, such as a missing JSON key or a null tm, is caught and printed, and no activity
	 * starts. An unmatched tm also starts nothing.
	 */
	public static void Jump(Context context,TargetCondition model){
		JSONObject obj;
		try {
			obj = new JSONObject(model.getTp());
			 if(model.getTm().equals("1004")){//订单详情
				 Intent settingIntent = new Intent(context, OrderDetailActivity.class);
				 // get returns the raw JSON value, and the empty-string concatenation turns it
				 // into text, so a numeric id is passed in its string form.
				 settingIntent.putExtra("order_id_key", ""+obj.get("ordersn"));
				 context.startActivity(settingIntent);
			 }else if (model.getTm().equals("1015")) {//售后详情
				 Intent settingIntent = new Intent(context, ContentActivity.class);
				 settingIntent.putExtra("key.class",AfterSalesDetailsFragment.class.getName());
				 settingIntent.putExtra("postsaledsn", ""+obj.get("postsaledsn"));
				 settingIntent.putExtra("type", ""+obj.get("type"));
				 context.startActivity(settingIntent);
			}else if (model.getTm().equals("9999")) {//默认首页

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Intent getIntentBeforeJump(Context context,TargetCondition model){
		Intent settingIntent = null;
		ActivityManager mAm = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested; the list's size gates the fallback branch below.
		List<ActivityManager.RunningTaskInfo> tasksInfo = mAm.getRunningTasks(1);
		JSONObject obj;
		try {
			obj = new JSONObject(model.getTp());
			if(model.getTm().equals("1004")){//订单详情
				settingIntent = new Intent(context, OrderDetailActivity.class);
				settingIntent.putExtra("order_id_key", ""+obj.getString("ordersn"));
			}
			else if(model.getTm().equals("1015")){//售后详情
				settingIntent = new Intent(context, ContentActivity.class);
				settingIntent.putExtra("key.class",AfterSalesDetailsFragment.class.getName());
				settingIntent.putExtra("postsaledsn", ""+obj.getString("postsaledsn"));
				settingIntent.putExtra("type", ""+obj.getString("type"));
			}else if(model.getTm().equals("1016")){
				settingIntent = new Intent(context, ContentActivity.class);
				settingIntent.putExtra("key.class", SysMsgFragment.class.getName());//系统消息
			} else if (tasksInfo.size() > 0) {
				ComponentName topConponent = tasksInfo.get(0).topActivity;
				// Falls back to the home screen only when this app is not in the foreground. If this app
				// is in front, null keeps the current screen.
				if (!isAppInForeground(mAm, context.getPackageName())) {
					settingIntent = new Intent(context, MainActivity.class);
					settingIntent.putExtra("key.class", IndexFragment.class.getName());
				}
			}
		} catch (Exception e) {
			// A parse failure, or a missing key where getString throws, falls back to the home
			// activity instead of null.
			e.printStackTrace();
			settingIntent = new Intent(context, MainActivity.class);
			settingIntent.putExtra("key.class", IndexFragment.class.getName());
		}
		return settingIntent;
	}

	/**
	 * Matches a process whose name equals the package name and whose importance is foreground. A
	 * null process list, or a process running under another name, counts as not in front.
	 */
	private static boolean isAppInForeground(ActivityManager am, String packageName) {
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (packageName.equals(p.processName)
					&& p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
