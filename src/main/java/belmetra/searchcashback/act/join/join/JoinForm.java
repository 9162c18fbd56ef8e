package belmetra.searchcashback.act.join.join;

public class JoinForm {
    public String terms = "";
    public String email = "";
    public String password = "";
    public String nickname = "";
    public String recommender = "";
    public String idKey = "";
    public String name = "";
    public String phoneNumber = "";
    public String pin = "";
}
