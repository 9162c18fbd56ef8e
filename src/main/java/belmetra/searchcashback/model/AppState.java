/*
 * Keeps shared static state: a string cache and the last recorded activity with its timestamp.
 */
package belmetra.searchcashback.model;

import java.util.HashMap;

public class AppState {
	public static HashMap<String, String> cache = new HashMap<String, String>();
	public static String lastActivity = "";
	public static long lastUpdatedMillis = 0;

	/**
	 * Sets the activity and its wall-clock time together.
	 */
	public static void setLastActivity (String value) {
		AppState.lastActivity = value;
		AppState.lastUpdatedMillis = System.currentTimeMillis();
	}
}
