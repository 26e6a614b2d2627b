/*
 * A compound view that holds one text value in content and shows it either in an editable
 * InvoiceEditText or in a read-only TextView, swapping between the two on focus changes and
 * clicks. The constructor inflates the layout into this view, looks up the three children, then
 * attaches listeners. When the edit field loses focus, its trimmed text is saved to content,
 * copied to the TextView, and the field and keyboard are hidden. A click on the TextView reverses
 * this, and the delete icon clears content and both views. Callers read the trimmed live text
 * through getText and push values in through setText.
 */
package com.calrezo.eabuyer.order.invoice.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.confirmorder.view.widget.InvoiceEditText;

/**
 * 自定义EditText，数据存储类使用EditText，展示使用TextView；
 * <p>
 * 当focus显示为软键盘模式，失去focus显示为字符串
 * <p>
 * 删除按钮在EdieText focus下显示
 */

public class EditTextOmitView extends RelativeLayout {

    /**
     * Holds the text while the user is editing; getText reads from here rather than from content.
     */
    private InvoiceEditText et_content;

    private TextView tv_content;

    private ImageView iv_delete;

    /**
     * Value shared by both views. It starts as "" so that setSelection(content.length()) is valid
     * before any input.
     */
    private String content = "";

    private Context context;

    private InputMethodManager mImm;

    public EditTextOmitView(Context context) {
        this(context, null);
    }

    public EditTextOmitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is kept only for close(); layout inflation and the input service
        // use the context passed in.
        this.context = context.getApplicationContext();

        // Inflating with this view as root attaches the children, which initView then finds by id.
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_omit, this);

        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must run before addEvent, because the listeners are attached to the views looked up
        // here.
        initView();

        addEvent();
    }

    private void initView() {
        et_content = (InvoiceEditText) findViewById(R.id.et_content_etit);
        et_content.setSingleLine();

        tv_content = (TextView) findViewById(R.id.tv_content_textview);

        iv_delete = (ImageView) findViewById(R.id.iv_content_delete);
    }

    private void addEvent() {
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three watcher callbacks set the icon. This one sees the old text, so the
                // later callbacks decide the final state.
                if (s.length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Tracks every edit untrimmed; trimming happens only when focus is lost.
                content = s.toString();

                if (content.length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });

        //焦点监听
        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //显示EditText，隐藏TextView；
                    et_content.setFocusable(true);
                    et_content.setFocusableInTouchMode(true);
                    et_content.requestFocus();
                    // Restores the saved text and puts the cursor at its end, e.g. content "abc"
                    // gives selection 3.
                    et_content.setText(content);
                    et_content.setSelection(content.length());

                    // Overrides the icon state the watcher set on the setText above. The icon
                    // shows only if both views hold non-blank text, so entering an empty field
                    // keeps it hidden.
                    if (tv_content.getText().toString().trim().length() != 0 &&
                            et_content.getText().toString().trim().length() != 0) {
                        iv_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete.setVisibility(View.GONE);
                    }

                    mImm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
                } else {
                    //保存当前内容，隐藏当前EditText，显示TextView；
                    content = et_content.getText().toString().trim();
                    // The saved value is trimmed, e.g. "  ab " becomes "ab" in both content and
                    // the TextView.
                    tv_content.setText(content);

                    et_content.setVisibility(View.GONE);
                    tv_content.setVisibility(View.VISIBLE);

                    iv_delete.setVisibility(View.GONE);

                    // The keyboard is closed through the edit field's window token.
                    mImm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
                }
            }
        });

        //点击TextView事件
        tv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches back to edit mode. If requestFocus gives the field focus, the focus
                // listener also runs and repeats setText and the keyboard request.
                tv_content.setVisibility(View.GONE);
                et_content.setVisibility(View.VISIBLE);
                et_content.setText(content);
                et_content.setSelection(content.length());
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                et_content.setSingleLine();

                if (tv_content.getText().toString().trim().length() != 0 && et_content.getText().toString().trim().length() != 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }

                mImm.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
            }
        });

        //点击删除
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "" also fires the text watcher, which hides the icon.
                content = "";
                et_content.setText(content);
                tv_content.setText(content);
                iv_delete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the live, trimmed edit-field text, which can differ from content while the field is
     * focused.
     */
    public String getText() {
        return et_content.getText().toString().trim();
    }

    public void setText(String text) {
        content = text;
        et_content.setText(content);
        tv_content.setText(content);

        // Icon visibility follows which view is shown, not the text length, so an empty value
        // still shows the icon in edit mode.
        if (et_content.getVisibility() == View.GONE) {
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_delete.setVisibility(View.VISIBLE);
        }
    }

    public void setSelection(int selection) {
        et_content.setSelection(selection);
    }

    public void setPersonal(boolean isPersonal) {
        et_content.setPersonal(isPersonal);
    }

    public void setHint(String hint) {
        et_content.setHint(hint);
        tv_content.setHint(hint);
    }

    public void close() {
        Platform.close(context, et_content);
    }
}
