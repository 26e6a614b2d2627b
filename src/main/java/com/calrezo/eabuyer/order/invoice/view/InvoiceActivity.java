/*
 * Form where the buyer chooses whether to request an invoice, picks a personal or company title,
 * and enters the title and the taxpayer number; the presenter fills and reads it through the
 * IInvoiceView methods. The personal field decides which of the two title editors is shown,
 * written by setInvoiceTitle and read by getInvoiceTitle. So setInvoiceType should run before
 * setInvoiceTitle, or the text goes into the hidden editor. Choosing company also removes certain
 * full-width punctuation and quote characters from the title and the number, using handleContent
 * and handleIdentifyNumber.
 */
package com.calrezo.eabuyer.order.invoice.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.invoice.presenter.InvoicePresenter;
import com.calrezo.eabuyer.order.invoice.widget.EditTextOmitView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

@RequiresPresenter(InvoicePresenter.class)
public class InvoiceActivity extends BaseCommonActivity<InvoicePresenter> implements View.OnClickListener,IInvoiceView{

    private RadioButton rbWithInvoice,rbWithoutInvoice;

    private LinearLayout llInvoiceUseOrNot;

    private RadioButton rbInvoicePersonal,rbInvoiceCompany;

    private EditTextOmitView etInvoiceContent,etInvoiceContentPersonal,etInvoiceIdentifyNumber;

    private TextView tvInvoiceConfirm, tvInvoiceTitle, tvInvoiceWarning1, tvInvoiceWarning2, tvInvoiceWarning3;

    private LinearLayout llInvoiceLayoutNumber;
    private View viewLineInvoiceLayoutNumber;

    /**
     * Set in onCreate; the submit branch checks for null before using it.
     */
    private InvoicePresenter presenter;

    /**
     * Starts false, meaning company, and only setInvoiceType changes it.
     */
    private boolean personal; // 当前的发票抬头类型 默认  企业


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = getPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls close on the company title editor and the number editor whenever the screen leaves
        // the foreground.
        etInvoiceContent.close();
        etInvoiceIdentifyNumber.close();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("发票信息");

    }

    @Override
    public void initView() {
        rbWithInvoice = (RadioButton)findViewById(R.id.rb_with_invoice);
        rbWithoutInvoice = (RadioButton)findViewById(R.id.rb_without_invoice);

        llInvoiceUseOrNot = (LinearLayout) findViewById(R.id.ll_invoice_use_or_not);

        rbInvoicePersonal = (RadioButton)findViewById(R.id.rb_invoice_personal);
        rbInvoiceCompany = (RadioButton)findViewById(R.id.rb_invoice_company);

        etInvoiceContent = (EditTextOmitView)findViewById(R.id.et_invoice_content);
        etInvoiceContentPersonal = (EditTextOmitView)findViewById(R.id.et_invoice_content_personal);

        etInvoiceIdentifyNumber = (EditTextOmitView)findViewById(R.id.et_invoice_identify_number);
        // Starting hint; setInvoiceType(false) replaces it when company is chosen.
        etInvoiceIdentifyNumber.setHint("请填写纳税人识别号");

        tvInvoiceConfirm = (TextView)findViewById(R.id.tv_invoice_confirm);

        tvInvoiceTitle = (TextView) findViewById(R.id.tv_invoice_title);
        tvInvoiceWarning1 = (TextView) findViewById(R.id.tv_invoice_warning_1);
        tvInvoiceWarning2 = (TextView) findViewById(R.id.tv_invoice_warning_2);
        tvInvoiceWarning3 = (TextView) findViewById(R.id.tv_invoice_warning_3);

        llInvoiceLayoutNumber = (LinearLayout) findViewById(R.id.ll_invoice_layout_number);
        viewLineInvoiceLayoutNumber = findViewById(R.id.view_line_invoice_layout_number);

    }

    @Override
    public void addEvents() {

        rbWithInvoice.setOnClickListener(this);
        rbWithoutInvoice.setOnClickListener(this);
        rbInvoicePersonal.setOnClickListener(this);
        rbInvoiceCompany.setOnClickListener(this);
        tvInvoiceConfirm.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // User clicks call the same setters the presenter uses, so both paths give the same
        // layout.
        if(v == rbWithInvoice){
            // 使用发票
            setWithInvoice(true);
        }else if(v == rbWithoutInvoice){
            // 不使用发票
            setWithInvoice(false);
        }else if(v == rbInvoicePersonal){
            // 个人
            setInvoiceType(true);

            // Both editors get their mode again on every type switch.
            etInvoiceContent.setPersonal(false);
            etInvoiceContentPersonal.setPersonal(true);
        }else if(v == rbInvoiceCompany){
            // 企业
            setInvoiceType(false);

            etInvoiceContent.setPersonal(false);
            etInvoiceContentPersonal.setPersonal(true);

            // setInvoiceType(false) has already run these two cleanups, so they run twice; the
            // second pass finds nothing left to remove.
            handleContent();
            handleIdentifyNumber();

        }else if(v == tvInvoiceConfirm){
            // 提交
            if( presenter!=null ){
                // The editors are closed before submit, and the presenter then reads the values
                // through the getters.
                etInvoiceContent.close();
                etInvoiceContentPersonal.close();
                etInvoiceIdentifyNumber.close();
                presenter.submit();
            }

        }

    }

    @Override
    public void setWithInvoice(boolean isWithInvoice) {
        // Hiding the details keeps the text in the editors, so turning the invoice back on shows
        // what was typed before.
        if(isWithInvoice){
            rbWithInvoice.setChecked(true);
        }else{
            rbWithoutInvoice.setChecked(true);
        }

        // 需不需要发票决定了发票信息页面的隐藏和显示
        llInvoiceUseOrNot.setVisibility( isWithInvoice ? View.VISIBLE : View.GONE );
    }

    @Override
    public boolean isWithInvoice() {
        // The radio button itself holds this state; there is no separate field.
        return rbWithInvoice.isChecked();
    }

    @Override
    public void setInvoiceType(boolean isPersonal) {

        // Stored first, because setInvoiceTitle and the cleanup methods read it through
        // isPersonal.
        personal = isPersonal;

        if( personal ){
            // 个人发票抬头的隐藏和显示
            rbInvoicePersonal.setChecked(true);

            etInvoiceContentPersonal.setPersonal(true);
            etInvoiceContentPersonal.setVisibility(View.VISIBLE);
            etInvoiceContent.setVisibility(View.GONE);

            // Filled only when empty, so text the user typed survives switching types back and
            // forth.
            if( TextUtils.isEmpty(etInvoiceContentPersonal.getText()) ) {
                // 如果输入框为空，则默认显示  地址接口中的 title
                if( getPresenter().getViewObj()!=null && !TextUtils.isEmpty(getPresenter().getViewObj().title) ){
                    etInvoiceContentPersonal.setText(getPresenter().getViewObj().title);
                }else{
                    etInvoiceContentPersonal.setHint("请填充发票抬头");
                }
            }

            // 个人时---识别号不显示
            llInvoiceLayoutNumber.setVisibility(View.GONE);
            viewLineInvoiceLayoutNumber.setVisibility(View.GONE);

            // 个人时---温馨提示1 不显示
            tvInvoiceTitle.setText("发票抬头");
            tvInvoiceWarning1.setVisibility(View.GONE);
            tvInvoiceWarning2.setText("1、开票金额不含运费、优惠金额；");
            tvInvoiceWarning3.setText("2、默认为电子发票，如商家无法提供电子发票，则提供纸质发票。");

        }else{
            // 企业发票抬头的隐藏和显示

            rbInvoiceCompany.setChecked(true);
            // Company mode: the company editor is shown and the number row becomes visible below.
            etInvoiceContent.setPersonal(false);
            etInvoiceContentPersonal.setVisibility(View.GONE);
            etInvoiceContent.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(etInvoiceContent.getText()) ){
                // 如果输入框为空，则默认显示  地址接口中的 companyTitle
                if( getPresenter().getViewObj()!=null && !TextUtils.isEmpty(getPresenter().getViewObj().companyTitle) ){
                    etInvoiceContent.setText(getPresenter().getViewObj().companyTitle);
                }else{
                    etInvoiceContent.setHint("请输入单位名称");
                }
            }

            // 企业时---纳税人识别号  默认为  请输入纳税人识别号
            etInvoiceIdentifyNumber.setHint("请输入纳税人识别号");

            // 企业时---温馨提示1  默认显示并且有内容
            tvInvoiceTitle.setText("开票信息");
            tvInvoiceWarning1.setVisibility(View.VISIBLE);
            tvInvoiceWarning1.setText("1、2017年7月1日起，企业普票必需填写单位名称+纳税人识别号，否则不能报销、退税等；");
            tvInvoiceWarning2.setText("2、开票金额不含运费、优惠金额；");
            tvInvoiceWarning3.setText("3、默认为电子发票，如商家无法提供电子发票，则提供纸质发票。");

            // 企业是---识别号显示
            llInvoiceLayoutNumber.setVisibility(View.VISIBLE);
            viewLineInvoiceLayoutNumber.setVisibility(View.VISIBLE);

            // The company title and number are cleaned each time this mode is chosen; for example
            // "A，B" becomes "AB".
            handleContent();
            handleIdentifyNumber();
        }
    }

    @Override
    public boolean isPersonal() {
        return personal;
    }

    @Override
    public void setInvoiceTitle(String invoiceTitle) {
        // Null is ignored while an empty string clears the editor. The cursor is then moved to the
        // end of the new text.
        if(invoiceTitle!=null){
            if(!isPersonal()){
                etInvoiceContent.setText(invoiceTitle);
                etInvoiceContent.setSelection(etInvoiceContent.getText().length());
            }else{
                etInvoiceContentPersonal.setText(invoiceTitle);
                etInvoiceContentPersonal.setSelection(etInvoiceContentPersonal.getText().length());
            }
        }
    }

    @Override
    public void setInvoiceIdentifyNumber(String identifyNumber) {
        if( identifyNumber!=null ){
            etInvoiceIdentifyNumber.setText(identifyNumber);
            etInvoiceIdentifyNumber.setSelection(etInvoiceIdentifyNumber.getText().length());
        }
    }

    @Override
    public String getInvoiceTitle() {
        // Returns the trimmed text of whichever editor matches the current type.
        return !isPersonal() ? etInvoiceContent.getText().trim() : etInvoiceContentPersonal.getText().trim();
    }

    @Override
    public String getInvoiceIdentifyNumber() {
        return etInvoiceIdentifyNumber.getText().toString().trim();
    }

    /**
     * Reads the editor for the current type but filters only in company mode, so personal text is
     * written back unchanged.
     */
    public void handleContent(){
        StringBuffer sb;
        if(isPersonal()){
            sb = new StringBuffer(etInvoiceContentPersonal.getText().toString());
        }else{
            sb = new StringBuffer(etInvoiceContent.getText().toString());
        }

        // 给用户的输入限制
        if(!isPersonal()) {
            int len = sb.length();
            int i = 0;
            try {
                // After a deletion at i, both i and len go down by one, so the character that
                // moved into slot i is checked next. For "A，，B", the comma at index 1 is removed
                // twice, leaving "AB".
                while (i < len) {
                    char c = sb.charAt(i);
                    if (c == '，'  //全角符
                            || c == '。'
                            || c == '，'
                            || c == '"'
                            || c == '”'
                            || c == '“'
                            ) {
                        sb.deleteCharAt(i);
                        i--;
                        len--;
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setInvoiceTitle uses isPersonal to pick which editor gets the result.
        setInvoiceTitle(sb.toString());
    }

    public void handleIdentifyNumber(){
        // In company mode the same character filter runs on the taxpayer number.
        StringBuffer sb = new StringBuffer(etInvoiceIdentifyNumber.getText().toString());

        // 给用户的输入限制
        if(!isPersonal()) {
            int len = sb.length();
            int i = 0;
            try {
                while (i < len) {
                    char c = sb.charAt(i);
                    if (c == '，'  //全角符
                            || c == '。'
                            || c == '，'
                            || c == '"'
                            || c == '”'
                            || c == '“'
                            ) {
                        sb.deleteCharAt(i);
                        i--;
                        len--;
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The cleaned number is written back and the cursor is placed at its end.
        setInvoiceIdentifyNumber(sb.toString());
    }

}
