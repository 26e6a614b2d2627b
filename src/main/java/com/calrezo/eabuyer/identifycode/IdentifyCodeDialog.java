/*
 * Shows a picture code fetched from the server for a phone number, lets the user type it, and
 * posts phone and typed code back to the server. On state 0 it keeps the returned KeyEntity,
 * dismisses, and passes the entity to the supplied subscriber's onNext; on state 3800011 it shows
 * an error and fetches a new picture. The dialog registers itself as its own show and dismiss
 * listener, and any listener set later is stored and called from inside those handlers. The
 * confirm button is clickable only when the input is non-empty and no request is running. On
 * dismiss it clears the input, reports the result to the result listener, then resets the result.
 */
package com.calrezo.eabuyer.identifycode;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.login.model.entities.KeyEntity;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class IdentifyCodeDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener
        , TextWatcher
{

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvErrorIdentifyCode;

    private ImageView mIvIdentifyCodePic;
    private EditText mEtCode;
    /**
     * Receives the KeyEntity through onNext after a state 0 reply; this dialog never calls its
     * onError or onComplete.
     */
    BuyerCommonSubscriber<KeyEntity> subscriber;

    private DialogInterface.OnShowListener mOnShowListener;
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * These stay false while initEvents registers the dialog with super, then turn true so later
     * setter calls are stored in the fields instead.
     */
    private boolean mHasSetOnShowListener = false;
    private boolean mHasSetOnDismissListener = false;

    private String mPhoneNumber;

    private IIdentifyCodeResultListener mResultListener = null;

    /**
     * Together with mKeyEntity this holds the outcome until onDismiss reports it and resets both.
     */
    private boolean mIdentifySuccess = false;

    private KeyEntity mKeyEntity;

    private final InputMethodManager mImm;

    /**
     * Decoded once here and shown whenever the picture request fails or returns an image that
     * can't be decoded.
     */
    private Bitmap mRefreshBitmap;


    public IdentifyCodeDialog(@NonNull Context context,String phoneNumber,BuyerCommonSubscriber<KeyEntity> subscriber) {
        super(context);
        this.subscriber=subscriber;
        mImm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mPhoneNumber = phoneNumber;

        getWindow().setBackgroundDrawableResource(R.drawable.shape_identifycodedialog_background);
        setCanceledOnTouchOutside(false);
        // initView must run first because initEvents attaches listeners to the views it finds.
        initView();
        initEvents();
    }

    public void setResultListener(IIdentifyCodeResultListener listener) {
        mResultListener = listener;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    private void initView() {

        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_identifycode, null);
        mEtCode = (EditText) contentView.findViewById(R.id.et_identifycodedialog);
        mIvIdentifyCodePic = (ImageView) contentView.findViewById(R.id.iv_identifycodedialog_identifycodepic);
        mTvErrorIdentifyCode = (TextView) contentView.findViewById(R.id.tv_et_identifycodedialog_errorcode);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_identifycodedialogdialog_cancel);
        mTvConfirm = (TextView) contentView.findViewById(R.id.tv_identifycodedialogdialog_confim);
        setContentView(contentView);
        mRefreshBitmap=BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pic_shuaxin);
    }

    private void initEvents() {
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mIvIdentifyCodePic.setOnClickListener(this);
        mEtCode.addTextChangedListener(this);

        // Each registration happens before its flag is set, so the call reaches super; setting a
        // flag first would only store the dialog in its own field.
        setOnDismissListener(this);
        mHasSetOnDismissListener = true;
        setOnShowListener(this);
        mHasSetOnShowListener = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_identifycodedialogdialog_confim) {
            doIdentifyCode();
        } else if (v.getId() == R.id.tv_identifycodedialogdialog_cancel) {
            dismiss();
        } else if (v.getId() == R.id.iv_identifycodedialog_identifycodepic) {
            loadIdentifyCodePic();
        }
    }

    /**
     * Both controls are disabled so no second request or picture reload starts while this one
     * runs; onNext and onError enable them again.
     */
    private void doIdentifyCode() {
        setTvConfirmClickable(false);
        mIvIdentifyCodePic.setClickable(false);
        Map<String,String> map=new HashMap<>();
        map.put("phone",getPhoneNumber());
        map.put("imgcode",mEtCode.getText().toString().trim());
        RetrofitSingleton.getInstance().getHttpApiService().getVerificationCode(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<KeyEntity>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests Integer.MAX_VALUE items, in effect no backpressure limit.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Response<KeyEntity> keyEntityResponse) {
                        setTvConfirmClickable(true);
                        mIvIdentifyCodePic.setClickable(true);
                        // dismiss runs before subscriber.onNext, so onDismiss reports success with
                        // mKeyEntity set and then clears it; the subscriber gets the entity
                        // straight from the response.
                        if (keyEntityResponse.getState() == 0) {
                            mKeyEntity = keyEntityResponse.getContent();
                            mIdentifySuccess = true;
                            mTvErrorIdentifyCode.setVisibility(View.GONE);
                            dismiss();
                            subscriber.onNext(keyEntityResponse.getContent());
                        } else if (keyEntityResponse.getState()==3800011) {
                            mTvErrorIdentifyCode.setVisibility(View.VISIBLE);
                            // Clearing the text fires afterTextChanged, which disables confirm
                            // again despite the line above.
                            mEtCode.setText("");
                            mImm.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);
                            loadIdentifyCodePic();

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        setTvConfirmClickable(true);
                        mIvIdentifyCodePic.setClickable(true);
                        // Unlike state 3800011, a failed request shows the error but does not
                        // fetch a new picture.
                        mTvErrorIdentifyCode.setVisibility(View.VISIBLE);
                        mEtCode.setText("");
                        mImm.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Each show fetches a fresh picture and starts with confirm disabled until text is typed.
        loadIdentifyCodePic();
        setTvConfirmClickable(false);
        mTvConfirm.setTextColor(Color.parseColor("#FF9B9B9B"));
        mTvErrorIdentifyCode.setVisibility(View.GONE);
        mEtCode.requestFocus();
        // The keyboard request waits 100 ms after focus is requested instead of running right
        // away.
        mEtCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImm.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);

            }
        }, 100);
        // A listener given through setOnShowListener after construction is chained here.
        if (mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This clears the text before the dismiss listeners run, so afterTextChanged disables
        // confirm for the next show.
        mEtCode.setText("");
        mTvErrorIdentifyCode.setVisibility(View.GONE);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }

        // The listener sees only this session's result; success is false and the entity null
        // unless a state 0 reply came first.
        if (mResultListener != null) {
            mResultListener.identifyCodeResultAfterDismiss(mIdentifySuccess, mKeyEntity);
        }
        mIdentifySuccess = false;
        mKeyEntity = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setTvConfirmClickable sets only clickability, so the text color changes here; for
        // example, typing one character turns it clickable with the dark color.
        if (TextUtils.isEmpty(s)) {
            setTvConfirmClickable(false);
            mTvConfirm.setTextColor( Color.parseColor("#FF9B9B9B"));
        } else {
            setTvConfirmClickable(true);
            mTvConfirm.setTextColor(Color.parseColor("#FF333333"));
        }

    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        // A second call after construction replaces the stored listener; only one external
        // listener is kept.
        if (!mHasSetOnShowListener) {
            super.setOnShowListener(listener);
        } else {
            mOnShowListener = listener;
        }
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        if (!mHasSetOnDismissListener) {
            super.setOnDismissListener(listener);
        } else {
            mOnDismissListener = listener;
        }
    }

    /**
     * Disables both controls, posts only the phone, and decodes the response body into a Bitmap on
     * the background thread before switching to the main thread.
     */
    private void loadIdentifyCodePic() {
        mIvIdentifyCodePic.setClickable(false);
        setTvConfirmClickable(false);
        Map<String,String> map=new HashMap<>();
        map.put("phone",getPhoneNumber());
        RetrofitSingleton.getInstance()
                .getHttpApiService().getIdentifyCode(map)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<retrofit2.Response<ResponseBody>, Bitmap>() {
                    @Override
                    public Bitmap apply(retrofit2.Response<ResponseBody> response) throws Exception {
                        // A missing body or a decode exception is caught and yields null, which
                        // onNext replaces with the fallback image.
                        Bitmap bitmap=null;
                        try{
                            InputStream inputStream = response.body().byteStream();
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bitmap=null;
                        }

                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Bitmap>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mIvIdentifyCodePic.setClickable(true);
                        setTvConfirmClickable(true);
                        // decodeStream also returns null for data it can't read, which lands in
                        // the fallback branch.
                        if(bitmap!=null)
                        {
                            mIvIdentifyCodePic.setImageBitmap(bitmap);
                        }else{
                            mIvIdentifyCodePic.setImageBitmap(mRefreshBitmap);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        mIvIdentifyCodePic.setClickable(true);
                        setTvConfirmClickable(true);
                        // The fallback image remains clickable, and tapping it runs
                        // loadIdentifyCodePic again through onClick.
                        mIvIdentifyCodePic.setImageBitmap(mRefreshBitmap);
                        t.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called once per dismissal with the success flag and the entity, which is null unless the
     * server returned state 0.
     */
    public interface IIdentifyCodeResultListener {
        void identifyCodeResultAfterDismiss(boolean identifySuccess, KeyEntity keyEntity);
    }

    /**
     * Passing true enables confirm only if the input has text; for example, after a state 3800011
     * reply clears the field, confirm stays disabled.
     */
    public void setTvConfirmClickable(boolean clickable)
    {
        if(clickable)
        {
            String code=mEtCode.getText().toString();
            if(TextUtils.isEmpty(code))
            {
                mTvConfirm.setClickable(false);
            }else{
                mTvConfirm.setClickable(true);
            }
        }else{
            mTvConfirm.setClickable(false);
        }

    }
}
