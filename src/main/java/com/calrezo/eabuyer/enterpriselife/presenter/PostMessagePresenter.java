/*
 * Drives the new-post screen. It keeps the picked photo paths, checks the title and content,
 * uploads compressed photos, then publishes the post and opens its web page. onAttachView must run
 * first, because it creates the photo list shared with the view's grid and it creates the model.
 * submit checks the input and calls uploadImages. That either uploads the files and publishes with
 * the returned URLs, or publishes at once with none. handleRequest subscribes to the publish call
 * and sends a success result to saveSuccess, while clickItem and onActivityResult let the photo
 * list grow to at most nine.
 */
package com.calrezo.eabuyer.enterpriselife.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.enterpriselife.model.PostMessageModel;
import com.calrezo.eabuyer.enterpriselife.view.IPostMessageView;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.http.Constants;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.photo.view.PreviewPhotoActivity;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PreviewViewObj;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PostMessagePresenter extends Presenter<IPostMessageView> {
    private IPostMessageView view;
    private List<String> photoList;
    private PostMessageModel model;
    private static final String SUCCESS = "1";
    /**
     * Reused for each attempt and cleared at the start of uploadImages, so paths from an earlier
     * attempt are not uploaded again.
     */
    private List<String> compressedPaths = new ArrayList<>();

    @Override
    protected void onAttachView(IPostMessageView view) {
        super.onAttachView(view);
        this.view = view;
        // The view gets this same list instance, so photos added in onActivityResult appear after
        // notifyUI without handing over a new list.
        photoList = new ArrayList<>();
        view.setGridViewData(photoList);
        model = new PostMessageModel();
    }

    public void submit() {
        if (view != null) {
            String postTitle = view.getPostTitle();
            // A null or empty title fails here too; for example, a 3-character title only shows a
            // toast and nothing is sent.
            if (TextUtils.isEmpty(postTitle) || postTitle.length() < 4) {
                MyToast.show(getContext(), "标题的长度不能少于4个字");
                return;
            }

            String postContent = view.getPostContent();
            if (TextUtils.isEmpty(postContent) || postContent.length() < 10) {
                MyToast.show(getContext(), "内容的长度不能少于10个字");
                return;
            }

            if (model != null) {
                uploadImages(postTitle, postContent, photoList);
            }
        }
    }

    public void uploadImages(String title, String content, List<String> photoList) {
        compressedPaths.clear();
        // Collects the uploaded file URLs, each followed by a comma, e.g. two uploads give "a,b,";
        // with no photos it stays empty when passed to publishPost.
        final StringBuffer stringBuffer = new StringBuffer();
        if (photoList != null) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                String url = photoList.get(i);
                // Each picked path is compressed first, and the compressed copies are what get
                // uploaded.
                compressedPaths.add(ImageCompressUtil.compress(url));
            }

            if (compressedPaths != null && compressedPaths.size() > 0) {
                Map<String, String> params = new HashMap<>();
                params.put("pixel", "300*300");
                // The post is published only inside this callback, so the publish request never
                // goes out before the image URLs are known.
                new UploadManager().put(compressedPaths, params, new UploadManager.Callback() {
                    @Override
                    public void onFailure(String err, String errCode) {
                        view.loading(false);
                        view.showToast("图片上传失败");
                    }

                    @Override
                    public void onResponse(String json) {
                        List<UploadFileSchema> uploadFileSchemas = JsonUtils.parseJsonList(json,
                                new TypeToken<List<UploadFileSchema>>() {
                                }.getType());
                        // If the response does not parse into a list, the loading state is turned
                        // off and no post is published.
                        if (uploadFileSchemas != null) {
                            int size = uploadFileSchemas.size();
                            for (int i = 0; i < size; i++) {
                                stringBuffer.append(uploadFileSchemas.get(i).getFullFilePath());
                                stringBuffer.append(",");
                            }
                            Flowable<JSONObject> post = model.publishPost(title, content, stringBuffer);
                            handleRequest(post);
                        } else {
                            view.loading(false);
                        }
                    }
                });
            } else {
                // With no photos, the post is published at once with the empty buffer.
                Flowable<JSONObject> post = model.publishPost(title, content, stringBuffer);
                handleRequest(post);
            }
        }
    }

    private void handleRequest(Flowable<JSONObject> post) {
        post.compose(new BuyerCommonTransformer<JSONObject>(view))
                .subscribe(new BuyerCommonSubscriber<JSONObject>(view) {
                    @Override
                    public void onNext(@NonNull JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Success means isSuccess equals "1"; any other value, or a missing key,
                        // shows the retry toast and the user stays on the screen.
                        if (SUCCESS.equals(jsonObject.optString("isSuccess"))) {
                            saveSuccess(jsonObject.optString("noticeForumId"));
                        } else {
                            view.showToast("发布失败，请重新发布！");
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every request code is handled the same way. Photos beyond the ninth are dropped: with 7
        // already chosen and 4 returned, only the first 2 are added.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<PhotoViewObj> objects = (List<PhotoViewObj>) data.getSerializableExtra("return_data");
            if (objects != null) {
                int size = objects.size();
                for (int i = 0; i < size; i++) {
                    if (null != photoList && photoList.size() < 9) {
                        photoList.add(objects.get(i).getPath());
                    }
                }

                if (view != null) {
                    view.notifyUI();
                }
            }
        }
    }

    public void clickItem(int position) {

        // A position past the last photo is treated as a request to add photos: with 3 photos,
        // position 3 opens the picker allowing 6 more, using request code 4097.
        if (position > photoList.size() - 1) {
            Context context = getContext();
            if (null != context && context instanceof BaseCommonActivity) {
                BaseCommonActivity activity = (BaseCommonActivity) context;
                if (activity != null) {
                    Intent intent = new Intent(context, SelectPhotoActivity.class);
                    intent.putExtra("the_max_photos_that_you_can_select", 9 - photoList.size());
                    activity.startActivityForResult(intent, 4097);
                }
            }
        } else {
            Bundle bundle = new Bundle();

            // An empty list gives nothing to preview, so the method returns without jumping.
            if (photoList == null || photoList.size() == 0) return;

            int size = photoList.size();

            List<PreviewViewObj> preList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                PreviewViewObj obj = new PreviewViewObj(null, photoList.get(i));
                preList.add(obj);
            }

            bundle.putSerializable("urls_data", (Serializable) preList);
            bundle.putInt("position", position);
            JumpUtil.jump(getContext(), -1, PreviewPhotoActivity.class.getName(), bundle);
        }
    }

    public void saveSuccess(String id) {
        Context context = getContext();
        // This runs only when the presenter's context is a BaseCommonActivity; otherwise nothing
        // opens and the screen stays.
        if (context != null && context instanceof BaseCommonActivity) {
            BaseCommonActivity activity = (BaseCommonActivity) context;
            Bundle bundle = new Bundle();
            // The new post's id from noticeForumId becomes the noticeid query of the detail page
            // under HOST_WAP. The posting screen then finishes, so going back skips it.
            bundle.putString("url", Constants.HOST_WAP + "/life/assets/pages/clife/detail.html?noticeid=" + id);
            JumpUtil.jump(activity, -1, WebActivity.class.getName(), bundle);

            activity.finish();
        }
    }
}
