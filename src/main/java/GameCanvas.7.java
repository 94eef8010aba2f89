import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {

    static long cash = 0L;
    static long lastTick;
    public static Graphics graphics = null;
    public static Graphics backGraphics = null;
    public static Image backgroundImage;
    int[] missCounts;
    Image[] imageArray6;
    Image[] imageArray5;
    Image[] imageArray4;
    static Image tableImage;
    static Image buttonImage = null;
    static Image overlayImage = null;
    Image[] imageArray7;
    CardGame cardGame;
    TouchHandler touchHandler;
    int frameCount;
    int[] stages;
    int[] affordable;
    int[] acknowledged;
    int bonusLevel;
    static int coins;
    static int tableIndex;
    static int tableSwitching;
    public static MidiPlayer assets;
    public static int difficulty = 1;
    Casino midlet;
    static int screenId = 0;
    static int subScreen = 0;
    static int betValue;
    static int pendingSlot;
    public long[] balances;
    public long[] thresholds;
    int[] rewardCounts;
    public int[] progress;
    public static int[] selectedIndex = new int[7];
    public static int[] counter = new int[7];
    // Device key codes that are mapped onto the game's action codes
    private int keyUp;
    private int keyDown;
    private int keyLeft;
    private int keyRight;
    private int keyFire;
    private int keyClear;
    private int keySoftLeft;
    private int keySoftRight;
    int flashToggle;
    private int confirmChoice;
    long entryValue;

    // Translates the device key code into an action code and dispatches it to the current screen.
    public final void keyPressed(int KeyCode) {
        int Action = KeyCode;
        if (Action == keyUp) {
            Action = -1;
        } else if (Action == keyDown) {
            Action = -2;
        } else if (Action == keyLeft) {
            Action = -3;
        } else if (Action == keyRight) {
            Action = -4;
        } else if (Action == keyFire) {
            Action = -5;
        } else if (Action == keyClear) {
            Action = -8;
        } else if (Action == keySoftLeft) {
            Action = -6;
        } else if (Action == keySoftRight) {
            Action = -7;
        }
        int Action2 = Action;
        if (screenId == 0) {
            switch (Action2) {
                case -2:
                    if (++Options.selection >= 3) {
                        Options.selection = 0;
                    }
                    break;
                case -1:
                    if (--Options.selection <= 0) {
                        Options.selection = 3;
                    }
                    break;
                case 49:
                    Options.selection = 0;
                    break;
                case 50:
                    Options.selection = 1;
                    break;
                case 51:
                    Options.selection = 2;
                    break;
                case 52:
                    Options.selection = 3;
                    break;
                default:
                    break;
            }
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
                        switch (counter[4]) {
                            case 0:
                                tableIndex = 0;
                                CardGame.resetState();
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
                            counter[4] ^= 1;
                            break;
                        }
                        subScreen = 0;
                        break;
                    case -3:
                    case 49:
                        playSound(13);
                        if (Action2 == -3) {
                            counter[4] ^= 1;
                            break;
                        }
                        tableIndex = 0;
                        CardGame.resetState();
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
                        switch (selectedIndex[0]) {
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
                                    counter[4] = 1;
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
                        if (++selectedIndex[0] > 5) {
                            selectedIndex[0] = 0;
                        }
                        break;
                    case -1:
                        playSound(13);
                        if (--selectedIndex[0] < 0) {
                            selectedIndex[0] = 5;
                        }
                        break;
                    case 49:
                        selectedIndex[0] = 0;
                        if (coins == 0) {
                            subScreen = 2;
                            break;
                        }
                        screenId = 10;
                        startScene(2);
                        break;
                    case 50:
                        selectedIndex[0] = 1;
                        if (coins != 0) {
                            subScreen = 1;
                            counter[4] = 1;
                            break;
                        }
                        screenId = 10;
                        startScene(1);
                        break;
                    case 51:
                        selectedIndex[0] = 2;
                        openChipScreen();
                        break;
                    case 52:
                        selectedIndex[0] = 3;
                        openSettingsScreen();
                        break;
                    case 53:
                        selectedIndex[0] = 4;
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
            if (counter[0] > 32) {
                screenId = 10;
                assets.stopCurrent();
                for (int i2 = 0; i2 < 10; ++i2) {
                    imageArray4[i2] = null;
                    imageArray5[i2] = null;
                }
                imageArray6[3] = null;
                imageArray7 = null;
                System.gc();
                loadSceneImages(2);
                loadMenuImages(0);
            }
            return;
        }
        if (screenId == 2) {
            cardGame.onIdle(Action2);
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
                    midlet.destroyApp(false);
                    ((MIDlet) midlet).notifyDestroyed();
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
                    imageArray6[1] = null;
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
                    imageArray6[0] = (imageArray6[1] = (imageArray6[2] = null));
                    System.gc();
                    subScreen = 0;
                    loadScreen();
                    break;
                }
                case -6: {
                    if (subScreen < 2) {
                        subScreen += 1;
                        counter[0] = 0;
                        playSound(22);
                    }
                    break;
                }
                case -5: {
                    if (counter[0] < 50) {
                        counter[0] += 2;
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
                cardGame.onKeyPressed(Action2);
                return;
            }
            switch (Action2) {
                case -7:
                    if (counter[3] > 0) {
                        if (tableSwitching != 1 && subScreen == 0 && counter[1] == 2) {
                            switch (selectedIndex[1]) {
                                case 0:
                                    if (stages[0] == 0 && tableIndex == 0) {
                                        if (++counter[3] > 8) {
                                            selectedIndex[6] = selectedIndex[1];
                                            stages[1] = 1;
                                            stages[0] = 1;
                                            selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (balances[0] > (tableIndex == 0 ? thresholds[0] : thresholds[3])) {
                                        affordable[tableIndex == 0 ? 1 : 5] = 1;
                                    } else {
                                        affordable[tableIndex == 0 ? 1 : 5] = 0;
                                        acknowledged[tableIndex == 0 ? 1 : 5] = 0;
                                    }
                                    if (affordable[tableIndex == 0 ? 1 : 5] == 1) {
                                        if (acknowledged[tableIndex == 0 ? 1 : 5] == 0 && coins != 100) {
                                            if (++counter[3] > (tableIndex == 0 ? 2 : 4)) {
                                                acknowledged[tableIndex == 0 ? 1 : 5] = 1;
                                                selectedIndex[6] = selectedIndex[1];
                                                selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        selectedIndex[6] = selectedIndex[1];
                                        selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (missCounts[tableIndex == 0 ? 1 : 5] > 0) {
                                        counter[3] = 1;
                                        flashToggle ^= 1;
                                        break;
                                    }
                                    if (tableIndex == 1) {
                                        if (++counter[3] > 5) {
                                            missCounts[tableIndex == 0 ? 1 : 5]++;
                                            counter[4] = 0;
                                            counter[3] = 0;
                                            counter[2] = 0;
                                            break;
                                        }
                                        if (counter[3] > 3) {
                                            counter[3] = 5;
                                        }
                                        break;
                                    }
                                    if (++counter[3] > 5) {
                                        missCounts[tableIndex == 0 ? 1 : 5]++;
                                        counter[4] = 0;
                                        counter[3] = 0;
                                        counter[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (tableIndex == 0 && stages[1] < 2) {
                                        if (tableIndex == 0 && stages[0] == 0) {
                                            if (++counter[3] > 7) {
                                                selectedIndex[6] = selectedIndex[1];
                                                stages[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (tableIndex == 0 && stages[0] == 1 && ++counter[3] > 4) {
                                            selectedIndex[6] = selectedIndex[1];
                                            stages[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (tableIndex == 0 && stages[1] == 2 || tableIndex == 1) {
                                        if (balances[0] > (tableIndex == 0 ? thresholds[0] : thresholds[3])) {
                                            affordable[tableIndex == 0 ? 2 : 6] = 1;
                                        } else {
                                            affordable[tableIndex == 0 ? 2 : 6] = 0;
                                            acknowledged[tableIndex == 0 ? 2 : 6] = 0;
                                        }
                                        if (affordable[tableIndex == 0 ? 2 : 6] == 1) {
                                            if (acknowledged[tableIndex == 0 ? 2 : 6] == 0) {
                                                if (++counter[3] > (tableIndex == 0 ? 1 : 8)) {
                                                    acknowledged[tableIndex == 0 ? 2 : 6] = 1;
                                                    selectedIndex[6] = selectedIndex[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                selectedIndex[6] = selectedIndex[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (missCounts[tableIndex == 0 ? 2 : 6] > 0) {
                                            counter[3] = 1;
                                            flashToggle ^= 1;
                                        } else if (++counter[3] > 2) {
                                            missCounts[tableIndex == 0 ? 2 : 6]++;
                                            counter[4] = 0;
                                            counter[3] = 0;
                                            counter[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (balances[0] > (tableIndex == 0 ? thresholds[2] : thresholds[4])) {
                                        affordable[tableIndex == 0 ? 3 : 7] = 1;
                                    } else {
                                        affordable[tableIndex == 0 ? 3 : 7] = 0;
                                        acknowledged[tableIndex == 0 ? 3 : 7] = 0;
                                    }
                                    if (affordable[tableIndex == 0 ? 3 : 7] == 1) {
                                        if (acknowledged[tableIndex == 0 ? 3 : 7] == 0) {
                                            if (++counter[3] > (tableIndex == 0 ? 3 : 5)) {
                                                acknowledged[tableIndex == 0 ? 3 : 7] = 1;
                                                selectedIndex[6] = selectedIndex[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        selectedIndex[6] = selectedIndex[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (missCounts[tableIndex == 0 ? 3 : 7] > 0) {
                                        counter[3] = 1;
                                        flashToggle ^= 1;
                                        break;
                                    }
                                    if (++counter[3] > 2) {
                                        missCounts[tableIndex == 0 ? 3 : 7]++;
                                        counter[4] = 0;
                                        counter[3] = 0;
                                        counter[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (tableIndex == 0) {
                                        selectedIndex[1] = 4;
                                        tableIndex = 1;
                                        tableSwitching = 1;
                                        break;
                                    }
                                    selectedIndex[1] = 4;
                                    tableIndex = 0;
                                    tableSwitching = 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    if (counter[3] == 0 && tableSwitching != 1 && subScreen != 2 && (subScreen != 10 && subScreen != 5)) {
                        if (subScreen == 6) {
                            subScreen = 0;
                        } else if (counter[3] == 0 && subScreen != 11 && subScreen != 12) {
                            betValue = subScreen;
                            subScreen = 11;
                            counter[2] = 0;
                            counter[4] = 1;
                            cardGame.resetRound();
                        } else {
                            subScreen = betValue;
                            betValue = 0;
                        }
                        if (counter[3] > 0) {
                            counter[4] = 0;
                            counter[3] = 0;
                            counter[2] = 0;
                        }
                    }
                    break;
                case -6:
                    if (tableSwitching != 1 && subScreen != 2 && subScreen != 10) {
                        if (subScreen == 5) {
                            if (counter[2] >= 5) {
                                if (coins == 0) {
                                    if (++counter[3] > 2) {
                                        counter[2] = 0;
                                        coins = 1;
                                        counter[3] = 0;
                                    }
                                    break;
                                }
                                if (++counter[3] > 5) {
                                    assets.stopCurrent();
                                    subScreen = 0;
                                    frameCount = 0;
                                    counter[2] = 0;
                                    counter[3] = 0;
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
                        if (counter[3] > 0) {
                            counter[4] = 0;
                            counter[3] = 0;
                            counter[2] = 0;
                        }
                    }
                    break;
                case -5:
                    if (tableSwitching != 1) {
                        if (subScreen == 0 && counter[1] == 2) {
                            if (counter[3] == 0) {
                                playSound(14);
                            }
                            switch (selectedIndex[1]) {
                                case 0:
                                    if (stages[0] == 0 && tableIndex == 0) {
                                        if (++counter[3] > 8) {
                                            selectedIndex[6] = selectedIndex[1];
                                            stages[1] = 1;
                                            stages[0] = 1;
                                            selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                            saveGame();
                                            requestScreen(1);
                                        }
                                        break;
                                    }
                                    if (balances[0] > (tableIndex == 0 ? thresholds[0] : thresholds[3])) {
                                        affordable[tableIndex == 0 ? 1 : 5] = 1;
                                    } else {
                                        affordable[tableIndex == 0 ? 1 : 5] = 0;
                                        acknowledged[tableIndex == 0 ? 1 : 5] = 0;
                                    }
                                    if (affordable[tableIndex == 0 ? 1 : 5] == 1) {
                                        if (acknowledged[tableIndex == 0 ? 1 : 5] == 0 && coins != 100) {
                                            if (++counter[3] > (tableIndex == 0 ? 2 : 4)) {
                                                acknowledged[tableIndex == 0 ? 1 : 5] = 1;
                                                selectedIndex[6] = selectedIndex[1];
                                                selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                                saveGame();
                                                requestScreen(1);
                                            }
                                            break;
                                        }
                                        selectedIndex[6] = selectedIndex[1];
                                        selectedIndex[1] = tableIndex == 0 ? 0 : 1;
                                        saveGame();
                                        requestScreen(1);
                                        break;
                                    }
                                    if (missCounts[tableIndex == 0 ? 1 : 5] > 0) {
                                        counter[3] = 1;
                                        flashToggle ^= 1;
                                        break;
                                    }
                                    if (tableIndex == 1) {
                                        if (++counter[3] > 5) {
                                            missCounts[tableIndex == 0 ? 1 : 5]++;
                                            counter[4] = 0;
                                            counter[3] = 0;
                                            counter[2] = 0;
                                            break;
                                        }
                                        if (counter[3] > 3) {
                                            counter[3] = 5;
                                        }
                                        break;
                                    }
                                    if (++counter[3] > 5) {
                                        missCounts[tableIndex == 0 ? 1 : 5]++;
                                        counter[4] = 0;
                                        counter[3] = 0;
                                        counter[2] = 0;
                                    }
                                    break;
                                case 1:
                                    if (tableIndex == 0 && stages[1] < 2) {
                                        if (tableIndex == 0 && stages[0] == 0) {
                                            if (++counter[3] > 7) {
                                                selectedIndex[6] = selectedIndex[1];
                                                stages[1] = 2;
                                                requestScreen(2);
                                            }
                                            break;
                                        }
                                        if (tableIndex == 0 && stages[0] == 1 && ++counter[3] > 4) {
                                            selectedIndex[6] = selectedIndex[1];
                                            stages[1] = 2;
                                            saveGame();
                                            requestScreen(2);
                                        }
                                        break;
                                    }
                                    if (tableIndex == 0 && stages[1] == 2 || tableIndex == 1) {
                                        if (balances[0] > (tableIndex == 0 ? thresholds[0] : thresholds[3])) {
                                            affordable[tableIndex == 0 ? 2 : 6] = 1;
                                        } else {
                                            affordable[tableIndex == 0 ? 2 : 6] = 0;
                                            acknowledged[tableIndex == 0 ? 2 : 6] = 0;
                                        }
                                        if (affordable[tableIndex == 0 ? 2 : 6] == 1) {
                                            if (acknowledged[tableIndex == 0 ? 2 : 6] == 0) {
                                                if (++counter[3] > (tableIndex == 0 ? 1 : 8)) {
                                                    acknowledged[tableIndex == 0 ? 2 : 6] = 1;
                                                    selectedIndex[6] = selectedIndex[1];
                                                    saveGame();
                                                    requestScreen(2);
                                                }
                                            } else {
                                                selectedIndex[6] = selectedIndex[1];
                                                saveGame();
                                                requestScreen(2);
                                            }
                                        } else if (missCounts[tableIndex == 0 ? 2 : 6] > 0) {
                                            counter[3] = 1;
                                            flashToggle ^= 1;
                                        } else if (++counter[3] > 2) {
                                            missCounts[tableIndex == 0 ? 2 : 6]++;
                                            counter[4] = 0;
                                            counter[3] = 0;
                                            counter[2] = 0;
                                        }
                                    }
                                    break;
                                case 2:
                                    if (balances[0] > (tableIndex == 0 ? thresholds[2] : thresholds[4])) {
                                        affordable[tableIndex == 0 ? 3 : 7] = 1;
                                    } else {
                                        affordable[tableIndex == 0 ? 3 : 7] = 0;
                                        acknowledged[tableIndex == 0 ? 3 : 7] = 0;
                                    }
                                    if (affordable[tableIndex == 0 ? 3 : 7] == 1) {
                                        if (acknowledged[tableIndex == 0 ? 3 : 7] == 0) {
                                            if (++counter[3] > (tableIndex == 0 ? 3 : 5)) {
                                                acknowledged[tableIndex == 0 ? 3 : 7] = 1;
                                                selectedIndex[6] = selectedIndex[1];
                                                requestScreen(3);
                                            }
                                            break;
                                        }
                                        selectedIndex[6] = selectedIndex[1];
                                        requestScreen(3);
                                        break;
                                    }
                                    if (missCounts[tableIndex == 0 ? 3 : 7] > 0) {
                                        counter[3] = 1;
                                        flashToggle ^= 1;
                                        break;
                                    }
                                    if (++counter[3] > 2) {
                                        missCounts[tableIndex == 0 ? 3 : 7]++;
                                        counter[4] = 0;
                                        counter[3] = 0;
                                        counter[2] = 0;
                                    }
                                    break;
                                case 3:
                                    if (tableIndex == 0) {
                                        selectedIndex[1] = 4;
                                        tableIndex = 1;
                                        tableSwitching = 1;
                                        break;
                                    }
                                    selectedIndex[1] = 4;
                                    tableIndex = 0;
                                    tableSwitching = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        if (subScreen == 2) {
                            if (++counter[1] > (bonusLevel == 0 ? 5 : 3)) {
                                if (progress[1] < 50) {
                                    bonusLevel++;
                                }
                                subScreen = 0;
                                break;
                            }
                            if (counter[1] == 1) {
                                if (progress[1] < 50) {
                                    if (bonusLevel == 0) {
                                        cash += Long.parseLong("100000000");
                                        balances[0] += Long.parseLong("100000000");
                                    } else if (bonusLevel == 1) {
                                        cash += Long.parseLong("200000000");
                                        balances[0] += Long.parseLong("200000000");
                                    }
                                }
                                rewardCounts[0]++;
                                saveGame();
                                break;
                            }
                            if (counter[1] == 3) {
                                rewardCounts[0]++;
                                saveGame();
                            }
                            break;
                        }
                        if (subScreen == 5) {
                            if (counter[2] >= 5) {
                                if (coins == 0) {
                                    if (++counter[3] > 2) {
                                        counter[2] = 0;
                                        coins = 1;
                                        counter[3] = 0;
                                    }
                                    break;
                                }
                                if (++counter[3] > 5) {
                                    assets.stopCurrent();
                                    subScreen = 0;
                                    frameCount = 0;
                                    counter[2] = 0;
                                    counter[3] = 0;
                                    saveGame();
                                }
                            }
                            break;
                        }
                        if (subScreen == 6) {
                            if (counter[4] == 0) {
                                selectedIndex[6] = selectedIndex[1];
                                counter[4] = 0;
                                counter[3] = 0;
                                counter[2] = 0;
                                requestScreen(4);
                                break;
                            }
                            counter[4] = 0;
                            counter[3] = 0;
                            counter[2] = 0;
                            subScreen = 0;
                            break;
                        }
                        if (subScreen != 12 && subScreen != 10) {
                            subScreen = 0;
                        }
                    }
                    break;
                case -4:
                    if (subScreen != 2 && (tableSwitching != 1 && counter[3] <= 0)) {
                        if (subScreen != 5) {
                            playSound(13);
                        }
                        if (subScreen == 0) {
                            counter[3] = 0;
                            counter[2] = 0;
                            counter[1] = 0;
                            counter[0] = 0;
                            if (++selectedIndex[1] > 3) {
                                selectedIndex[1] = 0;
                            } else if (selectedIndex[1] == 3) {
                                loadSceneImages(10);
                            }
                            counter[2] = 0;
                            frameCount = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        counter[4] ^= 1;
                    }
                    break;
                case -3:
                    if (tableSwitching != 1 && counter[3] <= 0 && subScreen != 2) {
                        if (subScreen != 5) {
                            playSound(13);
                        }
                        if (subScreen == 0) {
                            counter[3] = 0;
                            counter[2] = 0;
                            counter[1] = 0;
                            counter[0] = 0;
                            if (--selectedIndex[1] < 0) {
                                selectedIndex[1] = 3;
                            } else if (selectedIndex[1] == 0) {
                                loadSceneImages(10);
                            }
                            counter[2] = 0;
                            frameCount = 0;
                            break;
                        }
                        if (subScreen != 6 && subScreen != 11) {
                            break;
                        }
                        counter[4] ^= 1;
                    }
                    break;
                case 35:
                    if (counter[3] <= 0 && subScreen != 10 && tableSwitching != 1 && stages[0] != 0 && (subScreen != 5 && subScreen != 11)) {
                        betValue = subScreen;
                        if (CardGame.hintDone != 1) {
                            counter[2] = 2;
                            subScreen = 10;
                            counter[5] = 0;
                        }
                    }
                    break;
                case 42:
                    if (counter[3] <= 0 && tableSwitching != 1 && subScreen != 2 && (subScreen != 5 && subScreen != 11) && subScreen != 10) {
                        showInfo();
                        counter[2] = 0;
                    }
                    break;
                case 49:
                    if (subScreen == 6) {
                        selectedIndex[6] = selectedIndex[1];
                        counter[4] = 0;
                        counter[3] = 0;
                        counter[2] = 0;
                        requestScreen(4);
                    }
                    break;
                case 50:
                    if (betValue == 5) {
                        counter[2] = 6;
                        subScreen = betValue;
                    }
                    if (subScreen == 6) {
                        counter[4] = 0;
                        counter[3] = 0;
                        counter[2] = 0;
                        subScreen = 0;
                    }
                    break;
                default:
                    break;
            }
            if (subScreen == 12 && counter[2] == 3 || subScreen == 10 && counter[2] == 2) {
                if (subScreen == 10 && (counter[5] == 4 || counter[5] == 1)) {
                    if (Action2 == -5 || Action2 == -6) {
                        counter[3]++;
                        return;
                    }
                } else {
                    if (subScreen != 10 || counter[5] != 3) {
                        try {
                            handleKey3(Action2);
                            return;
                        } catch (Exception e1) {
                            System.err.println(e1);
                            return;
                        }
                    }
                    if ((Action2 == -5 || Action2 == -6) && (counter[3] += 2) > 10) {
                        CardGame.hintDone = 1;
                        counter[3] = 0;
                        subScreen = 0;
                        return;
                    }
                }
            }
        } else if (screenId == 22) {
            switch (Action2) {
                case -7: {
                    if (counter[2] == 1) {
                        counter[2] = 0;
                        break;
                    }
                    if (counter[2] != 3) {
                        if (counter[2] != 4 && counter[2] != 5) {
                            if (counter[2] != 6 && counter[2] != 7) {
                                switch (pendingSlot) {
                                    case 1:
                                        CardGame.firstSlot = CardGame.currentSlot;
                                        screenId = 2;
                                        break;
                                    case 2:
                                        CardGame.secondSlot = CardGame.currentSlot;
                                        screenId = 2;
                                        break;
                                    case 3:
                                        CardGame.thirdSlot = CardGame.currentSlot;
                                        screenId = 2;
                                        break;
                                    default:
                                        counter[2] = 0;
                                        subScreen = 0;
                                        screenId = 20;
                                        break;
                                }
                                break;
                            }
                            CardGame.entryLength = 0;
                            entryValue = 0L;
                            counter[2] = 1;
                            counter[3] = 0;
                            break;
                        }
                        if (counter[3] == 1) {
                            CardGame.entryLength = 0;
                            entryValue = 0L;
                            counter[2] = 1;
                            counter[3] = 0;
                            break;
                        }
                        if (counter[3] == 0) {
                            CardGame.entryLength = 0;
                            entryValue = 0L;
                            counter[2] = 1;
                        }
                    }
                    break;
                }
                case -6:
                case -5: {
                    if (counter[2] == 3) {
                        counter[4] = 1;
                        break;
                    }
                    if (counter[2] == 1) {
                        if (counter[6] != 0 && counter[6] != 1) {
                            break;
                        }
                        counter[2] = 3;
                        break;
                    }
                    if (counter[2] != 4 && counter[2] != 5) {
                        if (counter[2] != 6 && counter[2] != 7) {
                            break;
                        }
                        CardGame.entryLength = 0;
                        entryValue = 0L;
                        counter[2] = 1;
                        counter[3] = 0;
                        break;
                    }
                    if (counter[3] == 1) {
                        CardGame.entryLength = 0;
                        entryValue = 0L;
                        counter[2] = 1;
                        counter[3] = 0;
                        break;
                    }
                    if (confirmChoice == 0) {
                        counter[3]++;
                        break;
                    }
                    CardGame.entryLength = 0;
                    entryValue = 0L;
                    counter[2] = 1;
                    counter[3] = 0;
                    break;
                }
                case -4:
                case -3: {
                    if (counter[2] == 1) {
                        counter[6] ^= 1;
                        break;
                    }
                    if ((counter[2] != 4 && counter[2] != 5) || counter[3] != 0) {
                        break;
                    }
                    confirmChoice ^= 1;
                    break;
                }
                case 42: {
                    if (pendingSlot == 0 && counter[2] == 0) {
                        counter[2] = 1;
                    }
                    break;
                }
                case 49: {
                    if (counter[2] != 4 && counter[2] != 5) {
                        break;
                    }
                    counter[3] = 1;
                    break;
                }
                case 50: {
                    if ((counter[2] != 4 && counter[2] != 5) || counter[3] != 0) {
                        break;
                    }
                    playSound(13);
                    CardGame.entryLength = 0;
                    entryValue = 0L;
                    counter[2] = 1;
                    break;
                }
                default:
                    break;
            }
            if ((counter[2] == 3 || counter[2] == 4 || counter[2] == 5) && (counter[6] == 0 || counter[6] == 1)) {
                handleKey3(Action2);
            }
        }
    }
}
