/*
 * Binds the home screen layout to a login model and a module click listener, and keeps the
 * inflated views as fields. Setters and the model's field callbacks only OR bits into mDirtyFlags
 * and request a rebind. Bit 1 marks a new model, 4 a new listener, 8 a change to the model's field
 * 7, and 16 a full invalidation. executeBindings later takes and clears those bits under the lock
 * and writes only the views whose bits are set. The static inflate and bind methods all end in the
 * constructor, which maps the views and calls invalidateAll so the first pass writes everything.
 */
package com.drarivia.android.railfi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.model.GameModel;
import com.drarivia.android.railfi.model.LoginModel;
import com.drarivia.android.railfi.ui.view.CustomScrollView;
import com.stx.xhb.xbanner.XBanner;

public class FragmentMainHomeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry only an id get fixed slots 8 to 14 in the array that mapBindings
        // returns; slots 0 to 7 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.web_recycler, 9);
        sViewsWithIds.put(R.id.local_recycler, 10);
        sViewsWithIds.put(R.id.movie_recycler, 11);
        sViewsWithIds.put(R.id.video_recycler, 12);
        sViewsWithIds.put(R.id.music_recycler, 13);
        sViewsWithIds.put(R.id.game_recycler, 14);
    }

    @NonNull
    public final XBanner banner;
    @NonNull
    public final LinearLayout gameLinear;
    @NonNull
    public final RecyclerView gameRecycler;
    @NonNull
    public final LinearLayout linearLogin;
    @NonNull
    public final RecyclerView localRecycler;
    @NonNull
    public final LinearLayout movieLinear;
    @NonNull
    public final RecyclerView movieRecycler;
    @NonNull
    public final LinearLayout musicLinear;
    @NonNull
    public final RecyclerView musicRecycler;
    @NonNull
    public final TextView textLogin;
    @NonNull
    public final LinearLayout videoLinear;
    @NonNull
    public final RecyclerView videoRecycler;
    @NonNull
    public final RecyclerView webRecycler;
    /**
     * Starts with every bit set, and invalidateAll in the constructor then replaces it with 16;
     * zero means the views already match the current inputs.
     */
    private long mDirtyFlags = -1;
    /**
     * Registered in observer slot 0, so notifications from its fields arrive in onFieldChange.
     */
    @Nullable
    private LoginModel mLoginModel;
    @Nullable
    private OnClickListener mModuleClickListener;
    /**
     * Created on the first pass that has a non-null module listener and reused afterwards, so one
     * wrapper object sits on every clickable view.
     */
    @Nullable
    private OnClickListenerImpl mOnClickListener;
    @NonNull
    private final CustomScrollView scrollView;
    @NonNull
    private final TextView wifiStatusText;

    public FragmentMainHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fifteen slots: indices 0 to 7 are the tagged views, and 8 to 14 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.banner = (XBanner) bindings[8];
        this.gameLinear = (LinearLayout) bindings[7];
        // Each tagged view's tag is cleared once the view has been captured.
        this.gameLinear.setTag(null);
        this.gameRecycler = (RecyclerView) bindings[14];
        this.linearLogin = (LinearLayout) bindings[1];
        this.linearLogin.setTag(null);
        this.localRecycler = (RecyclerView) bindings[10];
        this.scrollView = (CustomScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.wifiStatusText = (TextView) bindings[2];
        this.wifiStatusText.setTag(null);
        this.movieLinear = (LinearLayout) bindings[4];
        this.movieLinear.setTag(null);
        this.movieRecycler = (RecyclerView) bindings[11];
        this.musicLinear = (LinearLayout) bindings[6];
        this.musicLinear.setTag(null);
        this.musicRecycler = (RecyclerView) bindings[13];
        this.textLogin = (TextView) bindings[3];
        this.textLogin.setTag(null);
        this.videoLinear = (LinearLayout) bindings[5];
        this.videoLinear.setTag(null);
        this.videoRecycler = (RecyclerView) bindings[12];
        this.webRecycler = (RecyclerView) bindings[9];
        setRootTag(root);
        // Schedules the first pass with the full-invalidation bit, so every view gets a value even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 is in both masks read by executeBindings (25 and
            // 20), so every view is refreshed.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not handle, so the caller can tell the value was
        // not taken.
        switch (variableId) {
            case 2:
                return true;
            case 6:
                setLoginModel((LoginModel) variable);
                return true;
            case 10:
                setModuleClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGameModel(@Nullable GameModel GameModel) {
    }

    @Nullable
    public GameModel getGameModel() {
        return null;
    }

    public void setLoginModel(@Nullable LoginModel LoginModel) {
        // Registers the model in slot 0 so its field changes are routed here; bit 1 then makes the
        // next pass recompute the login area.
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

    public void setModuleClickListener(@Nullable OnClickListener ModuleClickListener) {
        // The listener is not observed. Bit 4 falls only in mask 20, so only the click listeners
        // are rebound, not the login texts.
        this.mModuleClickListener = ModuleClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public OnClickListener getModuleClickListener() {
        return this.mModuleClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the login model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLoginModel((LoginModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoginModel(LoginModel LoginModel, int fieldId) {
        boolean result;
        // Field 0 is treated like a new model (bit 1), and field 7 sets bit 8. Both are in mask
        // 25, so the login area is recomputed; any other field id returns false and no rebind
        // follows.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                result = true;
                break;
            case 7:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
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
        String loginButtonString;
        int loginVisibility;
        String textWifiStatus;
        OnClickListener moduleClickListenerAndroidViewViewOnClickListener = null;
        // Reads and clears the flags in one locked step. Bits set by a setter racing with this
        // pass then trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginModel LoginModel = this.mLoginModel;
        OnClickListener moduleClickListener = this.mModuleClickListener;
        // Mask 25 is bits 1, 8 and 16: a new model, a change to its field 7, or a full
        // invalidation.
        if ((25 & dirtyFlags) != 0) {
            int loginType;
            boolean isLogined;
            boolean isLogined2;
            if (LoginModel != null) {
                loginType = LoginModel.getLoginType();
            } else {
                // A null model counts as type 0, which matches neither case below, so the login
                // row stays visible with the connect and settings texts.
                loginType = 0;
            }
            if (loginType == 2) {
                isLogined = true;
            } else {
                isLogined = false;
            }
            if (loginType == 1) {
                isLogined2 = true;
            } else {
                isLogined2 = false;
            }
            if ((25 & dirtyFlags) != 0) {
                if (isLogined) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((25 & dirtyFlags) != 0) {
                if (isLogined2) {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 512;
                    dirtyFlags |= 32;
                }
            }
            // Type 2 hides the login row (8 is View.GONE), and every other type shows it (0 is
            // View.VISIBLE).
            if (isLogined) {
                loginVisibility = 8;
            } else {
                loginVisibility = 0;
            }
            // Only type 1 picks the wifi-check status and the one-key button text; for example,
            // type 0 or 2 gets the connect prompt and the settings text.
            if (isLogined2) {
                textWifiStatus = getRoot().getResources().getString(R.string.text_home_wifi_check);
            } else {
                textWifiStatus = getRoot().getResources().getString(R.string.text_home_connect_wifi);
            }
            if (isLogined2) {
                loginButtonString = getRoot().getResources().getString(R.string.text_one_key_internet);
            } else {
                loginButtonString = getRoot().getResources().getString(R.string.text_wifi_setting);
            }
        } else {
            // These are placeholders only: the views are written under the same mask 25 below, so
            // these values never reach them.
            textWifiStatus = null;
            loginVisibility = 0;
            loginButtonString = null;
        }
        // Mask 20 is bits 4 and 16. With a null listener nothing is wrapped and the local stays
        // null, so the views below get a null listener, which clears any earlier one.
        if (!((dirtyFlags & 20) == 0 || moduleClickListener == null)) {
            OnClickListenerImpl onClickListenerImpl = this.mOnClickListener;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mOnClickListener = onClickListenerImpl;
            }
            // setValue returns the wrapper only when the delegate is non-null.
            moduleClickListenerAndroidViewViewOnClickListener = onClickListenerImpl.setValue(moduleClickListener);
        }
        if ((dirtyFlags & 20) != 0) {
            // The same wrapper goes on all five clickable views, so the listener must tell them
            // apart by the View it receives.
            this.gameLinear.setOnClickListener(moduleClickListenerAndroidViewViewOnClickListener);
            this.movieLinear.setOnClickListener(moduleClickListenerAndroidViewViewOnClickListener);
            this.musicLinear.setOnClickListener(moduleClickListenerAndroidViewViewOnClickListener);
            this.textLogin.setOnClickListener(moduleClickListenerAndroidViewViewOnClickListener);
            this.videoLinear.setOnClickListener(moduleClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 25) != 0) {
            this.linearLogin.setVisibility(loginVisibility);
            TextViewBindingAdapter.setText(this.wifiStatusText, textWifiStatus);
            TextViewBindingAdapter.setText(this.textLogin, loginButtonString);
        }
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent and attachToRoot are handed through to
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMainHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_main_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag; any other view, including one with no tag,
        // ends in a RuntimeException.
        if ("layout/fragment_main_home_0".equals(view.getTag())) {
            return new FragmentMainHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Lets one stable object stay attached to the views while setValue swaps the delegate behind
     * it.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private OnClickListener value;

        public OnClickListenerImpl setValue(OnClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Forwards to the listener set last; the binding attaches this wrapper only after
            // giving it a non-null one.
            this.value.onClick(arg0);
        }
    }
}
