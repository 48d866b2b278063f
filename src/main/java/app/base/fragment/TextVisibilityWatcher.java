/*
 * Text watcher that reacts only in onTextChanged. While the text is non-empty it shows
 * emptyStateView and sets every view in hiddenViews to GONE. When the text becomes empty it
 * reverses this: emptyStateView goes GONE and each hidden view returns to the visibility stored in
 * its Integer tag, or to VISIBLE. extraViews is created but not read here.
 */
package app.base.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TextVisibilityWatcher implements TextWatcher
{
	public ArrayList hiddenViews;
	public View emptyStateView;
	public ArrayList extraViews;

	/** Shows view while there is text, and hides it when the text is empty. */
	public TextVisibilityWatcher(View view)
	{
		this.emptyStateView = view;
		this.hiddenViews = new ArrayList();
		this.extraViews = new ArrayList();
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
		List hiddenViews = this.hiddenViews;
		View emptyStateView = this.emptyStateView;
		// Deleting the last character gives count 0 and length 0, so the empty branch runs.
		if(count <= 0 && charSequence.length() <= 0)
		{
			// Visibility is set only when it differs, so repeated keystrokes make no redundant
			// setVisibility calls.
			if(emptyStateView.getVisibility() != View.GONE)
				emptyStateView.setVisibility(View.GONE);

			for(Object item : hiddenViews)
			{
				View view = (View) item;
				int current = view.getVisibility();
				// An Integer tag lets a caller restore a state such as INVISIBLE instead of the
				// VISIBLE default.
				int target = view.getTag() instanceof Integer ? (Integer) view.getTag() : View.VISIBLE;
				if(current != target)
					view.setVisibility(target);
			}
		}
		else
		{
			if(emptyStateView.getVisibility() != View.VISIBLE)
				emptyStateView.setVisibility(View.VISIBLE);

			for(Object item : hiddenViews)
			{
				View view = (View) item;
				if(view.getVisibility() != View.GONE)
					view.setVisibility(View.GONE);
			}
		}
	}
}
