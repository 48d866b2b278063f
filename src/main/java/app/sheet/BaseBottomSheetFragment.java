/*
 * Bottom sheet dialog fragment that applies a custom sheet theme when it is created. Each time its
 * dialog is shown, it finds the design bottom sheet view, expands it fully with the collapsed
 * state skipped, and sets dragging from isPlainDialog. The BottomSheetBehavior it finds is kept in
 * a public field and is null until the first show.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenretix.app.R;

import app.login2.LoginFailureFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public BottomSheetBehavior behavior;

    /**
     * False only for LoginFailureFragment; the value is assigned to the behavior's draggable flag each time the sheet
     * is shown.
     */
    public boolean isPlainDialog() {
        return !(this instanceof LoginFailureFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is only set if a dialog exists when the view is created; it runs on every
        // show, so state and draggability are reapplied each time.
        if (getDialog() != null)
            getDialog().setOnShowListener(dialog -> {
                View bottomSheet = null;
                if (getDialog() != null) {
                    bottomSheet = getDialog().
                            findViewById(com.zenretix.app.R.id .design_bottom_sheet);
                }

                if (bottomSheet != null) {
                    // BottomSheetBehavior.from throws when the view's layout params do not carry a
                    // BottomSheetBehavior; such errors are printed, and behavior keeps its earlier
                    // value.
                    try {
                        behavior = BottomSheetBehavior.from(bottomSheet);
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        behavior.setSkipCollapsed(true);
                        behavior.setDraggable(isPlainDialog());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }
}
