import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The language menu picks the tables every screen and table draws its strings from. */
public class TextTest {
    /** String n of the table the game has loaded, read as TextRenderer reads it. */
    static String text(int n) throws Exception {
        // Decodes with the game's own reader over the loaded data, so the test sees the strings
        // the screens draw.
        return (String) Host.call(Host.type("TextRenderer"), "readPackedString", n, Host.get("GameCanvas", "data"));
    }

    static int id(String name) throws Exception {
        return ((Number) Host.get("KeyCodes", name)).intValue();
    }

    @Test
    public void germanFromTheLanguageMenuInTheMenusAndAtATable() throws Exception {
        Host.startOnLanguageMenu();
        assertEquals("English", text(id("languageNameText")));
        Host.key(50); // 2: Deutsch
        Host.screen(11);
        assertEquals(1, id("language"));
        assertEquals(1, id("chosenLanguage"));
        Host.key(-7);
        // Waits for the same title state TouchTest waits for before its tap.
        Host.until("the title", () -> Host.i("screenId") == 4 && Host.at("actionCounters", 0) > 32);
        Host.key(-5);
        Host.screen(9);
        assertEquals("Neues Spiel", text(id("mainMenuText") + 1));

        HubTest.newGame();
        Host.key(-4); // blackjack
        // The cap of 30 presses keeps a stalled dialogue from looping forever.
        for (int t = 0; t < 30 && Host.i("screenId") == 20; t++) Host.key(-5);
        Host.until("the table", () -> Host.i("screenId") == 2);
        assertEquals("Wie viel willst du setzen?", text(id("betPromptText")));
    }
}
