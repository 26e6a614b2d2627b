/*
 * RxJava Function that maps a fetched ClassifyListEntity into view models. Each category becomes a
 * ClassifyViewModel, and its sub-categories and brands are wrapped in SubClassifyViewModel and
 * BrandViewModel lists. The results are written into the ClassifyListViewModel given to the
 * constructor, and that same instance is returned. Every apply call therefore replaces its list
 * rather than creating a new view model.
 */
package com.calrezo.eabuyer.goods.function;

import android.content.Context;

import com.calrezo.eabuyer.goods.model.entity.BrandEntity;
import com.calrezo.eabuyer.goods.model.entity.ClassifyEntity;
import com.calrezo.eabuyer.goods.model.entity.ClassifyListEntity;
import com.calrezo.eabuyer.goods.model.entity.SubClassifyEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 把分类列表实体转换成分类列表的视图模型
 */
public class HotClassifyFunction implements Function<ClassifyListEntity,ClassifyListViewModel> {

    private Context context;
    private ClassifyListViewModel viewModel;

    public HotClassifyFunction(Context context, ClassifyListViewModel viewModel){
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * 逐个分类转换子分类和品牌，结果写入传入的视图模型
     */
    @Override
    public ClassifyListViewModel apply(@NonNull ClassifyListEntity classifyListEntity) throws Exception {
        // Iterated without a null check, so the entity must carry a non-null list; an empty list
        // yields an empty view-model list.
        List<ClassifyEntity> list = classifyListEntity.getList();
        List<ClassifyViewModel> classifyViewModelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ClassifyEntity classifyEntity = list.get(i);
            ClassifyViewModel classifyViewModel = new ClassifyViewModel(classifyEntity);
            List<SubClassifyViewModel> subVMList = new ArrayList<>();
            List<SubClassifyEntity> subList = list.get(i).getSubList();
            // A null sub-category list still leaves a non-null, empty list on the view model.
            if (subList != null) {
                for (int j = 0; j < subList.size(); j++) {
                    SubClassifyViewModel subClassifyViewModel = new SubClassifyViewModel(subList.get(j));
                    subVMList.add(subClassifyViewModel);
                }
            }
            classifyViewModel.setSubList(subVMList);

            List<BrandViewModel> brandVMList = new ArrayList<>();
            List<BrandEntity> brandList = list.get(i).getBrandList();
            // Brands get the same null handling, e.g. a category whose brandList is null gets an
            // empty brand list.
            if (brandList != null) {
                for (int j = 0; j < brandList.size(); j++) {
                    BrandViewModel brandViewModel = new BrandViewModel(brandList.get(j));
                    brandVMList.add(brandViewModel);
                }
            }
            classifyViewModel.setBrandList(brandVMList);

            classifyViewModelList.add(classifyViewModel);

        }
        // Overwrites whatever list an earlier apply left on the shared view model.
        viewModel.setList(classifyViewModelList);
        return viewModel;
    }
}
