/*
 * Starts view animations: a looping fade-and-slide pulse on a trade icon, a pair of 90-degree
 * turns for a countdown flip, and slides loaded from XML resources.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ralvato.calftrader.R;

public class AnimUtils {

    public static void startDetailAnimation(ImageView imageView, boolean isLongTrade, int idOrange, int idGreen) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // Moves the view from its place down by 20 pixels, since these deltas are absolute pixel
        // offsets.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 20);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        // AnimationSet passes this duration to both children, so each leg lasts 400 ms and one
        // full down-and-back cycle under REVERSE takes 800 ms.
        animationSet.setDuration(400);
        animationSet.setInterpolator(new LinearInterpolator());

        // Clears the previous loop first, so the new image is not shown mid-cycle under an old
        // animation.
        imageView.clearAnimation();
        // A long trade shows idOrange; otherwise idGreen is shown.
        imageView.setImageResource(isLongTrade ? idOrange : idGreen);
        imageView.setAnimation(animationSet);
        animationSet.start();
    }

    public static void cancelDetailAnimation(ImageView imageView) {
        imageView.clearAnimation();
        // GONE hides the icon and also frees its space in the layout, unlike INVISIBLE.
        imageView.setVisibility(View.GONE);
    }

    public static void startCountDownAnimition(View upView, View downView) {
        // The up view turns 270 to 360 degrees and the down view 360 to 450, so each turns 90
        // degrees and the second picks up where the first ends.
        Ro3DAnimation upAnim = createAnim(upView.getContext(), 270, 360, true, true);
        Ro3DAnimation downAnim = createAnim(upView.getContext(), 360, 450, false, true);
        // Overrides the 1500 ms set in createAnim, so both halves run for 1000 ms.
        upAnim.setDuration(1000);
        downAnim.setDuration(1000);
        upView.setAnimation(upAnim);
        downView.setAnimation(downAnim);
    }

    /**
     * 创建动画
     *
     * @param fromAngle    起始角度
     * @param toAngle      结束角度
     * @param onstartAngle 是否向开始状态转变
     * @param forward      是否顺时针
     */
    private static Ro3DAnimation createAnim(Context context, float fromAngle, float toAngle, boolean onstartAngle, boolean forward) {
        // Defaults to 1500 ms with an accelerating curve, so the turn starts slowly and speeds up.
        Ro3DAnimation anim = new Ro3DAnimation(context, fromAngle,
                toAngle, onstartAngle, forward);
        anim.setDuration(1500);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    public static Animation slideInFromLeft(Context context, View view) {
        return runSimpleAnimation(context, view, R.anim.slide_from_left);
    }

    public static Animation slideOutToLeft(Context context, View view) {
        return runSimpleAnimation(context, view, R.anim.slide_to_left);
    }

    public static Animation slideInFromRight(Context context, View view) {
        return runSimpleAnimation(context, view, R.anim.slide_from_right);
    }

    public static Animation slideOutToRight(Context context, View view) {
        return runSimpleAnimation(context, view, R.anim.slide_to_right);
    }

    /**
     * Loads a fresh Animation from the resource on each call and starts it at once; the caller
     * gets it back to add listeners or cancel it.
     */
    private static Animation runSimpleAnimation(Context context, View view, int id) {
        Animation slide = AnimationUtils.loadAnimation(context, id);
        view.startAnimation(slide);
        return slide;
    }
}
