/*
 * Runs the groupon goods detail screen. On attach it reads the params from the bundle, fills in
 * missing coordinates and loads the detail. The result sets the bottom bar and collect state and
 * is pushed to any fragment presenters that registered through getData. The right button either
 * shares, or makes sure a spec is chosen and then runs a settle request. Success opens order
 * confirmation, while three error codes open certification, and a successful return from there
 * retries. Spec choice goes through one lazily built dialog whose dismiss callback records specId
 * and may go on into joinGroup. The entity field is shared by all these steps and is null until a
 * load succeeds and again after refresh.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.model.request.GrouponDetailModel;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.interfaces.IFragmentPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponDetailView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.NewGrouponInfoFragment;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrouponDetailPresenter extends Presenter<IGrouponDetailView> implements MultiSpecificationDialog.OnSpecDismissListener{

    private IGrouponDetailView view;
    private GrouponDetailModel model;
    private GrouponDetailParamsEntity grouponDetailParamsEntity;
    public static final String PARAMS = "groupon_detail_params";
    private GrouponGoodsDetailEntity entity;
    /**
     * Holds fragment presenters that called getData before the detail arrived. Each entry gets
     * onData once, and then the list is cleared.
     */
    private List<IFragmentPresenter> presenterList;
    private MultiSpecificationDialog multiSpecificationDialog;
    private ConfirmOrderModel confirmOrderModel;
    /**
     * Null until a spec is chosen in the dialog or set through setSpecId. buyItByGroup asks for a
     * spec only while this is empty and the goods is marked as having specs.
     */
    private String specId;
    /**
     * Request codes for the certification and order-confirmation screens, matched in
     * onActivityResult.
     */
    private static final int INFO_CODE = 0x1001;
    private static final int SETTLE_CODE = 0x1002;
    /**
     * Parameters sent with each click log. onBundle replaces this with a new map, so entries put
     * earlier, such as specid, are dropped.
     */
    private HashMap<String,String> logMap = new HashMap<>();
    private SpecListener specListener;

    public HashMap<String, String> getLogMap() {
        return logMap;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
        logMap.put("specid",specId);
    }

    public GrouponDetailPresenter() {
        model = new GrouponDetailModel();
        confirmOrderModel = new ConfirmOrderModel();
    }

    @Override
    protected void onAttachView(IGrouponDetailView view) {
        super.onAttachView(view);
        this.view = view;
        onBundle(getBundle());
    }

    public void onBundle(Bundle bundle){
        if(bundle != null){
            grouponDetailParamsEntity =(GrouponDetailParamsEntity) bundle.getSerializable(GrouponDetailPresenter.PARAMS);
            if(grouponDetailParamsEntity == null){
                grouponDetailParamsEntity = getParamEntityJsonString(GrouponDetailParamsEntity.class);
            }
            if(grouponDetailParamsEntity != null){
                // If either coordinate is missing, both are replaced from LocationUtils, whose
                // array holds longitude at index 0 and latitude at index 1. When that also gives
                // an empty value, the fixed pair below is used.
                if(TextUtils.isEmpty(grouponDetailParamsEntity.getLatitude()) || TextUtils.isEmpty(grouponDetailParamsEntity.getLongitude())){
                    String lon = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
                    String lat = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
                    if(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)) {
                        lon = "114.12699425865875";
                        lat = "22.65159021526727";
                    }
                    grouponDetailParamsEntity.setLongitude(lon);
                    grouponDetailParamsEntity.setLatitude(lat);
                }
                getGroupOnGoodsDetail();
                view.showLoading(true);
                logMap = new HashMap<>();
                logMap.put("goodsid",grouponDetailParamsEntity.getGoodsId());
                logMap.put("goodstype", "1");
            }
        }
        else {
            // Shown only when no bundle was given. A bundle that yields no params entity does
            // nothing at all.
            MyToast.show(getContext(),"无法获取拼团商品详情");
        }

    }

    /**
     * Login comes first. Once it finishes, the cart screen opens with an ScIndexEntity built from
     * "0".
     */
    public void onShopCartClick(){
        LoginCenter
                .INSTANCE
                .forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sc_key",new ScIndexEntity("0"));
                        JumpUtil.jump(getContext(),-1, ShoppingCartActivity.class.getName(),bundle);
                    }
                });

    }

    private void initViewData(){
        if(entity != null){
            if(entity.getGoodsInfo() != null){
                view.setGoodStatus(entity.getGoodsInfo().getStatus(),entity.getGoodsInfo().getGoodsInventory());
                view.setLeftText(String.format("¥%s",entity.getGoodsInfo().getStorePrice()));
            }
            // Switching on a String requires grouponStatus to be non-null. "2" and "3" read
            // grouponDetail for the remaining count, so remainCount 2 fills the text with 2. "4"
            // and "7" set fixed labels, and "7" also disables the right button. Any other status
            // reads groupInfo for the price, the free flag ("1") and the least number. The
            // sub-object each case reads must therefore be present.
            switch (entity.getGrouponStatus()){
                case "2":
                case "3":
                    view.setRightBottomText(String.format("还差%s人组团成功\n邀请好友",entity.getGrouponDetail().getRemainCount()));
                    break;
                case "4":
                    view.setRightBottomText("立即参团");
                    break;
                case "7":
                    view.setRightBottomText("拼团结束");
                    view.setLlBottomRightEnable(false);
                    break;
                default:
                    view.setRightTopText(String.format("¥%s",entity.getGroupInfo().getGroupPrice()),TextUtils.equals(entity.getGroupInfo().getIsFree(),"1"));
                    view.setRightBottomText(String.format("%s人团",entity.getGroupInfo().getLeastNum()));
                    break;
            }

            view.setShareInfo(entity.getShareInfo());
            SelfGoodsEntity goodsEntity = entity.getGoodsInfo();
            if(goodsEntity != null){
                // The collected flag is true only for "2"; any other value, null included, passes
                // false.
                view.setCollectInfo(goodsEntity.getShopId(),goodsEntity.getGoodsId(),"2".equals(entity.getIsCollect()));
            }

            if(presenterList != null){
                int size = presenterList.size();
                for (int i = 0; i < size; i++) {
                    presenterList.get(i).onData(entity);
                }
                // Clearing means each waiting presenter gets onData once. A later refresh reaches
                // them only if they call getData again while entity is null.
                presenterList.clear();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act. A return from certification retries joinGroup, a return from
        // order confirmation calls okFinish, and the groupon info fragment's request reloads the
        // detail.
        if(Activity.RESULT_OK == resultCode){
            if(requestCode == INFO_CODE){
                joinGroup();
            }
            else if(requestCode == SETTLE_CODE){
                view.okFinish();
            }
            else if(requestCode == NewGrouponInfoFragment.REQUEST){
                refresh();
            }
        }
    }

    public void onLeftClick(){
        buyItByYourself();
    }

    public void onRightClick(){
        if(entity != null){
            // "2" and "3" log, share and return, while "7" returns with no action. "5" and "6"
            // clear gid and fall through into "4", so they also log 100069. "4" and every other
            // status go on to buyItByGroup and then log 100070.
            switch (entity.getGrouponStatus()){
                case "2":
                case "3":
                    EAClickClientUtil.appClickNormalLog(getContext(),"100068",logMap);
                    ShareUtils.getInstance().setShareInfo(entity.getShareInfo()).showShare(getContext());
                    return;
                case "7":
                    return;
                case "5":
                case "6"://settle without a groupon id
                    if(grouponDetailParamsEntity != null){
                        // An empty gid makes getPlatformSettleRequest leave out grouponid. If the
                        // spec dialog is first built after this point, it also gets the second
                        // button label.
                        grouponDetailParamsEntity.setGid("");
                    }
                case "4":
                    EAClickClientUtil.appClickNormalLog(getContext(),"100069",logMap);
                    break;
                default:
                    break;
            }
            buyItByGroup();
            EAClickClientUtil.appClickNormalLog(getContext(),"100070",logMap);
        }
    }

    /**
     * Returns the entity if it is loaded. Otherwise it queues the caller to receive the entity
     * through onData and returns null, so callers must handle both paths. Calling twice before the
     * load queues the presenter twice, and it then gets onData twice.
     */
    public GrouponGoodsDetailEntity getData(IFragmentPresenter presenter){
        if(entity != null)
            return entity;
        else{
            if(presenterList == null)
                presenterList = new ArrayList<>();
            presenterList.add(presenter);
            return null;
        }
    }

    /**
     * Opens the regular goods detail screen with {"goodsid": ...} as a JSON string under
     * target_param. grouponDetailParamsEntity is read without a check, so it must be non-null
     * here.
     */
    private void buyItByYourself(){
        Bundle bundle = new Bundle();
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid",grouponDetailParamsEntity.getGoodsId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("target_param",object.toString());
        JumpUtil.jump(getContext(),-1, SelfGoodsDetailActivityNew.class.getName(),bundle);
        EAClickClientUtil.appClickNormalLog(getContext(),"100066",logMap);
    }

    private void buyItByGroup(){
        // Shows the dialog only when isSpec equals "1" and no spec is chosen yet. goodsInfo must
        // be non-null here.
        if(TextUtils.equals("1",entity.getGoodsInfo().getIsSpec()) && TextUtils.isEmpty(specId)){
            showMultiSpecDialog();
        }
        else{
            joinGroup();
        }
    }

    /**
     * Runs the settle check first, and only on success opens order confirmation through settle.
     */
    private void joinGroup(){
        view.showLoading(true);
        confirmOrderModel.platformSettle(getPlatformSettleRequest()).compose(new BuyerCommonTransformer<SettleResultEntity>(view)).subscribe(new BuyerCommonSubscriber<SettleResultEntity>(view){

            @Override
            public void onNext(@NonNull SettleResultEntity settleResultEntity) {
                super.onNext(settleResultEntity);
                view.showLoading(false);
                settle();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                view.showLoading(false);
                // Only these three codes lead to the certification screen. It is opened with
                // INFO_CODE, so a successful return calls joinGroup again. Other codes just stop
                // the loading state after super.onError.
                switch (code){
                    case 3829010:
                    case 3829011:
                    case 3829012:
                        Bundle bundle = new Bundle();
                        bundle.putString("error_code_key",String.valueOf(code));
                        JumpUtil.jump(getContext(),INFO_CODE, PersonCertificationActivity.class.getName(),bundle);
                        break;
                }
            }
        });
    }

    private void settle() {
        Bundle bundle = new Bundle();
        // Builds a new request instead of reusing the one sent in joinGroup, so it reflects the
        // current specId and gid. Only this copy is marked as a group order.
        PlatformSettleRequest request = getPlatformSettleRequest();
        request.setGroup(true);
        bundle.putSerializable("schema",request);
        JumpUtil.jump(getContext(),SETTLE_CODE, ConfirmOrderActivity.class.getName(),bundle);
    }

    private PlatformSettleRequest getPlatformSettleRequest(){
        PlatformSettleRequest request = new PlatformSettleRequest();
        // entity and its goodsInfo must already be loaded. A null specId leaves only goodsid in
        // the JSON (see getJson).
        request.setGoodsIds(getJson(entity.getGoodsInfo().getGoodsId(),specId));
        request.setSettleType("2");
        // grouponid is set only for a non-empty gid, which lets statuses "5" and "6" settle
        // without one.
        if(grouponDetailParamsEntity != null && !TextUtils.isEmpty(grouponDetailParamsEntity.getGid())){
            request.setGrouponid(grouponDetailParamsEntity.getGid());
        }
        return request;
    }

    public void showMultiSpecDialog(){
        if(entity != null && entity.getGoodsInfo() != null){
            if(multiSpecificationDialog == null){
                // The label is chosen once, when the dialog is first built, from whether gid is
                // non-empty at that moment. Later changes to gid do not relabel it.
                String text = grouponDetailParamsEntity != null && !TextUtils.isEmpty(grouponDetailParamsEntity.getGid())?"立即参团":"立即开团";
                multiSpecificationDialog = new MultiSpecificationDialog(getContext(),true,text);
                multiSpecificationDialog
                        .setOnSpecDismissListener(this);
            }
            multiSpecificationDialog.show(entity.getGoodsInfo().getGoodsId(), specId,2);
        }
    }

    @Override
    public void specDismissListener(ShowBean showBean) {
        if(showBean != null){
            specId = showBean.getSpaceId();
            // Name and value are each cut to at most 12 characters before the "selected" text goes
            // to the listener.
            String limitNameString = getLimitString(showBean.getName());
            String limitValueString = getLimitString(showBean.getValue());
            String text = String.format("已选：\"%s\" \"%s\"",limitNameString,limitValueString);
            if(specListener != null){
                specListener.selectSpec(text);
            }
            // Action 2 continues straight into joinGroup. Any other action only records the spec
            // and updates the text.
            if(2 ==  showBean.getAction()){
                joinGroup();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only clears the dialog's data; the instance is kept for the next showMultiSpecDialog.
        if(multiSpecificationDialog != null){
            multiSpecificationDialog.clearData();
        }
    }

    /**
     * Null becomes "". A string longer than 10 keeps its first 9 characters plus "...", so a
     * 12-character name becomes 9 + 3 = 12 characters, while one of exactly 10 stays unchanged.
     */
    private String getLimitString(String string){
        if(string == null){
            string = "";
        }
        else {
            if (string.length() > 10) {
                string = string.substring(0, 9) + "...";
            }
        }
        return string;
    }

    /**
     * Produces a one-element array such as [{"goodsid":"123","specid":"45"}]. Android's
     * JSONObject.put with a null value removes the key, so a null specId gives
     * [{"goodsid":"123"}].
     */
    private  String getJson(String goodsId,String specId){
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("goodsid",goodsId);
            object.put("specid",specId);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    /**
     * Clearing entity first makes any getData call during the reload queue its presenter instead
     * of receiving the old data.
     */
    public void refresh(){
        this.entity = null;
        this.getGroupOnGoodsDetail();
    }


    private void getGroupOnGoodsDetail(){
        // Does nothing until onAttachView has set view.
        if(view != null){
            view.showLoading(true);
            model.getGrouponGoodsDetail(grouponDetailParamsEntity).compose(new BuyerCommonTransformer<GrouponGoodsDetailEntity>(view)).subscribe(new BuyerCommonSubscriber<GrouponGoodsDetailEntity>(view){
                @Override
                public void onNext(@NonNull GrouponGoodsDetailEntity grouponGoodsDetailEntity) {
                    super.onNext(grouponGoodsDetailEntity);
                    view.showLoading(false);
                    // The entity is stored before initViewData, which reads it and flushes the
                    // waiting presenters.
                    entity = grouponGoodsDetailEntity;
                    initViewData();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    view.showLoading(false);
                }
            });
        }
    }

    public void setSpecListener(SpecListener specListener) {
        this.specListener = specListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(multiSpecificationDialog != null)
            multiSpecificationDialog.dismiss();
    }


    public interface SpecListener {
        void selectSpec(String info);
    }
}
