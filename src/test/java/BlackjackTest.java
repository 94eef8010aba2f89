import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A blackjack round at the normal table, and the hand values as the round computes them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BlackjackTest {
    /**
     * Shared by the tests in name order, so test b plays at the table that test a reached.
     */
    private static Object table;

    /** Starts the game and walks from the title through the hub to the blackjack table (once per JVM). */
    private static Object table() throws Exception {
        if (table != null) return table;
        HubTest.toHub();
        return table = HubTest.toTable(1, 50, 2); // hub spot 1: blackjack
    }


    private static int[] ints(String name) throws Exception {
        return (int[]) Host.field("CardGame", name).get(table);
    }

    private static int[] cards(int hand) throws Exception {
        return (int[]) Host.field("GameStats", "cards").get(((Object[]) Host.field("CardGame", "hands").get(table))[hand]);
    }

    @Test
    public void a_roundFromTheHubIsBetPlayedAndSettled() throws Exception {
        table();
        long money = Host.money();
        Host.key(-5); // start button
        assertEquals(51, Host.tableState());
        Host.key(48);
        Host.key(-5); // 0 is refused with its line
        assertEquals(1, Host.field("CardGame", "betState").get(table));
        Host.key(-5);
        Host.key(49);
        Host.key(48); // 10 x $100k
        assertEquals(10, Host.get("CardGame", "betDigits"));
        Host.key(-5);
        assertEquals(money - 1000000, Host.money());
        assertEquals(2000000L, Host.get("CardGame", "potAmount"));
        // The deal ends either waiting on the player (betState 1) or already settled (state 53),
        // as after a natural.
        Host.until("the deal", () -> Host.field("CardGame", "betState").get(table).equals(1) || Host.tableState() == 53);
        // Only a player below 21 is asked to act. At 21 the round runs on without input.
        if (Host.tableState() == 52 && ints("bestCards")[2] < 21) {
            int[] hand = cards(0).clone();
            Host.key(-7); // pause menu keeps the round
            assertEquals(29, Host.tableState());
            Host.key(-7);
            assertEquals(52, Host.tableState());
            assertArrayEquals(hand, cards(0));
            Host.key(50); // stand: the dealer draws to its rule
        }
        for (int t = 0; t < 600 && Host.tableState() != 53; t++) Thread.sleep(50); // the dealer may draw several cards
        int outcome = ints("bestCards")[4];
        // The pot is 2,000,000, twice the bet. A win (0) returns the pot, a natural returns
        // 3,000,000, a push (2) returns the 1,000,000 bet, and a loss returns nothing.
        long won = outcome == 0 ? (ints("coinFace")[2] == 1 ? 3000000 : 2000000) : outcome == 2 ? 1000000 : 0;
        assertEquals(money - 1000000 + won, Host.money());
        Host.key(-5); // next round: greeting and start button again
        assertEquals(50, Host.tableState());
        Host.key(-5);
        money = Host.money();
        Host.tap(200, 200); // the betting screen's right edge: the profile and stock market
        Host.screen(22);
        Host.key(-7);
        Host.screen(2);
        assertEquals(51, Host.tableState());
        assertEquals(money, Host.money());
    }

    /** Deals the given ranks (0 = two .. 12 = ace) to a hand and values it as the round does. */
    private static int value(int hand, int... ranks) throws Throwable {
        // Cards are 13 * suit + rank, and each card takes the next suit so no two collide. The
        // third card of rank 7 is 26 + 7 = 33.
        for (int i = 0; i < ranks.length; i++) cards(hand)[i] = 13 * (i % 4) + ranks[i];
        // bestCards[hand] is the card count that computeHandValue reads, and bestCards[hand + 2]
        // is the value it leaves.
        ints("bestCards")[hand] = ranks.length;
        // Clears the natural flag, so a blackjack from the last call cannot carry into this hand.
        ints("coinFace")[hand + 2] = 0;
        Host.call(table, "computeHandValue", hand);
        return ints("bestCards")[hand + 2];
    }

    @Test
    public void b_handValuesAcesBlackjackBustAndPush() throws Throwable {
        table();
        final int A = 12, K = 11, T = 8;
        assertEquals("soft ace", 17, value(0, A, 4));
        assertEquals("the ace turns hard", 16, value(0, A, 4, 7));
        assertEquals("two aces", 12, value(0, A, A));
        assertEquals(21, value(0, A, A, 7));
        assertEquals(0, ints("coinFace")[2]);
        assertEquals("blackjack", 21, value(0, K, A));
        assertEquals(1, ints("coinFace")[2]);
        // 11 + 2 + 3 + 5 + 10 = 31, so the ace counts 1 to reach 21. A five-card 21 sets no
        // natural flag.
        assertEquals(21, value(1, A, 0, 1, 3, K)); // five cards, not a natural
        assertEquals(0, ints("coinFace")[3]);

        value(0, K, 4, T); // 26: bust loses whatever the dealer has
        value(1, 3, 4);
        Host.call(table, "evaluateHands");
        // coinFace[4] holds the verdict: 1 player bust, 2 dealer must draw, 3 push, 4 dealer bust.
        assertEquals(1, ints("coinFace")[4]);
        value(0, K, 5); // 17 against 11: the dealer must draw
        Host.call(table, "evaluateHands");
        assertEquals(2, ints("coinFace")[4]);
        value(1, 3, 7, K); // dealer 24: bust, the player wins
        Host.call(table, "evaluateHands");
        assertEquals(4, ints("coinFace")[4]);
        value(1, K, 5); // 17 each: push
        Host.call(table, "evaluateHands");
        assertEquals(3, ints("coinFace")[4]);

        long money = Host.money();
        Host.set("CardGame", "potAmount", 2000000L);
        ints("bestCards")[4] = 2; // a push returns the bet
        Host.call(table, "finishRound");
        assertEquals(money + 1000000, Host.money());
        value(0, A, K);
        Host.set("CardGame", "potAmount", 2000000L);
        ints("bestCards")[4] = 0; // a natural is paid the pot and half of it again
        Host.call(table, "finishRound");
        // 1,000,000 back from the push plus 3,000,000 for the natural on a 2,000,000 pot.
        assertEquals(money + 4000000, Host.money());
        assertEquals(53, Host.tableState());

        // 2 + 3 + 4 + 5 + 6 = 20. The king and ten below give the dealer 20 too, so the round ends
        // in a push.
        value(0, 0, 1, 2, 3, 4); // five cards, 20: no sixth card, the hand stands by itself
        value(1, K, T);
        Host.field("CardGame", "betState").set(table, 1);
        ints("coinFace")[0] = 0;
        Host.set("CardGame", "tableState", 52);
        // With five cards the key must not add a sixth. The count stays 5 and the round settles by
        // itself.
        Host.key(49);
        assertEquals(5, ints("bestCards")[0]);
        Host.until("the push", () -> Host.tableState() == 53);
        assertEquals(3, ints("coinFace")[4]);
        Host.key(-5);
        assertEquals(50, Host.tableState());
    }
}
