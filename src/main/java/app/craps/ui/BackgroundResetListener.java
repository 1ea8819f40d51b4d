/*
 * Animator end hook that restores a view's background drawable and then runs an optional callback
 * so a chain of steps can continue.
 */
package app.craps.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BackgroundResetListener extends AnimatorListenerAdapter
{
	public final int backgroundRes;
	public final View view;
	public final Runnable onEnd;


	public BackgroundResetListener(final int backgroundRes, final View view, final Runnable onEnd)
	{
		this.backgroundRes = backgroundRes;
		this.view = view;
		this.onEnd = onEnd;
	}

	@Override
	public void onAnimationEnd(final Animator animation)
	{
		// A resource id of 0 or below leaves the background unchanged.
		if (this.backgroundRes > 0)
		{
			this.view.setBackgroundResource(this.backgroundRes);
		}

		if (this.onEnd != null)
		{
			this.onEnd.run();
		}
	}
}
