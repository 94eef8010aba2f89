/*
 * Drives the seven-card poker table by reflection. table() walks a fresh game to the table's start
 * screen once, and both tests reuse that scene. deal() fixes the next four hands by giving
 * prepareRound a Random whose draws are worked out in advance, so each test knows every seat's
 * cards. One test plays a whole round by keys and checks the pot and the money. The other checks
 * each seat's score and place after the deal, and which seat leads once rankHands sees six cards.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

/** Seven-card poker at the normal table, from the hub to the settlement. */
public class PokerTest {
    static Object poker;

    /** Starts the game once and walks through the hub to the poker table's start screen. */
    static Object table() throws Exception {
        if (poker != null) return poker;
        HubTest.toHub();
        for (int k = 0; k < 40 && Host.i("screenId") == 20; k++) Host.key(-5); // the poker spot's first visit
        Host.screen(2);
        assertEquals(1, Host.i("currentGame"));
        Host.until("the start screen", () -> Host.tableState() == 22);
        return poker = Host.get("GameCanvas", "currentScene");
    }

    /**
     * Reads a static field of CardGame; Host.get passes the canvas as the instance, which a static
     * field ignores.
     */
    static int c(String name) throws Exception {
        return ((Number) Host.get("CardGame", name)).intValue();
    }

    static Object seat(int s) throws Exception {
        return ((Object[]) Host.field("CardGame", "hands").get(poker))[s];
    }

    static int of(Object o, String name) throws Exception {
        return ((Number) Host.field("GameStats", name).get(o)).intValue();
    }

    /** Deals the four given hands (seat 0 first, 7 cards each, e.g. "AS KH ...") through prepareRound's own shuffle. */
    static void deal(String... hands) throws Exception {
        int[] deck = ((int[]) Host.field("CardGame", "deck").get(poker)).clone();
        int[] draws = new int[52];
        for (int i = 0; i < 52; i++) {
            // Positions 0 to 27 take the hands' cards in seat order, seven per seat, read every
            // third character; the code is rank index plus 13 times suit index in C, H, D, S
            // order, so "AS" is 12 + 39 = 51. From position 28 on, the model deck's own card is
            // wanted, so it is drawn in place.
            int want = i < 28 ? "23456789TJQKA".indexOf(hands[i / 7].charAt(i % 7 * 3))
                    + 13 * "CHDS".indexOf(hands[i / 7].charAt(i % 7 * 3 + 1)) : deck[i];
            int n = i;
            while (deck[n] != want) n++;
            draws[i] = n;
            // Swapping the wanted card into slot i makes n the index that a shuffle swapping slot
            // i with its drawn index needs at step i.
            deck[n] = deck[i];
            deck[i] = want;
        }
        Host.field("CardGame", "random").set(poker, new Random() {
            int k;

            @Override
            public int nextInt() {
                // The first 52 calls return the recorded indices in order; later calls fall back
                // to ordinary random numbers.
                return k < 52 ? draws[k++] : super.nextInt();
            }
        });
        Host.call(poker, "prepareRound");
    }

    @Test
    public void playsARoundFromTheHubAndPaysThePotToTheBestHand() throws Exception {
        table();
        deal("AS KS QS JS TS 2H 3H", "9C 9H 9D 4C 4H 2D 7S", "8C 8H 8D 8S 3C JC QH", "3D 4D 5D 6D 7D 2C KH");
        ((long[]) Host.get("GameCanvas", "money"))[0] = 1000000000000L; // rich enough never to go all-in
        long money = Host.money();
        int wins = Host.at("winCounts", 0), losses = Host.at("lossCounts", 0);
        while (((Number) Host.field("CardGame", "betState").get(poker)).intValue() != 0) Host.key(-5); // greeting
        Host.key(42); // '*': the info screen and back keep the round
        Host.screen(22);
        assertEquals("Age", TextTest.text(TextTest.id("ageText"))); // drawn from the main table
        Host.key(-7);
        Host.screen(2);
        assertEquals("START", TextTest.text(TextTest.id("pokerStartText"))); // the poker table's own again
        assertEquals(22, Host.tableState());
        Host.key(-5); // start: ante and deal
        assertEquals(money - 100, Host.money());
        // The && binds first: fire is pressed on states 25 and 27 always, and on 26 only when
        // turnStep is 1; every other state just gets a frame.
        for (int k = 0; k < 600 && Host.tableState() != 28; k++) {
            int st = Host.tableState();
            if (st == 25 || st == 27 || st == 26 && c("turnStep") == 1) Host.key(-5); // pick, reveal, action
            else Host.frames(1);
        }
        assertEquals(28, Host.tableState());
        long pot = (Long) Host.get("CardGame", "potAmount"), paid = 0;
        for (int s = 0; s < 4; s++) paid += ((Number) Host.field("GameStats", "paidIn").get(seat(s))).longValue();
        // Every chip in the pot was paid in by one of the four seats.
        assertEquals(pot, paid);
        assertEquals(0, c("leadSeat")); // the royal flush wins
        // Seat 0 loses its own stake and gains the whole pot, and the money moves by nothing else.
        assertEquals(money - ((Number) Host.field("GameStats", "paidIn").get(seat(0))).longValue() + pot, Host.money());
        assertEquals(wins + 1, Host.at("winCounts", 0));
        assertEquals(losses, Host.at("lossCounts", 0));
        for (int k = 0; k < 30 && Host.tableState() == 28; k++) Host.key(-5); // results, then the next round
        assertEquals(22, Host.tableState());
        assertEquals(0L, Host.get("CardGame", "potAmount"));
    }

    @Test
    public void ranksEachHandAboveTheNextAndBreaksTiesByTheHigherCard() throws Exception {
        table();
        String[][] rounds = {
            { "9C 9H 9D 4C 4H 2D 7S", "8C 8H 8D 8S 3C JC QH", "AS KS QS JS TS 2H 3H", "3D 4D 5D 6D 7D 2C KH" },
            { "6C 7H 8D 9S TC 2H 3D", "AC KD QH JC TD 4S 5S", "AH 9H 6H 4H 3H 8C KC", "QS QD QC 7S 7D 2C 4D" },
            { "KC KD 2H 5S 7C 9D JH", "QC QD 4H 4S 8C TD 3S", "6C 6D 6H AS 2C 9C JD", "2D 3H 4D 5H 6S KH 8H" },
            { "AC KD 9H 7S 5C 3D 2H", "AD KH 9S 7C 4D 3C 2S", "8C 8D KS QH 6C 4H 3S", "8H 8S AS JD 6D 5D 2D" },
            { "5C 5D 6H 7S 8C 9D KH", "AC 9C 7C 4C 2C KD 3H", "AH QH 8H 4H 2H KS 6S", "QS QD JS JD 3S 3D 2S" },
            { "5C 6D 7H 8S 9C 2D 2H", "5D 6H 7S 8C 9S 3C 3D", "KC KD KH 4S 4C 4D AS", "QC QD QH 3S 3H JC TD" } };
        // Place 0 is the best hand: in round 0, scores 109, 110, 112, 111 give places 3, 2, 0, 1.
        // Equal scores are split by the cards: in round 3, seat 3's eights with an ace beat seat
        // 2's with a king, and seat 0's A-K-9-7-5 beats seat 1's A-K-9-7-4.
        int[][] scores = { { 109, 110, 112, 111 }, { 106, 107, 108, 109 }, { 103, 104, 105, 106 }, { 102, 102, 103, 103 }, { 106, 108, 108, 104 }, { 106, 106, 109, 109 } };
        int[][] places = { { 3, 2, 0, 1 }, { 3, 2, 1, 0 }, { 3, 2, 1, 0 }, { 2, 3, 1, 0 }, { 2, 1, 0, 3 }, { 3, 2, 0, 1 } };
        int[] leads = { 1, 3, 1, 3, 3, 2 }; // best four open cards: pair 8 > pair 4, pair 7, pair, A-J > K-Q, two pair, trips
        for (int r = 0; r < rounds.length; r++) {
            deal(rounds[r]);
            int[] score = new int[4], place = new int[4];
            for (int s = 0; s < 4; s++) {
                score[s] = of(seat(s), "score");
                place[s] = of(seat(s), "place");
            }
            assertArrayEquals("scores of round " + r, scores[r], score);
            assertArrayEquals("places of round " + r, places[r], place);
            Host.field("CardGame", "cardLimit").set(null, 6); // the open cards after the sixth card: who bets first
            Host.call(poker, "rankHands");
            assertEquals("lead of round " + r, leads[r], c("leadSeat"));
        }
        // Puts the shared static back to 0 for whatever runs next on this scene.
        Host.field("CardGame", "cardLimit").set(null, 0);
    }
}
