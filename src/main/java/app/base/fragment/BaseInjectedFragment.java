/*
 * Base bottom-sheet fragment that supplies its own dependency-injection component and wrapped
 * context. generatedComponent lazily creates one FragmentComponentManager shared by all callers.
 * initComponentContext wraps the host context once, and getContext and onGetLayoutInflater hand
 * out that wrapper. Both onAttach overloads initialise the wrapper first and then run the one-time
 * cast block, guarded by injected. The default ViewModel factory is routed through
 * DefaultViewModelFactories with this fragment.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.SafeBottomSheetFragment;
import app.ui.compat.FragmentContextFixFlag;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInjectedFragment extends SafeBottomSheetFragment implements GeneratedComponentManager<Object>
{
	/**
	 * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
	 * once another thread has published it.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public ContextWrapper componentContext;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final Object generatedComponent()
	{
		// Double-checked locking: the outer check skips the lock after creation, and the inner
		// check stops two threads from each creating a manager.
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				if (componentManager == null)
					componentManager = new FragmentComponentManager(this);
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final Context getContext()
	{
		// A detached fragment returns null unless the flag read during the first
		// initComponentContext is set, in which case the cached wrapper is still returned.
		if (super.getContext() == null && !disableGetContext)
			return null;

		initComponentContext();
		return componentContext;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initComponentContext()
	{
		// The wrapper and the flag are computed only on the first call, so a later attach keeps
		// the first wrapper. This is why onAttach(Activity) checks that the activity matches.
		if (componentContext == null)
		{
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context)
	{
		super.onAttach(context);
		initComponentContext();
		// Both onAttach overloads can run for one attach, so the flag limits this block to a
		// single run.
		if (!injected)
		{
			injected = true;
			// Casts only; nothing is injected here
			PartyTextInputDialog_GeneratedInjector contentDialog = (PartyTextInputDialog_GeneratedInjector) generatedComponent();
			PartyTextInputDialog textInputDialog = ((PartyTextInputDialog) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with the wrapper gives views inflated for this fragment the
		// fragment-bound context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@CallSuper
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Rejects attaching to a different activity, because componentContext stays bound to the
		// activity found on the first attach.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		if (!injected)
		{
			injected = true;
			// Casts only; nothing is injected here
			PartyTextInputDialog_GeneratedInjector contentDialog = (PartyTextInputDialog_GeneratedInjector) generatedComponent();
			PartyTextInputDialog textInputDialog = ((PartyTextInputDialog) this);
		}
	}
}
