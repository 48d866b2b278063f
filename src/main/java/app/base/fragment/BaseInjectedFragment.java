package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.c1_2;

import app.dialog.SafeBottomSheetFragment;
import app.login2.CredentialStateCallback;

import xr.f_2;
import xr.g_2;

public abstract class BaseInjectedFragment extends SafeBottomSheetFragment implements zr.b_2
{
	public volatile f_2 componentManager;
	public final Object componentManagerLock = new Object();
	public g_2 componentContext;
	public boolean disableGetContext;
	public boolean injected = false;

	@Override
	public final Object d()
	{
		// volatile plus the lock make sure componentManager is built only once, even when several
		// threads reach this at the same time.
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				if (componentManager == null)
					componentManager = new f_2(this);
			}
		}
		return componentManager.d();
	}

	@Override
	public final Context getContext()
	{
		// Before attach this returns null, unless disableGetContext was set by an earlier attach.
		if (super.getContext() == null && !disableGetContext)
			return null;

		initComponentContext();
		return componentContext;
	}

	@Override
	public final c1_2.b_2 getDefaultViewModelProviderFactory()
	{
		return wr.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	public final void initComponentContext()
	{
		// The wrapper is built once, and later calls keep the first one.
		if (componentContext == null)
		{
			componentContext = new g_2(super.getContext(), this);
			disableGetContext = ur.a_2.a(super.getContext());
		}
	}

	@Override
	@CallSuper
	public void onAttach(Context context)
	{
		super.onAttach(context);
		initComponentContext();
		// injected lets this block run on the first attach only. The casts throw
		// ClassCastException for any subclass other than PartyTextInputDialog.
		if (!injected)
		{
			injected = true;
			// Casts only; nothing is injected here
			ContentDialog contentDialog = (ContentDialog) d();
			PartyTextInputDialog textInputDialog = ((PartyTextInputDialog) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Every call wraps a fresh clone of the inflater.
		return layoutInflater.cloneInContext(new g_2(layoutInflater, this));
	}

	@CallSuper
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// A wrapper left from an earlier attach must resolve to this same activity.
		CredentialStateCallback.checkState(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		if (!injected)
		{
			injected = true;
			// Casts only; nothing is injected here
			ContentDialog contentDialog = (ContentDialog) d();
			PartyTextInputDialog textInputDialog = ((PartyTextInputDialog) this);
		}
	}
}
