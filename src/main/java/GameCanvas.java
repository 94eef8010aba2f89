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
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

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
    int cycleIndex;
    static int voiceIndex;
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

        KeyCodes.slotE = false;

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
            KeyCodes.slotB = 0;
        else if ( lang.equals("DE") )
            KeyCodes.slotC = KeyCodes.slotB = 1;
        else if ( lang.equals("FR") )
            KeyCodes.slotC = KeyCodes.slotB = 2;
        else if ( lang.equals("ES") )
            KeyCodes.slotC = KeyCodes.slotB = 3;
        else
            KeyCodes.slotB = 6;
        
        requestScreen(0);
        choiceFlags[6] = 0;
        delayLimit = difficulty2 * 50 + 100;
        gameThread.start();
    }

    public static void loadMainText(int index)
    {
        KeyCodes.slotD = 0;
        data = TextRenderer.readResource("/text/main_" + index + ".efm");
    }

    public static void loadChoiceText(int arrayIdx)
    {
        KeyCodes.slotD = 4;
        data = TextRenderer.readResource("/text/choice_" + arrayIdx + ".efm");
    }

    public static void loadBlackjackText(int index)
    {
        KeyCodes.slotD = 3;
        data = TextRenderer.readResource("/text/blackjack_" + index + ".efm");
    }

    public static void loadPokerText(int pokResIdx)
    {
        KeyCodes.slotD = 2;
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
            drawNumber(KeyCodes.slotP + i, centerX, centerY - 70 + i * 25, 18, 0, 0);
        }

        if ( subScreen == 1 )
        {
            currentScene.drawPanel(120, 100, 0);
            drawNumber(KeyCodes.slotS, centerX, centerY - 30, 15, 1, 0);
            TextRenderer.setFontSize(1);
            TextRenderer.wrapText(KeyCodes.slotJ, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX - 40, centerY + 20, 1, 1);
            TextRenderer.wrapText(KeyCodes.slotK, 18, 30, 2, data);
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
            drawNumber(KeyCodes.slotR, centerX, centerY - 10, 18, 1, 0);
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
            iconImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.slotC + ".png");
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

        CardGame.debtRepaid = 0;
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
            KeyCodes.soundVolume = difficulty;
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
                            if ( playerSide == 0 ) buttonImages[i + 2] = Image.createImage("/img/dil" + (i + 0) +  ".png");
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
                    TextRenderer.wrapText(KeyCodes.slotT + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX - 40, centerY - 70 + n * 25, 1, 0);
                }

                // the selected entry blinks every other frame
                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.slotT + choiceFlags[4], 18, 30, 2, data);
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
                    TextRenderer.wrapText(KeyCodes.slotT + n, 18, 30, 2, data);
                    TextRenderer.drawLines(graphics, centerX + 10 - 32 - 8, centerY - 79 + n * 20 + 44, 1, 0);
                }

                if ( ++actionCounters[2] % 2 == 0 )
                {
                    TextRenderer.setFontSize(0);
                    TextRenderer.wrapText(KeyCodes.slotT + choiceFlags[4], 18, 30, 2, data);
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
                            TextRenderer.wrapText(KeyCodes.slotV + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 79 + n * 50 + 12, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.slotV + highlightIndex, 18, 30, 2, data);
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
                            TextRenderer.wrapText(KeyCodes.slotV + n, 18, 30, 2, data);
                            TextRenderer.drawLines(graphics, centerX, centerY - 50 + n * 40, 1, 0);
                        }

                        if ( ++actionCounters[2] % 2 == 0 )
                        {
                            TextRenderer.setFontSize(0);
                            TextRenderer.wrapText(KeyCodes.slotV + highlightIndex, 18, 30, 2, data);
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
                    drawSprite(graphics, 2, KeyCodes.slotW + highlightIndex, 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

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

        drawSprite(graphics, 2, KeyCodes.slotU + choiceFlags[4], 18, 30, 2, centerX - 63, centerY - sideY, 1, 1, choiceFlags[5] + 15);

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


	private static void drawSprite(Graphics graphics, int spriteId, int textWidth, int srcX, int srcY, int srcW, int dstX, int dstY, int srcH, int alpha, int lineLimit) {
		TextRenderer.setFontSize(2);
		TextRenderer.wrapText(textWidth, 18, 30, 2, data);
		TextRenderer.drawLinesReverse(graphics, dstX, dstY, 1, 1, lineLimit);
	}

	public static int getLimit() {
		return KeyCodes.textLineCount - 15;
	}

	public final void handleKey2(int keyCode) {
		if (choiceMode == 0) {
			switch (keyCode) {
				case -7:
					buttonImages[0] = buttonImages[1] = null;
					redrawFlag = 1;
					System.gc();
					choiceFlags[3] = screenId != 20 ? choiceFlags[3] : choiceFlags[3] > 0 ? choiceFlags[3] - 1 : 0;
					if (gamePhase == 2) {
						CardGame.focusIndex = 1;
						gamePhase = 1;
						return;
					}
					loadMenuImages(1);
					return;
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
					if (keyCode == 49)
						choiceFlags[4] = 0;
					if (keyCode == 50)
						choiceFlags[4] = 1;
					if (keyCode == 51)
						choiceFlags[4] = 2;
					if (keyCode == 52)
						choiceFlags[4] = 3;
					if (keyCode == 53)
						choiceFlags[4] = 4;
					// falls through to confirm the chosen entry
				case -6:
				case -5:
					playSound(14);
					highlightIndex = 0;
					choiceMode = 1;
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
		if (choiceMode == 1 || choiceMode == 2)
			try {
				switch (keyCode) {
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
						if (choiceFlags[4] == 4 && choiceMode == 1) {
							if (++highlightIndex > 2)
								highlightIndex = 0;
						} else if (++choiceFlags[5] > getLimit())
							choiceFlags[5]--;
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
					case 49:
					case 50:
					case 51:
						if (keyCode == 49)
							highlightIndex = 0;
						if (keyCode == 50)
							highlightIndex = 1;
						if (keyCode == 51)
							highlightIndex = 2;
						break;
					default:
						return;
				}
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

	public static void setStateSeven() {
		screenId = 7;
	}

	public static void setStateTwelve() {
		screenId = 12;
	}

	private void loadScreen() {
		releaseMenuImages();
		backGraphics.setClip(0, 0, screenWidth, screenHeight);
		int card = 0;
		String index = "/img/robi_0_";
		try {
			for (; card < 8; card++)
				backGraphics.drawImage(Image.createImage(index + (card + 1 + (playerSide == 0 ? 0 : 8)) + ".png"), card * 30, centerY, 6);
		} catch (Exception ex) {
		}
		try {
			buttonImages[0] = Image.createImage("/img/tale.png");
			focusImages[4] = Image.createImage("/img/12.png");
			for (card = 0; card < 3; card++) {
				if (playerSide == 0)
					buttonImages[card + 2] = Image.createImage("/img/dil" + card + ".png");
				else
					buttonImages[card + 2] = Image.createImage("/img/dil" + (card + 3) + ".png");
			}
			if (playerSide == 1)
				iconImages[12] = Image.createImage("/img/dil0.png");
			buttonImages[8] = Image.createImage("/img/poker_kim.png");
			buttonImages[9] = Image.createImage("/img/boss.png");
			buttonImages[14] = Image.createImage("/img/robi_info.png");
			if (playerSide == 1)
				iconImages[10] = Image.createImage("/img/dil0.png");
		} catch (Exception ex) {
		}
		tickB = tickA = CardGame.betDigits = 0;
		choiceFlags[1] = 0;
		choiceFlags[1] = choiceFlags[6];
		actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
		redrawFlag = 1;
		// day of month and hour of day
		clock.setTime(new Date());
		dateParts[0] = clock.get(5);
		dateParts[1] = clock.get(11);
		if (betAmounts[0] <= 0) {
			if (coins == 0) {
				subScreen = 5;
				int startValue = 1;
				int endValue = 23;
				if (difficulty != 0) {
					KeyCodes.soundVolume = difficulty;
					assets.play(17, true);
				}
			} else subScreen = 0;
		} else {
			subScreen = 0;
		}
		if (scoreHistory[0] <= 1000000L) {
			if (stats[1] < 50 && activeSeat > 1) {
				if (activeSeat > 1) {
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
		} else if (cash <= 0L && stats[1] / 100000 > 25 && coins != 100) {
			showEndScreen(0);
			return;
		}
		if (cash <= 0L)
			CardGame.debtRepaid = 1;
		stats[0] = graphPoints[(int) dateParts[0] % 4][(int) dateParts[1]];
		saveGame();
		screenId = 20;
	}

    private void renderScreen() {
        graphics.drawImage(backgroundImage,0, 0, Graphics.TOP | Graphics.LEFT);
        if (subScreen == 0) {
            if (++actionCounters[1] > 1) {
                actionCounters[1] = 2;
            }

            if (actionCounters[0] % 4 < 2 && choiceFlags[1] >= 0 && choiceFlags[1] < 3) {
                graphics.drawImage(focusImages[choiceFlags[1]],
                        playerSide == 0 ? anchorPositions[0][choiceFlags[1] << 1] : anchorPositions[1][choiceFlags[1] << 1],
                        anchorPositions[0][(choiceFlags[1] << 1) + 1], Graphics.TOP | Graphics.LEFT);
            }

            drawClippedImage((centerX - 77), (centerY - 160), focusImages[3], 0, 49 * (elapsed % 2L == 0L ? 0 : 1), 154, 49, graphics);
            graphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            TextRenderer.setFontSize(0);

            int requested;
            int j;
            if (choiceFlags[1] < 3) {
                requested = KeyCodes.slotV;
                j = choiceFlags[1];
            } else {
                requested = KeyCodes.slotAEa;
                j = playerSide == 0 ? 0 : 1;
            }

            TextRenderer.wrapText(requested + j, 18, 30, 2, data);
            TextRenderer.drawLines(graphics, centerX, centerY - 130, 1, 0);

            if (choiceFlags[1] == 0) {
                try {
                    if (actionCounters[3] > 0) {
                        if (bets[playerSide == 0 ? 1 : 5]
                                > 0) {
                            if (winFlags[playerSide == 0 ? 1 : 5] != 1) {
                                if (winFlags[playerSide == 0 ? 1 : 5] == 1) {
                                    CardGame.drawDealerImage(pendingAction,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2]);
                                } else {
                                    CardGame.drawDealerImages(pendingAction,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2],
                                            buttonImages[8]);
                                }
                            } else {
                                CardGame.drawDealerImages(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[2],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawDealerImages(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[2],
                                    buttonImages[8]);
                        }
                        if (betAmounts[0] == 0 && playerSide == 0) {
                            if (actionCounters[3] == 2 || actionCounters[3] == 6) {
                                pendingAction = 0;
                            } else {
                                pendingAction = 1;
                            }

                            drawNumber(KeyCodes.slotRR - 1 + actionCounters[3], 20, screenHeight - 35, 30, 1, 1);
                            drawTitle();
                            drawRightLabel();
                        } else if (winFlags[playerSide == 0 ? 1 : 5] == 1) {
                            if (playerSide == 0) {
                                if (actionCounters[3] == 1) {
                                    pendingAction = 0;
                                } else {
                                    pendingAction = 1;
                                }

                                drawNumber(KeyCodes.slotRR - 1 + actionCounters[3] + 8,
                                        20,
                                        screenHeight - 35,
                                        30,
                                        1,
                                        1);
                                drawTitle();
                                drawRightLabel();
                            } else {
                                drawNumber(KeyCodes.slotVV - 1 + actionCounters[3],
                                        20,
                                        screenHeight - 35,
                                        30,
                                        1,
                                        1);
                                drawTitle();
                                drawRightLabel();
                            }
                        }
                        else if (bets[playerSide == 0 ? 1 : 5]> 0) {
                            if (playerSide == 0) {
                                drawNumber(KeyCodes.slotWW - 1 + (playerSide == 0 && playerSide == lastIndex ? 2 : 0), 20, screenHeight - 35, 30, 1, 1);
                                drawTitle();
                                drawRightLabel();
                            } else {
                                drawNumber(KeyCodes.slotWW - 1 + lastIndex, 20, screenHeight - 35, 30, 1, 1);
                                drawTitle();
                                drawRightLabel();
                            }

                            if (++actionCounters[4] > 10) {
                                actionCounters[4] = 0;
                                actionCounters[3] = 0;
                                actionCounters[2] = 0;
                            }
                        } else if (playerSide == 0) {
                            drawNumber(KeyCodes.slotRR - 1 + actionCounters[3],
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawTitle();
                            drawRightLabel();
                        } else {
                            drawNumber(KeyCodes.slotVV - 1 + actionCounters[3] - 1,
                                       20,
                                       screenHeight - 35,
                                       30,
                                       1,
                                       1);
                            drawTitle();
                            drawRightLabel();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (choiceFlags[1] == 1) {
                if (actionCounters[3] > 0) {
                    if (bets[playerSide == 0 ? 2 : 6] > 1) {
                        if (winFlags[playerSide == 0 ? 2 : 6] != 1) {
                            CardGame.drawDealerImage(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3]);
                        } else {
                            CardGame.drawDealerImages(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawDealerImages(pendingAction,
                                ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                buttonImages[3],
                                buttonImages[8]);
                    }
                    if (playerSide == 0 && betAmounts[1] == 0) {
                        drawNumber(KeyCodes.slotSS - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawTitle();
                        drawRightLabel();
                    } else if (playerSide == 0 && betAmounts[1] == 1) {
                        drawNumber(KeyCodes.slotTT - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawTitle();
                        drawRightLabel();
                    }
                    else if ((playerSide == 0 && betAmounts[1] == 2) || playerSide == 1) {
                        if (winFlags[playerSide == 0 ? 2 : 6] == 1) {
                            if (playerSide == 0) {
                                drawNumber(KeyCodes.slotTT - 1 + actionCounters[3] + 4,
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawTitle();
                                drawRightLabel();
                            }
                            else
                            {
                                drawNumber(KeyCodes.slotXX - 1 + actionCounters[3],
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawTitle();
                                drawRightLabel();
                            }
                        }
                        else if (bets[playerSide == 0 ? 2 : 6]> 0) 
                        {
                            if (playerSide == 0) {
                                drawNumber(KeyCodes.slotXX - 1 + lastIndex + (playerSide == 0 && playerSide == lastIndex ? 0 : 1) + 9,
                                        (centerX - 105),
                                        (centerY + 125),
                                        30,
                                        1,
                                        1);
                                drawTitle();
                                drawRightLabel();
                            } else {
                                drawNumber(KeyCodes.slotXX - 1 + lastIndex + 9,
                                           (centerX - 105),
                                           (centerY + 125),
                                           30,
                                           1,
                                           1);
                                drawTitle();
                                drawRightLabel();
                            }
                            if (++actionCounters[4] > 10) {
                                actionCounters[4] = 0;
                                actionCounters[3] = 0;
                                actionCounters[2] = 0;
                            }
                        } 
                        
                        else if (playerSide == 0) 
                        {
                            drawNumber(KeyCodes.slotTT - 1 + actionCounters[3], (centerX - 105), (centerY + 125), 30, 1, 1);
                            drawTitle();
                            drawRightLabel();
                        } 
                        else 
                        {
                            drawNumber(KeyCodes.slotXX - 1 + actionCounters[3], (centerX - 105), (centerY + 125), 30, 1, 1);
                            drawTitle();
                            drawRightLabel();
                        }
                    }
                }
            }
            
            else if (choiceFlags[1] == 2) {
                if (actionCounters[3] > 0) {
                    if (bets[playerSide == 0 ? 3 : 7]> 0) {
                        if (playerSide == 0) {
                            if (winFlags[playerSide == 0 ? 3 : 7] != 1) {
                                CardGame.drawDealerImage(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4]);
                            } else {
                                CardGame.drawDealerImages(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawDealerImages(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[4],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawDealerImages(pendingAction,
                                ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                buttonImages[4],
                                buttonImages[8]);
                    }

                    if (winFlags[playerSide == 0 ? 3 : 7] == 1) {
                        if (playerSide == 0) {
                            drawNumber(KeyCodes.slotUU - 1 + actionCounters[3] + 2,
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawTitle();
                            drawRightLabel();
                        } else {
                            if(actionCounters[3] == 2)
                                graphics.setColor(255, 255, 0);
                            
                            drawNumber(KeyCodes.slotYY - 1 + actionCounters[3] + 3,
                                    (centerX - 105),
                                    (centerY + 125),
                                    30,
                                    1,
                                    1);
                            drawTitle();
                            drawRightLabel();
                        }
                    }
                    else if (bets[playerSide == 0 ? 3 : 7]> 0) {
                        drawNumber(KeyCodes.slotUU - 1 + lastIndex + (playerSide != 0 && playerSide == lastIndex ? 1 : 0) + 6,
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawTitle();
                        drawRightLabel();
                        if (++actionCounters[4] > 10) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    else if (playerSide == 0) {
                        drawNumber(KeyCodes.slotUU - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawTitle();
                        drawRightLabel();
                    }
                    else {
                        drawNumber(KeyCodes.slotYY - 1 + actionCounters[3],
                                (centerX - 105),
                                (centerY + 125),
                                30,
                                1,
                                1);
                        drawTitle();
                        drawRightLabel();
                    }
                }
            } else if (choiceFlags[1] == 3) {
                if (actionCounters[3] == 0 && playerSide == 0) {
                    drawClippedImage((centerX + 85), 33, iconImages[9], 0, (int) (elapsed % 3L * 202L), 35, 202, graphics);
                } else if (actionCounters[3] == 0 && playerSide == 1) {
                    drawClippedImage((centerX - 120), 33, iconImages[9], 35, (int) (elapsed % 3L * 202L), 35, 202, graphics);
                }

                graphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            } else if (choiceFlags[1] == 4) {
                graphics.drawImage(backgroundImage, 0, centerY - centerY, Graphics.TOP | Graphics.LEFT);
                if (playerSide == 1) {
                    if (actionCounters[2] > 8) {
                        screenId = 10;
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

            if (actionCounters[3] == 0 && introDone != 1) {
                if (betAmounts[0] != 0 && CardGame.debtRepaid != 1) {
                    graphics.drawImage(focusImages[7], centerX + (playerSide == 0 ? 60 : -115), centerY + 80, Graphics.TOP | Graphics.LEFT);
                }

                graphics.drawImage(focusImages[8], centerX + (playerSide == 0 ? 60 : -115), centerY + 115, Graphics.TOP | Graphics.LEFT);
            }

            ++actionCounters[0];
        } 
        
        else if (subScreen == 2) 
        {
            graphics.setColor(255, 255, 255);
            if (actionCounters[1] == 10) 
            {
                drawSlideCard(KeyCodes.slotQQ, 
                        1, 
                        actionCounters[2] < 5 ? ++actionCounters[2] : 6, 
                        buttonImages[8]);
            } 

            else if (activeSeat == 0) 
            {
                if (actionCounters[1] < 6) 
                {
                    drawNavigation(KeyCodes.slotOO + actionCounters[1],
                            cardSlots[0][actionCounters[1]],
                            actionCounters[2] < 5 ? ++actionCounters[2] : 6,
                            playerSide == 0 ? buttonImages[2] : iconImages[10],
                            buttonImages[8]);
                }
            }
            else if (actionCounters[1] < 4) 
            {
                drawNavigation(KeyCodes.slotPP + actionCounters[1], 
                        cardSlots[1][actionCounters[1]], 
                        actionCounters[2] < 5 ? ++actionCounters[2] : 6,
                        playerSide == 0 ? buttonImages[2] : iconImages[10],
                        buttonImages[8]);
            }
        }
        else if (subScreen == 5) 
        {
            graphics.setColor(255, 255, 255);
            if (coins == 0) 
            {
                switch (actionCounters[3]) {
                    case 0:
                        if (++actionCounters[2] > 5) 
                        {
                                actionCounters[2] = 6;
                                drawSlideCard(KeyCodes.slotA, 
                                              1, 
                                              actionCounters[2], 
                                              buttonImages[8]);
                        } else {
                            drawSlideCard(KeyCodes.slotA, 
                                          1, 
                                          actionCounters[2], 
                                          buttonImages[8]);
                        }
                        break;
                    case 1:
                        drawSlideCard(KeyCodes.slotBig, 
                                      1, 
                                      6, 
                                      buttonImages[8]);
                        break;
                    case 2:
                        drawSlideCard(KeyCodes.slotCC, 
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
                            drawSlideCard(KeyCodes.slotDD, 
                                          0, 
                                          actionCounters[2], 
                                          buttonImages[9]);
                        } 
                        else 
                        {
                            drawSlideCard(KeyCodes.slotDD, 
                                          0, 
                                          actionCounters[2], 
                                          buttonImages[9]);
                        }
                        break;
                    case 1:
                        drawNavigation(KeyCodes.slotEE, 
                                       1, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 2:
                        drawNavigation(KeyCodes.slotFF, 
                                       1, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 3:
                        drawNavigation(KeyCodes.slotGG, 
                                       0, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 4:
                        drawNavigation(KeyCodes.slotHH, 
                                       0, 
                                       6, 
                                       buttonImages[9], 
                                       buttonImages[8]);
                        break;
                    case 5:
                        drawSlideCard(KeyCodes.slotII, 
                                      1, 
                                      6, 
                                      buttonImages[8]);
                 }
            }
            drawLeftLabel();
        } else if (subScreen == 6) {
            currentScene.drawPanel(126, 120, 2);
            drawNumber(KeyCodes.slotZZ, centerX, (centerY - 27), 15, 1, 0);

            for (int i = 0; i < 2; ++i) {
                drawClippedImage(centerX - 46 + i * 50, centerY + 30, overlayImage, 0 + i * 42, 0, 42, 20, graphics);
            }
        } else if (subScreen == 10) {
            switch (actionCounters[5]) {
                case 0:
                    paintScreen();
                    break;

                case 1:
                    if (actionCounters[3] == 0) {
                        drawSlideCard(KeyCodes.slotLL,
                                0,
                                6,
                                playerSide == 0 ? buttonImages[2] : iconImages[10]);
                        drawRightLabel();
                        break;
                    }

                    actionCounters[5] = 0;
                    actionCounters[2] = 0;
                    subScreen = 0;
                    actionCounters[3] = 0;
                    cursorOffset = 0;
                    break;

                case 2:
                    if (cash == 0L) {
                        drawSlideCard(KeyCodes.slotKK,
                                0,
                                6,
                                playerSide == 0 ? buttonImages[2] : iconImages[10]);
                        drawRightLabel();
                    }

                    if (++actionCounters[2] > 10) {
                        cash = 0L;
                        actionCounters[5] = 0;
                        actionCounters[2] = 6;
                        subScreen = 0;
                    }
                    break;

                case 3:
                    drawNavigation(KeyCodes.slotNN + actionCounters[3] / 2,
                            barHeights[actionCounters[3]],
                            6,
                            playerSide == 0 ? buttonImages[2] : iconImages[10],
                            buttonImages[8]);
                    drawLeftLabel();
                    break;

                case 4:
                    if (actionCounters[3] == 0) {
                        drawSlideCard(KeyCodes.slotMM + cursorOffset,
                                0,
                                6,
                                playerSide == 0 ? buttonImages[2] : iconImages[10]);
                        drawLeftLabel();
                    }
                    else if (actionCounters[3] == 1) {
                        drawSlideCard(KeyCodes.slotMM + cursorOffset + 1,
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
                        cursorOffset = 0;
                    }
                    break;

                case 5:
                    drawSlideCard(KeyCodes.slotJJ, 0, 6, buttonImages[2]);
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

    public final void drawFrame() {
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
        drawClippedImage(centerX - (pendingAction == 0 ? -45 : 78), screenHeight - 36 - 30, buttonImages[0], pendingAction == 0 ? 0 : 33, 0, 33, 31, graphics);
    }
    
    private void drawGraph() {
        int mx = 0;
        int index = 1;
        if (dateParts[1] > 16L) {
            index = 8;
        }
        graphics.setClip(centerX - 59, centerY - 83, 129, 74);
        while (index < dateParts[1] + 1L) {
            graphics.setColor(255, 0, 0);
            graphics.drawLine(centerX - 66 + (mx << 3), 
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index - 1],
                                  centerX - 66 + ((mx + 1) << 3),
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index]);
            ++mx;
            ++index;
        }
        graphics.setClip(centerX - 88, centerY - 102, centerX + 88, centerY + 102);
    }

    private static void drawOutlinedText(String text, int x, int y, int xO, int yO) {
        graphics.setColor(218495);
        graphics.drawString(text, x - 1, y - 1, 20);
        graphics.drawString(text, x - 1, y, 20);
        graphics.drawString(text, x - 1, y + 1, 20);
        graphics.drawString(text, x, y + 1, 20);
        graphics.drawString(text, x + 1, y + 1, 20);
        graphics.drawString(text, x + 1, y, 20);
        graphics.drawString(text, x + 1, y - 1, 20);
        graphics.drawString(text, x, y - 1, 20);
        graphics.setColor(16777215);
        graphics.drawString(text, x, y, 20);
    }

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

    public final void drawBorderedBox(int x, int y, int w, int h, int variant) {
        graphics.setColor(borderColors[variant][1]);
        graphics.fillRect(x, y, w, h);
        graphics.setColor(borderColors[variant][0]);
        graphics.fillRect(x, y, w - 1, h - 1);
        graphics.setColor(borderColors[variant][2]);
        graphics.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    public static String formatWithCommas(long value) {
        int idx = 0;
        int groups = 0;
        int remainder = 0;
        String groups_ = Long.toString(value);
        String grouped = "";
        String result = "";

        if ((idx = groups_.length()) > 3) {
            remainder = idx % 3;
            groups = idx / 3;

            for (idx = 0; idx < groups + 1; ++idx) {
                if (idx == 0) {
                    String temp = groups_.substring(0, remainder);
                    if (remainder != 0) {
                        grouped = temp + ",";
                    } else {
                        grouped = "";
                    }
                } else if (idx == 1) {
                    result = remainder == 0
                            ? grouped + groups_.substring(remainder + (idx - 1) * 3, remainder + idx * 3)
                            : groups_.substring(remainder + (idx - 1) * 3, remainder + idx * 3);
                } else {
                    result = "," + groups_.substring(remainder + (idx - 1) * 3, remainder + idx * 3);
                }

                grouped = grouped + result;
            }

            groups_ = grouped;
        }

        return groups_;
    }

    public final void resetMenuState() {
        confirmFlag = 0;
        actionCounters[6] = 0;
        actionCounters[4] = 0;
        actionCounters[2] = 0;
        loadMainText(KeyCodes.slotC);
        screenId = 22;
    }

    // Draws the screen selected by actionCounters[2]
    private void paintScreen() {
        graphics.drawImage(backgroundImage, 0, 0, 20);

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
                        20);

                graphics.setClip(centerX - 88, centerY - 102, centerX + 88,
                        centerY + 102);

                drawNumber(KeyCodes.slotAy, centerX - 32, centerY - 78, 25, 1,
                        1);
                drawNumber(KeyCodes.slotAa, centerX - 32, centerY - 78 + 14, 25, 1,
                        1);
                TextRenderer.drawText(graphics, centerX - 32 + 25, centerY - 77
                        + 12, ": 23", 1, 1);

                // top box
                drawNumber(KeyCodes.slotAb, centerX - 78, centerY - 38, 25, 1, 1);
                if (blocked == 4)
                    TextRenderer.drawText(
                            graphics,
                            centerX + 62,
                            (centerY - 38) + 15,
                            new StringBuffer(String.valueOf(formatWithCommas(0L)))
                                    .append("$").toString(), 2, 1);
                else
                    TextRenderer.drawText(graphics, centerX + 62, (centerY - 38)
                            + 15, new StringBuffer(String.valueOf(formatWithCommas(scoreHistory[0]))).append("$").toString(), 2, 1);

                // second box
                drawNumber(KeyCodes.slotAd, centerX - 78, (centerY - 38) + 36, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX + 62, (centerY - 38)
                        + 23 + 29, new StringBuffer(
                        String.valueOf(formatWithCommas(stats[1]))).append(
                        " stocks").toString(), 2, 1);

                // third box
                drawNumber(KeyCodes.slotAe, centerX - 78, (centerY - 38) + 72, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX + 62, centerY - 38 + 46
                        + 38 + 4, new StringBuffer(String.valueOf(formatWithCommas(cash)))
                        .append("$").toString(), 2, 1);

                if (blocked == 0) {
                    graphics.drawImage(iconImages[7], centerX - 66, centerY + 74, 20);
                    drawNumber(KeyCodes.slotAx, centerX - 63, centerY + 78, 25, 1, 1);
                }
                drawBottomBar();
                drawRightCounter();
                break;
            case 1:
            case 3:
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

                    drawNumber(KeyCodes.slotAf, centerX - 79, centerY - 79 - 14 + offsetY, 25, 1, 1);
                    drawNumber(KeyCodes.slotAc, centerX + 75, centerY - 78 + offsetY, 25, 1, 2);
                    drawNumber(KeyCodes.slotAg, centerX - 79, centerY - 79 + 26 - 10 + offsetY, 25, 1, 1);
                    drawNumber(KeyCodes.slotAc, centerX + 75, centerY - 79 + 26 + 5 + offsetY, 25, 1, 2);
                    drawNumber(KeyCodes.slotAb, centerX - 79, centerY - 79 + 52 - 6 + offsetY, 25, 1, 1);
                    TextRenderer.drawText(
                            graphics,
                            centerX + 75,
                            (centerY - 79) + 52 + 16 - 6 + offsetY,
                            new StringBuffer(String.valueOf(formatWithCommas(scoreHistory[0])))
                                    .append(" $").toString(), 2, 1);
                    if (CardGame.betDigits == 0) {
                        // blinking prompt while no amount is entered
                        if (elapsed % 2 == 0L) {
                            String questionMark = "?";
                            if (actionCounters[6] == 0)
                                TextRenderer.drawText(graphics, centerX + 75 - 50, centerY - 79 + 2 + offsetY, questionMark, 2, 1);
                            else
                                TextRenderer.drawText(graphics, centerX + 75 - 50, centerY - 77 + 30 + offsetY, questionMark, 2, 1);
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
                drawNumber(KeyCodes.slotAh, centerX - 79, y + 1 + offsetY, 25, 1, 1);
                TextRenderer.drawText(
                        graphics,
                        centerX + 78,
                        y + 2 + offsetY,
                        new StringBuffer(String.valueOf(formatWithCommas((stats[0] * 1000))))
                                .append(" stocks").toString(), 2, 1);
                drawNumber(KeyCodes.slotAd, centerX - 79, y + 1 + 18 + offsetY, 25, 1,
                        1);
                TextRenderer.drawText(
                        graphics,
                        centerX + 78,
                        y + 2 + 19 + offsetY,
                        new StringBuffer(String.valueOf(formatWithCommas(stats[1])))
                                .append(" stocks").toString(), 2, 1);

                if (actionCounters[2] == 1) {
                    graphics.drawImage(iconImages[7], centerX + 2, centerY + 74 + offsetY, 20);
                    graphics.drawImage(iconImages[7], centerX - 77, centerY + 74 + offsetY, 20);
                    drawNumber(KeyCodes.slotAi, centerX - 68, centerY + 77 + offsetY, 25, 1, 1);
                    drawNumber(KeyCodes.slotAj, centerX + 23, centerY + 77 + offsetY, 25, 1, 1);
                } else {
                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 33, centerY + 74 + offsetY, 65, 18);
                    drawBorderedBox(centerX - 32, centerY + 75 + offsetY, 63, 16, 0);
                    if (actionCounters[6] == 0) {
                        drawNumber(KeyCodes.slotAi, centerX, centerY + 77 + offsetY, 25, 1,
                                0);
                    } else {
                        drawNumber(KeyCodes.slotAj, centerX, centerY + 77 + offsetY, 25, 1,
                                0);
                    }
                }

                if (actionCounters[2] == 1) {
                    drawGraph();

                    drawOutlinedText("(H)", centerX + 55, centerY - 10, 218495, 16777215);

                    drawOutlinedText("($)", centerX - 75, centerY - 80, 218495, 16777215);

                }
                drawBottomBar();
                if (actionCounters[2] == 3 && CardGame.betDigits != 0) {
                    drawLeftLabel();
                }
                drawRightCounter();
                break;
            case 2:
                int btnX = centerX - 76 + 2;
                int btnY = centerY - 77 + 2 - 20;
                // shadow, frame and dark panel backgrounds
                graphics.setColor(46, 43, 6);
                graphics.fillRect(btnX, btnY, 152, 139);
                graphics.setColor(0xfcf7bf);
                btnX -= 2;
                btnY -= 2;
                graphics.fillRect(btnX, btnY, 152, 153);
                graphics.setColor(46, 43, 6);
                graphics.fillRect(btnX + 1, btnY + 1, 150, 85);
                graphics.fillRect(btnX + 1, btnY + 74, 150, 78);

                drawBorderedBox(centerX - 76 + 2, centerY - 77 + 2 - 20, 148, 69, 1);

                drawBorderedBox(centerX - 76 + 2, centerY - 2 - 20, 148, 76, 2);

                drawBorderedBox(centerX - 69, centerY - 70 - 20, 30, 30, 1);
                drawBorderedBox(centerX - 30, centerY - 70 - 20, 100, 30, 1);

                drawBorderedBox(centerX - 69, centerY - 25 - 20, 139, 15, 1);

                drawBorderedBox(centerX - 69, centerY + 1 + 14 - 20, 139, 17, 2);

                drawBorderedBox(centerX - 69, centerY + 29 + 7 + 14 - 20, 139, 17, 2);

                // portrait, clipped to its frame
                graphics.setClip(centerX - 69, centerY - 70 - 20, 30, 30);
                graphics.drawImage(iconImages[8], centerX - 68, centerY - 70 + 1 - 20, 20);
                graphics.setClip(centerX - 88, centerY - 102 - 20, centerX + 88, centerY + 102);

                drawNumber(KeyCodes.slotAz, centerX - 23, centerY - 69 - 20, 25, 1, 1);
                drawNumber(KeyCodes.slotAa, centerX - 23, centerY - 69 + 14 - 20, 25, 1, 1);
                TextRenderer.drawText(graphics, centerX - 23 + 25,
                        centerY - 64 + 13 - 5 - 20, ": 22", 1, 1);

                drawNumber(KeyCodes.slotAk, centerX - 63 - 6, centerY - 26 - 13 - 20, 25, 1, 1);

                TextRenderer.drawText(graphics, centerX + 58, centerY - 27 + 3 - 20,
                        new StringBuffer(String.valueOf(formatWithCommas(cash))).append(" $")
                                .toString(), 2, 1);

                drawNumber(KeyCodes.slotAl, centerX - 63 - 6, centerY + 7 - 4 - 20, 25, 1, 1);

                drawBottomBar();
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

                drawNumber(KeyCodes.slotAm, centerX - 63 - 6, centerY + 32 - 10 + 14 - 20, 25, 1, 1);

                TextRenderer.drawText(graphics, centerX + 58, centerY + 39 + 14 - 20,
                        new StringBuffer(String.valueOf(formatWithCommas(scoreHistory[0])))
                                .append("$").toString(), 2, 1);

                // digit keys 0-9
                TextRenderer.setFontSize(0);
                for (int i = 0; i < 5; i++) {
                    int mbY = 230;
                    int mbX = 20 + (i * 40);

                    // square box
                    graphics.setColor(14548923);
                    graphics.fillRect(mbX, 230, 35, 30);

                    // border lines
                    graphics.setColor(1122816);
                    graphics.drawLine(mbX + 1, mbY + 1, mbX + 33, mbY + 1); // top
                    graphics.drawLine(mbX + 1, mbY + 28, mbX + 33, mbY + 28); // bottom line
                    graphics.drawLine(mbX + 1, mbY + 1, mbX + 1, mbY + 28); // left line
                    graphics.drawLine(mbX + 33, mbY + 1, mbX + 33, mbY + 28); // right line

                    // inner box
                    graphics.setColor(8973858);
                    graphics.fillRect(mbX + 2, 230 + 2, 30, 25);
                    TextRenderer.drawText(graphics, mbX + 13, 237,
                            new StringBuffer().append(i).toString(), 1, 0);

                    // bottom half ///////////////////////////////////////////////
                    // square box
                    graphics.setColor(14548923);
                    graphics.fillRect(mbX, 265, 35, 30);

                    // border lines
                    graphics.setColor(1122816);
                    graphics.drawLine(mbX + 1, 265 + 1, mbX + 33, 265 + 1); // top
                    graphics.drawLine(mbX + 1, 265 + 28, mbX + 33, 265 + 28); // bottom line
                    graphics.drawLine(mbX + 1, 265 + 1, mbX + 1, 265 + 28); // left line
                    graphics.drawLine(mbX + 33, 265 + 1, mbX + 33, 265 + 28); // right line

                    // inner box
                    graphics.setColor(8973858);
                    graphics.fillRect(mbX + 2, 265 + 2, 30, 25);
                    TextRenderer.drawText(graphics, mbX + 13, 272,
                            new StringBuffer().append(i + 5).toString(), 1, 0);
                }

                drawRightCounter();
                break;
            case 4:
                if (actionCounters[3] == 0) {
                    drawGradientPanel(centerX - 88, centerY - 101, 176, 202,
                            2);
                    for (int i = 0; i < 3; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8 - 26
                                - 10, 149, 15, 0);
                    }

                    drawBorderedBox(centerX - 70, centerY - 45 - 40, 140, 20, 0);

                    drawNumber(KeyCodes.slotAn, centerX, centerY - 45 - 37, 25, 0, 0);

                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                    graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    drawBorderedBox(centerX + 19, centerY + 75, 56, 16, 0);
                    drawBorderedBox(centerX - 76, centerY + 75, 56, 16, 0);
                    // the selected button blinks
                    graphics.setColor(218495);
                    if (confirmFlag == 0) {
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

                    drawNumber(KeyCodes.slotAh, (centerX - 51) - 27,
                            (centerY - 49) - 10, 25, 1, 1);

                    TextRenderer.drawText(graphics, centerX + 75, centerY - 49 + 16
                            - 10, new StringBuffer(
                            String.valueOf(formatWithCommas((stats[0] * 1000))))
                            .append(" $").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAf, (centerX - 51) - 27, centerY
                            + 13 - 26 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 14 - 26
                            + 15 - 10, new StringBuffer(
                            String.valueOf(formatWithCommas(CardGame.betDigits)))
                            .append(" stocks").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAp, (centerX - 51) - 27, centerY
                            + 65 - 42 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 66 - 42
                            + 15 - 10, new StringBuffer(String.valueOf(formatWithCommas(funds)))
                            .append(" $").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAq, centerX, centerY + 56 - 13, 20, 1,
                            0);

                    // button labels
                    drawNumber(KeyCodes.slotJ, (centerX - 67) + 17, centerY + 77, 15, 1,
                            1);
                    drawNumber(KeyCodes.slotK, (centerX + 27) + 19, centerY + 77, 15, 1,
                            1);
                } else if (actionCounters[3] == 1) {
                    drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                            2);
                    for (int i = 0; i < 2; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8, 149, 15, 0);
                    }

                    drawNumber(KeyCodes.slotAs, centerX, centerY - 27 - 16, 25,
                            1, 0);
                    drawNumber(KeyCodes.slotAt, (centerX - 51) - 30,
                            centerY - 23 + 2, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 28
                            - 8, new StringBuffer(
                            String.valueOf(formatWithCommas(bankLimit)))
                            .append(" stocks").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAd, (centerX - 51) - 30, centerY
                            - 27 + 42 - 2 + 5 - 3, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 42
                            + 14, new StringBuffer(
                            String.valueOf(formatWithCommas(stats[1])))
                            .append(" stocks").toString(), 2, 1);
                    drawBottomBar();

                    drawLeftLabel();
                }
                break;
            case 5:
                if (actionCounters[3] == 0) {
                    drawGradientPanel(centerX - 88, centerY - 101, 176, 202,
                            2);
                    for (int i = 0; i < 3; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8 - 26
                                - 10, 149, 15, 0);
                    }

                    drawBorderedBox(centerX - 55, centerY - 45 - 40, 110, 20, 0);
                    drawNumber(KeyCodes.slotAo, centerX, centerY - 45 - 37, 25, 0, 0);

                    graphics.setColor(5, 66, 100);
                    graphics.fillRect(centerX - 77, centerY + 74, 58, 18);
                    graphics.fillRect(centerX + 18, centerY + 74, 58, 18);
                    drawBorderedBox(centerX + 19, centerY + 75, 56, 16, 0);
                    drawBorderedBox(centerX - 76, centerY + 75, 56, 16, 0);
                    // the selected button blinks
                    graphics.setColor(218495);
                    if (confirmFlag == 0) {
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

                    drawNumber(KeyCodes.slotAh, (centerX - 51) - 27,
                            (centerY - 49) - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY - 49 + 16
                            - 10, new StringBuffer(
                            String.valueOf(formatWithCommas((stats[0] * 1000))))
                            .append(" $").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAf, (centerX - 51) - 27, centerY
                            + 13 - 26 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 14 - 26
                            + 15 - 10, new StringBuffer(
                            String.valueOf(formatWithCommas(CardGame.betDigits)))
                            .append(" stocks").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAp, (centerX - 51) - 27, centerY
                            + 65 - 42 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 75, centerY + 66 - 42
                            + 15 - 10, new StringBuffer(String.valueOf(formatWithCommas(funds)))
                            .append(" $").toString(), 2, 1);

                    drawNumber(KeyCodes.slotAr, centerX, centerY + 56 - 12, 20, 1, 0);

                    // button labels
                    drawNumber(KeyCodes.slotJ, (centerX - 67) + 17, centerY + 77, 15, 1,
                            1);
                    drawNumber(KeyCodes.slotK, (centerX + 27) + 19, centerY + 77, 15, 1,
                            1);
                } else if (actionCounters[3] == 1) {
                    drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                            2);
                    for (int i = 0; i < 2; i++) {
                        drawBorderedBox(centerX - 71, centerY + (i * 36) - 8, 149, 15, 0);
                    }

                    drawNumber(KeyCodes.slotAw, centerX, centerY - 27 - 17 + 3, 25, 1,
                            0);

                    drawNumber(KeyCodes.slotAt, (centerX - 51) - 30,
                            centerY - 27 + 14 - 10, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 28
                            - 8, new StringBuffer(
                            String.valueOf(formatWithCommas(bankLimit)))
                            .append(" stocks").toString(), 2, 1);
                    drawNumber(KeyCodes.slotAu, (centerX - 51) - 30, centerY
                            - 27 + 42 - 2, 25, 1, 1);
                    TextRenderer.drawText(graphics, centerX + 76, centerY - 27 + 42
                            + 14, new StringBuffer(
                            String.valueOf(formatWithCommas(stats[1])))
                            .append(" stocks").toString(), 2, 1);
                    drawBottomBar();

                    drawLeftLabel();
                }
                break;
            case 6:
                drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                        2);
                drawNumber(KeyCodes.slotAv, centerX, centerY - 27 - 17 + 3, 20,
                        1,
                        0);

                drawBottomBar();
                drawLeftLabel();
                break;
            case 7:
                drawGradientPanel(centerX - 88, centerY - 51, 176, 102,
                        2);
                drawNumber(KeyCodes.slotACa, centerX, centerY - 27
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
 
  private void handleKey3(int n)
  {
    int nn4 = 0;
    if(n >= '0' && n <= '9')
    {
        playSound(13);
        int i1 = n - 48;
        if(screenId == 22 && (actionCounters[2] == 4 || actionCounters[2] == 5))
        {
            if(i1 == 1)
            {

                if(bet == 0)
                {
                  return;
                }
                if(CardGame.betDigits == 0)
                {
                  return;
                } else
                {
                    long nn0;

                    if(actionCounters[6] == 1)
                    {
                      nn0 = stats[0] * 1000 / 10;
                    } else
                    {
                      nn0 = stats[0] * 1000 / 10 / 2;
                         
                    }
                    funds = (long)(stats[0] * 1000 + (long)nn0 * (long)(actionCounters[6] != 0 ? -1 : 1)) * (long)CardGame.betDigits;
                    nn4 = (int)((0 + CardGame.betDigits) * (actionCounters[6] != 0 ? -1 : 1));
                    if((actionCounters[6] == 0 && (scoreHistory[0] - funds < 10000000) ? true : stats[1] + nn4 < 0 && actionCounters[6] == 1 ? true : false))
                    {
                     actionCounters[2] = 6;
                     bet = 0;
                     CardGame.betDigits = 0;
                      return;
                    } else
                    {
                      if(stats[1] + nn4 < 0 && actionCounters[6] == 1)
                      {
                         actionCounters[2] = 6;
                         bet = 0;
                         CardGame.betDigits = 0;
                         
                         return;
                      }
                      if(actionCounters[3] > 0)
                      {
                        stats[1] += nn4;
                        bankLimit -= nn4;
                        scoreHistory[0] -= (long)funds * (actionCounters[6] != 0 ? -1 : 1);
                        saveGame();
                        bet = 0;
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
          if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
          {
            CardGame.betDigits = CardGame.betDigits * 10 + i1;
            bet = CardGame.betDigits;
          } else
          {
              CardGame.betDigits = i1;
            bet = CardGame.betDigits;
          }
          if(actionCounters[6] == 0 && bankLimit < bet)
          {
            CardGame.betDigits = bankLimit;
            bet = CardGame.betDigits;
            return;
          }
        } else
        if(CardGame.betDigits != 0 && CardGame.betDigits < 100000)
        {
          CardGame.betDigits = CardGame.betDigits * 10 + i1;
          return;
        } else
        {
            CardGame.betDigits = i1;
          return;
        }
        return;
    }
    if(n == -7)
    {
          if(CardGame.betDigits != 0)
          {
            CardGame.betDigits /= 10;
            return;
          } else
          {
            CardGame.betDigits = 0;
              bet = CardGame.betDigits;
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
    if(n == -5 || n == -6 )
    {
        if(screenId == 22)
            {

            if(bet == 0)
            {
              return;
            }
            if(CardGame.betDigits == 0)
            {
              return;
            } else
            {
                long nn0;

                if(actionCounters[6] == 1)
                {
                  nn0 = stats[0] * 1000 / 10;
                } else
                {
                  nn0 = stats[0] * 1000 / 10 / 2;

                }
                funds = (long)(stats[0] * 1000 + (long)nn0 * (long)(actionCounters[6] != 0 ? -1 : 1)) * (long)CardGame.betDigits;
                nn4 = (int)((0 + CardGame.betDigits) * (actionCounters[6] != 0 ? -1 : 1));
                if((actionCounters[6] == 0 && (scoreHistory[0] - funds < 10000000) ? true : stats[1] + nn4 < 0 && actionCounters[6] == 1 ? true : false))
                {
                    if(actionCounters[6] == 1)
                    {
                        actionCounters[2] = 7;
                    } else {
                        actionCounters[2] = 6;
                    }
                 bet = 0;
                 CardGame.betDigits = 0;
                 return;
                } else
                {
                  if(stats[1] + nn4 < 0 && actionCounters[6] == 1)
                  {
                     actionCounters[2] = 6;
                     bet = 0;
                     CardGame.betDigits = 0;

                     return;
                  }
                  if(actionCounters[3] > 0)
                  {
                     stats[1] += nn4;
                     bankLimit -= nn4;
                     scoreHistory[0] -= (long)funds * (actionCounters[6] != 0 ? -1 : 1);
                     saveGame();
                     bet = 0;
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
            funds = (long)CardGame.betDigits * 10000L;
            if(((long)scoreHistory[0] - funds < 10000000))
            {
              actionCounters[5] = 1;
              stats[0] = graphPoints[(int)dateParts[0] % 4][(int)dateParts[1]];
              CardGame.betDigits = 0;
              funds = 0;
              return;
            }
            if(funds == 0 || funds > scoreHistory[0])
            {
                CardGame.betDigits = 0;
            funds = 0;
            if(funds > scoreHistory[0])
            {
              actionCounters[5] = 1;
                return;
            }
            } else
            if(cash == 0)
            {
              actionCounters[5] = 2;
              CardGame.betDigits = 0;
              funds = 0;
              return;
            } else
            {
              cash -= funds;
              scoreHistory[0] -= funds;
              if(cash > 0)
              {
                if(funds < 1000000)
                {
                 cursorOffset = 4;
                }
                CardGame.betDigits = 0;
                funds = 0;
                saveGame();

                if (cursorOffset == 4) {
                    if (phase == 0) {
                        cursorOffset = 4;
                        phase = 1;
                    } else if (phase == 1) {
                        cursorOffset = 6;
                        phase = 2;
                    } else if (phase == 2) {
                        cursorOffset = 8;
                        phase = 0;
                    }
                } else {
                    if (phase == 0) {
                        cursorOffset = 0;
                        phase = 1;
                    } else if (phase == 1) {
                        cursorOffset = 2;
                        phase = 0;
                    }
                }

                actionCounters[3] = 0;
                actionCounters[5] = 4;
                return;
              }
                 if(cash <= 0)
              {

                  scoreHistory[0] -= cash;
                    cash = 0;
                    CardGame.betDigits = 0;
                    funds = 0;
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

  protected final void pointerPressed(int x, int y) {
    if (!((Canvas) this).hasPointerEvents()) {
        return;
    }

    pointerX = x;
    betLockedFlag = y;
    pressed = true;
  }


    protected final void pointerReleased(int pointerX2, int pointerY)
    {
    	if (hasPointerEvents())
    	{
	        if (pressed)
	        {
	        	dragX = pointerX2 - pointerX;
	        	dragY = pointerY - betLockedFlag;
	        	KeyCodes.slotBv = pointerX2;
	        	KeyCodes.slotBw = pointerY;
	        	
	        	if(pointerX > getWidth() - 80 && betLockedFlag > screenHeight - 20)
	        	{
	        		keyPressed(-7);
	        		pressed = false;
        			return;
	        	}
	        	else if(pointerX < 50 && betLockedFlag > screenHeight - 20)
	        	{
	        		keyPressed(-6);
	        		pressed = false;
        			return;
	        	}
	        	TouchHandler touchHandler = this.animator;
	            int touchX = KeyCodes.slotBv;
	            int touchY = KeyCodes.slotBw;
	            if (screenId == 0)
	            {
	                if (touchX > 60 && touchX < 200)
	                {
	                    if (touchY > 75 && touchY < 105)
	                    {
	                    	KeyCodes.slotC = 0;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 105 && touchY < 135)
	                    {
	                    	KeyCodes.slotC = 1;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 135 && touchY < 165)
	                    {
	                    	KeyCodes.slotC = 2;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        screenId = 11;
	                    } 
	                    else if (touchY > 165 && touchY < 195)
	                    {
	                    	KeyCodes.slotC = 3;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        screenId = 11;
	                    }
	                }
	            } 
	            else if (screenId == 11)
	            {
	            } 
	            else if (screenId == 9)
	            {
	                if (subScreen == 1)
	                {
	                    if (touchX > 60 && touchX < 120 && touchY > 160 && touchY < 210)
	                    {
	                        playerSide = 0;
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
	                        
	                        if(coins == 0)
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
	                        
	                        if(coins != 0)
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
	                        touchHandler.game.openChipScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 160 && touchY < 185)
	                    {
	                    	choiceFlags[0] = 3;
	                        touchHandler.game.openSettingsScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 210)
	                    {
	                    	choiceFlags[0] = 4;
	                        setStateSeven();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 210 && touchY < 235)
	                    {
	                    	choiceFlags[0] = 5;
	                        setStateTwelve();
	                    }
	                } 
	            } 
	            else if (screenId == 4)
	            {
	                if (actionCounters[0] > 32)
	                {
	                    screenId = 10;
	                    assets.stopCurrent();
	                    for (int i = 0; i < 10; i++)
	                    {
	                    	touchHandler.game.iconImages[i] = null;
	                    	touchHandler.game.focusImages[i] = null;
	                    }
	                    touchHandler.game.overlayImages = null;
	                    System.gc();
	                    touchHandler.game.loadSceneImages(2);
	                    touchHandler.game.loadMenuImages(0);
	                }
	            } 
	            else if (screenId == 2)
	            {
	            	touchHandler.game.currentScene.onTouch(touchX, touchY);
	            } 
	            else if (screenId == 6)
	            {
	            	touchHandler.handleOptionTap(touchX, touchY);
	            } 
	            else if (screenId == 5)
	            {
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
	                            if (choiceFlags[5] > getLimit())
	                            {
	                            	choiceFlags[5]--;
	                            }
	                        }
	                    }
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
	                        if (betValue == 5)
	                        {
	                            if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 220)
	                            {
	                            	actionCounters[2] = 6;
	                            	subScreen = betValue;
	                            }
	                        }
	                        // a tap that switches to another area only selects it and skips the rest
	                        selection:
	                        {
	                            if (subScreen == 0 && actionCounters[1] == 2)
	                            {
	                                if (introDone != 1 && actionCounters[3] <= 0)
	                                {
	                                    if (touchX > (playerSide == 0 ? 20 : 80) && touchX < (playerSide == 0 ? 160 : 220) && touchY > 180 && touchY < 300)
	                                    {
	                                        if (choiceFlags[1] != 0)
	                                        {
	                                            choiceFlags[1] = 0;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.betAmounts[0] == 0 && playerSide == 0)
	                                        {
	                                            touchHandler.game.pendingAction = 1;
	                                            actionCounters[3]++;
	                                            if (actionCounters[3] > 8)
	                                            {
	                                            	choiceFlags[6] = choiceFlags[1];
	                                                touchHandler.game.betAmounts[1] = 1;
	                                                touchHandler.game.betAmounts[0] = 1;
	                                                if (playerSide == 0)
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
	                                            if (touchHandler.game.scoreHistory[0] > (playerSide == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] = 0;
	                                                touchHandler.game.counters2[(playerSide == 0 ? 1 : 5)] = 0;
	                                            }
	                                            if (touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] == 1)
	                                            {
	                                                if (touchHandler.game.counters2[(playerSide == 0 ? 1 : 5)] == 0 && coins != 100)
	                                                {
	                                                    actionCounters[3]++;
	                                                    if (actionCounters[3] > (playerSide == 0 ? 2 : 4))
	                                                    {
	                                                        touchHandler.game.counters2[(playerSide == 0 ? 1 : 5)] = 1;
	                                                        choiceFlags[6] = choiceFlags[1];
	                                                        if (playerSide == 0)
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
	                                                    if (playerSide == 0)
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
	                                            else if (touchHandler.game.bets[(playerSide == 0 ? 1 : 5)] > 0)
	                                            {
	                                                actionCounters[3] = 1;
	                                                touchHandler.game.lastIndex ^= 1;
	                                            }
	                                            else if (playerSide == 1)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 5)
	                                                {
	                                                    touchHandler.game.bets[(playerSide == 0 ? 1 : 5)]++;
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
	                                                    touchHandler.game.bets[(playerSide == 0 ? 1 : 5)]++;
	                                                    actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 0 : 140) && touchX < (playerSide == 0 ? 100 : 240) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 1)
	                                        {
	                                            choiceFlags[1] = 1;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (playerSide == 0 && touchHandler.game.betAmounts[1] < 2)
	                                        {
	                                            if (playerSide == 0 && touchHandler.game.betAmounts[0] == 0)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 7)
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.betAmounts[1] = 2;
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                            else if (playerSide == 0 && touchHandler.game.betAmounts[0] == 1)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 4)
	                                                {
	                                                    choiceFlags[6] = choiceFlags[1];
	                                                    touchHandler.game.betAmounts[1] = 2;
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                        }
	                                        else if (playerSide == 0 && touchHandler.game.betAmounts[1] == 2 || playerSide == 1)
	                                        {
	                                            if (touchHandler.game.scoreHistory[0] > (playerSide == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] = 0;
	                                                touchHandler.game.counters2[(playerSide == 0 ? 2 : 6)] = 0;
	                                            }
	                                            if (touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] == 1)
	                                            {
	                                                if (touchHandler.game.counters2[(playerSide == 0 ? 2 : 6)] == 0)
	                                                {
	                                                    actionCounters[3]++;
	                                                    if (actionCounters[3] > (playerSide == 0 ? 1 : 8))
	                                                    {
	                                                        touchHandler.game.counters2[(playerSide == 0 ? 2 : 6)] = 1;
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
	                                            else if (touchHandler.game.bets[(playerSide == 0 ? 2 : 6)] > 0)
	                                            {
	                                                actionCounters[3] = 1;
	                                                touchHandler.game.lastIndex ^= 1;
	                                            }
	                                            else
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > 2)
	                                                {
	                                                    touchHandler.game.bets[(playerSide == 0 ? 2 : 6)]++;
	                                                    actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 100 : 40) && touchX < (playerSide == 0 ? 200 : 140) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 2)
	                                        {
	                                            choiceFlags[1] = 2;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.scoreHistory[0] > (playerSide == 0 ? touchHandler.game.thresholds[2] : touchHandler.game.thresholds[4]))
	                                        {
	                                            touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] = 1;
	                                        }
	                                        else
	                                        {
	                                            touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] = 0;
	                                            touchHandler.game.counters2[(playerSide == 0 ? 3 : 7)] = 0;
	                                        }
	                                        if (touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] == 1)
	                                        {
	                                            if (touchHandler.game.counters2[(playerSide == 0 ? 3 : 7)] == 0)
	                                            {
	                                                actionCounters[3]++;
	                                                if (actionCounters[3] > (playerSide == 0 ? 3 : 5))
	                                                {
	                                                    touchHandler.game.counters2[(playerSide == 0 ? 3 : 7)] = 1;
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
	                                        else if (touchHandler.game.bets[(playerSide == 0 ? 3 : 7)] > 0)
	                                        {
	                                            actionCounters[3] = 1;
	                                            touchHandler.game.lastIndex ^= 1;
	                                        }
	                                        else
	                                        {
	                                            actionCounters[3]++;
	                                            if (actionCounters[3] > 2)
	                                            {
	                                                touchHandler.game.bets[(playerSide == 0 ? 3 : 7)]++;
	                                                actionCounters[4] = actionCounters[3] = actionCounters[2] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 200 : 0) && touchX < (playerSide == 0 ? 240 : 40) && touchY > 40 && touchY < 180)
	                                    {
	                                        if (choiceFlags[1] != 3)
	                                        {
	                                            choiceFlags[1] = 3;
	                                            actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (playerSide == 0)
	                                        {
	                                        	choiceFlags[1] = 4;
	                                        	playerSide = 1;
	                                        	introDone = 1;
	                                        }
	                                        else
	                                        {
	                                        	choiceFlags[1] = 4;
	                                        	playerSide = 0;
	                                        	introDone = 1;
	                                        }
	                                    }
	                                    if (touchX > (playerSide == 0 ? 180 : 0) && touchX < (playerSide == 0 ? 240 : 60) && touchY > 230 && touchY < 265)
	                                    {
	                                        if (actionCounters[3] <= 0 && subScreen != 10 && introDone != 1 && touchHandler.game.betAmounts[0] != 0 && (subScreen != 5 || subScreen != 11))
	                                        {
	                                        	betValue = subScreen;
	                                            touchHandler.toggled = false;
	                                            if (CardGame.debtRepaid != 1)
	                                            {
	                                            	actionCounters[2] = 2;
	                                                subScreen = 10;
	                                                actionCounters[5] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 180 : 0) && touchX < (playerSide == 0 ? 240 : 60) && touchY > 265 && touchY < 300)
	                                    {
	                                        if (actionCounters[3] <= 0 && introDone != 1 && subScreen != 2 && 
	                                        	( subScreen != 5 && subScreen != 11 ) && subScreen != 10)
	                                        {
	                                            touchHandler.game.resetMenuState();
	                                            actionCounters[2] = 0;
	                                        }
	                                    }
	                                }
	                            } 
	                            else if (subScreen == 2)
	                            {
	                                if (introDone != 1)
	                                {
	                                    actionCounters[1]++;
	                                    if (actionCounters[1] > (touchHandler.game.activeSeat == 0 ? 5 : 3))
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                        	touchHandler.game.activeSeat++;
	                                        }
	                                        subScreen = 0;
	                                    } 
	                                    else if (actionCounters[1] == 1)
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                            if (touchHandler.game.activeSeat == 0)
	                                            {
	                                                cash += Long.parseLong("100000000");
	                                                touchHandler.game.scoreHistory[0] += Long.parseLong("100000000");
	                                            }
	                                            else if (touchHandler.game.activeSeat == 1)
	                                            {
	                                                cash += Long.parseLong("200000000");
	                                                touchHandler.game.scoreHistory[0] += Long.parseLong("200000000");
	                                            }
	                                        }
	                                        touchHandler.game.counters[0]++;
	                                        touchHandler.game.saveGame();
	                                    } 
	                                    else if (actionCounters[1] == 3)
	                                    {
	                                        touchHandler.game.counters[0]++;
	                                        touchHandler.game.saveGame();
	                                    }
	                                }
	                            }
	                            else if (subScreen == 5)
	                            {
	
	                            }
	                            else if (subScreen == 6)
	                            {
	                                if (introDone != 1)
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
	                            else if (introDone != 1 && 
	                            	( subScreen != 12 && subScreen != 10 ))
	                            {
	                                subScreen = 0;
	                            }
	                        }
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
	                                if (!touchHandler.toggled)
	                                {
	                                    touchHandler.toggled = true;
	                                }
	                                else if (touchX > 20 && touchX < 60 && touchY > 220 && touchY < 261)
	                                {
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
	                        if (gamePhase == 1)
	                        {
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
	                        else if (gamePhase == 2)
	                        {
	                            touchHandler.handleMenuTap(touchX, touchY);
	                        }
	                        else if (gamePhase == 3)
	                        {
	                            touchHandler.handleOptionTap(touchX, touchY);
	                        }
	                        else if (gamePhase == 4)
	                        {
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
	                        else if (gamePhase == 5 && touchHandler.game.currentScene.menuState < 2)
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
	                        if (touchX > 40 && touchX < 140 && touchY > 220 && touchY < 270 && blocked == 0 && actionCounters[2] == 0)
	                        {
	                            actionCounters[2] = 1;
	                        }
	                    }
	                    else if (actionCounters[2] == 1)
	                    {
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
	                            touchHandler.game.funds = 0L;
	                            actionCounters[2] = 1;
	                        }
	                    }
	                    if (step != 1 && (actionCounters[2] == 3 || actionCounters[2] == 4 || actionCounters[2] == 5) && (actionCounters[6] == 0 || actionCounters[6] == 1))
	                    {
	                        if (touchX > 20 && touchX < 220 && touchY > 220 && touchY < 300)
	                        {
	                            // keypad: two rows of five digits, -1 when no key was hit
	                            int digit = -1;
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
	                                    if ((digit == 0 || digit == 1) && touchHandler.game.bet != 0)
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
	                                            long amount = CardGame.betDigits;
	                                            touchHandler.game.funds = (touchHandler.game.stats[0] * 1000 + fee * (actionCounters[6] == 0 ? 1 : -1)) * amount;
	                                            int change = CardGame.betDigits * (actionCounters[6] == 0 ? 1 : -1);
	                                            if (actionCounters[6] == 0 && touchHandler.game.scoreHistory[0] - touchHandler.game.funds < 10000000L
	                                                    || touchHandler.game.stats[1] + change < 0 && actionCounters[6] == 1)
	                                            {
	                                                actionCounters[2] = 6;
	                                                touchHandler.game.bet = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (touchHandler.game.stats[1] + change < 0 && actionCounters[6] == 1)
	                                            {
	                                                actionCounters[2] = 6;
	                                                touchHandler.game.bet = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (actionCounters[3] > 0)
	                                            {
	                                                touchHandler.game.stats[1] += change;
	                                                bankLimit -= change;
	                                                touchHandler.game.scoreHistory[0] = touchHandler.game.scoreHistory[0] - touchHandler.game.funds * (actionCounters[6] == 0 ? 1 : -1);
	                                                touchHandler.game.saveGame();
	                                                touchHandler.game.bet = 0;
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
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.bet = digit;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        touchHandler.game.bet = CardGame.betDigits = CardGame.betDigits * 10 + digit;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.bet = digit;
	                                    }
	                                    if (actionCounters[6] == 0 && bankLimit < touchHandler.game.bet)
	                                    {
	                                        touchHandler.game.bet = CardGame.betDigits = bankLimit;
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
	        this.pressed = false;
    	}
    }

    protected final void pointerDragged(int sx, int sy)
    {
    	hasPointerMotionEvents();
    }



    // Translates the device key code into an action code and dispatches it to the current screen.
    public final void keyPressed(int KeyCode) {
        int Action = KeyCode;
        if (Action == keyCodeSoftLeft) {
            Action = -1;
        } else if (Action == keyCodeUp) {
            Action = -2;
        } else if (Action == keyCodeLeft) {
            Action = -3;
        } else if (Action == keyCodeRight) {
            Action = -4;
        } else if (Action == keyCodeFire) {
            Action = -5;
        } else if (Action == keyCodeClear) {
            Action = -8;
        } else if (Action == keyCodeSoftRight) {
            Action = -6;
        } else if (Action == keyCodeDown) {
            Action = -7;
        }
        int Action2 = Action;
        if (screenId == 0) {
            switch (Action2) {
                case -2:
                    if (++KeyCodes.slotC > 3) {
                        KeyCodes.slotC = 0;
                    }
                    break;
                case -1:
                    if (--KeyCodes.slotC < 0) {
                        KeyCodes.slotC = 3;
                    }
                    break;
                case 49:
                    KeyCodes.slotC = 0;
                    break;
                case 50:
                    KeyCodes.slotC = 1;
                    break;
                case 51:
                    KeyCodes.slotC = 2;
                    break;
                case 52:
                    KeyCodes.slotC = 3;
                    break;
                default:
                    break;
            }
            KeyCodes.slotB = KeyCodes.slotC;
            screenId = 11;
            return;
        }
        if (screenId == 11) {
            switch (Action2) {
                case -5:
                case -6:
                    difficulty = 3;
                    break;
                case -7:
                    difficulty = 0;
                    break;
            }
            loadSceneImages(1);
            screenId = 1;
            return;
        }
        if (screenId == 9) {
            if (subScreen == 1) {
                switch (Action2) {
                    case -6:
                    case -5:
                        switch (actionCounters[4]) {
                            case 0:
                                playerSide = 0;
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
                    case 50:
                        playSound(13);
                        if (Action2 == -4) {
                            actionCounters[4] ^= 1;
                            break;
                        }
                        subScreen = 0;
                        break;
                    case -3:
                    case 49:
                        playSound(13);
                        if (Action2 == -3) {
                            actionCounters[4] ^= 1;
                            break;
                        }
                        playerSide = 0;
                        CardGame.resetBalances();
                        screenId = 10;
                        startScene(1);
                        break;
                    default:
                        break;
                }
            } else if (subScreen == 2) {
                if (Action2 == -7) {
                    subScreen = 0;
                }
            } else {
                switch (Action2) {
                    case -6:
                    case -5:
                        playSound(14);
                        switch (choiceFlags[0]) {
                            case 0:
                                if (coins == 0) {
                                    subScreen = 2;
                                    break;
                                }
                                screenId = 10;
                                startScene(2);
                                break;
                            case 1:
                                if (coins != 0) {
                                    subScreen = 1;
                                    actionCounters[4] = 1;
                                    break;
                                }
                                screenId = 10;
                                startScene(1);
                                break;
                            case 2:
                                openChipScreen();
                                break;
                            case 3:
                                openSettingsScreen();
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
                    case 49:
                        choiceFlags[0] = 0;
                        if (coins == 0) {
                            subScreen = 2;
                            break;
                        }
                        screenId = 10;
                        startScene(2);
                        break;
                    case 50:
                        choiceFlags[0] = 1;
                        if (coins != 0) {
                            subScreen = 1;
                            actionCounters[4] = 1;
                            break;
                        }
                        screenId = 10;
                        startScene(1);
                        break;
                    case 51:
                        choiceFlags[0] = 2;
                        openChipScreen();
                        break;
                    case 52:
                        choiceFlags[0] = 3;
                        openSettingsScreen();
                        break;
                    case 53:
                        choiceFlags[0] = 4;
                        screenId = 7;
                        break;
                    case 54:
                        screenId = 12;
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        if (screenId == 4) {
            if (actionCounters[0] > 32) {
                screenId = 10;
                assets.stopCurrent();
                for (int i2 = 0; i2 < 10; ++i2) {
                    iconImages[i2] = null;
                    focusImages[i2] = null;
                }
                buttonImages[3] = null;
                overlayImages = null;
                System.gc();
                loadSceneImages(2);
                loadMenuImages(0);
            }
            return;
        }
        if (screenId == 2) {
            currentScene.onKey(Action2);
            return;
        }
        if (screenId == 6) {
            handleKey(Action2);
            return;
        }
        if (screenId == 5) {
            handleKey2(Action2);
            return;
        }
        if (screenId == 7) {
            if (Action2 == -7) {
                screenId = 10;
                loadMenuImages(1);
            }
            return;
        }
        if (screenId == 12) {
            switch (Action2) {
                case -7: {
                    screenId = 10;
                    loadMenuImages(1);
                    break;
                }
                case -6:
                case -5: {
                    casino.destroyApp(false);
                    ((MIDlet) casino).notifyDestroyed();
                    return;
                }
                default:
                    break;
            }
            return;
        }
        if (screenId == 23) {
            switch (Action2) {
                case -7:
                case 50: {
                    screenId = 10;
                    buttonImages[1] = null;
                    subScreen = 0;
                    loadMenuImages(1);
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
        if (screenId == 8) {
            switch (Action2) {
                case -7: {
                    assets.stopCurrent();
                    buttonImages[0] = (buttonImages[1] = (buttonImages[2] = null));
                    System.gc();
                    subScreen = 0;
                    loadScreen();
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
            if (subScreen == 11) {
                currentScene.menuKeyPressed(Action2);
                return;
            }
            switch (Action2) {
                case -7:
                    if (actionCounters[3] > 0) {
                        if (introDone != 1 && subScreen == 0 && actionCounters[1] == 2) {
                            switch (choiceFlags[1]) {
                                case 0:
                                    if (betAmounts[0] == 0 && playerSide == 0) {
                                        if (++actionCounters[3] > 8) {
                                            choiceFlags[6] = choiceFlags[1];
                                            betAmounts[1] = 1;
                                            betAmounts[0] = 1;
                                            choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (scoreHistory[0] > (playerSide == 0 ? thresholds[0] : thresholds[3])) {
                                        winFlags[playerSide == 0 ? 1 : 5] = 1;
                                    } else {
                                        winFlags[playerSide == 0 ? 1 : 5] = 0;
                                        counters2[playerSide == 0 ? 1 : 5] = 0;
                                    }
                                    if (winFlags[playerSide == 0 ? 1 : 5] == 1) {
                                        if (counters2[playerSide == 0 ? 1 : 5] == 0 && coins != 100) {
                                            if (++actionCounters[3] > (playerSide == 0 ? 2 : 4)) {
                                                counters2[playerSide == 0 ? 1 : 5] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (bets[playerSide == 0 ? 1 : 5] > 0) {
                                        actionCounters[3] = 1;
                                        lastIndex ^= 1;
                                        break;
                                    }
                                    if (playerSide == 1) {
                                        if (++actionCounters[3] > 5) {
                                            bets[playerSide == 0 ? 1 : 5]++;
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
                                        bets[playerSide == 0 ? 1 : 5]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (playerSide == 0 && betAmounts[1] < 2) {
                                        if (playerSide == 0 && betAmounts[0] == 0) {
                                            if (++actionCounters[3] > 7) {
                                                choiceFlags[6] = choiceFlags[1];
                                                betAmounts[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (playerSide == 0 && betAmounts[0] == 1 && ++actionCounters[3] > 4) {
                                            choiceFlags[6] = choiceFlags[1];
                                            betAmounts[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (playerSide == 0 && betAmounts[1] == 2 || playerSide == 1) {
                                        if (scoreHistory[0] > (playerSide == 0 ? thresholds[0] : thresholds[3])) {
                                            winFlags[playerSide == 0 ? 2 : 6] = 1;
                                        } else {
                                            winFlags[playerSide == 0 ? 2 : 6] = 0;
                                            counters2[playerSide == 0 ? 2 : 6] = 0;
                                        }
                                        if (winFlags[playerSide == 0 ? 2 : 6] == 1) {
                                            if (counters2[playerSide == 0 ? 2 : 6] == 0) {
                                                if (++actionCounters[3] > (playerSide == 0 ? 1 : 8)) {
                                                    counters2[playerSide == 0 ? 2 : 6] = 1;
                                                    choiceFlags[6] = choiceFlags[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                choiceFlags[6] = choiceFlags[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (bets[playerSide == 0 ? 2 : 6] > 0) {
                                            actionCounters[3] = 1;
                                            lastIndex ^= 1;
                                        } else if (++actionCounters[3] > 2) {
                                            bets[playerSide == 0 ? 2 : 6]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (scoreHistory[0] > (playerSide == 0 ? thresholds[2] : thresholds[4])) {
                                        winFlags[playerSide == 0 ? 3 : 7] = 1;
                                    } else {
                                        winFlags[playerSide == 0 ? 3 : 7] = 0;
                                        counters2[playerSide == 0 ? 3 : 7] = 0;
                                    }
                                    if (winFlags[playerSide == 0 ? 3 : 7] == 1) {
                                        if (counters2[playerSide == 0 ? 3 : 7] == 0) {
                                            if (++actionCounters[3] > (playerSide == 0 ? 3 : 5)) {
                                                counters2[playerSide == 0 ? 3 : 7] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (bets[playerSide == 0 ? 3 : 7] > 0) {
                                        actionCounters[3] = 1;
                                        lastIndex ^= 1;
                                        break;
                                    }
                                    if (++actionCounters[3] > 2) {
                                        bets[playerSide == 0 ? 3 : 7]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (playerSide == 0) {
                                        choiceFlags[1] = 4;
                                        playerSide = 1;
                                        introDone = 1;
                                        break;
                                    }
                                    choiceFlags[1] = 4;
                                    playerSide = 0;
                                    introDone = 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    if (actionCounters[3] == 0 && introDone != 1 && subScreen != 2 && (subScreen != 10 && subScreen != 5)) {
                        if (subScreen == 6) {
                            subScreen = 0;
                        } else if (actionCounters[3] == 0 && subScreen != 11 && subScreen != 12) {
                            betValue = subScreen;
                            subScreen = 11;
                            actionCounters[2] = 0;
                            actionCounters[4] = 1;
                            currentScene.openMenu();
                        } else {
                            subScreen = betValue;
                            betValue = 0;
                        }
                        if (actionCounters[3] > 0) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    break;
                case -6:
                    if (introDone != 1 && subScreen != 2 && subScreen != 10) {
                        if (subScreen == 5) {
                            if (actionCounters[2] >= 5) {
                                if (coins == 0) {
                                    if (++actionCounters[3] > 2) {
                                        actionCounters[2] = 0;
                                        coins = 1;
                                        actionCounters[3] = 0;
                                    }
                                    break;
                                }
                                if (++actionCounters[3] > 5) {
                                    assets.stopCurrent();
                                    subScreen = 0;
                                    pendingAction = 0;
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
                            subScreen = betValue;
                            betValue = 0;
                        }
                        if (actionCounters[3] > 0) {
                            actionCounters[4] = 0;
                            actionCounters[3] = 0;
                            actionCounters[2] = 0;
                        }
                    }
                    break;
                case -5:
                    if (introDone != 1) {
                        if (subScreen == 0 && actionCounters[1] == 2) {
                            if (actionCounters[3] == 0) {
                                playSound(14);
                            }
                            switch (choiceFlags[1]) {
                                case 0:
                                    if (betAmounts[0] == 0 && playerSide == 0) {
                                        if (++actionCounters[3] > 8) {
                                            choiceFlags[6] = choiceFlags[1];
                                            betAmounts[1] = 1;
                                            betAmounts[0] = 1;
                                            choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (scoreHistory[0] > (playerSide == 0 ? thresholds[0] : thresholds[3])) {
                                        winFlags[playerSide == 0 ? 1 : 5] = 1;
                                    } else {
                                        winFlags[playerSide == 0 ? 1 : 5] = 0;
                                        counters2[playerSide == 0 ? 1 : 5] = 0;
                                    }
                                    if (winFlags[playerSide == 0 ? 1 : 5] == 1) {
                                        if (counters2[playerSide == 0 ? 1 : 5] == 0 && coins != 100) {
                                            if (++actionCounters[3] > (playerSide == 0 ? 2 : 4)) {
                                                counters2[playerSide == 0 ? 1 : 5] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        choiceFlags[1] = playerSide == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (bets[playerSide == 0 ? 1 : 5] > 0) {
                                        actionCounters[3] = 1;
                                        lastIndex ^= 1;
                                        break;
                                    }
                                    if (playerSide == 1) {
                                        if (++actionCounters[3] > 5) {
                                            bets[playerSide == 0 ? 1 : 5]++;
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
                                        bets[playerSide == 0 ? 1 : 5]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (playerSide == 0 && betAmounts[1] < 2) {
                                        if (playerSide == 0 && betAmounts[0] == 0) {
                                            if (++actionCounters[3] > 7) {
                                                choiceFlags[6] = choiceFlags[1];
                                                betAmounts[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (playerSide == 0 && betAmounts[0] == 1 && ++actionCounters[3] > 4) {
                                            choiceFlags[6] = choiceFlags[1];
                                            betAmounts[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (playerSide == 0 && betAmounts[1] == 2 || playerSide == 1) {
                                        if (scoreHistory[0] > (playerSide == 0 ? thresholds[0] : thresholds[3])) {
                                            winFlags[playerSide == 0 ? 2 : 6] = 1;
                                        } else {
                                            winFlags[playerSide == 0 ? 2 : 6] = 0;
                                            counters2[playerSide == 0 ? 2 : 6] = 0;
                                        }
                                        if (winFlags[playerSide == 0 ? 2 : 6] == 1) {
                                            if (counters2[playerSide == 0 ? 2 : 6] == 0) {
                                                if (++actionCounters[3] > (playerSide == 0 ? 1 : 8)) {
                                                    counters2[playerSide == 0 ? 2 : 6] = 1;
                                                    choiceFlags[6] = choiceFlags[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                choiceFlags[6] = choiceFlags[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (bets[playerSide == 0 ? 2 : 6] > 0) {
                                            actionCounters[3] = 1;
                                            lastIndex ^= 1;
                                        } else if (++actionCounters[3] > 2) {
                                            bets[playerSide == 0 ? 2 : 6]++;
                                            actionCounters[4] = 0;
                                            actionCounters[3] = 0;
                                            actionCounters[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (scoreHistory[0] > (playerSide == 0 ? thresholds[2] : thresholds[4])) {
                                        winFlags[playerSide == 0 ? 3 : 7] = 1;
                                    } else {
                                        winFlags[playerSide == 0 ? 3 : 7] = 0;
                                        counters2[playerSide == 0 ? 3 : 7] = 0;
                                    }
                                    if (winFlags[playerSide == 0 ? 3 : 7] == 1) {
                                        if (counters2[playerSide == 0 ? 3 : 7] == 0) {
                                            if (++actionCounters[3] > (playerSide == 0 ? 3 : 5)) {
                                                counters2[playerSide == 0 ? 3 : 7] = 1;
                                                choiceFlags[6] = choiceFlags[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        choiceFlags[6] = choiceFlags[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (bets[playerSide == 0 ? 3 : 7] > 0) {
                                        actionCounters[3] = 1;
                                        lastIndex ^= 1;
                                        break;
                                    }
                                    if (++actionCounters[3] > 2) {
                                        bets[playerSide == 0 ? 3 : 7]++;
                                        actionCounters[4] = 0;
                                        actionCounters[3] = 0;
                                        actionCounters[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (playerSide == 0) {
                                        choiceFlags[1] = 4;
                                        playerSide = 1;
                                        introDone = 1;
                                        break;
                                    }
                                    choiceFlags[1] = 4;
                                    playerSide = 0;
                                    introDone = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        if (subScreen == 2) {
                            if (++actionCounters[1] > (activeSeat == 0 ? 5 : 3)) {
                                if (stats[1] < 50) {
                                    activeSeat++;
                                }
                                subScreen = 0;
                                break;
                            }
                            if (actionCounters[1] == 1) {
                                if (stats[1] < 50) {
                                    if (activeSeat == 0) {
                                        cash += Long.parseLong("100000000");
                                        scoreHistory[0] += Long.parseLong("100000000");
                                    } else if (activeSeat == 1) {
                                        cash += Long.parseLong("200000000");
                                        scoreHistory[0] += Long.parseLong("200000000");
                                    }
                                }
                                counters[0]++;
                                saveGame();
                                break;
                            }
                            if (actionCounters[1] == 3) {
                                counters[0]++;
                                saveGame();
                            }
                            break;
                        }
                        if (subScreen == 5) {
                            if (actionCounters[2] >= 5) {
                                if (coins == 0) {
                                    if (++actionCounters[3] > 2) {
                                        actionCounters[2] = 0;
                                        coins = 1;
                                        actionCounters[3] = 0;
                                    }
                                    break;
                                }
                                if (++actionCounters[3] > 5) {
                                    assets.stopCurrent();
                                    subScreen = 0;
                                    pendingAction = 0;
                                    actionCounters[2] = 0;
                                    actionCounters[3] = 0;
                                    saveGame();
                                }
                            }
                            break;
                        }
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
                case -4:
                    if (subScreen != 2 && (introDone != 1 && actionCounters[3] <= 0)) {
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
                            pendingAction = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        actionCounters[4] ^= 1;
                    }
                    break;
                case -3:
                    if (introDone != 1 && actionCounters[3] <= 0 && subScreen != 2) {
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
                            pendingAction = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        actionCounters[4] ^= 1;
                    }
                    break;
                case 35:
                    if (actionCounters[3] <= 0 && subScreen != 10 && introDone != 1 && betAmounts[0] != 0 && (subScreen != 5 && subScreen != 11)) {
                        betValue = subScreen;
                        if (CardGame.debtRepaid != 1) {
                            actionCounters[2] = 2;
                            subScreen = 10;
                            actionCounters[5] = 0;
                        }
                    }
                    break;
                case 42:
                    if (actionCounters[3] <= 0 && introDone != 1 && subScreen != 2 && (subScreen != 5 && subScreen != 11) && subScreen != 10) {
                        resetMenuState();
                        actionCounters[2] = 0;
                    }
                    break;
                case 49:
                    if (subScreen == 6) {
                        choiceFlags[6] = choiceFlags[1];
                        actionCounters[4] = 0;
                        actionCounters[3] = 0;
                        actionCounters[2] = 0;
                        requestScreen(4);
                    }
                    break;
                case 50:
                    if (betValue == 5) {
                        actionCounters[2] = 6;
                        subScreen = betValue;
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
            if (subScreen == 12 && actionCounters[2] == 3 || subScreen == 10 && actionCounters[2] == 2) {
                if (subScreen == 10 && (actionCounters[5] == 4 || actionCounters[5] == 1)) {
                    if (Action2 == -5 || Action2 == -6) {
                        actionCounters[3]++;
                        return;
                    }
                } else {
                    if (subScreen != 10 || actionCounters[5] != 3) {
                        try {
                            handleKey3(Action2);
                            return;
                        } catch (Exception e1) {
                            System.err.println(e1);
                            return;
                        }
                    }
                    if ((Action2 == -5 || Action2 == -6) && (actionCounters[3] += 2) > 10) {
                        CardGame.debtRepaid = 1;
                        actionCounters[3] = 0;
                        subScreen = 0;
                        return;
                    }
                }
            }
        } else if (screenId == 22) {
            switch (Action2) {
                case -7: {
                    if (actionCounters[2] == 1) {
                        actionCounters[2] = 0;
                        break;
                    }
                    if (actionCounters[2] != 3) {
                        if (actionCounters[2] != 4 && actionCounters[2] != 5) {
                            if (actionCounters[2] != 6 && actionCounters[2] != 7) {
                                switch (blocked) {
                                    case 1:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadPokerText(KeyCodes.slotC);
                                        screenId = 2;
                                        break;
                                    case 2:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadBlackjackText(KeyCodes.slotC);
                                        screenId = 2;
                                        break;
                                    case 3:
                                        CardGame.tableState = CardGame.focusIndex;
                                        loadChoiceText(KeyCodes.slotC);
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
                            funds = 0L;
                            actionCounters[2] = 1;
                            actionCounters[3] = 0;
                            break;
                        }
                        if (actionCounters[3] == 1) {
                            CardGame.betDigits = 0;
                            funds = 0L;
                            actionCounters[2] = 1;
                            actionCounters[3] = 0;
                            break;
                        }
                        if (actionCounters[3] == 0) {
                            CardGame.betDigits = 0;
                            funds = 0L;
                            actionCounters[2] = 1;
                        }
                    }
                    break;
                }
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
                        funds = 0L;
                        actionCounters[2] = 1;
                        actionCounters[3] = 0;
                        break;
                    }
                    if (actionCounters[3] == 1) {
                        CardGame.betDigits = 0;
                        funds = 0L;
                        actionCounters[2] = 1;
                        actionCounters[3] = 0;
                        break;
                    }
                    if (confirmFlag == 0) {
                        actionCounters[3]++;
                        break;
                    }
                    CardGame.betDigits = 0;
                    funds = 0L;
                    actionCounters[2] = 1;
                    actionCounters[3] = 0;
                    break;
                }
                case -4:
                case -3: {
                    if (actionCounters[2] == 1) {
                        actionCounters[6] ^= 1;
                        break;
                    }
                    if ((actionCounters[2] != 4 && actionCounters[2] != 5) || actionCounters[3] != 0) {
                        break;
                    }
                    confirmFlag ^= 1;
                    break;
                }
                case 42: {
                    if (blocked == 0 && actionCounters[2] == 0) {
                        actionCounters[2] = 1;
                    }
                    break;
                }
                case 49: {
                    if (actionCounters[2] != 4 && actionCounters[2] != 5) {
                        break;
                    }
                    actionCounters[3] = 1;
                    break;
                }
                case 50: {
                    if ((actionCounters[2] != 4 && actionCounters[2] != 5) || actionCounters[3] != 0) {
                        break;
                    }
                    playSound(13);
                    CardGame.betDigits = 0;
                    funds = 0L;
                    actionCounters[2] = 1;
                    break;
                }
                default:
                    break;
            }
            if ((actionCounters[2] == 3 || actionCounters[2] == 4 || actionCounters[2] == 5) && (actionCounters[6] == 0 || actionCounters[6] == 1)) {
                handleKey3(Action2);
            }
        }
    }

    private static void drawClippedImage(int x, int y, Image image, int srcX, int srcY, int width, int height, Graphics target) {
        target.setClip(x, y, width, height);
        target.drawImage(image, x - srcX, y - srcY, 20);
        target.setClip(0, 0, screenWidth, screenHeight);
    }

    public final void run() {
  while(true) {
     elapsed = System.currentTimeMillis() / 1000L;
     repaint(0, 0, screenWidth, screenHeight);
             try {
               Thread.sleep(delayLimit);
               Thread.yield();
             } catch (InterruptedException ex) {
             }
         }
    }

    public final void paint(Graphics screen) {
        int step;
  if (graphics == null) {
      graphics = screen;
  }
  if (screenId==0) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                drawNumber(KeyCodes.slotM,centerX,centerY-100,18,0,0);
                for (int i=0;i<4;i++){
              drawNumber(KeyCodes.slotN + i,centerX,centerY-70+i*30,18,0,0);
                }
                drawBottomBar();
                drawLeftLabel();
          }
          else
  if (screenId==11) {
                loadSceneImages(0);
                currentScene.loadStageImages(10);
                try {
                 overlayImage=Image.createImage("/img/yesno_"+KeyCodes.slotC+".png");
                }catch(IOException ex){ex.printStackTrace();}
                graphics.setColor(0);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                drawNumber(KeyCodes.slotO,centerX,centerY-50,25,0,0);
                drawBottomBar();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotJ, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,1,screenHeight-13, 1,1);
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotK, 18, 30, 2,data);
                TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
          }
  if (screenId == 4) {
      graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(overlayImages[0], 3, 4, 20);
            graphics.drawImage(overlayImages[1], 130, 77, 20);
         if (actionCounters[0]> 10 && actionCounters[0]<22) {
             step=actionCounters[0]-10;
               graphics.drawImage(overlayImages[2], 17, 40, 20);
               graphics.drawRegion(overlayImages[4], 0, 0, 48, 45, rankSteps[step], 240-step*14, 75,  33);
           }
             else
             if (actionCounters[0]>= 22 && actionCounters[0]<32) {
             step=actionCounters[0]-22;
               graphics.drawImage(overlayImages[2], 17, 40, 20);
               graphics.drawImage(overlayImages[4], 72+sideOffsets[step], 75,  33);
           }
             else
              if (actionCounters[0]>= 32) {
                 graphics.drawImage(overlayImages[3], 17, 30, 20);
           }
             else{
               graphics.drawImage(overlayImages[2], 17, 40, 20);
           }
         if (actionCounters[0]> 32 && elapsed%2==0)
         graphics.drawImage(buttonImages[1], centerX, centerY+100, 17);
              actionCounters[0]++;
  }      else
             if (screenId == 9) {
                drawTitleScreen();
      }      else
             if (screenId == 2) {
                 currentScene.paintFrame();
      }      else
             if (screenId == 3) {
                switch (blocked) {
                    case 0:
                        loadSceneImages(0);
                   	actionCounters[0] = 0;
                        if (KeyCodes.slotB!=6)
                           screenId = 11;
                        else{
                            KeyCodes.slotC=0;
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
                updateScene();
      }      else
             if (screenId == 8) {
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, screenHeight);
                if (subScreen==0)
                drawNumber(KeyCodes.slotQ+subScreen,centerX-83, screenHeight-20-(actionCounters[0]<<1),25,0,0);
           else
                drawNumber(KeyCodes.slotQ+subScreen,centerX-83, centerY,25,0,0);
  graphics.setColor(0,0,0);
  graphics.fillRect(0, 0, screenWidth, centerY);
         graphics.drawImage(buttonImages[subScreen], centerX, centerY-120,  17);
                drawBottomBar();
                if (subScreen<2) {
                drawLeftLabel();
                TextRenderer.setFontSize(0);
                TextRenderer.wrapText(KeyCodes.slotX, 18, 30, 2,data);
                     TextRenderer.drawLines(graphics,screenWidth-1,screenHeight-13, 1,2);
        }    else
                drawRightLabel();
  if (++actionCounters[0]>200)
                actionCounters[0]=0;
       }	else
            	if (screenId == 6) {
                if (redrawFlag==1){
           graphics.drawImage(backgroundImage, 0, 0,20);
                redrawFlag =0;
           }
               drawBetPanel();
        }	else
            	if (screenId == 5) {
              drawFrame2();
      }	    else
		if (screenId == 7) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38,  17);
         graphics.drawImage(iconImages[11],centerX, centerY-3,3);
               drawNumber(KeyCodes.slotY,centerX, centerY-60,20,2,0);
               drawBottomBar();
               drawRightCounter();
               if (++animFrame> 99)
                  animFrame = 0;
        }    else
		if (screenId == 12) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
         graphics.drawImage(iconImages[5],centerX, centerY-90-38,  17);
         graphics.drawImage(iconImages[11],centerX, centerY-3,3);
               drawNumber(KeyCodes.slotZ,centerX, centerY-60,15,2,0);
               drawBottomBar();
               drawLeftLabel();
               drawRightCounter();
        } else
                if (screenId == 20) {
                renderScreen();
      } else
            	if (screenId == 22) {
               paintScreen();
      }     else
            	if (screenId == 1) {
    graphics.setColor(255, 255, 255);
    graphics.fillRect(0, 0, screenWidth, screenHeight);
              graphics.drawImage(buttonImages[4], centerX, centerY, 3);
              if (++actionCounters[1]>9){
                      screenId =10;
                      backGraphics.setColor(0,0,0);
                      backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                      backGraphics.drawImage(buttonImages[0], centerX, centerY, 3);
                      buttonImages[0]=null;
                      buttonImages[4]=null;
                      System.gc();
                  startScene(0);
           }
    } else
            	if (screenId == 56) {
                graphics.drawImage(backgroundImage, 0, 0, 20);
                        graphics.drawImage(iconImages[subScreen], 0, 50,20);
                if (++actionCounters[0]> 100 && subScreen==1) {
                      iconImages[1]=null;
                      iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      coins=100;
                      activeSeat=0;
                      saveGame();
                     assets.stopCurrent();
                     startScene(20);
                 return;
                }
   graphics.setClip(centerX - 120, centerY,240,278);
           drawNumber(KeyCodes.slotAAa+subScreen,centerX-83, centerY+10,25,0,0);
              if (actionCounters[0]==100 && subScreen==0) {
                  actionCounters[0]=0;
                   if (bonusFlags[0]==1) {
                       iconImages[0]=null;
                      System.gc();
                      subScreen=0;
                      coins=0;
                      activeSeat=0;
                      saveGame();
                      assets.stopCurrent();
                      startScene(20);
                      gamePhase=0;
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
                RecordStore rs = null;
    ByteArrayOutputStream  ma=new ByteArrayOutputStream();
    DataOutputStream out=new DataOutputStream(ma);
    StringBuffer buffer=new StringBuffer();
                    try {
                 rs=RecordStore.openRecordStore("Poker2007", false);
                CardGame.roundTotal=0;
            buffer.append(coins+"*");
            buffer.append(chipCount+"*");
             for (int i=0;i<2;i++)
            buffer.append(betAmounts[i]+"*");
            buffer.append(difficulty+"*");
            buffer.append(difficulty2+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(cash+"*");
            buffer.append(CardGame.debtRepaid+"*");
            buffer.append(bankLimit+"*");

       for (int i=0;i<11;i++)
            buffer.append(scoreHistory[i]+"*");
            buffer.append(activeSeat+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
       ma.reset();
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]palba =ma.toByteArray();
              rs.setRecord(1,palba, 0, palba.length);
             rs.closeRecordStore();
                } catch (Exception e) {
                     try {
                rs=RecordStore.openRecordStore("Poker2007", true);
                               if (currentScene!=null) {
                                CardGame.resetBalances();
              }
            buffer.append(coins+"*");
            buffer.append(chipCount+"*");
            for (int i=0;i<2;i++)
            buffer.append(betAmounts[i]+"*");
            buffer.append(difficulty+"*");
            buffer.append(difficulty2+"*");
            buffer.append(CardGame.roundTotal+"*");
            buffer.append(cash+"*");
            buffer.append(CardGame.debtRepaid+"*");
            buffer.append(bankLimit+"*");

       for (int i=0;i<11;i++)
            buffer.append(scoreHistory[i]+"*");
            buffer.append(activeSeat+"*");
             for (int i=0;i<4;i++)
            buffer.append(stats[i]+"*");
                ma.reset();
                out.writeUTF(buffer.toString());
                out.flush();
                byte[]palba =ma.toByteArray();
        rs.addRecord(palba, 0, palba.length);
              rs.closeRecordStore();
                  } catch (Exception ex) {
      return;
              }
                }
            }
    public final synchronized boolean loadGame(){
                RecordStore  rs = null;
                DataInputStream in=null;
                ByteArrayInputStream pa=null;
                 int position=-1;
                try {
                rs=RecordStore.openRecordStore("Poker2007", false);
                pa=new ByteArrayInputStream(rs.getRecord(1));
                in=new DataInputStream(pa);
                 String line=in.readUTF();
      int end=line.indexOf("*",0);
           coins=Integer.parseInt(line.substring(0,end)); position=end;
              end=line.indexOf("*",position+1);
           chipCount=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<2;i++){
                end=line.indexOf("*",position+1);
           betAmounts[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
              end=line.indexOf("*",position+1);
           difficulty=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           difficulty2=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.roundTotal=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           cash=Long.parseLong(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           CardGame.debtRepaid=Integer.parseInt(line.substring(position+1,end));position=end;
              end=line.indexOf("*",position+1);
           bankLimit=Integer.parseInt(line.substring(position+1,end));position=end;
            for (int i=0;i<11;i++){
              end=line.indexOf("*",position+1);
                           scoreHistory[i]=Long.parseLong(line.substring(position+1,end));position=end;
            }
              end=line.indexOf("*",position+1);
           activeSeat=Integer.parseInt(line.substring(position+1,end));position=end;
                    for (int i=0;i<4;i++){
                end=line.indexOf("*",position+1);
           stats[i]=Integer.parseInt(line.substring(position+1,end));position=end;
                    }
                in.reset();rs.closeRecordStore();
                }catch(Exception ex){return false;}
                return true;
    }

     private void releaseMenuImages() {
        for (int i = 0; i < buttonImages.length; ++i) {
            buttonImages[i] = null;
        }
        System.gc();
    }

     private void releaseFocusImages() {
        for (int i = 0; i < focusImages.length; ++i) {
            focusImages[i] = null;
        }
        System.gc();
    }

    public final void startScene(int sceneId) {
        tickA=sceneId; tickB=0; cycleIndex=0; screenId=21;
    }

    // Loads a scene step by step, one step per frame, while a progress bar is shown.
    private void updateScene() {
        try {
            switch (tickA) {
                case 0:
      if (tickB!=0 & tickB>2) {
              actionCounters[0] = 0;
              choiceFlags[0] = 0;
                        playSound(12);
              screenId = 4;
          }
                      break;
                case 1:
                case 2:
                    if (tickB == 0) {
                        releaseFocusImages();
                        releaseMenuImages();
                        System.gc();
                        if (tickA ==1){
                            for (int i=0;i<3;i++)
                                buttonImages[i]=Image.createImage("/img/pro_"+(i + 1)+"_176.png");
                        }
                    } else if (tickB == 1) {
                        for (int i=0;i<3;i++) {
  if (playerSide==0)
                            focusImages[i]=Image.createImage("/img/focus"+i+".png");
                         else
                      focusImages[i]=Image.createImage("/img/focus_"+i+".png");
                     }
                     focusImages[3]=Image.createImage("/img/display.png");
                     focusImages[7]=Image.createImage("/img/s_button0_"+KeyCodes.slotC+".png");
                     focusImages[8]=Image.createImage("/img/s_button1_"+KeyCodes.slotC+".png");
             iconImages[6]=Image.createImage("/img/mchar.png");
             iconImages[7]=Image.createImage("/img/button1.png");
             iconImages[8]=Image.createImage("/img/jina_s.png");
              iconImages[9]=Image.createImage("/img/robi_arrow.png");
                     } else if (tickB > 2 & cycleIndex > 5) {
                          loadGame();
                          if (introDone==1)
                              introDone=0;
                          if (tickA ==1)
                              resetGame();
                         else {
                         assets.stopCurrent();
                         loadScreen();
                         }
                        }
                    break;
                case 20:
                    if (tickB == 0) {
          currentScene.buttonImages[0]=null;
          currentScene.buttonImages[1]=null;
          currentScene.buttonImages[2]=null;
          currentScene.bgImages=null;
          currentScene.tableImage=null;
          currentScene.freeCardImages();
          currentScene.freeBackImages();
                        releaseFocusImages();
          releaseMenuImages();
                    } else if (tickB == 1) {
                        buttonImages[0] = Image.createImage("/img/title.png");
                    } else if (tickB == 2) {
                        backGraphics.setColor(0,0,0);
                        backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                        backGraphics.drawImage(buttonImages[0], centerX, centerY, 3);
                        buttonImages[0]=null;
          System.gc();
                    } else if (tickB > 3 & cycleIndex > 5) {
                        loadMenuImages(0);
                    }
                    break;
            }
        } catch (Exception e) {
        }
        ++cycleIndex;
        ++tickB;
        if (tickA != 0) {
            drawProgressBar(cycleIndex);
        }
    }

    public final void loadSceneImages(int mode) {
        try {
            switch (mode) {
                case 0:loadMainText(KeyCodes.slotC); break;
                case 1:
                    try {
                        buttonImages[4] = Image.createImage("/img/logo.png");
                        buttonImages[0] = Image.createImage("/img/title.png");
                        buttonImages[1]=Image.createImage("/img/pressanykey.png");
                    }
                    catch (Exception ex2) {
                    }
                    break;
                case 2:
                    buttonImages[0] = Image.createImage("/img/title.png");
                    break;
                case 6:
         buttonImages[1]=Image.createImage("/img/onoff2.png");
   buttonImages[2]=Image.createImage("/img/option_"+KeyCodes.slotC+".png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 5:
         buttonImages[0]=Image.createImage("/img/scroll.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
 iconImages[4]=Image.createImage("/img/22.png");
 iconImages[5]=Image.createImage("/img/mark_0.png");
                    break;
                case 7:
        buttonImages[10]=Image.createImage("/img/arrowhiden.png");
        buttonImages[11]=Image.createImage("/img/hidden.png");
 iconImages[3]=Image.createImage("/img/inmenu_"+KeyCodes.slotC+".png");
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

    private void showEndScreen(int mode) {
        bonusFlags[0]=mode;
        releaseMenuImages();
        releaseFocusImages();
        currentScene.bgImages=null;
        currentScene.tableImage=null;
          for (int i=0;i<9;i++)
               iconImages[i]=null;
          System.gc();
          subScreen=0;
        try {
            if (bonusFlags[0]==1) {
                iconImages[0]=Image.createImage("/img/end_2.png");
                backGraphics.setColor(0,0,0);
                backGraphics.fillRect(0, 0, screenWidth, screenHeight);
                backGraphics.drawImage(iconImages[0], 0, 50, 20);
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

 public static void drawProgressBar(int step) {
        graphics.setColor(0,0,0);
  graphics.fillRect(centerX-45, centerY-4-20, 85, 15);
        graphics.setColor(153, 148, 0);
  graphics.fillRect(centerX-44, centerY-3-20, 83, 13);
  graphics.setColor(255, 255, 0);
  graphics.fillRect(centerX-44, centerY-3-20, step*12, 13);
           TextRenderer.setFontSize(1);
           TextRenderer.wrapText(KeyCodes.slotL, 25, 30, 2,data);
     TextRenderer.drawLines(graphics,centerX-20,centerY-4-19, 1,0);
    }

    private void drawSlideCard(int mode, int cardIndex, int animStep, Image cardImage) {
        pendingAction =cardIndex;
        if (cardIndex ==0)
            graphics.drawImage(cardImage,centerX +120+92-animStep*18+16, centerY-15, 24);  else
            graphics.drawImage(cardImage,centerX -120-92+animStep*18-16, centerY-15, 20);
        drawFrame();
        graphics.setColor(255, 255, 255);
                if (subScreen==5 && coins==0)
            graphics.setColor(255,255, 0);
          else
             if (subScreen==5 && coins==1 && actionCounters[3]==5)
            graphics.setColor(255,255, 0);
        TextRenderer.setFontSize(1);
        TextRenderer.wrapText(mode, 30, 30, 2,data);
                TextRenderer.drawLines(graphics,20,screenHeight-35, 1,1);
    }

    private void drawNavigation(int value, int action, int offset, Image image, Image image1) {
        this.pendingAction = action;
        graphics.drawImage(image, centerX + 120 + 92 - offset * 18 + 16, centerY - 15, 24);
        graphics.drawImage(image1, centerX - 120 - 92 + offset * 18 - 16, centerY - 15, 20);
        drawFrame();
        TextRenderer.setFontSize(1);
        TextRenderer.wrapText(value, 30, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, 20, GameCanvas.screenHeight - 35, 1, 1);
    }

    public static void drawNumber(int value, int x, int y, int width, int fontSize, int colour) {
        TextRenderer.setFontSize(fontSize);
        TextRenderer.wrapText(value, width, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, x, y, 1, colour);
    }

    public static void drawBottomBar() {
        graphics.setColor(2258589);
        graphics.setClip(0, GameCanvas.screenHeight - 12, GameCanvas.screenWidth, 12);
        graphics.fillRect(0, GameCanvas.screenHeight - 12, GameCanvas.screenWidth, 12);
    }

    public static void drawLeftLabel() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(0, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, 1, GameCanvas.screenHeight - 13, 1, 1);
    }

    private static void drawRightLabel() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(0, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, GameCanvas.screenWidth - 19, GameCanvas.screenHeight - 13, 1, 1);
    }

    private static void drawRightCounter() {
        TextRenderer.setFontSize(0);
        TextRenderer.wrapText(KeyCodes.slotI, 18, 30, 2, GameCanvas.data);
        TextRenderer.drawLines(graphics, GameCanvas.screenWidth - 1, GameCanvas.screenHeight - 13, 1, 2);
    }

    // Anchored at the bottom-left corner of the screen.
    private static void drawTitle() {
        graphics.drawImage(GameCanvas.bottomImage, 1, GameCanvas.screenHeight, 36);
    }

}
