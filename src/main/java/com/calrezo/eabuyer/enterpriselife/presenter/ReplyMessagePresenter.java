/*
 * Runs the reply screen for a forum message. It reads the target ids and reply type from a JSON
 * string in the launch bundle, checks the text, can upload one picked photo, sends the reply, then
 * posts a replyResult event and finishes. onAttachView calls handleBundle to set id, commentId and
 * type; for type "1" it switches the view to a named reply without an image. submit chooses the
 * path: type "0" goes through uploadImg and replyOwner, and other types go to replyOther when a
 * commentId exists. handleReplyOwner subscribes to either request and calls saveSuccess on a
 * result.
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
import com.calrezo.eabuyer.enterpriselife.model.ReplyMessageModel;
import com.calrezo.eabuyer.enterpriselife.view.IReplyMessageView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.handler.model.CallH5FunctionParam;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMessagePresenter extends Presenter<IReplyMessageView> {

    /**
     * Keys read from the target_param JSON in handleBundle.
     */
    public static final String ID = "replyMessageID";
    public static final String COMMENT_ID = "replyMessageCommentId";
    public static final String TYPE = "replyMessagePhotoFlag";
    public static final String COMMENT_NAME = "replyMessageName";

    private IReplyMessageView view;
    private ReplyMessageModel model;
    private String id;
    private String commentId;
    private String type;
    private String commentName;
    /**
     * Local path of the single picked photo; onActivityResult sets it, deleteImg clears it and
     * submit reads it for type "0".
     */
    private String photoUrl;
    private String showName;

    @Override
    protected void onAttachView(IReplyMessageView view) {
        super.onAttachView(view);
        this.view = view;
        handleBundle();
        model = new ReplyMessageModel();
    }

    private void handleBundle() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            String paramsStr = bundle.getString("target_param");
            JSONObject json = null;
            try {
                // On invalid JSON the exception is only printed and json stays null, so id stays
                // unset and submit later sends nothing.
                json = new JSONObject(paramsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                id = json.optString(ID);
                commentId = json.optString(COMMENT_ID);
                type = json.optString(TYPE);
                // For type "1" the hint becomes the reply prefix, then the comment name, a colon
                // and a tab, and the image area is hidden because that path sends no photo.
                if ("1".equals(type)) {
                    commentName = json.optString(COMMENT_NAME);
                    showName = "回复" + commentName + ":\t";
                    if (view != null) {
                        view.setHint(showName);
                        view.setImageVisible(false);
                    }
                }
            }
        }
    }

    public void submit() {

        if (view != null) {
            String content = view.getContent();
            // At least 5 characters are required, counted by String.length, so 4 Chinese
            // characters are rejected with a toast.
            if (TextUtils.isEmpty(content) || content.length() < 5) {
                MyToast.show(getContext(), "请至少输入5个汉字");
                return;
            }

            // Without an id nothing is sent and no toast appears; the same holds for a type other
            // than "0" that has no commentId.
            if (!TextUtils.isEmpty(id)) {
                if ("0".equals(type)) {
                    view.loading(true);
                    uploadImg(content, photoUrl);
                } else {
                    if (!TextUtils.isEmpty(commentId)) {
                        view.loading(true);
                        Flowable<Object> flowable = model.replyOther(id, commentId, content);
                        handleReplyOwner(flowable);
                    }
                }
            }
        }
    }

    public void addImage() {
        Context context = getContext();
        if (null != context && context instanceof BaseCommonActivity) {
            BaseCommonActivity activity = (BaseCommonActivity) context;
            Intent intent = new Intent(context, SelectPhotoActivity.class);
            // Only one photo may be picked, using request code 4099; the result arrives in
            // onActivityResult.
            intent.putExtra("the_max_photos_that_you_can_select", 1);
            activity.startActivityForResult(intent, 4099);
        }
    }

    private void uploadImg(final String content, String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            // With no photo, the reply is sent with an empty image URL, which replyOwner leaves
            // out of the request.
            view.loading(true);
            Flowable<Object> flowable = model.replyOwner(id, content, "");
            handleReplyOwner(flowable);
        } else {
            // The compressed copy is uploaded, not the picked file itself.
            String imgPath = ImageCompressUtil.compress(photoPath);
            Map<String, String> params = new HashMap<>();
            params.put("pixel", "300*300");
            new UploadManager().put(imgPath, params, new UploadManager.Callback() {
                @Override
                public void onFailure(String err, String errCode) {
                    view.loading(false);
                    view.showToast(err);
                }

                @Override
                public void onResponse(String json) {

                    List<UploadFileSchema> uploadFileSchemas = JsonUtils.parseJsonList(json,
                            new TypeToken<List<UploadFileSchema>>() {
                            }.getType());
                    // Only the first uploaded file's URL is used; an empty or unparsable response
                    // turns off loading without sending the reply.
                    if (uploadFileSchemas != null && uploadFileSchemas.size() > 0) {
                        String filePath = uploadFileSchemas.get(0).getFullFilePath();
                        view.loading(true);
                        Flowable<Object> flowable = model.replyOwner(id, content, filePath);
                        handleReplyOwner(flowable);
                    } else {
                        view.loading(false);
                    }
                }
            });
        }
    }

    private void handleReplyOwner(Flowable<Object> flowable) {
        flowable.compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<Object>(view) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        super.onNext(o);
                        // Any emitted item counts as success, and the response body is not
                        // examined.
                        saveSuccess();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled the same way; only the first returned photo is kept and
        // shown.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<PhotoViewObj> objs = (List<PhotoViewObj>) data.getSerializableExtra("return_data");
            if (objs != null && objs.size() > 0) {
                photoUrl = objs.get(0).getPath();
                if (view != null) {
                    view.setImage(photoUrl);
                }
            }
        }
    }

    public void saveSuccess() {
        Context context = getContext();
        if (null != context && context instanceof BaseCommonActivity) {
            // Posts a replyResult event on the default EventBus carrying getJson(id), then
            // finishes the activity; both happen only when the context is a BaseCommonActivity.
            CallH5FunctionParam param = new CallH5FunctionParam("replyResult");
            param.setParamsObj(getJson(id));
            EventBus.getDefault().post(param);
            BaseCommonActivity activity = (BaseCommonActivity) context;
            activity.finish();
        }
    }

    /**
     * Builds {"apiName":"","params":{"state":0,"msg":"ok","data":{"forumid":id}}}; on a
     * JSONException it returns null, and that null is passed to setParamsObj.
     */
    private JSONObject getJson(String id) {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("apiName", "");

            JSONObject param = new JSONObject();
            param.put("state", 0);
            param.put("msg", "ok");

            JSONObject object = new JSONObject();
            object.put("forumid", id);

            param.put("data", object);

            data.put("params", param);
        } catch (JSONException e) {
            data = null;
        }

        return data;
    }


    public void deleteImg() {
        // With the path cleared, the next type "0" submit sends the reply without a photo.
        photoUrl = null;
    }

}
