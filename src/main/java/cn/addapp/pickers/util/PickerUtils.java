package cn.addapp.pickers.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PickerUtils {

	/**
	 * Returns {@link ColorStateList} based on 'normal' and 'pressed' colors.
	 * <p/>
	 * Returned ColorStateList object sets 'normalColor' to the normal and
	 * window focused states, and 'pressedColor' to the pressed and focused states.
	 *
	 * @param normalColor  color for normal state.
	 * @param pressedColor color for pressed state
	 */
	public static ColorStateList createSimpleColorStateList(@ColorInt int normalColor, @ColorInt int pressedColor) {
		// Focused takes the pressed color, and window-focused takes the normal color.
		return createColorStateList(normalColor, pressedColor, pressedColor, normalColor);
	}

	/**
	 * Creates ColorStateList object from set of 'normal' 'pressed' 'focused' and 'window focused' colors.
	 *
	 * @param normalColor        color for normal state
	 * @param pressedColor       color for pressed state
	 * @param focusedColor       color for focused state
	 * @param windowFocusedColor color for window focused state
	 */
	public static ColorStateList createColorStateList(@ColorInt int normalColor,
													  @ColorInt int pressedColor, @ColorInt int focusedColor, @ColorInt int windowFocusedColor) {
		// ColorStateList uses the first state set that matches, so the order matters:
		// pressed+enabled comes before enabled alone, and the empty set last is the fallback. The
		// colors array lines up index for index with states.
		int[] colors = new int[]{pressedColor, focusedColor, normalColor, focusedColor, windowFocusedColor, normalColor};
		int[][] states = new int[6][];
		states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
		states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
		states[2] = new int[]{android.R.attr.state_enabled};
		states[3] = new int[]{android.R.attr.state_focused};
		states[4] = new int[]{android.R.attr.state_window_focused};
		states[5] = new int[]{};
		return new ColorStateList(states, colors);
	}

	/**
	 * Converts dp units to pixel units
	 *
	 * @param context the context required by Density
	 * @param dp      value in dp (Density independent Pixels) unit which are converted to pixels
	 * @see DisplayMetrics
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Adding 0.5f before the int cast rounds positive values half up: 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5 px. Negative values truncate toward zero.
		int px = (int) (dp * displayMetrics.density + 0.5f);
		PickerLog.verbose(dp + " dp == " + px + " px");
		return px;
	}

	/**
	 * Converts pixel units to dp units.
	 *
	 * @param context the context required by Density
	 * @param px      value in pixel unit which is converted to dp (Density independent Pixels)
	 * @see DisplayMetrics
	 */
	public static int pxToDp(Context context, float px) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Same rounding: 5 px at density 2 gives 2.5 + 0.5 = 3 dp.
		int dp = (int) (px / displayMetrics.density + 0.5f);
		PickerLog.verbose(px + " px == " + dp + " dp");
		return dp;
	}

	public static String readStream(InputStream inputStream) {
		return readStream(inputStream, "utf-8");
	}

	public static String readStream(InputStream inputStream, String encoding) {
		String line;
		StringBuilder sb = new StringBuilder();
		BufferedReader br;
		try {
			// An unknown encoding name throws UnsupportedEncodingException, an IOException, so the
			// result is an empty string.
			br = new BufferedReader(new InputStreamReader(inputStream, encoding));
			while ((line = br.readLine()) != null) {
				// Every line, the last included, ends in "\n", so "\r\n" input comes back as "\n".
				sb.append(line).append("\n");
			}
			br.close();
			inputStream.close();
		} catch (IOException e) {
			// On a read failure the text read so far is returned.
			PickerLog.error(e);
		}
		return sb.toString();
	}
}
