/*
 * Carries a response's result, result code, message and data as four public, mutable strings, all
 * set by the constructor.
 */
package belmetra.searchcashback.response;

public class ResultInfo {
    public String result;
    public String resultCode;
    public String resultMessage;
    public String data;

    public ResultInfo(String result, String resultCode, String resultMessage, String data) {
        this.result = result;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.data   = data;
    }
}
