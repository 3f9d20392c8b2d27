package com.telsarix.android.tv.fans.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityHideAnimatorListener extends AnimatorListenerAdapter
{
    final LoginActivity activity;
    final boolean visible;

    VisibilityHideAnimatorListener(LoginActivity paramLoginActivity, boolean paramBoolean)
    {
        this.activity = paramLoginActivity;
        this.visible = paramBoolean;
    }

    public void onAnimationEnd(Animator paramAnimator)
    {
        this.activity.progressView.setVisibility(this.visible ? 8 : 0);
    }
}
