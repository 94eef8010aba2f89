/*
 * Checks that progress survives a restart on the same in-memory record store. A new game is played
 * with changed options and bought shares, and its saved fields are snapshotted. Those fields are
 * then wiped, and a new GameCanvas for the same MIDlet goes on the display. Continue must bring
 * back every snapshotted value.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Progress saved in "Poker2007" comes back with Continue after a new start. */
public class SaveTest {
    static final String[] STATICS = { "storyStage", "volume", "delayLevel", "debt", "availableShares" };

    static Object[] saved() throws Exception {
        Object[] v = new Object[STATICS.length + 5];
        for (int i = 0; i < STATICS.length; i++) v[i] = Host.get("GameCanvas", STATICS[i]);
        // Arrays are cloned so the snapshot keeps its values even if the game later writes into
        // the same arrays.
        v[STATICS.length] = ((int[]) Host.get("GameCanvas", "tutorialStages")).clone();
        v[STATICS.length + 1] = ((long[]) Host.get("GameCanvas", "money")).clone();
        v[STATICS.length + 2] = ((int[]) Host.get("GameCanvas", "stats")).clone();
        v[STATICS.length + 3] = Host.get("GameCanvas", "bailoutCount");
        v[STATICS.length + 4] = Host.get("CardGame", "debtRepaid");
        return v;
    }

    @Test
    public void continueBringsBackTheSavedGame() throws Exception {
        MenuTest.toMenu();
        Host.key(51); // Options: volume 3 -> 5, saved on leaving
        Host.key(-4);
        Host.key(-4);
        Host.key(-7);
        Host.screen(9);
        HubTest.newGame();
        Host.key(42); // buy 7 shares: saved
        Host.key(42);
        Host.key(-5);
        Host.key(55);
        Host.key(-5);
        Host.key(-5);
        assertEquals(7, ((int[]) Host.get("GameCanvas", "stats"))[1]);
        Object[] before = saved();

        // start again on the same record store: a new canvas, with the old values cleared
        for (String s : STATICS) Host.set("GameCanvas", s, Host.get("GameCanvas", s) instanceof Long ? (Object) 0L : (Object) 0);
        // A nonzero marker: unless the saved value is also 9, the comparison fails if Continue
        // leaves debtRepaid unloaded.
        Host.set("CardGame", "debtRepaid", 9);
        Object midlet = Host.get("GameCanvas", "casino");
        Object canvas = Host.type("GameCanvas").getConstructor(Host.type("Casino")).newInstance(midlet);
        Host.display().setCurrent((javax.microedition.lcdui.Displayable) canvas);
        // Host reads every later value through this canvas, so it must be swapped in before the
        // first wait.
        Host.canvas = canvas;
        Host.screen(11);
        Host.key(-6);
        Host.until("the title", () -> Host.i("screenId") == 4 && Host.at("actionCounters", 0) > 32);
        Host.key(-5);
        Host.screen(9);
        Host.key(50); // New Game over a save asks first; 2 = no
        assertEquals(1, Host.i("subScreen"));
        Host.key(50);
        assertEquals(0, Host.i("subScreen"));
        Host.key(49); // Continue
        Host.screen(20);

        Object[] after = saved();
        // Arrays are compared element by element, and boxed values by equals.
        for (int i = 0; i < before.length; i++) {
            if (before[i] instanceof int[]) assertArrayEquals((int[]) before[i], (int[]) after[i]);
            else if (before[i] instanceof long[]) assertArrayEquals((long[]) before[i], (long[]) after[i]);
            else assertEquals(before[i], after[i]);
        }
    }
}
