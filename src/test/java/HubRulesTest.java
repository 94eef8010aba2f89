import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The stock market's and the debt's refusals. */
public class HubRulesTest {
    static void type(int... digits) throws Exception {
        // Key codes 48 to 57 are the digits '0' to '9'.
        for (int d : digits) Host.key(48 + d);
    }

    @Test
    public void refusesWhatTheMoneyOrTheSharesDoNotCover() throws Exception {
        HubTest.toHub();
        Host.key(42);
        Host.key(42);
        Host.key(-5);
        type(9, 9, 9, 9); // far more shares than $50,000,000 buys with $10,000,000 kept
        Host.key(-5);
        // The purchase is refused at step 6 and the money is unchanged.
        assertEquals(6, Host.at("actionCounters", 2));
        assertEquals(50000000L, Host.money());
        Host.key(-5);
        Host.key(-4); // sell one share with none owned
        Host.key(-5);
        type(1);
        Host.key(-5);
        assertEquals(7, Host.at("actionCounters", 2));
        assertEquals(0, ((int[]) Host.get("GameCanvas", "stats"))[1]);
        Host.key(-5);
        Host.key(-7);
        Host.key(-7);
        Host.screen(20);

        ((int[]) Host.get("GameCanvas", "tutorialStages"))[0] = 1; // the debt counter opens after the first poker visit
        Host.key(35); // #: repay the debt, in units of $10,000
        assertEquals(10, Host.i("subScreen"));
        // 4001 units are $40,010,000, and 50,000,000 - 40,010,000 = 9,990,000, under the
        // $10,000,000 that must be kept.
        type(4, 0, 0, 1); // $40,010,000 would leave less than $10,000,000
        Host.key(-5);
        assertEquals(1, Host.at("actionCounters", 5));
        assertEquals(5000000000L, ((Number) Host.get("GameCanvas", "debt")).longValue());
        Host.key(-5); // the refusal closes the counter
        Host.until("the hub", () -> Host.i("subScreen") == 0);
        Host.key(35);
        type(1, 0, 0);
        Host.key(-5);
        assertEquals(4, Host.at("actionCounters", 5));
        // 100 units come to $1,000,000, taken from both the debt and the money.
        assertEquals(4999000000L, ((Number) Host.get("GameCanvas", "debt")).longValue());
        assertEquals(49000000L, Host.money());
    }
}
