import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** From the start to a blackjack bet by touches only (240x320, soft keys at the bottom corners). */
public class TouchTest {
    static void softLeft() throws Exception { Host.tap(10, 305); }

    static void softRight() throws Exception { Host.tap(230, 305); }

    @Test
    public void reachesABlackjackBetByTouch() throws Exception {
        Host.startOnLanguageMenu();

        Host.tap(120, 90); // first entry: English
        Host.screen(11);
        assertEquals(0, ((Number) Host.get("KeyCodes", "language")).intValue());
        assertEquals(0, ((Number) Host.get("KeyCodes", "chosenLanguage")).intValue());

        softLeft(); // sound: yes
        assertEquals(3, Host.i("volume"));
        Host.until("the title's 'press any key'", () -> Host.i("screenId") == 4 && Host.at("actionCounters", 0) > 32);
        Host.tap(120, 250);
        Host.screen(9);
        assertEquals(1, Host.at("choiceFlags", 0)); // no saved game: New Game is selected

        Host.tap(120, 120); // New Game
        Host.until("the prologue", () -> Host.i("screenId") == 8);
        softRight(); // skip
        Host.screen(20);
        assertEquals(5, Host.i("subScreen")); // the hub's introduction
        // Twelve presses is only a bound; the loop stops once the introduction ends.
        for (int k = 0; k < 12 && Host.i("subScreen") == 5; k++)
            softLeft();
        assertEquals(0, Host.i("subScreen"));
        assertEquals(1, Host.i("storyStage"));

        // The first tap only selects the table; actionCounters[3] stays 0 until the second tap.
        Host.tap(50, 140); // the blackjack table: first tap selects it
        assertEquals(1, Host.at("choiceFlags", 1));
        assertEquals(0, Host.at("actionCounters", 3));
        Host.tap(50, 140); // second tap: the host starts talking
        assertEquals(1, Host.at("actionCounters", 3));
        // Same bound as above: stop pressing once the screen leaves the hub.
        for (int k = 0; k < 12 && Host.i("screenId") == 20; k++)
            softRight(); // next line, until the table opens
        Host.until("the blackjack start screen", () -> Host.i("screenId") == 2 && Host.tableState() == 50);
        assertEquals(2, Host.i("currentGame"));
        assertEquals("BlackjackScreen", Host.get("GameCanvas", "currentScene").getClass().getName());

        // Kept so the deduction can be checked exactly after the deal.
        long money = Host.money();
        Host.tap(120, 154); // start button
        assertEquals(51, Host.tableState());
        // Digits append in order: 1 then 8 makes betDigits 18.
        Host.tap(80, 240); // digit pad: 1
        Host.tap(160, 280); // 8
        assertEquals(18, ((Number) Host.get("CardGame", "betDigits")).intValue());
        softLeft(); // confirm the bet: 18 x 100K
        Host.until("the deal", () -> Host.tableState() == 52);
        // 18 units of 100000 each: 18 x 100000 = 1800000 leaves the balance.
        assertEquals(money - 1800000L, Host.money());
        assertTrue(Host.money() > 0);
    }
}
