/*
 * Bottom-sheet dialog that fetches the brands matching a keyword and goods type, lets the user
 * pick several of them as tags, and reports the chosen ids and a display label. The constructor
 * starts the request at once, and the dialog is shown only when the server returns a non-empty
 * brand list. Its views are wired in onCreate, using the binding that intView stored. Brands named
 * in selectedBrandId start out selected. The tag layout pushes each selection change into
 * selectPosSet, and the confirm button turns that set into a comma-joined id string and a
 * "、"-joined name string for the listener.
 */
package com.calrezo.eabuyer.search.view.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ea.net.transformer.DefaultTransformer;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;
import com.calrezo.eabuyer.databinding.DialogBrandListBinding;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.search.model.BrandEntity;
import com.calrezo.eacommonframework.common.widget.BottomDialogDataBinding;
import com.calrezo.eacommonframework.http.rx.BuyerDefaultSubscriber;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class BrandListDialog extends BottomDialogDataBinding {
    private final String keyword, goodsType, selectedBrandId;
    private List<BrandEntity> brandEntities;
    private DialogBrandListBinding binding;
    private TagFlowLayout tagFlowLayout;
    /**
     * Holds indexes into brandEntities. It is empty until the tag layout reports a selection;
     * after that it is the set object the layout passed in.
     */
    private Set<Integer> selectPosSet = new HashSet<>();
    private OnBrandSelectedListener onBrandSelectedListener;
    private TagAdapter<BrandEntity> brandAdapter;

    /**
     * If keyword is empty, no request is made and the dialog is dismissed; otherwise showing waits
     * for the async response.
     */
    public BrandListDialog(Context context, String keyword, String goodsType, String selectedBrandId, OnBrandSelectedListener onBrandSelectedListener) {
        super(context);
        this.keyword = keyword;
        this.goodsType = goodsType;
        this.selectedBrandId = selectedBrandId;
        this.onBrandSelectedListener = onBrandSelectedListener;
        getBrandList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brand_list;
    }

    @Override
    public <V extends ViewDataBinding> void intView(V v) {
        binding = (DialogBrandListBinding) v;
        tagFlowLayout = binding.tagFlowLayout;
    }

    /**
     * initView dereferences binding, so intView must already have run by this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder id = new StringBuilder();
                StringBuilder displayName = new StringBuilder();
                // Example: selections {0, 2} over brands A (id 5), B (id 7) and C (id 9) give id
                // "5,9" and name "A、C".
                if (selectPosSet.size() > 0 && brandEntities != null && brandEntities.size() > 0) {
                    int count = 0;
                    for (Integer i : selectPosSet) {
                        BrandEntity brandEntity = brandEntities.get(i);
                        id.append(brandEntity.getBrandId());
                        displayName.append(brandEntity.getBrandName());

                        // separators go between entries, not after the last one
                        if (count < selectPosSet.size() - 1) {
                            id.append(",");
                            displayName.append("、");
                        }
                        count++;
                    }

                    // When every brand is selected, the label collapses to "全部" while id still
                    // lists every brand.
                    if (selectPosSet.size() == brandEntities.size()) {
                        displayName = new StringBuilder("全部");
                    }

                } else {
                    // With nothing selected, or no brands loaded, id stays empty and the label is
                    // "全部".
                    displayName = new StringBuilder("全部");
                }

                // The listener is called without a null check, so the one given to the constructor
                // must be non-null.
                onBrandSelectedListener.onBrandSelect(id.toString(), displayName.toString());
                BrandListDialog.this.dismiss();
            }
        });

        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandListDialog.this.dismiss();
            }
        });

        setupTagFlowLayout();
    }

    private void setupTagFlowLayout() {
        final Set<Integer> preSelected = new HashSet<>();
        // No scheduler is applied, so this chain runs synchronously inside subscribe, and
        // preSelected is complete before setSelectedList below reads it. Each comma-separated id
        // is matched against brandId: for example, "12,30" over brands with ids [30, 12, 7] yields
        // positions {1, 0}. Ids with no matching brand add nothing, and an empty selectedBrandId
        // emits nothing.
        Flowable.just(selectedBrandId)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        return !TextUtils.isEmpty(s);
                    }
                })
                .flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(String s) throws Exception {
                        return Flowable.fromArray(s.split(","));
                    }
                })
                .flatMap(new Function<String, Publisher<BrandEntity>>() {
                    @Override
                    public Publisher<BrandEntity> apply(final String s) throws Exception {
                        return Flowable.fromIterable(brandEntities)
                                .filter(new Predicate<BrandEntity>() {
                                    @Override
                                    public boolean test(BrandEntity brandEntity) throws Exception {
                                        return TextUtils.equals(s, brandEntity.getBrandId());
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<BrandEntity>() {
                    @Override
                    public void accept(BrandEntity brandEntity) throws Exception {
                        // A duplicate id in selectedBrandId adds the same index again, which the
                        // set keeps only once.
                        preSelected.add(brandEntities.indexOf(brandEntity));
                    }
                });

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                BrandListDialog.this.selectPosSet = selectPosSet;
            }
        });

        brandAdapter = new TagAdapter<BrandEntity>(brandEntities) {
            @Override
            public View getView(FlowLayout parent, int position, BrandEntity brand) {
                String content = brand.getBrandName();
                TextView tvTag = (TextView) LayoutInflater.from(tagFlowLayout.getContext()).inflate(R.layout.brand_item, tagFlowLayout, false);
                // Each tag shows the brand name; an empty name leaves the text the inflated layout
                // already has.
                if (!TextUtils.isEmpty(content)) {
                    tvTag.setText(content);
                }
                return tvTag;
            }
        };

        //设置Adapter
        tagFlowLayout.setAdapter(brandAdapter);

        //更新数据
        brandAdapter.setSelectedList(preSelected);
        // This click listener only returns true and reports nothing; selection changes reach the
        // dialog through the OnSelectListener above.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }

    private void getBrandList() {
        if (TextUtils.isEmpty(keyword)) {
            MyToast.show(getContext(), "商品关键词不能空");
            dismiss();
        } else {
            getBrandListFromServer();
        }
    }

    private void getBrandListFromServer() {
        RetrofitSingleton.getInstance().getHttpApiService()
                .getBrandList(goodsType, keyword)
                .compose(new DefaultTransformer<JSONObject>())
                .subscribe(new BuyerDefaultSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        String brandListStr = jsonObject.optString("brandList");
                        brandEntities = new Gson().fromJson(brandListStr, new TypeToken<List<BrandEntity>>() {
                        }.getType());
                        // Only a non-empty parsed list shows the dialog; an empty or null result
                        // shows a toast and leaves the dialog hidden.
                        if (brandEntities != null && brandEntities.size() > 0) {
                            show();
                        } else {
                            MyToast.show(AppInstanceUtils.INSTANCE, "无可选品牌");
                        }
                    }

                    // A failed request dismisses the dialog, so it never appears.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismiss();
                    }
                });
    }


    /**
     * brandId is the comma-joined id string (empty when nothing is chosen) and brandName is the
     * label built on confirm.
     */
    public interface OnBrandSelectedListener {
        void onBrandSelect(String brandId, String brandName);
    }
}
