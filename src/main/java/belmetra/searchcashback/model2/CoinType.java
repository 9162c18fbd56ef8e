/*
 * Lists the supported coins, pairing each ticker symbol with its display-name string, circle icon,
 * white icon, card background and token flag. fromSymbol maps a symbol string back to its
 * constant, falling back to SSC.
 */
package belmetra.searchcashback.model2;

import com.belmetra.searchcashback.R;

public enum CoinType {
    SSC(R.string.ssc, "SSC", R.drawable.ic_circle_ssc, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, false),
    BTC(R.string.btc, "BTC", R.drawable.ic_circle_btc, R.drawable.ic_btc_white, R.drawable.card_back_btc, false),
    ETH(R.string.eth, "ETH", R.drawable.ic_circle_eth, R.drawable.ic_eth_white, R.drawable.card_back_eth, false),
    PAC(R.string.pac, "PAC", R.drawable.ic_circle_pac, R.drawable.ic_pac_white, R.drawable.card_back_pac, false),
    /**
     * Token entries reuse SSC's white icon and card background and differ only in name, symbol and
     * circle icon.
     */
    CYB(R.string.cyb, "CYB", R.drawable.ic_circle_cyb, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, true),
    POC(R.string.poc, "POC", R.drawable.ic_circle_poc, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, true),
    HIC(R.string.hic, "HIC", R.drawable.ic_circle_hic, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, true),
    ZTC(R.string.ztc, "ZTC", R.drawable.ic_circle_ztc, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, true),
    KPL(R.string.kpl, "KPL", R.drawable.ic_circle_kpl, R.drawable.ic_ssc_white, R.drawable.card_back_ssc, true);

    public int nameRes;
    public String symbol;
    public int circleIconRes;
    public int whiteIconRes;
    public int cardBackRes;
    /**
     * True for CYB, POC, HIC, ZTC and KPL, and false for the four base coins.
     */
    public boolean token;

    CoinType(int nameRes, String symbol, int circleIconRes, int whiteIconRes, int cardBackRes, boolean token) {
        this.nameRes = nameRes;
        this.symbol = symbol;
        this.circleIconRes = circleIconRes;
        this.whiteIconRes = whiteIconRes;
        this.cardBackRes = cardBackRes;
        this.token = token;
    }

    public static CoinType fromSymbol(String symbol) {
        // SSC is returned when nothing matches. This includes a null symbol, because equals(null)
        // returns false.
        CoinType ret = SSC;
        for (int i = 0; i < CoinType.values().length; i++) {
            // The comparison is case-sensitive, so "btc" does not match BTC and yields SSC.
            if (CoinType.values()[i].symbol.equals(symbol)) {
                ret = CoinType.values()[i];
                break;
            }
        }
        return ret;
    }
}
