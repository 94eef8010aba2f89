/*
 * Runs a two-floor casino game on a MIDP canvas. One thread repaints at a fixed delay, and paint
 * and keyPressed branch on the shared screenId and subScreen values to draw and drive each screen:
 * language and sound prompts, logo, title, main menu, options, help, the casino hub with its
 * dealer talks, the profile, stock market and debt repayment forms, and the endings. Screens that
 * need images go through startScene, which lets updateScene run one loading step per frame, or
 * through requestScreen, which makes the next paint build a card-game scene object. Pointer
 * releases are mapped onto the same state changes as keys using fixed screen regions. Debt, cash,
 * shares and story flags are saved by saveGame and read back by loadGame as one star-separated
 * string in a record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/* Canvas is a GUI component */
public final class GameCanvas extends Canvas implements Runnable
{      

    /**
     * Speaker side for each step of the debt-paid dialogue, read at actionCounters[3] while that
     * counter climbs in steps of two (0, 2, 4 ... 10); for example step 4 reads 0 and step 8 reads
     * 1.
     */
    private int[] paidOffSpeakers;
    /**
     * Outstanding debt. A new game sets it to 5,000,000,000, bailouts add to it, and repayments
     * subtract from it. It is a long because the starting value is far above the int range.
     */
    static long debt = 0;
    /**
     * Wall-clock time in whole seconds, set by run before every repaint. Its parity drives the
     * blinking prompts, arrows and buttons, so those change once per second whatever the frame
     * delay is.
     */
    static long elapsed;
    /**
     * Graphics object taken from the first paint call and reused by every static drawing helper,
     * so none of them can draw before the first paint has happened.
     */
    public static Graphics graphics = null;
    /**
     * Graphics of backgroundImage. Screens that change their backdrop draw into it once, and each
     * frame copies backgroundImage to the screen.
     */
    public static Graphics backGraphics = null;
    /**
     * Off-screen image the size of the capped screen. It holds the current backdrop: the title
     * art, the hub floor strips, or an ending picture.
     */
    public static Image backgroundImage;
    /**
     * Count of refusal talks already finished, one slot per table: 1 to 3 on floor 0 and 5 to 7 on
     * floor 1. Once a count is above zero, the table answers with a short line that alternates
     * through refusalLine.
     */
    int[] refusalCounts;
    /**
     * Only written to and read from the save string in this class.
     */
    private int chipCount;
    private int[][] bailoutSpeakers;
    /**
     * Rotation state that picks the next reply after a partial repayment. Small payments cycle 0,
     * 1, 2 and other payments alternate 0, 1.
     */
    private int repayLineCycle;
    /**
     * Offset added to KeyCodes.partialRepayText for the reply after a partial repayment: 0 or 2
     * for ordinary payments, and 4, 6 or 8 for payments under 1,000,000. Closing the reply sets it
     * back to 0.
     */
    private int repayLineOffset;
    /**
     * Runs run, the endless repaint loop; it is started at the end of the constructor.
     */
    private Thread gameThread;
    /**
     * Which scene updateScene is loading: 0 for the title, 1 for a new game, 2 for the hub, 20 for
     * the return to the main menu.
     */
    private static int loadingScene;
    /**
     * Number of updateScene steps taken for the current loadingScene. startScene resets it, and
     * each frame adds one.
     */
    private static int loadStep;
    /**
     * Image slots reused by many screens, so a slot's content depends on the current screen. For
     * example, slot 0 holds the title art, then the hub's speaker tab, then the help scroll sheet.
     */
    Image[] buttonImages;
    /**
     * Hub images: slots 0 to 2 are the table highlights for the current floor, 3 is the display
     * panel, and 7 and 8 are the repay and profile buttons.
     */
    Image[] focusImages;
    /**
     * Menu, profile and ending images. Slot 11 keeps the menu art for the whole run, and slots 0
     * and 1 hold ending pictures while screen 56 is shown.
     */
    Image[] iconImages;
    /**
     * Loaded in the constructor and not read anywhere in this class.
     */
    static Image balloonImage;
    /**
     * Drawn at the bottom-right corner of the hub screen.
     */
    static Image buttonImage = null;
    /**
     * Drawn at the bottom-left corner by drawLeftCursor during dealer talks.
     */
    static Image bottomImage = null;
    /**
     * Yes and No button sheet for the current language, loaded on the sound prompt. Each button is
     * 42 by 20 pixels.
     */
    static Image yesNoImage = null;
    /**
     * The five title-sequence pieces drawn by the screen-4 animation. The array is set to null
     * once the player leaves the title.
     */
    Image[] titleImages;
    /**
     * Set to 1 when a screen wants its background copied again. The drawing code clears it after
     * one copy.
     */
    int redrawFlag;
    /**
     * Scene object built by paint from currentGame after requestScreen. Menus, panels and table
     * play are delegated to it. It is null between requestScreen and the next paint.
     */
    CardGame currentScene;
    ImageLoader imageLoader;
    TouchHandler touchHandler;
    /**
     * Which side's tab drawDialogueBox marks: 0 for the right speaker, 1 for the left. Every
     * drawDialogue call sets it.
     */
    int speakerSide;
    /**
     * [0] becomes 1 once the floor-0 poker tutorial talk is finished. [1] tracks the blackjack
     * tutorial: 0 before, 1 after the poker tutorial, 2 once blackjack has been introduced.
     */
    int[] tutorialStages;
    /**
     * Per table slot (as in refusalCounts), 1 when cash was above that table's threshold at the
     * last visit, else 0.
     */
    int[] affordable;
    /**
     * Per table slot, 1 once the welcome talk for an affordable table has been shown. It drops
     * back to 0 whenever the player can no longer afford the table.
     */
    int[] welcomeShown;
    /**
     * Number of bailouts already taken. After more than one, a visit to the hub with little cash
     * and few shares ends the game.
     */
    int bailoutCount;
    /**
     * Story progress: 0 before the first intro talk, 1 after it, and 100 after the good ending. At
     * 100 the poker welcome talk and the good-ending check are skipped.
     */
    static int storyStage;
    /**
     * 1 while the hub is animating or reloading a floor change. Most hub input is ignored until
     * the reload in updateScene sets it back to 0.
     */
    static int floorSwitching;
    /**
     * Current casino floor, 0 or 1. It picks image sets, table slots, thresholds and which side
     * the hub buttons sit on.
     */
    static int floor;
    /**
     * Shared music player. playSound and the hub intro start tracks through it.
     */
    public static MidiPlayer midiPlayer;
    /**
     * Sound level 0 to 5. At 0 playSound and the hub music stay silent. It is saved with the game.
     */
    public static int volume = 1;
    Casino casino;
    private byte[] animationOffsets;
    /**
     * Top-level screen state. paint, keyPressed and pointerReleased all branch on it: 0 language,
     * 11 sound prompt, 1 logo, 21 loading, 4 title, 9 main menu, 6 options, 5 help, 7 about, 12
     * exit, 8 prologue, 20 hub, 22 profile and market, 2 table play, 3 scene construction, 56
     * ending.
     */
    static int screenId = 0;
    /**
     * Sub-state within the current screen, for example on the hub: 0 table choice, 2 bailout, 5
     * intro talk, 6 confirm prompt, 10 debt repayment, 11 in-game menu.
     */
    static int subScreen = 0;
    /**
     * Not read or written in this class.
     */
    static int savedTableState = 0;
    /**
     * Page of the in-game menu that options or help was opened from. 2 (help) and 3 (options) make
     * those screens draw a scene panel and return to menu page 1 instead of the main menu.
     */
    static int menuPage = 0;
    /**
     * Highlighted game, 0 to 2, in the rules list of the help screen.
     */
    static int highlightIndex = 0;
    /**
     * Help screen mode: 0 topic list, 1 topic page or game list, 2 rules text of the highlighted
     * game.
     */
    static int choiceMode = 0;
    /**
     * subScreen value kept while the in-game menu or repayment form is open, so that closing it
     * can restore the hub state.
     */
    static int savedSubScreen;
    /**
     * Width of the screen as reported by the canvas.
     */
    static int screenWidth;
    /**
     * Screen height, capped at 309 pixels in the constructor.
     */
    static int screenHeight;
    /**
     * Half of screenWidth; most layouts are offset from it.
     */
    static int centerX;
    /**
     * Half of the capped screenHeight.
     */
    static int centerY;
    /**
     * Speed setting 0 to 2. frameDelay is delayLevel × 50 + 100 milliseconds, so 0 is the fastest.
     */
    static int delayLevel;
    /**
     * Milliseconds run sleeps between repaints.
     */
    static int frameDelay = 150;
    /**
     * Scene chosen by the last requestScreen call. The profile screen uses it to decide where Back
     * returns and whether the market button is shown.
     */
    static int currentGame;
    static int holdFlag;
    /**
     * Eleven saved cash balances. In this class money[0] is the player's cash, used for
     * thresholds, trades and repayments.
     */
    public long[] money;
    /**
     * Cash limits for the tables. Cash must be strictly greater than the limit: [0] floor-0 poker
     * and blackjack, [2] floor-0 draw poker, [3] floor-1 poker and blackjack, [4] floor-1 draw
     * poker.
     */
    public long[] thresholds;
    int[] winCounts;
    int[] lossCounts;
    int[] bankruptcyCounts;
    /**
     * Hourly share prices for four day patterns, each row holding 24 values for hours 0 to 23. The
     * row is the day of the month modulo 4 and the price is the value times 1000. Day 5 at hour 13
     * reads row 1, column 13 = 55, so the price is 55,000.
     */
    private int[][] graphPoints;
    /**
     * [0] is the current price value from graphPoints and [1] is the number of shares the player
     * owns. All four entries are saved.
     */
    public int[] stats;
    /**
     * Shares still on the market. Buying subtracts from it and selling adds to it, and a buy is
     * capped so it never asks for more than this.
     */
    public static int availableShares = 5000000;
    /**
     * [0] remembers which ending showEndScreen started: 1 is the game-over ending, 0 the good
     * ending.
     */
    private int[] endingFlags;
    /**
     * Shared cursors: [0] main menu item, [1] hub table or area (0 to 3, 4 while changing floor),
     * [3] in-game menu row, [4] options or help row, [5] help scroll offset, [6] table to select
     * again when the hub reopens.
     */
    public static int[] choiceFlags = new int[7];
    /**
     * Shared counters whose meaning depends on the screen: [0] frame counter, [1] hub input lock
     * or bailout line, [2] slide-in step or profile page, [3] dialogue line or confirm step, [4]
     * cursor or refusal timer, [5] repayment phase, [6] 0 for buy or 1 for sell.
     */
    public static int[] actionCounters = new int[7];
    /**
     * Frame counter of the About screen, wrapping from 99 back to 0.
     */
    private int animFrame;
    /**
     * Text bank currently in use. Every text id drawn through TextRenderer is looked up in these
     * bytes, so loading another bank changes what the same id shows.
     */
    public static byte[] data = null;
    /**
     * Device code for Up. Like the other seven key fields below, it is overwritten from
     * KeyCodes.keyTable in the constructor.
     */
    private int keyCodeUp;
    private int keyCodeDown;
    private int keyCodeLeft;
    private int keyCodeRight;
    private int keyCodeFire;
    private int keyCodeClear;
    private int keyCodeSoftLeft;
    private int keyCodeSoftRight;
    int offset;
    /**
     * Counts updateScene steps together with loadStep. It sets the width of the progress bar and
     * gates the final loading step.
     */
    int loadProgress;
    static int voiceIndex;
    /**
     * drawRegion transform for each spin frame, using the MIDP transform codes: 0 none, 6 a 270°
     * turn, 3 a 180° turn, 5 a 90° turn. Stepping through them makes the piece appear to rotate.
     */
    private int[] spinTransforms;
    /**
     * Horizontal offsets for title frames 22 to 31. They alternate left and right with shrinking
     * size and end at 0, so the piece shakes and then settles.
     */
    private int[] shakeOffsets;
    /**
     * x, y pairs for the three table highlights, one row per floor. x is read from the floor's row
     * but y always from row 0, so only x differs between floors. Area 2 on floor 1 gives x 54 and
     * y 127.
     */
    private int[][] anchorPositions;
    /**
     * [0] day of the month and [1] hour of the day, read in openHub. Together they pick the share
     * price and how much of the chart drawGraph draws.
     */
    private long[] dateParts;
    /**
     * Calendar instance reused each time the hub opens. It is set to the current time before it is
     * read.
     */
    private Calendar clock;
    /**
     * Five band colors for each of the three styles used by drawGradientPanel, from the outer band
     * inward.
     */
    private int[][] colorPalette;
    /**
     * For each drawBorderedBox variant: the top-left edge color, the bottom-right edge color, and
     * the fill color.
     */
    private int[][] borderColors;
    /**
     * Toggled between 0 and 1 each time a table refuses again, so repeated refusals alternate
     * between two lines.
     */
    int refusalLine;
    /**
     * Button chosen on the buy or sell confirmation: 0 for Yes, 1 for No. Left and right toggle
     * it.
     */
    private int confirmCursor;
    /**
     * Number of shares typed on the profile screen, kept equal to CardGame.betDigits there. While
     * it is 0, confirming does nothing.
     */
    int shareCount;
    /**
     * Total of the last computed trade or repayment: the trade total including the fee, or the
     * repayment amount.
     */
    long payment;
    /**
     * Where the last press started. pointerReleased uses it for the soft-key corners and the drag
     * distance.
     */
    private int pressX;
    private int pressY;
    private int dragX;
    private int dragY;
    /**
     * True between a press and its release. Releases without a matching press are ignored.
     */
    private boolean pressed;


    /**
     * Builds the whole game. It sets the tables, fixes the screen size and center, loads the
     * shared images, creates the back buffer and music player, and restores any save. It then
     * picks key codes and language from application properties. requestScreen(0) makes the first
     * paint build the startup scene, and the repaint thread starts only after all of this is set.
     */
    public GameCanvas(Casino midlet)
    {
        super();

        // The debt-paid dialogue reads only even indices 0 to 10 of this table.
        paidOffSpeakers = new int [] { 1,1,1,1,0,0,0,0,1,1,1,1,1,1 };
        refusalCounts = new int[10];

        bailoutSpeakers = new int [][] { { 0, 0, 0, 1, 1, 0 }, { 0, 0, 1, 0, 0 } };
        repayLineCycle = 0;
        repayLineOffset = 0;
        // Created here but started at the end of the constructor, after loadGame has restored
        // delayLevel and frameDelay has been computed.
        gameThread = new Thread(this);
        // Seventeen slots, because screens place images up to index 14, such as the robot info
        // image.
        buttonImages = new Image[17];
        focusImages = new Image[10];
        iconImages = new Image[16];
        titleImages = null;
        currentScene = null;
        speakerSide = 0;
        tutorialStages = new int[2];
        affordable = new int[10];
        welcomeShown = new int[10];
        bailoutCount = 0;
        casino = null;
        animationOffsets = new byte[8];
        money = new long[11];
        thresholds = new long[5];
        winCounts = new int[11];
        lossCounts = new int[11];
        bankruptcyCounts = new int[11];
        // Four rows of 24 hourly values. openHub and the repayment code index them with the day of
        // the month modulo 4 and the hour.
        graphPoints = new int[][] { { 34, 40, 41, 42, 50, 35, 34, 32, 30, 30, 36, 38, 45, 56, 70, 74, 74, 78, 80, 79, 80, 75, 70, 62 }, { 60, 65, 50, 55, 70, 72, 80, 80, 79, 70, 75, 60, 68, 55, 52, 50, 53, 48, 40, 35, 30, 32, 34, 36 }, { 40, 45, 50, 35, 36, 46, 56, 55, 56, 54, 60, 62, 57, 67, 45, 40, 35, 30, 34, 44, 55, 60, 65, 75 }, { 54, 66, 75, 80, 80, 79, 75, 65, 60, 70, 80, 70, 55, 60, 70, 80, 79, 77, 69, 60, 58, 57, 40, 48 } };
        stats = new int[4];
        endingFlags = new int[2];
        animFrame = 0;
        // Placeholder codes; the table lookup further down replaces all seven movement and
        // soft-key codes, and keyCodeClear keeps 8.
        keyCodeUp = 141;
        keyCodeDown = 146;
        keyCodeLeft = 142;
        keyCodeRight = 145;
        keyCodeFire = 148;
        keyCodeClear = 8;
        keyCodeSoftLeft = 129;
        keyCodeSoftRight = 131;
        // Entries 1 to 11 are read during title frames 11 to 21.
        spinTransforms = new int [] { 0, 6, 3, 5, 0, 6, 3, 5, 0, 6, 3, 5 };
        // Entries 0 to 9 are read during title frames 22 to 31.
        shakeOffsets = new int [] { -4, 4, -3, 3, -2, 2, -1, 1, -1, 0 };
        // Each row lists x, y for areas 0, 1 and 2 in order.
        anchorPositions = new int [][] { { 28, 198, 23, 136, 110, 127 }, { 76, 198, 147, 136, 54, 127 } };
        dateParts = new long [] { 0, 0 };
        // Any instance will do, because openHub sets its time before reading fields.
        clock = Calendar.getInstance();
        colorPalette = new int [][] { { 6071797, 3378931, 2984167, 2775686, 7252201 }, { 3117256, 689352, 359099, 344676, 4296636 }, { 4299472, 2849707, 2518424, 794926, 4693457 } };
        borderColors = new int [][] { { 1921907, 8174046, 2716834 }, { 6380033, 14931245, 9603082 }, { 3366659, 13817690, 6655005 }, { 1921907, 8174046, 2716834 }, { 3067404, 1408256, 2332939 } };
        shareCount = 0;
        payment = 0;
        pressX = 0;
        pressY = 0;
        dragX = 0;
        dragY = 0;
        pressed = false;

        casino = midlet;
        new TextRenderer(this);

        imageLoader = new ImageLoader(this);  
        touchHandler = new TouchHandler(this);

        // Switching to full-screen mode before reading the size makes getWidth and getHeight
        // report the full display rather than the area left after the title and soft-key bars.
        setFullScreenMode(true);

        // Fill in some vars...
        screenWidth = this.getWidth();  
        screenHeight = this.getHeight(); 

        // the usable height is capped at 309 pixels
        if(screenHeight >= 309)
        {
            // Trims any extra height: a 320-pixel screen gives 320 − (320 − 309) = 309, while 309
            // or less is left unchanged.
            screenHeight -= screenHeight - 309;
        }

        // For a 240 × 309 display the center is (120, 154); most layouts are offsets from these
        // two values.
        centerX = screenWidth >> 1;
        centerY = screenHeight >> 1;

        // Share ourself with other...
        CardGame.instance = this;

        animationOffsets[0] = -95;
        animationOffsets[1] = -26;
        animationOffsets[2] = -95;
        animationOffsets[3] = -25;
        animationOffsets[4] = -95;
        animationOffsets[5] = -24;
        animationOffsets[6] = -95;
        animationOffsets[7] = -23;

        // Threshold limits compared with money[0] using a strict greater-than at the table
        // entrances.
        thresholds[0] = 99999;
        thresholds[1] = 199999999;
        thresholds[2] = 199999999;
        // Values 3 and 4 are parsed from strings to long; 3,999,999,999 does not fit in an int.
        thresholds[3] = Long.parseLong("1999999999");
        thresholds[4] = Long.parseLong("3999999999");

        // All of these loads share one try, so if one image is missing, the ones after it stay
        // null and only a message is printed.
        try
        {
            iconImages[11] = Image.createImage("/img/menu_240.png");
            balloonImage = Image.createImage("/img/tballoon.png");
            buttonImage = Image.createImage("/img/cursor_1.png");
            bottomImage = Image.createImage("/img/cursor_2.png");
            titleImages = new Image[5];
        
            // Loads title_0.png to title_4.png, the pieces used by the screen-4 animation.
            for (int i = 0; i < 5; i++) titleImages[i] = Image.createImage("/img/title/title_" + i + ".png");
        } 
        catch (Exception e) { System.out.println("Jmain() : " + e); }

        // Mutable image sized to the capped screen, so copying it at (0, 0) covers exactly the
        // drawable area.
        backgroundImage = Image.createImage(screenWidth, screenHeight);
        backGraphics = backgroundImage.getGraphics();

        midiPlayer = new MidiPlayer();

        // Restores a save if one exists and writes it straight back. saveGame zeroes
        // CardGame.roundTotal first, so the stored round total is reset.
        if (loadGame()) saveGame();

        KeyCodes.slotE = false;

        // pick the key code row for the handset vendor
        String vendor = casino.getAppProperty("Default-Vendor-Key");
        // Row of KeyCodes.keyTable for this handset. An unrecognised vendor string falls to row 0.
        int model;

        if ( vendor.equals("MOTO1") )
            model = 1;
        else if ( vendor.equals("MOTO2") )
            model = 2;
        else if ( vendor.equals("SIEMENS") )
            model = 3;
        else if ( vendor.equals("SAGEM") )
            model = 4;
        else if ( vendor.equals("LGT") )
            model = 5;
        else if ( vendor.equals("MOTO3") )
            model = 6;
        else if ( vendor.equals("MOTO4") )
            model = 7;
        else if ( vendor.equals("SHARP1") )
            model = 8;
        else if ( vendor.equals("SAGEM1") )
            model = 9;
        else
            model = 0;

        // Table columns in order: fire, left soft key, right soft key, up, down, left, right.
        // keyPressed maps each to its action code.
        keyCodeFire = KeyCodes.keyTable[model][0];
        keyCodeSoftLeft = KeyCodes.keyTable[model][1];
        keyCodeSoftRight = KeyCodes.keyTable[model][2];
        keyCodeUp = KeyCodes.keyTable[model][3];
        keyCodeDown = KeyCodes.keyTable[model][4];
        keyCodeLeft = KeyCodes.keyTable[model][5];
        keyCodeRight = KeyCodes.keyTable[model][6];

        // EN sets only chosenLanguage to 0, while DE, FR and ES set both fields to 1, 2 or 3. Any
        // other value sets chosenLanguage to 6, which makes paint open the language chooser
        // instead of the sound prompt.
        String lang = casino.getAppProperty("Force-Language");
        if ( lang.equals("EN") )
            KeyCodes.chosenLanguage = 0;
        else if ( lang.equals("DE") )
            KeyCodes.language = KeyCodes.chosenLanguage = 1;
        else if ( lang.equals("FR") )
            KeyCodes.language = KeyCodes.chosenLanguage = 2;
        else if ( lang.equals("ES") )
            KeyCodes.language = KeyCodes.chosenLanguage = 3;
        else
            KeyCodes.chosenLanguage = 6;
        
        // Sets screenId 3 with currentGame 0, so the first frame builds the startup CardGame and
        // moves to screen 0 or 11.
        requestScreen(0);
        choiceFlags[6] = 0;
        // Computed after loadGame, so a restored speed applies: level 0 gives 100 ms, 1 gives 150
        // ms, 2 gives 200 ms.
        frameDelay = delayLevel * 50 + 100;
        // From here run repaints every frameDelay milliseconds, and all further work happens in
        // paint and the input callbacks.
        gameThread.start();
    }

    /**
     * Selects text table 0 and loads the main text bank for the language. Menus, the hub and the
     * profile then draw their text ids from it.
     */
    public static void loadMainText(int language)
    {
        KeyCodes.textTable = 0;
        data = TextRenderer.readResource("/text/main_" + language + ".efm");
    }

    /**
     * Selects text table 4 and replaces the text bank with the choice-game texts. The profile
     * screen calls it before returning to table 3.
     */
    public static void loadChoiceText(int language)
    {
        KeyCodes.textTable = 4;
        data = TextRenderer.readResource("/text/choice_" + language + ".efm");
    }

    /**
     * Selects text table 3 and loads the blackjack text bank. Any text drawn afterwards comes from
     * that bank until another loader runs.
     */
    public static void loadBlackjackText(int language)
    {
        KeyCodes.textTable = 3;
        data = TextRenderer.readResource("/text/blackjack_" + language + ".efm");
    }

    /**
     * Selects text table 2 and loads the poker texts. The profile screen calls it before returning
     * to table 1.
     */
    public static void loadPokerText(int language)
    {
        KeyCodes.textTable = 2;
        data = TextRenderer.readResource("/text/poker_npc_" + language + ".efm");
    }

    /**
     * Draws the main menu over the title backdrop: the mark image, the menu art, six items 25
     * pixels apart and a blinking selection frame. subScreen 1 adds the new-game Yes/No panel and
     * subScreen 2 the short no-save notice. Otherwise the OK footer is drawn.
     */
    private void drawMainMenu()
    {
        graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        graphics.drawImage(iconImages[5], centerX, centerY - 90 - 38, Graphics.HCENTER | Graphics.TOP);

        graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_

        // the selection frame blinks every other frame
        if ( ++actionCounters[2] % 2 == 0 )
        {
            graphics.setColor(946860);
            graphics.drawRect(centerX - 50, centerY - 75 + choiceFlags[0] * 25, 100, 25);
        }

        for (int i = 0; i < 6; i++)
        {
            drawText(KeyCodes.mainMenuText + i, centerX, centerY - 70 + i * 25, 18, 0, 0);
        }

        // subScreen 1 is the confirmation shown when New Game would overwrite story progress.
        if ( subScreen == 1 )
        {
            currentScene.drawPanel(120, 100, 0);
            drawText(KeyCodes.newGamePromptText, centerX, centerY - 30, 15, 1, 0);
            TextRenderer.setFontSize(1);
            TextRenderer.wrapText(KeyCodes.yesText, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX - 40, centerY + 20, 1, 1);
            TextRenderer.wrapText(KeyCodes.noText, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX + 30, centerY + 20, 1, 1);
        }
        else if ( subScreen == 2 )
        {
            // The notice removes itself. actionCounters[0] counts frames, and on the eleventh it
            // is cleared and the menu returns, about 1.6 s at 150 ms per frame.
            if ( ++actionCounters[0] > 10 )
            {
                actionCounters[0] = 0;
                subScreen = 0;
                return;
            }
            currentScene.drawPanel(120, 70, 0);
            drawText(KeyCodes.noSaveText, centerX, centerY - 10, 18, 1, 0);
        }
        else
        {
            // The normal menu shows only the OK label; the notice and the confirm panel have none.
            drawBottomBar();
            drawLeftLabel();
        }
    }

    /**
     * Drops the images and the scene of the screen being left, records which scene to build, and
     * sets screenId 3. The next paint then constructs it: 0 the startup CardGame, 1 PokerScreen, 2
     * BlackjackScreen, 3 CardGameScreen, 6 CardGame. Only the first ten slots of each array are
     * cleared.
     */
    public final void requestScreen(int screen)
    {
        for (int i = 0; i < 10; i++)
        {
            focusImages[i] = null;
            buttonImages[i] = null;
        }
        currentScene = null;
        // Runs after the old references are dropped, so the memory can be freed before paint
        // creates the new scene and its images.
        System.gc();
        currentGame = screen;
        screenId = 3;
    }

    /**
     * Opens the main menu (screenId 9). keepCursor 0 moves the cursor to a default item, while any
     * other value keeps the item the player last chose. The menu art is loaded again, and any
     * image that fails to load is skipped.
     */
    public final void openMainMenu(int keepCursor)
    {
        if ( keepCursor == 0 )
        {
            // With no story progress the cursor starts on item 1 (New Game), otherwise on item 0.
            if ( storyStage == 0 )
                choiceFlags[0] = 1;
            else
                choiceFlags[0] = 0;
        }
        // Clears the notice timer and asks for one background copy.
        actionCounters[0] = 0;
        redrawFlag = 1;
        subScreen = 0;

        try
        {
            iconImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.language + ".png");
            iconImages[4] = Image.createImage("/img/22.png");
            iconImages[5] = Image.createImage("/img/mark_0.png");
        }
        catch (Exception e)
        {}

        // From the next frame paint draws drawMainMenu and keyPressed uses the menu handling.
        screenId = 9;
    }

    /**
     * Starts a new game. It resets debt, story, tutorial, bailout and share-market state and the
     * per-table flags, resets balances through CardGame, saves, plays the prologue sound and shows
     * the prologue (screenId 8) from its first page.
     */
    private void resetGame()
    {
        // Starting debt of five billion, parsed from a string into a long.
        debt = Long.parseLong("5000000000");
        storyStage = 0;
        tutorialStages[1] = tutorialStages[0] = 0;
        bailoutCount = 0;
        repayLineCycle = 0;
        // Puts the market back to five million shares.
        availableShares = 5000000;

        for (int i = 0; i < 4; i++)
            stats[i] = 0;

        CardGame.debtRepaid = 0;
        for (int i = 0; i < 10; i++)
        {
            affordable[i] = 0;
            welcomeShown[i] = 0;
            refusalCounts[i] = 0;
        }

        // Balance reset is done by CardGame; the save below then stores the new values.
        CardGame.resetBalances();
        // Saved before the prologue, so leaving during it still keeps the fresh game.
        saveGame();
        subScreen = 0;
        // Id 22 is played as track 16 through playSound's mapping.
        playSound(22);
        actionCounters[0] = 0;
        screenId = 8;
    }

    /**
     * Plays a non-looping track unless volume is 0. Ids above 5 are shifted down by 6 first, so 13
     * plays track 7, 14 plays 8 and 22 plays 16. The current volume is copied to
     * KeyCodes.soundVolume before each play.
     */
    public static void playSound(int id)
    {
        if ( id > 5 ) id = id - 6;

        if (volume != 0)
        {
            KeyCodes.soundVolume = volume;
            midiPlayer.play(id, false);
        }
    }

    /**
     * Loads the option art, asks for a background copy, puts the cursor on row 0 (sound) and shows
     * screenId 6.
     */
    public final void openOptionsScreen()
    {
        loadSceneImages(6);
        redrawFlag = 1;
        choiceFlags[4] = 0;
        screenId = 6;
    }

    /**
     * Draws the two option rows (sound on row 0, speed on row 1) with their current values.
     * menuPage 3 draws them on a scene panel, because options were opened from the in-game menu.
     * Otherwise it draws the main-menu art clipped to a 150 × 74 box.
     */
    public final void drawOptionsPanel()
    {
        if (menuPage != 3)
        {
            graphics.drawImage(iconImages[5], centerX, centerY - 75 + 24, Graphics.HCENTER | Graphics.TOP);

            graphics.setClip(centerX - 75, centerY - 37 + 10, 150, 74);
            graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_
            graphics.setColor(110, 82, 56);
            graphics.drawRect(centerX - 75, centerY - 37 + 10, 150, 73);
        }
        else
        {
            currentScene.drawPanel(116, 88, 0);
        }

        // Each row is a 47 × 13 piece of the option sheet. The selected row is taken from x 48,
        // the others from x 0. Sound uses sheet row y 0 and speed uses y 14.
        drawClippedImage(centerX - 43, centerY - 17 + 9 - 3, buttonImages[2], choiceFlags[4] != 0 ? 0 : 48, 0, 47, 13, graphics);
        drawClippedImage(centerX - 43, centerY + 13 + 9 - 3, buttonImages[2], choiceFlags[4] == 0 ? 0 : 48, 14, 47, 13, graphics);

        // The speed shown is 2 − delayLevel, so the fastest delay (level 0, 100 ms) reads "2" and
        // the slowest reads "0".
        if ( delayLevel == 0 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "2", 1, 0);
        }
        else if ( delayLevel == 1 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "1", 1, 0);
        }
        else if ( delayLevel == 2 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "0", 1, 0);
        }

        // At volume 0 an off marker from onoff2 is drawn instead of a number. It uses sheet column
        // 20 when the sound row is selected.
        if ( volume == 0 )
        {
            drawClippedImage(centerX + 22, centerY - 17 + 9 - 3, buttonImages[1], choiceFlags[4] != 0 ? 0 : 20, 0, 20, 11, graphics);
        }
        else
            TextRenderer.drawText(graphics, centerX + 27, centerY - 19 + 6, volume + "", 1, 0);
        

        drawBottomBar();
        drawBackLabel();
    }

    /**
     * Handles keys on the options screen. Right or 6 raises the value in the selected row, left or
     * 4 lowers it, up and down move between the two rows, and the right soft key (-7) saves and
     * leaves. Each value wraps at its ends.
     */
    public final void handleOptionsKey(int key)
    {
        switch (key)
        {
            case -4:
            case Canvas.KEY_NUM6:

                switch ( choiceFlags[4] )
                {
                    case 0:
                        // Volume wraps from 5 back to 0. The sound plays after the change, so the
                        // new level is heard, and nothing is heard at 0.
                        if ( ++volume > 5 ) volume = 0;
                        playSound(14);
                        break;

                    case 1:
                        playSound(14);
                        // Lowering delayLevel shortens the frame delay, which shows as a higher
                        // speed number. It wraps from 0 to 2.
                        if ( --delayLevel < 0 ) delayLevel = 2;
                        break;
                }

                break;

            case -3:
            case Canvas.KEY_NUM4:
                switch ( choiceFlags[4] )
                {
                    case 0:
                        if ( --volume < 0 ) volume = 5;
                        playSound(14);
                        break;

                    case 1:
                        playSound(14);
                        // Raising delayLevel slows the game, and it wraps from 2 back to 0.
                        if ( ++delayLevel > 2 ) delayLevel = 0;
                        break;
                }

                break;

            case -2:
                playSound(13);
                if ( ++choiceFlags[4] > 1 ) choiceFlags[4] = 0;
                break;

            case -1:
                playSound(13);
                if ( --choiceFlags[4] < 0 ) choiceFlags[4] = 1;
                break;

            // Back: frees the option images, applies the speed, saves volume and speed, and
            // returns either to the in-game menu or the main menu.
            case -7:

                buttonImages[0] = null;
                buttonImages[1] = null;
                buttonImages[2]	= null;
                buttonImages[3] = null;
                
                System.gc();
                // Only while screenId is 20 is choiceFlags[3] lowered by one, and never below 0.
                choiceFlags[3] = screenId != 20 ? choiceFlags[3] : (choiceFlags[3] > 0 ? choiceFlags[3] - 1 : 0);

                // The new speed takes effect from the next sleep in run.
                frameDelay = delayLevel * 50 + 100;

                System.gc();
                saveGame();

                // Options opened from the in-game menu. The hub art in slots 0 to 4, just cleared
                // above, is loaded again, and control goes back to menu page 1.
                if ( menuPage == 3 )
                {
                    try
                    {
                        buttonImages[0] = Image.createImage("/img/tale.png");
                        buttonImages[1] = Image.createImage("/img/batef1.png");

                        // Floor 0 uses dil0 to dil2 and floor 1 uses dil3 to dil5, in slots 2 to 4
                        // as openHub places them.
                        for (int i = 0; i < 3; i++)
                        {
                            if ( floor == 0 ) buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 0) +  ".png");
                            else buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 3) +  ".png");
                        }
                    }
                    catch (Exception e) {}

                    CardGame.focusIndex = 1;
                    menuPage = 1;
                }
                else openMainMenu(1);

                break;
        }
    }

    /**
     * Loads the help scroll and menu art, starts on topic 0 and shows screenId 5.
     */
    public final void openHelpScreen()
    {
        loadSceneImages(5);
        redrawFlag = 1;
        subScreen = 1;
        choiceFlags[4] = 0;
        screenId = 5;
    }

    /**
     * Draws the help screen. The backdrop is copied once per redrawFlag, then either the topic
     * view or, when opened from the in-game help page, the help text.
     */
    private void drawHelpScreen()
    {
        if (redrawFlag == 1)
        {
            graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            redrawFlag = 0;
        }

        if ( menuPage != 2 ) drawHelp();
        else drawHelpText();
    }

    /**
     * Draws the help screen for the current mode. Mode 0 lists five topics. Topic 4 in mode 1
     * lists three games, and in mode 2 it scrolls that game's rules. Any other topic shows its own
     * scrolling page through drawHelpText. menuPage 2 moves each layout onto the scene panel used
     * inside the game.
     */
    public final void drawHelp()
    {
        int n;

        if ( menuPage != 2 )
        {
            graphics.drawImage(iconImages[5], centerX, centerY - 90 - 22, Graphics.HCENTER | Graphics.TOP);
            graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_
        }
        else
        {
            currentScene.drawPanel(150, 120, 0);
        }

        if ( choiceMode == 0 )
        {
            if ( menuPage != 2 )
            {
                for (n = 0; n < 5; n++)
                {
                    // The selected topic is left out here and drawn only on even blink frames
                    // below, so it flickers while the others stay steady.
                    if ( n == choiceFlags[4] ) continue;
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.helpTopicText + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX - 40, centerY - 70 + n * 25, 1, 0);
                }

                // the selected entry blinks every other frame
                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.helpTopicText + choiceFlags[4], 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX - 40, centerY - 70 + choiceFlags[4] * 25, 1, 0);
                }

                drawBottomBar();
                drawLeftLabel();      
                drawBackLabel();  
            }    
            else
            {
                for (n = 0; n < 5; n++)
                {
                    if ( n == choiceFlags[4] ) continue;
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.helpTopicText + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX + 10 - 32 - 8, centerY - 79 + n * 20 + 44, 1, 0);
                }

                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.helpTopicText + choiceFlags[4], 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX + 10 - 32 - 10, centerY - 79 + choiceFlags[4] * 20 + 44, 1, 0);
                }

                drawBottomBar();
                drawLeftLabel();  
                drawBackLabel();  
            }          
        }
        else
        {
            // Topic 4 holds the per-game rules. Other topics in modes 1 and 2 show their page
            // text.
            if ( choiceFlags[4] == 4 )
            {
                graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                int offset = 0;

                if ( menuPage == 2 )
                {
                    offset = 10;
                    if ( choiceMode == 1 ) currentScene.drawPanel(150, 150, 0);
                    else if ( choiceMode != 1 ) currentScene.drawPanel(150, 170, 0);
                }
                else
                {
                    graphics.drawImage(iconImages[5], centerX, centerY - 90 - 22, Graphics.HCENTER | Graphics.TOP);
                    graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_
                }

                // Clips text to the panel so wrapped lines cannot spill outside it.
                graphics.setClip(centerX - 68, centerY - 67 - 9 + offset, 120, 150);
                // draw letters
                graphics.setColor(255, 255, 255);

                if ( choiceMode == 1 )
                {
                    if ( menuPage != 2 )
                    {
                        for (n = 0; n < 3; n++)
                        {
                            if ( n == highlightIndex ) continue;
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.gameNameText + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 79 + n * 50 + 12, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.gameNameText + highlightIndex, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 79 + highlightIndex * 50 + 12, 1, 0);
                        }

                        drawBottomBar();
                        drawLeftLabel();  
                        drawBackLabel();  
                    }
                    else
                    {
                        for (n = 0; n < 3; n++)
                        {
                            if ( n == highlightIndex ) continue;
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.gameNameText + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 50 + n * 40, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.gameNameText + highlightIndex, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 50 + highlightIndex * 40, 1, 0);
                        }

                        drawBottomBar();
                        drawLeftLabel();  
                        drawBackLabel();  
                    }
                }
                else
                {
                    // Rules view. sideY moves the first line up by 10 pixels less when the panel
                    // is used.
                    int sideY = 84;

                    if ( menuPage == 2 )
                        sideY = 74;

                    graphics.setClip(centerX - 68, centerY - 67 + (menuPage == 2 ? 3 : -9), 120, 160);
                    // The line limit passed is the scroll offset plus 15, the number of lines that
                    // fit in the view.
                    drawScrolledText(graphics, 2, KeyCodes.rulesText + highlightIndex, 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

                    // scroll bar
                    graphics.setClip(centerX - 88, centerY - 102, centerX + 88, centerY + 102);

                    if ( menuPage == 2 )
                    {
                        graphics.setColor(132, 163, 168);
                    }
                    else
                    {
                        graphics.setColor(209, 199, 81);
                    }

                    // Two overlapping fills make a rounded bar frame 4 pixels wide and 146 tall.
                    // The darker fill below forms its groove.
                    graphics.fillRect(centerX + 64, centerY - 67, 4, 146);
                    graphics.fillRect(centerX + 65, centerY - 68, 2, 148);

                    if ( menuPage == 2 )
                        graphics.setColor(49, 49, 49);
                    else
                        graphics.setColor(51, 51, 51);

                    graphics.fillRect(centerX + 65, centerY - 66, 2, 144);
                    // The thumb moves 136 pixels over the full scroll range. With a limit of 30
                    // and offset 15 it sits at centerY − 65 + 68.
                    drawClippedImage(centerX + 63, centerY - 65 + 136  * choiceFlags[5] / getScrollLimit(), buttonImages[0], 0, 0, 6, 7, graphics);
                    // The up and down arrows alternate between two 33-pixel-wide frames of the
                    // scroll sheet each second.
                    drawClippedImage(centerX + 75, centerY - 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 0, 33, 21, graphics);
                    drawClippedImage(centerX + 75, centerY + 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 21, 33, 21, graphics);

                    drawBottomBar();
                    drawBackLabel();
                }
            }
            else drawHelpText();
        }
    }

    /**
     * Draws the page of the selected help topic with the same scroll view and bar as the rules
     * text. menuPage 2 puts it on the scene panel, otherwise it is drawn on the main-menu art.
     */
    private void drawHelpText()
    {
        graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        int sideY = 84;

        if ( menuPage == 2 )
        {
            currentScene.drawPanel(150, 170, 0);
            sideY = 74;
        }
        else
        {
            graphics.drawImage(iconImages[5], centerX, centerY - 90 - 22, Graphics.HCENTER | Graphics.TOP);
            graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_
        }

        // Page text for topic choiceFlags[4], shown from the scroll offset up to offset + 15
        // lines.
        drawScrolledText(graphics, 2, KeyCodes.helpPageText + choiceFlags[4], 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

        if ( menuPage == 2 )
        {
            graphics.setColor(132, 163, 168);
        }
        else
        {
            graphics.setColor(209, 199, 81);
        }

        graphics.fillRect(centerX + 64, centerY - 67, 4, 146);
        graphics.fillRect(centerX + 65, centerY - 68, 2, 148);

        if ( menuPage == 2 )
            graphics.setColor(49, 49, 49);
        else
            graphics.setColor(51, 51, 51);

        graphics.fillRect(centerX + 65, centerY - 66, 2, 144);
        drawClippedImage(centerX + 63, centerY - 65 + 136  * choiceFlags[5] / getScrollLimit(), buttonImages[0], 0, 0, 6, 7, graphics);
        drawClippedImage(centerX + 75, centerY - 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 0, 33, 21, graphics);
        drawClippedImage(centerX + 75, centerY + 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 21, 33, 21, graphics);

        drawBottomBar();
        drawBackLabel();
    }


	/**
	 * Draws wrapped text with font size 2 and the wrap settings 18, 30, 2. Of its parameters only
	 * textId, x, y and lineLimit are passed on to TextRenderer.drawLinesReverse.
	 */
	private static void drawScrolledText(Graphics graphics, int fontSize, int textId, int width, int srcY, int srcW, int x, int y, int lineSpacing, int align, int lineLimit) {
		TextRenderer.setFontSize(2);
		TextRenderer.wrapText(textId, 18, 30, 2, data);
		TextRenderer.drawLinesReverse(graphics, x, y, 1, 1, lineLimit);
	}

	/**
	 * Highest scroll offset, leaving 15 lines on screen: 40 text lines give 25. It reads
	 * KeyCodes.textLineCount, so it refers to the text wrapped last.
	 */
	public static int getScrollLimit() {
		return KeyCodes.textLineCount - 15;
	}

	/**
	 * Handles keys on the help screen. In mode 0 the keys move the topic cursor or pick a topic (1
	 * to 5 pick directly). In modes 1 and 2, up and down scroll the page or, in the topic-4 game
	 * list, move the highlight, and the right soft key goes back one level.
	 */
	public final void handleHelpKey(int keyCode) {
		if (choiceMode == 0) {
			switch (keyCode) {
				case -7:
					buttonImages[0] = buttonImages[1] = null;
					redrawFlag = 1;
					System.gc();
					// Same rule as in the options: choiceFlags[3] drops by one, not below 0, only
					// while screenId is 20.
					choiceFlags[3] = screenId != 20 ? choiceFlags[3] : choiceFlags[3] > 0 ? choiceFlags[3] - 1 : 0;
					// Help opened from the in-game menu goes back to that menu's page 1 instead of
					// the main menu.
					if (menuPage == 2) {
						CardGame.focusIndex = 1;
						menuPage = 1;
						return;
					}
					openMainMenu(1);
					return;
				case Canvas.KEY_NUM1:
				case Canvas.KEY_NUM2:
				case Canvas.KEY_NUM3:
				case Canvas.KEY_NUM4:
				case Canvas.KEY_NUM5:
					if (keyCode == Canvas.KEY_NUM1)
						choiceFlags[4] = 0;
					if (keyCode == Canvas.KEY_NUM2)
						choiceFlags[4] = 1;
					if (keyCode == Canvas.KEY_NUM3)
						choiceFlags[4] = 2;
					if (keyCode == Canvas.KEY_NUM4)
						choiceFlags[4] = 3;
					if (keyCode == Canvas.KEY_NUM5)
						choiceFlags[4] = 4;
					// falls through to confirm the chosen entry
				case -6:
				case -5:
					playSound(14);
					highlightIndex = 0;
					choiceMode = 1;
					// Opening a topic starts at the first game and, through choiceMode 1, at the
					// top of the page.
					break;
				case -2:
					playSound(13);
					if (++choiceFlags[4] > 4) {
						choiceFlags[4] = 0;
						return;
					}
					return;
				case -1:
					playSound(13);
					if (--choiceFlags[4] < 0) {
						choiceFlags[4] = 4;
						return;
					}
					return;
				default:
					break;
			}
			return;
		}
		// Page and rules modes share this handler. Any exception inside it is swallowed and the
		// key is ignored.
		if (choiceMode == 1 || choiceMode == 2)
			try {
				switch (keyCode) {
					// Back from rules (mode 2) returns to the game list. Back from mode 1 returns
					// to the topic list with the scroll reset.
					case -7:
						if (choiceMode == 2) {
							choiceMode = 1;
							return;
						}
						redrawFlag = 1;
						choiceFlags[5] = 0;
						choiceMode = 0;
						return;
					case -6:
					case -5:
						break;
					case -2:
						playSound(13);
						// In the game list, down moves the highlight with wrap. On a page it
						// scrolls one line, never past getScrollLimit.
						if (choiceFlags[4] == 4 && choiceMode == 1) {
							if (++highlightIndex > 2)
								highlightIndex = 0;
						} else if (++choiceFlags[5] > getScrollLimit())
							choiceFlags[5]--;
						// Runs garbage collection on every third scroll offset.
						if (choiceFlags[5] % 3 == 0) {
							System.gc();
							return;
						}
						return;
					case -1:
						playSound(13);
						if (choiceFlags[4] == 4 && choiceMode == 1) {
							if (--highlightIndex < 0) {
								highlightIndex = 2;
								return;
							}
							return;
						}
						if (--choiceFlags[5] < 0) {
							choiceFlags[5] = 0;
							return;
						}
						return;
					// Keys 1 to 3 pick a game directly, then fall through to the confirm check
					// below.
					case Canvas.KEY_NUM1:
					case Canvas.KEY_NUM2:
					case Canvas.KEY_NUM3:
						if (keyCode == Canvas.KEY_NUM1)
							highlightIndex = 0;
						if (keyCode == Canvas.KEY_NUM2)
							highlightIndex = 1;
						if (keyCode == Canvas.KEY_NUM3)
							highlightIndex = 2;
						break;
					default:
						return;
				}
				// Confirming in the topic-4 game list opens that game's rules from the top.
				// Confirm on other pages has no effect.
				if (choiceFlags[4] == 4 && choiceMode != 2) {
					playSound(14);
					choiceFlags[5] = 0;
					choiceMode = 2;
					return;
				}
				return;
			} catch (Exception ex) {
				return;
			}
	}

	/**
	 * Sets the About screen; paint draws it from the next frame.
	 */
	public static void openAboutScreen() {
		screenId = 7;
	}

	/**
	 * Sets the exit prompt; confirming there closes the MIDlet.
	 */
	public static void openExitScreen() {
		screenId = 12;
	}

	/**
	 * Prepares and shows the hub (screenId 20). It draws the floor backdrop into the back buffer,
	 * loads the dealer art, and restores the last table cursor. It then picks the opening
	 * sub-state (intro talk, bailout or table choice), checks both endings, sets today's share
	 * price from the clock and saves.
	 */
	private void openHub() {
		releaseMenuImages();
		backGraphics.setClip(0, 0, screenWidth, screenHeight);
		int i = 0;
		try {
			// Eight 30-pixel strips fill 240 pixels across the vertical center. Floor 0 uses
			// robi_0_1 to 8 and floor 1 uses 9 to 16.
			for (; i < 8; i++)
				backGraphics.drawImage(Image.createImage("/img/robi_0_" + (i + 1 + (floor == 0 ? 0 : 8)) + ".png"), i * 30, centerY, Graphics.VCENTER | Graphics.LEFT);
		} catch (Exception ex) {
		}
		// Missing images are skipped silently; the slots keep whatever they held.
		try {
			buttonImages[0] = Image.createImage("/img/tale.png");
			focusImages[4] = Image.createImage("/img/12.png");
			for (i = 0; i < 3; i++) {
				if (floor == 0)
					buttonImages[i + 2] = Image.createImage("/img/dil" + i + ".png");
				else
					buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 3) + ".png");
			}
			// On floor 1 the floor-0 dealer art is also kept in iconImages[10], which the bailout
			// and repayment talks use for floor 1.
			if (floor == 1)
				iconImages[12] = Image.createImage("/img/dil0.png");
			buttonImages[8] = Image.createImage("/img/poker_kim.png");
			buttonImages[9] = Image.createImage("/img/boss.png");
			buttonImages[14] = Image.createImage("/img/robi_info.png");
			if (floor == 1)
				iconImages[10] = Image.createImage("/img/dil0.png");
		} catch (Exception ex) {
		}
		// Clears loading state and any amount typed earlier.
		loadStep = loadingScene = CardGame.betDigits = 0;
		choiceFlags[1] = 0;
		// Puts the cursor back on the table the player last entered, saved in choiceFlags[6].
		choiceFlags[1] = choiceFlags[6];
		// Zeroes the talk counters, so the table choice starts with its two-frame input lock.
		actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
		redrawFlag = 1;
		// day of month and hour of day
		clock.setTime(new Date());
		dateParts[0] = clock.get(Calendar.DAY_OF_MONTH);
		dateParts[1] = clock.get(Calendar.HOUR_OF_DAY);
		// With the poker tutorial not done and the story at 0, the intro talk runs with looping
		// music. Otherwise the hub opens on table choice.
		if (tutorialStages[0] <= 0) {
			if (storyStage == 0) {
				subScreen = 5;
				if (volume != 0) {
					KeyCodes.soundVolume = volume;
					midiPlayer.play(17, true);
				}
			} else subScreen = 0;
		} else {
			subScreen = 0;
		}
		if (money[0] <= 1000000L) {
			if (stats[1] < 50 && bailoutCount > 1) {
				if (bailoutCount > 1) {
					showEndScreen(1);
					return;
				}
			} else if (stats[1] >= 50)
				actionCounters[1] = 10;
			else {
				actionCounters[1] = 0;
				CardGame.debtRepaid = 0;
			}
			subScreen = 2;
		} else if (debt <= 0L && stats[1] / 100000 > 25 && storyStage != 100) {
			showEndScreen(0);
			return;
		}
		// A cleared debt hides the repay button and blocks the repayment form.
		if (debt <= 0L)
			CardGame.debtRepaid = 1;
		// Share price value for now; for example day 12 at hour 9 reads row 0, column 9 = 30, a
		// price of 30,000.
		stats[0] = graphPoints[(int) dateParts[0] % 4][(int) dateParts[1]];
		// Saves the price, the debt flag and any bailout state before the hub appears.
		saveGame();
		screenId = 20;
	}

    /**
     * Draws the hub for the current subScreen. In 0 the player picks a table or the floor arrow,
     * and dealer talks run here with the text chosen from tutorial, affordability and refusal
     * state. 2 runs the bailout talk, 5 the intro, 6 the confirm prompt, 10 the repayment phases
     * and 11 the scene's menu.
     */
    private void drawHub() {
        graphics.drawImage(backgroundImage,0, 0, Graphics.TOP | Graphics.LEFT);
        if (subScreen == 0) {
            // The counter stops at 2 on the second frame. Fire and taps require it to be 2, so
            // input is ignored for the first frame after a reset.
            if (++actionCounters[1] > 1) {
                actionCounters[1] = 2;
            }

            // Highlight of the selected table shows on two of every four frames. The floor and
            // anchorPositions give its corner.
            if (actionCounters[0] % 4 < 2 && choiceFlags[1] >= 0 && choiceFlags[1] < 3) {
                graphics.drawImage(focusImages[choiceFlags[1]],
                        floor == 0 ? anchorPositions[0][choiceFlags[1] << 1] : anchorPositions[1][choiceFlags[1] << 1],
                        anchorPositions[0][(choiceFlags[1] << 1) + 1], Graphics.TOP | Graphics.LEFT);
            }

            // The 154 × 49 display panel alternates between two sheet rows each second.
            drawClippedImage((centerX - 77), (centerY - 160), focusImages[3], 0, 49 * (elapsed % 2L == 0L ? 0 : 1), 154, 49, graphics);
            graphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            TextRenderer.setFontSize(0);

            // Tables 0 to 2 show their game name. The arrow shows the floor-change text for the
            // current floor.
            int firstLabel;
            int j;
            if (choiceFlags[1] < 3) {
                firstLabel = KeyCodes.gameNameText;
                j = choiceFlags[1];
            } else {
                firstLabel = KeyCodes.floorChangeText;
                j = floor == 0 ? 0 : 1;
            }

            TextRenderer.wrapText(firstLabel + j, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX, centerY - 130, 1, 0);

            // Poker table talk. actionCounters[3] is the line number (0 means no talk), and the
            // dealers slide in over six frames through the capped actionCounters[2]. Every path
            // here draws the dealer together with buttonImages[8].
            if (choiceFlags[1] == 0) {
                try {
                    if (actionCounters[3] > 0) {
                        if (refusalCounts[floor == 0 ? 1 : 5]
                                > 0) {
                            if (affordable[floor == 0 ? 1 : 5] != 1) {
                                if (affordable[floor == 0 ? 1 : 5] == 1) {
                                    CardGame.drawDealerImage(speakerSide,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2]);
                                } else {
                                    CardGame.drawDealerImages(speakerSide,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2],
                                            buttonImages[8]);
                                }
                            } else {
                                CardGame.drawDealerImages(speakerSide,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[2],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawDealerImages(speakerSide,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[2],
                                    buttonImages[8]);
                        }
                        if (tutorialStages[0] == 0 && floor == 0) {
                            if (actionCounters[3] == 2 || actionCounters[3] == 6) {
                                speakerSide = 0;
                            } else {
                                speakerSide = 1;
                            }

                            drawText(KeyCodes.pokerEntryText - 1 + actionCounters[3], 20, screenHeight - 35, 30, 1, 1);
                            drawLeftCursor();
                            drawRightLabel();
                        } else if (affordable[floor == 0 ? 1 : 5] == 1) {
                            if (floor == 0) {
                                if (actionCounters[3] == 1) {
                                    speakerSide = 0;
                                } else {
                                    speakerSide = 1;
                                }

                                drawText(KeyCodes.pokerEntryText - 1 + actionCounters[3] + 8,
                                        20,
                                        screenHeight - 35,
                                        30,
                                        1,
                                        1);
                                drawLeftCursor();
                                drawRightLabel();
                            } else {
                                drawText(KeyCodes.vipPokerEntryText - 1 + actionCounters[3],
                                        20,
                                        screenHeight - 35,
                                        30,
                                        1,
                                        1);
                                drawLeftCursor();
                                drawRightLabel();
                            }
                        }
                        else if (refusalCounts[floor == 0 ? 1 : 5]> 0) {
                            if (floor == 0) {
                                drawText(KeyCodes.pokerRefusalText - 1 + (floor == 0 && floor == refusalLine ? 2 : 0), 20, screenHeight - 35, 30, 1, 1);
                                drawLeftCursor();
                                drawRightLabel();
                            } else {
                                drawText(KeyCodes.pokerRefusalText - 1 + refusalLine, 20, screenHeight - 35, 30, 1, 1);
                                drawLeftCursor();
                                drawRightLabel();
                            }

                            // actionCounters[4] counts frames, so a repeated refusal closes itself
                            // on the eleventh frame without a key.
                            if (++actionCounters[4] > 10) {
                                actionCounters[4] = 0;
                                actionCounters[3] = 0;
                                actionCounters[2] = 0;
                            }
                        } else if (floor == 0) {
                            // First refusal: the line counter walks through the entry lines until
                            // the handler records the refusal.
                            drawText(KeyCodes.pokerEntryText - 1 + actionCounters[3],
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawLeftCursor();
                            drawRightLabel();
                        } else {
                            drawText(KeyCodes.vipPokerEntryText - 1 + actionCounters[3] - 1,
                                       20,
                                       screenHeight - 35,
                                       30,
                                       1,
                                       1);
                            drawLeftCursor();
                            drawRightLabel();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (choiceFlags[1] == 1) {
                // Blackjack table talk. The dealer appears alone only when this table has refused
                // more than once and cash is below its threshold.
                if (actionCounters[3] > 0) {
                    if (refusalCounts[floor == 0 ? 2 : 6] > 1) {
                        if (affordable[floor == 0 ? 2 : 6] != 1) {
                            CardGame.drawDealerImage(speakerSide,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3]);
                        } else {
                            CardGame.drawDealerImages(speakerSide,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawDealerImages(speakerSide,
                                ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                buttonImages[3],
                                buttonImages[8]);
                    }
                    // Blackjack tutorial before poker is done, and the shorter version after poker
                    // (tutorialStages[1] == 1).
                    if (floor == 0 && tutorialStages[1] == 0) {
                        drawText(KeyCodes.blackjackEntryText - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawLeftCursor();
                        drawRightLabel();
                    } else if (floor == 0 && tutorialStages[1] == 1) {
                        drawText(KeyCodes.blackjackEntryAfterPokerText - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawLeftCursor();
                        drawRightLabel();
                    }
                    else if ((floor == 0 && tutorialStages[1] == 2) || floor == 1) {
                        if (affordable[floor == 0 ? 2 : 6] == 1) {
                            if (floor == 0) {
                                drawText(KeyCodes.blackjackEntryAfterPokerText - 1 + actionCounters[3] + 4,
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawLeftCursor();
                                drawRightLabel();
                            }
                            else
                            {
                                drawText(KeyCodes.vipBlackjackEntryText - 1 + actionCounters[3],
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawLeftCursor();
                                drawRightLabel();
                            }
                        }
                        else if (refusalCounts[floor == 0 ? 2 : 6]> 0) 
                        {
                            if (floor == 0) {
                                // Floor-0 refusal lines: refusalLine 0 shows vipBlackjackEntryText
                                // + 8 and 1 shows + 10. On floor 1 it is + 8 or + 9.
                                drawText(KeyCodes.vipBlackjackEntryText - 1 + refusalLine + (floor == 0 && floor == refusalLine ? 0 : 1) + 9,
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawLeftCursor();
                                drawRightLabel();
                            } else {
                                drawText(KeyCodes.vipBlackjackEntryText - 1 + refusalLine + 9,
                                           (centerX - 105),
                                           (centerY + 125),
                                           30,
                                           1,
                                           1);
                                drawLeftCursor();
                                drawRightLabel();
                            }
                            if (++actionCounters[4] > 10) {
                                actionCounters[4] = 0;
                                actionCounters[3] = 0;
                                actionCounters[2] = 0;
                            }
                        } 
                        
                        else if (floor == 0) 
                        {
                            drawText(KeyCodes.blackjackEntryAfterPokerText - 1 + actionCounters[3], (centerX - 105), (centerY + 125), 30, 1, 1);
                            drawLeftCursor();
                            drawRightLabel();
                        } 
                        else 
                        {
                            drawText(KeyCodes.vipBlackjackEntryText - 1 + actionCounters[3], (centerX - 105), (centerY + 125), 30, 1, 1);
                            drawLeftCursor();
                            drawRightLabel();
                        }
                    }
                }
            }
            
            else if (choiceFlags[1] == 2) {
                // Draw-poker table talk. The dealer appears alone only on floor 0 after a refusal
                // while the table is unaffordable.
                if (actionCounters[3] > 0) {
                    if (refusalCounts[floor == 0 ? 3 : 7]> 0) {
                        if (floor == 0) {
                            if (affordable[floor == 0 ? 3 : 7] != 1) {
                                CardGame.drawDealerImage(speakerSide,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4]);
                            } else {
                                CardGame.drawDealerImages(speakerSide,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawDealerImages(speakerSide,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[4],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawDealerImages(speakerSide,
                                ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                buttonImages[4],
                                buttonImages[8]);
                    }

                    if (affordable[floor == 0 ? 3 : 7] == 1) {
                        if (floor == 0) {
                            drawText(KeyCodes.drawPokerEntryText - 1 + actionCounters[3] + 2,
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawLeftCursor();
                            drawRightLabel();
                        } else {
                            if(actionCounters[3] == 2)
                                graphics.setColor(255, 255, 0);
                            
                            drawText(KeyCodes.vipDrawPokerEntryText - 1 + actionCounters[3] + 3,
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawLeftCursor();
                            drawRightLabel();
                        }
                    }
                    else if (refusalCounts[floor == 0 ? 3 : 7]> 0) {
                        // Refusal lines: floor 0 shows drawPokerEntryText + 5 + refusalLine. Floor
                        // 1 shows + 5 for refusalLine 0 and + 7 for 1.
                        drawText(KeyCodes.drawPokerEntryText - 1 + refusalLine + (floor != 0 && floor == refusalLine ? 1 : 0) + 6,
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawLeftCursor();
                        drawRightLabel();
                        if (++actionCounters[4] > 10) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    else if (floor == 0) {
                        drawText(KeyCodes.drawPokerEntryText - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawLeftCursor();
                        drawRightLabel();
                    }
                    else {
                        drawText(KeyCodes.vipDrawPokerEntryText - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawLeftCursor();
                        drawRightLabel();
                    }
                }
            } else if (choiceFlags[1] == 3) {
                // Floor arrow selected: a three-frame arrow animation (202 pixels per frame, one
                // frame per second) points at the stairs. Column 0 is used on floor 0 and column
                // 35 on floor 1.
                if (actionCounters[3] == 0 && floor == 0) {
                    drawClippedImage((centerX + 85), 33, iconImages[9], 0, (int) (elapsed % 3L * 202L), 35, 202, graphics);
                } else if (actionCounters[3] == 0 && floor == 1) {
                    drawClippedImage((centerX - 120), 33, iconImages[9], 35, (int) (elapsed % 3L * 202L), 35, 202, graphics);
                }

                graphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            } else if (choiceFlags[1] == 4) {
                // Floor change in progress. The floor is already switched, and each frame redraws
                // the backdrop with the strip window moved by one. Going up, frames 0 to 8 show
                // strips k+1 to k+8, ending on floor 1's set 9 to 16. The ninth step starts the
                // hub reload.
                graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (floor == 1) {
                    if (actionCounters[2] > 8) {
                        screenId = 10;
                        // Reload through loadingScene 2, which loads the new floor's highlights
                        // and reopens the hub.
                        startScene(2);
                    } else {
                        try {
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((1 + actionCounters[2])) + ".png"), 0, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((2 + actionCounters[2])) + ".png"), 30, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((3 + actionCounters[2])) + ".png"), 60, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((4 + actionCounters[2])) + ".png"), 90, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((5 + actionCounters[2])) + ".png"), 120, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((6 + actionCounters[2])) + ".png"), 150, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((7 + actionCounters[2])) + ".png"), 180, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((8 + actionCounters[2])) + ".png"), 210, (centerY), Graphics.VCENTER | Graphics.LEFT);
                        } catch (Exception ex) {
                        }

                        ++actionCounters[2];
                    }
                } else {
                    if (actionCounters[2] > 8) {
                        screenId = 10;
                        startScene(2);
                    }
                    else
                    {
                        // Going down, the counter rises before drawing, so the window slides from
                        // strips 8–15 toward floor 0's set.
                        actionCounters[2]++;

                        try {
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((9 - actionCounters[2])) + ".png"), 0, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((10 - actionCounters[2])) + ".png"), 30, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((11 - actionCounters[2])) + ".png"), 60, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((12 - actionCounters[2])) + ".png"), 90, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((13 - actionCounters[2])) + ".png"), 120, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((14 - actionCounters[2])) + ".png"), 150, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((15 - actionCounters[2])) + ".png"), 180, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            backGraphics.drawImage(Image.createImage("/img/robi_0_" + ((16 - actionCounters[2])) + ".png"), 210, (centerY), Graphics.VCENTER | Graphics.LEFT);
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            // With no talk and no floor change, the repay button shows while the tutorial is done
            // and the debt is unpaid, and the profile button always shows. They sit on the right
            // on floor 0 and the left on floor 1.
            if (actionCounters[3] == 0 && floorSwitching != 1) {
                if (tutorialStages[0] != 0 && CardGame.debtRepaid != 1) {
                    graphics.drawImage(focusImages[7], centerX + (floor == 0 ? 60 : -115), centerY + 80, Graphics.TOP | Graphics.LEFT);
                }

                graphics.drawImage(focusImages[8], centerX + (floor == 0 ? 60 : -115), centerY + 115, Graphics.TOP | Graphics.LEFT);
            }

            // Frame counter behind the highlight blink.
            ++actionCounters[0];
        } 
        
        else if (subScreen == 2) 
        {
            graphics.setColor(255, 255, 255);
            // Line value 10 is the sell-your-shares hint set by openHub when 50 or more shares are
            // held.
            if (actionCounters[1] == 10) 
            {
                drawDialogue(KeyCodes.sellStocksHintText, 
                        1, 
                        actionCounters[2] < 5 ? ++actionCounters[2] : 6, 
                        buttonImages[8]);
            } 

            else if (bailoutCount == 0) 
            {
                if (actionCounters[1] < 6) 
                {
                    drawDialogue(KeyCodes.firstBailoutText + actionCounters[1],
                            bailoutSpeakers[0][actionCounters[1]],
                            actionCounters[2] < 5 ? ++actionCounters[2] : 6,
                            floor == 0 ? buttonImages[2] : iconImages[10],
                            buttonImages[8]);
                }
            }
            else if (actionCounters[1] < 4) 
            {
                drawDialogue(KeyCodes.secondBailoutText + actionCounters[1], 
                        bailoutSpeakers[1][actionCounters[1]], 
                        actionCounters[2] < 5 ? ++actionCounters[2] : 6,
                        floor == 0 ? buttonImages[2] : iconImages[10],
                        buttonImages[8]);
            }
        }
        else if (subScreen == 5) 
        {
            graphics.setColor(255, 255, 255);
            if (storyStage == 0) 
            {
                switch (actionCounters[3]) {
                    case 0:
                        // The first line slides in over six frames, then stays at step 6.
                        if (++actionCounters[2] > 5) 
                        {
                                actionCounters[2] = 6;
                                drawDialogue(KeyCodes.kimWelcomeText1, 
                                              1, 
                                              actionCounters[2], 
                                              buttonImages[8]);
                        } else {
                            drawDialogue(KeyCodes.kimWelcomeText1, 
                                          1, 
                                          actionCounters[2], 
                                          buttonImages[8]);
                        }
                        break;
                    case 1:
                        drawDialogue(KeyCodes.kimWelcomeText2, 
                                      1, 
                                      6, 
                                      buttonImages[8]);
                        break;
                    case 2:
                        drawDialogue(KeyCodes.kimWelcomeText3, 
                                      1, 
                                      6, 
                                      buttonImages[8]);
                    }
            } 
            else 
            {
                switch (actionCounters[3]) {
                    case 0:
                        if (++actionCounters[2] > 5) 
                        {
                            actionCounters[2] = 6;
                            drawDialogue(KeyCodes.bossMeetingText1, 
                                          0, 
                                          actionCounters[2], 
                                          buttonImages[9]);
                        } 
                        else 
                        {
                            drawDialogue(KeyCodes.bossMeetingText1, 
                                          0, 
                                          actionCounters[2], 
                                          buttonImages[9]);
                        }
                        break;
                    case 1:
                        drawDialogue(KeyCodes.bossMeetingText2, 
                                       1, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 2:
                        drawDialogue(KeyCodes.bossMeetingText3, 
                                       1, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 3:
                        drawDialogue(KeyCodes.bossMeetingText4, 
                                       0, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 4:
                        drawDialogue(KeyCodes.bossMeetingText5, 
                                       0, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 5:
                        drawDialogue(KeyCodes.bossMeetingText6, 
                                      1, 
                                      6, 
                                      buttonImages[8]);
                 }
            }
            drawLeftLabel();
        } else if (subScreen == 6) {
            currentScene.drawPanel(126, 120, 2);
            drawText(KeyCodes.confirmPromptText, centerX, (centerY - 27), 15, 1, 0);

            for (int i = 0; i < 2; ++i) {
                drawClippedImage(centerX - 46 + i * 50, centerY + 30, yesNoImage, 0 + i * 42, 0, 42, 20, graphics);
            }
        } else if (subScreen == 10) {
            switch (actionCounters[5]) {
                case 0:
                    drawProfile();
                    break;

                case 1:
                    // The too-much reply stays until a key moves actionCounters[3] off 0. Then
                    // every repayment counter is cleared and table choice returns.
                    if (actionCounters[3] == 0) {
                        drawDialogue(KeyCodes.repayTooMuchText,
                                0,
                                6,
                                floor == 0 ? buttonImages[2] : iconImages[10]);
                        drawRightLabel();
                        break;
                    }

                    actionCounters[5] = 0;
                    actionCounters[2] = 0;
                    subScreen = 0;
                    actionCounters[3] = 0;
                    repayLineOffset = 0;
                    break;

                case 2:
                    // Shows the nothing-owed reply, then closes after about ten frames and sets
                    // debt to exactly 0.
                    if (debt == 0L) {
                        drawDialogue(KeyCodes.noDebtText,
                                0,
                                6,
                                floor == 0 ? buttonImages[2] : iconImages[10]);
                        drawRightLabel();
                    }

                    if (++actionCounters[2] > 10) {
                        debt = 0L;
                        actionCounters[5] = 0;
                        actionCounters[2] = 6;
                        subScreen = 0;
                    }
                    break;

                case 3:
                    drawDialogue(KeyCodes.debtPaidText + actionCounters[3] / 2,
                            paidOffSpeakers[actionCounters[3]],
                            6,
                            floor == 0 ? buttonImages[2] : iconImages[10],
                            buttonImages[8]);
                    drawLeftLabel();
                    break;

                // Partial repayment: the dealer's reply at repayLineOffset, then the player's
                // answer one line later. A third key clears the phase and the offset.
                case 4:
                    if (actionCounters[3] == 0) {
                        drawDialogue(KeyCodes.partialRepayText + repayLineOffset,
                                0,
                                6,
                                floor == 0 ? buttonImages[2] : iconImages[10]);
                        drawLeftLabel();
                    }
                    else if (actionCounters[3] == 1) {
                        drawDialogue(KeyCodes.partialRepayText + repayLineOffset + 1,
                                1,
                                6,
                                buttonImages[8]);
                        drawLeftLabel();
                    }
                    else
                    {
                        actionCounters[5] = 0;
                        actionCounters[2] = 0;
                        subScreen = 0;
                        actionCounters[3] = 0;
                        repayLineOffset = 0;
                    }
                    break;

                // Come-back reply that closes itself after six frames.
                case 5:
                    drawDialogue(KeyCodes.comeBackText, 0, 6, buttonImages[2]);
                    if (++actionCounters[2] > 5) {
                        actionCounters[5] = 0;
                        actionCounters[2] = 6;
                        subScreen = 0;
                        break;
                    }
            }
        } else if (subScreen == 11) {
            currentScene.drawMenu();
        }
    }

    /**
     * Draws the 38-pixel speech panel at the bottom from five nested fills, each set 1 pixel
     * further in with a new color, which gives a bevelled edge. It then marks the speaking side
     * with a 33 × 31 tab from buttonImages[0].
     */
    public final void drawDialogueBox() {
        for (int step = 0; step < 5; ++step) {
            switch (step) {
                case 0:
                    graphics.setColor(191, 214, 207);
                    graphics.fillRect(centerX - 120, screenHeight - 38, screenWidth, 38);
                    break;
                case 1:
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(centerX - 119, screenHeight - 38 + 1, screenWidth - 2, 36);
                    break;
                case 2:
                    graphics.setColor(18, 67, 51);
                    graphics.fillRect(centerX - 118, screenHeight - 38 + 2, screenWidth - 4, 34);
                    break;
                case 3:
                    graphics.setColor(70, 144, 120);
                    graphics.fillRect(centerX - 118, screenHeight - 38 + 2, screenWidth - 5, 33);
                    break;
                case 4:
                    graphics.setColor(54, 100, 140);
                    graphics.fillRect(centerX - 117, screenHeight - 38 + 3, screenWidth - 6, 32);
            }
        }
        // Side 0 puts the tab at centerX + 45 using sheet column 0. Side 1 puts it at centerX − 78
        // using column 33.
        drawClippedImage(centerX - (speakerSide == 0 ? -45 : 78), screenHeight - 36 - 30, buttonImages[0], speakerSide == 0 ? 0 : 33, 0, 33, 31, graphics);
    }
    
    /**
     * Draws today's price line on the chart, one segment per hour, 8 pixels apart. It goes from
     * hour 1 (or hour 8 once the hour is past 16) to the current hour. At hour 20 that is hours 8
     * to 20, thirteen segments spanning 104 pixels. Higher values are drawn higher on screen.
     */
    private void drawGraph() {
        int column = 0;
        int index = 1;
        // After 16:00 the chart starts at hour 8, so the segments still fit the 129-pixel clip.
        if (dateParts[1] > 16L) {
            index = 8;
        }
        graphics.setClip(centerX - 59, centerY - 83, 129, 74);
        while (index < dateParts[1] + 1L) {
            graphics.setColor(255, 0, 0);
            graphics.drawLine(centerX - 66 + (column << 3), 
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index - 1],
                                  centerX - 66 + ((column + 1) << 3),
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index]);
            ++column;
            ++index;
        }
        // Resets the clip after drawing; the other profile drawing uses the same rectangle.
        graphics.setClip(centerX - 88, centerY - 102, centerX + 88, centerY + 102);
    }

    /**
     * Stamps the text at the eight neighbouring pixel offsets in the first color, then once in the
     * center in the second, giving a one-pixel outline. Both colors are set inside the method.
     */
    private static void drawOutlinedText(String text, int x, int y, int outlineColor, int fillColor) {
        graphics.setColor(218495);
        graphics.drawString(text, x - 1, y - 1, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x - 1, y, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x - 1, y + 1, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x, y + 1, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x + 1, y, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x + 1, y - 1, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(text, x, y - 1, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(16777215);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Fills six nested bands, each 1 pixel further in on every side, with colors from
     * colorPalette[style]. Bands 2 and 3 share a color. The width is always 176 − 2 × band, so
     * band 5 covers (x+5, y+5) with width 166 and height h − 10. The third argument is not read.
     */
    public final void drawGradientPanel(int x, int y, int unusedW, int h, int style) {
        for (int band = 0; band < 6; ++band) {
            switch (band) {
                case 0:
                    graphics.setColor(colorPalette[style][0]);
                    break;
                case 1:
                    graphics.setColor(colorPalette[style][1]);
                    break;
                case 2:
                case 3:
                    graphics.setColor(colorPalette[style][2]);
                    break;
                case 4:
                    graphics.setColor(colorPalette[style][3]);
                    break;
                case 5:
                    graphics.setColor(colorPalette[style][4]);
            }
            graphics.fillRect(x + band, y + band, 176 - (band << 1), h - (band << 1));
        }
    }

    /**
     * Three fills make a bevelled box. The whole box gets the bottom-right edge color, then all
     * but the last row and column get the top-left color, and the inside 1 pixel in from each side
     * gets the fill. That leaves a 1-pixel edge of each outer color.
     */
    public final void drawBorderedBox(int x, int y, int w, int h, int variant) {
        graphics.setColor(borderColors[variant][1]);
        graphics.fillRect(x, y, w, h);
        graphics.setColor(borderColors[variant][0]);
        graphics.fillRect(x, y, w - 1, h - 1);
        graphics.setColor(borderColors[variant][2]);
        graphics.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    /**
     * Adds thousands separators to a number's decimal text. Strings of up to three characters are
     * returned as they are. The first group holds length mod 3 digits, and each later group three:
     * 1234567 gives "1" + "," then "234", then ",567" = "1,234,567". When the length is a multiple
     * of three, 123456 gives "123" then ",456".
     */
    public static String formatWithCommas(long value) {
        int idx = 0;
        int groups = 0;
        int remainder = 0;
        String text = Long.toString(value);
        String grouped = "";
        String part = "";

        if ((idx = text.length()) > 3) {
            remainder = idx % 3;
            groups = idx / 3;

            for (idx = 0; idx < groups + 1; ++idx) {
                if (idx == 0) {
                    String firstGroup = text.substring(0, remainder);
                    if (remainder != 0) {
                        grouped = firstGroup + ",";
                    } else {
                        grouped = "";
                    }
                } else if (idx == 1) {
                    // With no short first group, the first full group starts the result directly.
                    part = remainder == 0
                            ? grouped + text.substring(remainder + (idx - 1) * 3, remainder + idx * 3)
                            : text.substring(remainder + (idx - 1) * 3, remainder + idx * 3);
                } else {
                    part = "," + text.substring(remainder + (idx - 1) * 3, remainder + idx * 3);
                }

                grouped = grouped + part;
            }

            text = grouped;
        }

        return text;
    }

    /**
     * Opens the profile screen (screenId 22) on its summary page. It clears the confirm cursor,
     * the buy or sell mode and the confirm step, and loads the main text bank.
     */
    public final void openProfile() {
        confirmCursor = 0;
        actionCounters[6] = 0;
        actionCounters[4] = 0;
        actionCounters[2] = 0;
        loadMainText(KeyCodes.language);
        screenId = 22;
    }

    // Draws the screen selected by actionCounters[2]
    private void drawProfile() {
        // Draws the profile screen page in actionCounters[2]: 0 summary, 1 chart with Buy and
        // Sell, 2 repayment form, 3 amount entry, 4 and 5 buy and sell confirmation and result, 6
        // and 7 failure notices. Each page first copies the current backdrop.
        graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        switch (actionCounters[2]) {
            case 0:
                drawGradientPanel(centerX - 88, centerY - 102, 176, 204, 2);

                // borders for title part
                drawBorderedBox(centerX - 77, centerY - 81, 30, 30, 0);
                drawBorderedBox(centerX - 42, centerY - 81, 119, 30, 0);

                // value boxes
                for (int i = 0; i < 3; i++) {
                    drawBorderedBox(centerX - 32 - 46, centerY - 40 + (i * 36)
                            + 15, 156, 17, 0);
                }

                // portrait, clipped to its frame
                graphics.setClip(centerX - 77, centerY - 81, 30, 30);
                graphics.drawImage(iconImages[6], centerX - 76, centerY - 80,
                        Graphics.TOP | Graphics.LEFT);

                graphics.setClip(centerX - 88, centerY - 102, centerX + 88,
                        centerY + 102);

                drawText(KeyCodes.profileNameText, centerX - 32, centerY - 78, 25, 1,
                        1);
                drawText(KeyCodes.ageText, centerX - 32, centerY - 78 + 14, 25, 1,
                        1);
                TextRenderer.drawText(graphics, centerX - 32 + 25, centerY - 77
                        + 12, ": 23", 1, 1);

                // top box
                drawText(KeyCodes.moneyText, centerX - 78, centerY - 38, 25, 1, 1);
                // currentGame 4 shows 0 as the cash.
                if (currentGame == 4)
                    TextRenderer.drawText(
                            graphics,
                            centerX + 62,
                            (centerY - 38) + 15,
                            new StringBuffer(String.valueOf(formatWithCommas(0L)))
                                    .append("$").toString(), 2, 1);
                else
                    TextRenderer.drawText(graphics, centerX + 62, (centerY - 38)
                            + 15, new StringBuffer(String.valueOf(formatWithCommas(money[0]))).append("$").toString(), 2, 1);

                // second box
                drawText(KeyCodes.stocksText, centerX - 78, (centerY - 38) + 36, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX + 62, (centerY - 38)
                        + 23 + 29, new StringBuffer(
                        String.valueOf(formatWithCommas(stats[1]))).append(
                        " stocks").toString(), 2, 1);

                // third box
                drawText(KeyCodes.debtText, centerX - 78, (centerY - 38) + 72, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX + 62, centerY - 38 + 46
                        + 38 + 4, new StringBuffer(String.valueOf(formatWithCommas(debt)))
                        .append("$").toString(), 2, 1);

                // The stock market button appears only for scene 0, where the star key opens the
                // chart.
                if (currentGame == 0) {
                    graphics.drawImage(iconImages[7], centerX - 66, centerY + 74, Graphics.TOP | Graphics.LEFT);
                    drawText(KeyCodes.stockMarketText, centerX - 63, centerY + 78, 25, 1, 1);
                }
                drawBottomBar();
                drawBackLabel();
                break;
            case 1:
            case 3:
                // Entry page 3 moves both panels up 45 pixels to make room for the keypad.
                int offsetY = 0;

                if (actionCounters[2] != 1)
                    offsetY = -45;

                // upper and lower panels
                int panelY = centerY - 102 + 1 + offsetY;
                drawGradientPanel(centerX - 88, panelY, 176, 110, 0);
                drawGradientPanel(centerX - 88, panelY + 108, 176, 94,
                        1);
                if (actionCounters[2] == 1) {
                    // chart grid lines
                    for (int i = 0; i < 7; i++) {
                        int chartX = centerX - 59 + (i * 18);
                        graphics.setColor(0x84BAF7);
                        graphics.fillRect(chartX, centerY - 82, 2, 74); // vertical line 1
                        graphics.fillRect(chartX + 10, centerY - 82, 1, 71); // vertical line 2
                        if (i < 4) {
                            graphics.setColor(0x84BAF7);
                            int chartY = (centerY - 82) + 9 + (i * 18);
                            graphics.fillRect(centerX - 59, chartY, 129, 1); // horizontal line 1
                            graphics.fillRect(centerX - 59, chartY + 9, 129, 2); // horizontal line 2
                        }
                    }

                    // axes and tick marks
                    for (int i = 0; i < 7; i++) {
                        if (i < 3) {
                            graphics.setColor(0x5A90CB);
                            graphics.fillRect(centerX - 59, centerY - 73 + (i * 18), 3, 1);
                            graphics.fillRect(centerX - 61, centerY - 82 + (i * 36), 5, 2);
                            graphics.fillRect(centerX - 59, centerY - 64 + (i * 18), 3, 2);

                            graphics.fillRect(centerX - 41 + (i * 36), centerY - 11, 2, 3);
                        }

                        if (i < 4)
                            graphics.fillRect(centerX - 59 + (i * 36), centerY -11, 2, 5);

                        graphics.fillRect((centerX - 49) + (i * 18), centerY - 11, 1, 3);
                        graphics.fillRect(centerX - 59, centerY - 82, 2, 74);
                        graphics.fillRect(centerX - 59, centerY - 64 + 54, 129, 2);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        int yPos = (centerY - 79) + (i * 30) + offsetY;
                        drawBorderedBox(((centerX - 42) - 36), yPos, 155, 15, 0);
                    }

                    drawText(KeyCodes.quantityText, centerX - 79, centerY - 79 - 14 + offsetY, 25, 1, 1);
                    drawText(KeyCodes.stockUnitText, centerX + 75, centerY - 78 + offsetY, 25, 1, 2);
                    drawText(KeyCodes.sellQuantityText, centerX - 79, centerY - 79 + 26 - 10 + offsetY, 25, 1, 1);
                    drawText(KeyCodes.stockUnitText, centerX + 75, centerY - 79 + 26 + 5 + offsetY, 25, 1, 2);
                    drawText(KeyCodes.moneyText, centerX - 79, centerY - 79 + 52 - 6 + offsetY, 25, 1, 1);
                    TextRenderer.drawText(
                            graphics,
                            centerX + 75,
                            (centerY - 79) + 52 + 16 - 6 + offsetY,
                            new StringBuffer(String.valueOf(formatWithCommas(money[0])))
                                    .append(" $").toString(), 2, 1);
                    // With nothing typed, a "?" blinks once per second on the row being edited:
                    // row 0 for buying, row 1 for selling.
                    if (CardGame.betDigits == 0) {
                        // blinking prompt while no amount is entered
                        if (elapsed % 2 == 0L) {
                            if (actionCounters[6] == 0)
                                TextRenderer.drawText(graphics, centerX + 75 - 50, centerY - 79 + 2 + offsetY, "?", 2, 1);
                            else
                                TextRenderer.drawText(graphics, centerX + 75 - 50, centerY - 77 + 30 + offsetY, "?", 2, 1);
                        }
                    } else {
                        TextRenderer.drawText(
                                graphics,
                                centerX + 75,
                                (centerY - 79) + (actionCounters[6] == 0 ? 1 : 31)
                                        + offsetY,
                                new StringBuffer(String.valueOf(formatWithCommas(CardGame.betDigits)))
                                        .append(" stocks").toString(),
                                2, 1);
                    }
                    // digit keys 0-9
                    TextRenderer.setFontSize(0);
                    // Ten keys in two rows of five, 40 pixels apart from x 20: digits 0 to 4 at y
                    // 230 and 5 to 9 at y 265. The touch handlers test against the same rows.
                    for (int i = 0; i < 5; i++) {
                        int boxX = 20 + (i * 40);
                        graphics.setColor(14548923);
                        graphics.fillRect(boxX, 230, 35, 30);
                        graphics.setColor(1122816);
                        graphics.drawLine(boxX + 1, 230 + 1, boxX + 33, 230 + 1); // top
                        graphics.drawLine(boxX + 1, 230 + 28, boxX + 33, 230 + 28); // bottom line
                        graphics.drawLine(boxX + 1, 230 + 1, boxX + 1, 230 + 28); // left line
                        graphics.drawLine(boxX + 33, 230 + 1, boxX + 33, 230 + 28); // right line

                        graphics.setColor(8973858);
                        graphics.fillRect(boxX + 2, 230 + 2, 30, 25);
                        TextRenderer.drawText(graphics, boxX + 13, 230 + 7,
                                new StringBuffer().append(i).toString(), 1, 0);

                        graphics.setColor(14548923);
                        graphics.fillRect(boxX, 265, 35, 30);
                        graphics.setColor(1122816);
                        graphics.drawLine(boxX + 1, 265 + 1, boxX + 33, 265 + 1); // top
                        graphics.drawLine(boxX + 1, 265 + 28, boxX + 33, 265 + 28); // bottom line
                        graphics.drawLine(boxX + 1, 265 + 1, boxX + 1, 265 + 28); // left line
                        graphics.drawLine(boxX + 33, 265 + 1, boxX + 33, 265 + 28); // right line

                        graphics.setColor(8973858);
                        graphics.fillRect(boxX + 2, 265 + 2, 30, 25);
                        TextRenderer.drawText(graphics, boxX + 13, 265 + 7,
                                new StringBuffer().append(i + 5).toString(), 1, 0);
                    }
                }

                int y = centerY - 102 + 120;
                for (int i = 0; i < 2; i++) {
                    drawBorderedBox(centerX - 32, (y + (i * 19)) + offsetY, 109, 15, 0);
                }

                graphics.setColor(5, 66, 100);
                drawText(KeyCodes.priceText, centerX - 79, y + 1 + offsetY, 25, 1, 1);
                // Price is stats[0] × 1000; a value of 55 shows 55,000.
                TextRenderer.drawText(
                        graphics,
                        centerX + 78,
                        y + 2 + offsetY,
                        new StringBuffer(String.valueOf(formatWithCommas((stats[0] * 1000))))
                                .append(" stocks").toString(), 2, 1);
                drawText(KeyCodes.stocksText, centerX - 79, y + 1 + 18 + offsetY, 25, 1,
                        1);
                TextRenderer.drawText(
                        graphics,
                        centerX + 78,
                        y + 2 + 19 + offsetY,
                        new StringBuffer(String.valueOf(formatWithCommas(stats[1])))
                                .append(" stocks").toString(), 2, 1);

                if (actionCounters[2] == 1) {
                    graphics.drawImage(iconImages[7], centerX + 2, centerY + 74 + offsetY, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(iconImages[7], centerX - 77, centerY + 74 + offsetY, Graphics.TOP | Graphics.LEFT);
                    drawText(KeyCodes.buyText, centerX - 68, centerY + 77 + offsetY, 25, 1, 1);
                    drawText(KeyCodes.sellText, centerX + 23, centerY + 77 + offsetY, 25, 1, 1);
                } else {
                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 33, centerY + 74 + offsetY, 65, 18);
                    drawBorderedBox(centerX - 32, centerY + 75 + offsetY, 63, 16, 0);
                    if (actionCounters[6] == 0) {
                        drawText(KeyCodes.buyText, centerX, centerY + 77 + offsetY, 25, 1,
                                0);
                    } else {
                        drawText(KeyCodes.sellText, centerX, centerY + 77 + offsetY, 25, 1,
                                0);
                    }
                }

                if (actionCounters[2] == 1) {
                    drawGraph();

                    drawOutlinedText("(H)", centerX + 55, centerY - 10, 218495, 16777215);

                    drawOutlinedText("($)", centerX - 75, centerY - 80, 218495, 16777215);

                }
                drawBottomBar();
                // OK appears on the entry page only once an amount has been typed.
                if (actionCounters[2] == 3 && CardGame.betDigits != 0) {
                    drawLeftLabel();
                }
                drawBackLabel();
                break;
            // Repayment form over the hub: portrait, debt owed, amount typed in tens of thousands,
            // current cash, and the same keypad as the market.
            case 2:
                int frameX = centerX - 76 + 2;
                int frameY = centerY - 77 + 2 - 20;
                // shadow, frame and dark panel backgrounds
                graphics.setColor(46, 43, 6);
                graphics.fillRect(frameX, frameY, 152, 139);
                graphics.setColor(0xfcf7bf);
                frameX -= 2;
                frameY -= 2;
                graphics.fillRect(frameX, frameY, 152, 153);
                graphics.setColor(46, 43, 6);
                graphics.fillRect(frameX + 1, frameY + 1, 150, 85);
                graphics.fillRect(frameX + 1, frameY + 74, 150, 78);

                drawBorderedBox(centerX - 76 + 2, centerY - 77 + 2 - 20, 148, 69, 1);

                drawBorderedBox(centerX - 76 + 2, centerY - 2 - 20, 148, 76, 2);

                drawBorderedBox(centerX - 69, centerY - 70 - 20, 30, 30, 1);
                drawBorderedBox(centerX - 30, centerY - 70 - 20, 100, 30, 1);

                drawBorderedBox(centerX - 69, centerY - 25 - 20, 139, 15, 1);

                drawBorderedBox(centerX - 69, centerY + 1 + 14 - 20, 139, 17, 2);

                drawBorderedBox(centerX - 69, centerY + 29 + 7 + 14 - 20, 139, 17, 2);

                // portrait, clipped to its frame
                graphics.setClip(centerX - 69, centerY - 70 - 20, 30, 30);
                graphics.drawImage(iconImages[8], centerX - 68, centerY - 70 + 1 - 20, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(centerX - 88, centerY - 102 - 20, centerX + 88, centerY + 102);

                drawText(KeyCodes.repayNameText, centerX - 23, centerY - 69 - 20, 25, 1, 1);
                drawText(KeyCodes.ageText, centerX - 23, centerY - 69 + 14 - 20, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX - 23 + 25,
                        centerY - 64 + 13 - 5 - 20, ": 22", 1, 1);

                drawText(KeyCodes.repayDebtText, centerX - 63 - 6, centerY - 26 - 13 - 20, 25, 1, 1);

                TextRenderer.drawText(graphics, centerX + 58, centerY - 27 + 3 - 20,
                        new StringBuffer(String.valueOf(formatWithCommas(debt))).append(" $")
                                .toString(), 2, 1);

                drawText(KeyCodes.repayAmountText, centerX - 63 - 6, centerY + 7 - 4 - 20, 25, 1, 1);

                drawBottomBar();
                // The amount is typed in units of 10,000, so 25 reads "250K $". Five or more
                // digits are split at ten thousand; 20000 reads "200m $".
                if (CardGame.betDigits == 0) {
                    // blinking prompt while no amount is entered
                    if (elapsed % 2 == 0L)
                        TextRenderer.drawText(graphics, centerX + 30,
                                centerY + 8 - 4 + 14 - 20, "?", 2, 1);
                    TextRenderer.drawText(graphics, centerX + 58, centerY + 8 - 4
                            + 14 - 20, "0K $", 2, 1);
                } else {
                    if (CardGame.betDigits > 9999) {
                        int top = CardGame.betDigits / 10000;
                        int bottom = CardGame.betDigits % 10000;
                        if (bottom == 0)
                            TextRenderer.drawText(
                                    graphics,
                                    centerX + 58,
                                    (centerY + 8 - 4) + 14 - 20,
                                    new StringBuffer(String.valueOf(Integer.toString(top)))
                                            .append("00m $").toString(), 2, 1);
                        else
                            TextRenderer.drawText(
                                    graphics,
                                    centerX + 58,
                                    (centerY + 8 - 4) + 14 - 20,
                                    new StringBuffer(String.valueOf(Integer.toString(top)))
                                            .append("00").append(Integer.toString(bottom))
                                            .append("0K $").toString(), 2, 1);
                    } else
                        TextRenderer.drawText(
                                graphics,
                                centerX + 58,
                                (centerY + 8 - 4) + 14 - 20,
                                new StringBuffer(String.valueOf(CardGame.betDigits)).append("0K $")
                                        .toString(), 2, 1);
                    drawLeftLabel();
                }

                drawText(KeyCodes.repayMoneyText, centerX - 63 - 6, centerY + 32 - 10 + 14 - 20, 25, 1, 1);

                TextRenderer.drawText(graphics, centerX + 58, centerY + 39 + 14 - 20,
                        new StringBuffer(String.valueOf(formatWithCommas(money[0])))
                                .append("$").toString(), 2, 1);

                // digit keys 0-9
                TextRenderer.setFontSize(0);
                for (int i = 0; i < 5; i++) {
                    int boxY = 230;
                    int boxX = 20 + (i * 40);

                    // square box
                    graphics.setColor(14548923);
                    graphics.fillRect(boxX, 230, 35, 30);

                    // border lines
                    graphics.setColor(1122816);
                    graphics.drawLine(boxX + 1, boxY + 1, boxX + 33, boxY + 1); // top
                    graphics.drawLine(boxX + 1, boxY + 28, boxX + 33, boxY + 28); // bottom line
                    graphics.drawLine(boxX + 1, boxY + 1, boxX + 1, boxY + 28); // left line
                    graphics.drawLine(boxX + 33, boxY + 1, boxX + 33, boxY + 28); // right line

                    // inner box
                    graphics.setColor(8973858);
                    graphics.fillRect(boxX + 2, 230 + 2, 30, 25);
                    TextRenderer.drawText(graphics, boxX + 13, 237,
                            new StringBuffer().append(i).toString(), 1, 0);

                    // bottom half ///////////////////////////////////////////////
                    // square box
                    graphics.setColor(14548923);
                    graphics.fillRect(boxX, 265, 35, 30);

                    // border lines
                    graphics.setColor(1122816);
                    graphics.drawLine(boxX + 1, 265 + 1, boxX + 33, 265 + 1); // top
                    graphics.drawLine(boxX + 1, 265 + 28, boxX + 33, 265 + 28); // bottom line
                    graphics.drawLine(boxX + 1, 265 + 1, boxX + 1, 265 + 28); // left line
                    graphics.drawLine(boxX + 33, 265 + 1, boxX + 33, 265 + 28); // right line

                    // inner box
                    graphics.setColor(8973858);
                    graphics.fillRect(boxX + 2, 265 + 2, 30, 25);
                    TextRenderer.drawText(graphics, boxX + 13, 272,
                            new StringBuffer().append(i + 5).toString(), 1, 0);
                }

                drawBackLabel();
                break;
            // Buy confirmation. Step 0 shows the price, count and total with Yes and No buttons,
            // and step 1 shows the market and owned shares after the trade.
            case 4:
                if (actionCounters[3] == 0) {
                    drawGradientPanel(centerX - 88, centerY - 101, 176, 202,
                            2);
                    for (int i = 0; i < 3; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8 - 26
                                - 10, 149, 15, 0);
                    }

                    drawBorderedBox(centerX - 70, centerY - 45 - 40, 140, 20, 0);

                    drawText(KeyCodes.buyTitleText, centerX, centerY - 45 - 37, 25, 0, 0);

                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                    graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    drawBorderedBox(centerX + 19, centerY + 75, 56, 16, 0);
                    drawBorderedBox(centerX - 76, centerY + 75, 56, 16, 0);
                    // the selected button blinks
                    graphics.setColor(218495);
                    // The selected button blinks once per second while the other stays filled.
                    if (confirmCursor == 0) {
                        if (elapsed % 2 == 0L) {
                            graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                        }
                        graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    } else {
                        graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                        if (elapsed % 2 == 0L) {
                            graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                        }
                    }

                    drawText(KeyCodes.priceText, (centerX - 51) - 27,
                            (centerY - 49) - 10, 25, 1, 1);

                    TextRenderer.drawText(graphics, centerX + 75, centerY - 49 + 16
                            - 10, new StringBuffer(
                            String.valueOf(formatWithCommas((stats[0] * 1000))))
                            .append(" $").toString(), 2, 1);
                    drawText(KeyCodes.quantityText, (centerX - 51) - 27, centerY
                            + 13 - 26 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 14 - 26
                            + 15 - 10, new StringBuffer(
                            String.valueOf(formatWithCommas(CardGame.betDigits)))
                            .append(" stocks").toString(), 2, 1);
                    drawText(KeyCodes.totalText, (centerX - 51) - 27, centerY
                            + 65 - 42 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 66 - 42
                            + 15 - 10, new StringBuffer(String.valueOf(formatWithCommas(payment)))
                            .append(" $").toString(), 2, 1);
                    drawText(KeyCodes.buyPromptText, centerX, centerY + 56 - 13, 20, 1,
                            0);

                    // button labels
                    drawText(KeyCodes.yesText, (centerX - 67) + 17, centerY + 77, 15, 1,
                            1);
                    drawText(KeyCodes.noText, (centerX + 27) + 19, centerY + 77, 15, 1,
                            1);
                } else if (actionCounters[3] == 1) {
                    drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                            2);
                    for (int i = 0; i < 2; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8, 149, 15, 0);
                    }

                    drawText(KeyCodes.boughtText, centerX, centerY - 27 - 16, 25,
                            1, 0);
                    drawText(KeyCodes.marketSharesText, (centerX - 51) - 30,
                            centerY - 23 + 2, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 28
                            - 8, new StringBuffer(
                            String.valueOf(formatWithCommas(availableShares)))
                            .append(" stocks").toString(), 2, 1);
                    drawText(KeyCodes.stocksText, (centerX - 51) - 30, centerY
                            - 27 + 42 - 2 + 5 - 3, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 42
                            + 14, new StringBuffer(
                            String.valueOf(formatWithCommas(stats[1])))
                            .append(" stocks").toString(), 2, 1);
                    drawBottomBar();

                    drawLeftLabel();
                }
                break;
            // Sell confirmation, built like the buy page, with the shares owned after the sale in
            // its result.
            case 5:
                if (actionCounters[3] == 0) {
                    drawGradientPanel(centerX - 88, centerY - 101, 176, 202,
                            2);
                    for (int i = 0; i < 3; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8 - 26
                                - 10, 149, 15, 0);
                    }

                    drawBorderedBox(centerX - 55, centerY - 45 - 40, 110, 20, 0);
                    drawText(KeyCodes.sellTitleText, centerX, centerY - 45 - 37, 25, 0, 0);

                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                    graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    drawBorderedBox(centerX + 19, centerY + 75, 56, 16, 0);
                    drawBorderedBox(centerX - 76, centerY + 75, 56, 16, 0);
                    // the selected button blinks
                    graphics.setColor(218495);
                    if (confirmCursor == 0) {
                        if (elapsed % 2 == 0L) {
                            graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                        }
                        graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    } else {
                        graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                        if (elapsed % 2 == 0L) {
                            graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                        }
                    }

                    drawText(KeyCodes.priceText, (centerX - 51) - 27,
                            (centerY - 49) - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY - 49 + 16
                            - 10, new StringBuffer(
                            String.valueOf(formatWithCommas((stats[0] * 1000))))
                            .append(" $").toString(), 2, 1);
                    drawText(KeyCodes.quantityText, (centerX - 51) - 27, centerY
                            + 13 - 26 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 14 - 26
                            + 15 - 10, new StringBuffer(
                            String.valueOf(formatWithCommas(CardGame.betDigits)))
                            .append(" stocks").toString(), 2, 1);
                    drawText(KeyCodes.totalText, (centerX - 51) - 27, centerY
                            + 65 - 42 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 66 - 42
                            + 15 - 10, new StringBuffer(String.valueOf(formatWithCommas(payment)))
                            .append(" $").toString(), 2, 1);

                    drawText(KeyCodes.sellPromptText, centerX, centerY + 56 - 12, 20, 1, 0);

                    // button labels
                    drawText(KeyCodes.yesText, (centerX - 67) + 17, centerY + 77, 15, 1,
                            1);
                    drawText(KeyCodes.noText, (centerX + 27) + 19, centerY + 77, 15, 1,
                            1);
                } else if (actionCounters[3] == 1) {
                    drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                            2);
                    for (int i = 0; i < 2; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8, 149, 15, 0);
                    }

                    drawText(KeyCodes.soldText, centerX, centerY - 27 - 17 + 3, 25, 1,
                            0);

                    drawText(KeyCodes.marketSharesText, (centerX - 51) - 30,
                            centerY - 27 + 14 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 28
                            - 8, new StringBuffer(
                            String.valueOf(formatWithCommas(availableShares)))
                            .append(" stocks").toString(), 2, 1);
                    drawText(KeyCodes.ownedAfterSaleText, (centerX - 51) - 30, centerY
                            - 27 + 42 - 2, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 42
                            + 14, new StringBuffer(
                            String.valueOf(formatWithCommas(stats[1])))
                            .append(" stocks").toString(), 2, 1);
                    drawBottomBar();

                    drawLeftLabel();
                }
                break;
            // Failure notices, reached when a buy would leave under 10,000,000 cash (6) or a sale
            // asks for more shares than owned (7).
            case 6:
                drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                        2);
                drawText(KeyCodes.buyFailedText, centerX, centerY - 27 - 17 + 3, 20,
                        1,
                        0);

                drawBottomBar();
                drawLeftLabel();
                break;
            case 7:
                drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                        2);
                drawText(KeyCodes.sellFailedText, centerX, centerY - 27
                        - 17 + 3, 20,
                        1,
                        0);

                drawBottomBar();
                drawLeftLabel();
                break;
            default:
                break;
        }
    }
 
  /**
   * Handles digits and the clear and confirm keys for the typed amount, shared by the profile
   * market (screenId 22) and the hub repayment form. On the confirmation pages only 1 acts, and it
   * means Yes. Elsewhere digits build a number of up to six digits. Confirm checks the trade or
   * repayment, and either moves on or applies it and saves.
   */
  private void handleAmountKey(int key)
  {
    int change = 0;
    if(key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9)
    {
        playSound(13);
        int digit = key - Canvas.KEY_NUM0;
        // On the confirmation pages digit 1 runs the same check as the confirm key, and the other
        // digits do nothing.
        if(screenId == 22 && (actionCounters[2] == 4 || actionCounters[2] == 5))
        {
            if(digit == 1)
            {

                if(shareCount == 0)
                {
                  return;
                }
                if(CardGame.betDigits == 0)
                {
                  return;
                } else
                {
                    long fee;

                    if(actionCounters[6] == 1)
                    {
                      // Selling costs a 10 % fee per share and buying a 5 % fee. At price value 55
                      // the sell fee is 5,500 and the buy fee 2,750.
                      fee = stats[0] * 1000 / 10;
                    } else
                    {
                      fee = stats[0] * 1000 / 10 / 2;
                         
                    }
                    // Buying 100 at price 55,000 costs (55,000 + 2,750) × 100 = 5,775,000. Selling
                    // 100 gives (55,000 − 5,500) × 100 = 4,950,000.
                    payment = (stats[0] * 1000 + fee * (actionCounters[6] != 0 ? -1 : 1)) * CardGame.betDigits;
                    change = CardGame.betDigits * (actionCounters[6] != 0 ? -1 : 1);
                    // A buy must leave at least 10,000,000 cash, and a sale cannot exceed the
                    // shares owned. Failure shows the notice page and clears the amount.
                    if((actionCounters[6] == 0 && (money[0] - payment < 10000000) ? true : stats[1] + change < 0 && actionCounters[6] == 1 ? true : false))
                    {
                     actionCounters[2] = 6;
                     shareCount = 0;
                     CardGame.betDigits = 0;
                      return;
                    } else
                    {
                      if(stats[1] + change < 0 && actionCounters[6] == 1)
                      {
                         actionCounters[2] = 6;
                         shareCount = 0;
                         CardGame.betDigits = 0;
                         
                         return;
                      }
                      // Step 1 means Yes was already chosen, so the trade is applied: shares move
                      // between player and market, cash changes by the total, and the game is
                      // saved.
                      if(actionCounters[3] > 0)
                      {
                        stats[1] += change;
                        availableShares -= change;
                        money[0] -= payment * (actionCounters[6] != 0 ? -1 : 1);
                        saveGame();
                        shareCount = 0;
                        return;
                      } else
                      if(actionCounters[6] == 0 || actionCounters[6] == 1)
                      {
                        actionCounters[3] = 0;
                        actionCounters[2] = actionCounters[6] == 0 ? 4 : 5;
                      }
                    }
                }
                return;
            }
            return;
        }
        // Digit entry: append to the typed amount, up to six digits
        if(screenId == 22)
        {
          // Appends the digit while the number has at most five digits. 42 then 7 gives 427, and a
          // digit after a six-digit number starts a new number.
          if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
          {
            CardGame.betDigits = CardGame.betDigits * 10 + digit;
            shareCount = CardGame.betDigits;
          } else
          {
              CardGame.betDigits = digit;
            shareCount = CardGame.betDigits;
          }
          // A buy larger than the market holds is cut down to availableShares.
          if(actionCounters[6] == 0 && availableShares < shareCount)
          {
            CardGame.betDigits = availableShares;
            shareCount = CardGame.betDigits;
            return;
          }
        } else
        if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
        {
          CardGame.betDigits = CardGame.betDigits * 10 + digit;
          return;
        } else
        {
            CardGame.betDigits = digit;
          return;
        }
        return;
    }
    // Clear removes the last digit. On an empty amount it leaves the repayment form, or goes from
    // the entry page back to the chart.
    if(key == -7)
    {
          if(CardGame.betDigits != 0)
          {
            CardGame.betDigits /= 10;
            return;
          } else
          {
            CardGame.betDigits = 0;
              shareCount = CardGame.betDigits;
              CardGame.betDigits = 0;
              if(subScreen == 10)
            {
              subScreen = 0;
              return;
            }
            if(actionCounters[2] == 3)
            {
              actionCounters[2] = 1;
              return;
            }
            return;
          }
    }
    // Fire or left soft key: checks and confirms the amount.
    if(key == -5 || key == -6 )
    {
        if(screenId == 22)
            {

            if(shareCount == 0)
            {
              return;
            }
            if(CardGame.betDigits == 0)
            {
              return;
            } else
            {
                long fee;

                if(actionCounters[6] == 1)
                {
                  fee = stats[0] * 1000 / 10;
                } else
                {
                  fee = stats[0] * 1000 / 10 / 2;

                }
                payment = (stats[0] * 1000 + fee * (actionCounters[6] != 0 ? -1 : 1)) * CardGame.betDigits;
                change = CardGame.betDigits * (actionCounters[6] != 0 ? -1 : 1);
                if((actionCounters[6] == 0 && (money[0] - payment < 10000000) ? true : stats[1] + change < 0 && actionCounters[6] == 1 ? true : false))
                {
                    if(actionCounters[6] == 1)
                    {
                        actionCounters[2] = 7;
                    } else {
                        actionCounters[2] = 6;
                    }
                 shareCount = 0;
                 CardGame.betDigits = 0;
                 return;
                } else
                {
                  if(stats[1] + change < 0 && actionCounters[6] == 1)
                  {
                     actionCounters[2] = 6;
                     shareCount = 0;
                     CardGame.betDigits = 0;

                     return;
                  }
                  if(actionCounters[3] > 0)
                  {
                     stats[1] += change;
                     availableShares -= change;
                     money[0] -= payment * (actionCounters[6] != 0 ? -1 : 1);
                     saveGame();
                     shareCount = 0;
                        return;
                  } else
                  if(actionCounters[6] == 0 || actionCounters[6] == 1)
                  {
                    actionCounters[3] = 0;
                    actionCounters[2] = actionCounters[6] == 0 ? 4 : 5;
                        return;
                  }
                }
            }
        } else {
            // Repayment: the amount is in units of 10,000, so 25 repays 250,000.
            payment = CardGame.betDigits * 10000L;
            // Repaying must also leave at least 10,000,000 cash. Otherwise the too-much reply
            // shows, the price value is read again and the amount is cleared.
            if((money[0] - payment < 10000000))
            {
              actionCounters[5] = 1;
              stats[0] = graphPoints[(int)dateParts[0] % 4][(int)dateParts[1]];
              CardGame.betDigits = 0;
              payment = 0;
              return;
            }
            // An empty amount is cleared without effect.
            if(payment == 0 || payment > money[0])
            {
                CardGame.betDigits = 0;
            payment = 0;
            if(payment > money[0])
            {
              actionCounters[5] = 1;
                return;
            }
            } else
            if(debt == 0)
            {
              actionCounters[5] = 2;
              CardGame.betDigits = 0;
              payment = 0;
              return;
            } else
            {
              // Takes the payment from both debt and cash before checking whether anything is
              // still owed.
              debt -= payment;
              money[0] -= payment;
              if(debt > 0)
              {
                // Payments under 1,000,000 (amounts under 100) get the small-payment replies.
                if(payment < 1000000)
                {
                 repayLineOffset = 4;
                }
                CardGame.betDigits = 0;
                payment = 0;
                saveGame();

                // Small payments rotate through offsets 4, 6, 8; other payments alternate 0 and 2.
                // repayLineCycle keeps the position between repayments.
                if (repayLineOffset == 4) {
                    if (repayLineCycle == 0) {
                        repayLineOffset = 4;
                        repayLineCycle = 1;
                    } else if (repayLineCycle == 1) {
                        repayLineOffset = 6;
                        repayLineCycle = 2;
                    } else if (repayLineCycle == 2) {
                        repayLineOffset = 8;
                        repayLineCycle = 0;
                    }
                } else {
                    if (repayLineCycle == 0) {
                        repayLineOffset = 0;
                        repayLineCycle = 1;
                    } else if (repayLineCycle == 1) {
                        repayLineOffset = 2;
                        repayLineCycle = 0;
                    }
                }

                actionCounters[3] = 0;
                actionCounters[5] = 4;
                return;
              }
                 // Overpaying makes debt negative, and subtracting it gives the surplus back. With
                 // debt 100 and payment 150, cash drops 150 and then rises 50, a net of 100.
                 if(debt <= 0)
              {

                  money[0] -= debt;
                    debt = 0;
                    CardGame.betDigits = 0;
                    payment = 0;
                    saveGame();
                 actionCounters[5] = 3;
                    CardGame.debtRepaid = 1;
                 return;
              }
            }
        }
        return;
    }
  }

  /**
   * Records where a press began, for pointerReleased. It does nothing on devices without pointer
   * support.
   */
  protected final void pointerPressed(int x, int y) {
    if (!hasPointerEvents()) {
        return;
    }

    pressX = x;
    pressY = y;
    pressed = true;
  }


    /**
     * Turns a completed tap into game actions. Taps in the bottom corners act as the soft keys.
     * Other taps are matched against fixed regions of a 240-pixel-wide layout for each screen, and
     * mostly repeat the state changes that keyPressed makes for the same screen.
     */
    protected final void pointerReleased(int x, int y)
    {
    	if (hasPointerEvents())
    	{
	        if (pressed)
	        {
	        	dragX = x - pressX;
	        	dragY = y - pressY;
	        	KeyCodes.touchX = x;
	        	KeyCodes.touchY = y;
	        	
	        	// The press point decides: bottom-right 80 × 20 acts as the right soft key,
	        	// bottom-left 50 × 20 as the left soft key.
	        	if(pressX > getWidth() - 80 && pressY > screenHeight - 20)
	        	{
	        		keyPressed(-7);
	        		pressed = false;
        			return;
	        	}
	        	else if(pressX < 50 && pressY > screenHeight - 20)
	        	{
	        		keyPressed(-6);
	        		pressed = false;
        			return;
	        	}
	            int touchX = KeyCodes.touchX;
	            int touchY = KeyCodes.touchY;
	            // Language rows are 30 pixels tall from y 75. A tap at y 120 picks language 1 and
	            // goes on to the sound prompt.
	            if (screenId == 0)
	            {
	                if (touchX > 60 && touchX < 200)
	                {
	                    if (touchY > 75 && touchY < 105)
	                    {
	                    	KeyCodes.language = 0;
	                    	KeyCodes.chosenLanguage = KeyCodes.language;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 105 && touchY < 135)
	                    {
	                    	KeyCodes.language = 1;
	                    	KeyCodes.chosenLanguage = KeyCodes.language;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 135 && touchY < 165)
	                    {
	                    	KeyCodes.language = 2;
	                    	KeyCodes.chosenLanguage = KeyCodes.language;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 165 && touchY < 195)
	                    {
	                    	KeyCodes.language = 3;
	                    	KeyCodes.chosenLanguage = KeyCodes.language;
	                        screenId = 11;
	                    }
	                }
	            } 
	            else if (screenId == 11)
	            {
	            } 
	            else if (screenId == 9)
	            {
	                // New-game confirmation: the left button starts a new game on floor 0, the
	                // right one closes the panel.
	                if (subScreen == 1)
	                {
	                    if (touchX > 60 && touchX < 120 && touchY > 160 && touchY < 210)
	                    {
	                        floor = 0;
	                        CardGame.resetBalances();
	                        screenId = 10;
	                        touchHandler.game.startScene(1);
	                    }
	                    else if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 210)
	                    {
	                        subScreen = 0;
	                    }
	                }
	                else if (subScreen != 2)
	                {
	                    playSound(14);
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 110)
	                    {
	                    	choiceFlags[0] = 0;
	                        
	                        if(storyStage == 0)
	                        {
	                        	subScreen = 2;
	                        }
	                        else
	                        {
	                            screenId = 10;
	                            touchHandler.game.startScene(2);
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 110 && touchY < 135)
	                    {
	                    	choiceFlags[0] = 1;
	                        
	                        if(storyStage != 0)
	                        {
		                        subScreen = 1;
		                        actionCounters[4] = 1;
	                        }
	                        else
	                        {
	                            screenId = 10;
	                            touchHandler.game.startScene(1);
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 160)
	                    {
	                    	choiceFlags[0] = 2;
	                        touchHandler.game.openOptionsScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 160 && touchY < 185)
	                    {
	                    	choiceFlags[0] = 3;
	                        touchHandler.game.openHelpScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 210)
	                    {
	                    	choiceFlags[0] = 4;
	                        openAboutScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 210 && touchY < 235)
	                    {
	                    	choiceFlags[0] = 5;
	                        openExitScreen();
	                    }
	                } 
	            } 
	            else if (screenId == 4)
	            {
	                // Like any key, a tap leaves the title only after its animation has run 32
	                // frames.
	                if (actionCounters[0] > 32)
	                {
	                    screenId = 10;
	                    midiPlayer.stopCurrent();
	                    for (int i = 0; i < 10; i++)
	                    {
	                    	touchHandler.game.iconImages[i] = null;
	                    	touchHandler.game.focusImages[i] = null;
	                    }
	                    touchHandler.game.titleImages = null;
	                    System.gc();
	                    touchHandler.game.loadSceneImages(2);
	                    touchHandler.game.openMainMenu(0);
	                }
	            } 
	            else if (screenId == 2)
	            {
	            	// Table play handles its own taps.
	            	touchHandler.game.currentScene.onTouch(touchX, touchY);
	            } 
	            else if (screenId == 6)
	            {
	            	touchHandler.handleOptionTap(touchX, touchY);
	            } 
	            else if (screenId == 5)
	            {
	                // Topic rows 25 pixels tall from y 85 open a topic, as keys 1 to 5 do.
	                if (choiceMode == 0)
	                {
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 110)
	                    {
	                    	choiceFlags[4] = 0;
	                        playSound(14);
	                        highlightIndex = 0;
	                        choiceMode = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 110 && touchY < 135)
	                    {
	                    	choiceFlags[4] = 1;
	                        playSound(14);
	                        highlightIndex = 0;
	                        choiceMode = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 160)
	                    {
	                    	choiceFlags[4] = 2;
	                        playSound(14);
	                        highlightIndex = 0;
	                        choiceMode = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 160 && touchY < 185)
	                    {
	                    	choiceFlags[4] = 3;
	                        playSound(14);
	                        highlightIndex = 0;
	                        choiceMode = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 210)
	                    {
	                    	choiceFlags[4] = 4;
	                        playSound(14);
	                        highlightIndex = 0;
	                        choiceMode = 1;
	                    }
	                } 
	                else if (choiceMode == 1 || choiceMode == 2)
	                {
	                    // On pages and rules, the upper and lower right-hand bands scroll by one
	                    // line within the same limits as the keys.
	                    playSound(13);
	                    if (choiceFlags[4] != 4 || choiceMode != 1)
	                    {
	                        if( touchX > 160 && touchX < 230 && touchY > 60 && touchY < 160)
	                        {
	                            playSound(13);
	                            choiceFlags[5]--;
	                            if (choiceFlags[5] < 0)
	                            {
	                            	choiceFlags[5] = 0;
	                            }
	                        }
	                        else if( touchX > 160 && touchX < 230 && touchY > 160 && touchY < 260)
	                        {
	                            playSound(13);
	                            choiceFlags[5]++;
	                            if (choiceFlags[5] > getScrollLimit())
	                            {
	                            	choiceFlags[5]--;
	                            }
	                        }
	                    }
	                    // Game-list rows are 50 pixels tall. A tap sets the highlight and, in the
	                    // topic-4 list, opens its rules.
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 135)
	                    {
	                        highlightIndex = 0;
	                        if (choiceFlags[4] == 4 && choiceMode != 2)
	                        {
	                            playSound(14);
	                            choiceFlags[5] = 0;
	                            choiceMode = 2;
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 185)
	                    {
	                        highlightIndex = 1;
	                        if (choiceFlags[4] == 4 && choiceMode != 2)
	                        {
	                            playSound(14);
	                            choiceFlags[5] = 0;
	                            choiceMode = 2;
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 235)
	                    {
	                        highlightIndex = 2;
	                        if (choiceFlags[4] == 4 && choiceMode != 2)
	                        {
	                            playSound(14);
	                            choiceFlags[5] = 0;
	                            choiceMode = 2;
	                        }
	                    }
	                }
	            }
	            else if (screenId != 7 && screenId != 12 && screenId != 23 && screenId != 57 && screenId != 55 && screenId != 8)
	            {
	                if (screenId == 20)
	                {
	                    if (subScreen != 11)
	                    {
	                        // A tap at the middle button while the intro talk is saved behind a
	                        // menu returns to that talk.
	                        if (savedSubScreen == 5)
	                        {
	                            if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 220)
	                            {
	                            	actionCounters[2] = 6;
	                            	subScreen = savedSubScreen;
	                            }
	                        }
	                        // a tap that switches to another area only selects it and skips the rest
	                        selection:
	                        {
	                            // Table choice, once the two-frame input lock has passed and no
	                            // floor change or talk is running. The hit boxes are mirrored
	                            // between floors.
	                            if (subScreen == 0 && actionCounters[1] == 2)
	                            {
	                                if (floorSwitching != 1 && actionCounters[3] <= 0)
	                                {
	                                    if (touchX > (floor == 0 ? 20 : 80) && touchX < (floor == 0 ? 160 : 220) && touchY > 180 && touchY < 300)
	                                    {
	                                        // A tap on a table that is not selected only selects
	                                        // it. The labelled break then skips the talk handling
	                                        // below.
	                                        if (choiceFlags[1] != 0)
	                                        {
	                                            choiceFlags[1] = 0;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.speakerSide = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.tutorialStages[0] == 0 && floor == 0)
	                                        {
	                                            touchHandler.game.speakerSide = 1;
	                                            actionCounters[3]++;
	                                            if (actionCounters[3] > 8)
	                                            {
	                                            	choiceFlags[6] = choiceFlags[1];
	                                                touchHandler.game.tutorialStages[1] = 1;
	                                                touchHandler.game.tutorialStages[0] = 1;
	                                                if (floor == 0)
	                                                {
	                                                	choiceFlags[1] = 0;
	                                                }
	                                                else
	                                                {
	                                                	choiceFlags[1] = 1;
	                                                }
	                                                touchHandler.game.saveGame();
	                                                touchHandler.game.requestScreen(1);
	                                            }
	                                        }
	                                        else
	                                        {
	                                            // Recomputes affordability against the floor's
	                                            // threshold on every tap, resetting the welcome flag
	                                            // when the table can no longer be afforded.
	                                            if (touchHandler.game.money[0] > (floor == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.affordable[(floor == 0 ? 1 : 5)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.affordable[(floor == 0 ? 1 : 5)] = 0;
	                                                touchHandler.game.welcomeShown[(floor == 0 ? 1 : 5)] = 0;
	                                            }
	                                            if (touchHandler.game.affordable[(floor == 0 ? 1 : 5)] == 1)
	                                            {
	                                                if (touchHandler.game.welcomeShown[(floor == 0 ? 1 : 5)] == 0 && storyStage != 100)
	                                                {
	                                                    actionCounters[3]++;
	                                                    if (actionCounters[3] > (floor == 0 ? 2 : 4))
	                                                    {
	                                                        touchHandler.game.welcomeShown[(floor == 0 ? 1 : 5)] = 1;
	                                                        choiceFlags[6] = choiceFlags[1];
	                                                        if (floor == 0)
	                                                        {
	                                                        	choiceFlags[1] = 0;
	                                                        }
	                                                        else
	                                                        {
	                                                        	choiceFlags[1] = 1;
	                                                        }
	                                                        touchHandler.game.saveGame();
	                                                        touchHandler.game.requestScreen(1);
	                                                    }
	                                                }
	                                                else
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    if (floor == 0)
	                                                    {
	                                                    	choiceFlags[1] = 0;
	                                                    }
	                                                    else
	                                                    {
	                                                    	choiceFlags[1] = 1;
	                                                    }
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(1);
	                                                }
	                                            }
	                                            else if (touchHandler.game.refusalCounts[(floor == 0 ? 1 : 5)] > 0)
	                                            {
	                                                actionCounters[3] = 1;
	                                                touchHandler.game.refusalLine ^= 1;
	                                            }
	                                            else if (floor == 1)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 5)
	                                                {
	                                                    touchHandler.game.refusalCounts[(floor == 0 ? 1 : 5)]++;
	                                                    actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                                }
	                                                else if (actionCounters[3] > 3)
	                                                {
	                                                	actionCounters[3] = 5;
	                                                }
	                                            }
	                                            else
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 5)
	                                                {
	                                                    touchHandler.game.refusalCounts[(floor == 0 ? 1 : 5)]++;
	                                                    actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (floor == 0 ? 0 : 140) && touchX < (floor == 0 ? 100 : 240) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 1)
	                                        {
	                                            choiceFlags[1] = 1;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.speakerSide = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (floor == 0 && touchHandler.game.tutorialStages[1] < 2)
	                                        {
	                                            if (floor == 0 && touchHandler.game.tutorialStages[0] == 0)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 7)
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.tutorialStages[1] = 2;
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                            else if (floor == 0 && touchHandler.game.tutorialStages[0] == 1)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 4)
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.tutorialStages[1] = 2;
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                        }
	                                        else if (floor == 0 && touchHandler.game.tutorialStages[1] == 2 || floor == 1)
	                                        {
	                                            if (touchHandler.game.money[0] > (floor == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.affordable[(floor == 0 ? 2 : 6)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.affordable[(floor == 0 ? 2 : 6)] = 0;
	                                                touchHandler.game.welcomeShown[(floor == 0 ? 2 : 6)] = 0;
	                                            }
	                                            if (touchHandler.game.affordable[(floor == 0 ? 2 : 6)] == 1)
	                                            {
	                                                if (touchHandler.game.welcomeShown[(floor == 0 ? 2 : 6)] == 0)
	                                                {
	                                                    actionCounters[3]++;
	                                                    if (actionCounters[3] > (floor == 0 ? 1 : 8))
	                                                    {
	                                                        touchHandler.game.welcomeShown[(floor == 0 ? 2 : 6)] = 1;
	                                                        choiceFlags[6] = choiceFlags[1];
	                                                        touchHandler.game.saveGame();
	                                                        touchHandler.game.requestScreen(2);
	                                                    }
	                                                }
	                                                else
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                            else if (touchHandler.game.refusalCounts[(floor == 0 ? 2 : 6)] > 0)
	                                            {
	                                                actionCounters[3] = 1;
	                                                touchHandler.game.refusalLine ^= 1;
	                                            }
	                                            else
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 2)
	                                                {
	                                                    touchHandler.game.refusalCounts[(floor == 0 ? 2 : 6)]++;
	                                                    actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (floor == 0 ? 100 : 40) && touchX < (floor == 0 ? 200 : 140) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 2)
	                                        {
	                                            choiceFlags[1] = 2;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.speakerSide = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.money[0] > (floor == 0 ? touchHandler.game.thresholds[2] : touchHandler.game.thresholds[4]))
	                                        {
	                                            touchHandler.game.affordable[(floor == 0 ? 3 : 7)] = 1;
	                                        }
	                                        else
	                                        {
	                                            touchHandler.game.affordable[(floor == 0 ? 3 : 7)] = 0;
	                                            touchHandler.game.welcomeShown[(floor == 0 ? 3 : 7)] = 0;
	                                        }
	                                        if (touchHandler.game.affordable[(floor == 0 ? 3 : 7)] == 1)
	                                        {
	                                            if (touchHandler.game.welcomeShown[(floor == 0 ? 3 : 7)] == 0)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > (floor == 0 ? 3 : 5))
	                                                {
	                                                    touchHandler.game.welcomeShown[(floor == 0 ? 3 : 7)] = 1;
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.requestScreen(3);
	                                                }
	                                            }
	                                            else
	                                            {
	                                                choiceFlags[6] = choiceFlags[1];
	                                                touchHandler.game.requestScreen(3);
	                                            }
	                                        }
	                                        else if (touchHandler.game.refusalCounts[(floor == 0 ? 3 : 7)] > 0)
	                                        {
	                                            actionCounters[3] = 1;
	                                            touchHandler.game.refusalLine ^= 1;
	                                        }
	                                        else
	                                        {
	                                            actionCounters[3]++;
	                                            if (actionCounters[3] > 2)
	                                            {
	                                                touchHandler.game.refusalCounts[(floor == 0 ? 3 : 7)]++;
	                                                actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (floor == 0 ? 200 : 0) && touchX < (floor == 0 ? 240 : 40) && touchY > 40 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 3)
	                                        {
	                                            choiceFlags[1] = 3;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.speakerSide = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (floor == 0)
	                                        {
	                                        	choiceFlags[1] = 4;
	                                        	floor = 1;
	                                        	floorSwitching = 1;
	                                        }
	                                        else
	                                        {
	                                        	choiceFlags[1] = 4;
	                                        	floor = 0;
	                                        	floorSwitching = 1;
	                                        }
	                                    }
	                                    // Repay button zone, on the right on floor 0 and the left
	                                    // on floor 1. It opens the form only after the tutorial,
	                                    // outside talks, and while debt is owed.
	                                    if (touchX > (floor == 0 ? 180 : 0) && touchX < (floor == 0 ? 240 : 60) && touchY > 230 && touchY < 265)
	                                    {
	                                        if (actionCounters[3] <= 0 && subScreen != 10 && floorSwitching != 1 && touchHandler.game.tutorialStages[0] != 0 && (subScreen != 5 || subScreen != 11))
	                                        {
	                                        	savedSubScreen = subScreen;
	                                            // Cleared so the tap that opened the form is not
	                                            // also read as a keypad digit below.
	                                            touchHandler.toggled = false;
	                                            if (CardGame.debtRepaid != 1)
	                                            {
	                                            	actionCounters[2] = 2;
	                                                subScreen = 10;
	                                                actionCounters[5] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (floor == 0 ? 180 : 0) && touchX < (floor == 0 ? 240 : 60) && touchY > 265 && touchY < 300)
	                                    {
	                                        if (actionCounters[3] <= 0 && floorSwitching != 1 && subScreen != 2 && 
	                                        	( subScreen != 5 && subScreen != 11 ) && subScreen != 10)
	                                        {
	                                            touchHandler.game.openProfile();
	                                            actionCounters[2] = 0;
	                                        }
	                                    }
	                                }
	                            } 
	                            else if (subScreen == 2)
	                            {
	                                if (floorSwitching != 1)
	                                {
	                                    actionCounters[1]++;
	                                    if (actionCounters[1] > (touchHandler.game.bailoutCount == 0 ? 5 : 3))
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                        	touchHandler.game.bailoutCount++;
	                                        }
	                                        subScreen = 0;
	                                    } 
	                                    else if (actionCounters[1] == 1)
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                            if (touchHandler.game.bailoutCount == 0)
	                                            {
	                                                // First bailout lends 100,000,000 and the second
	                                                // 200,000,000, each added to both cash and debt.
	                                                // Only players holding fewer than 50 shares receive
	                                                // it.
	                                                debt += Long.parseLong("100000000");
	                                                touchHandler.game.money[0] += Long.parseLong("100000000");
	                                            }
	                                            else if (touchHandler.game.bailoutCount == 1)
	                                            {
	                                                debt += Long.parseLong("200000000");
	                                                touchHandler.game.money[0] += Long.parseLong("200000000");
	                                            }
	                                        }
	                                        touchHandler.game.bankruptcyCounts[0]++;
	                                        touchHandler.game.saveGame();
	                                    } 
	                                    else if (actionCounters[1] == 3)
	                                    {
	                                        touchHandler.game.bankruptcyCounts[0]++;
	                                        touchHandler.game.saveGame();
	                                    }
	                                }
	                            }
	                            else if (subScreen == 5)
	                            {
	
	                            }
	                            else if (subScreen == 6)
	                            {
	                                if (floorSwitching != 1)
	                                {
	                                    if (touchX > 60 && touchX < 120 && touchY > 160 && touchY < 220)
	                                    {
	                                        choiceFlags[6] = choiceFlags[1];
	                                        actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                        touchHandler.game.requestScreen(4);
	                                    }
	                                    else if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 220)
	                                    {
	                                        actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                        subScreen = 0;
	                                    }
	                                }
	                            }
	                            else if (floorSwitching != 1 && 
	                            	( subScreen != 12 && subScreen != 10 ))
	                            {
	                                subScreen = 0;
	                            }
	                        }
	                        // Repayment form, or a keypad screen on subScreen 12. Replies advance
	                        // by tap, the debt-cleared talk moves two steps per tap, and the form
	                        // itself reads keypad taps.
	                        if (subScreen == 12 && actionCounters[2] == 3 || subScreen == 10 && actionCounters[2] == 2)
	                        {
	                            if (subScreen == 10 && 
	                            	( actionCounters[5] == 4 || actionCounters[5] == 1 ) )
	                            {
	                                actionCounters[3]++;
	                            }
	                            else if (subScreen == 10 && actionCounters[5] == 3)
	                            {
	                                actionCounters[3] += 2;
	                                if (actionCounters[3] > 10)
	                                {
	                                    CardGame.debtRepaid = 1;
	                                	actionCounters[3] = 0;
	                                    subScreen = 0;
	                                }
	                            } 
	                            else if (touchX > 20 && touchX < 220 && touchY > 220 && touchY < 300)
	                            {
	                                // The first keypad tap after opening only arms the keypad.
	                                if (!touchHandler.toggled)
	                                {
	                                    touchHandler.toggled = true;
	                                }
	                                else if (touchX > 20 && touchX < 60 && touchY > 220 && touchY < 261)
	                                {
	                                    // Each key appends its digit while the amount has at most
	                                    // five digits, and otherwise starts a new number. Tapping
	                                    // 0 on an empty amount keeps it empty.
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 0;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 0;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 0;
	                                    }
	                                }
	                                else if (touchX > 60 && touchX < 100 && touchY > 220 && touchY < 261)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 1;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 1;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 1;
	                                    }
	                                }
	                                else if (touchX > 100 && touchX < 140 && touchY > 220 && touchY < 261)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 2;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 2;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 2;
	                                    }
	                                }
	                                else if (touchX > 140 && touchX < 180 && touchY > 220 && touchY < 261)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 3;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 3;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 3;
	                                    }
	                                }
	                                else if (touchX > 180 && touchX < 220 && touchY > 220 && touchY < 261)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 4;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 4;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 4;
	                                    }
	                                }
	                                else if (touchX > 20 && touchX < 60 && touchY > 261 && touchY < 300)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 5;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 5;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 5;
	                                    }
	                                }
	                                else if (touchX > 60 && touchX < 100 && touchY > 261 && touchY < 300)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 6;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 6;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 6;
	                                    }
	                                }
	                                else if (touchX > 100 && touchX < 140 && touchY > 261 && touchY < 300)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 7;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 7;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 7;
	                                    }
	                                }
	                                else if (touchX > 140 && touchX < 180 && touchY > 261 && touchY < 300)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 8;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 8;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 8;
	                                    }
	                                }
	                                else if (touchX > 180 && touchX < 220 && touchY > 261 && touchY < 300)
	                                {
	                                    playSound(13);
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = 9;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + 9;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = 9;
	                                    }
	                                }
	                            }
	                        }
	                    }
	                    else
	                    {
	                        if (menuPage == 1)
	                        {
	                            // In-game menu page 1: rows 21 pixels tall from y 116 set the menu
	                            // cursor.
	                            if (touchX > 70 && touchX < 170 && touchY > 116 && touchY < 137)
	                            {
	                                choiceFlags[3] = 0;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 137 && touchY < 158)
	                            {
	                                choiceFlags[3] = 1;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 158 && touchY < 179)
	                            {
	                                choiceFlags[3] = 2;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 179 && touchY < 200)
	                            {
	                                choiceFlags[3] = 3;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 200 && touchY < 221)
	                            {
	                                choiceFlags[3] = 4;
	                            }
	                            playSound(14);
	                        }
	                        else if (menuPage == 2)
	                        {
	                            touchHandler.handleMenuTap(touchX, touchY);
	                        }
	                        else if (menuPage == 3)
	                        {
	                            touchHandler.handleOptionTap(touchX, touchY);
	                        }
	                        else if (menuPage == 4)
	                        {
	                            // Page 4: the left button sets the scene's menu state to 2, and
	                            // the right one returns to the main menu.
	                            if (touchHandler.game.currentScene.menuState != 2)
	                            {
	                                if (touchX > 70 && touchX < 120 && touchY > 190 && touchY < 215)
	                                {
	                                    touchHandler.game.currentScene.menuState = 2;
	                                }
	                                else if (touchX > 120 && touchX < 170 && touchY > 190 && touchY < 215)
	                                {
	                                    CardGame.goToMenu();
	                                }
	                            }
	                        }
	                        else if (menuPage == 5 && touchHandler.game.currentScene.menuState < 2)
	                        {
	                            if (touchX > 70 && touchX < 120 && touchY > 190 && touchY < 215)
	                            {
	                                touchHandler.game.casino.notifyDestroyed();
	                            }
	                            else if (touchX > 120 && touchX < 170 && touchY > 190 && touchY < 215)
	                            {
	                                CardGame.goToMenu();
	                            }
	                        }
	                    }
	                }
	                else if (screenId == 22)
	                {
	                    int step = actionCounters[2]; // the tap that chooses Buy or Sell types no digit
	                    if (actionCounters[2] == 0)
	                    {
	                        // Summary page: the market button opens the chart, as the star key
	                        // does, but only from scene 0.
	                        if (touchX > 40 && touchX < 140 && touchY > 220 && touchY < 270 && currentGame == 0 && actionCounters[2] == 0)
	                        {
	                            actionCounters[2] = 1;
	                        }
	                    }
	                    else if (actionCounters[2] == 1)
	                    {
	                        // Chart page: the left half picks buy and the right half sell, both
	                        // opening the entry page.
	                        if (touchX > 30 && touchX < 120 && touchY > 220 && touchY < 270)
	                        {
	                            actionCounters[6] = 0;
	                            actionCounters[2] = 3;
	                        }
	                        else if (touchX > 120 && touchX < 210 && touchY > 220 && touchY < 270)
	                        {
	                            actionCounters[6] = 1;
	                            actionCounters[2] = 3;
	                        }
	                    }
	                    else if ((actionCounters[2] == 4 || actionCounters[2] == 5) && actionCounters[3] == 0)
	                    {
	                        if (touchX > 30 && touchX < 120 && touchY > 220 && touchY < 270)
	                        {
	                            if (actionCounters[2] == 4 || actionCounters[2] == 5)
	                            {
	                                actionCounters[3] = 1;
	                            }
	                        }
	                        else if (touchX > 120 && touchX < 210 && touchY > 220 && touchY < 270)
	                        {
	                            playSound(13);
	                            CardGame.betDigits = 0;
	                            touchHandler.game.payment = 0L;
	                            actionCounters[2] = 1;
	                        }
	                    }
	                    // step holds the page before this tap, so the tap that chose buy or sell
	                    // types no digit.
	                    if (step != 1 && (actionCounters[2] == 3 || actionCounters[2] == 4 || actionCounters[2] == 5) && (actionCounters[6] == 0 || actionCounters[6] == 1))
	                    {
	                        if (touchX > 20 && touchX < 220 && touchY > 220 && touchY < 300)
	                        {
	                            // keypad: two rows of five digits, -1 when no key was hit
	                            int digit = -1;
	                            // Keys are 40 × 41 pixels from (20, 220). A tap at (75, 280) lands
	                            // in the second column of the lower row, digit 6.
	                            if (touchX > 20 && touchX < 60 && touchY > 220 && touchY < 261)
	                            {
	                                digit = 0;
	                            }
	                            else if (touchX > 60 && touchX < 100 && touchY > 220 && touchY < 261)
	                            {
	                                digit = 1;
	                            }
	                            else if (touchX > 100 && touchX < 140 && touchY > 220 && touchY < 261)
	                            {
	                                digit = 2;
	                            }
	                            else if (touchX > 140 && touchX < 180 && touchY > 220 && touchY < 261)
	                            {
	                                digit = 3;
	                            }
	                            else if (touchX > 180 && touchX < 220 && touchY > 220 && touchY < 261)
	                            {
	                                digit = 4;
	                            }
	                            else if (touchX > 20 && touchX < 60 && touchY > 261 && touchY < 300)
	                            {
	                                digit = 5;
	                            }
	                            else if (touchX > 60 && touchX < 100 && touchY > 261 && touchY < 300)
	                            {
	                                digit = 6;
	                            }
	                            else if (touchX > 100 && touchX < 140 && touchY > 261 && touchY < 300)
	                            {
	                                digit = 7;
	                            }
	                            else if (touchX > 140 && touchX < 180 && touchY > 261 && touchY < 300)
	                            {
	                                digit = 8;
	                            }
	                            else if (touchX > 180 && touchX < 220 && touchY > 261 && touchY < 300)
	                            {
	                                digit = 9;
	                            }
	                            if (digit != -1)
	                            {
	                                playSound(13);
	                                if (screenId == 22 && (actionCounters[2] == 4 || actionCounters[2] == 5))
	                                {
	                                    // On the confirmation pages keys 0 and 1 both run the
	                                    // check and, at step 1, apply the trade exactly as the
	                                    // confirm key does.
	                                    if ((digit == 0 || digit == 1) && touchHandler.game.shareCount != 0)
	                                    {
	                                        if (CardGame.betDigits != 0)
	                                        {
	                                            long fee;
	                                            if (actionCounters[6] == 1)
	                                            {
	                                                fee = touchHandler.game.stats[0] * 1000 / 10;
	                                            }
	                                            else
	                                            {
	                                                fee = touchHandler.game.stats[0] * 1000 / 10 / 2;
	                                            }
	                                            touchHandler.game.payment = (touchHandler.game.stats[0] * 1000 + fee * (actionCounters[6] == 0 ? 1 : -1)) * CardGame.betDigits;
	                                            int change = CardGame.betDigits * (actionCounters[6] == 0 ? 1 : -1);
	                                            if (actionCounters[6] == 0 && touchHandler.game.money[0] - touchHandler.game.payment < 10000000L
	                                                    || touchHandler.game.stats[1] + change < 0 && actionCounters[6] == 1)
	                                            {
	                                                actionCounters[2] = 6;
	                                                touchHandler.game.shareCount = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (touchHandler.game.stats[1] + change < 0 && actionCounters[6] == 1)
	                                            {
	                                                actionCounters[2] = 6;
	                                                touchHandler.game.shareCount = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (actionCounters[3] > 0)
	                                            {
	                                                touchHandler.game.stats[1] += change;
	                                                availableShares -= change;
	                                                touchHandler.game.money[0] = touchHandler.game.money[0] - touchHandler.game.payment * (actionCounters[6] == 0 ? 1 : -1);
	                                                touchHandler.game.saveGame();
	                                                touchHandler.game.shareCount = 0;
	                                            }
	                                            else if (actionCounters[6] == 0 || actionCounters[6] == 1)
	                                            {
	                                                actionCounters[3] = 0;
	                                                actionCounters[2] = actionCounters[6] == 0 ? 4 : 5;
	                                            }
	                                        }
	                                    }
	                                }
	                                else if (screenId == 22)
	                                {
	                                    // Same six-digit entry as the keys, with buys capped at
	                                    // the market's shares.
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.shareCount = digit;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        touchHandler.game.shareCount = CardGame.betDigits = CardGame.betDigits * 10 + digit;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.shareCount = digit;
	                                    }
	                                    if (actionCounters[6] == 0 && availableShares < touchHandler.game.shareCount)
	                                    {
	                                        touchHandler.game.shareCount = CardGame.betDigits = availableShares;
	                                    }
	                                }
	                                else
	                                {
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = digit;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        CardGame.betDigits = CardGame.betDigits * 10 + digit;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = digit;
	                                    }
	                                }
	                            }
	                        }
	                    }
	                }
	            } 
	        }
	        // Clears the press in every case, so the next release needs a new press.
	        this.pressed = false;
    	}
    }

    /**
     * Drags are not used; only press and release positions matter.
     */
    protected final void pointerDragged(int x, int y)
    {
    }



    // Translates the device key code into an action code and dispatches it to the current screen.
    public final void keyPressed(int keyCode) {
        // Maps the handset's own codes to the action codes used below: −1 up, −2 down, −3 left, −4
        // right, −5 fire, −6 left soft, −7 right soft, −8 clear. Number and symbol keys pass
        // through as Canvas key constants.
        int action = keyCode;
        if (action == keyCodeUp) {
            action = -1;
        } else if (action == keyCodeDown) {
            action = -2;
        } else if (action == keyCodeLeft) {
            action = -3;
        } else if (action == keyCodeRight) {
            action = -4;
        } else if (action == keyCodeFire) {
            action = -5;
        } else if (action == keyCodeClear) {
            action = -8;
        } else if (action == keyCodeSoftLeft) {
            action = -6;
        } else if (action == keyCodeSoftRight) {
            action = -7;
        }
        // Language chooser: up and down cycle through four languages and 1 to 4 pick one. Every
        // key both applies its change and leaves the screen, so one press decides the language.
        if (screenId == 0) {
            switch (action) {
                case -2:
                    if (++KeyCodes.language > 3) {
                        KeyCodes.language = 0;
                    }
                    break;
                case -1:
                    if (--KeyCodes.language < 0) {
                        KeyCodes.language = 3;
                    }
                    break;
                case Canvas.KEY_NUM1:
                    KeyCodes.language = 0;
                    break;
                case Canvas.KEY_NUM2:
                    KeyCodes.language = 1;
                    break;
                case Canvas.KEY_NUM3:
                    KeyCodes.language = 2;
                    break;
                case Canvas.KEY_NUM4:
                    KeyCodes.language = 3;
                    break;
                default:
                    break;
            }
            KeyCodes.chosenLanguage = KeyCodes.language;
            screenId = 11;
            return;
        }
        // Sound prompt: fire or the left soft key sets volume 3, the right soft key sets 0, and
        // other keys keep the current level. Any key then loads the logo and title art and shows
        // the logo.
        if (screenId == 11) {
            switch (action) {
                case -5:
                case -6:
                    volume = 3;
                    break;
                case -7:
                    volume = 0;
                    break;
            }
            loadSceneImages(1);
            screenId = 1;
            return;
        }
        // Main menu, with its new-game confirm and no-save notice.
        if (screenId == 9) {
            if (subScreen == 1) {
                switch (action) {
                    case -6:
                    case -5:
                        // Confirm panel: cursor 0 (Yes) starts a new game on floor 0 with balances
                        // reset. Cursor 1 closes the panel.
                        switch (actionCounters[4]) {
                            case 0:
                                floor = 0;
                                CardGame.resetBalances();
                                screenId = 10;
                                startScene(1);
                                break;
                            case 1:
                                subScreen = 0;
                                break;
                            default:
                                break;
                        }
                        break;
                    case -4:
                    case Canvas.KEY_NUM2:
                        playSound(13);
                        // Right toggles the Yes/No cursor, while key 2 answers No directly.
                        if (action == -4) {
                            actionCounters[4] ^= 1;
                            break;
                        }
                        subScreen = 0;
                        break;
                    case -3:
                    case Canvas.KEY_NUM1:
                        playSound(13);
                        // Left toggles the cursor, while key 1 answers Yes directly.
                        if (action == -3) {
                            actionCounters[4] ^= 1;
                            break;
                        }
                        floor = 0;
                        CardGame.resetBalances();
                        screenId = 10;
                        startScene(1);
                        break;
                    default:
                        break;
                }
            } else if (subScreen == 2) {
                if (action == -7) {
                    subScreen = 0;
                }
            } else {
                switch (action) {
                    case -6:
                    case -5:
                        playSound(14);
                        // Item 0 continues the saved game, or shows the no-save notice when the
                        // story is at 0. Item 1 starts a new game, asking first when a story
                        // exists. Items 2 to 5 open options, help, about and exit.
                        switch (choiceFlags[0]) {
                            case 0:
                                if (storyStage == 0) {
                                    subScreen = 2;
                                    break;
                                }
                                screenId = 10;
                                startScene(2);
                                break;
                            case 1:
                                if (storyStage != 0) {
                                    subScreen = 1;
                                    actionCounters[4] = 1;
                                    break;
                                }
                                screenId = 10;
                                startScene(1);
                                break;
                            case 2:
                                openOptionsScreen();
                                break;
                            case 3:
                                openHelpScreen();
                                break;
                            case 4:
                                screenId = 7;
                                break;
                            case 5:
                                screenId = 12;
                                break;
                            default:
                                break;
                        }
                        break;
                    case -2:
                        playSound(13);
                        if (++choiceFlags[0] > 5) {
                            choiceFlags[0] = 0;
                        }
                        break;
                    case -1:
                        playSound(13);
                        if (--choiceFlags[0] < 0) {
                            choiceFlags[0] = 5;
                        }
                        break;
                    case Canvas.KEY_NUM1:
                        choiceFlags[0] = 0;
                        if (storyStage == 0) {
                            subScreen = 2;
                            break;
                        }
                        screenId = 10;
                        startScene(2);
                        break;
                    case Canvas.KEY_NUM2:
                        choiceFlags[0] = 1;
                        if (storyStage != 0) {
                            subScreen = 1;
                            actionCounters[4] = 1;
                            break;
                        }
                        screenId = 10;
                        startScene(1);
                        break;
                    case Canvas.KEY_NUM3:
                        choiceFlags[0] = 2;
                        openOptionsScreen();
                        break;
                    case Canvas.KEY_NUM4:
                        choiceFlags[0] = 3;
                        openHelpScreen();
                        break;
                    case Canvas.KEY_NUM5:
                        choiceFlags[0] = 4;
                        screenId = 7;
                        break;
                    case Canvas.KEY_NUM6:
                        screenId = 12;
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        // Title: after 32 frames any key stops the music, frees the title images, and opens the
        // main menu over the title art.
        if (screenId == 4) {
            if (actionCounters[0] > 32) {
                screenId = 10;
                midiPlayer.stopCurrent();
                for (int i = 0; i < 10; ++i) {
                    iconImages[i] = null;
                    focusImages[i] = null;
                }
                buttonImages[3] = null;
                titleImages = null;
                System.gc();
                loadSceneImages(2);
                openMainMenu(0);
            }
            return;
        }
        // Table play, options and help handle their own keys.
        if (screenId == 2) {
            currentScene.onKey(action);
            return;
        }
        if (screenId == 6) {
            handleOptionsKey(action);
            return;
        }
        if (screenId == 5) {
            handleHelpKey(action);
            return;
        }
        if (screenId == 7) {
            if (action == -7) {
                screenId = 10;
                openMainMenu(1);
            }
            return;
        }
        // Exit prompt: the right soft key goes back, confirm closes the MIDlet.
        if (screenId == 12) {
            switch (action) {
                case -7: {
                    screenId = 10;
                    openMainMenu(1);
                    break;
                }
                case -6:
                case -5: {
                    casino.destroyApp(false);
                    casino.notifyDestroyed();
                    return;
                }
                default:
                    break;
            }
            return;
        }
        if (screenId == 23) {
            switch (action) {
                case -7:
                case Canvas.KEY_NUM2: {
                    screenId = 10;
                    buttonImages[1] = null;
                    subScreen = 0;
                    openMainMenu(1);
                    break;
                }
                default:
                    break;
            }
            return;
        }
        if ((screenId == 57) || (screenId == 55)) {
            return;
        }
        // Prologue: the left soft key turns the page (up to page 2), fire speeds up the scroll,
        // and the right soft key skips straight to the hub.
        if (screenId == 8) {
            switch (action) {
                case -7: {
                    midiPlayer.stopCurrent();
                    buttonImages[0] = (buttonImages[1] = (buttonImages[2] = null));
                    System.gc();
                    subScreen = 0;
                    openHub();
                    break;
                }
                case -6: {
                    if (subScreen < 2) {
                        subScreen += 1;
                        actionCounters[0] = 0;
                        playSound(22);
                    }
                    break;
                }
                case -5: {
                    if (actionCounters[0] < 50) {
                        actionCounters[0] += 2;
                    }
                    break;
                }
                default:
                    break;
            }
            return;
        }
        if (screenId == 20) {
            // While the in-game menu is open the scene receives every key.
            if (subScreen == 11) {
                currentScene.menuKeyPressed(action);
                return;
            }
            switch (action) {
                // The right soft key also advances a talk in progress, with the same steps as
                // fire.
                case -7:
                    if (actionCounters[3] > 0) {
                        if (floorSwitching != 1 && subScreen == 0 && actionCounters[1] == 2) {
                            switch (choiceFlags[1]) {
                                case 0:
                                    if (tutorialStages[0] == 0 && floor == 0) {
                                        if (++actionCounters[3] > 8) {
                                            choiceFlags[6] = choiceFlags[1];
                                            tutorialStages[1] = 1;
                                            tutorialStages[0] = 1;
                                            choiceFlags[1] = floor == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (money[0] > (floor == 0 ? thresholds[0] : thresholds[3])) {
                                        affordable[floor == 0 ? 1 : 5] = 1;
                                    } else {
                                        affordable[floor == 0 ? 1 : 5] = 0;
                                        welcomeShown[floor == 0 ? 1 : 5] = 0;
                                    }
                                    if (affordable[floor == 0 ? 1 : 5] == 1) {
                                        if (welcomeShown[floor == 0 ? 1 : 5] == 0 && storyStage != 100) {
                                            if (++actionCounters[3] > (floor == 0 ? 2 : 4)) {
                                                welcomeShown[floor == 0 ? 1 : 5] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                choiceFlags[1] = floor == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        choiceFlags[1] = floor == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (refusalCounts[floor == 0 ? 1 : 5] > 0) {
                                        actionCounters[3] = 1;
                                        refusalLine ^= 1;
                                        break;
                                    }
                                    if (floor == 1) {
                                        if (++actionCounters[3] > 5) {
                                            refusalCounts[floor == 0 ? 1 : 5]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                            break;
                                        }
                                        if (actionCounters[3] > 3) {
                                            actionCounters[3] = 5;
                                        }
                                        break;
                                    }
                                    if (++actionCounters[3] > 5) {
                                        refusalCounts[floor == 0 ? 1 : 5]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (floor == 0 && tutorialStages[1] < 2) {
                                        if (floor == 0 && tutorialStages[0] == 0) {
                                            if (++actionCounters[3] > 7) {
                                                choiceFlags[6] = choiceFlags[1];
                                                tutorialStages[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (floor == 0 && tutorialStages[0] == 1 && ++actionCounters[3] > 4) {
                                            choiceFlags[6] = choiceFlags[1];
                                            tutorialStages[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (floor == 0 && tutorialStages[1] == 2 || floor == 1) {
                                        if (money[0] > (floor == 0 ? thresholds[0] : thresholds[3])) {
                                            affordable[floor == 0 ? 2 : 6] = 1;
                                        } else {
                                            affordable[floor == 0 ? 2 : 6] = 0;
                                            welcomeShown[floor == 0 ? 2 : 6] = 0;
                                        }
                                        if (affordable[floor == 0 ? 2 : 6] == 1) {
                                            if (welcomeShown[floor == 0 ? 2 : 6] == 0) {
                                                if (++actionCounters[3] > (floor == 0 ? 1 : 8)) {
                                                    welcomeShown[floor == 0 ? 2 : 6] = 1;
                                                    choiceFlags[6] = choiceFlags[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                choiceFlags[6] = choiceFlags[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (refusalCounts[floor == 0 ? 2 : 6] > 0) {
                                            actionCounters[3] = 1;
                                            refusalLine ^= 1;
                                        } else if (++actionCounters[3] > 2) {
                                            refusalCounts[floor == 0 ? 2 : 6]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (money[0] > (floor == 0 ? thresholds[2] : thresholds[4])) {
                                        affordable[floor == 0 ? 3 : 7] = 1;
                                    } else {
                                        affordable[floor == 0 ? 3 : 7] = 0;
                                        welcomeShown[floor == 0 ? 3 : 7] = 0;
                                    }
                                    if (affordable[floor == 0 ? 3 : 7] == 1) {
                                        if (welcomeShown[floor == 0 ? 3 : 7] == 0) {
                                            if (++actionCounters[3] > (floor == 0 ? 3 : 5)) {
                                                welcomeShown[floor == 0 ? 3 : 7] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (refusalCounts[floor == 0 ? 3 : 7] > 0) {
                                        actionCounters[3] = 1;
                                        refusalLine ^= 1;
                                        break;
                                    }
                                    if (++actionCounters[3] > 2) {
                                        refusalCounts[floor == 0 ? 3 : 7]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (floor == 0) {
                                        choiceFlags[1] = 4;
                                        floor = 1;
                                        floorSwitching = 1;
                                        break;
                                    }
                                    choiceFlags[1] = 4;
                                    floor = 0;
                                    floorSwitching = 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Outside talks, the right soft key closes the Yes/No prompt, opens the
                    // scene's menu while saving subScreen, or restores the saved state.
                    if (actionCounters[3] == 0 && floorSwitching != 1 && subScreen != 2 && (subScreen != 10 && subScreen != 5)) {
                        if (subScreen == 6) {
                            subScreen = 0;
                        } else if (actionCounters[3] == 0 && subScreen != 11 && subScreen != 12) {
                            savedSubScreen = subScreen;
                            subScreen = 11;
                            actionCounters[2] = 0;
                            actionCounters[4] = 1;
                            currentScene.openMenu();
                        } else {
                            subScreen = savedSubScreen;
                            savedSubScreen = 0;
                        }
                        if (actionCounters[3] > 0) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    break;
                // Left soft key: advances the intro talk once its first line has slid in, or
                // closes the prompt or menu state.
                case -6:
                    if (floorSwitching != 1 && subScreen != 2 && subScreen != 10) {
                        if (subScreen == 5) {
                            if (actionCounters[2] >= 5) {
                                // Three welcome lines move the story to 1, then six meeting lines
                                // end the intro, stop its music and save.
                                if (storyStage == 0) {
                                    if (++actionCounters[3] > 2) {
                                        actionCounters[2] = 0;
                                        storyStage = 1;
                                        actionCounters[3] = 0;
                                    }
                                    break;
                                }
                                if (++actionCounters[3] > 5) {
                                    midiPlayer.stopCurrent();
                                    subScreen = 0;
                                    speakerSide = 0;
                                    actionCounters[2] = 0;
                                    actionCounters[3] = 0;
                                    saveGame();
                                }
                            }
                            break;
                        }
                        if (subScreen == 6) {
                            subScreen = 0;
                        } else {
                            subScreen = savedSubScreen;
                            savedSubScreen = 0;
                        }
                        if (actionCounters[3] > 0) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    break;
                // Fire: drives table talks, the bailout talk, the intro talk and the Yes/No
                // prompt, depending on subScreen.
                case -5:
                    if (floorSwitching != 1) {
                        if (subScreen == 0 && actionCounters[1] == 2) {
                            if (actionCounters[3] == 0) {
                                playSound(14);
                            }
                            switch (choiceFlags[1]) {
                                case 0:
                                    if (tutorialStages[0] == 0 && floor == 0) {
                                        if (++actionCounters[3] > 8) {
                                            choiceFlags[6] = choiceFlags[1];
                                            tutorialStages[1] = 1;
                                            tutorialStages[0] = 1;
                                            choiceFlags[1] = floor == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (money[0] > (floor == 0 ? thresholds[0] : thresholds[3])) {
                                        affordable[floor == 0 ? 1 : 5] = 1;
                                    } else {
                                        affordable[floor == 0 ? 1 : 5] = 0;
                                        welcomeShown[floor == 0 ? 1 : 5] = 0;
                                    }
                                    if (affordable[floor == 0 ? 1 : 5] == 1) {
                                        if (welcomeShown[floor == 0 ? 1 : 5] == 0 && storyStage != 100) {
                                            if (++actionCounters[3] > (floor == 0 ? 2 : 4)) {
                                                welcomeShown[floor == 0 ? 1 : 5] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                choiceFlags[1] = floor == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        choiceFlags[1] = floor == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (refusalCounts[floor == 0 ? 1 : 5] > 0) {
                                        actionCounters[3] = 1;
                                        refusalLine ^= 1;
                                        break;
                                    }
                                    if (floor == 1) {
                                        if (++actionCounters[3] > 5) {
                                            refusalCounts[floor == 0 ? 1 : 5]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                            break;
                                        }
                                        if (actionCounters[3] > 3) {
                                            actionCounters[3] = 5;
                                        }
                                        break;
                                    }
                                    if (++actionCounters[3] > 5) {
                                        refusalCounts[floor == 0 ? 1 : 5]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (floor == 0 && tutorialStages[1] < 2) {
                                        if (floor == 0 && tutorialStages[0] == 0) {
                                            if (++actionCounters[3] > 7) {
                                                choiceFlags[6] = choiceFlags[1];
                                                tutorialStages[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (floor == 0 && tutorialStages[0] == 1 && ++actionCounters[3] > 4) {
                                            choiceFlags[6] = choiceFlags[1];
                                            tutorialStages[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (floor == 0 && tutorialStages[1] == 2 || floor == 1) {
                                        if (money[0] > (floor == 0 ? thresholds[0] : thresholds[3])) {
                                            affordable[floor == 0 ? 2 : 6] = 1;
                                        } else {
                                            affordable[floor == 0 ? 2 : 6] = 0;
                                            welcomeShown[floor == 0 ? 2 : 6] = 0;
                                        }
                                        if (affordable[floor == 0 ? 2 : 6] == 1) {
                                            if (welcomeShown[floor == 0 ? 2 : 6] == 0) {
                                                if (++actionCounters[3] > (floor == 0 ? 1 : 8)) {
                                                    welcomeShown[floor == 0 ? 2 : 6] = 1;
                                                    choiceFlags[6] = choiceFlags[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                choiceFlags[6] = choiceFlags[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (refusalCounts[floor == 0 ? 2 : 6] > 0) {
                                            actionCounters[3] = 1;
                                            refusalLine ^= 1;
                                        } else if (++actionCounters[3] > 2) {
                                            refusalCounts[floor == 0 ? 2 : 6]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (money[0] > (floor == 0 ? thresholds[2] : thresholds[4])) {
                                        affordable[floor == 0 ? 3 : 7] = 1;
                                    } else {
                                        affordable[floor == 0 ? 3 : 7] = 0;
                                        welcomeShown[floor == 0 ? 3 : 7] = 0;
                                    }
                                    if (affordable[floor == 0 ? 3 : 7] == 1) {
                                        if (welcomeShown[floor == 0 ? 3 : 7] == 0) {
                                            if (++actionCounters[3] > (floor == 0 ? 3 : 5)) {
                                                welcomeShown[floor == 0 ? 3 : 7] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (refusalCounts[floor == 0 ? 3 : 7] > 0) {
                                        actionCounters[3] = 1;
                                        refusalLine ^= 1;
                                        break;
                                    }
                                    if (++actionCounters[3] > 2) {
                                        refusalCounts[floor == 0 ? 3 : 7]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (floor == 0) {
                                        choiceFlags[1] = 4;
                                        floor = 1;
                                        floorSwitching = 1;
                                        break;
                                    }
                                    choiceFlags[1] = 4;
                                    floor = 0;
                                    floorSwitching = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        if (subScreen == 2) {
                            if (++actionCounters[1] > (bailoutCount == 0 ? 5 : 3)) {
                                if (stats[1] < 50) {
                                    bailoutCount++;
                                }
                                subScreen = 0;
                                break;
                            }
                            if (actionCounters[1] == 1) {
                                if (stats[1] < 50) {
                                    if (bailoutCount == 0) {
                                        debt += Long.parseLong("100000000");
                                        money[0] += Long.parseLong("100000000");
                                    } else if (bailoutCount == 1) {
                                        debt += Long.parseLong("200000000");
                                        money[0] += Long.parseLong("200000000");
                                    }
                                }
                                bankruptcyCounts[0]++;
                                saveGame();
                                break;
                            }
                            if (actionCounters[1] == 3) {
                                bankruptcyCounts[0]++;
                                saveGame();
                            }
                            break;
                        }
                        if (subScreen == 5) {
                            if (actionCounters[2] >= 5) {
                                if (storyStage == 0) {
                                    if (++actionCounters[3] > 2) {
                                        actionCounters[2] = 0;
                                        storyStage = 1;
                                        actionCounters[3] = 0;
                                    }
                                    break;
                                }
                                if (++actionCounters[3] > 5) {
                                    midiPlayer.stopCurrent();
                                    subScreen = 0;
                                    speakerSide = 0;
                                    actionCounters[2] = 0;
                                    actionCounters[3] = 0;
                                    saveGame();
                                }
                            }
                            break;
                        }
                        // actionCounters[4] is the prompt cursor: 0 opens scene 4, 1 returns to
                        // table choice.
                        if (subScreen == 6) {
                            if (actionCounters[4] == 0) {
                                choiceFlags[6] = choiceFlags[1];
                                actionCounters[4] = 0;
                                actionCounters[3] = 0;
                                actionCounters[2] = 0;
                                requestScreen(4);
                                break;
                            }
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                            subScreen = 0;
                            break;
                        }
                        if (subScreen != 12 && subScreen != 10) {
                            subScreen = 0;
                        }
                    }
                    break;
                // Right moves to the next table or the stairs, wrapping 3 to 0, with every talk
                // counter cleared. In the prompt or menu it toggles the cursor.
                case -4:
                    if (subScreen != 2 && (floorSwitching != 1 && actionCounters[3] <= 0)) {
                        if (subScreen != 5) {
                            playSound(13);
                        }
                        if (subScreen == 0) {
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                            actionCounters[1] = 0;
                            actionCounters[0] = 0;
                            if (++choiceFlags[1] > 3) {
                                choiceFlags[1] = 0;
                            } else if (choiceFlags[1] == 3) {
                                loadSceneImages(10);
                            }
                            actionCounters[2] = 0;
                            speakerSide = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        actionCounters[4] ^= 1;
                    }
                    break;
                // Left moves the other way, wrapping 0 to 3.
                case -3:
                    if (floorSwitching != 1 && actionCounters[3] <= 0 && subScreen != 2) {
                        if (subScreen != 5) {
                            playSound(13);
                        }
                        if (subScreen == 0) {
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                            actionCounters[1] = 0;
                            actionCounters[0] = 0;
                            if (--choiceFlags[1] < 0) {
                                choiceFlags[1] = 3;
                            } else if (choiceFlags[1] == 0) {
                                loadSceneImages(10);
                            }
                            actionCounters[2] = 0;
                            speakerSide = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        actionCounters[4] ^= 1;
                    }
                    break;
                // Pound opens the repayment form, under the same conditions as the repay button.
                case Canvas.KEY_POUND:
                    if (actionCounters[3] <= 0 && subScreen != 10 && floorSwitching != 1 && tutorialStages[0] != 0 && (subScreen != 5 && subScreen != 11)) {
                        savedSubScreen = subScreen;
                        if (CardGame.debtRepaid != 1) {
                            actionCounters[2] = 2;
                            subScreen = 10;
                            actionCounters[5] = 0;
                        }
                    }
                    break;
                // Star opens the profile summary when no talk, bailout, intro, menu or form is
                // active.
                case Canvas.KEY_STAR:
                    if (actionCounters[3] <= 0 && floorSwitching != 1 && subScreen != 2 && (subScreen != 5 && subScreen != 11) && subScreen != 10) {
                        openProfile();
                        actionCounters[2] = 0;
                    }
                    break;
                case Canvas.KEY_NUM1:
                    if (subScreen == 6) {
                        choiceFlags[6] = choiceFlags[1];
                        actionCounters[4] = 0;
                        actionCounters[3] = 0;
                        actionCounters[2] = 0;
                        requestScreen(4);
                    }
                    break;
                case Canvas.KEY_NUM2:
                    if (savedSubScreen == 5) {
                        actionCounters[2] = 6;
                        subScreen = savedSubScreen;
                    }
                    if (subScreen == 6) {
                        actionCounters[4] = 0;
                        actionCounters[3] = 0;
                        actionCounters[2] = 0;
                        subScreen = 0;
                    }
                    break;
                default:
                    break;
            }
            // After the switch, keys on the repayment form go on to the amount handler, except
            // while a reply or the debt-cleared talk is shown. There fire and the left soft key
            // step through the lines instead.
            if (subScreen == 12 && actionCounters[2] == 3 || subScreen == 10 && actionCounters[2] == 2) {
                if (subScreen == 10 && (actionCounters[5] == 4 || actionCounters[5] == 1)) {
                    if (action == -5 || action == -6) {
                        actionCounters[3]++;
                        return;
                    }
                } else {
                    if (subScreen != 10 || actionCounters[5] != 3) {
                        try {
                            // Exceptions from the amount handler are printed and the key is
                            // dropped.
                            handleAmountKey(action);
                            return;
                        } catch (Exception e) {
                            System.err.println(e);
                            return;
                        }
                    }
                    if ((action == -5 || action == -6) && (actionCounters[3] += 2) > 10) {
                        CardGame.debtRepaid = 1;
                        actionCounters[3] = 0;
                        subScreen = 0;
                        return;
                    }
                }
            }
        } else if (screenId == 22) {
            switch (action) {
                // Back: from the chart to the summary. From the summary to the table scene with
                // its text bank, or to the hub. From confirmation or failure pages to the chart
                // with the amount cleared. On the entry page it only reaches the amount handler's
                // backspace.
                case -7: {
                    if (actionCounters[2] == 1) {
                        actionCounters[2] = 0;
                        break;
                    }
                    if (actionCounters[2] != 3) {
                        if (actionCounters[2] != 4 && actionCounters[2] != 5) {
                            if (actionCounters[2] != 6 && actionCounters[2] != 7) {
                                switch (currentGame) {
                                    case 1:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadPokerText(KeyCodes.language);
                                        screenId = 2;
                                        break;
                                    case 2:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadBlackjackText(KeyCodes.language);
                                        screenId = 2;
                                        break;
                                    case 3:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadChoiceText(KeyCodes.language);
                                        screenId = 2;
                                        break;
                                    default:
                                        actionCounters[2] = 0;
                                        subScreen = 0;
                                        screenId = 20;
                                        break;
                                }
                                break;
                            }
                            CardGame.betDigits = 0;
                            payment = 0L;
                            actionCounters[2] = 1;
                            actionCounters[3] = 0;
                            break;
                        }
                        if (actionCounters[3] == 1) {
                            CardGame.betDigits = 0;
                            payment = 0L;
                            actionCounters[2] = 1;
                            actionCounters[3] = 0;
                            break;
                        }
                        if (actionCounters[3] == 0) {
                            CardGame.betDigits = 0;
                            payment = 0L;
                            actionCounters[2] = 1;
                        }
                    }
                    break;
                }
                // Fire on the entry page is handled by the amount handler after the switch. On the
                // chart it opens entry, on confirmation step 0 it applies Yes or No, and on later
                // steps it returns to the chart.
                case -6:
                case -5: {
                    if (actionCounters[2] == 3) {
                        actionCounters[4] = 1;
                        break;
                    }
                    if (actionCounters[2] == 1) {
                        if (actionCounters[6] != 0 && actionCounters[6] != 1) {
                            break;
                        }
                        actionCounters[2] = 3;
                        break;
                    }
                    if (actionCounters[2] != 4 && actionCounters[2] != 5) {
                        if (actionCounters[2] != 6 && actionCounters[2] != 7) {
                            break;
                        }
                        CardGame.betDigits = 0;
                        payment = 0L;
                        actionCounters[2] = 1;
                        actionCounters[3] = 0;
                        break;
                    }
                    if (actionCounters[3] == 1) {
                        CardGame.betDigits = 0;
                        payment = 0L;
                        actionCounters[2] = 1;
                        actionCounters[3] = 0;
                        break;
                    }
                    if (confirmCursor == 0) {
                        actionCounters[3]++;
                        break;
                    }
                    CardGame.betDigits = 0;
                    payment = 0L;
                    actionCounters[2] = 1;
                    actionCounters[3] = 0;
                    break;
                }
                // Left and right switch between buy and sell on the chart, and move the Yes/No
                // cursor on confirmation step 0.
                case -4:
                case -3: {
                    if (actionCounters[2] == 1) {
                        actionCounters[6] ^= 1;
                        break;
                    }
                    if ((actionCounters[2] != 4 && actionCounters[2] != 5) || actionCounters[3] != 0) {
                        break;
                    }
                    confirmCursor ^= 1;
                    break;
                }
                case Canvas.KEY_STAR: {
                    if (currentGame == 0 && actionCounters[2] == 0) {
                        actionCounters[2] = 1;
                    }
                    break;
                }
                // Key 1 answers Yes on the confirmation pages; the amount handler below then
                // applies the trade.
                case Canvas.KEY_NUM1: {
                    if (actionCounters[2] != 4 && actionCounters[2] != 5) {
                        break;
                    }
                    actionCounters[3] = 1;
                    break;
                }
                // Key 2 answers No, clearing the amount and returning to the chart.
                case Canvas.KEY_NUM2: {
                    if ((actionCounters[2] != 4 && actionCounters[2] != 5) || actionCounters[3] != 0) {
                        break;
                    }
                    playSound(13);
                    CardGame.betDigits = 0;
                    payment = 0L;
                    actionCounters[2] = 1;
                    break;
                }
                default:
                    break;
            }
            // Entry and confirmation pages also pass the key to the amount handler, for digits,
            // backspace and the checks.
            if ((actionCounters[2] == 3 || actionCounters[2] == 4 || actionCounters[2] == 5) && (actionCounters[6] == 0 || actionCounters[6] == 1)) {
                handleAmountKey(action);
            }
        }
    }

    /**
     * Draws one width × height piece of a sprite sheet: the clip is the destination box and the
     * sheet is shifted by the piece's source corner. The clip is then reset to the whole screen,
     * so callers that relied on a narrower clip lose it.
     */
    private static void drawClippedImage(int x, int y, Image image, int srcX, int srcY, int width, int height, Graphics target) {
        target.setClip(x, y, width, height);
        target.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
        target.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Frame loop: records the time in seconds, asks for a full repaint, then sleeps frameDelay
     * milliseconds. It never ends, and an interrupted sleep only moves on to the next frame.
     */
    public final void run() {
  while(true) {
     elapsed = System.currentTimeMillis() / 1000L;
     repaint(0, 0, screenWidth, screenHeight);
             try {
               Thread.sleep(frameDelay);
               Thread.yield();
             } catch (InterruptedException ex) {
             }
         }
    }

    /**
     * Draws one frame for screenId, and also moves state forward: it builds scenes, runs loading
     * steps, plays the title and prologue timers, and finishes the endings. All drawing goes
     * through the stored graphics field.
     */
    public final void paint(Graphics screen) {
        int step;
  // Keeps the first Graphics for all static helpers; later frames draw through the same object.
  if (graphics == null) {
      graphics = screen;
  }
  if (screenId==0) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                // Language chooser: the title and four language names 30 pixels apart.
                drawText(KeyCodes.languageTitleText,centerX,centerY-100,18,0,0);
                for (int i=0;i<4;i++){
              drawText(KeyCodes.languageNameText + i,centerX,centerY-70+i*30,18,0,0);
                }
                drawBottomBar();
                drawLeftLabel();
          }
          else
  if (screenId==11) {
                // Runs on every frame while the sound prompt is shown. It reloads the main text,
                // the stage images and the Yes/No sheet for the chosen language.
                loadSceneImages(0);
                currentScene.loadStageImages(10);
                try {
                 yesNoImage=Image.createImage("/img/yesno_"+KeyCodes.language+".png");
                }catch(IOException ex){ex.printStackTrace();}
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                drawText(KeyCodes.soundPromptText,centerX,centerY-50,25,0,0);
                drawBottomBar();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.yesText, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,1,screenHeight-13, 1,1);
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.noText, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
          }
  // Title animation by frame count. Frames 11 to 21 spin a piece in from the right, 22 to 31 shake
  // it, and from 32 the final title shows with a blinking prompt.
  if (screenId == 4) {
      graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(titleImages[0], 3, 4, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(titleImages[1], 130, 77, Graphics.TOP | Graphics.LEFT);
         if (actionCounters[0]> 10 && actionCounters[0]<22) {
             step=actionCounters[0]-10;
               graphics.drawImage(titleImages[2], 17, 40, Graphics.TOP | Graphics.LEFT);
               // Step k moves the spinning piece to x = 240 − 14k with transform
               // spinTransforms[k]. Step 1 places it at 226 with a 270° turn.
               graphics.drawRegion(titleImages[4], 0, 0, 48, 45, spinTransforms[step], 240-step*14, 75, Graphics.BOTTOM | Graphics.HCENTER);
           }
             else
             if (actionCounters[0]>= 22 && actionCounters[0]<32) {
             step=actionCounters[0]-22;
               graphics.drawImage(titleImages[2], 17, 40, Graphics.TOP | Graphics.LEFT);
               graphics.drawImage(titleImages[4], 72+shakeOffsets[step], 75, Graphics.BOTTOM | Graphics.HCENTER);
           }
             else
              if (actionCounters[0]>= 32) {
                 graphics.drawImage(titleImages[3], 17, 30, Graphics.TOP | Graphics.LEFT);
           }
             else{
               graphics.drawImage(titleImages[2], 17, 40, Graphics.TOP | Graphics.LEFT);
           }
         if (actionCounters[0]> 32 && elapsed%2==0)
         graphics.drawImage(buttonImages[1], centerX, centerY+100, Graphics.HCENTER | Graphics.TOP);
              actionCounters[0]++;
  }      else
             if (screenId == 9) {
                drawMainMenu();
      }      else
             if (screenId == 2) {
                 currentScene.paintFrame();
      }      else
             if (screenId == 3) {
                // Builds the scene chosen by requestScreen. The startup scene goes to the sound
                // prompt when a language is forced, otherwise to the chooser in language 0. Table
                // scenes start play at once.
                switch (currentGame) {
                    case 0:
                        loadSceneImages(0);
                   	actionCounters[0] = 0;
                        if (KeyCodes.chosenLanguage!=6)
                           screenId = 11;
                        else{
                            KeyCodes.language=0;
                           screenId = 0;
                        }
                        currentScene = new CardGame();
                        break;
                    case 1:
                        currentScene = new PokerScreen();
                        screenId = 2;
                        break;
                    case 2:
                        currentScene = new BlackjackScreen();
                        screenId = 2;
                        break;
                    case 3:
                        // Scene 3 marks the draw-poker table as current before it is built.
                        choiceFlags[1]=2;
                        currentScene = new CardGameScreen();
                        screenId = 2;
                        break;
                    case 6:
                        currentScene = new CardGame();
                        break;
                }
      }      else
             if (screenId == 21) {
                // Loading screen: one updateScene step per frame.
                updateScene();
      }      else
             if (screenId == 8) {
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, screenHeight);
                // Page 0 scrolls up 2 pixels per frame from near the bottom. Later pages sit at
                // the vertical center.
                if (subScreen==0)
                drawText(KeyCodes.prologueText+subScreen,centerX-83, screenHeight-20-(actionCounters[0]<<1),25,0,0);
           else
                drawText(KeyCodes.prologueText+subScreen,centerX-83, centerY,25,0,0);
  // Blacks out the top half after the text is drawn, so scrolling text is hidden there and the
  // page image is drawn over it.
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, centerY);
         graphics.drawImage(buttonImages[subScreen], centerX, centerY-120, Graphics.HCENTER | Graphics.TOP);
                drawBottomBar();
                // Pages 0 and 1 show OK and Skip; the last page shows only OK on the right.
                if (subScreen<2) {
                drawLeftLabel();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.skipText, 18, 30, 2,data);
                     TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
        }    else
                drawRightLabel();
  // The scroll counter wraps after 200 frames, restarting the scroll.
  if (++actionCounters[0]>200)
                actionCounters[0]=0;
       }	else
            	if (screenId == 6) {
                // Copies the backdrop only when a redraw was asked for.
                if (redrawFlag==1){
           graphics.drawImage(backgroundImage, 0, 0,Graphics.TOP | Graphics.LEFT);
                redrawFlag =0;
           }
               drawOptionsPanel();
        }	else
            	if (screenId == 5) {
              drawHelpScreen();
      }	    else
		if (screenId == 7) {
                // About screen over the menu art; animFrame cycles 0 to 99.
                graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38, Graphics.HCENTER | Graphics.TOP);
         graphics.drawImage(iconImages[11],centerX, centerY-3,Graphics.HCENTER | Graphics.VCENTER);
               drawText(KeyCodes.aboutText,centerX, centerY-60,20,2,0);
               drawBottomBar();
               drawBackLabel();
               if (++animFrame> 99)
                  animFrame = 0;
        }    else
		if (screenId == 12) {
                graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38, Graphics.HCENTER | Graphics.TOP);
         graphics.drawImage(iconImages[11],centerX, centerY-3,Graphics.HCENTER | Graphics.VCENTER);
               drawText(KeyCodes.quitPromptText,centerX, centerY-60,15,2,0);
               drawBottomBar();
               drawLeftLabel();
               drawBackLabel();
        } else
                if (screenId == 20) {
                drawHub();
      } else
            	if (screenId == 22) {
               drawProfile();
      }     else
            	if (screenId == 1) {
    graphics.setColor(255, 255, 255);
    graphics.fillRect(0, 0, screenWidth, screenHeight);
              graphics.drawImage(buttonImages[4], centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
              // After ten frames the logo gives way to loading scene 0. Before that, the title art
              // is drawn into the back buffer and the logo images are freed.
              if (++actionCounters[1]>9){
                      screenId =10;
                      backGraphics.setColor(0,0,0);
                      backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                      backGraphics.drawImage(buttonImages[0], centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
                      buttonImages[0]=null;
                      buttonImages[4]=null;
                      System.gc();
                  startScene(0);
           }
    } else
            	if (screenId == 56) {
                graphics.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                        graphics.drawImage(iconImages[subScreen], 0, 50,Graphics.TOP | Graphics.LEFT);
                // Good ending, page 1: after 100 more frames the story is set to 100, the bailouts
                // reset, and the game returns to the main menu.
                if (++actionCounters[0]> 100 && subScreen==1) {
                      iconImages[1]=null;
                      iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      storyStage=100;
                      bailoutCount=0;
                      saveGame();
                     midiPlayer.stopCurrent();
                     startScene(20);
                 return;
                }
   graphics.setClip(centerX - 120, centerY,240,278);
           drawText(KeyCodes.endingText+subScreen,centerX-83, centerY+10,25,0,0);
              // At frame 100 of page 0: the game-over ending resets the story to 0 and returns to
              // the menu, while the good ending turns to page 1.
              if (actionCounters[0]==100 && subScreen==0) {
                  actionCounters[0]=0;
                   if (endingFlags[0]==1) {
                       iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      storyStage=0;
                      bailoutCount=0;
                      saveGame();
                      midiPlayer.stopCurrent();
                      startScene(20);
                      menuPage=0;
                      return;
              }
                    actionCounters[0]=0;
                    subScreen=1;
              }
      }
    }

    protected final void showNotify() {
    }

    protected final void hideNotify() {
    }

    protected final void keyReleased(int code) {

    }
    // Progress is kept as one UTF string of '*'-terminated values in record 1 of "Poker2007".
    public final synchronized void saveGame(){
                // Opens the existing store and overwrites record 1. If that fails, the catch
                // creates the store and adds the record. Any further failure leaves the save
                // unchanged without a message.
                RecordStore rs = null;
    ByteArrayOutputStream  bytes=new ByteArrayOutputStream();
    DataOutputStream out=new DataOutputStream(bytes);
    StringBuffer buffer=new StringBuffer();
                    try {
                 rs=RecordStore.openRecordStore("Poker2007", false);
                // The round total is always stored as 0.
                CardGame.roundTotal=0;
            buffer.append(storyStage+"*");
            buffer.append(chipCount+"*");
             for (int i=0;i<2;i++)
            buffer.append(tutorialStages[i]+"*");
            buffer.append(volume+"*");
            buffer.append(delayLevel+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(debt+"*");
            buffer.append(CardGame.debtRepaid+"*");
            buffer.append(availableShares+"*");

       // All eleven balances are saved, even though this class only uses money[0].
       for (int i=0;i<11;i++)
            buffer.append(money[i]+"*");
            buffer.append(bailoutCount+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
       bytes.reset();
                // writeUTF stores a two-byte length before the modified UTF-8 bytes; loadGame
                // reads them back with readUTF.
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]record =bytes.toByteArray();
              rs.setRecord(1,record, 0, record.length);
             rs.closeRecordStore();
                } catch (Exception e) {
                     try {
                rs=RecordStore.openRecordStore("Poker2007", true);
                               if (currentScene!=null) {
                                CardGame.resetBalances();
              }
            buffer.append(storyStage+"*");
            buffer.append(chipCount+"*");
            for (int i=0;i<2;i++)
            buffer.append(tutorialStages[i]+"*");
            buffer.append(volume+"*");
            buffer.append(delayLevel+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(debt+"*");
            buffer.append(CardGame.debtRepaid+"*");
            buffer.append(availableShares+"*");

       for (int i=0;i<11;i++)
            buffer.append(money[i]+"*");
            buffer.append(bailoutCount+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
                bytes.reset();
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]record =bytes.toByteArray();
        // The first record added to a new store gets id 1, so later setRecord(1) and getRecord(1)
        // find it.
        rs.addRecord(record, 0, record.length);
              rs.closeRecordStore();
                  } catch (Exception ex) {
      return;
              }
                }
            }
    /**
     * Reads the save string back in the order saveGame wrote it and returns true. Any failure
     * returns false: no store, no record, or a field that does not parse. Fields read before a
     * failure keep their new values.
     */
    public final synchronized boolean loadGame(){
                RecordStore  rs = null;
                DataInputStream in=null;
                ByteArrayInputStream bytes=null;
                 int position=-1;
                try {
                rs=RecordStore.openRecordStore("Poker2007", false);
                bytes=new ByteArrayInputStream(rs.getRecord(1));
                in=new DataInputStream(bytes);
                 String line=in.readUTF();
      // Each field runs from just after the previous '*' to the next one. For "0*5*..." the first
      // indexOf gives 1 and storyStage = 0. The search from 2 then gives 3 and chipCount = 5.
      int end=line.indexOf("*",0);
           storyStage=Integer.parseInt(line.substring(0,end)); position=end;
              end=line.indexOf("*",position+1);
           chipCount=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<2;i++){
                end=line.indexOf("*",position+1);
           tutorialStages[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
              end=line.indexOf("*",position+1);
           volume=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           delayLevel=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.roundTotal=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           debt=Long.parseLong(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.debtRepaid=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           availableShares=Integer.parseInt(line.substring(position+1,end));position=end;
            for (int i=0;i<11;i++){
              end=line.indexOf("*",position+1);
                           money[i]=Long.parseLong(line.substring(position+1,end));position=end;
            }
              end=line.indexOf("*",position+1);
           bailoutCount=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<4;i++){
                end=line.indexOf("*",position+1);
           stats[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
                // Closes the store once every field is read.
                in.reset();rs.closeRecordStore();
                }catch(Exception ex){return false;}
                return true;
    }

     /**
      * Drops every buttonImages slot and asks for garbage collection.
      */
     private void releaseMenuImages() {
        for (int i = 0; i < buttonImages.length; ++i) {
            buttonImages[i] = null;
        }
        System.gc();
    }

     /**
      * Drops every focusImages slot and asks for garbage collection.
      */
     private void releaseFocusImages() {
        for (int i = 0; i < focusImages.length; ++i) {
            focusImages[i] = null;
        }
        System.gc();
    }

    /**
     * Starts loading a scene: the counters restart and screenId 21 makes each following paint run
     * one updateScene step.
     */
    public final void startScene(int sceneId) {
        loadingScene=sceneId; loadStep=0; loadProgress=0; screenId=21;
    }

    // Loads a scene step by step, one step per frame, while a progress bar is shown.
    private void updateScene() {
        // Exceptions from a step are swallowed, and the step still advances.
        try {
            switch (loadingScene) {
                case 0:
      // Title load: on the fourth frame the title screen starts with its sound, with no progress
      // bar.
      if (loadStep!=0 & loadStep>2) {
              actionCounters[0] = 0;
              choiceFlags[0] = 0;
                        playSound(12);
              screenId = 4;
          }
                      break;
                case 1:
                case 2:
                    // Step 0 frees the hub and menu images, and for a new game loads the three
                    // prologue pictures.
                    if (loadStep == 0) {
                        releaseFocusImages();
                        releaseMenuImages();
                        System.gc();
                        if (loadingScene ==1){
                            for (int i=0;i<3;i++)
                                buttonImages[i]=Image.createImage("/img/pro_"+(i + 1)+"_176.png");
                        }
                    } else if (loadStep == 1) {
                        // Step 1 loads the table highlights for the current floor, the display
                        // panel, both hub buttons in the current language, and the profile and
                        // arrow art.
                        for (int i=0;i<3;i++) {
  if (floor==0)
                            focusImages[i]=Image.createImage("/img/focus"+i+".png");
                         else
                      focusImages[i]=Image.createImage("/img/focus_"+i+".png");
                     }
                     focusImages[3]=Image.createImage("/img/display.png");
                     focusImages[7]=Image.createImage("/img/s_button0_"+KeyCodes.language+".png");
                     focusImages[8]=Image.createImage("/img/s_button1_"+KeyCodes.language+".png");
             iconImages[6]=Image.createImage("/img/mchar.png");
             iconImages[7]=Image.createImage("/img/button1.png");
             iconImages[8]=Image.createImage("/img/jina_s.png");
              iconImages[9]=Image.createImage("/img/robi_arrow.png");
                     } else if (loadStep > 2 & loadProgress > 5) {
                          loadGame();
                          if (floorSwitching==1)
                              floorSwitching=0;
                          if (loadingScene ==1)
                              resetGame();
                         else {
                         midiPlayer.stopCurrent();
                         openHub();
                         }
                        }
                    break;
                // Return to the main menu: step 0 frees the scene and hub images, step 1 loads the
                // title art, step 2 draws it into the back buffer, and step 6 opens the menu.
                case 20:
                    if (loadStep == 0) {
          currentScene.buttonImages[0]=null;
          currentScene.buttonImages[1]=null;
          currentScene.buttonImages[2]=null;
          currentScene.bgImages=null;
          currentScene.tableImage=null;
          currentScene.freeCardImages();
          currentScene.freeBackImages();
                        releaseFocusImages();
          releaseMenuImages();
                    } else if (loadStep == 1) {
                        buttonImages[0] = Image.createImage("/img/title.png");
                    } else if (loadStep == 2) {
                        backGraphics.setColor(0,0,0);
                        backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                        backGraphics.drawImage(buttonImages[0], centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
                        buttonImages[0]=null;
          System.gc();
                    } else if (loadStep > 3 & loadProgress > 5) {
                        openMainMenu(0);
                    }
                    break;
            }
        } catch (Exception e) {
        }
        // Counts the step even after an exception, so loading always moves forward.
        ++loadProgress;
        ++loadStep;
        // The bar fills 12 pixels per step, so step 6 shows a 72-pixel bar.
        if (loadingScene != 0) {
            drawProgressBar(loadProgress);
        }
    }

    /**
     * Loads the images or text a screen needs, by mode: 0 main text, 1 logo, title and prompt, 2
     * title art, 5 help art, 6 option art, 7 and 8 extra button images. Other modes load nothing,
     * and any failure is ignored.
     */
    public final void loadSceneImages(int mode) {
        try {
            switch (mode) {
                case 0:loadMainText(KeyCodes.language); break;
                case 1:
                    // Its own try, so one missing image in this group leaves the others loaded.
                    try {
                        buttonImages[4] = Image.createImage("/img/logo.png");
                        buttonImages[0] = Image.createImage("/img/title.png");
                        buttonImages[1]=Image.createImage("/img/pressanykey.png");
                    }
                    catch (Exception ex) {
                    }
                    break;
                case 2:
                    buttonImages[0] = Image.createImage("/img/title.png");
                    break;
                case 6:
         buttonImages[1]=Image.createImage("/img/onoff2.png");
   buttonImages[2]=Image.createImage("/img/option_"+KeyCodes.language+".png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.language+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 5:
         buttonImages[0]=Image.createImage("/img/scroll.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.language+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 7:
        buttonImages[10]=Image.createImage("/img/arrowhiden.png");
        buttonImages[11]=Image.createImage("/img/hidden.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.language+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
        break;
                case 8:
        buttonImages[10]=Image.createImage("/img/plus.png");
        buttonImages[11]=Image.createImage("/img/allin.png");
        buttonImages[12]=Image.createImage("/img/win.png");
        break;
                case 9:
                 break;
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Starts an ending: mode 1 is the game-over picture and mode 0 the two-page good ending. It
     * frees the hub, scene and menu images, prepares the backdrop, plays the ending track and
     * shows screenId 56. The mode is remembered in endingFlags[0] for paint.
     */
    private void showEndScreen(int mode) {
        endingFlags[0]=mode;
        releaseMenuImages();
        releaseFocusImages();
        currentScene.bgImages=null;
        currentScene.tableImage=null;
          for (int i=0;i<9;i++)
               iconImages[i]=null;
          System.gc();
          subScreen=0;
        try {
            if (endingFlags[0]==1) {
                iconImages[0]=Image.createImage("/img/end_2.png");
                backGraphics.setColor(0,0,0);
                backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                // The game-over picture is also drawn into the back buffer, 50 pixels from the
                // top.
                backGraphics.drawImage(iconImages[0], 0, 50, Graphics.TOP | Graphics.LEFT);
        playSound(33);
            }
            else {
                iconImages[0]=Image.createImage("/img/end_0.png");
                iconImages[1] = Image.createImage("/img/end_1.png");
                backGraphics.setColor(0,0,0);
                backGraphics.fillRect(0, 0, screenWidth, screenHeight);
        playSound(32);
            }}catch(Exception ex){}
            screenId = 56;
    }

 /**
  * Draws the loading bar: a black frame, an 83-pixel track, and a fill of step × 12 pixels (step 3
  * fills 36), with the loading text over it.
  */
 public static void drawProgressBar(int step) {
        graphics.setColor(0,0,0);
  graphics.fillRect(centerX-45, centerY-4-20, 85, 15);
        graphics.setColor(153, 148, 0);
  graphics.fillRect(centerX-44, centerY-3-20, 83, 13);
  graphics.setColor(255, 255, 0);
  graphics.fillRect(centerX-44, centerY-3-20, step*12, 13);
           TextRenderer.setFontSize(1);
           TextRenderer.wrapText(KeyCodes.loadingText, 25, 30, 2,data);
     TextRenderer.drawLines(graphics,centerX-20,centerY-4-19, 1,0);
    }

    /**
     * Draws a one-speaker talk: the portrait slides in from the chosen side, then the speech panel
     * and the text. Side 0 anchors the image's right edge at centerX + 228 − 18 × animStep, so at
     * step 6 it reaches centerX + 120. Side 1 mirrors this from the left.
     */
    private void drawDialogue(int textId, int side, int animStep, Image image) {
        speakerSide =side;
        if (side ==0)
            graphics.drawImage(image,centerX +120+92-animStep*18+16, centerY-15, Graphics.TOP | Graphics.RIGHT);  else
            graphics.drawImage(image,centerX -120-92+animStep*18-16, centerY-15, Graphics.TOP | Graphics.LEFT);
        drawDialogueBox();
        graphics.setColor(255, 255, 255);
                if (subScreen==5 && storyStage==0)
            graphics.setColor(255,255, 0);
          else
             if (subScreen==5 && storyStage==1 && actionCounters[3]==5)
            graphics.setColor(255,255, 0);
        TextRenderer.setFontSize(1);
        TextRenderer.wrapText(textId, 30, 30, 2,data);
                TextRenderer.drawLines(graphics,20,screenHeight-35, 1,1);
    }

    /**
     * Draws a two-speaker talk: the first image slides in from the right and the second from the
     * left, both by the same animStep rule. side only sets which tab the speech panel marks.
     */
    private void drawDialogue(int textId, int side, int animStep, Image rightImage, Image leftImage) {
        this.speakerSide = side;
        graphics.drawImage(rightImage, centerX + 120 + 92 - animStep * 18 + 16, centerY - 15, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(leftImage, centerX - 120 - 92 + animStep * 18 - 16, centerY - 15, Graphics.TOP | Graphics.LEFT);
        drawDialogueBox();
        TextRenderer.setFontSize(1);
        TextRenderer.wrapText(textId, 30, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, 20, GameCanvas.screenHeight - 35, 1, 1);
    }

    /**
     * Draws wrapped text from the current bank in one call: it sets the font size, wraps the text
     * to the given width, and draws it aligned at (x, y).
     */
    public static void drawText(int textId, int x, int y, int width, int fontSize, int align) {
        TextRenderer.setFontSize(fontSize);
        TextRenderer.wrapText(textId, width, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, x, y, 1, align);
    }

    /**
     * Fills the 12-pixel bar at the bottom of the screen. The clip stays on that bar, so labels
     * drawn next land in it, and callers must reset the clip before drawing elsewhere.
     */
    public static void drawBottomBar() {
        graphics.setColor(2258589);
        graphics.setClip(0, GameCanvas.screenHeight - 12, GameCanvas.screenWidth, 12);
        graphics.fillRect(0, GameCanvas.screenHeight - 12, GameCanvas.screenWidth, 12);
    }

    /**
     * Draws the OK label at the bottom left, inside the bar.
     */
    public static void drawLeftLabel() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(KeyCodes.okText, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, 1, GameCanvas.screenHeight - 13, 1, 1);
    }

    /**
     * Draws the OK label near the bottom right, starting 19 pixels from the edge.
     */
    private static void drawRightLabel() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(KeyCodes.okText, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, GameCanvas.screenWidth - 19, GameCanvas.screenHeight - 13, 1, 1);
    }

    /**
     * Draws the Back label right-aligned at the bottom right.
     */
    private static void drawBackLabel() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(KeyCodes.backText, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, GameCanvas.screenWidth - 1, GameCanvas.screenHeight - 13, 1, 2);
    }

    // Anchored at the bottom-left corner of the screen.
    private static void drawLeftCursor() {
        // Bottom-left marker shown while a dealer is talking.
        graphics.drawImage(GameCanvas.bottomImage, 1, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    }

}
