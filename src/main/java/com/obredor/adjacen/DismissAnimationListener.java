/*
 * Waits for the dialog's exit animation to end, then completes the platform dismissal.
 */
package com.obredor.adjacen;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final AnimatedDialog dialog;

    DismissAnimationListener(AnimatedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs finishDismiss on a later turn of the view's message queue instead of inside
        // the animation callback.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                dialog.finishDismiss();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
