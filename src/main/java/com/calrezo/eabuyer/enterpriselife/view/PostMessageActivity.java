/*
 * Screen for writing a new post with a title, a body and up to nine photos, acting as the view
 * half of an MVP pair with PostMessagePresenter. The presenter is fetched once in onCreate and is
 * driven by two inputs: the toolbar's right button triggers submit, and taps on grid cells are
 * passed to clickItem by position. The presenter in turn reads the text through the getters and
 * pushes photo paths through setGridViewData and notifyUI. Closing the screen calls
 * ImageCompressUtil.deleteAll through the finish override.
 */
package com.calrezo.eabuyer.enterpriselife.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.enterpriselife.presenter.PostMessagePresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

@RequiresPresenter(PostMessagePresenter.class)
public class PostMessageActivity extends BaseCommonActivity<PostMessagePresenter> implements IPostMessageView {
    private GridView gvPostPhotoList;
    private PostMessageAdapter adapter;
    private EditText etPostTitle, etPostContent;
    /**
     * Cached in onCreate; the click handlers check it for null before use.
     */
    private PostMessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_message;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("发帖");
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("发布");
    }

    @Override
    protected void onRightToolBarViewClick(final View view) {
        if (presenter != null) {
            // Disabling the button for 500 ms stops a quick double tap from calling submit twice;
            // the delayed runnable re-enables it whatever submit did.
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
        etPostTitle = (EditText) findViewById(R.id.et_post_title);
        etPostContent = (EditText) findViewById(R.id.et_post_content);
        gvPostPhotoList = (GridView) findViewById(R.id.gv_post_photo_list);
    }

    @Override
    public String getPostTitle() {
        // Trimmed, so a title of only spaces comes back as an empty string.
        return etPostTitle.getText().toString().trim();
    }

    @Override
    public String getPostContent() {
        return etPostContent.getText().toString().trim();
    }

    @Override
    public void setGridViewData(List<String> dataList) {
        // The adapter is built on the first call only, with a limit of 9 images, and the click
        // listener is attached once along with it; later calls just hand the new list to the
        // existing adapter.
        if (adapter == null) {
            adapter = new PostMessageAdapter(this, dataList, 9);
            gvPostPhotoList.setAdapter(adapter);
            gvPostPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (presenter != null) {
                        // The position counts the trailing add-photo cell, which sits at an index
                        // equal to the number of photos while fewer than nine are shown.
                        presenter.clickItem(position);
                    }
                }
            });
        } else {
            adapter.setData(dataList);
        }
    }

    @Override
    public void notifyUI() {
        // Does nothing before the first setGridViewData, since there is no adapter to refresh yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Runs on every path that closes the screen through finish.
        ImageCompressUtil.deleteAll();
        super.finish();
    }

}
