import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A round of five-card draw against the dealer, and how the round ranks and compares the hands. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DrawPokerTest {
    private static Object table;

    /** Starts the game and walks from the title through the hub to the draw poker table (once per JVM). */
    private static Object table() throws Exception {
        if (table != null) return table;
        HubTest.toHub();
        ((long[]) Host.get("GameCanvas", "money"))[0] = 300000000L; // setup: this table wants more than $200M
        return table = HubTest.toTable(2, 40, 3); // hub spot 2: draw poker
    }


    private static int[] ints(String name) throws Exception {
        return (int[]) Host.field("CardGame", name).get(table);
    }

    private static int[] slots(int hand, String name) throws Exception {
        return (int[]) Host.field("GameStats", name).get(((Object[]) Host.field("CardGame", "hands").get(table))[hand]);
    }

    @Test
    public void a_roundFromTheHubIsBetDrawnAndPaid() throws Exception {
        table();
        long money = Host.money();
        Host.key(-5); // start button
        assertEquals(41, Host.tableState());
        Host.key(-7); // pause menu and back
        assertEquals(29, Host.tableState());
        Host.key(-7);
        assertEquals(41, Host.tableState());
        Host.tap(200, 200); // the stock screen and back keep the round
        assertEquals(22, Host.i("screenId"));
        Host.key(-7);
        assertEquals(2, Host.i("screenId"));
        assertEquals(41, Host.tableState());
        Host.key(53); // 5 x $100k
        Host.key(-5);
        assertEquals(money - 500000, Host.money());
        Host.until("the cards to change", () -> Host.tableState() == 43);
        Host.key(-5); // keep the middle card
        Host.key(-4);
        Host.tap(170, 270); // and the fourth, by touch
        // bestCards marks the held cards here, one slot per card: the middle one (2) and the
        // fourth (3).
        assertArrayEquals(new int[] { 0, 0, 1, 1, 0 }, ints("bestCards"));
        int kept2 = slots(0, "cards")[2], kept3 = slots(0, "cards")[3];
        Host.key(49); // draw
        Host.until("the result", () -> Host.tableState() == 45);
        // After the draw the kept cards move to the front, in their old order.
        assertEquals(kept2, slots(0, "cards")[0]);
        assertEquals(kept3, slots(0, "cards")[1]);
        int winner = ints("bestCards")[2]; // 0 the player, 1 the dealer
        Host.key(-5); // show the hands and pay
        // The 500,000 bet pays 1,000,000 on a player win and nothing otherwise.
        assertEquals(money - 500000 + (winner == 0 ? 1000000 : 0), Host.money());
        Host.until("the remarks", () -> Host.field("CardGame", "betState").get(table).equals(3));
        Host.key(-5);
        assertEquals(40, Host.tableState()); // greeting, start, and the next bet
    }

    private static int card(String s) {
        // Card code is 13 * suit + rank, with suits in c, d, h, s order and two as rank 0. "Ah" =
        // 13 * 2 + 12 = 38.
        return 13 * "cdhs".indexOf(s.charAt(1)) + "23456789TJQKA".indexOf(s.charAt(0));
    }

    /** Ranks a hand as the round does: five dealt cards, cardLimit 5. */
    private static int rank(int hand, String cards) throws Throwable {
        String[] cs = cards.split(" ");
        for (int i = 0; i < 5; i++) slots(hand, "cards")[i] = card(cs[i]);
        Host.set("CardGame", "cardLimit", 5);
        Host.call(table, "evaluateHand", hand);
        int r = (Integer) Host.get("CardGame", "resultCode");
        // compareHands reads each hand's rank from bestCards[hand], so the rank is stored where
        // the round keeps it.
        ints("bestCards")[hand] = r;
        return r;
    }

    private static int duel(String player, String dealer) throws Throwable {
        // A duel only tests tie-breaking, so both hands must rank the same.
        assertEquals(rank(0, player), rank(1, dealer));
        // 0 means hand 0, the player, wins and 1 means the dealer wins.
        return (Integer) Host.call(table, "compareHands", 0, 1);
    }

    @Test
    public void b_handsAreRankedAndTiesDecidedByTheCards() throws Throwable {
        table();
        assertEquals(102, rank(0, "2c 5d 9h Js Kc"));
        assertEquals(103, rank(0, "2c 2d 9h Js Kc"));
        assertEquals(104, rank(0, "2c 2d 9h 9s Kc"));
        assertEquals(105, rank(0, "9c 2d 9h 9s Kc"));
        assertEquals(106, rank(0, "5c 6d 7h 8s 9c"));
        // The ace also counts low: A-2-3-4-5 is a straight.
        assertEquals(106, rank(0, "Ac 2d 3h 4s 5c"));
        assertEquals(107, rank(0, "Tc Jd Qh Ks Ac"));
        assertEquals(108, rank(0, "2h 5h 9h Jh Kh"));
        assertEquals(109, rank(0, "9c 2d 9h 9s 2c"));
        assertEquals(110, rank(0, "9c 9d 9h 9s 2c"));
        assertEquals(111, rank(0, "5h 6h 7h 8h 9h"));
        // the made hand, best cards first, is what compareHands reads
        rank(0, "2h 5h 9h Jh Kh");
        assertArrayEquals(new int[] { card("Kh"), card("Jh"), card("9h"), card("5h"), card("2h") }, slots(0, "bestFive"));

        assertEquals(0, duel("2h 5h 9h Jh Kh", "3c 5c 9c Jc Tc")); // flush against flush: the king
        assertEquals(1, duel("Qc Qd 9h 4s 2c", "Qh Qs 9c 5d 2d")); // same pair: the kicker
        assertEquals(0, duel("Kc Kd 4h 4s 7c", "Qh Qs Jc Jd Ad")); // two pair: the higher pair
        // Same ranks throughout, so the top card's suit decides: spades (3) above diamonds (1).
        assertEquals(0, duel("As Jd 8h 6c 3c", "Ad Jc 8s 6h 3h")); // same ranks: the suit of the top card
    }
}
