/*
 * Animates a view flipping about its horizontal centre line. It interpolates the X-axis angle
 * while moving the view toward or away from the viewer along Z. initialize records the view centre
 * and creates the Camera that applyTransformation uses on every frame, so it must run first, as
 * the Animation framework arranges.
 */
package com.ralvato.calftrader.utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕水平中轴的 3D 翻转动画（翻页倒计时用）
 */
public class Ro3DAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final boolean onstartAngle;
    private final boolean forward;
    /**
     * 翻转时离开屏幕的最大深度（像素）
     */
    private final float depthZ;
    private float centerX;
    private float centerY;
    private Camera camera;

    /**
     * @param fromAngle    起始角度
     * @param toAngle      结束角度
     * @param onstartAngle 是否向开始状态转变（由远及近翻入；否则由近及远翻出）
     * @param forward      是否顺时针
     */
    public Ro3DAnimation(Context context, float fromAngle, float toAngle, boolean onstartAngle, boolean forward) {
        this.fromDegrees = fromAngle;
        this.toDegrees = toAngle;
        this.onstartAngle = onstartAngle;
        this.forward = forward;
        // 100 dp converted to pixels, for example 200 px at density 2.
        this.depthZ = 100 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolatedTime: going from 0 to 90, time 0.5 gives 45 degrees, which is
        // negated when forward is false.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        if (!forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        // With onstartAngle the depth shrinks from depthZ to 0, so the view ends in its own plane;
        // otherwise it grows from 0 to depthZ.
        camera.translate(0, 0, onstartAngle ? depthZ * (1 - interpolatedTime) : depthZ * interpolatedTime);
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting the origin to the centre before the camera matrix and back afterwards makes the
        // rotation pivot on the view centre rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
