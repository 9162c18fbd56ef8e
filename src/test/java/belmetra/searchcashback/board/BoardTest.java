package belmetra.searchcashback.board;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.main.Notice_List_Act;
import belmetra.searchcashback.act.main.qna.QnaInsertView;
import belmetra.searchcashback.act.main.qna.QnaItem;
import belmetra.searchcashback.act.main.qna.ShowQnA_Act;
import belmetra.searchcashback.act.main.side.Online_Customer_Center_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.api.member.QnaList;
import belmetra.searchcashback.api.member.QnaResponse;
import belmetra.searchcashback.util.ApplicationBase;

import static org.junit.Assert.*;

/** Customer centre (ask a question, my questions) and notices, reached from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private final BackendServer server = TestBackend.start();
    private final AppDriver phone = new AppDriver();

    private void menu(String email, String item) {
        phone.signIn(email);
        phone.view(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class);
        phone.view(R.id.fl_service_center).performClick();
        phone.tap(item);
    }

    private static String text(TextView v) { return v.getText().toString(); }

    private int questionsOnBackend() { return new QnaList(ApplicationBase.sessionKey, "").qnaList.size(); }

    @Test
    public void askedQuestionShowsInTheList() {
        menu(TestBackend.join("")[0], "1:1 문의");
        phone.waitFor(Online_Customer_Center_Act.class);
        ((EditText) phone.view(R.id.et_title)).setText("포인트 적립 문의");
        ((EditText) phone.view(R.id.et_message)).setText("적립이 안 됩니다.");
        phone.tap("등록");
        phone.waitForDialog();
        phone.tap("확인");
        phone.waitUntil("the question listed", () -> phone.find("포인트 적립 문의") != null);
        assertTrue(phone.view(R.id.lv_qna).isShown());
        assertEquals("", text(phone.view(R.id.et_title)));
        assertEquals("적립이 안 됩니다.", new QnaList(ApplicationBase.sessionKey, "").qnaList.get(0).question);
    }

    @Test
    public void myQuestionsNewestFirstMoreAtTheEndAndTheAnswer() {
        String email = TestBackend.join("")[0];
        phone.signIn(email);
        for (int i = 1; i <= 21; i++) assertEquals("200", new QnaResponse(ApplicationBase.sessionKey, "Q" + i, "내용 " + i).status.code);
        server.answer(email, "Q21", "처리되었습니다.");
        phone.start(new Intent(phone.app, Online_Customer_Center_Act.class));
        phone.tap("문의내역");
        ListView list = phone.view(R.id.lv_qna);
        phone.waitUntil("first page", () -> list.getCount() == 20 && phone.find("Q21") != null);
        assertEquals("Q20", ((QnaItem) list.getItemAtPosition(1)).title);
        phone.tap("Q21");
        ShowQnA_Act show = phone.waitFor(ShowQnA_Act.class);
        assertEquals("답변완료", text(phone.view(R.id.tv_qna_state)));
        assertEquals("처리되었습니다.", text(phone.view(R.id.tv_answer)));
        show.onBackPressed();
        phone.waitFor(Online_Customer_Center_Act.class);
        list.smoothScrollToPosition(19);
        phone.waitUntil("next page", () -> list.getCount() == 21);
        assertEquals("Q1", ((QnaItem) list.getItemAtPosition(20)).title);
    }

    @Test
    public void noticeOpensItsDetail() {
        menu(TestBackend.join("")[0], "공지사항");
        phone.waitFor(Notice_List_Act.class);
        phone.waitUntil("notices", () -> phone.find("[점검] 정기 점검 안내\n2024-02-01") != null);
        phone.tap("[공지] 서치캐시백 오픈 안내\n2024-01-02");
        assertEquals("서치캐시백 서비스가 시작되었습니다.", text(phone.view(R.id.tv_content)));
        phone.top().onBackPressed();
        assertNotNull(phone.find("[점검] 정기 점검 안내\n2024-02-01"));
    }

    @Test
    public void questionNeedsSubjectAndContent() {
        phone.signIn(TestBackend.join("")[0]);
        phone.start(new Intent(phone.app, Online_Customer_Center_Act.class));
        QnaInsertView form = (QnaInsertView) ((ViewGroup) phone.view(R.id.ll_body)).getChildAt(0);
        String[][] cases = {{"", "내용", "제목을 입력해 주세요."}, {"제목", "", "문의 내용을 입력해 주세요."}};
        for (String[] c : cases) {
            ((EditText) phone.view(R.id.et_title)).setText(c[0]);
            ((EditText) phone.view(R.id.et_message)).setText(c[1]);
            assertFalse(phone.view(R.id.btn).isActivated());
            phone.tap("등록");
            form.submit();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        phone.pump();
        assertNull(phone.dialog());
        assertEquals(0, questionsOnBackend());
    }

    @Test
    public void rejectedSessionAlertsAndClosesTheBoards() {
        ApplicationBase.sessionKey = "expired";
        for (Class<?> c : new Class<?>[] {Notice_List_Act.class, Online_Customer_Center_Act.class}) {
            phone.start(new Intent(phone.app, c));
            phone.waitForDialog();
            phone.tap("확인");
            phone.waitUntil("closed", () -> phone.top() == null);
        }
    }
}
