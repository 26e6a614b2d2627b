/*
 * Wraps a loading dialog around one view inflated in the constructor. Each show variant builds a
 * new Dialog, applies the cancel settings, shows it, then moves the shared view into it. dismiss
 * and isShowing act on the dialog from the latest show. Cancel events reach the registered
 * ICancelOutSide through onCancel.
 */
package com.calrezo.buyer.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;

public class NetProgressBar implements DialogInterface.OnCancelListener {

	private Context context;

	private Dialog dialog;

	private View view;

	private TextView msg;

	private Object tag;

	private ICancelOutSide mICancelOutSide;


	public void registerICancelOutSide(ICancelOutSide mICancelOutSide) {
		this.mICancelOutSide = mICancelOutSide;
		
	}

	/**
	 * All constructors reach the full one, which inflates with the context when there is one.
	 */
	public NetProgressBar() {
		this(null);
	}

	public NetProgressBar(Context mContext) {
		this(mContext, null);
	}

	public NetProgressBar(Context mContext, String txtProgress) {
		this(mContext,txtProgress,null);
	}

	public NetProgressBar(Context context, String txtProgress, Object tag){
		Log.e("HttpConnection ", "___________________________response"+context);
		this.context = context;
		this.tag = tag;
		// With no context nothing is inflated, so view and msg stay null. setText then does
		// nothing, and a later show ends in an exception that its try block catches and prints.
		if (context == null) {
			return;
		}
		view = LayoutInflater.from(context).inflate(R.layout.loading, null);
		msg = (TextView) view.findViewById(R.id.loading_tv_msg);
		if(!TextUtils.isEmpty(txtProgress)){
			msg.setText(txtProgress);
		}
	}

	public void setText(String txtProgress){
		if(!TextUtils.isEmpty(txtProgress) && msg != null){
			msg.setText(txtProgress);
		}
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * 显示的同时设置按键的监听
	 */
	public void show(DialogInterface.OnKeyListener keyListener) {
		try {
			this.dialog = new Dialog(context, R.style.NetLoadingDialogStyle);
			dialog.setOnKeyListener(keyListener);
			// These helpers do nothing while dialog is null, so they must run after the new Dialog
			// is assigned.
			setCanceledOnTouchOutside(false);
			setCancelable(false);
			dialog.show();
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				parent.removeAllViews();
			}
			dialog.setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike show(keyListener), this registers onCancel and lets the caller choose whether the
	 * back key can cancel the dialog.
	 */
	public void show(DialogInterface.OnKeyListener keyListener,boolean isCancelable){
		try {
			this.dialog = new Dialog(context, R.style.NetLoadingDialogStyle);
			dialog.setOnKeyListener(keyListener);
			setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(this);
			setCancelable(isCancelable);
			dialog.show();
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				// removeAllViewsInLayout detaches the children without requesting a new layout
				// pass, unlike removeAllViews in the other variants.
				parent.removeAllViewsInLayout();
			}
			dialog.setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show() {
		try {
			this.dialog = new Dialog(context, R.style.NetLoadingDialogStyle);
			setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(this);
			setCancelable(false);
			dialog.show();
			//view 会被重复使用, 可能仍挂在上次的父节点上
			//这里我们要重置view的父节点 不然会报错
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				parent.removeAllViews();
			}
			dialog.setContentView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each show overwrites dialog, so only the dialog from the most recent show is dismissed here.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

	}

	public void setCanceledOnTouchOutside(boolean b) {
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(b);
		}
	}
	public void setCancelable(boolean b) {
		if (dialog != null) {
			dialog.setCancelable(b);
		}
	}
	public boolean isShowing(){
		if(dialog != null){
			return dialog.isShowing();
		}
		return false;
	}

	public interface ICancelOutSide{
		public void onCancelOutSide(DialogInterface dialog);
	}

	/**
	 * Only dialogs from show() and show(listener, boolean) call this; show(keyListener) never
	 * forwards a cancel here.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if(mICancelOutSide != null){
			mICancelOutSide.onCancelOutSide(dialog);
		}
	}


}
