/*
 * Pairs with VisibilityHideAnimatorListener. When its animation ends, it shows the form view if
 * formShown is true and hides it otherwise, the opposite of the progress view's state.
 */
package com.telsarix.android.tv.fans.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityShowAnimatorListener extends AnimatorListenerAdapter
{
    final LoginActivity activity;
    final boolean formShown;

    VisibilityShowAnimatorListener(LoginActivity activity, boolean formShown)
    {
        this.activity = activity;
        this.formShown = formShown;
    }

    public void onAnimationEnd(Animator animation)
    {
        this.activity.formView.setVisibility(this.formShown ? View.VISIBLE : View.GONE);
    }
}
