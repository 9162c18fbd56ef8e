package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belmetra.searchcashback.api.app.EventResponse;
import belmetra.searchcashback.api.app.VersionResponse;
import belmetra.searchcashback.api.member.CheckListResponse;
import belmetra.searchcashback.api.member.QnaList;
import belmetra.searchcashback.api.member.QnaResponse;
import belmetra.searchcashback.notice.EmergencyNotice;
import belmetra.searchcashback.notice.NoticeList;
import belmetra.searchcashback.util.HttpClientHelper;

@RunWith(RobolectricTestRunner.class)
public class AppBackendTest {
    private BackendServer server;

    @Before
    public void setUp() { server = TestBackend.start(); }

    @Test
    public void versionNoticesTermsAndEvents() {
        assertEquals("1.0", new VersionResponse("", "com.belmetra.searchcashback").version.version);
        assertEquals("404", new VersionResponse("", "com.example.other").status.code);
        assertEquals("", new EmergencyNotice("stale").content);
        server.emergency = "점검 중입니다";
        try {
            assertEquals("점검 중입니다", new EmergencyNotice("").content);
        } finally {
            server.emergency = "";
        }
        CheckListResponse terms = new CheckListResponse("", "ko", "com.belmetra.searchcashback");
        assertEquals(3, terms.checks.size());
        assertEquals("1", terms.checks.get(0).required);
        assertEquals("0", terms.checks.get(2).required);
        assertTrue(HttpClientHelper.getRequest("", terms.checks.get(0).url, new ArrayList<>()).contains(terms.checks.get(0).title));
        assertEquals("Terms of service", new CheckListResponse("", "en", "p").checks.get(0).title);
        EventResponse events = new EventResponse("");
        assertTrue(HttpClientHelper.getRequest("", events.events.get(0).key, new ArrayList<>()).contains("<html>"));
        String key = TestBackend.newMember();
        assertEquals(2, new NoticeList(key).notices.size());
        assertEquals("403", new NoticeList("").result.code);
    }

    @Test
    public void questionsAreOwnNewestFirstAndPaged() {
        String key = TestBackend.newMember(), other = TestBackend.newMember();
        assertEquals("400", new QnaResponse(key, "", "내용").status.code);
        assertEquals("200", new QnaResponse(key, "첫 질문", "내용 1").status.code);
        assertEquals("200", new QnaResponse(key, "둘째 질문", "내용 2").status.code);
        QnaList list = new QnaList(key, "");
        assertEquals(2, list.qnaList.size());
        assertEquals("둘째 질문", list.qnaList.get(0).title);
        assertEquals("", list.qnaList.get(0).answer);
        QnaList older = new QnaList(key, list.qnaList.get(0).qaId);
        assertEquals(1, older.qnaList.size());
        assertEquals("첫 질문", older.qnaList.get(0).title);
        assertEquals(0, new QnaList(other, "").qnaList.size());
    }
}
