package belmetra.searchcashback.act.wallet.history;

import java.io.Serializable;

public class HistoryEntry implements Serializable {
    public String id = "";
    public String type = "";
    public String symbol = "";
    public String amount = "";
    public String title = "";
    public String date = "";
    public String time = "";
}
