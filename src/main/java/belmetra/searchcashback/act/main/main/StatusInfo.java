package belmetra.searchcashback.act.main.main;

public class StatusInfo {
	public boolean selected;
	public String date;
	public String title;
	public String content;
	public boolean checked;
}
