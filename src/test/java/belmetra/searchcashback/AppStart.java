package belmetra.searchcashback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;
import belmetra.searchcashback.act.login.Login_Act;

import static org.junit.Assert.assertTrue;

/** The start command (README): the app's launcher activity on the backend stand-in, each screen printed until the app waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void firstStartWaitsOnLogin() {
        TestBackend.start();
        AppDriver phone = new AppDriver();
        phone.launch();
        String shown = "";
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 3000) {
            phone.pump();
            String screen = phone.screen();
            if (!screen.equals(shown)) {
                System.out.println("== " + screen);
                shown = screen;
                quiet = System.currentTimeMillis();
            }
        }
        assertTrue(phone.screen(), phone.top() instanceof Login_Act);
    }
}
