/*
 * Stand-in for the data-binding runtime's ViewStubProxy (not served by any registry): binds the
 * layout that its ViewStub inflates.
 */
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {

    private ViewDataBinding containingBinding;
    private ViewDataBinding binding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                binding = DataBindingUtil.bind(null, inflated, stub.getLayoutResource());
                if (containingBinding != null) {
                    containingBinding.invalidateAll();
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The stub's binding, null until it is inflated. */
    public ViewDataBinding getBinding() {
        return binding;
    }
}
