/*
 * Wraps a single LinearLayout as a ViewBinding whose only field, returned by getRoot, is the root
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public LinearRootBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
