/*
 * Replacement for the SlidingMenu library (not served). It lays itself over the activity's
 * content and holds the menu layout on the chosen side, behind a shadow strip and the offset
 * that leaves part of the content in view; toggle shows or hides the menu and fades the content
 * by the fade degree. There is no drag gesture: the menu opens and closes through toggle.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

    public static final int RIGHT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final LinearLayout behind;
    private final View shadow;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        behind = new LinearLayout(context);
        behind.setVisibility(GONE);
        shadow = new View(context);
        behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        ((LayoutParams) behind.getLayoutParams()).gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
    }

    public void setTouchModeAbove(int mode) {
        // No drag gesture to scope: the menu opens and closes through toggle only.
    }

    public void setShadowWidthRes(int resId) {
        shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    /**
     * The width of content that stays in view beside the open menu.
     */
    public void setBehindOffsetRes(int resId) {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        int offset = getResources().getDimensionPixelSize(resId);
        if (params.gravity == Gravity.RIGHT) {
            params.leftMargin = offset;
        } else {
            params.rightMargin = offset;
        }
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        View menu = LayoutInflater.from(getContext()).inflate(layoutResId, behind, false);
        behind.addView(menu, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void toggle() {
        boolean show = behind.getVisibility() != VISIBLE;
        behind.setVisibility(show ? VISIBLE : GONE);
        setBackgroundColor(show ? Color.argb((int) (fadeDegree * 255), 0, 0, 0) : Color.TRANSPARENT);
    }
}
