/*
 * Touch listener that calls onTapReleased only on an ACTION_UP that follows an ACTION_DOWN and
 * returns the callback's result; every other event returns false.
 */
package org.velveria.ant_best.base;

import android.view.MotionEvent;
import android.view.View;

public abstract class TapReleaseListener implements View.OnTouchListener{

	private boolean pressed = false;

	/**
	 * 按下后抬起时调用
	 */
	public abstract boolean onTapReleased(View v);
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;

		// Because DOWN returns false, the later UP reaches this listener only if the view itself
		// consumes the DOWN.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = true;
		}

		if (pressed && event.getAction() == MotionEvent.ACTION_UP) {
			result = onTapReleased(v);
			//记得将pressed设为false
			pressed = false;
		}
		return result;
	}
}
