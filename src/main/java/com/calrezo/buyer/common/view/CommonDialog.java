/*
 * Shows an input dialog whose OK button hands the typed text and the dialog to one confirm
 * listener held by a shared CommonDialog. Callers set the listener through setIComfirmListener and
 * then call showDialog. The dialog counts its starts and stops, and drops the listener once none
 * is started.
 */
package com.calrezo.buyer.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.R;

public class CommonDialog {
	private IComfirmListener mIComfirmListener;
	/**
	 * Number of Cdialog instances currently started; the inner class updates it from onStart and
	 * onStop.
	 */
	private int mShowingCount;
	public static CommonDialog intance;
	public CommonDialog() {
	}
	public CommonDialog setIComfirmListener(IComfirmListener mIComfirmListener) {
		this.mIComfirmListener=mIComfirmListener;
		return getIntance();
	}
	public static CommonDialog getIntance() {
		if (intance==null) {
			synchronized (CommonDialog.class) {
				if (intance==null) {
					intance=new CommonDialog() ;
				}
			}
		}
		return intance;
	}
	public Dialog showDialog(final Activity act,String title,String toast,String confirm,String cancel){
	 final Dialog d1=new Cdialog(act);
	 d1.show();
	 return d1;
}
	class Cdialog extends Dialog{

		public Cdialog(Context context) {
			super(context, R.style.DialogStyle);
		}
		@Override
		protected void onStart() {
			super.onStart();
			mShowingCount++;
		}
		@Override
		protected void onStop() {
			super.onStop();
			// Clamped at zero so that extra stops cannot drive it negative. Clearing the listener
			// means it must be set again before the next showDialog.
			if (--mShowingCount<=0) {
				mShowingCount=0;
				mIComfirmListener=null;
			}
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setCancelable(true);
			setContentView(R.layout.common_dialog);
			final EditText etInput = (EditText)findViewById(R.id.et_input);
			TextView okTv = (TextView)findViewById(R.id.ok);
			
			final Cdialog cdialog = this;
			okTv.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					if (mIComfirmListener!=null) {
						mIComfirmListener.comfirm(etInput.getText().toString(),cdialog);
					}
				}
			});
		}	
	}

	public interface IComfirmListener{
		public void comfirm(Object obj,Dialog dialog);
	}

}
