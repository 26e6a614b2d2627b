/*
 * A photo picker: a grid whose first cell opens the camera, plus an album list shown over a dimmed
 * backdrop. In normal mode, photos are ticked into the shared SelectPhotoModel selection, and
 * finish returns that list under RETURN_DATA. In cert mode, one tap returns a single photo, or
 * sends it to RotateCropActivity when an output path was given. Results from the enlarge screen
 * refresh the grid, and a CLOSE result triggers the same return as tapping finish.
 */
package com.calrezo.eacommonframework.photo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.photo.activity.RotateCropActivity;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.common.photobase.BaseActivity;
import com.calrezo.eacommonframework.photo.model.SelectPhotoModel;
import com.calrezo.eacommonframework.photo.presenter.SelectPhotoPresenter;
import com.calrezo.eacommonframework.photo.view.adapter.AtlasAdapter;
import com.calrezo.eacommonframework.photo.view.adapter.PhotoAdapter;
import com.calrezo.eacommonframework.photo.view.image.LocalImageLoader;
import com.calrezo.eacommonframework.photo.view.iview.ISelectPhotoView;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoActivity extends BaseActivity implements
        ISelectPhotoView, View.OnClickListener {

    public static final String RETURN_DATA = "return_data";
    public static final String OUTPUT_PATH = "the_output_path";
    /**
     * Result code set by EnlargeFigureActivity when its finish is tapped; it is handled in
     * onActivityResult.
     */
    public static final int CLOSE = -4097;
    private GridView gvPhotoList;
    private ImageView ivBack, arrow;
    private ListView listView;
    private TextView tvPreviewPhoto, tvAllPhoto, tvFinish;
    private View background;

    private PhotoAdapter photoAdapter;
    private AtlasAdapter atlasAdapter;

    private SelectPhotoPresenter presenter;
    private int max;
    private String outputPath;
    private boolean isCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selection limit passed to PhotoAdapter; defaults to 9 when the extra is absent.
        max = getIntent().getIntExtra("the_max_photos_that_you_can_select", 9);
        // Cert mode switches grid taps to single-photo return or crop.
        isCert = getIntent().getBooleanExtra("is_the_cert", false);
        Glide.get(this).clearMemory();
        setContentView(R.layout.activity_select_photo);
        findViews();
        addEvents();
        presenter = new SelectPhotoPresenter(this);
        presenter.handleIntent(getIntent());
        outputPath = getIntent().getStringExtra(OUTPUT_PATH);
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvAllPhoto = (TextView) findViewById(R.id.tv_all_photo);
        arrow = (ImageView) findViewById(R.id.iv_open_arrow);
        tvPreviewPhoto = (TextView) findViewById(R.id.tv_preview_photo);
        background = findViewById(R.id.v_atlas_bg);
        gvPhotoList = (GridView) findViewById(R.id.gv_photo_list);
        listView = (ListView) findViewById(R.id.lv_all_photo);
    }

    private void addEvents() {
        gvPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 0 is the camera; other cells map to photo index position - 1, so cell 3
                // enlarges photo 2. In cert mode setGridViewData replaces this listener.
                if (position == 0) {
                    presenter.takePhoto();
                } else {
                    presenter.enlargeFigure(position - 1);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                atlasAdapter.setSelectedPos(position);
                atlasAdapter.notifyDataSetChanged();
                // Tapping the backdrop forwards to tvAllPhoto, so picking an album closes the list
                // the same way a manual tap would.
                background.performClick();
                List<AtlasViewObj> atlasViewObjList = SelectPhotoModel.getInstance().getAllAtlasList();
                if (atlasViewObjList != null) {
                    AtlasViewObj vo = atlasViewObjList.get(position);
                    if (vo != null) {
                        // The grid and the model's current list are both switched to the chosen
                        // album's photos.
                        setGridViewData(vo.getData());
                        SelectPhotoModel.getInstance().setCurrentList(vo.getData());
                    }
                }
            }
        });
        ivBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvAllPhoto.setOnClickListener(this);
        tvPreviewPhoto.setOnClickListener(this);
        background.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == tvAllPhoto) {
            presenter.clickAllPhoto(listView);
        } else if (v == tvPreviewPhoto) {
            presenter.clickPreview();
        } else if (v == background) {
            // The dim backdrop acts as a second close button for the album list.
            tvAllPhoto.performClick();
        } else if (v == tvFinish) {
            Intent intent = new Intent();
            // The selected list is cast to Serializable, so the list the model returns must be of
            // a serializable type.
            intent.putExtra(RETURN_DATA, (Serializable) SelectPhotoModel.getInstance().getSelectedList());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setGridViewData(final List<PhotoViewObj> data) {
        // The adapter is created once with the selection limit; later albums only swap its data.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(this, data, max);
            gvPhotoList.setAdapter(photoAdapter);
        } else {
            photoAdapter.setData(data);
        }
        if (isCert) {
            // In cert mode, each call installs a fresh listener that captures this call's data
            // list. Example: position 0 gives pos -1, which opens the camera; position 4 returns
            // or crops photo 3 when it is inside the list.
            gvPhotoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the first grid cell is the camera entry, photos start at 1
                    int pos = position - 1;
                    if (pos > -1 && pos < data.size()) {
                        List<PhotoViewObj> list = new ArrayList<>();
                        list.add(data.get(pos));
                        // With no output path, the chosen photo goes straight back as a one-item
                        // list; otherwise it goes to the crop screen first.
                        if (TextUtils.isEmpty(outputPath)) {
                            Intent intent = new Intent();
                            intent.putExtra(RETURN_DATA, (Serializable) list);
                            SelectPhotoActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            cropTheImage(list.get(0).getPath());
                        }
                    } else if (position == 0) {
                        presenter.takePhoto();
                    }
                }
            });
        } else {
            photoAdapter.setPhotoSelectClick(new PhotoAdapter.PhotoSelectClick() {
                @Override
                public void click(int position) {
                    PhotoViewObj photoViewObj = data.get(position);
                    boolean flag = photoViewObj.isSelected();
                    // Adding changes the flag and grid only when the model accepts it. Removing
                    // always applies, and both paths refresh the counts.
                    if (!flag) {
                        if (SelectPhotoModel.getInstance().addSelectedItem(getApplicationContext(), photoViewObj)) {
                            photoViewObj.setSelected(!flag);
                            photoAdapter.notifyDataSetChanged();
                            if (presenter != null) {
                                presenter.updateSelectedImageInfo();
                            }
                        }
                    } else {
                        SelectPhotoModel.getInstance().removeSelectedItem(photoViewObj);
                        photoViewObj.setSelected(!flag);
                        photoAdapter.notifyDataSetChanged();
                        if (presenter != null) {
                            presenter.updateSelectedImageInfo();
                        }
                    }
                }
            });
        }
    }

    private void cropTheImage(String path) {
        Intent intent = new Intent(SelectPhotoActivity.this, RotateCropActivity.class);
        intent.putExtra("inputPath", path);
        intent.putExtra("outputPath", outputPath);
        // The crop screen's result comes back in onActivityResult under request code 2.
        startActivityForResult(intent, 2);
    }

    @Override
    public boolean needToGoCrop(String path) {
        // Returns true when this call has started cropping, so the caller can skip its normal
        // handling of the new photo.
        if (isCert) {
            cropTheImage(path);
            return true;
        }
        return false;
    }

    @Override
    public void setAtlasViewData(List<AtlasViewObj> data) {
        if (atlasAdapter == null) {
            atlasAdapter = new AtlasAdapter(this, data);
            listView.setAdapter(atlasAdapter);
        } else {
            atlasAdapter.setData(data);
        }
    }

    @Override
    public void setShowStatus(boolean isShow) {
        // The arrow points up while the album list is hidden and down while it is shown.
        arrow.setImageResource(!isShow ? R.drawable.common_up_arrow : R.drawable.common_down_arrow);
    }

    @Override
    public void setFinishText(String text) {
        tvFinish.setText(text);
    }

    @Override
    public void setPreviewText(int num) {
        // A count of zero or less shows the plain label and disables preview. A count of 3, for
        // example, shows the label with "(3)" and enables it.
        if (num <= 0) {
            tvPreviewPhoto.setText("预览");
            tvPreviewPhoto.setEnabled(false);
        } else {
            tvPreviewPhoto.setText(String.format("预览(%s)", String.valueOf(num)));
            tvPreviewPhoto.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 2 is the crop screen started by cropTheImage
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Selection may have changed on the enlarge screen, so the grid and counts are
            // refreshed before the presenter sees the result.
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
                if (presenter != null) {
                    presenter.updateSelectedImageInfo();
                }
            }
            if (presenter != null) {
                presenter.onActivityResult(requestCode, resultCode, data);
                if (resultCode == CLOSE) {
                    // A CLOSE result reuses the finish path, returning the selected list with
                    // RESULT_OK.
                    tvFinish.performClick();
                }
            }
        }
    }

    @Override
    public void bgPlayAnim(final float from, final float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        // setFillAfter keeps the backdrop at the final alpha once the fade ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                background.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A target alpha below 0.1 counts as a fade-out. The backdrop is then cleared and
                // set to GONE, so it stops catching taps.
                if (to < 0.1f) {
                    background.clearAnimation();
                    background.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        background.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the local image loader's memory cache when the picker is destroyed.
        LocalImageLoader.getInstance().clearCacheMemory();
    }
}
