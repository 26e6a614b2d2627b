/*
 * A read-only pager of preview images with a circle indicator, closed by tapping any page.
 * onCreate finds the views and inflates five page views, then hands the intent extras to
 * PreviewPhotoPresenter. The presenter drives the screen through setDataList and
 * setCurrentPosition.
 */
package com.calrezo.eacommonframework.photo.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.photobase.BaseActivity;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.photo.presenter.PreviewPhotoPresenter;
import com.calrezo.eacommonframework.photo.view.adapter.PreviewAdapter;
import com.calrezo.eacommonframework.photo.view.iview.IPreviewPhotoView;
import com.calrezo.eacommonframework.photo.view.viewobject.PreviewViewObj;

import java.util.ArrayList;
import java.util.List;

public class PreviewPhotoActivity extends BaseActivity implements IPreviewPhotoView {

    private CirclePageIndicator cpiIndicator;
    private ViewPager vpContent;
    private List<View> viewList;
    private PreviewAdapter adapter;
    private PreviewPhotoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        findViews();
        // Views and page views must exist before the presenter handles the extras, because
        // setDataList uses both vpContent and viewList.
        initViewList();
        presenter = new PreviewPhotoPresenter(this);
        presenter.handleBundle(getIntent().getExtras());
    }

    private void findViews() {
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        cpiIndicator = (CirclePageIndicator) findViewById(R.id.cpi_indicator);
    }

    private void initViewList() {
        viewList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            viewList.add(getLayoutInflater().inflate(R.layout.item_viewpage_image, null));
        }
    }

    @Override
    public void setDataList(List<PreviewViewObj> urls) {
        // The adapter is built on the first call only; later lists are ignored. Tapping a page
        // closes the screen.
        if (adapter == null) {
            adapter = new PreviewAdapter(this, viewList, urls);
            adapter.setListener(new PreviewAdapter.ClickListener() {
                @Override
                public void click() {
                    PreviewPhotoActivity.this.finish();
                }
            });
            vpContent.setAdapter(adapter);
            // The indicator is bound after the adapter is set, so it can read the page count.
            cpiIndicator.setViewPager(vpContent);
        }

    }

    @Override
    public void setCurrentPosition(int position) {
        vpContent.setCurrentItem(position);
    }
}
