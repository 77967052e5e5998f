/*
 * Base dialog that scales and fades its content in on start and back out on dismiss, and builds
 * the privacy consent body in onCreate. The constructor builds both animation sets. onCreate sizes
 * the window and finds contentView, which dismiss and onStart need before they can animate.
 * dismiss only starts the exit animation, and DismissAnimationListener then calls finishDismiss to
 * close the window.
 */
package com.obredor.adjacen;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.obredor.adjacen.binding.DialogPrivacyBodianBinding;
import com.blankj.utilcode.util.SpanUtils;
import com.zalvetor.crease.R;

/**
 * Custom dialog with open/dismiss animation.
 */
public abstract class AnimatedDialog<VB extends androidx.viewbinding.ViewBinding> extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Entry: opacity 0 to 1 over 100 ms and scale 0.8 to 1 over 150 ms, started in onStart.
     */
    private AnimationSet showAnimation;
    /**
     * Exit animation, the reverse of the entry; its listener ends the dismissal.
     */
    private AnimationSet hideAnimation;
    /**
     * Set in onCreate only when a window exists; while it is null, dismiss closes at once and
     * onStart skips the entry animation.
     */
    protected ViewGroup contentView;
    protected VB binding;

    /**
     * Local copies of the platform cancel flags, kept in step by the overridden setters because
     * the outside-tap handler reads them directly.
     */
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;

    public AnimatedDialog(Context context) {
        super(context, R.style.common_animation_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context dialogContext = getContext();
        showAnimation = new AnimationSet(dialogContext, null);
        Animation alphaIn = new AlphaAnimation(0, 1);
        // Pivots of 0.5 relative to self scale around the view centre, so the content grows from
        // 80% to full size in place.
        Animation scaleIn = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        alphaIn.setDuration(100);
        scaleIn.setDuration(150);
        showAnimation.addAnimation(alphaIn);
        showAnimation.addAnimation(scaleIn);
        showAnimation.setInterpolator(new BounceInterpolator());

        hideAnimation = new AnimationSet(dialogContext, null);
        Animation alphaOut = new AlphaAnimation(1, 0);
        Animation scaleOut = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        alphaOut.setDuration(100);
        scaleOut.setDuration(150);
        hideAnimation.addAnimation(alphaOut);
        hideAnimation.addAnimation(scaleOut);
        hideAnimation.setInterpolator(new OvershootInterpolator());

        // Only the exit set has a listener, which calls finishDismiss once the animation ends.
        hideAnimation.setAnimationListener(new DismissAnimationListener(this));
    }

    public void dismissNow() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // With no contentView there is nothing to animate, so the dialog closes at once; otherwise
        // the close waits for the animation to end.
        if (contentView != null && hideAnimation != null) {
            // start exit animation
            contentView.startAnimation(hideAnimation);
        } else {
            // immediately dismiss
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tvDesc, tvAgree and tvDisagree views wired up below come from this inflated layout.
        binding = (VB) DialogPrivacyBodianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        if (window != null) {
            // translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes the full screen width.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            // Both animations and the outside-tap handler act on this content frame.
            contentView = window.getDecorView().findViewById(android.R.id.content);
            contentView.setPadding(0, 0, 0, 0);

            // children consume their own clicks, so only the empty area cancels
            for (int i = 0; i < contentView.getChildCount(); i++) {
                contentView.getChildAt(i).setClickable(true);
            }
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap cancels only when both local flags allow it and the dialog is showing;
                    // setCancelable(false) clears both flags, so a non-cancelable dialog ignores
                    // these taps.
                    if (AnimatedDialog.this.cancelable && AnimatedDialog.this.canceledOnTouchOutside && isShowing()) {
                        cancel();
                    }
                }
            });
        }
        super.onCreate(savedInstanceState);
        // Reapplies the stored touch-outside flag after super.onCreate, keeping the platform flag
        // equal to the field.
        super.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        // A cancel from any source ends in the overridden dismiss, which animates whenever
        // contentView is set.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AnimatedDialog.this.dismiss();
            }
        });

        // privacy consent text with clickable agreement and policy links
        AgreementDialog privacyDialog = (AgreementDialog) this;
        // Clears both local cancel flags, so neither back press nor an outside tap can cancel this
        // dialog; the agree and disagree handlers are attached at the end.
        privacyDialog.setCancelable(false);
        String appName = privacyDialog.getContext().getString(R.string.appName);
        // Each append starts a new segment, the setter calls after it style that segment, and
        // create puts the result into tvDesc.
        SpanUtils builder = SpanUtils.with(privacyDialog.binding.tvDesc);
        builder.append("\u4eb2\u7231\u7684\u7528\u6237\uff0c\u6b22\u8fce\u4f7f\u7528" + appName
                + "\uff0c\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u62a4\u60a8\u7684\u9690\u79c1\u548c\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\uff0c\u6211\u4eec\u6839\u636e\u56fd\u5bb6\u6cd5\u5f8b\u89c4\u5b9a\u62df\u5b9a");
        builder.setForegroundColor(Color.parseColor("#333333"));
        builder.append("\u300a\u7528\u6237\u534f\u8bae\u300b");
        // This segment becomes a link in the given colour with no underline, and OpenWebListener2
        // handles its clicks; the later link uses OpenWebTwoListener2.
        builder.setClickSpan(Color.parseColor("#3377FF"), false, new OpenWebListener2(privacyDialog));
        builder.append("\u548c");
        builder.setForegroundColor(Color.parseColor("#333333"));
        builder.append("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        builder.setClickSpan(Color.parseColor("#3377FF"), false, new OpenWebTwoListener2(privacyDialog));
        builder.append("\uff0c\u8bf7\u60a8\u5728\u4f7f\u7528\u524d\u4ed4\u7ec6\u9605\u8bfb\uff0c\u8bf7\u77e5\u6089\u60a8\u70b9\u51fb\u201c\u540c\u610f\u201d\u6309\u94ae\u4ee3\u8868\u60a8\u5df2\u540c\u610f\u524d\u8ff0\u534f\u8bae\u53ca\u4ee5\u4e0b\u7ea6\u5b9a\uff1a 1.\u60a8\u540c\u610f\u9690\u79c1\u653f\u7b56\u4ec5\u4ee3\u8868\u60a8\u5df2\u4e86\u89e3\u5e94\u7528\u63d0\u4f9b\u7684\u529f\u80fd\uff0c\u4ee5\u53ca\u529f\u80fd\u8fd0\u884c\u6240\u9700\u7684\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u5e76\u4e0d\u4ee3\u8868\u60a8\u5df2\u540c\u610f\u6211\u4eec\u53ef\u4ee5\u6536\u96c6\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u975e\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\u4f1a\u6839\u636e\u60a8\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u7684\u6388\u6743\u60c5\u51b5\u5355\u72ec\u5f81\u6c42\u60a8\u7684\u540c\u610f\u3002 2. \u76f8\u5e94\u8bbe\u5907\u6743\u9650\u5e76\u4e0d\u4f1a\u9ed8\u8ba4\u5f00\u542f\uff0c\u5f53\u6d89\u53ca\u91cd\u8981\u6216\u654f\u611f\u7684\u8bbe\u5907\u6743\u9650\u65f6\uff0c\u6211\u4eec\u4f1a\u5728\u60a8\u4f7f\u7528\u5230\u76f8\u5e94\u4e1a\u52a1\u529f\u80fd\u65f6\uff0c\u53e6\u884c\u5f39\u7a97\u518d\u6b21\u5f81\u5f97\u60a8\u7684\u540c\u610f\u540e\u5f00\u542f\uff1b\u6743\u9650\u5f00\u542f\u540e\uff0c\u60a8\u8fd8\u53ef\u4ee5\u968f\u65f6\u8bf5\u8ba8\u8bbe\u5907\u8bbe\u7f6e\u5173\u95ed\u6743\u9650\uff1b\u4f60\u4e0d\u540c\u610f\u5f00\u542f\u6743\u9650\uff0c\u5c06\u4e0d\u4f1a\u5f71\u54cd\u5176\u4ed6\u975e\u76f8\u5173\u4e1a\u52a1\u529f\u80fd\u7684\u6b63\u5e38\u4f7f\u7528\u3002\u9488\u5bf9\u4e2a\u4eba\u654f\u611f\u4fe1\u606f\uff0c\u6211\u4eec\u4f1a\u5355\u72ec\u5f81\u5f97\u60a8\u7684\u540c\u610f\u540e\u8fdb\u884c\u5904\u7406\u3002");
        builder.setForegroundColor(Color.parseColor("#333333"));
        // Nothing appears in tvDesc until create runs, so it must come after the last segment has
        // been styled.
        builder.create();
        privacyDialog.binding.tvDisagree.setOnClickListener(view -> privacyDialog.onDisagreeClick(view));
        privacyDialog.binding.tvAgree.setOnClickListener(view -> privacyDialog.onAgreeClick(view));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (contentView != null && showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * DismissAnimationListener calls this after the exit animation; calling the overridden dismiss
     * there would start the animation again.
     */
    protected void finishDismiss() {
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
        // Turning off cancel also turns off touch-outside cancel, and turning cancel back on
        // leaves outside taps off until setCanceledOnTouchOutside(true) is called.
        if (!flag) {
            this.canceledOnTouchOutside = false;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // onCreate reads this field to restore the platform flag.
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }
}
