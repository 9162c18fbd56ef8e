package belmetra.searchcashback.act.wallet.history;

/**
 * 상세내역 한 줄 데이터
 */
public class DetailLine {
    public String title;
    public String value;
}
