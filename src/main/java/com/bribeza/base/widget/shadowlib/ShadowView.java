/*
 * RelativeLayout that reads shadow settings from XML and, on its first layout, installs a
 * ShadowDrawable as its own background with the configured color, corner radius and blur radius.
 * Each layout also sizes the first child to the view's size minus the shadow radius in both
 * directions. This leaves the shadow a strip at the right and bottom. setShadowColor swaps in a
 * new drawable built with the new color and the current radii. Errors while building the drawable
 * or laying out are printed and swallowed, so a failed shadow never stops layout.
 */
package com.bribeza.base.widget.shadowlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.syrovio.generator.ai.moe.R;

import com.bribeza.base.widget.shadowlib.drawable.ShadowDrawable;

/**
 * 自定义ViewGroup
 */
public class ShadowView extends RelativeLayout {


    /**
     * Passed to the drawable, which masks it with its alpha mask before use.
     */
    private int mShadowEdgeColor;

    //阴影的半径
    private int mShadowEdgeRadius;
    //偏移量
    private int mShadowOffsetY;
    private int mShadowOffsetX;

    //内容的圆角
    private int mShadowViewRadius;

    /**
     * Created lazily by initView on the first layout and replaced wholesale by setShadowColor.
     */
    private ShadowDrawable shadowDrawable;

    private boolean mForceInvalidateShadow = true;
    public ShadowView(Context context) {
        this(context, null);
    }
    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ShadowView(Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    /**
     * Runs once from the constructor. Defaults are 5 px for both radii, the shadow_color resource
     * for the color and 0 for the offsets. The TypedArray is recycled after reading.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ShadowView);
        mShadowEdgeRadius = typedArray
                .getDimensionPixelSize(
                        R.styleable.ShadowView_shadow_edge_radius,
                        5);
        mShadowViewRadius = typedArray
                .getDimensionPixelSize(
                        R.styleable.ShadowView_shadow_view_radius,
                        5);
        mShadowEdgeColor = typedArray.getColor(
                R.styleable.ShadowView_shadow_color,
                getContext().getResources().getColor(
                        R.color.shadow_color));
        mShadowOffsetY = typedArray.getDimensionPixelOffset(
                R.styleable.ShadowView_shadow_offset_y, 0);
        mShadowOffsetX = typedArray.getResourceId(
                R.styleable.ShadowView_shadow_offset_x, 0);
        typedArray.recycle();
    }

    /**
     * attachTo switches this view to a software layer and pads its right and bottom by shadow
     * radius plus offset; apply then sets the drawable as background.
     */
    private void initView(int width, int height) {
        try {
            if (shadowDrawable == null) {
                shadowDrawable = new ShadowDrawable();
                shadowDrawable
                        .setShadowColor(mShadowEdgeColor)
                        .setCornerRadius(mShadowViewRadius)
                        .setShadowRadius(mShadowEdgeRadius)
                        .attachTo(this).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //内容view的大小为去掉阴影宽度后的大小
        if (getChildCount() > 0) {
            View contentView = getChildAt(0);
            // New params are set only when the size differs, since setLayoutParams requests
            // another layout and would otherwise trigger it on every pass. Example: a 200x100 view
            // with radius 5 gives the child 195x95. The fresh params drop any RelativeLayout rules
            // or margins the child had.
            if (contentView.getWidth() != width - mShadowEdgeRadius
                    || contentView.getHeight() != height
                    - mShadowEdgeRadius) {
                LayoutParams lp = new LayoutParams(
                        width - mShadowEdgeRadius, height
                        - mShadowEdgeRadius);
                contentView.setLayoutParams(lp);
            }

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // Children are laid out first, then initView works from the final size (r - l by b -
            // t); any Throwable is printed rather than propagated.
            super.onLayout(changed, l, t, r, b);
            initView(r - l, b - t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setShadowColor(int shadowColor) {
        // Returns early for an unchanged color, so no new drawable or background reset happens.
        if (this.mShadowEdgeColor == shadowColor) {
            return;
        }
        mShadowEdgeColor = shadowColor;
        try {
            // A fresh drawable with the current radii replaces the old background instead of
            // recoloring it.
            shadowDrawable = new ShadowDrawable();
            shadowDrawable
                    .setShadowColor(mShadowEdgeColor)
                    .setCornerRadius(mShadowViewRadius)
                    .setShadowRadius(mShadowEdgeRadius)
                    .attachTo(this).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShadowColorRes(@ColorRes int shadowColorRes) {
        // Resolves the resource to a color value, then goes through setShadowColor's equality
        // check.
        setShadowColor(getResources().getColor(shadowColorRes));
    }

}
