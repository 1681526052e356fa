/*
 * An EditText that shows a clear icon in its right compound drawable slot only while it has focus
 * and holds text, and empties itself when a touch lifts over that icon. It listens to its own
 * focus and text changes, and both feed setClearIconVisible, which swaps only the right drawable.
 * Clearing the text fires onTextChanged, which hides the icon again. A static helper builds a
 * horizontal shake animation.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.oem.a_mzldjm_3154402_game.R;

/**
 *  带清除按钮的输入框
 *
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon; // 删除图标

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle attribute keeps the normal EditText look when the
        // view is built from code.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_dialog_close);
        }
        // setCompoundDrawables draws with each drawable's own bounds, so the bounds must be set
        // here or the icon would draw with empty bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After setup the right slot holds clearIcon only while the icon is shown, so a hidden
        // icon takes no taps.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // For example, with width 300, right padding 10 and an icon 40 px wide, an up
                // event at x strictly between 250 and 290 clears the text; the y position is never
                // checked.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon
                        .getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth) {
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so its normal touch handling continues after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Regaining focus shows the icon only if text is already present; losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // All four slots are read on each call, so the left, top and bottom drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While typing, the icon follows whether the text is empty, and only while focused.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }


    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void startShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator repeats the 0 to 10 px shift as a sine wave counts times over the 1000
        // ms duration; with 5, each back-and-forth lasts 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
