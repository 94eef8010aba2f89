import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 2: the MIDlet starts in MicroEmulator and its first screen answers a key. */
public class StartTest {
    @Test
    public void startsOnTheSoundQuestionWhichAnswersAKey() throws Exception {
        Host.start();
        Host.screen(11);
        Host.key(-7); // right soft: sound off
        Host.until("the logo", () -> Host.i("screenId") != 11);
        assertEquals(0, Host.i("difficulty"));
    }
}
