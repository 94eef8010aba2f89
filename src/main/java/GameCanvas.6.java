import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable 
{
    static long cash = 0L;
    static long elapsedFrames;
    public static Image backgroundImage;
    int[] chipCounts;
    Image[] buttonImages;
    Image[] focusImages;
    Image[] iconImages;
    static Image tableImage;
    static Image buttonImage = null;
    Image[] overlayImages;
    CardGame gameElement;
    ImageLoader hud;
    TouchHandler animator;
    int pendingAction;
    int[] bets;
    int[] winFlags;
    int[] paidFlags;
    int activeSeat;
    static int coins;
    static int playerSide;
    static int done;
    public static MidiPlayer assets;
    Casino casino;
    static int go = 0;
    static int escapeLevel = 0;
    static int menuLevel = 0;
    static int selectedRow = 0;
    static int preLevel = 0;
    static int selectedOption;
    static int screenHeight;
    static int tradeLock;
    public long[] money;
    public long[] thresholds;
    int[] factor;
    int[] counters;
    public int stats[];
    public static int availableShares = 5000000;
    public static int[] preEscape = new int[7];
    public static int[] hasBet = new int[7];
    int blinkFlag;
    int tradeAmount;
    long tradeCost;
    private int pointerX;
    private int betLockedFlag;
	private int dragX;
	private int dragY;
    private boolean pressed;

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
	            if (go == 0)
	            {
	                if (touchX > 60 && touchX < 200)
	                {
	                    if (touchY > 75 && touchY < 105)
	                    {
	                    	KeyCodes.slotC = 0;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        go = 11;
	                    } 
	                    else if (touchY > 105 && touchY < 135)
	                    {
	                    	KeyCodes.slotC = 1;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        go = 11;
	                    } 
	                    else if (touchY > 135 && touchY < 165)
	                    {
	                    	KeyCodes.slotC = 2;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        go = 11;
	                    } 
	                    else if (touchY > 165 && touchY < 195)
	                    {
	                    	KeyCodes.slotC = 3;
	                    	KeyCodes.slotB = KeyCodes.slotC;
	                        go = 11;
	                    }
	                }
	            } 
	            else if (go == 11)
	            {
	            } 
	            else if (go == 9)
	            {
	                if (escapeLevel == 1)
	                {
	                    if (touchX > 60 && touchX < 120 && touchY > 160 && touchY < 210)
	                    {
	                        playerSide = 0;
	                        CardGame.resetBalances();
	                        go = 10;
	                        touchHandler.game.startScene(1);
	                    }
	                    else if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 210)
	                    {
	                        escapeLevel = 0;
	                    }
	                }
	                else if (escapeLevel != 2)
	                {
	                    playSound(14);
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 110)
	                    {
	                    	preEscape[0] = 0;
	                        
	                        if(coins == 0)
	                        {
	                        	escapeLevel = 2;
	                        }
	                        else
	                        {
	                            go = 10;
	                            touchHandler.game.startScene(2);
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 110 && touchY < 135)
	                    {
	                    	preEscape[0] = 1;
	                        
	                        if(coins != 0)
	                        {
		                        escapeLevel = 1;
		                        hasBet[4] = 1;
	                        }
	                        else
	                        {
	                            go = 10;
	                            touchHandler.game.startScene(1);
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 160)
	                    {
	                    	preEscape[0] = 2;
	                        touchHandler.game.openChipScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 160 && touchY < 185)
	                    {
	                    	preEscape[0] = 3;
	                        touchHandler.game.openSettingsScreen();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 210)
	                    {
	                    	preEscape[0] = 4;
	                        setStateSeven();
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 210 && touchY < 235)
	                    {
	                    	preEscape[0] = 5;
	                        setStateTwelve();
	                    }
	                } 
	            } 
	            else if (go == 4)
	            {
	                if (hasBet[0] > 32)
	                {
	                    go = 10;
	                    assets.stop();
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
	            else if (go == 2)
	            {
	            	touchHandler.game.gameElement.onLayout(touchX, touchY);
	            } 
	            else if (go == 6)
	            {
	            	touchHandler.handleOptionTap(touchX, touchY);
	            } 
	            else if (go == 5)
	            {
	                if (preLevel == 0)
	                {
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 110)
	                    {
	                    	preEscape[4] = 0;
	                        playSound(14);
	                        selectedRow = 0;
	                        preLevel = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 110 && touchY < 135)
	                    {
	                    	preEscape[4] = 1;
	                        playSound(14);
	                        selectedRow = 0;
	                        preLevel = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 160)
	                    {
	                    	preEscape[4] = 2;
	                        playSound(14);
	                        selectedRow = 0;
	                        preLevel = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 160 && touchY < 185)
	                    {
	                    	preEscape[4] = 3;
	                        playSound(14);
	                        selectedRow = 0;
	                        preLevel = 1;
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 210)
	                    {
	                    	preEscape[4] = 4;
	                        playSound(14);
	                        selectedRow = 0;
	                        preLevel = 1;
	                    }
	                } 
	                else if (preLevel == 1 || preLevel == 2)
	                {
	                    playSound(13);
	                    if (preEscape[4] != 4 || preLevel != 1)
	                    {
	                        if( touchX > 160 && touchX < 230 && touchY > 60 && touchY < 160)
	                        {
	                            playSound(13);
	                            preEscape[5]--;
	                            if (preEscape[5] < 0)
	                            {
	                            	preEscape[5] = 0;
	                            }
	                        }
	                        else if( touchX > 160 && touchX < 230 && touchY > 160 && touchY < 260)
	                        {
	                            playSound(13);
	                            preEscape[5]++;
	                            if (preEscape[5] > getLimit())
	                            {
	                            	preEscape[5]--;
	                            }
	                        }
	                    }
	                    if (touchX > 60 && touchX < 180 && touchY > 85 && touchY < 135)
	                    {
	                        selectedRow = 0;
	                        if (preEscape[4] == 4 && preLevel != 2)
	                        {
	                            playSound(14);
	                            preEscape[5] = 0;
	                            preLevel = 2;
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 135 && touchY < 185)
	                    {
	                        selectedRow = 1;
	                        if (preEscape[4] == 4 && preLevel != 2)
	                        {
	                            playSound(14);
	                            preEscape[5] = 0;
	                            preLevel = 2;
	                        }
	                    }
	                    else if (touchX > 60 && touchX < 180 && touchY > 185 && touchY < 235)
	                    {
	                        selectedRow = 2;
	                        if (preEscape[4] == 4 && preLevel != 2)
	                        {
	                            playSound(14);
	                            preEscape[5] = 0;
	                            preLevel = 2;
	                        }
	                    }
	                }
	            }
	            else if (go != 7 && go != 12 && go != 23 && go != 57 && go != 55 && go != 8)
	            {
	                if (go == 20)
	                {
	                    if (escapeLevel != 11)
	                    {
	                        if (selectedOption == 5)
	                        {
	                            if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 220)
	                            {
	                            	hasBet[2] = 6;
	                            	escapeLevel = selectedOption;
	                            }
	                        }
	                        // a tap that switches to another area only selects it and skips the rest
	                        selection:
	                        {
	                            if (escapeLevel == 0 && hasBet[1] == 2)
	                            {
	                                if (done != 1 && hasBet[3] <= 0)
	                                {
	                                    if (touchX > (playerSide == 0 ? 20 : 80) && touchX < (playerSide == 0 ? 160 : 220) && touchY > 180 && touchY < 300)
	                                    {
	                                        if (preEscape[1] != 0)
	                                        {
	                                            preEscape[1] = 0;
	                                            hasBet[3] = hasBet[2] = hasBet[1] = hasBet[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.bets[0] == 0 && playerSide == 0)
	                                        {
	                                            touchHandler.game.pendingAction = 1;
	                                            hasBet[3]++;
	                                            if (hasBet[3] > 8)
	                                            {
	                                            	preEscape[6] = preEscape[1];
	                                                touchHandler.game.bets[1] = 1;
	                                                touchHandler.game.bets[0] = 1;
	                                                if (playerSide == 0)
	                                                {
	                                                	preEscape[1] = 0;
	                                                }
	                                                else
	                                                {
	                                                	preEscape[1] = 1;
	                                                }
	                                                touchHandler.game.saveGame();
	                                                touchHandler.game.requestScreen(1);
	                                            }
	                                        }
	                                        else
	                                        {
	                                            if (touchHandler.game.money[0] > (playerSide == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] = 0;
	                                                touchHandler.game.paidFlags[(playerSide == 0 ? 1 : 5)] = 0;
	                                            }
	                                            if (touchHandler.game.winFlags[(playerSide == 0 ? 1 : 5)] == 1)
	                                            {
	                                                if (touchHandler.game.paidFlags[(playerSide == 0 ? 1 : 5)] == 0 && coins != 100)
	                                                {
	                                                    hasBet[3]++;
	                                                    if (hasBet[3] > (playerSide == 0 ? 2 : 4))
	                                                    {
	                                                        touchHandler.game.paidFlags[(playerSide == 0 ? 1 : 5)] = 1;
	                                                        preEscape[6] = preEscape[1];
	                                                        if (playerSide == 0)
	                                                        {
	                                                        	preEscape[1] = 0;
	                                                        }
	                                                        else
	                                                        {
	                                                        	preEscape[1] = 1;
	                                                        }
	                                                        touchHandler.game.saveGame();
	                                                        touchHandler.game.requestScreen(1);
	                                                    }
	                                                }
	                                                else
	                                                {
	                                                    preEscape[6] = preEscape[1];
	                                                    if (playerSide == 0)
	                                                    {
	                                                    	preEscape[1] = 0;
	                                                    }
	                                                    else
	                                                    {
	                                                    	preEscape[1] = 1;
	                                                    }
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(1);
	                                                }
	                                            }
	                                            else if (touchHandler.game.chipCounts[(playerSide == 0 ? 1 : 5)] > 0)
	                                            {
	                                                hasBet[3] = 1;
	                                                touchHandler.game.blinkFlag ^= 1;
	                                            }
	                                            else if (playerSide == 1)
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > 5)
	                                                {
	                                                    touchHandler.game.chipCounts[(playerSide == 0 ? 1 : 5)]++;
	                                                    hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                                }
	                                                else if (hasBet[3] > 3)
	                                                {
	                                                	hasBet[3] = 5;
	                                                }
	                                            }
	                                            else
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > 5)
	                                                {
	                                                    touchHandler.game.chipCounts[(playerSide == 0 ? 1 : 5)]++;
	                                                    hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 0 : 140) && touchX < (playerSide == 0 ? 100 : 240) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (preEscape[1] != 1)
	                                        {
	                                            preEscape[1] = 1;
	                                            hasBet[3] = hasBet[2] = hasBet[1] = hasBet[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (playerSide == 0 && touchHandler.game.bets[1] < 2)
	                                        {
	                                            if (playerSide == 0 && touchHandler.game.bets[0] == 0)
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > 7)
	                                                {
	                                                    preEscape[6] = preEscape[1];
	                                                    touchHandler.game.bets[1] = 2;
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                            else if (playerSide == 0 && touchHandler.game.bets[0] == 1)
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > 4)
	                                                {
	                                                    preEscape[6] = preEscape[1];
	                                                    touchHandler.game.bets[1] = 2;
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                        }
	                                        else if (playerSide == 0 && touchHandler.game.bets[1] == 2 || playerSide == 1)
	                                        {
	                                            if (touchHandler.game.money[0] > (playerSide == 0 ? touchHandler.game.thresholds[0] : touchHandler.game.thresholds[3]))
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] = 1;
	                                            }
	                                            else
	                                            {
	                                                touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] = 0;
	                                                touchHandler.game.paidFlags[(playerSide == 0 ? 2 : 6)] = 0;
	                                            }
	                                            if (touchHandler.game.winFlags[(playerSide == 0 ? 2 : 6)] == 1)
	                                            {
	                                                if (touchHandler.game.paidFlags[(playerSide == 0 ? 2 : 6)] == 0)
	                                                {
	                                                    hasBet[3]++;
	                                                    if (hasBet[3] > (playerSide == 0 ? 1 : 8))
	                                                    {
	                                                        touchHandler.game.paidFlags[(playerSide == 0 ? 2 : 6)] = 1;
	                                                        preEscape[6] = preEscape[1];
	                                                        touchHandler.game.saveGame();
	                                                        touchHandler.game.requestScreen(2);
	                                                    }
	                                                }
	                                                else
	                                                {
	                                                    preEscape[6] = preEscape[1];
	                                                    touchHandler.game.saveGame();
	                                                    touchHandler.game.requestScreen(2);
	                                                }
	                                            }
	                                            else if (touchHandler.game.chipCounts[(playerSide == 0 ? 2 : 6)] > 0)
	                                            {
	                                                hasBet[3] = 1;
	                                                touchHandler.game.blinkFlag ^= 1;
	                                            }
	                                            else
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > 2)
	                                                {
	                                                    touchHandler.game.chipCounts[(playerSide == 0 ? 2 : 6)]++;
	                                                    hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                                }
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 100 : 40) && touchX < (playerSide == 0 ? 200 : 140) && touchY > 100 && touchY < 180)
	                                    {
	                                        if (preEscape[1] != 2)
	                                        {
	                                            preEscape[1] = 2;
	                                            hasBet[3] = hasBet[2] = hasBet[1] = hasBet[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (touchHandler.game.money[0] > (playerSide == 0 ? touchHandler.game.thresholds[2] : touchHandler.game.thresholds[4]))
	                                        {
	                                            touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] = 1;
	                                        }
	                                        else
	                                        {
	                                            touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] = 0;
	                                            touchHandler.game.paidFlags[(playerSide == 0 ? 3 : 7)] = 0;
	                                        }
	                                        if (touchHandler.game.winFlags[(playerSide == 0 ? 3 : 7)] == 1)
	                                        {
	                                            if (touchHandler.game.paidFlags[(playerSide == 0 ? 3 : 7)] == 0)
	                                            {
	                                                hasBet[3]++;
	                                                if (hasBet[3] > (playerSide == 0 ? 3 : 5))
	                                                {
	                                                    touchHandler.game.paidFlags[(playerSide == 0 ? 3 : 7)] = 1;
	                                                    preEscape[6] = preEscape[1];
	                                                    touchHandler.game.requestScreen(3);
	                                                }
	                                            }
	                                            else
	                                            {
	                                                preEscape[6] = preEscape[1];
	                                                touchHandler.game.requestScreen(3);
	                                            }
	                                        }
	                                        else if (touchHandler.game.chipCounts[(playerSide == 0 ? 3 : 7)] > 0)
	                                        {
	                                            hasBet[3] = 1;
	                                            touchHandler.game.blinkFlag ^= 1;
	                                        }
	                                        else
	                                        {
	                                            hasBet[3]++;
	                                            if (hasBet[3] > 2)
	                                            {
	                                                touchHandler.game.chipCounts[(playerSide == 0 ? 3 : 7)]++;
	                                                hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 200 : 0) && touchX < (playerSide == 0 ? 240 : 40) && touchY > 40 && touchY < 180)
	                                    {
	                                        if (preEscape[1] != 3)
	                                        {
	                                            preEscape[1] = 3;
	                                            hasBet[3] = hasBet[2] = hasBet[1] = hasBet[0] = 0;
	                                            touchHandler.game.pendingAction = 0;
	                                            playSound(13);
	                                            break selection;
	                                        }
	                                        if (playerSide == 0)
	                                        {
	                                        	preEscape[1] = 4;
	                                        	playerSide = 1;
	                                        	done = 1;
	                                        }
	                                        else
	                                        {
	                                        	preEscape[1] = 4;
	                                        	playerSide = 0;
	                                        	done = 1;
	                                        }
	                                    }
	                                    if (touchX > (playerSide == 0 ? 180 : 0) && touchX < (playerSide == 0 ? 240 : 60) && touchY > 230 && touchY < 265)
	                                    {
	                                        if (hasBet[3] <= 0 && escapeLevel != 10 && done != 1 && touchHandler.game.bets[0] != 0 && (escapeLevel != 5 || escapeLevel != 11))
	                                        {
	                                        	selectedOption = escapeLevel;
	                                            touchHandler.toggled = false;
	                                            if (CardGame.balances != 1)
	                                            {
	                                            	hasBet[2] = 2;
	                                                escapeLevel = 10;
	                                                hasBet[5] = 0;
	                                            }
	                                        }
	                                    }
	                                    else if (touchX > (playerSide == 0 ? 180 : 0) && touchX < (playerSide == 0 ? 240 : 60) && touchY > 265 && touchY < 300)
	                                    {
	                                        if (hasBet[3] <= 0 && done != 1 && escapeLevel != 2 && 
	                                        	( escapeLevel != 5 && escapeLevel != 11 ) && escapeLevel != 10)
	                                        {
	                                            touchHandler.game.reset();
	                                            hasBet[2] = 0;
	                                        }
	                                    }
	                                }
	                            } 
	                            else if (escapeLevel == 2)
	                            {
	                                if (done != 1)
	                                {
	                                    hasBet[1]++;
	                                    if (hasBet[1] > (touchHandler.game.activeSeat == 0 ? 5 : 3))
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                        	touchHandler.game.activeSeat++;
	                                        }
	                                        escapeLevel = 0;
	                                    } 
	                                    else if (hasBet[1] == 1)
	                                    {
	                                        if (touchHandler.game.stats[1] < 50)
	                                        {
	                                            if (touchHandler.game.activeSeat == 0)
	                                            {
	                                                cash += Long.parseLong("100000000");
	                                                touchHandler.game.money[0] += Long.parseLong("100000000");
	                                            }
	                                            else if (touchHandler.game.activeSeat == 1)
	                                            {
	                                                cash += Long.parseLong("200000000");
	                                                touchHandler.game.money[0] += Long.parseLong("200000000");
	                                            }
	                                        }
	                                        touchHandler.game.counters[0]++;
	                                        touchHandler.game.saveGame();
	                                    } 
	                                    else if (hasBet[1] == 3)
	                                    {
	                                        touchHandler.game.counters[0]++;
	                                        touchHandler.game.saveGame();
	                                    }
	                                }
	                            }
	                            else if (escapeLevel == 5)
	                            {
	
	                            }
	                            else if (escapeLevel == 6)
	                            {
	                                if (done != 1)
	                                {
	                                    if (touchX > 60 && touchX < 120 && touchY > 160 && touchY < 220)
	                                    {
	                                        preEscape[6] = preEscape[1];
	                                        hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                        touchHandler.game.requestScreen(4);
	                                    }
	                                    else if (touchX > 120 && touchX < 180 && touchY > 160 && touchY < 220)
	                                    {
	                                        hasBet[4] = hasBet[3] = hasBet[2] = 0;
	                                        escapeLevel = 0;
	                                    }
	                                }
	                            }
	                            else if (done != 1 && 
	                            	( escapeLevel != 12 && escapeLevel != 10 ))
	                            {
	                                escapeLevel = 0;
	                            }
	                        }
	                        if (escapeLevel == 12 && hasBet[2] == 3 || escapeLevel == 10 && hasBet[2] == 2)
	                        {
	                            if (escapeLevel == 10 && 
	                            	( hasBet[5] == 4 || hasBet[5] == 1 ) )
	                            {
	                                hasBet[3]++;
	                            }
	                            else if (escapeLevel == 10 && hasBet[5] == 3)
	                            {
	                                hasBet[3] += 2;
	                                if (hasBet[3] > 10)
	                                {
	                                    CardGame.balances = 1;
	                                	hasBet[3] = 0;
	                                    escapeLevel = 0;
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
	                        if (menuLevel == 1)
	                        {
	                            if (touchX > 70 && touchX < 170 && touchY > 116 && touchY < 137)
	                            {
	                                preEscape[3] = 0;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 137 && touchY < 158)
	                            {
	                                preEscape[3] = 1;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 158 && touchY < 179)
	                            {
	                                preEscape[3] = 2;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 179 && touchY < 200)
	                            {
	                                preEscape[3] = 3;
	                            }
	                            else if (touchX > 70 && touchX < 170 && touchY > 200 && touchY < 221)
	                            {
	                                preEscape[3] = 4;
	                            }
	                            playSound(14);
	                        }
	                        else if (menuLevel == 2)
	                        {
	                            touchHandler.handleMenuTap(touchX, touchY);
	                        }
	                        else if (menuLevel == 3)
	                        {
	                            touchHandler.handleOptionTap(touchX, touchY);
	                        }
	                        else if (menuLevel == 4)
	                        {
	                            if (touchHandler.game.gameElement.dialogState != 2)
	                            {
	                                if (touchX > 70 && touchX < 120 && touchY > 190 && touchY < 215)
	                                {
	                                    touchHandler.game.gameElement.dialogState = 2;
	                                }
	                                else if (touchX > 120 && touchX < 170 && touchY > 190 && touchY < 215)
	                                {
	                                    CardGame.closeDialog();
	                                }
	                            }
	                        }
	                        else if (menuLevel == 5 && touchHandler.game.gameElement.dialogState < 2)
	                        {
	                            if (touchX > 70 && touchX < 120 && touchY > 190 && touchY < 215)
	                            {
	                                touchHandler.game.casino.notifyDestroyed();
	                            }
	                            else if (touchX > 120 && touchX < 170 && touchY > 190 && touchY < 215)
	                            {
	                                CardGame.closeDialog();
	                            }
	                        }
	                    }
	                }
	                else if (go == 22)
	                {
	                    if (hasBet[2] == 0)
	                    {
	                        if (touchX > 40 && touchX < 140 && touchY > 220 && touchY < 270 && tradeLock == 0 && hasBet[2] == 0)
	                        {
	                            hasBet[2] = 1;
	                        }
	                    }
	                    else if (hasBet[2] == 1)
	                    {
	                        if (touchX > 30 && touchX < 120 && touchY > 220 && touchY < 270)
	                        {
	                            hasBet[6] = 0;
	                            hasBet[2] = 3;
	                        }
	                        else if (touchX > 120 && touchX < 210 && touchY > 220 && touchY < 270)
	                        {
	                            hasBet[6] = 1;
	                            hasBet[2] = 3;
	                        }
	                    }
	                    else if ((hasBet[2] == 4 || hasBet[2] == 5) && hasBet[3] == 0)
	                    {
	                        if (touchX > 30 && touchX < 120 && touchY > 220 && touchY < 270)
	                        {
	                            if (hasBet[2] == 4 || hasBet[2] == 5)
	                            {
	                                hasBet[3] = 1;
	                            }
	                        }
	                        else if (touchX > 120 && touchX < 210 && touchY > 220 && touchY < 270)
	                        {
	                            playSound(13);
	                            CardGame.betDigits = 0;
	                            touchHandler.game.tradeCost = 0L;
	                            hasBet[2] = 1;
	                        }
	                    }
	                    if ((hasBet[2] == 3 || hasBet[2] == 4 || hasBet[2] == 5) && (hasBet[6] == 0 || hasBet[6] == 1))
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
	                                if (go == 22 && (hasBet[2] == 4 || hasBet[2] == 5))
	                                {
	                                    if ((digit == 0 || digit == 1) && touchHandler.game.tradeAmount != 0)
	                                    {
	                                        if (CardGame.betDigits != 0)
	                                        {
	                                            long fee;
	                                            if (hasBet[6] == 1)
	                                            {
	                                                fee = touchHandler.game.stats[0] * 1000 / 10;
	                                            }
	                                            else
	                                            {
	                                                fee = touchHandler.game.stats[0] * 1000 / 10 / 2;
	                                            }
	                                            long amount = CardGame.betDigits;
	                                            touchHandler.game.tradeCost = (touchHandler.game.stats[0] * 1000 + fee * (hasBet[6] == 0 ? 1 : -1)) * amount;
	                                            int change = CardGame.betDigits * (hasBet[6] == 0 ? 1 : -1);
	                                            if (hasBet[6] == 0 && touchHandler.game.money[0] - touchHandler.game.tradeCost < 10000000L
	                                                    || touchHandler.game.stats[1] + change < 0 && hasBet[6] == 1)
	                                            {
	                                                hasBet[2] = 6;
	                                                touchHandler.game.tradeAmount = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (touchHandler.game.stats[1] + change < 0 && hasBet[6] == 1)
	                                            {
	                                                hasBet[2] = 6;
	                                                touchHandler.game.tradeAmount = 0;
	                                                CardGame.betDigits = 0;
	                                            }
	                                            else if (hasBet[3] > 0)
	                                            {
	                                                touchHandler.game.stats[1] += change;
	                                                availableShares -= change;
	                                                touchHandler.game.money[0] = touchHandler.game.money[0] - touchHandler.game.tradeCost * (hasBet[6] == 0 ? 1 : -1);
	                                                touchHandler.game.saveGame();
	                                                touchHandler.game.tradeAmount = 0;
	                                            }
	                                            else if (hasBet[6] == 0 || hasBet[6] == 1)
	                                            {
	                                                hasBet[3] = 0;
	                                                hasBet[2] = hasBet[6] == 0 ? 4 : 5;
	                                            }
	                                        }
	                                    }
	                                }
	                                else if (go == 22)
	                                {
	                                    if (CardGame.betDigits == 0)
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.tradeAmount = digit;
	                                    }
	                                    else if (CardGame.betDigits < 100000)
	                                    {
	                                        touchHandler.game.tradeAmount = CardGame.betDigits = CardGame.betDigits * 10 + digit;
	                                    }
	                                    else
	                                    {
	                                        CardGame.betDigits = digit;
	                                        touchHandler.game.tradeAmount = digit;
	                                    }
	                                    if (hasBet[6] == 0 && availableShares < touchHandler.game.tradeAmount)
	                                    {
	                                        touchHandler.game.tradeAmount = CardGame.betDigits = availableShares;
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


}
