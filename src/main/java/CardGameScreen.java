/*
 * Runs one table of five-card draw poker against a dealer as a state machine kept in tableState:
 * loading (-1), start screen (40), betting (41), dealing (42), card selection (43), result (45)
 * and a menu overlay (29) that remembers the screen beneath it in GameCanvas.savedTableState.
 * onTouch and onKey move between states, and paintFrame draws the current state, with the dealing
 * and result drawers also advancing their own frame counters. The inherited arrays are reused from
 * step to step: coinFace holds greeting and animation counters, and bestCards holds keep flags,
 * then kept counts, then hand codes and the winner. A round runs start, bet, deal, select and
 * keep, redraw, then result, and newRound loops back to the start screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Card game screen: five-card draw against the dealer.
public final class CardGameScreen
    extends CardGame {

	/**
	 * The constructor sets this to 0, but loading ends in newRound, which flips it first, so the
	 * first round played shows the dealer's remark.
	 */
	private int turnToggle;   // 0 or 1: toggled on each new round, picks whose remark is shown in the result

    /**
     * Sets up the loading state and the stage resources; the actual loading happens frame by frame
     * in paintFrame while tableState is -1.
     */
    public CardGameScreen() {
        turnToggle = 0;
        // -1 makes paintFrame run the loading branch until the scene images are ready and newRound
        // sets the start screen.
        tableState = -1;
        loadStageImages(10);
        startLoading(0);
        try {
            // The dealer portrait depends on the floor: floor 0 loads diller_3, any other floor
            // loads diller_6. A load failure is swallowed and leaves the slot as it was.
            cardImages[1] = Image.createImage("/img/diller_" + (GameCanvas.floor == 0 ? 3 : 6) + ".png");
        } catch (Exception ex) {
        }
        GameCanvas.loadChoiceText(KeyCodes.language);
    }

    public final void onTouch(int x, int y) {
        switch (tableState) {
            default:
                break;

            case 29: // menu overlay
                instance.touchHandler.handleTouch(x, y);
                // On menu page 1 with focusIndex 0 the focus is kept as it is; in every other case
                // it is reset to 0 after the tap.
                if (GameCanvas.menuPage == 1 && focusIndex == 0) {
                    break;
                }
                focusIndex = 0;
                break;

            case 40: // start screen
                // coinFace[0] is the greeting index here. Greeting 3 (set by newRound when money
                // is at or below 1000000) advances to greeting 4, and greeting 4 leaves the card
                // game. So a player at that balance never reaches betting from this screen.
                if (coinFace[0] == 3) {
                    coinFace[0] = 4;
                } else if (coinFace[0] == 4) {
                    // Leaving the game: the card, back and number images are dropped and mark_0 is
                    // loaded into numberImages[5]. The game is saved, then scene 2 is started with
                    // the main text reloaded. currentGame is set to 0 both before and after
                    // startScene.
                    freeCardImages();
                    freeBackImages();
                    freeNumberImages();
                    try {
                        numberImages[5] = Image.createImage("/img/mark_0.png");
                    } catch (Exception e) {
                    }
                    GameCanvas.currentGame = 0;
                    GameCanvas.screenId = 10;
                    instance.saveGame();
                    GameCanvas.menuPage = 0;
                    instance.startScene(2);
                    GameCanvas.currentGame = 0;
                    coinFace[1] = 0;
                    GameCanvas.subScreen = 2;
                    GameCanvas.loadMainText(KeyCodes.language);
                } else {
                    // Greetings 0 to 2 start a round: initRound prepares it and the betting screen
                    // takes over.
                    initRound();
                    tableState = 41;
                }
                break;

            case 41: // betting screen
                // A tap in the box x 181..239, y 191..209 opens the profile, recording the betting
                // state in focusIndex. Any other tap goes to the digit pad.
                if (x > 180 && x < 240 && y > 190 && y < 210) {
                    focusIndex = tableState;
                    instance.openProfile();
                } else {
                    instance.touchHandler.handleDigitTap(x, y);
                }
                // coolDown reaching -1 after the tap is the signal to begin the first deal; the
                // method returns at once so the shared break below is not needed.
                if (coolDown == -1) {
                    startDealing();
                    return;
                }
                break;

            case 43: // card selection
			{
			// The draw button: state 100 is overwritten by startDealing before this call returns.
			// arrangeHand must run first so the hands and the kept counts are ready for the redraw
			// animation.
			if(x>60 && x<180 && y>140 && y<170){				
                playSound(14);
				tableState = 100;
				arrangeHand();
				startDealing();
			}
			else if(x>60 && x<180 && y>170 && y<200){				
				for(int i=0; i<5; i++){
					bestCards[i] = 0;
				}
			}			
			else if(x>25 && x<64 && y>250 && y<300){
			
                GameCanvas.choiceFlags[2] = 0;
				playSound(14);
				if(bestCards[GameCanvas.choiceFlags[2]] == 0){
					bestCards[GameCanvas.choiceFlags[2]] = 1;
				}
				else {
					bestCards[GameCanvas.choiceFlags[2]] = 0;
				}
			}
			else if(x>64 && x<103 && y>250 && y<300){
			
                GameCanvas.choiceFlags[2] = 1;
				playSound(14);
				if(bestCards[GameCanvas.choiceFlags[2]] == 0){
					bestCards[GameCanvas.choiceFlags[2]] = 1;
				}
				else {
					bestCards[GameCanvas.choiceFlags[2]] = 0;
				}
			}
			else if(x>103 && x<142 && y>250 && y<300){
			
                GameCanvas.choiceFlags[2] = 2;
				playSound(14);
				if(bestCards[GameCanvas.choiceFlags[2]] == 0){
					bestCards[GameCanvas.choiceFlags[2]] = 1;
				}
				else {
					bestCards[GameCanvas.choiceFlags[2]] = 0;
				}
			}
			else if(x>142 && x<181 && y>250 && y<300){
			
                GameCanvas.choiceFlags[2] = 3;
				playSound(14);
				if(bestCards[GameCanvas.choiceFlags[2]] == 0){
					bestCards[GameCanvas.choiceFlags[2]] = 1;
				}
				else {
					bestCards[GameCanvas.choiceFlags[2]] = 0;
				}
			}
			else if(x>181 && x<220 && y>250 && y<300){
			
                GameCanvas.choiceFlags[2] = 4;
				playSound(14);
				if(bestCards[GameCanvas.choiceFlags[2]] == 0){
					bestCards[GameCanvas.choiceFlags[2]] = 1;
				}
				else {
					bestCards[GameCanvas.choiceFlags[2]] = 0;
				}
			}
            }
            {
                break;
            }

            case 45: // result screen
                // The first press on the result screen settles the round. bestCards[2] is 0 only
                // when the player won, and then the pot is added to money[0]. The game is saved
                // either way, and the win (36) or lose (37) sound plays.
                if (betState == 0) {
                    if (bestCards[2] == 0) {
                        instance.money[0] += potAmount;
                    }
                    instance.saveGame();
                    if (bestCards[2] == 0) {
                        playSound(36);
                    } else {
                        playSound(37);
                    }
                    betState = 1;
                    break;
                }
                // Only in the final result phase does a press end the round. States 1 and 2 ignore
                // input and run their own timed animation. The three banner images are released
                // before newRound so they can be reloaded for the next result.
                if (betState == 3) {
                    GameCanvas.midiPlayer.stopCurrent();
                    buttonImages[0] = null;
                    buttonImages[1] = null;
                    buttonImages[2] = null;
                    System.gc();
                    newRound();
                }
                break;
        }
    }
 
    public final void onKey(int keyCode) {
        switch (tableState) {
            // Keys are ignored while cards are being dealt; the animation alone moves on to
            // selection or the result.
            case 42:
            {
                break;
            }
            case 45:
            {
				switch (keyCode) {					
					case -6:
					case -5:
						// Same settlement as the touch handler: betState 0 pays and saves,
						// betState 3 frees the banner and starts a new round, and phases 1 and 2
						// ignore the key.
						if(betState == 0){
							if(bestCards[2] == 0) {
								instance.money[0] += potAmount;
							}
	                        instance.saveGame();
							{                            
								if(bestCards[2] == 0) {								
									playSound(36);
								}
								else {
									playSound(37);
								}							
								betState = 1;
	                        }

						}
						else if(betState == 3) {
                            GameCanvas.midiPlayer.stopCurrent();
                            buttonImages[0] = null;
                            buttonImages[1] = null;
                            buttonImages[2] = null;
                            System.gc();
							newRound();
						}
						break;
				}
				break;
            }
            case 41:
            {
				// The menu key opens the overlay only while no bet digits are entered; with digits
				// present it is passed to the bet handler like any other key.
				if(keyCode == -7 && betDigits == 0){
					openMenu();
                    GameCanvas.savedTableState = tableState;
                    tableState = 29;
				}
				else {
					handleBetKey(keyCode);
				}
				// As with touch, dealing begins once the bet handling leaves coolDown at -1.
				if(coolDown == -1){
					startDealing();
				}
				return;
            }
            case 43:
			{
				switch (keyCode) {			
				case -7:
					openMenu();
                    GameCanvas.savedTableState = tableState;
                    tableState = 29;
					break;
				case -6:
				case -5:
					playSound(14);
					// choiceFlags[2] is the cursor column 0..4; the select keys flip that card's
					// keep flag between 0 and 1.
					if(bestCards[GameCanvas.choiceFlags[2]] == 0){
						bestCards[GameCanvas.choiceFlags[2]] = 1;
					}
					else {
						bestCards[GameCanvas.choiceFlags[2]] = 0;
					}
					break;									
				// The cursor wraps: moving past column 4 returns to 0, and moving below 0 goes to
				// 4.
				case -4:
					playSound(13);
					GameCanvas.choiceFlags[2]++;
					if(GameCanvas.choiceFlags[2] > 4){
						GameCanvas.choiceFlags[2] = 0;
					}
					break;			
				case -3:
					playSound(13);
					GameCanvas.choiceFlags[2]--;
					if(GameCanvas.choiceFlags[2] < 0){
						GameCanvas.choiceFlags[2] = 4;
					}
					break;				
				// Same as the draw button: keep the flagged cards, fill from the deck and start
				// the redraw.
				case Canvas.KEY_NUM1: // draw new cards
					{
						playSound(14);
						tableState = 100;
						arrangeHand();
						startDealing();
					}
					
					break;
				case Canvas.KEY_NUM2: // clear the selection
					{
						for(int i=0; i<5; i++){
							bestCards[i] = 0;
						}
					}
					
					break;		
				}
			}
            {
                break;
            }

            case 40:
            {
            	switch(keyCode){
            		case -7:
                        openMenu();
                        GameCanvas.savedTableState = tableState;
                        tableState = 29;
						break;
            		case -5:
            		case -6:
                		// Mirrors the start-screen tap: greeting 3 moves to 4, greeting 4 exits to
                		// the main scene, and any other greeting starts betting.
                		if(coinFace[0] == 3){
                			coinFace[0] = 4;
                		} else if(coinFace[0] == 4) {
                			freeCardImages();                			
                            freeBackImages();
                            freeNumberImages();
                            try {
                                numberImages[5] =
                                    Image.createImage("/img/mark_0.png");
                            }
                            catch (Exception e) {
                            }

                            GameCanvas.currentGame = 0;
                            GameCanvas.screenId = 10;
                            instance.saveGame();
                            GameCanvas.menuPage = 0;
                            instance.startScene(2);
                            GameCanvas.currentGame = 0;
                            coinFace[1] = 0;
                            GameCanvas.subScreen = 2;
                            GameCanvas.loadMainText(KeyCodes.language);
                		} else {
                            initRound();
                            tableState = 41;
                            return;
                		}
            			break;
            	}
            	break;		
			}
            case 29:
            {
                tableMenuKeyPressed(keyCode);
                if (GameCanvas.menuPage == 1 && focusIndex == 0) {
                    // On menu page 1 with focus 0, only NUM1, -7, -6, and -5 while choiceFlags[3]
                    // is 0 are acted on; any other key stays in the menu.
                    if (keyCode != Canvas.KEY_NUM1 && keyCode != -7 && (GameCanvas.choiceFlags[3] != 0 || keyCode != -5) && keyCode != -6) {
                        break;
                    }
                    // -6 with choiceFlags[3] at 0 closes the overlay and restores the screen that
                    // opened it.
                    if (keyCode == -6 && GameCanvas.choiceFlags[3] == 0) {
                        GameCanvas.menuPage = 0;
                        tableState = GameCanvas.savedTableState;
                        return;
                    }
                    // NUM1, -7 and the allowed -5 also close the overlay. The one case left, -6
                    // with choiceFlags[3] not 0, stays in the menu without resetting focus.
                    if (keyCode != -6) {
                        GameCanvas.menuPage = 0;
                        tableState = GameCanvas.savedTableState;
                        return;
                    }
                    break;
                }
                focusIndex = 0;
                break;
            }
	    }
    }

    // Starts a new round and shows the start screen.
    private void newRound() {
        // Each reset has a use. cardLimit 0 makes the next drawDealing run the first face-down
        // deal rather than the redraw, and betState 0 makes the result screen start unsettled.
        drawBackdrop();
        betState = 0;
        cardLimit = 0;
		potAmount = 0;
		// nextInt() % 3 lies in -2..2, so abs gives a greeting 0..2. For example, -7 % 3 is -1,
		// which gives 1.
		coinFace[0] = Math.abs(random.nextInt() % 3);
		// At or below 1000000 the random greeting is replaced by 3, the path that leads out of the
		// game instead of into betting.
		if(instance.money[0] <= 1000000) {
			coinFace[0] = 3;
		}
		// Alternates each round between the player's remark (0) and the dealer's remark (1) on the
		// result screen.
		turnToggle ^= 1;
		tableState = 40;
    }

    // Draws the current state of the screen.
    public final void paintFrame() {
        // Dealing and result drawing also advance counters, so these states move on once per
        // painted frame.
        switch (CardGame.tableState) {     
            case -1:
	            // loadSceneImages is called every loading frame and stepCount reports its
	            // progress. At step 2 five card-image slots are released before the new ones are
	            // loaded at step 3.
	            loadSceneImages();
	            if (stepCount == 2) {
					cardImages[22] = cardImages[21] = cardImages[20] = cardImages[17] = cardImages[16] = null;
					System.gc();
					break;
				} else {
					if(stepCount != 3){
						break;
					}
				}
				// jokbo.png becomes the hand-name strip in slot 16 (rows 17 pixels high),
				// cardch.png the selection panel in slot 17, and bg_1.png slot 20. Load failures
				// are ignored.
				try{
					cardImages[16] = Image.createImage("/img/jokbo.png");
					cardImages[17] = Image.createImage("/img/cardch.png");
					cardImages[20] = Image.createImage("/img/bg_1.png");
				}
				catch(Exception e){
				}
				// Loading ends here: newRound moves to the start screen, so this branch runs its
				// step-3 work once.
				newRound();
				break;
                
            case 29: {
	            // The overlay first redraws the screen it was opened over, then paints the menu on
	            // top.
	            switch (GameCanvas.savedTableState) {
	                case 40:
	                {
	                    drawStartScreen();
	                    break;
	                }
	                case 41:
	                {
	                	drawBettingScreen();
	                    break;
	                }
	                case 43:
	                {
	                	drawCardSelection();
	                    break;
	                }
	                case 45:
	                {
	                    drawResult();
	                    break;
	                }
	                case 42:
	                {
	                	drawDealing();
	                    break;
	                }
	            }
                drawTableMenu();
                break;
            }
            case 40: {            	
                drawStartScreen();
                GameCanvas.graphics.drawImage(
                    GameCanvas.buttonImage,
                    GameCanvas.screenWidth,
                    GameCanvas.screenHeight,
                    Graphics.BOTTOM | Graphics.RIGHT);
            	break;
            }
            case 41 : {       
                drawBettingScreen();
                GameCanvas.drawLeftLabel();
                // The corner image depends on whether any bet digits are entered, matching onKey,
                // where -7 opens the menu only with no digits.
                if (betDigits == 0) {
                    GameCanvas.graphics.drawImage(
                        GameCanvas.buttonImage,
                        GameCanvas.screenWidth,
                        GameCanvas.screenHeight,
                        Graphics.BOTTOM | Graphics.RIGHT);
                } else {
                    GameCanvas.graphics.drawImage(
                        GameCanvas.bottomImage,
                        GameCanvas.screenWidth,
                        GameCanvas.screenHeight,
                        Graphics.BOTTOM | Graphics.RIGHT);
                }
                break;
            }
            case 42 :
            {
            	// draw cards
            	drawDealing();
            	break;
            }
            case 43 :
            {
            	drawCardSelection();
                GameCanvas.graphics.drawImage(
                    GameCanvas.buttonImage,
                    GameCanvas.screenWidth,
                    GameCanvas.screenHeight,
                    Graphics.BOTTOM | Graphics.RIGHT);
                GameCanvas.drawLeftLabel();
                break;
            }
            case 45 :
            {
            	drawResult();
                GameCanvas.drawLeftLabel();
            	break;
            }
            
        }
    }

    /**
     * Draws the start screen: the dealer's greeting selected by coinFace[0], the start button, and
     * start text that shows only on odd values of elapsed so it blinks.
     */
    private void drawStartScreen() {
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // coinFace[0] 0..4 is added to the greeting text base. Indexes 1 and 2 use panel style 1
        // and the rest style 0.
        if (coinFace[0] == 0) {
        	drawSpeechPanel(KeyCodes.drawPokerGreetingText, 0, cardImages[1]);
        }
        else if (coinFace[0] == 1) {
        	drawSpeechPanel(KeyCodes.drawPokerGreetingText + 1, 1, cardImages[1]);
        }
        else if (coinFace[0] == 2) {
        	drawSpeechPanel(KeyCodes.drawPokerGreetingText + 2, 1, cardImages[1]);
        }
        else if (coinFace[0] == 3) {
        	drawSpeechPanel(KeyCodes.drawPokerGreetingText + 3, 0, cardImages[1]);
        }
        else if (coinFace[0] == 4) {
        	drawSpeechPanel(KeyCodes.drawPokerGreetingText + 4, 0, cardImages[1]);
        }

        try {
            GameCanvas.graphics.drawImage(ImageLoader.loadImage("start_button"), GameCanvas.centerX, GameCanvas.centerY, Graphics.VCENTER | Graphics.HCENTER);
        }
        catch (Exception e) {
        }
        
        // A missing start_button image is skipped by the catch above, so the blinking text still
        // draws.
        if (GameCanvas.elapsed % 2L == 1L) {
            GameCanvas.drawText(KeyCodes.drawPokerStartText, GameCanvas.centerX, GameCanvas.centerY - 7, 15, 0, 0);
        }
    }

    /**
     * Resets the frame counter and enters dealing. drawDealing chooses the first deal or the
     * redraw from cardLimit, so the same call serves both.
     */
    private void startDealing() {
        coinFace[0] = 0;
        tableState = 42;
    }

    // Dealing animation: first the face-down deal, then the redraw after the selection.
    private void drawDealing() {    	                
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawMoneyBar();
		// First deal: one more face-down card appears each frame, alternating player and dealer.
		if(cardLimit == 0){            
		    // With coinFace[0] at 4, five backs are drawn: i 0, 2, 4 on the player's row in
		    // columns 0..2 (i>>1), and i 1, 3 on the dealer's row in columns 0..1.
		    for(int i=0; i<((coinFace[0])+1); i++){
				if(i%2 == 1){
				    GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+39*(i>>1), 10, Graphics.TOP | Graphics.LEFT);
				}
				else{
				    GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+39*(i>>1), GameCanvas.screenHeight-70, Graphics.TOP | Graphics.LEFT);
				}
			}
		    
		    if(coinFace[0] == 1) playSound(26);
			// The counter runs from 0 to 9, so the frame that draws all ten backs raises it to 10.
			// Only then does selection start; that frame returns before the shared increment at
			// the end.
			++coinFace[0];
			if(coinFace[0] >= 10){
				tableState = 100;
                for(int i=0; i<5; i++){
                    bestCards[i] = 0;
                }
				cardLimit = 5;
				// The player's starting hand is evaluated so drawCardSelection can show its name
				// from resultCode. The cursor starts on the middle card (2), and all keep flags
				// start cleared.
				evaluateHand(0);
                GameCanvas.choiceFlags[2] = 2;
				betState = 0;
            	tableState = 43;
                return;
			}
			return;
		}
		else {			
			/* kept cards first */
			if(coinFace[0] < 3){
			    for(int i=0; i<bestCards[0]; i++) {
					int suit = hands[0].cards[i]/13;
					int rank = hands[0].cards[i]%13;
					drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
				}
			    for(int i=0; i<bestCards[1]; i++) {
	                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+i*39, 10, Graphics.TOP | Graphics.LEFT);
				}
			}			
			/* then one new card per frame */
			else {			
			    // From counter 3, one more card per frame appears on each side, capped at five.
			    // With 2 kept, counter 3 shows 2 cards, 4 shows 3, and 6 shows all 5.
			    for(int i=0; i<coinFace[0]-3+bestCards[0] && i<=4; i++) {
					int suit = hands[0].cards[i]/13;
					int rank = hands[0].cards[i]%13;
					drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
				}
			    for(int i=0; i<coinFace[0]-3+bestCards[1] && i<=4; i++) {
	                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+i*39, 10, Graphics.TOP | Graphics.LEFT);
				}
			    // The deal sound plays only while the dealer's row is still short of five cards.
			    if(coinFace[0]-3+bestCards[1] < 5) playSound(16);
				// At counter 7 the round is decided, so the redraw animation lasts eight frames
				// (counter 0 to 7).
				if(coinFace[0] == 7){
					/* game over */										
					
					cardLimit = 5;
					// evaluateHand leaves its code in resultCode, so each hand is evaluated and
					// copied in turn. From here bestCards[0] and bestCards[1] hold the player's
					// and the dealer's hand codes, no longer counts.
					evaluateHand(0);
					bestCards[0] = resultCode;
					evaluateHand(1);
					bestCards[1] = resultCode;					
					
                    // The dealer's hand is replaced by bestFive from its evaluation, so the result
                    // screen shows the cards that evaluateHand chose.
                    for(int i=0; i<5; i++){
                        hands[1].cards[i] = hands[1].bestFive[i];
                    }
					
					// The higher code wins outright and bumps winCounts or lossCounts. Equal codes
					// go to compareHands, and in that branch neither counter changes. bestCards[2]
					// then holds the outcome, with 0 meaning the player won.
					if(bestCards[0] == bestCards[1]){
						/* compare later */
						bestCards[2] = compareHands(0,1);
					}
					else if(bestCards[0] > bestCards[1]){
						/* players won */
                        instance.winCounts[0]++;
						bestCards[2] = 0;
					}
					
					else{
						/* computer won */
                        instance.lossCounts[0]++;
						bestCards[2] = 1;
					}
                    // Three banner frames for the win or loss are loaded into buttonImages.
                    // drawResult cycles them, and the round end sets them to null again.
                    try{
						if(bestCards[2] == 0){
							buttonImages[0] = Image.createImage("/img/win_0.png");
							buttonImages[1] = Image.createImage("/img/win_1.png");
                            buttonImages[2] = Image.createImage("/img/win_2.png");
						}
						else{
							buttonImages[0] = Image.createImage("/img/lose_0.png");
							buttonImages[1] = Image.createImage("/img/lose_1.png");
                            buttonImages[2] = Image.createImage("/img/lose_2.png");
						}
					}
					catch(Exception e){
					}
					// Result-screen setup: coinFace[1] is a random 0 or 1 that picks the reveal
					// remark. coinFace[2] cycles 0, 1, 2, 3, 0 across rounds to vary the final
					// remark. coinFace[3] is the animation counter and starts at 0.
					coinFace[0] = 0;
					coinFace[1] = Math.abs(random.nextInt()%2);
					coinFace[2]++;
					if(coinFace[2] > 3) coinFace[2] = 0;
					coinFace[3] = 0;
	            	tableState = 45;
				}
			}
		}
		
        // Advances the redraw counter. The first-deal branch returns before reaching this line.
        ++coinFace[0];
        
    }

    /**
     * Draws the selection screen: the player's five cards face up, the dealer's five as backs, a
     * marker over each card flagged to keep, the current hand's name, and a blinking cursor.
     */
    private void drawCardSelection() {    	                
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawMoneyBar();
		for(int i=0; i<5; i++){
		    int suit = hands[0].cards[i]/13;
		    int rank = hands[0].cards[i]%13;
			drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
		    GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+i*39, 10, Graphics.TOP | Graphics.LEFT);
		    GameCanvas.graphics.setColor(0,0,0);
			// A keep flag of 1 draws the marker image from slot 2 over that card.
			if(bestCards[i] == 1) {
				GameCanvas.graphics.drawImage(cardImages[2], GameCanvas.centerX-95+i*39 +5, GameCanvas.screenHeight-56,Graphics.TOP | Graphics.LEFT);
			}
		}		
		
        // The hand name is row resultCode - 102 of the strip, 17 pixels high. Code 103, for
        // example, clips from y 17. resultCode still holds the player's evaluation from the end of
        // the first deal.
        drawClip(GameCanvas.centerX - 100, GameCanvas.screenHeight - 88, cardImages[16], 0, 17 * (resultCode - 102), 67, 17, GameCanvas.graphics);
		
		drawSpeechPanel(KeyCodes.drawPokerKeepText, 0, cardImages[1]);
		drawPanel(120, 51, 0);
		GameCanvas.graphics.drawImage(cardImages[17], GameCanvas.centerX, GameCanvas.centerY + 10, Graphics.VCENTER | Graphics.HCENTER);
        // The cursor blinks on odd elapsed values and is hidden while the menu overlay repaints
        // this screen (state 29).
        if (GameCanvas.elapsed % 2L == 1L && tableState != 29) {

            GameCanvas.graphics.setColor(255, 0, 0);
            GameCanvas.graphics.drawRect(GameCanvas.centerX-97+39 * GameCanvas.choiceFlags[2], GameCanvas.screenHeight-72, 41, 52);
            GameCanvas.graphics.setColor(255, 109, 0);
            GameCanvas.graphics.drawRect(GameCanvas.centerX-96+39 * GameCanvas.choiceFlags[2], GameCanvas.screenHeight-71, 39, 50);
        }
        
    }

    // Keeps the player's selected cards, refills from the deck and decides the dealer's draw.
    private void arrangeHand() {
	    // Moves the player's flagged cards to the front and refills the rest from the deck, then
	    // picks the dealer's redraw from its evaluated hand. It leaves both kept counts in
	    // bestCards[0] and bestCards[1] for drawDealing.
	    int kept = 0;
        int[] copy = new int[5];
        
        // Kept cards are compacted in their original order. Flags {0,1,0,1,1} copy cards 1, 3 and
        // 4 into positions 0..2, so kept is 3.
        for(int i = 0; i < 5; ++i){
			if(bestCards[i] == 1){
				copy[kept] = hands[0].cards[i];
				++kept;
			}
		}        
        for(int i = 0; i < kept; ++i){
			hands[0].cards[i] = copy[i];
		}
        // Replacement position i takes deck[i + 10], so the player draws from deck[10..14]. With 3
        // kept, positions 3 and 4 take deck[13] and deck[14].
        for(int i = kept; i < 5; ++i){
			hands[0].cards[i] =  deck[i+10];
		}
		// This overwrites the first keep flag with the count; the flags are not read again after
		// this point.
		bestCards[0] = kept;
		cardLimit = 5;
		// The dealer's starting hand is evaluated, and its code in resultCode chooses how many
		// cards the dealer keeps. Its new cards come from deck[16] upward, clear of the player's
		// deck[10..14].
		evaluateHand(1);
		switch (resultCode) {
		    // With code 102, the card at sortedHand[0] is kept when its rank (card % 13) is 10, 11
		    // or 12, and four cards are drawn. Otherwise all five are replaced from deck[16..20].
		    case 102:
                if (sortedHand[0] % 13 == 12 || sortedHand[0] % 13 == 11 || sortedHand[0] % 13 == 10) {
					bestCards[1] = 1;
					hands[1].cards[0] = sortedHand[0];
                    for (int i = 0; i < 4; ++i) {
						hands[1].cards[i+1] = deck[i+16];
					}
				}
                else {
					/* discard all */
					bestCards[1] = 0;
                    for (int i = 0; i < 5; ++i) {
						hands[1].cards[i] = deck[i+16];
					}
				}
				break;
			// Code 103 keeps the first two cards of bestFive and draws three.
			case 103:
                bestCards[1] = 2;
                hands[1].cards[0] = hands[1].bestFive[0];
                hands[1].cards[1] = hands[1].bestFive[1];
                hands[1].cards[2] = deck[16];
                hands[1].cards[3] = deck[17];
                hands[1].cards[4] = deck[18];
				break;
		    // Code 104 keeps four cards of bestFive and draws one.
		    case 104:
                bestCards[1] = 4;
                for(int i=0; i<4; ++i){
                    hands[1].cards[i] = hands[1].bestFive[i];
				}
                hands[1].cards[4] = deck[16];
				break;
            // Code 105 keeps three cards of bestFive and draws two.
            case 105:
                bestCards[1] = 3;
                for(int i=0; i<3; ++i){
                    hands[1].cards[i] = hands[1].bestFive[i];
                }
                hands[1].cards[3] = deck[16];
                hands[1].cards[4] = deck[17];
				break;
            // Codes 106 to 112 keep the whole bestFive and draw nothing.
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
                bestCards[1] = 5;
				for(int i=0; i<5; ++i){
                    hands[1].cards[i] = hands[1].bestFive[i];
				}
				break;
            // Any other code leaves the dealer's hand as it is.
            default:
				break;
		}    	
    }
    /**
     * Draws the result in four timed phases driven by betState. Phase 0 waits for input with the
     * dealer's cards hidden. Phase 1 shows the banner for seven frames, and phase 2 shows a remark
     * for seven frames. Phase 3 waits for input to start the next round.
     */
    private void drawResult() {    	                
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawMoneyBar();
        
        // The dealer's cards stay face down in phase 0, and the remark hints at the dealer's hand
        // code in bestCards[1].
        if(betState == 0){
			/* show hands */
            for(int i=0; i<5; ++i){
                int suit = hands[0].cards[i]/13;
                int rank = hands[0].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX-95+i*39, 10, Graphics.TOP | Graphics.LEFT);
			}
			
			// With coinFace[1] at 1, a dealer code of 105 or more uses the first reveal text and
			// code 102 the second. Every other case uses the third.
			if(bestCards[1] >= 105 && coinFace[1] == 1){
				drawSpeechPanel(KeyCodes.drawPokerRevealText, 1, cardImages[1]);
			}
			else if(bestCards[1] == 102 && coinFace[1] == 1){
				drawSpeechPanel(KeyCodes.drawPokerRevealText + 1, 2, cardImages[1]);
			}
			else {
				drawSpeechPanel(KeyCodes.drawPokerRevealText + 2, 1, cardImages[1]);
			}
		}
		else if (betState == 1){
			/* reveal both hands with the win/lose banner */
            for(int i=0; i<5; ++i){
                int suit = hands[0].cards[i]/13;
                int rank = hands[0].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
                int dealerSuit = hands[1].cards[i]/13;
                int dealerRank = hands[1].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39,10, cardImages[10+dealerSuit], dealerRank*38, 0, 38, 49, GameCanvas.graphics);
			}

            // The dealer's hand name goes beside its cards, taken from row bestCards[1] - 102 of
            // the name strip.
            drawClip(GameCanvas.centerX+40, 60, cardImages[16], 0, 17*(bestCards[1]-102), 67, 17, GameCanvas.graphics);
			
            // Each banner frame is held for two ticks. coinFace[3] values 0,1 give frame 0, 2,3
            // give 1, 4,5 give 2, and 6 gives 0 again.
            int frame = (coinFace[3] >> 1) % 3;
			if(bestCards[2] == 0) {
                GameCanvas.graphics.drawImage(buttonImages[frame], GameCanvas.centerX, GameCanvas.centerY+10, Graphics.BOTTOM | Graphics.HCENTER);
			}
			else{
                GameCanvas.graphics.drawImage(buttonImages[frame], GameCanvas.centerX, GameCanvas.centerY, Graphics.BOTTOM | Graphics.HCENTER);
			}
			
			// After the seventh frame (counter past 6), the remark phase starts with the counter
			// reset.
			++coinFace[3];
			if((coinFace[3]) > 6){
				coinFace[3] = 0;
				betState = 2;
			}
		}
		else if (betState == 2){
			/* remark on the result */
            for(int i=0; i<5; ++i){
                int suit = hands[0].cards[i]/13;
                int rank = hands[0].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
                int dealerSuit = hands[1].cards[i]/13;
                int dealerRank = hands[1].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39,10, cardImages[10+dealerSuit], dealerRank*38, 0, 38, 49, GameCanvas.graphics);
			}
	        drawClip(GameCanvas.centerX + 40, 60, cardImages[16], 0, 17 * (bestCards[1] - 102), 67, 17, GameCanvas.graphics);
			// turnToggle 0 shows the player's remark with portrait slot 0, and 1 shows the
			// dealer's with slot 1. Within each set, texts 0..3 go with that speaker winning and
			// 4..7 with the other outcome.
			if(turnToggle == 0) {
					
					if(bestCards[2] == 0) {
						// When both hands have the same code of 104 or more, the first text of the
						// set is used whatever coinFace[2] holds.
						if(bestCards[0] == bestCards[1] && bestCards[0] >= 104) {
							if(instance.stats[1] > 0) {								
							    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText, 1, cardImages[0]);
								} else {
								    // floor << 3 moves to that floor's block of eight texts. On
								    // floor 1 with coinFace[2] 2, the player's winning remark is
								    // drawPokerPlayerText + 2 + 8. The stocks texts are used
								    // instead whenever stats[1] is above 0, and they have no floor
								    // offset.
								    drawSpeechPanel(KeyCodes.drawPokerPlayerText + (GameCanvas.floor << 3), 1, cardImages[0]);
								}
						} else {
							 if(coinFace[2] == 0) {
									if(instance.stats[1] > 0) {								
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText, 1, cardImages[0]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerPlayerText + (GameCanvas.floor << 3), 1, cardImages[0]);
									}
								} else if(coinFace[2] == 1) {
									if(instance.stats[1] > 0) {								
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 1, 1, cardImages[0]);
										} else {
										    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 1 + (GameCanvas.floor << 3), 1, cardImages[0]);
										}
								} else if(coinFace[2] == 2) {
                                    if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 2, 1, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 2 + (GameCanvas.floor << 3), 1, cardImages[0]);
									}
								} else {
                                    if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 3, 1, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 3 + (GameCanvas.floor << 3), 1, cardImages[0]);
									}
								}
						}
					} else {
						// The other outcome uses texts 4..7 with panel style 2 and the same tie
						// and coinFace[2] rules.
						if(bestCards[0] == bestCards[1] && bestCards[0] >= 104) {
							 if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 4, 2, cardImages[0]);
							 } else {
							        drawSpeechPanel(KeyCodes.drawPokerPlayerText + 4 + (GameCanvas.floor << 3), 2, cardImages[0]);
							 }
						} else {
							 if(coinFace[2] == 0) {
									if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 4, 2, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 4 + (GameCanvas.floor << 3), 2, cardImages[0]);
									}
								} else if(coinFace[2] == 1) {
									if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 5, 2, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 5 + (GameCanvas.floor << 3), 2, cardImages[0]);
									}
								} else if(coinFace[2] == 2) {
									if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 6, 2, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 6 + (GameCanvas.floor << 3), 2, cardImages[0]);
									}
								} else {
									if(instance.stats[1] > 0) {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerStocksText + 7, 2, cardImages[0]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerPlayerText + 7 + (GameCanvas.floor << 3), 2, cardImages[0]);
									}
								}
						}
					}
			}
			else {
				// The dealer-side texts are picked by the same pattern, with bestCards[2] equal to
				// 1 counting as the dealer's win.
				if(bestCards[2] == 1) {
					if(bestCards[0] == bestCards[1] && bestCards[0] >= 104) {
						if(instance.stats[1] > 0) {
						    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText, 1, cardImages[1]);
						} else {
						    drawSpeechPanel(KeyCodes.drawPokerDealerText + (GameCanvas.floor << 3), 1, cardImages[1]);
						}
					} else {
						 if(coinFace[2] == 0) {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText, 1, cardImages[1]);
							} else {
							    drawSpeechPanel(KeyCodes.drawPokerDealerText + (GameCanvas.floor << 3), 1, cardImages[1]);
								}
							} else if(coinFace[2] == 1) {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 1, 1, cardImages[1]);
									} else {
									    drawSpeechPanel(KeyCodes.drawPokerDealerText + 1 + (GameCanvas.floor << 3), 1, cardImages[1]);
									}
							} else if(coinFace[2] == 2) {
                                if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 2, 1, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 2 + (GameCanvas.floor << 3), 1, cardImages[1]);
								}
							} else {
                                if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 3, 1, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 3 + (GameCanvas.floor << 3), 1, cardImages[1]);
								}
							}
					}
				} else {
					if(bestCards[0] == bestCards[1] && bestCards[0] >= 104) {
						 if(instance.stats[1] > 0) {
							    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 4, 2, cardImages[1]);
						 } else {
						        drawSpeechPanel(KeyCodes.drawPokerDealerText + 4 + (GameCanvas.floor << 3), 2, cardImages[1]);
						 }
					} else {
						 if(coinFace[2] == 0) {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 4, 2, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 4 + (GameCanvas.floor << 3), 2, cardImages[1]);
								}
							} else if(coinFace[2] == 1) {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 5, 2, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 5 + (GameCanvas.floor << 3), 2, cardImages[1]);
								}
							} else if(coinFace[2] == 2) {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 6, 2, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 6 + (GameCanvas.floor << 3), 2, cardImages[1]);
								}
							} else {
								if(instance.stats[1] > 0) {
								    drawSpeechPanel(KeyCodes.drawPokerDealerStocksText + 7, 2, cardImages[1]);
								} else {
								    drawSpeechPanel(KeyCodes.drawPokerDealerText + 7 + (GameCanvas.floor << 3), 2, cardImages[1]);
								}
							}
					}
				}
			}
			
			// The remark phase also lasts seven frames, then phase 3 holds the final table until a
			// press ends the round.
			++coinFace[3];
			if((coinFace[3]) > 6){
				coinFace[3] = 0;
				betState = 3;
			}
		}
		else if (betState == 3){
            // The last phase redraws both hands and the dealer's hand name without any remark or
            // banner.
            for(int i=0; i<5; ++i){
                int suit = hands[0].cards[i]/13;
                int rank = hands[0].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39, GameCanvas.screenHeight-70, cardImages[10+suit], rank*38, 0, 38, 49, GameCanvas.graphics);
                int dealerSuit = hands[1].cards[i]/13;
                int dealerRank = hands[1].cards[i]%13;
                drawClip(GameCanvas.centerX-95+i*39,10, cardImages[10+dealerSuit], dealerRank*38, 0, 38, 49, GameCanvas.graphics);
			}
            drawClip(GameCanvas.centerX + 40, 60, cardImages[16], 0, 17*(bestCards[1]-102), 67, 17, GameCanvas.graphics);			
		}		
		
        // The player's hand name is drawn in every phase, taken from row bestCards[0] - 102.
        drawClip(GameCanvas.centerX - 100, GameCanvas.screenHeight - 90, cardImages[16], 0, 17 * (bestCards[0] - 102), 67, 17, GameCanvas.graphics);
        
    }

}
