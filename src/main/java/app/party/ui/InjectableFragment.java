package app.party.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.SafeBottomSheetFragment;

/** Hilt base fragment that wraps its context and injects itself when attached. */
public abstract class InjectableFragment extends SafeBottomSheetFragment implements zr.b_2
{
    /**
     * Volatile so the double-checked read in d() never sees a partly built manager.
     */
    public volatile xr.f_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance.
     */
    public boolean injected = false;
    public xr.g_2 componentContext;
    public boolean contextInitialized;

    /**
     * Returns the generated component, creating its manager on first use.
     */
    @Override
    public final Object d() {
        if (componentManager == null) {
            synchronized (componentLock) { // Double-checked so the lock is only taken while the manager is unset.
                if (componentManager == null) {
                    componentManager = new xr.f_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final Context getContext() {
        // While detached, returns null unless contextInitialized was set, in which case the
        // existing wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory original = super.getDefaultViewModelProviderFactory();
        return wr.a_2.a(this, original);
    }

    /**
     * Built once; later calls keep the first wrapper even if the base context changes.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new xr.g_2(super.getContext(), this);
            contextInitialized = ur.a_2.a(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentContext();
        if (!injected) {
            injected = true;
            SharePartyRoomFragmentComponentBuilder component = (SharePartyRoomFragmentComponentBuilder) d();
            // Throws ClassCastException unless this instance is a SharePartyRoomFragment.
            SharePartyRoomFragment fragment = (SharePartyRoomFragment) this;
            // Injection reduces to a null check on the component.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the inflater's context so inflated views can reach this fragment's component.
        xr.g_2 contextWrapper = new xr.g_2(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on first attach because componentContext is still null; a later attach must use
        // the same activity.
        nl.r0_2.b(
            componentContext == null
                || xr.f_2.b(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");

        // Runs after the check so the check sees the state from before this attach.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            SharePartyRoomFragmentComponentBuilder component = (SharePartyRoomFragmentComponentBuilder) d();
            SharePartyRoomFragment fragment = (SharePartyRoomFragment) this;
            // Injection reduces to a null check on the component.
            component.getClass();
        }
    }
}
