import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The MIDlet starts in MicroEmulator and its first screen answers a key.
 * A forced language (here DE) loads that language's main table from the start. */
public class StartTest {
    @Test
    public void startsOnTheSoundQuestionWhichAnswersAKey() throws Exception {
        Host.startIn("DE");
        Host.screen(11);
        // Forcing DE sets language 1 before any menu is shown.
        assertEquals(1, TextTest.id("language"));
        assertEquals("Neues Spiel", TextTest.text(TextTest.id("mainMenuText") + 1)); // main_1
        // Right soft declines sound, so volume ends at 0.
        Host.key(-7); // right soft: sound off
        Host.until("the logo", () -> Host.i("screenId") != 11);
        assertEquals(0, Host.i("volume"));
    }
}
