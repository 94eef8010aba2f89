import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private int[] barHeights;
    static long cash = 0L;
    static long elapsed;
    public static Graphics backGraphics = null;
    public static Graphics screenGraphics = null;
    public static Image backgroundImage;
    int[] bets;
    private int[][] cardSlots;
    private int cursorOffset;
    Image[] buttonImages;
    Image[] focusImages;
    Image[] iconImages;
    static Image titleImage;
    static Image buttonImage = null;
    static Image overlayImage = null;
    int selectedItem;
    CardGame currentScene;
    int pendingAction;
    int[] betAmounts;
    int[] winFlags;
    int[] handValues;
    int activeSeat;
    static int coins;
    static int playerSide;
    static int introDone;
    public static MidiPlayer assets;
    public static int betValue = 1;
    Casino casino;
    static int screenId = 0;
    static int subScreen = 0;
    static int pendingScreen = 0;
    static int previousScreen = 0;
    static int menuCursor = 0;
    static int scrollOffset = 0;
    static int keyPressed;
    static int screenWidth;
    static int screenHeight;
    static int centerX;
    static int centerY;
    static int sleepTime;
    static int delayLimit = 150;
    static int tickCount;
    static int lastTick;
    public long[] savedValues;
    public long[] recordValues;
    int[] rowValues;
    int[] columnValues;
    int[] extraValues;
    private int[][] graphPoints;
    public int[] results;
    public static int creditLimit = 5000000;
    public static int[] choiceFlags = new int[7];
    public static int[] actionCounters = new int[7];
    public static byte[] data = null;
    private int[][] anchorPositions;
    private long[] dateParts;
    private Calendar calendar;
    private int[][] colorPalette;
    private int[][] borderColors;
    int lastIndex;

    private void renderScreen() {
        backGraphics.drawImage(backgroundImage,0, 0, Graphics.TOP | Graphics.LEFT);
        if (subScreen == 0) {
            if (++actionCounters[1] > 1) {
                actionCounters[1] = 2;
            }

            if (actionCounters[0] % 4 < 2 && choiceFlags[1] >= 0 && choiceFlags[1] < 3) {
                backGraphics.drawImage(focusImages[choiceFlags[1]],
                        playerSide == 0 ? anchorPositions[0][choiceFlags[1] << 1] : anchorPositions[1][choiceFlags[1] << 1],
                        anchorPositions[0][(choiceFlags[1] << 1) + 1], Graphics.TOP | Graphics.LEFT);
            }

            drawClippedImage((centerX - 77), (centerY - 160), focusImages[3], 0, 49 * (elapsed % 2L == 0L ? 0 : 1), 154, 49, backGraphics);
            backGraphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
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
            TextRenderer.drawLines(backGraphics, centerX, centerY - 130, 1, 0);

            if (choiceFlags[1] == 0) {
                try {
                    if (actionCounters[3] > 0) {
                        if (bets[playerSide == 0 ? 1 : 5]
                                > 0) {
                            if (winFlags[playerSide == 0 ? 1 : 5] != 1) {
                                if (winFlags[playerSide == 0 ? 1 : 5] == 1) {
                                    CardGame.drawSideCard(pendingAction,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2]);
                                } else {
                                    CardGame.drawSidePair(pendingAction,
                                            ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                            buttonImages[2],
                                            buttonImages[8]);
                                }
                            } else {
                                CardGame.drawSidePair(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[2],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawSidePair(pendingAction,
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
                            CardGame.drawSideCard(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3]);
                        } else {
                            CardGame.drawSidePair(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[3],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawSidePair(pendingAction,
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
                                CardGame.drawSideCard(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4]);
                            } else {
                                CardGame.drawSidePair(pendingAction,
                                        ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                        buttonImages[4],
                                        buttonImages[8]);
                            }
                        } else {
                            CardGame.drawSidePair(pendingAction,
                                    ++actionCounters[2] > 6 ? 6 : actionCounters[2],
                                    buttonImages[4],
                                    buttonImages[8]);
                        }
                    } else {
                        CardGame.drawSidePair(pendingAction,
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
                                backGraphics.setColor(255, 255, 0);
                            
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
                    drawClippedImage((centerX + 85), 33, iconImages[9], 0, (int) (elapsed % 3L * 202L), 35, 202, backGraphics);
                } else if (actionCounters[3] == 0 && playerSide == 1) {
                    drawClippedImage((centerX - 120), 33, iconImages[9], 35, (int) (elapsed % 3L * 202L), 35, 202, backGraphics);
                }

                backGraphics.drawImage(buttonImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            } else if (choiceFlags[1] == 4) {
                backGraphics.drawImage(backgroundImage, 0, centerY - centerY, Graphics.TOP | Graphics.LEFT);
                if (playerSide == 1) {
                    if (actionCounters[2] > 8) {
                        screenId = 10;
                        startScene(2);
                    } else {
                        try {
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((1 + actionCounters[2])) + ".png"), 0, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((2 + actionCounters[2])) + ".png"), 30, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((3 + actionCounters[2])) + ".png"), 60, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((4 + actionCounters[2])) + ".png"), 90, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((5 + actionCounters[2])) + ".png"), 120, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((6 + actionCounters[2])) + ".png"), 150, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((7 + actionCounters[2])) + ".png"), 180, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((8 + actionCounters[2])) + ".png"), 210, (centerY), Graphics.VCENTER | Graphics.LEFT);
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
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((9 - actionCounters[2])) + ".png"), 0, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((10 - actionCounters[2])) + ".png"), 30, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((11 - actionCounters[2])) + ".png"), 60, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((12 - actionCounters[2])) + ".png"), 90, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((13 - actionCounters[2])) + ".png"), 120, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((14 - actionCounters[2])) + ".png"), 150, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((15 - actionCounters[2])) + ".png"), 180, (centerY), Graphics.VCENTER | Graphics.LEFT);
                            screenGraphics.drawImage(Image.createImage("/img/robi_0_" + ((16 - actionCounters[2])) + ".png"), 210, (centerY), Graphics.VCENTER | Graphics.LEFT);
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            if (actionCounters[3] == 0 && introDone != 1) {
                if (betAmounts[0] != 0 && CardGame.balances != 1) {
                    backGraphics.drawImage(focusImages[7], centerX + (playerSide == 0 ? 60 : -115), centerY + 80, Graphics.TOP | Graphics.LEFT);
                }

                backGraphics.drawImage(focusImages[8], centerX + (playerSide == 0 ? 60 : -115), centerY + 115, Graphics.TOP | Graphics.LEFT);
            }

            ++actionCounters[0];
        } 
        
        else if (subScreen == 2) 
        {
            backGraphics.setColor(255, 255, 255);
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
            backGraphics.setColor(255, 255, 255);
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
                drawClippedImage(centerX - 46 + i * 50, centerY + 30, overlayImage, 0 + i * 42, 0, 42, 20, backGraphics);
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
                    backGraphics.setColor(191, 214, 207);
                    backGraphics.fillRect(centerX - 120, screenHeight - 38, screenWidth, 38);
                    break;
                case 1:
                    backGraphics.setColor(0, 0, 0);
                    backGraphics.fillRect(centerX - 119, screenHeight - 38 + 1, screenWidth - 2, 36);
                    break;
                case 2:
                    backGraphics.setColor(18, 67, 51);
                    backGraphics.fillRect(centerX - 118, screenHeight - 38 + 2, screenWidth - 4, 34);
                    break;
                case 3:
                    backGraphics.setColor(70, 144, 120);
                    backGraphics.fillRect(centerX - 118, screenHeight - 38 + 2, screenWidth - 5, 33);
                    break;
                case 4:
                    backGraphics.setColor(54, 100, 140);
                    backGraphics.fillRect(centerX - 117, screenHeight - 38 + 3, screenWidth - 6, 32);
            }
        }
        drawClippedImage(centerX - (pendingAction == 0 ? -45 : 78), screenHeight - 36 - 30, buttonImages[0], pendingAction == 0 ? 0 : 33, 0, 33, 31, backGraphics);
    }
    
    private void drawGraph() {
        int mx = 0;
        int index = 1;
        if (dateParts[1] > 16L) {
            index = 8;
        }
        backGraphics.setClip(centerX - 59, centerY - 83, 129, 74);
        while (index < dateParts[1] + 1L) {
            backGraphics.setColor(255, 0, 0);
            backGraphics.drawLine(centerX - 66 + (mx << 3), 
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index - 1],
                                  centerX - 66 + ((mx + 1) << 3),
                                  centerY + 10 - graphPoints[(int)dateParts[0] % 4][index]);
            ++mx;
            ++index;
        }
        backGraphics.setClip(centerX - 88, centerY - 102, centerX + 88, centerY + 102);
    }

    private static void drawOutlinedText(String text, int x, int y, int xO, int yO) {
        backGraphics.setColor(218495);
        backGraphics.drawString(text, x - 1, y - 1, 20);
        backGraphics.drawString(text, x - 1, y, 20);
        backGraphics.drawString(text, x - 1, y + 1, 20);
        backGraphics.drawString(text, x, y + 1, 20);
        backGraphics.drawString(text, x + 1, y + 1, 20);
        backGraphics.drawString(text, x + 1, y, 20);
        backGraphics.drawString(text, x + 1, y - 1, 20);
        backGraphics.drawString(text, x, y - 1, 20);
        backGraphics.setColor(16777215);
        backGraphics.drawString(text, x, y, 20);
    }

    public final void drawGradientPanel(int x, int y, int unusedW, int h, int style) {
        for (int band = 0; band < 6; ++band) {
            switch (band) {
                case 0:
                    backGraphics.setColor(colorPalette[style][0]);
                    break;
                case 1:
                    backGraphics.setColor(colorPalette[style][1]);
                    break;
                case 2:
                case 3:
                    backGraphics.setColor(colorPalette[style][2]);
                    break;
                case 4:
                    backGraphics.setColor(colorPalette[style][3]);
                    break;
                case 5:
                    backGraphics.setColor(colorPalette[style][4]);
            }
            backGraphics.fillRect(x + band, y + band, 176 - (band << 1), h - (band << 1));
        }
    }

    public final void drawBorderedBox(int x, int y, int w, int h, int variant) {
        backGraphics.setColor(borderColors[variant][1]);
        backGraphics.fillRect(x, y, w, h);
        backGraphics.setColor(borderColors[variant][0]);
        backGraphics.fillRect(x, y, w - 1, h - 1);
        backGraphics.setColor(borderColors[variant][2]);
        backGraphics.fillRect(x + 1, y + 1, w - 2, h - 2);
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
}
