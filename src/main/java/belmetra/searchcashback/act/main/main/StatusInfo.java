/*
 * Plain holder of public fields for a contact's friend and registration flags, name and phone
 * number.
 */
package belmetra.searchcashback.act.main.main;

public class StatusInfo {
	public boolean friend;
	public String phoneNumber;
	public String name;
	public String phoneDigits;
	public boolean registered;
}
