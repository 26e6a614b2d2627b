/*
 * A full-screen pager for browsing photos one at a time, where the current photo can be ticked or
 * unticked in the shared SelectPhotoModel selection. onCreate inflates five page views and starts
 * the presenter, which feeds data back through setViewPagerData, setCurrentPosition and
 * setFinishText. The adapter's tap callback (onClick with no argument) slides the title bar up or
 * down and switches the window in or out of full-screen mode. Tapping finish returns
 * SelectPhotoActivity.CLOSE to the caller. If nothing is selected at that moment, the photo on
 * screen is added to the selection first.
 */
package com.calrezo.eacommonframework.photo.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.photobase.BaseActivity;
import com.calrezo.eacommonframework.common.photobase.EndAnimatorListener;
import com.calrezo.eacommonframework.common.photobase.OnPageListener;
import com.calrezo.eacommonframework.photo.model.SelectPhotoModel;
import com.calrezo.eacommonframework.photo.presenter.EnlargeFigurePresenter;
import com.calrezo.eacommonframework.photo.view.adapter.EnlargeAdapter;
import com.calrezo.eacommonframework.photo.view.iview.IEnlargeFigureView;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.ArrayList;
import java.util.List;

public class EnlargeFigureActivity extends BaseActivity implements IEnlargeFigureView, View.OnClickListener, EnlargeAdapter.OnClick {

    /**
     * Intent extra key; when true, the bottom controller bar stays hidden in every mode.
     */
    public static final String HIDE_BOTTOM = "hide_button_view";
    /**
     * Toggled by each page tap; read again when the slide animation ends, so it already holds the
     * new mode by then.
     */
    private boolean isFullScreen = false;
    private RelativeLayout topRoot, bottomRoot;
    private ViewPager vpContent;
    private ImageView ivBack;
    private TextView tvCurrentPosition, tvFinish;
    private EnlargeFigurePresenter presenter;
    private EnlargeAdapter adapter;
    private ImageView select;
    private List<View> viewList;
    private List<PhotoViewObj> data;
    /**
     * Slide distance of the title bar in pixels, set in onCreate from 43.7 scaled by screen
     * density.
     */
    private int max;
    private boolean hideBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_figure);
        // Read before findViews, because findViews uses it to hide the bottom bar.
        hideBottom = getIntent().getBooleanExtra(HIDE_BOTTOM, false);
        findViews();
        addEvents();
        initViewList();
        float density = getResources().getDisplayMetrics().density;
        // Example: with density 2.0, 43.7 × 2 = 87.4, which rounds to 87 pixels.
        max = Math.round(43.7f * density);

    }

    private void initViewList() {
        viewList = new ArrayList<>();
        // Five page views are inflated once and handed to the adapter when it is built in
        // setViewPagerData.
        for (int i = 0; i < 5; i++) {
            viewList.add(getLayoutInflater().inflate(R.layout.item_viewpage_image, null));
        }
        // The presenter is created only after viewList is filled, so any data it pushes back
        // during init finds the page views ready.
        presenter = new EnlargeFigurePresenter(this);
        presenter.init();
    }

    private void findViews() {
        topRoot = (RelativeLayout) findViewById(R.id.rl_enlarge_photo_title);
        bottomRoot = (RelativeLayout) findViewById(R.id.rl_enlarge_photo_controller);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        tvFinish = (TextView) findViewById(R.id.tv_preview_finish);
        select = (ImageView) findViewById(R.id.iv_select_or_not);
        if (hideBottom)
            bottomRoot.setVisibility(View.GONE);
    }

    private void addEvents() {
        ivBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == tvFinish) {
            SelectPhotoModel model = SelectPhotoModel.getInstance();
            if (model != null) {
                List<PhotoViewObj> select = model.getSelectedList();
                // Finishing with an empty selection selects the photo currently on screen, so the
                // caller still gets one item back.
                if (select == null || select.size() == 0) {
                    int position = vpContent.getCurrentItem();
                    PhotoViewObj photoViewObj = data.get(position);
                    if (photoViewObj != null) {
                        photoViewObj.setSelected(true);
                        model.addSelectedItem(this, photoViewObj);
                    }
                }
                // CLOSE tells SelectPhotoActivity to run its own finish step and return the
                // selection.
                setResult(SelectPhotoActivity.CLOSE);
                finish();
            }
        } else if (v == select) {
            int position = vpContent.getCurrentItem();
            PhotoViewObj photoViewObj = data.get(position);
            if (photoViewObj != null) {
                boolean isSelected = photoViewObj.isSelected();
                SelectPhotoModel model = SelectPhotoModel.getInstance();
                if (model != null) {
                    // Removal is always applied. An add changes the flag, icon and pages only when
                    // the model accepts it, so a refused add leaves everything as it was.
                    if (isSelected) {
                        model.removeSelectedItem(photoViewObj);
                        photoViewObj.setSelected(!isSelected);
                        setSelected(!isSelected);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (model.addSelectedItem(this, photoViewObj)) {
                            photoViewObj.setSelected(!isSelected);
                            setSelected(!isSelected);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The finish label is refreshed after every toggle attempt, even when the add was
                // refused.
                if (presenter != null) {
                    presenter.updateFinishInfo();
                }
            }
        }
    }

    @Override
    public void setViewPagerData(List<PhotoViewObj> data, int currentPosition) {
        this.data = data;
        // The adapter and page listener are created on the first call only; later calls just
        // replace the data field that the listener reads.
        if (adapter == null) {
            adapter = new EnlargeAdapter(viewList, data, this);
            vpContent.setAdapter(adapter);
            vpContent.setCurrentItem(currentPosition);
            setCurrentPosition(currentPosition);
            vpContent.addOnPageChangeListener(new OnPageListener() {
                @Override
                public void onPageSelected(int position) {
                    EnlargeFigureActivity.this.setCurrentPosition(position);
                    // Keeps the tick icon in step with the flag of the photo that just came into
                    // view.
                    EnlargeFigureActivity.this.setSelected(EnlargeFigureActivity.this.data.get(position).isSelected());
                }
            });
        }
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        // Does nothing until an adapter exists, which is why setViewPagerData calls it only after
        // building one.
        if (adapter != null) {
            // Shows a 1-based counter: position 0 of 12 pages reads "1/12".
            tvCurrentPosition.setText((currentPosition + 1) + "/" + adapter.getCount());
            if (presenter != null) {
                presenter.setCurrentPosition(currentPosition);
            }
        }
    }

    @Override
    public void setFinishText(String progress) {
        tvFinish.setText(progress);
    }

    @Override
    public void setSelected(boolean isSelected) {
        select.setImageResource(isSelected ? R.drawable.common_btn_photo_select : R.drawable.common_btn_photo_select_box);
    }

    @Override
    public void onClick() {
        int start = 0;
        if (isFullScreen) {
            start = -max;
        }
        int end = -max - start;
        if (isFullScreen) {
            showFullScreen(false);
        }
        isFullScreen = !isFullScreen;
        ObjectAnimator anim = ObjectAnimator.ofInt(topRoot, "margin", start, end).setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame writes the animated value into the title bar's top margin.
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topRoot.getLayoutParams();
                lp.topMargin = value;
                topRoot.setLayoutParams(lp);
            }
        });
        anim.addListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When not full-screen, the bottom bar reappears only after the slide ends, and
                // only if it was not hidden by the intent extra.
                bottomRoot.setVisibility((isFullScreen || hideBottom) ? View.GONE : View.VISIBLE);
                if (isFullScreen) {
                    EnlargeFigureActivity.this.showFullScreen(isFullScreen);
                }
            }
        });
        anim.start();
    }

    private void showFullScreen(boolean show) {
        // Entering full-screen sets FLAG_FULLSCREEN on the window attributes and adds
        // FLAG_LAYOUT_NO_LIMITS; leaving clears both.
        if (show) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
