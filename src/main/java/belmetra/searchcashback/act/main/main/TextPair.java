/*
 * Plain holder for a mutable pair of strings, exposed as public fields.
 */
package belmetra.searchcashback.act.main.main;

public class TextPair {
	/**
	 * Both fields start as null until a caller assigns them.
	 */
	public String key;
	public String value;
}
