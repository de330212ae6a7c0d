/*
 * Binds the mine screen to a login model and a presenter, and owns two included child bindings,
 * one inside layoutIcon and one inside layoutLogin. Setters and the model's field callbacks OR
 * bits into mDirtyFlags and request a rebind: 1 is a new model, 2 a new presenter, 4 a change to
 * field 3, and 8 a full invalidation. executeBindings then picks which of the two frames is shown,
 * attaches the presenter-backed listener to five rows and to the login child, and passes the model
 * to the icon child. It always runs both children's pending bindings last, and invalidateAll and
 * hasPendingBindings likewise reach into both children.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.model.LoginModel;
import com.drarivia.android.railfi.ui.fragment.MainActivityMineFragment.Presenter;

public class FragmentMainMineBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout layoutIcon;
    @NonNull
    public final FrameLayout layoutLogin;
    @NonNull
    public final LinearLayout linearAbout;
    @NonNull
    public final LinearLayout linearClean;
    @NonNull
    public final LinearLayout linearComplaints;
    @NonNull
    public final LinearLayout linearMessage;
    @NonNull
    public final LinearLayout linearUpdate;
    @NonNull
    public final TextView textView;
    /**
     * Starts with all bits set; invalidateAll in the constructor then replaces it with 8.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private LoginModel mLoginModel;
    /**
     * Created on the first pass that has a non-null presenter and reused afterwards.
     */
    @Nullable
    private OnClickListenerImpl mOnClickListener;
    @Nullable
    private Presenter mPresenter;
    /**
     * Child binding for the layout included inside layoutIcon; it receives the login model.
     */
    @NonNull
    private final ItemMineIconBinding mboundView11;
    /**
     * Child binding for the layout included inside layoutLogin; it receives the presenter.
     */
    @NonNull
    private final ItemMineLoginBinding mboundView12;
    @NonNull
    private final ScrollView scrollView;

    /**
     * Lets one listener object stay on the rows while the presenter behind it changes. setValue
     * returns null for a null presenter, so the rows then get no listener.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private Presenter value;

        public OnClickListenerImpl setValue(Presenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Forwards to the presenter set last; the wrapper is attached only while that
            // presenter is non-null.
            this.value.onClick(arg0);
        }
    }

    static {
        // Eleven slots. The layout included in view 2 becomes slot 9, the one in view 1 becomes
        // slot 8, and textView, which has only an id, takes slot 10.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"item_mine_login"}, new int[]{9}, new int[]{R.layout.item_mine_login});
        sIncludes.setIncludes(1, new String[]{"item_mine_icon"}, new int[]{8}, new int[]{R.layout.item_mine_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 10);
    }

    public FragmentMainMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 7 are this layout's tagged views, while 8 and 9 come back as the child
        // bindings rather than views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutIcon = (FrameLayout) bindings[1];
        this.layoutIcon.setTag(null);
        this.layoutLogin = (FrameLayout) bindings[2];
        this.layoutLogin.setTag(null);
        this.linearAbout = (LinearLayout) bindings[4];
        this.linearAbout.setTag(null);
        this.linearClean = (LinearLayout) bindings[7];
        this.linearClean.setTag(null);
        this.linearComplaints = (LinearLayout) bindings[5];
        this.linearComplaints.setTag(null);
        this.linearMessage = (LinearLayout) bindings[3];
        this.linearMessage.setTag(null);
        this.linearUpdate = (LinearLayout) bindings[6];
        this.linearUpdate.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mboundView11 = (ItemMineIconBinding) bindings[8];
        this.mboundView12 = (ItemMineLoginBinding) bindings[9];
        this.textView = (TextView) bindings[10];
        setRootTag(root);
        // Full invalidation marks this binding and both children, so the first pass fills
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all three masks read by executeBindings (13, 10 and 9), so every view
            // and both children are refreshed.
            this.mDirtyFlags = 8;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, because executeBindings runs the children's
        // passes at its end.
        if (this.mboundView11.hasPendingBindings() || this.mboundView12.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                setLoginModel((LoginModel) variable);
                return true;
            case 12:
                setPresenter((Presenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLoginModel(@Nullable LoginModel LoginModel) {
        // Observer slot 0 routes this model's field notifications to onFieldChange.
        updateRegistration(0, LoginModel);
        this.mLoginModel = LoginModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public LoginModel getLoginModel() {
        return this.mLoginModel;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        // The presenter is not observed. Bit 2 falls only in mask 10, so only the listeners and
        // the login child are refreshed.
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginModel((LoginModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoginModel(LoginModel LoginModel, int fieldId) {
        boolean result;
        // Field 0 marks the model as changed (bit 1), and field 3 sets bit 4. Both are in mask 13
        // and redo the visibility, but only bit 1 is in mask 9, so a field-3 change alone does not
        // hand the model to the icon child again. Any other field id returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                result = true;
                break;
            case 3:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isHaveLogged;
        int layoutIconViewVISIBLEViewGONE = 0;
        int layoutLoginViewVISIBLEViewGONE = 0;
        OnClickListenerImpl presenterOnClickAndroidViewViewOnClick = null;
        // Reading and clearing under the lock means bits set by a concurrent setter wait for the
        // next pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginModel LoginModel = this.mLoginModel;
        Presenter Presenter = this.mPresenter;
        // Mask 13 is bits 1, 4 and 8: a new model, a field-3 change, or a full invalidation.
        if ((13 & dirtyFlags) != 0) {
            if (LoginModel != null) {
                isHaveLogged = LoginModel.getHaveLogged();
            } else {
                // A null model counts as not logged in, which shows the login frame.
                isHaveLogged = false;
            }
            if ((13 & dirtyFlags) != 0) {
                if (isHaveLogged) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // Exactly one frame is shown. When logged in, layoutIcon is shown and layoutLogin
            // hidden (0 is View.VISIBLE, 8 is View.GONE); when not logged in, the reverse.
            if (isHaveLogged) {
                layoutIconViewVISIBLEViewGONE = 0;
            } else {
                layoutIconViewVISIBLEViewGONE = 8;
            }
            if (isHaveLogged) {
                layoutLoginViewVISIBLEViewGONE = 8;
            } else {
                layoutLoginViewVISIBLEViewGONE = 0;
            }
        }
        // Mask 10 is bits 2 and 8. A null presenter leaves the local null, so the rows below get a
        // null listener.
        if (!((dirtyFlags & 10) == 0 || Presenter == null)) {
            OnClickListenerImpl onClickListenerImpl = this.mOnClickListener;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mOnClickListener = onClickListenerImpl;
            }
            presenterOnClickAndroidViewViewOnClick = onClickListenerImpl.setValue(Presenter);
        }
        if ((13 & dirtyFlags) != 0) {
            this.layoutIcon.setVisibility(layoutIconViewVISIBLEViewGONE);
            this.layoutLogin.setVisibility(layoutLoginViewVISIBLEViewGONE);
        }
        if ((10 & dirtyFlags) != 0) {
            this.linearAbout.setOnClickListener(presenterOnClickAndroidViewViewOnClick);
            this.linearClean.setOnClickListener(presenterOnClickAndroidViewViewOnClick);
            this.linearComplaints.setOnClickListener(presenterOnClickAndroidViewViewOnClick);
            this.linearMessage.setOnClickListener(presenterOnClickAndroidViewViewOnClick);
            this.linearUpdate.setOnClickListener(presenterOnClickAndroidViewViewOnClick);
            // The login child gets the presenter itself, null included, under the same mask.
            this.mboundView12.setPresenter(Presenter);
        }
        // Mask 9 is bits 1 and 8, so the icon child is given the model only when the reference
        // changes or everything is invalidated.
        if ((dirtyFlags & 9) != 0) {
            this.mboundView11.setLoginModel(LoginModel);
        }
        // The children run their own passes here on every call, whatever bits were set, so their
        // views are current when this pass ends.
        this.mboundView11.executePendingBindings();
        this.mboundView12.executePendingBindings();
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the chosen parent and attach flag.
        return (FragmentMainMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the result through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_main_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if ("layout/fragment_main_mine_0".equals(view.getTag())) {
            return new FragmentMainMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
