import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* Canvas is a GUI component */
public final class GameCanvas extends Canvas implements Runnable
{      

    private int[] barHeights;
    static long cash = 0;
    static long elapsed;
    public static Graphics graphics = null;
    public static Graphics backGraphics = null;
    public static Image backgroundImage;
    int[] bets;
    private int chipCount;
    private int[][] cardSlots;
    private int phase;
    private int cursorOffset;
    private Thread gameThread;
    private static int tickA;
    private static int tickB;
    Image[] buttonImages;
    Image[] focusImages;
    Image[] iconImages;
    static Image tableImage;
    static Image buttonImage = null;
    static Image bottomImage = null;
    static Image overlayImage = null;
    Image[] overlayImages;
    int redrawFlag;
    CardGame currentScene;
    ImageLoader hud;
    TouchHandler animator;
    int pendingAction;
    int[] betAmounts;
    int[] winFlags;
    int[] counters2;
    int activeSeat;
    static int coins;
    static int introDone;
    static int playerSide;
    public static MidiPlayer assets;
    public static int difficulty = 1;
    Casino casino;
    private byte[] animationOffsets;
    static int screenId = 0;
    static int subScreen = 0;
    static int pendingScreen = 0;
    static int gamePhase = 0;
    static int highlightIndex = 0;
    static int choiceMode = 0;
    static int betValue;
    static int screenWidth;
    static int screenHeight;
    static int centerX;
    static int centerY;
    static int difficulty2;
    static int delayLimit = 150;
    static int blocked;
    static int holdFlag;
    public long[] scoreHistory;
    public long[] thresholds;
    int[] chipCounts;
    int[] betHistory;
    int[] counters;
    private int[][] graphPoints;
    public int[] stats;
    public static int bankLimit = 5000000;
    private int[] bonusFlags;
    public static int[] choiceFlags = new int[7];
    public static int[] actionCounters = new int[7];
    private int animFrame;
    public static byte[] data = null;
    private int keyCodeSoftLeft;
    private int keyCodeUp;
    private int keyCodeLeft;
    private int keyCodeRight;
    private int keyCodeFire;
    private int keyCodeClear;
    private int keyCodeSoftRight;
    private int keyCodeDown;
    int offset;
    private int[] rankSteps;
    private int[] sideOffsets;
    private int[][] anchorPositions;
    private long[] dateParts;
    private Calendar clock;
    private int[][] colorPalette;
    private int[][] borderColors;
    int lastIndex;
    private int confirmFlag;
    int bet;
    long funds;
    private int pointerX;
    private int betLockedFlag;
    private int dragX;
    private int dragY;
    private boolean pressed;


    public GameCanvas(Casino core)
    {
        super();

        barHeights = new int [] { 1,1,1,1,0,0,0,0,1,1,1,1,1,1 };
        bets = new int[10];

        cardSlots = new int [][] { { 0, 0, 0, 1, 1, 0 }, { 0, 0, 1, 0, 0 } };
        phase = 0;
        cursorOffset = 0;
        gameThread = new Thread(this);
        buttonImages = new Image[17];
        focusImages = new Image[10];
        iconImages = new Image[16];
        overlayImages = null;
        currentScene = null;
        pendingAction = 0;
        betAmounts = new int[2];
        winFlags = new int[10];
        counters2 = new int[10];
        activeSeat = 0;
        casino = null;
        animationOffsets = new byte[8];
        scoreHistory = new long[11];
        thresholds = new long[5];
        chipCounts = new int[11];
        betHistory = new int[11];
        counters = new int[11];
        graphPoints = new int[][] { { 34, 40, 41, 42, 50, 35, 34, 32, 30, 30, 36, 38, 45, 56, 70, 74, 74, 78, 80, 79, 80, 75, 70, 62 }, { 60, 65, 50, 55, 70, 72, 80, 80, 79, 70, 75, 60, 68, 55, 52, 50, 53, 48, 40, 35, 30, 32, 34, 36 }, { 40, 45, 50, 35, 36, 46, 56, 55, 56, 54, 60, 62, 57, 67, 45, 40, 35, 30, 34, 44, 55, 60, 65, 75 }, { 54, 66, 75, 80, 80, 79, 75, 65, 60, 70, 80, 70, 55, 60, 70, 80, 79, 77, 69, 60, 58, 57, 40, 48 } };
        stats = new int[4];
        bonusFlags = new int[2];
        Runtime.getRuntime();
        animFrame = 0;
        keyCodeSoftLeft = 141;
        keyCodeUp = 146;
        keyCodeLeft = 142;
        keyCodeRight = 145;
        keyCodeFire = 148;
        keyCodeClear = 8;
        keyCodeSoftRight = 129;
        keyCodeDown = 131;
        rankSteps = new int [] { 0, 6, 3, 5, 0, 6, 3, 5, 0, 6, 3, 5 };
        sideOffsets = new int [] { -4, 4, -3, 3, -2, 2, -1, 1, -1, 0 };
        anchorPositions = new int [][] { { 28, 198, 23, 136, 110, 127 }, { 76, 198, 147, 136, 54, 127 } };
        dateParts = new long [] { 0, 0 };
        clock = Calendar.getInstance();
        colorPalette = new int [][] { { 6071797, 3378931, 2984167, 2775686, 7252201 }, { 3117256, 689352, 359099, 344676, 4296636 }, { 4299472, 2849707, 2518424, 794926, 4693457 } };
        borderColors = new int [][] { { 1921907, 8174046, 2716834 }, { 6380033, 14931245, 9603082 }, { 3366659, 13817690, 6655005 }, { 1921907, 8174046, 2716834 }, { 3067404, 1408256, 2332939 } };
        bet = 0;
        funds = 0;
        pointerX = 0;
        betLockedFlag = 0;
        dragX = 0;
        dragY = 0;
        pressed = false;

        casino = core;
        new TextRenderer(this);

        hud = new ImageLoader(this);  
        animator = new TouchHandler(this);

        setFullScreenMode(true);

        // Fill in some vars...
        screenWidth = this.getWidth();  
        screenHeight = this.getHeight(); 

        // the usable height is capped at 309 pixels
        if(screenHeight >= 309)
        {
            screenHeight -= screenHeight - 309;
        }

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

        thresholds[0] = 99999;
        thresholds[1] = 199999999;
        thresholds[2] = 199999999;
        thresholds[3] = Long.parseLong("1999999999");
        thresholds[4] = Long.parseLong("3999999999");

        try
        {
            iconImages[11] = Image.createImage("/img/menu_240.png");
            tableImage = Image.createImage("/img/tballoon.png");
            buttonImage = Image.createImage("/img/cursor_1.png");
            bottomImage = Image.createImage("/img/cursor_2.png");
            overlayImages = new Image[5];
        
            for (int i = 0; i < 5; i++) overlayImages[i] = Image.createImage("/img/title/" + "title_" + i + ".png");
        } 
        catch (Exception e) { System.out.println("Jmain() : " + e); }

        backgroundImage = Image.createImage(screenWidth, screenHeight);
        backGraphics = backgroundImage.getGraphics();

        assets = new MidiPlayer();

        if (loadGame()) saveGame();

        KeyCodes.SLOT_E_INITED = false;

        // pick the key code row for the handset vendor
        String vendor = casino.getAppProperty("Default-Vendor-Key");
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

        keyCodeFire = KeyCodes.keyTable[model][0];
        keyCodeSoftRight = KeyCodes.keyTable[model][1];
        keyCodeDown = KeyCodes.keyTable[model][2];
        keyCodeSoftLeft = KeyCodes.keyTable[model][3];
        keyCodeUp = KeyCodes.keyTable[model][4];
        keyCodeLeft = KeyCodes.keyTable[model][5];
        keyCodeRight = KeyCodes.keyTable[model][6];

        String lang = casino.getAppProperty("Force-Language");
        if ( lang.equals("EN") )
            KeyCodes.SLOT_B1_VALUE = 0;
        else if ( lang.equals("DE") )
            KeyCodes.SLOT_B1_VALUE = 1;
        else if ( lang.equals("FR") )
            KeyCodes.SLOT_B1_VALUE = 2;
        else if ( lang.equals("ES") )
            KeyCodes.SLOT_B1_VALUE = 3;
        else
            KeyCodes.SLOT_B1_VALUE = 6;
        
        requestScreen(0);
        choiceFlags[6] = 0;
        delayLimit = difficulty2 * 50 + 100;
        gameThread.start();
    }

    public static void loadMainText(int index)
    {
        KeyCodes.SLOT_D = 0;
        data = TextRenderer.readResource("/text/main_" + index + ".efm");
    }

    public static void loadChoiceText(int arrayIdx)
    {
        KeyCodes.SLOT_D = 4;
        data = TextRenderer.readResource("/text/choice_" + arrayIdx + ".efm");
    }

    public static void loadBlackjackText(int index)
    {
        KeyCodes.SLOT_D = 3;
        data = TextRenderer.readResource("/text/blackjack_" + index + ".efm");
    }

    public static void loadPokerText(int pokResIdx)
    {
        KeyCodes.SLOT_D = 2;
        data = TextRenderer.readResource("/text/poker_npc_" + pokResIdx + ".efm");
    }

    private void drawTitleScreen()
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
            drawNumber(KeyCodes.SLOT_P + i, centerX, centerY - 70 + i * 25, 18, 0, 0);
        }

        if ( subScreen == 1 )
        {
            currentScene.drawPanel(120, 100, 0);
            drawNumber(KeyCodes.SLOT_S, centerX, centerY - 30, 15, 1, 0);
            TextRenderer.setFontSize(1);
            TextRenderer.wrapText(KeyCodes.SLOT_J, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX - 40, centerY + 20, 1, 1);
            TextRenderer.wrapText(KeyCodes.SLOT_K, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX + 30, centerY + 20, 1, 1);
        }
        else if ( subScreen == 2 )
        {
            if ( ++actionCounters[0] > 10 )
            {
                actionCounters[0] = 0;
                subScreen = 0;
                return;
            }
            currentScene.drawPanel(120, 70, 0);
            drawNumber(KeyCodes.SLOT_R, centerX, centerY - 10, 18, 1, 0);
        }
        else
        {
            drawBottomBar();
            drawLeftLabel();
        }
    }

    public final void requestScreen(int screen)
    {
        for (int i = 0; i < 10; i++)
        {
            focusImages[i] = null;
            buttonImages[i] = null;
        }
        currentScene = null;
        System.gc();
        blocked = screen;
        screenId = 3;
    }

    public final void loadMenuImages(int message)
    {
        if ( message == 0 )
        {
            if ( coins == 0 )
                choiceFlags[0] = 1;
            else
                choiceFlags[0] = 0;
        }
        actionCounters[0] = 0;
        redrawFlag = 1;
        subScreen = 0;

        try
        {
            iconImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.SLOT_C + ".png");
            iconImages[4] = Image.createImage("/img/22.png");
            iconImages[5] = Image.createImage("/img/mark_0.png");
        }
        catch (Exception e)
        {}

        screenId = 9;
    }

    private void resetGame()
    {
        cash = Long.parseLong("5000000000");
        coins = 0;
        betAmounts[1] = betAmounts[0] = 0;
        activeSeat = 0;
        phase = 0;
        bankLimit = 5000000;

        for (int i = 0; i < 4; i++)
            stats[i] = 0;

        CardGame.balances = 0;
        for (int i = 0; i < 10; i++)
        {
            winFlags[i] = 0;
            counters2[i] = 0;
            bets[i] = 0;
        }

        CardGame.resetBalances();
        saveGame();
        subScreen = 0;
        playSound(22);
        actionCounters[0] = 0;
        screenId = 8;
    }

    public static void playSound(int id)
    {
        if ( id > 5 ) id = id - 6;

        if (difficulty != 0)
        {
            KeyCodes.SLOT_G = difficulty;
            assets.play(id, false);
        }
    }

    public final void openChipScreen()
    {
        loadSceneImages(6);
        redrawFlag = 1;
        choiceFlags[4] = 0;
        screenId = 6;
    }

    public final void drawBetPanel()
    {
        if (gamePhase != 3)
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

        drawClippedImage(centerX - 43, centerY - 17 + 9 - 3, buttonImages[2], choiceFlags[4] != 0 ? 0 : 48, 0, 47, 13, graphics);
        drawClippedImage(centerX - 43, centerY + 13 + 9 - 3, buttonImages[2], choiceFlags[4] == 0 ? 0 : 48, 14, 47, 13, graphics);

        if ( difficulty2 == 0 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "2", 1, 0);
        }
        else if ( difficulty2 == 1 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "1", 1, 0);
        }
        else if ( difficulty2 == 2 )
        {
            TextRenderer.drawText(graphics, centerX + 27, centerY - 13 + 30, "0", 1, 0);
        }

        if ( difficulty == 0 )
        {
            drawClippedImage(centerX + 22, centerY - 17 + 9 - 3, buttonImages[1], choiceFlags[4] != 0 ? 0 : 20, 0, 20, 11, graphics);
        }
        else
            TextRenderer.drawText(graphics, centerX + 27, centerY - 19 + 6, difficulty + "", 1, 0);
        

        drawBottomBar();
        drawRightCounter();
    }

    public final void handleKey(int key)
    {
        switch (key)
        {
            case -4:
            case 54:

                switch ( choiceFlags[4] )
                {
                    case 0:
                        if ( ++difficulty > 5 ) difficulty = 0;
                        playSound(14);
                        break;

                    case 1:
                        playSound(14);
                        if ( --difficulty2 < 0 ) difficulty2 = 2;
                        break;
                }

                break;

            case -3:
            case 52:
                switch ( choiceFlags[4] )
                {
                    case 0:
                        if ( --difficulty < 0 ) difficulty = 5;
                        playSound(14);
                        break;

                    case 1:
                        playSound(14);
                        if ( ++difficulty2 > 2 ) difficulty2 = 0;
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

            case -7:

                buttonImages[0] = null;
                buttonImages[1] = null;
                buttonImages[2]	= null;
                buttonImages[3] = null;
                
                System.gc();
                choiceFlags[3] = screenId != 20 ? choiceFlags[3] : (choiceFlags[3] > 0 ? choiceFlags[3] - 1 : 0);

                delayLimit = difficulty2 * 50 + 100;

                System.gc();
                saveGame();

                if ( gamePhase == 3 )
                {
                    try
                    {
                        buttonImages[0] = Image.createImage("/img/tale.png");
                        buttonImages[1] = Image.createImage("/img/batef1.png");

                        for (int i = 0; i < 3; i++)
                        {
                            if ( introDone == 0 ) buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 0) +  ".png");
                            else buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 3) +  ".png");
                        }
                    }
                    catch (Exception e) {}

                    CardGame.focusIndex = 1;
                    gamePhase = 1;
                }
                else loadMenuImages(1);

                break;
        }
    }

    public final void openSettingsScreen()
    {
        loadSceneImages(5);
        redrawFlag = 1;
        subScreen = 1;
        choiceFlags[4] = 0;
        screenId = 5;
    }

    private void drawFrame2()
    {
        if (redrawFlag == 1)
        {
            graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            redrawFlag = 0;
        }

        if ( gamePhase != 2 ) drawHand();
        else drawCardScreen();
    }

    public final void drawHand()
    {
        int n;

        if ( gamePhase != 2 )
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
            if ( gamePhase != 2 )
            {
                for (n = 0; n < 5; n++)
                {
                    if ( n == choiceFlags[4] ) continue;
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.SLOT_T + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX - 40, centerY - 70 + n * 25, 1, 0);
                }

                // the selected entry blinks every other frame
                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.SLOT_T + choiceFlags[4], 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX - 40, centerY - 70 + choiceFlags[4] * 25, 1, 0);
                }

                drawBottomBar();
                drawLeftLabel();      
                drawRightCounter();  
            }    
            else
            {
                for (n = 0; n < 5; n++)
                {
                    if ( n == choiceFlags[4] ) continue;
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.SLOT_T + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX + 10 - 32 - 8, centerY - 79 + n * 20 + 44, 1, 0);
                }

                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.SLOT_T + choiceFlags[4], 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX + 10 - 32 - 10, centerY - 79 + choiceFlags[4] * 20 + 44, 1, 0);
                }

                drawBottomBar();
                drawLeftLabel();  
                drawRightCounter();  
            }          
        }
        else
        {
            if ( choiceFlags[4] == 4 )
            {
                graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                int offset = 0;

                if ( gamePhase == 2 )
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

                graphics.setClip(centerX - 68, centerY - 67 - 9 + offset, 120, 150);
                // draw letters
                graphics.setColor(255, 255, 255);

                if ( choiceMode == 1 )
                {
                    if ( gamePhase != 2 )
                    {
                        for (n = 0; n < 3; n++)
                        {
                            if ( n == highlightIndex ) continue;
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.SLOT_V + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 79 + n * 50 + 12, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.SLOT_V + highlightIndex, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 79 + highlightIndex * 50 + 12, 1, 0);
                        }

                        drawBottomBar();
                        drawLeftLabel();  
                        drawRightCounter();  
                    }
                    else
                    {
                        for (n = 0; n < 3; n++)
                        {
                            if ( n == highlightIndex ) continue;
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.SLOT_V + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 50 + n * 40, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.SLOT_V + highlightIndex, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 50 + highlightIndex * 40, 1, 0);
                        }

                        drawBottomBar();
                        drawLeftLabel();  
                        drawRightCounter();  
                    }
                }
                else
                {
                    int sideY = 84;

                    if ( gamePhase == 2 )
                        sideY = 74;

                    graphics.setClip(centerX - 68, centerY - 67 + (gamePhase == 2 ? 3 : -9), 120, 160);
                    drawSprite(graphics, 2, KeyCodes.SLOT_W + highlightIndex, 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

                    // scroll bar
                    graphics.setClip(centerX - 88, centerY - 102, centerX + 88, centerY + 102);

                    if ( gamePhase == 2 )
                    {
                        graphics.setColor(132, 163, 168);
                    }
                    else
                    {
                        graphics.setColor(209, 199, 81);
                    }

                    graphics.fillRect(centerX + 64, centerY - 67, 4, 146);
                    graphics.fillRect(centerX + 65, centerY - 68, 2, 148);

                    if ( gamePhase == 2 )
                        graphics.setColor(49, 49, 49);
                    else
                        graphics.setColor(51, 51, 51);

                    graphics.fillRect(centerX + 65, centerY - 66, 2, 144);
                    drawClippedImage(centerX + 63, centerY - 65 + 136  * choiceFlags[5] / getLimit(), buttonImages[0], 0, 0, 6, 7, graphics);
                    drawClippedImage(centerX + 75, centerY - 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 0, 33, 21, graphics);
                    drawClippedImage(centerX + 75, centerY + 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 21, 33, 21, graphics);

                    drawBottomBar();
                    drawRightCounter();
                }
            }
            else drawCardScreen();
        }
    }

    private void drawCardScreen()
    {
        graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

        int sideY = 84;

        if ( gamePhase == 2 )
        {
            currentScene.drawPanel(150, 170, 0);
            sideY = 74;
        }
        else
        {
            graphics.drawImage(iconImages[5], centerX, centerY - 90 - 22, Graphics.HCENTER | Graphics.TOP);
            graphics.drawImage(iconImages[11], centerX, centerY - 3, Graphics.HCENTER | Graphics.VCENTER); // menu_
        }

        drawSprite(graphics, 2, KeyCodes.SLOT_U + choiceFlags[4], 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

        if ( gamePhase == 2 )
        {
            graphics.setColor(132, 163, 168);
        }
        else
        {
            graphics.setColor(209, 199, 81);
        }

        graphics.fillRect(centerX + 64, centerY - 67, 4, 146);
        graphics.fillRect(centerX + 65, centerY - 68, 2, 148);

        if ( gamePhase == 2 )
            graphics.setColor(49, 49, 49);
        else
            graphics.setColor(51, 51, 51);

        graphics.fillRect(centerX + 65, centerY - 66, 2, 144);
        drawClippedImage(centerX + 63, centerY - 65 + 136  * choiceFlags[5] / getLimit(), buttonImages[0], 0, 0, 6, 7, graphics);
        drawClippedImage(centerX + 75, centerY - 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 0, 33, 21, graphics);
        drawClippedImage(centerX + 75, centerY + 60, buttonImages[0], 6 + (elapsed % 2 == 0 ? 0 : 33), 21, 33, 21, graphics);

        drawBottomBar();
        drawRightCounter();
    }

}
