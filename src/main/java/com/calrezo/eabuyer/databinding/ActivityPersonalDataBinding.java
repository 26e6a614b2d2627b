/*
 * Binds a UserViewObject to the personal-data screen: five TextViews show its login phone, nick
 * name, area, sex and birthday, and the other views are exposed as public fields looked up by id.
 * Setting the view model, or a change to one of its observed properties, raises a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes the flags and clears them under
 * the lock, then rereads only the properties whose own bit, the view-model bit or the full-refresh
 * bit is set. The static inflate and bind methods build instances, and bind rejects any view whose
 * tag does not match this layout's tag.
 */
package com.calrezo.eabuyer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.BR;
import com.cyvirel.baseframework.common.widget.WxSwipeBackLayout;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonalDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view that is reached only by id to its slot in the bindings array. Slots 0 to
        // 5, the root and the five bound TextViews, are not listed here; the constructor clears
        // their tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_person, 6);
        sViewsWithIds.put(R.id.rl_icon, 7);
        sViewsWithIds.put(R.id.head_icon_circle_iv, 8);
        sViewsWithIds.put(R.id.activity_person_data_gohead_iv, 9);
        sViewsWithIds.put(R.id.ll_nickname, 10);
        sViewsWithIds.put(R.id.activity_person_data_goname_iv, 11);
        sViewsWithIds.put(R.id.ll_area, 12);
        sViewsWithIds.put(R.id.activity_person_data_goaddress_iv, 13);
        sViewsWithIds.put(R.id.ll_sex, 14);
        sViewsWithIds.put(R.id.activity_person_data_gosex_iv, 15);
        sViewsWithIds.put(R.id.ll_birth, 16);
        sViewsWithIds.put(R.id.activity_person_data_goboth_iv, 17);
        sViewsWithIds.put(R.id.rl_address, 18);
        sViewsWithIds.put(R.id.activity_person_data_goobtaingoods_iv, 19);
        sViewsWithIds.put(R.id.rl_consignee_contact, 20);
        sViewsWithIds.put(R.id.activity_person_data_pickup_goods_iv, 21);
        sViewsWithIds.put(R.id.rl_binding_shop, 22);
        sViewsWithIds.put(R.id.activity_person_data_binding_shop_iv, 23);
        sViewsWithIds.put(R.id.rl_account_safe, 24);
        sViewsWithIds.put(R.id.activity_person_data_goacount_safe_iv, 25);
        sViewsWithIds.put(R.id.rl_real_identification, 26);
        sViewsWithIds.put(R.id.activity_person_data_certification_iv, 27);
    }

    // views
    @NonNull
    public final ImageView activityPersonDataBindingShopIv;
    @NonNull
    public final ImageView activityPersonDataCertificationIv;
    @NonNull
    public final ImageView activityPersonDataGoacountSafeIv;
    @NonNull
    public final ImageView activityPersonDataGoaddressIv;
    @NonNull
    public final ImageView activityPersonDataGobothIv;
    @NonNull
    public final ImageView activityPersonDataGoheadIv;
    @NonNull
    public final ImageView activityPersonDataGonameIv;
    @NonNull
    public final ImageView activityPersonDataGoobtaingoodsIv;
    @NonNull
    public final ImageView activityPersonDataGosexIv;
    @NonNull
    public final ImageView activityPersonDataPickupGoodsIv;
    @NonNull
    public final CircleImageView headIconCircleIv;
    @NonNull
    public final ImageView ivBackPerson;
    @NonNull
    public final LinearLayout llArea;
    @NonNull
    public final LinearLayout llBirth;
    @NonNull
    public final LinearLayout llNickname;
    @NonNull
    public final LinearLayout llSex;
    /**
     * These private TextViews receive view-model text, as executeBindings shows: 1 login phone, 2
     * nick name, 3 area, 4 sex, 5 birthday.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final RelativeLayout rlAccountSafe;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final RelativeLayout rlBindingShop;
    @NonNull
    public final RelativeLayout rlConsigneeContact;
    @NonNull
    public final RelativeLayout rlIcon;
    @NonNull
    public final RelativeLayout rlRealIdentification;
    @NonNull
    public final WxSwipeBackLayout swipeBackLayout;
    // variables
    @Nullable
    private UserViewObject mViewModel;
    /**
     * The 1 passed to super reserves one observable slot, slot 0, which setViewModel uses for the
     * model. The 28 passed to mapBindings is the size of the bindings array and covers indexes 0
     * to 27.
     */
    public ActivityPersonalDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.activityPersonDataBindingShopIv = (ImageView) bindings[23];
        this.activityPersonDataCertificationIv = (ImageView) bindings[27];
        this.activityPersonDataGoacountSafeIv = (ImageView) bindings[25];
        this.activityPersonDataGoaddressIv = (ImageView) bindings[13];
        this.activityPersonDataGobothIv = (ImageView) bindings[17];
        this.activityPersonDataGoheadIv = (ImageView) bindings[9];
        this.activityPersonDataGonameIv = (ImageView) bindings[11];
        this.activityPersonDataGoobtaingoodsIv = (ImageView) bindings[19];
        this.activityPersonDataGosexIv = (ImageView) bindings[15];
        this.activityPersonDataPickupGoodsIv = (ImageView) bindings[21];
        this.headIconCircleIv = (CircleImageView) bindings[8];
        this.ivBackPerson = (ImageView) bindings[6];
        this.llArea = (LinearLayout) bindings[12];
        this.llBirth = (LinearLayout) bindings[16];
        this.llNickname = (LinearLayout) bindings[10];
        this.llSex = (LinearLayout) bindings[14];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlAccountSafe = (RelativeLayout) bindings[24];
        this.rlAddress = (RelativeLayout) bindings[18];
        this.rlBindingShop = (RelativeLayout) bindings[22];
        this.rlConsigneeContact = (RelativeLayout) bindings[20];
        this.rlIcon = (RelativeLayout) bindings[7];
        this.rlRealIdentification = (RelativeLayout) bindings[26];
        this.swipeBackLayout = (WxSwipeBackLayout) bindings[0];
        this.swipeBackLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag, so the first executeBindings pass fills all five TextViews
        // even while mViewModel is still null; they then get null text.
        invalidateAll();
    }
    /**
     * Bits follow the flag mapping at the end of the class. The field starts as -1, with every bit
     * set, but the constructor's invalidateAll replaces it with 0x20 before any binding runs.
     * Every read and write happens under the lock on this.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x20 alone is enough: every mask
                // in executeBindings includes 0x20, so every branch runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((UserViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserViewObject ViewModel) {
        // Registers the new model in observable slot 0 in place of any earlier one, so its
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every property mask, so a new model, or null, makes the next pass
            // reread all five properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public UserViewObject getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserViewObject) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property change to its own bit. For example, a nickName change ORs in 0x2, so
     * executeBindings rereads only nickName (mask 0x23) and updates mboundView2. Unlisted fields
     * such as loginPhone return false, so the phone text refreshes only on BR._all, a new model or
     * invalidateAll.
     */
    private boolean onChangeViewModel(UserViewObject ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.nickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.area) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sex) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.birthday) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made while binding runs set fresh
            // bits, which a later pass then handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBirthday = null;
        java.lang.String viewModelArea = null;
        java.lang.String viewModelLoginPhone = null;
        java.lang.String viewModelSex = null;
        java.lang.String viewModelNickName = null;
        com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject viewModel = mViewModel;

        // 0x3f is the union of all six bits. Each mask below is the property's bit plus 0x1 (new
        // model) and 0x20 (full refresh); for example, the birthday mask 0x31 is 0x10 | 0x1 |
        // 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null model the local stays null, and the matching TextView is later given
                // null text.
                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.getBirthday();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.getArea();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginPhone
                    viewModelLoginPhone = viewModel.getLoginPhone();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.getSex();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
            }
        }
        // The writes use the same masks as the reads, so a TextView is touched only when its value
        // was just reread.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelLoginPhone);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelNickName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelArea);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSex);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelBirthday);
        }
    }
    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPersonalDataBinding>inflate(inflater, com.calrezo.buyer.R.layout.activity_personal_data, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calrezo.buyer.R.layout.activity_personal_data, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPersonalDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding a view inflated from another layout fails here, and the exception message
        // includes the wrong tag.
        if (!"layout/activity_personal_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalDataBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.nickName
        flag 2 (0x4L): viewModel.area
        flag 3 (0x8L): viewModel.sex
        flag 4 (0x10L): viewModel.birthday
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
