package belmetra.searchcashback.model;

import java.util.HashMap;

public class AppState {
	public static HashMap<String, String> cache = new HashMap<String, String>();
	public static String lastValue = "";
	public static long lastUpdatedMillis = 0;

	public static void setLastValue (String value) {
		AppState.lastValue = value;
		AppState.lastUpdatedMillis = System.currentTimeMillis();
	}
}
