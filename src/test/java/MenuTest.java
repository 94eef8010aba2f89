import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Start, the sound question, the title and the main menu's items, by keys. */
public class MenuTest {
    static void toMenu() throws Exception {
        Host.start();
        Host.screen(11);
        Host.key(-5); // fire: sound on
        assertEquals(3, Host.i("volume"));
        // The title takes a key only after actionCounters[0] passes 32.
        Host.until("the title's 'press any key'", () -> Host.i("screenId") == 4 && Host.at("actionCounters", 0) > 32);
        Host.key(-5);
        Host.screen(9);
    }

    @Test
    public void walksTheMainMenu() throws Exception {
        toMenu();
        Host.key(-1); // up from New Game: Continue, with no saved game
        // choiceFlags[0] is the main menu's cursor, 0 being Continue.
        assertEquals(0, Host.at("choiceFlags", 0));
        Host.key(-5);
        assertEquals(2, Host.i("subScreen"));
        Host.key(-7);
        assertEquals(0, Host.i("subScreen"));

        Host.key(51); // 3: Options
        Host.screen(6);
        Host.key(-4); // volume 3 -> 4
        assertEquals(4, Host.i("volume"));
        Host.key(-2);
        Host.key(-3); // speed 0 -> 1
        assertEquals(1, Host.i("delayLevel"));
        Host.key(-7); // back, saved
        Host.screen(9);
        // Speed level 1 gives a frame delay of 150 ms.
        assertEquals(150, Host.i("frameDelay"));
        // Leaving Options also copies the volume into KeyCodes.soundVolume.
        assertEquals(4, ((Number) Host.get("KeyCodes", "soundVolume")).intValue());

        Host.key(52); // 4: Help
        Host.screen(5);
        Host.key(-5); // first topic's text
        assertEquals(1, Host.i("choiceMode"));
        Host.key(-7);
        Host.key(-7);
        Host.screen(9);

        Host.key(53); // 5: About
        Host.screen(7);
        Host.key(-7);
        Host.screen(9);

        Host.key(54); // 6: Exit asks first
        Host.screen(12);
        Host.key(-7);
        Host.screen(9);
    }
}
