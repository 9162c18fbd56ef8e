package belmetra.searchcashback.act.main.qna;

import java.io.Serializable;

public class QnaItem implements Serializable {
	public String qaId = "";
	public String title = "";
	public String question = "";
	public String date = "";
	public String answer = "";
}
