/*
 * Background drawable that paints only a blurred shadow. It draws a rounded rectangle, inset by
 * the shadow radius, with a transparent paint whose shadow layer carries the masked color. Most
 * setters store their value and rebuild the shadow layer at once, so they chain in any order. The
 * path is only rebuilt in onBoundsChange and the padding only in attachTo, so radii and offsets
 * must be set before those run. The expected order is setters, then attachTo, then apply; apply
 * throws when no view was attached.
 */
package com.bribeza.base.widget.shadowlib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * 自定义的背景Drawable
 */
public class ShadowDrawable extends Drawable {

    private int shadowColor=0;
    private int cornerRadius=10;
    private int shadowDx=0;
    private int shadowDy=0;
    private int shadowRadius=20;
    /**
     * ANDed with shadowColor before use: 0x96FFFFFF keeps RGB and caps alpha at 0x96 (150 of 255),
     * so opaque black 0xFF000000 becomes 0x96000000.
     */
    private int shadowAlphaMask=0x96FFFFFF;
    private View targetView;
    /**
     * When nonzero, apply writes it into the target's layout params height.
     */
    private int parentHeight=0;
    private int paddingY=0;
    private Paint basePaint = new Paint();
    private Paint shadowPaint;
    private Path shadowPath;
    private RectF shadowRect;
    /**
     * Used as the offscreen layer's alpha in draw, so it fades the whole shadow.
     */
    private int alpha=255;

    public ShadowDrawable() {
        basePaint.setColor(0xffffffff);
        basePaint.setAntiAlias(true);
        shadowPaint=new Paint();
        // The fill is fully transparent, so only the shadow layer shows when the path is drawn.
        shadowPaint.setColor(0x00000000);
        shadowPaint.setAntiAlias(true);
        shadowPath=new Path();
    }

    public ShadowDrawable setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        // Only the shadow layer changes; the padding from attachTo keeps the old offset unless
        // attachTo runs again.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor & shadowAlphaMask);
        return this;
    }

    /**
     * Same effect as setShadowColor.
     */
    public ShadowDrawable setColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor & shadowAlphaMask);
        return this;
    }

    public ShadowDrawable setShadowAlphaMask(int shadowAlphaMask) {
        this.shadowAlphaMask = shadowAlphaMask;
        shadowPaint.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowAlphaMask & shadowColor);
        return this;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {

        return PixelFormat.TRANSLUCENT;
    }

    public void apply(){

        if(targetView==null)
            throw new UnsupportedOperationException("shadow drawable must have a parent");

        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            targetView.setBackground(this);
        }else {
            targetView.setBackgroundDrawable(this);
        }
        if(parentHeight!=0){
            // getLayoutParams must be non-null here, so the target needs params or a parent before
            // apply.
            targetView.getLayoutParams().height=parentHeight;
        }

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing into an offscreen layer with the stored alpha fades the shadow as one unit;
        // restoreToCount composites it back.
        int saveCount = canvas.saveLayerAlpha(null, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(shadowPath, shadowPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        shadowPath.reset();
        // Inset by shadowRadius on every side so the blur stays inside the bounds: 200x100 bounds
        // with radius 20 give a rect from (20,20) to (180,80).
        shadowRect=new RectF(shadowRadius,shadowRadius,bounds.width()-shadowRadius,bounds.height()-shadowRadius);
        // Eight values give each of the four corners the same x and y radius.
        shadowPath.addRoundRect(shadowRect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);

    }

    public ShadowDrawable attachTo(View targetView) {
        //当硬件加速开启是，setShadowLayer是被忽略的，所以要进行修改
        targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.targetView=targetView;
        //判断向左向右偏移，都是保留一定的空白区域出来，保留阴影边的宽度
        int paddingRight=shadowRadius+Math.abs(shadowDx);
        int paddingBottom=shadowRadius+Math.abs(shadowDy);
        // Example: radius 20, dx -4 and dy 6 pad right by 24 and bottom by 26; left and top
        // padding are overwritten with 0.
        targetView.setPadding(0,0, paddingRight, paddingBottom);
        return this;
    }

    public ShadowDrawable setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor & shadowAlphaMask);
        return this;
    }

    /**
     * Chainable form of setAlpha.
     */
    public ShadowDrawable withAlpha(int alpha) {
        setAlpha(alpha);
        return this;
    }

    public ShadowDrawable setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor & shadowAlphaMask);
        return this;
    }

    public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        shadowPaint.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor & shadowAlphaMask);
        return this;
    }

    /**
     * Only read by apply, so it must be set before apply to take effect.
     */
    public ShadowDrawable setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
        shadowPaint.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor & shadowAlphaMask);
        return this;
    }

    public ShadowDrawable setPaddingY(int paddingY) {
        this.paddingY = paddingY;
        return this;
    }

    /**
     * Takes effect on the next onBoundsChange, where the path is built.
     */
    public ShadowDrawable setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        shadowPaint.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor & shadowAlphaMask);
        return this;
    }
}
