/*
 * One price-list entry; onRateLoaded matches currency to SSC and parses rate.
 */
package belmetra.searchcashback.act.wallet.charge;

public class ChargeRate {
    public String currency = "";// 코인일 구분
    public String label = "";
    public String rate = "";
}
