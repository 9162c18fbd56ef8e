package belmetra.searchcashback.act.join.join;

public class TermsDetail {
    public String id = "";
    public String title = "";
    public String ok = "";
    public String required = "";
    public String url = "";
}
