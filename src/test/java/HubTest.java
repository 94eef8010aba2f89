import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A new game reaches the hub; the profile, the stock market and the debt on screen 22. */
public class HubTest {
    /** New game from the main menu to the hub, past the prologue and the opening dialogue. */
    static void toHub() throws Exception {
        MenuTest.toMenu();
        newGame();
    }

    /** New Game from the main menu, the prologue skipped, the hub's opening dialogue played through. */
    static void newGame() throws Exception {
        Host.key(50); // 2: New Game
        Host.screen(8);
        Host.key(-7); // skip the prologue
        Host.screen(20);
        assertEquals(5, Host.i("subScreen")); // the opening dialogue
        // Each line must be fully shown (actionCounters[2] at 5 or more) before -6 moves on. After
        // 40 lines the loop gives up.
        for (int i = 0; i < 40 && Host.i("subScreen") == 5; i++) {
            Host.until("the line to show", () -> Host.at("actionCounters", 2) >= 5);
            Host.key(-6);
        }
        assertEquals(0, Host.i("subScreen"));
        assertEquals(1, Host.i("storyStage"));
    }

    /** From the hub, walks right to the given spot and into its table, past the first-visit dialogue, to the greeting. */
    static Object toTable(int spot, int greeting, int game) throws Exception {
        // Each -4 moves one spot right, and choiceFlags[1] holds the spot.
        for (int k = 0; k < spot; k++) Host.key(-4);
        assertEquals(spot, Host.at("choiceFlags", 1));
        // Fire is pressed while still on the hub (screen 20), through any first-visit dialogue, at
        // most 30 times.
        for (int t = 0; t < 30 && Host.i("screenId") == 20; t++) Host.key(-5); // first-visit dialogue, then in
        Host.until("the greeting", () -> Host.tableState() == greeting);
        assertEquals(game, Host.i("currentGame"));
        // The scene object is the table that the other tests read through CardGame's fields.
        return Host.get("GameCanvas", "currentScene");
    }

    @Test
    public void buysAndSellsShares() throws Exception {
        toHub();
        assertEquals(50000000L, Host.money());
        Host.key(-4); // walk to the blackjack table
        assertEquals(1, Host.at("choiceFlags", 1));
        Host.key(42); // *: profile
        Host.screen(22);
        Host.key(42); // the stock market
        assertEquals(1, Host.at("actionCounters", 2));
        Host.key(-5);
        assertEquals(3, Host.at("actionCounters", 2));
        Host.key(49); // 10 shares
        Host.key(48);
        Host.key(-5);
        assertEquals(4, Host.at("actionCounters", 2)); // confirm the purchase
        // The price is read at the confirmation, before yes takes the money.
        long price = ((Number) Host.get("GameCanvas", "payment")).longValue();
        Host.key(-5); // yes
        int[] stats = (int[]) Host.get("GameCanvas", "stats");
        assertEquals(10, stats[1]);
        assertEquals(50000000L - price, Host.money());
        // The market starts with 5,000,000 shares and loses the 10 bought.
        assertEquals(5000000 - 10, Host.i("availableShares"));

        Host.key(-5); // back to the market, then sell 4
        assertEquals(1, Host.at("actionCounters", 2));
        Host.key(-4);
        Host.key(-5);
        Host.key(52);
        Host.key(-5);
        assertEquals(5, Host.at("actionCounters", 2));
        long gain = ((Number) Host.get("GameCanvas", "payment")).longValue();
        Host.key(-5);
        assertEquals(6, stats[1]);
        assertEquals(50000000L - price + gain, Host.money());
        Host.key(-5);
        Host.tap(72, 237); // Buy by touch types no digit; the pad's next tap does
        assertEquals(3, Host.at("actionCounters", 2));
        // The market's number pad types into CardGame.betDigits.
        assertEquals(0, ((Number) Host.get("CardGame", "betDigits")).intValue());
        Host.tap(80, 240);
        assertEquals(1, ((Number) Host.get("CardGame", "betDigits")).intValue());
        Host.key(-5);
        Host.key(-7); // no to the purchase
        Host.key(-7); // out of the market, then back to the hub
        Host.key(-7);
        Host.screen(20);
    }
}
