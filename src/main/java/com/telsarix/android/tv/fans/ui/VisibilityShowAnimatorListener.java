package com.telsarix.android.tv.fans.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VisibilityShowAnimatorListener extends AnimatorListenerAdapter
{
    final LoginActivity activity;
    final boolean visible;

    VisibilityShowAnimatorListener(LoginActivity paramLoginActivity, boolean paramBoolean)
    {
        this.activity = paramLoginActivity;
        this.visible = paramBoolean;
    }

    public void onAnimationEnd(Animator paramAnimator)
    {
        this.activity.formView.setVisibility(this.visible ? 0 : 8);
    }
}
