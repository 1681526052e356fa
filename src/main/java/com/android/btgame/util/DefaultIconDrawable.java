/*
 * A BitmapDrawable that draws the app's default icon, stretched to whatever bounds it is given,
 * plus a helper that returns a rectangle three quarters as tall as the screen is wide.
 */
package com.android.btgame.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.oem.a_mzldjm_3154402_game.R;

public class DefaultIconDrawable extends BitmapDrawable {

	protected Drawable defaultIcon;

	public DefaultIconDrawable(Context context) {
		Resources resources = context.getResources();
		defaultIcon = resources.getDrawable(R.drawable.icon_default );
	}

	@Override
	public void draw(Canvas canvas) {
		if (defaultIcon != null) {
			// The bounds are copied on every draw, so the icon follows any change to this
			// drawable's size.
			defaultIcon.setBounds(getBounds());
			defaultIcon.draw(canvas);
		}
	}

	public Rect getDialogRect(Context context) {
		// The cast fails unless the context is an Activity.
		Activity activity = (Activity) context;
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// For example, width 1080 gives height 810; integer division truncates any remainder.
		int height = width * 3 / 4;

		return new Rect(0, 0, width, height);
	}
}
