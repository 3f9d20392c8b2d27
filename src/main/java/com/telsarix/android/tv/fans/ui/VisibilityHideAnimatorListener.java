/*
 * Runs at the end of an animation. It hides the progress view when formShown is true and shows it
 * when false, so progress swaps with the form only after the animation finishes.
 */
package com.telsarix.android.tv.fans.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityHideAnimatorListener extends AnimatorListenerAdapter
{
    final LoginActivity activity;
    final boolean formShown;

    VisibilityHideAnimatorListener(LoginActivity activity, boolean formShown)
    {
        this.activity = activity;
        this.formShown = formShown;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.activity.progressView.setVisibility(this.formShown ? View.GONE : View.VISIBLE);
    }
}
