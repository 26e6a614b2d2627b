/*
 * Drives the photo picker screen over the shared SelectPhotoModel. The constructor resets the
 * model, scans local photos and fills the grid; handleIntent applies the cap; clickAllPhoto slides
 * the album list in or out. Preview, enlarge and camera capture start other activities with
 * request codes, and the host must forward their results to onActivityResult. Preview and capture
 * swap the model's current list, parking the previous one in tmpList until the matching result
 * arrives.
 */
package com.calrezo.eacommonframework.photo.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calrezo.eacommonframework.photo.model.SelectPhotoModel;
import com.calrezo.eacommonframework.photo.view.EnlargeFigureActivity;
import com.calrezo.eacommonframework.photo.view.iview.ISelectPhotoView;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoPresenter {

    /**
     * Request codes that onActivityResult switches on; each must stay distinct.
     */
    private final int JUMP_TAKE_REQUEST = 1;
    private final int JUMP_ENLARGE_CODE = 2;
    private final int JUMP_PREVIEW_CODE = 3;
    private final int JUMP_TAKE_PREVIEW = 4;

    private ISelectPhotoView view;
    private SelectPhotoModel model;

    private List<PhotoViewObj> photoViewObjList;
    private List<AtlasViewObj> atlasViewObjList;

    private boolean isAtlasShow = false;

    private Activity activity;

    /**
     * Intent extra key for the selection cap read by handleIntent.
     */
    public static final String MAX = "the_max_photos_that_you_can_select";
    public static final String CERT = "is_the_cert";

    /**
     * Current list saved while another screen shows a swapped one; null when nothing is parked.
     */
    private List<PhotoViewObj> tmpList;
    /**
     * File path the camera was asked to write to, kept for when its result returns.
     */
    private String takePhotoUrl;

    public SelectPhotoPresenter(ISelectPhotoView view){
        this.view = view;
        activity = this.view.getActivity();

        model = SelectPhotoModel.getInstance();
        // Reset first so selection, cap and albums from an earlier picker session don't carry over
        // into this scan.
        model.clear();

        this.photoViewObjList = model.getLocalPhotoList(activity);
        model.setCurrentList(this.photoViewObjList);
        if(this.view != null){
            this.view.setGridViewData(this.photoViewObjList);
         }



    }

    public void handleIntent(Intent intent){
        if(intent != null){
            // A missing extra gives 9; values of zero or less are ignored by setMax.
            int max = intent.getIntExtra(MAX, 9);
            model.setMax(max);
        }
        updateSelectedImageInfo();
    }

    public void clickAllPhoto(final ListView lv){
        // Album data is pushed to the view only on the first click; later clicks just animate.
        if(atlasViewObjList == null){
            atlasViewObjList = model.getAllAtlasList();
            if(view != null){
                this.view.setAtlasViewData(atlasViewObjList);
            }
        }

        playAnim(lv);
    }

    private void playAnim(final ListView lv){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lv.getLayoutParams();

        int ZERO = 0;
        // A height of 301 scaled by screen density; at density 3.0, hideHight is -903 pixels, the
        // bottom margin of the hidden list.
        float hight = 301;
        float density = activity.getResources().getDisplayMetrics().density;
        int hideHight = -Math.round(hight*density);
        int start;
        int end;

        // Only a bottom margin of exactly 0 counts as shown, so this click hides it. Any other
        // margin, including one stopped mid-animation, counts as hidden and the list is shown. The
        // view gets true when the list is about to appear.
        isAtlasShow = params.bottomMargin == 0;



        if(view != null){
            view.setShowStatus(!isAtlasShow);
        }

        if(isAtlasShow){
            start = ZERO;
            end = hideHight;
            view.bgPlayAnim(0.8f, 0f);
        }else{
            start = hideHight;
            end = ZERO;
            view.bgPlayAnim(0f, 0.8f);
        }

        // The update listener writes each animated value, stepping from start to end over 300 ms,
        // into the list's bottomMargin and reapplies the layout params.
        ObjectAnimator animator = ObjectAnimator.ofInt(lv, "margin", new int[]{start,end}).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lv.getLayoutParams();
                layoutParams.bottomMargin = value;
                lv.setLayoutParams(layoutParams);
            }
        });
        animator.start();

    }

    public void clickPreview(){
        List<PhotoViewObj> selectedList = model.getSelectedList();
        if(selectedList != null && view != null){
            // Park the grid's list and make the selection current. EnlargeFigurePresenter sees
            // this by reference and pages a copy, and JUMP_PREVIEW_CODE restores the parked list.
            // A null selection opens nothing.
            tmpList = model.getCurrentList();
            model.setCurrentList(selectedList);

            Activity activity = view.getActivity();
            if(activity != null){
                Intent intent = new Intent(activity, EnlargeFigureActivity.class);
                activity.startActivityForResult(intent, JUMP_PREVIEW_CODE);
            }
        }
    }

    public void takePhoto() {
        String state = Environment.getExternalStorageState();
        String savePath = "";
        // The camera target lives on external storage, so capture needs it mounted; otherwise only
        // a toast is shown.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    + "/DCIM/Camera/";
            File saveDir = new File(savePath);
            if (saveDir != null) {
                saveDir.mkdirs();
            }

            // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
            takePhotoUrl = savePath + System.currentTimeMillis() / 1000 + ".jpg";
            File out = new File(takePhotoUrl);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera writes the full image to this file, so the result intent's data is never
            // read; takePhotoUrl holds the path instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            activity.startActivityForResult(intent, JUMP_TAKE_REQUEST);
        } else {
           Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    public void enlargeFigure(final int position){
        Intent intent = new Intent(activity, EnlargeFigureActivity.class);
        intent.putExtra(EnlargeFigurePresenter.EXTRA_POSITION, position);
        activity.startActivityForResult(intent, JUMP_ENLARGE_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode){
            case JUMP_ENLARGE_CODE:
                updateSelectedImageInfo();;
                break;

            case JUMP_PREVIEW_CODE:
                // Put back the list parked by clickPreview and refresh the counts for any
                // selections changed while previewing.
                model.setCurrentList(tmpList);
                updateSelectedImageInfo();
                tmpList = null;
                break;

            case JUMP_TAKE_REQUEST:
                if(resultCode == Activity.RESULT_OK){
                    List<PhotoViewObj> list = new ArrayList<PhotoViewObj>();
                    // After a successful capture, the new photo becomes the selected list,
                    // replacing any earlier selection, and the current list while its preview shows.
                    PhotoViewObj photoViewObj = new PhotoViewObj(takePhotoUrl, true);
                    list.add(photoViewObj);
                    tmpList = model.getCurrentList();
                    SelectPhotoModel.getInstance().setCurrentList(list);
                    SelectPhotoModel.getInstance().setSelectedList(list);
                    // If the view does not take the photo to cropping, it is previewed with
                    // buttons hidden. Otherwise the grid's list is restored at once, and the
                    // capture stays selected.
                    if(!view.needToGoCrop(takePhotoUrl)){
                        Intent intent = new Intent(activity, EnlargeFigureActivity.class);
                        intent.putExtra("hide_button_view", true);
                        activity.startActivityForResult(intent, JUMP_TAKE_PREVIEW);
                    }else{
                        model.setCurrentList(tmpList);
                        tmpList = null;
                    }

                }

                break;

            case JUMP_TAKE_PREVIEW:
                // tmpList is null when this screen was recreated meanwhile; its fresh list stays.
                if(tmpList != null){
                    model.setCurrentList(tmpList);
                }
                tmpList = null;
                // Cancelling the post-capture preview discards the captured photo by emptying the
                // selection.
                if(resultCode == Activity.RESULT_CANCELED){
                    SelectPhotoModel.getInstance().setSelectedList(new ArrayList<PhotoViewObj>());
                    updateSelectedImageInfo();;
                }
                break;
        }
    }

    public void updateSelectedImageInfo(){
        List<PhotoViewObj> list = model.getSelectedList();
        // A cap below 2 means single picking, so the view gets null finish text. Otherwise, e.g. 2
        // selected of 9 shows 完成(2/9) with preview count 2.
        if(model.getMax() < 2){
            view.setFinishText(null);
        }else if(list != null && list.size()!=0){
            int size = 0;
            size = list.size();

            if(view != null){
                view.setFinishText("完成(" + size +"/"+ model.getMax() +")");
                view.setPreviewText(size);
            }
        }else {
            view.setFinishText("完成(0/"+ model.getMax() +")");
            view.setPreviewText(0);
        }
    }

}
