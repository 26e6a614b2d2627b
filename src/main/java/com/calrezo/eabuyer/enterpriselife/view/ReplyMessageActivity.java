/*
 * Screen for replying to a message with text and at most one image, the view half of an MVP pair
 * with ReplyMessagePresenter. The toolbar's right button calls submit, the image slot calls
 * addImage, and the delete badge resets the slot and calls deleteImg. The presenter reads the text
 * through getContent and pushes back a hint, the image URL and the slot's visibility. Closing the
 * screen calls ImageCompressUtil.deleteAll through the finish override.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.enterpriselife.presenter.ReplyMessagePresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

@RequiresPresenter(ReplyMessagePresenter.class)
public class ReplyMessageActivity extends BaseCommonActivity<ReplyMessagePresenter> implements IReplyMessageView {
    private EditText etReplyContent;
    private ImageView ivReplyImage;
    private ImageView delete;
    private ReplyMessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_message;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("回复");
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("提交");
    }

    @Override
    protected void onRightToolBarViewClick(final View view) {
        if (presenter != null) {
            // The button is disabled before submit and re-enabled by a delayed runnable, so a
            // second tap within 500 ms does not submit again.
            view.setEnabled(false);
            presenter.submit();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 500);
        }
    }

    @Override
    public void initView() {
        etReplyContent = (EditText) findViewById(R.id.et_reply_content);
        ivReplyImage = (ImageView) findViewById(R.id.iv_reply_image);
        delete = (ImageView) findViewById(R.id.iv_reply_delete);
    }

    @Override
    public void addEvents() {
        // Uses the views looked up in initView, so initView must have run first; otherwise these
        // fields are null.
        ivReplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.addImage();
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is reset to the add placeholder and the badge is hidden here, and the
                // presenter is only told to drop its image.
                ivReplyImage.setImageResource(R.drawable.common_eidt_photoframe_add);
                delete.setVisibility(View.GONE);
                presenter.deleteImg();
            }
        });
    }

    @Override
    public void setImageVisible(boolean visible) {
        ivReplyImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHint(String username) {
        // An EditText hint shows only while the field is empty; the parameter carries whatever
        // string the presenter passes as the hint.
        etReplyContent.setHint(username);
    }

    @Override
    public String getContent() {
        return etReplyContent.getText().toString().trim();
    }

    @Override
    public void setImage(String imgUrl) {
        // Glide loads the image asynchronously into the slot, while the delete badge is shown at
        // once so the chosen image can be removed.
        Glide.with(this).load(imgUrl).into(ivReplyImage);
        delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Runs on every path that closes the screen through finish.
        ImageCompressUtil.deleteAll();
        super.finish();
    }
}
