package cn.addapp.pickers.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * logging utility
 */
public final class PickerLog {

	/** overall tag name */
	private static String TAG = "AndroidPicker";

	/** Log control */
	private static boolean enabled = false;

	/**
	 * Searches the stacktrace array for the caller of a PickerLog method.
	 *
	 * @param stackTraceElements the stacktrace array to be searched
	 * @return index of the last PickerLog frame before the caller, or -1 if not found
	 */
	private static int findCallerIndex(StackTraceElement[] stackTraceElements) {

		// the first frames belong to the stack trace lookup itself
		for (int i = 3; i < stackTraceElements.length; ++i) {
			// Scanning starts at index 3 to pass the stack lookup's own frames; the first
			// non-PickerLog frame is the caller, so i - 1 is the last PickerLog frame.
			if (!stackTraceElements[i].getClassName().equals(PickerLog.class.getName())) {
				return i - 1;
			}
		}

		// Reached only when every scanned frame belongs to PickerLog.
		return -1;
	}

	/**
	 * builds a string describing the stacktrace of the caller of a PickerLog
	 * method: up to two frames, each on its own line with growing indentation.
	 *
	 * @return string describing stacktrace of the caller of a PickerLog method
	 */
	private static String buildCallerTrace() {
		int methodsToSkip = 2;

		try {
			StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			int indexOfCallingClass = findCallerIndex(stackTraceElements);
			final int allowedOffByOne = 1;
			// Clamps the frame count so that indexOfCallingClass + methodsToSkip stays inside the
			// array; the pos check below guards the rest.
			if (methodsToSkip + indexOfCallingClass > stackTraceElements.length) {
				methodsToSkip = stackTraceElements.length - indexOfCallingClass - allowedOffByOne;
			}
			StringBuilder tree = new StringBuilder();
			String indent = "    ";
			// Walks from the outer frame inward, so the outer caller prints first with the least
			// indent. For example, index 5 prints frame 7, then frame 6.
			for (int i = methodsToSkip; i > 0; --i) {
				int pos = i + indexOfCallingClass;
				if (pos < stackTraceElements.length) {
					tree.append("\n")
							.append(indent)
							.append(simpleClassName(stackTraceElements[pos].getClassName()))
							.append(".").append(stackTraceElements[pos].getMethodName()).append(" ")
							.append("(").append(stackTraceElements[pos].getFileName())
							.append(":")
							.append(stackTraceElements[pos].getLineNumber())
							.append(")");
					indent += "    ";
				}
			}

			return tree.toString();
		} catch (Exception e) {
			// Any failure yields an empty trace, so a log call never throws from here.
			Log.w(TAG, e);
			return "";
		}
	}

	public static void verbose(Object tag, String msg) {
		verbose(tag.getClass().getSimpleName(), msg);
	}

	public static void verbose(String msg) {
		verbose("", msg);
	}

	public static void verbose(String tag, String msg) {
		if (enabled) {
			// A "-" joins TAG and the tag only when the tag is non-blank, so "" logs under plain
			// "AndroidPicker".
			Log.v(TAG + (tag != null && tag.trim().length() != 0 ? "-" : "") + tag, msg + buildCallerTrace());
		}
	}

	public static void error(Throwable throwable) {
		error(getStackTraceString(throwable));
	}

	public static String getStackTraceString(Throwable tr) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);

		// cap the length of the stack trace text
		String stackTrace = sw.toString();
		// 0x1FFFF is 131071 characters; the truncated text plus its suffix is exactly that long.
		int maxLength = 0x1FFFF;
		if (stackTrace.length() > maxLength) {
			String end = " [stack trace too large]";
			stackTrace = stackTrace.substring(0, maxLength - end.length()) + end;
		}
		pw.close();
		return stackTrace;
	}

	public static void error(Object tag, String msg) {
		error(tag.getClass().getSimpleName(), msg);
	}

	public static void error(String msg) {
		error("", msg);
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(TAG + (tag != null && tag.trim().length() != 0 ? "-" : "") + tag, msg + buildCallerTrace());
		}
	}

	private static String simpleClassName(String qualifiedName) {
		return qualifiedName.substring(qualifiedName.lastIndexOf(".") + 1);
	}

}
