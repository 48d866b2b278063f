/*
 * Wraps the sheet's dismiss calls and view teardown so any exception they throw is printed instead
 * of propagated, and passes show and hide loading requests to the host activity only when it is a
 * BaseActivity that is neither destroyed nor finishing.
 */
package app.dialog;

import android.view.View;

import com.zenretix.nearby.compat.BaseActivity;

import app.sheet.BaseBottomSheetFragment;

public class SafeBottomSheetFragment extends BaseBottomSheetFragment {
    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        if (getActivity() instanceof BaseActivity &&
                !getActivity().isDestroyed() && !getActivity().isFinishing())
            ((BaseActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // requireView throws when the fragment has no view; the catch prints that case instead
            // of letting teardown fail.
            View view = this.requireView();
            if (view != null) {
                view.setOnTouchListener(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLoading() {
        if (getActivity() instanceof BaseActivity
                && !getActivity().isDestroyed() && !getActivity().isFinishing())
            ((BaseActivity) getActivity()).showLoading(true);
    }

}
