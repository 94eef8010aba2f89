/*
 * Runs one Blackjack table as a state machine keyed on CardGame.tableState: -1 polls image
 * loading, 50 shows the dealer's greeting, 51 takes the bet, 52 deals and plays the hand, 53 shows
 * the result, and 29 draws the table menu over the phase saved in GameCanvas.savedTableState.
 * onTouch and onKey move between phases, while paintFrame both draws and, through the draw
 * helpers, advances per-frame counters, so dealing, drawing and result timing progress only while
 * frames are painted. Shared arrays hold the round: bestCards keeps card counts (0 player, 1
 * dealer), totals (2, 3) and the outcome code (4); coinFace keeps a frame counter or greeting
 * index (0), natural-hand flags (2, 3) and the comparison result (4). A hand ends through
 * evaluateHands, then finishRound, which pays money[0] and enters state 53.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Blackjack card game screen */
public final class BlackjackScreen extends CardGame {
    /** Alternates each round between the two speakers of the result lines */
    private int variant = 0;
    /** Rotating offset selecting which result line is shown */
    private int cycleIndex = 0;

    /** Creates the Blackjack screen and loads the dealer image */
    public BlackjackScreen() {
        // State -1 makes paintFrame and onKey call loadSceneImages on each pass until
        // CardGame.stepCount reaches 3, and then newRound opens state 50.
        CardGame.tableState = -1;
        loadStageImages(10);

        startLoading(0);
        GameCanvas.loadBlackjackText(KeyCodes.language);
        System.gc();

        try {
            // The dealer portrait depends on the floor: floor 0 loads diller_2, any other floor
            // loads diller_5. It goes into cardImages[1], which drawSpeechPanel receives for
            // dealer lines. A failed load is ignored, so the slot keeps its earlier value.
            cardImages[1] = Image.createImage("/img/diller_" + ((GameCanvas.floor == 0) ? 2 : 5) + ".png");
            return;
        } catch (Exception e) {
            return;
        }
    }

    /** Handles a pointer press at the given point for the current phase */
    public final void onTouch(int px, int py) {

        // Each case handles one phase, and states with no case ignore the tap.
        switch(CardGame.tableState) {
            case 29:
                instance.touchHandler.handleTouch(px, py);
                // Both branches leave focusIndex at 0, because it is zeroed unless the menu is on
                // page 1 with focus already 0.
                if(GameCanvas.menuPage != 1 || CardGame.focusIndex != 0) {
                    CardGame.focusIndex = 0;
					return;
				} else{
					return;
				}
            case 50:
                if(px > 50 && px < 190 && py > 80 && py < 240) {
                    if(coinFace[0] == 3) {
                        coinFace[0] = 4;
						return;
					}
                    if(coinFace[0] == 4) {
                        freeCardImages();
                        freeBackImages();
                        freeNumberImages();
                        try {
                            // freeNumberImages runs just before, so mark_0 is reloaded into slot 5
                            // afterwards. A load failure is ignored and the exit continues.
                            numberImages[5] = Image.createImage("/img/mark_0.png");
                        } catch(Exception e) { }
                        GameCanvas.currentGame = 0;
                        GameCanvas.screenId = 10;
                        instance.saveGame();
                        GameCanvas.menuPage = 0;
                        instance.startScene(2);
                        coinFace[1] = 0;
                        GameCanvas.subScreen = 2;
                        GameCanvas.loadMainText(KeyCodes.language);
                        return;
                    }
                    initRound();
                    CardGame.tableState = 51;
					return;
				} else{
					return;
				}
            case 51:
                // The rectangle x 180..240, y 190..210 opens the profile with focusIndex holding
                // the current state, 51. Taps anywhere else go to digit entry for the bet.
                if(px > 180 && px < 240 && py > 190 && py < 210) {
                    CardGame.focusIndex = CardGame.tableState;
                    instance.openProfile();
                } else
                    instance.touchHandler.handleDigitTap(px, py);
                // After the tap is handled, a coolDown of -1 ends betting: resetHands clears the
                // hands and moves to dealing state 52.
                if(coolDown == -1)
					resetHands();
				return;
            case 52:
                // Hit and stand are accepted only while betState is 1 (waiting for the player),
                // the player's total is below 21 and fewer than 5 cards are held. The upper
                // rectangle (y 120..160) hits. The lower one (y 160..200) stands.
                if(betState == 1 & bestCards[2] < 21 & bestCards[0] < 5) {
                    if(px > 60 && px < 180 && py > 120 && py < 160) {
                        CardGame.playSound(14);
                        betState = 2;
                        // The card count is raised before computeHandValue, so the new card is
                        // already in the total. betState 2 then plays the draw animation with
                        // coinFace[0] restarting at 0.
                        bestCards[0]++;
                        computeHandValue(0);
                        coinFace[0] = 0;
                        CardGame.promptTicks = 0;
						return;
					}
                    if(px > 60 && px < 180 && py > 160 && py < 200) {
                        CardGame.playSound(14);
                        betState = 4;
                        CardGame.resultTicks = 0;
                        // nextInt() % 2 is -1, 0 or 1, so the absolute value starts promptTicks at
                        // 0 or 1.
                        CardGame.promptTicks = Math.abs(random.nextInt() % 2);
                        // cycleIndex runs 0, 2, 4, 6 and back to 0, so cycleIndex / 2 picks result
                        // line offset 0..3 in turn. For example, 4 becomes 6 (offset 3), and 6
                        // becomes 0.
                        if(cycleIndex > 4)
							cycleIndex = 0;
						else
							cycleIndex += 2;
                        // The dealer's total must be computed before evaluateHands, which compares
                        // bestCards[2] with bestCards[3] and writes the result code to
                        // coinFace[4].
                        computeHandValue(1);
                        evaluateHands();
                        coinFace[0] = 0;
						return;
					} else
						return;
				} else
					return;
            // Leaving the result screen stops the music and drops the three win, lose or draw
            // frames loaded by finishRound before newRound starts the next greeting.
            case 53: {
                GameCanvas.midiPlayer.stopCurrent();
                buttonImages[0] = null;
                buttonImages[1] = null;
                buttonImages[2] = null;
                System.gc();
                newRound();
                return;
            }

        }
        return;
    }

    /** Handles a key press for the current Blackjack phase */
    public final void onKey(int keyCode) {
		
        // Key handling mirrors onTouch. Here -7, -6 and -5 are the device key codes this screen
        // uses for menu and confirm.
        switch(CardGame.tableState) {
        case -1:
            // The same loading poll as in paintFrame, so keys also advance loading until stepCount
            // is 3.
            loadSceneImages();
            if(CardGame.stepCount == 3) {
                newRound();
				return;
			} 
            break;
            
        case 29:
			// The menu handler runs first, then focusIndex is brought back to 0 in every case, as
			// in onTouch.
			tableMenuKeyPressed(keyCode);
            if(GameCanvas.menuPage != 1 || CardGame.focusIndex != 0) {
                CardGame.focusIndex = 0;
				break;
			} 
            
            // Only KEY_NUM1, -7, -6, and -5 (when choiceFlags[3] is 0) get past this filter, and
            // other keys leave the menu open. Any of those except -6 closes the menu and restores
            // the saved phase. -6 closes it only when choiceFlags[3] is 0. For example, -5 with
            // choiceFlags[3] at 0 passes and closes the menu.
            if(keyCode != Canvas.KEY_NUM1 && keyCode != -7 && (GameCanvas.choiceFlags[3] != 0 || keyCode != -5) && keyCode != -6)
                break;
            if(keyCode == -6 && GameCanvas.choiceFlags[3] == 0) {
                GameCanvas.menuPage = 0;
                CardGame.tableState = GameCanvas.savedTableState;
				break;
			} 
            if(keyCode != -6) {
                GameCanvas.menuPage = 0;
                CardGame.tableState = GameCanvas.savedTableState;
				break;
			}
            break;
            
        case 50:
            switch(keyCode) {
            // The phase is saved before switching to 29, so paintFrame can keep drawing it under
            // the menu and closing the menu can restore it.
            case -7:
                openMenu();
                GameCanvas.savedTableState = CardGame.tableState;
                CardGame.tableState = 29;
                break;
                
            case -5:
            case -6: {
                if(coinFace[0] == 3) {
                    coinFace[0] = 4;
					return;
				} 
                if(coinFace[0] == 4) {
                    freeCardImages();
                    freeBackImages();
                    freeNumberImages();
                    try {
                        numberImages[5] = Image.createImage("/img/mark_0.png");
                    } catch(Exception e) { }
                    GameCanvas.currentGame = 0;
                    GameCanvas.screenId = 10;
                    instance.saveGame();
                    GameCanvas.menuPage = 0;
                    instance.startScene(2);
                    coinFace[1] = 0;
                    GameCanvas.subScreen = 2;
                    GameCanvas.loadMainText(KeyCodes.language);
					return;
				} 
                initRound();
                CardGame.tableState = 51;
				return;
			} 
            default:
				break;
			}
			break;
            
            case 51:
                // -7 opens the menu only while no bet digits are entered. Once digits exist, -7
                // goes to handleBetKey like any other key.
                if(keyCode == -7 && CardGame.betDigits == 0) {
                    openMenu();
                    GameCanvas.savedTableState = CardGame.tableState;
                    CardGame.tableState = 29;
                } else{
                    handleBetKey(keyCode);
				}

                // As with a tap, a coolDown of -1 after the key means the bet is done, and
                // resetHands starts dealing.
                if(coolDown == -1) {
                    resetHands();
					break;
				} 
                break;
                
            case 52:
                // NUM1 hits and NUM2 stands directly. -1 and -2 toggle the highlighted choice in
                // choiceFlags[2] (0 hit, 1 stand), and -5 performs the highlighted choice.
                if(betState == 1 & bestCards[2] < 21 & bestCards[0] < 5) {
                    switch(keyCode) {
                    case Canvas.KEY_NUM1:
                        CardGame.playSound(14);
                        betState = 2;
                        bestCards[0]++;
                        computeHandValue(0);
                        coinFace[0] = 0;
                        CardGame.promptTicks = 0;
						break;

                    case Canvas.KEY_NUM2:
                        CardGame.playSound(14);
                        betState = 4;
                        CardGame.resultTicks = 0;
                        CardGame.promptTicks = Math.abs(random.nextInt() % 2);
                        if(cycleIndex > 4)
							cycleIndex = 0;
						else
							cycleIndex += 2;
                        computeHandValue(1);
                        evaluateHands();
                        coinFace[0] = 0;
						break;

                    case -2:
                    case -1:
                        // XOR flips between 0 and 1. resetHands sets it to 0, so each hand begins
                        // with -5 meaning hit.
                        GameCanvas.choiceFlags[2] ^= 1;
						break;

                    case -5:
                        if(GameCanvas.choiceFlags[2] == 1) {
                            CardGame.playSound(14);
                            betState = 4;
                            CardGame.resultTicks = 0;
                            CardGame.promptTicks = Math.abs(random.nextInt() % 2);
                            if(cycleIndex > 4)
								cycleIndex = 0;
							else
								cycleIndex += 2;
                            computeHandValue(1);
                            evaluateHands();
                            coinFace[0] = 0;
							break;
						} 
                        if(GameCanvas.choiceFlags[2] == 0) {
                            CardGame.playSound(14);
                            betState = 2;
                            bestCards[0]++;
                            computeHandValue(0);
                            coinFace[0] = 0;
                            CardGame.promptTicks = 0;
                        }
						break;
					}
				} 
                // The menu key is checked outside the hit/stand guard, so it works even while a
                // card is being animated or the result is shown.
                if(keyCode == -7) {
                    openMenu();
                    GameCanvas.savedTableState = CardGame.tableState;
                    CardGame.tableState = 29;
                }
				break;
            case 53:
                switch(keyCode) {
                case -7:
                    openMenu();
                    GameCanvas.savedTableState = CardGame.tableState;
                    CardGame.tableState = 29;
					break;

                case -6:
                case -5:
                    // Same exit from the result screen as a tap in state 53.
                    GameCanvas.midiPlayer.stopCurrent();
                    buttonImages[0] = null;
                    buttonImages[1] = null;
                    buttonImages[2] = null;
                    System.gc();
                    newRound();
					break;
				}
				break;
			}
    }

    /** Draws the current Blackjack phase */
    public final void paintFrame() {
        // Phases 50, 51, 52 and 53 draw themselves and return. Only state 29 falls through to draw
        // the saved phase with the menu on top.
        switch(CardGame.tableState) {
            case -1:
                loadSceneImages();
                if(CardGame.stepCount == 3)
                    newRound();
                return;

            case 50:
                drawStartScreen();
                // The soft-key graphic is anchored to the bottom-right corner of the screen.
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                return;

            case 52:
                drawPlaying();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                return;

            case 51:
                drawBettingScreen();
                GameCanvas.drawLeftLabel();
                // With no bet digits typed the same corner graphic as other phases is shown, and
                // once digits exist bottomImage replaces it.
                if(CardGame.betDigits == 0) {
                    GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
					return;
				} 
                GameCanvas.graphics.drawImage(GameCanvas.bottomImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
				return;

            case 29:
                break;
            case 53:
                drawRoundEnd();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                GameCanvas.drawLeftLabel();
				return;
            default:
                return;
        }
		
        // drawPlaying and drawRoundEnd advance their counters only when tableState equals their
        // own phase. Redrawing them here while tableState is 29 therefore shows a frozen frame
        // behind the menu.
        switch(GameCanvas.savedTableState) {
        case 50:
            drawStartScreen();
			break;
            
        case 51:
            drawBettingScreen();
			break;
            
        case 52:
            drawPlaying();
			break;
            
        case 53:
            drawRoundEnd();
			break;
		}
        drawTableMenu();
    }

    /** Resets the table and shows the start screen for a new round */
    private void newRound() {
        // cardImages[20] is painted centred onto the back buffer before the phase changes.
        GameCanvas.backGraphics.drawImage(cardImages[20], GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
        betState = 0;
        CardGame.cardLimit = 0;
        CardGame.potAmount = 0L;
        coinFace[0] = Math.abs(random.nextInt() % 3);
        if(instance.money[0] <= ((GameCanvas.floor == 0) ? 100000 : 1000000))
            coinFace[0] = 3;
        // variant flips every round. In the result lines, 0 gives the player's line with portrait
        // cardImages[0] and 1 gives the dealer's line with cardImages[1].
        variant ^= 1;
        CardGame.tableState = 50;
    }

    /** Draws the dealer's greeting and the start button */
    private void drawStartScreen() {
        // Greeting indexes 0..4 map straight onto text offsets 0..4 from blackjackGreetingText.
        // Indexes 1 and 2 use panel style 1, the rest style 0.
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(coinFace[0] == 0) {
            drawSpeechPanel(KeyCodes.blackjackGreetingText, 0, cardImages[1]);
        } else
            if(coinFace[0] == 1) {
                drawSpeechPanel(KeyCodes.blackjackGreetingText + 1, 1, cardImages[1]);
            } else
                if(coinFace[0] == 2) {
                    drawSpeechPanel(KeyCodes.blackjackGreetingText + 2, 1, cardImages[1]);
                } else
                    if(coinFace[0] == 3) {
                        drawSpeechPanel(KeyCodes.blackjackGreetingText + 3, 0, cardImages[1]);
                    } else
                        if(coinFace[0] == 4)
                            drawSpeechPanel(KeyCodes.blackjackGreetingText + 4, 0, cardImages[1]);
        try {
            // The start button is fetched through ImageLoader on every frame, and a failure just
            // skips drawing it.
            GameCanvas.graphics.drawImage(ImageLoader.loadImage("start_button"), GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
        } catch(Exception e) { }
        GameCanvas.graphics.setColor(255, 255, 255);
        // The start label shows only on odd values of elapsed, so it blinks.
        if(GameCanvas.elapsed % 2L == 1L)
            GameCanvas.drawText(KeyCodes.blackjackStartText, GameCanvas.centerX, GameCanvas.centerY - 7, 15, 0, 0);
    }

    /** Clears card totals and card-zone flags before the table is resolved */
    private void resetHands() {
        // Every per-hand field is cleared here: card counts, totals and outcome in bestCards,
        // natural flags and comparison code in coinFace 2..4, and the frame counter coinFace[0].
        // computeHandValue only ever sets the natural flags to 1, so this is what clears them
        // between hands.
        betState = 0;
        GameCanvas.choiceFlags[2] = 0;
        bestCards[0] = 0;
        bestCards[1] = 0;
        bestCards[2] = 0;
        bestCards[3] = 0;
        bestCards[4] = 0;
        coinFace[2] = 0;
        coinFace[3] = 0;
        coinFace[4] = 0;
        coinFace[0] = 0;
        CardGame.tableState = 52;
    }

    /** Draws current hands and resolves each player action */
    private void drawPlaying() {
        // Each betState value is one sub-phase: 0 dealing, 1 player deciding, 2 player drawing, 3
        // dealer drawing, 4 result shown. coinFace[0] is the frame counter within the current
        // sub-phase.
        int visible;
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawMoneyBar();
        // Deal animation over counter frames 0..8. A card back appears near the centre on frames 0
        // and 4 and higher up on 2 and 6. The player's first card shows from frame 1, the dealer's
        // first from 3, the player's second from 5, and the dealer's face-down second card from 7.
        if(betState == 0) {
            if(coinFace[0] == 0 | coinFace[0] == 4)
                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX, GameCanvas.centerY - 2, Graphics.HCENTER | Graphics.TOP);
            else
                if(coinFace[0] == 2 | coinFace[0] == 6)
                    GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX, GameCanvas.centerY - 80, Graphics.HCENTER | Graphics.TOP);
            // Of the listed odd values only 1 also satisfies 0 < coinFace[0] < 3, so sound 26
            // plays on frame 1 alone.
            if((coinFace[0] == 1 || coinFace[0] == 3 || coinFace[0] == 5 || coinFace[0] == 7) && CardGame.tableState == 52 && coinFace[0] > 0 && coinFace[0] < 3)
				GameCanvas.playSound(26);
            if(coinFace[0] > 0) {
                // A card code splits into suit = code / 13, which picks strip cardImages[10 +
                // suit], and rank = code % 13, which picks a 38x49 cell at x = rank * 38. For
                // example, code 27 gives suit 2, rank 1, strip cardImages[12] at x 38.
                int suit = hands[0].cards[0] / 13;
                int rank = hands[0].cards[0] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }
            if(coinFace[0] >= 3) {
                int suit = hands[1].cards[0] / 13;
                int rank = hands[1].cards[0] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50, 3, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }
            if(coinFace[0] >= 5) {
                int suit = hands[0].cards[1] / 13;
                int rank = hands[0].cards[1] % 13;
                CardGame.drawClip(GameCanvas.centerX - 30, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }
            if(coinFace[0] >= 7)
                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX - 30, 3, Graphics.TOP | Graphics.LEFT);
            // The counter moves only in live state 52, not when this phase is drawn behind the
            // menu.
            if(CardGame.tableState == 52)
                coinFace[0]++;
            // On frame 9 both hands hold 2 cards and play passes to the player. Only the player's
            // total is computed now, and the dealer's waits until the player stands.
            if(coinFace[0] == 9) {
                betState = 1;
                CardGame.promptTicks = 0;
                coinFace[0] = 0;
                bestCards[0] = 2;
                bestCards[1] = 2;
                computeHandValue(0);
				return;
			} else {
				return;
			}
        }
		
        // The dealer's second card stays face down (cardImages[15]) while the player decides.
        if(betState == 1) {
            for(int index = 0; index < bestCards[0]; index++) {
                int suit = hands[0].cards[index] / 13;
                int rank = hands[0].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }
            int dealerSuit = hands[1].cards[0] / 13;
            int dealerRank = hands[1].cards[0] % 13;
            CardGame.drawClip(GameCanvas.centerX - 50, 3, cardImages[dealerSuit + 10], dealerRank * 38, 0, 38, 49, GameCanvas.graphics);
            GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX - 30, 3, Graphics.TOP | Graphics.LEFT);
            drawScore();
            // After a player natural the counter advances every frame, and once it passes 8 the
            // code below stands automatically.
            if(coinFace[2] == 1) {
                drawSpeechPanel(KeyCodes.blackjackNaturalText, 0, cardImages[1]);
                if(CardGame.tableState == 52)
                    coinFace[0]++;
            } else {
                // Under 16 and under 21 each have a prompt shown only for the first 12 ticks of
                // promptTicks, which a hit resets to 0. Over 21 shows the bust line, and exactly
                // 21 or a fifth card shows another line. Both of those advance the counter toward
                // an automatic stand. For example, 18 with five cards skips the first two tests
                // and gets line +2.
                if(bestCards[2] < 16 && bestCards[0] < 5) {
                    if(CardGame.promptTicks < 12)
                        drawSpeechPanel(KeyCodes.blackjackHandText, 0, cardImages[1]);
                } else
                    if(bestCards[2] < 21 && bestCards[0] < 5) {
                        if(CardGame.promptTicks < 12)
                            drawSpeechPanel(KeyCodes.blackjackHandText + 1, 0, cardImages[1]);
                    } else
                        if(bestCards[2] > 21) {
                            drawSpeechPanel(KeyCodes.blackjackHandText + 4, 1, cardImages[1]);
                            if(CardGame.tableState == 52)
                                coinFace[0]++;
                        } else
                            if(bestCards[2] == 21 || bestCards[0] == 5) {
                                drawSpeechPanel(KeyCodes.blackjackHandText + 2, 0, cardImages[1]);
                                if(CardGame.tableState == 52)
                                    coinFace[0]++;
                            }
                if(CardGame.tableState == 52)
                    CardGame.promptTicks++;
            }
            drawBadges();
            // The 120x70 frame with two clips from cardImages[16] is drawn whenever the player's
            // total is below 21.
            if(bestCards[2] < 21) {
                drawFrame(GameCanvas.centerX - 60, GameCanvas.centerY - 40, 120, 70, 0);
                CardGame.drawClip(GameCanvas.centerX - 18, GameCanvas.centerY - 29, cardImages[16], 0, 0, 37, 15, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 35, GameCanvas.centerY + 5, cardImages[16], 0, 16, 69, 15, GameCanvas.graphics);
            }
            // Reached only through the counter raised above (natural, bust, 21 or five cards), and
            // this runs the same stand sequence as the stand key. After a bust, evaluateHands
            // yields result 1.
            if(coinFace[0] > 8) {
                betState = 4;
                CardGame.resultTicks = 0;
                CardGame.promptTicks = Math.abs(random.nextInt() % 2);
                if(cycleIndex > 4)
					cycleIndex = 0;
				else
					cycleIndex += 2;
                computeHandValue(1);
                evaluateHands();
                coinFace[0] = 0;
				return;
			} else {
				return;
			}
        }
		
        // Hit animation: bestCards[0] already counts the new card, so for counter frames 0 and 1
        // that card is hidden, with a moving back on frame 1. From frame 2 it is drawn and sound
        // 16 plays once. After the counter passes 5, play returns to betState 1.
        if(betState == 2) {
            if(coinFace[0] < 2)
                visible = bestCards[0] - 1;
            else
                visible = bestCards[0];
            if(coinFace[0] == 2 & CardGame.tableState == 52)
				CardGame.playSound(16);
            for(int index = 0; index < visible; index++) {
                int suit = hands[0].cards[index] / 13;
                int rank = hands[0].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }

            if(coinFace[0] == 1)
                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX, GameCanvas.centerY - 2, Graphics.HCENTER | Graphics.TOP);
            int dealerSuit = hands[1].cards[0] / 13;
            int dealerRank = hands[1].cards[0] % 13;
            CardGame.drawClip(GameCanvas.centerX - 50, 3, cardImages[dealerSuit + 10], dealerRank * 38, 0, 38, 49, GameCanvas.graphics);
            GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX - 30, 3, Graphics.TOP | Graphics.LEFT);
            if(CardGame.tableState == 52)
                coinFace[0]++;
            if(coinFace[0] > 5) {
                betState = 1;
                coinFace[0] = 0;
				return;
			} else {
				return;
			}
        }
		
        // The dealer's draw uses the same animation on the top row. bestCards[1] was raised before
        // entry. Afterwards the dealer's total is recomputed and compared again, so the dealer
        // keeps drawing for as long as evaluateHands returns 2.
        if(betState == 3) {
            if(coinFace[0] < 2)
                visible = bestCards[1] - 1;
            else
                visible = bestCards[1];
            if(coinFace[0] == 2 & CardGame.tableState == 52)
				CardGame.playSound(16);
            for(int index = 0; index < bestCards[0]; index++) {
                int suit = hands[0].cards[index] / 13;
                int rank = hands[0].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }

            for(int index = 0; index < visible; index++) {
                int suit = hands[1].cards[index] / 13;
                int rank = hands[1].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, 3, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }

            if(coinFace[0] == 1)
                GameCanvas.graphics.drawImage(cardImages[15], GameCanvas.centerX, GameCanvas.centerY - 80, Graphics.HCENTER | Graphics.TOP);
            if(CardGame.tableState == 52)
                coinFace[0]++;
            if(coinFace[0] > 5) {
                betState = 4;
                CardGame.promptTicks = Math.abs(random.nextInt() % 2);
                if(cycleIndex > 4)
					cycleIndex = 0;
				else
					cycleIndex += 2;
                coinFace[0] = 0;
                CardGame.resultTicks = 0;
                computeHandValue(1);
                evaluateHands();
				return;
			} else {
				return;
			}
        }
		
        // Both hands are face up. Result lines appear once resultTicks passes 6, and from then on
        // the counter advances.
        if(betState == 4) {
            for(int index = 0; index < bestCards[0]; index++) {
                int suit = hands[0].cards[index] / 13;
                int rank = hands[0].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }

            for(int index = 0; index < bestCards[1]; index++) {
                int suit = hands[1].cards[index] / 13;
                int rank = hands[1].cards[index] % 13;
                CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, 3, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
            }

            drawScore();
            drawBadges();
            if(CardGame.resultTicks > 6) {
                // Priority: dealer natural, then code 2 (dealer will draw), then 3 (tie), then
                // codes 4/5 (player wins) or 1 (player loses), spoken by player or dealer per
                // variant. Player texts step 8 per floor and dealer texts step 9. stats[1] > 0
                // switches to the Stocks texts. For example, floor 1, cycleIndex 4, player win
                // with variant 0 gives blackjackPlayerText + 8 + 2.
                if(coinFace[3] == 1) {
                    drawSpeechPanel(KeyCodes.blackjackDealerText + GameCanvas.floor * 9, 1, cardImages[1]);
                } else
                    if(coinFace[4] == 2)
                        drawSpeechPanel(KeyCodes.blackjackHandText + 3, 0, cardImages[1]);
                    else
                        if(coinFace[4] == 3)
                            if(variant == 0)
                                drawSpeechPanel(KeyCodes.blackjackHandText + 7, 0, cardImages[1]);
                            else
                                drawSpeechPanel(KeyCodes.blackjackHandText + 8, 0, cardImages[0]);
                        else
                            if(variant == 0) {
                                if(coinFace[4] == 4 || coinFace[4] == 5) {
                                    if(instance.stats[1] > 0)
                                        drawSpeechPanel(KeyCodes.blackjackPlayerStocksText + cycleIndex / 2, 1, cardImages[0]);
                                    else
                                        drawSpeechPanel(KeyCodes.blackjackPlayerText + (GameCanvas.floor << 3) + cycleIndex / 2, 1, cardImages[0]);
                                } else
                                    if(coinFace[4] == 1) {
                                        if(instance.stats[1] > 0)
                                            drawSpeechPanel(KeyCodes.blackjackPlayerStocksText + 4 + cycleIndex / 2, 2, cardImages[0]);
                                        else
                                            drawSpeechPanel(KeyCodes.blackjackPlayerText + 4 + (GameCanvas.floor << 3) + cycleIndex / 2, 2, cardImages[0]);
                                    }
                            } else
                                if(coinFace[4] == 4 || coinFace[4] == 5) {
                                    if(instance.stats[1] > 0)
                                        drawSpeechPanel(KeyCodes.blackjackDealerStocksText + 4 + cycleIndex / 2, 0, cardImages[1]);
                                    else
                                        drawSpeechPanel(KeyCodes.blackjackDealerText + 5 + GameCanvas.floor * 9 + cycleIndex / 2, 0, cardImages[1]);
                                } else
                                    if(coinFace[4] == 1)
                                        if(instance.stats[1] > 0)
                                            drawSpeechPanel(KeyCodes.blackjackDealerStocksText + cycleIndex / 2, 0, cardImages[1]);
                                        else
                                            drawSpeechPanel(KeyCodes.blackjackDealerText + 1 + GameCanvas.floor * 9 + cycleIndex / 2, 0, cardImages[1]);
                if(CardGame.tableState == 52)
                    coinFace[0]++;
            }
            if(CardGame.tableState == 52)
                CardGame.resultTicks++;
            // After 8 counted frames the result is applied. A dealer natural gives a draw (2) if
            // the player also has one, otherwise a loss (1). Code 1 loses, 2 sends the dealer to
            // draw another card, 3 is a draw, and 4 or 5 wins (bestCards[4] = 0).
            if(coinFace[0] > 7) {
                if(coinFace[3] == 1) {
                    if(coinFace[2] == 1)
                        bestCards[4] = 2;
                    else
                        bestCards[4] = 1;
                    finishRound();
                } else
                    if(coinFace[4] == 1) {
                        bestCards[4] = 1;
                        finishRound();
                    } else {
                        if(coinFace[4] == 2) {
                            betState = 3;
                            bestCards[1]++;
                            coinFace[0] = 0;
							return;
						}
                        if(coinFace[4] == 3) {
                            bestCards[4] = 2;
                            finishRound();
                        } else
                            if(coinFace[4] == 4 || coinFace[4] == 5) {
                                bestCards[4] = 0;
                                finishRound();
                            }
                    }
            }
			return;
        } else {
				return;
			}
    }

    /** Draws the bust and blackjack markers beside both hands */
    private void drawBadges() {
        // Badges sit at x 5 beside each hand: cardImages[18] for a total over 21 and
        // cardImages[17] for a natural.
        if(bestCards[2] > 21)
            GameCanvas.graphics.drawImage(cardImages[18], 5, GameCanvas.screenHeight - 58, Graphics.TOP | Graphics.LEFT);
        if(bestCards[3] > 21)
            GameCanvas.graphics.drawImage(cardImages[18], 5, 19, Graphics.TOP | Graphics.LEFT);
        if(coinFace[2] == 1)
            GameCanvas.graphics.drawImage(cardImages[17], 5, GameCanvas.screenHeight - 58, Graphics.TOP | Graphics.LEFT);
        if(coinFace[3] == 1)
            GameCanvas.graphics.drawImage(cardImages[17], 5, 19, Graphics.TOP | Graphics.LEFT);
    }

    /** Evaluates Blackjack hands and prepares the current round result */
    private void evaluateHands() {
        // Codes: 5 player natural beats dealer, 2 dealer must draw, 3 tie at 17 or more, 4 dealer
        // bust, 1 player loses. Examples: 19 against 17 gives 2, and if the dealer then reaches 25
        // the result is 4. 18 against 20 gives 1, 18 against 18 gives 3, and 15 against 15 gives
        // 2. A player total over 21 goes straight to 1.
        if(bestCards[2] <= 21) {
            if(bestCards[2] > bestCards[3]) {
                if(coinFace[2] == 1) {
                    coinFace[4] = 5;
                    return;
                } else {
                    coinFace[4] = 2;
                    return;
                }
            } else
                if(bestCards[2] == bestCards[3]) {
                    if(bestCards[2] > 16) {
                        coinFace[4] = 3;
                        return;
                    } else {
                        coinFace[4] = 2;
                        return;
                    }
                }
            if(bestCards[3] > 21) {
                coinFace[4] = 4;
                return;
            }
        }
        coinFace[4] = 1;
    }

    /**
     * Calculates the best blackjack value for one hand, treating ace as 1 or
     * 11
     */
    private void computeHandValue(int targetHand) {
        // value is rank + 2. Ranks 0..8 give 2..10, ranks 9..11 (11..13) count as 10, and rank 12
        // (14) is an ace, counted 0 in the loop and settled afterwards.
        int total = 0;
        int value = 0;
        int aces = 0;
        for(int index = 0; index < bestCards[targetHand]; index++) {
            value = hands[targetHand].cards[index] % 13 + 2;
            if(value > 10 & value < 14)
                value = 10;
            else
                if(value == 14) {
                    aces++;
                    value = 0;
                }
            total += value;
        }

        // Every ace but one counts 1. The last counts 11 unless the total already exceeds 10. For
        // example, A, A, 9 gives 9 + 1 = 10, then + 11 = 21. A, K, 5 gives 15, then + 1 = 16.
        if(aces > 0) {
            total += aces - 1;
            if(total > 10)
                total++;
            else
                total += 11;
        }
        // A natural needs exactly two cards with one ace, and the other card must be worth 10 or
        // more (value above 9). The flag goes to coinFace[2] for the player or coinFace[3] for the
        // dealer.
        if(bestCards[targetHand] == 2 && aces == 1)
            if((value = hands[targetHand].cards[0] % 13 + 2) == 14) {
                if((value = hands[targetHand].cards[1] % 13 + 2) > 9)
                    coinFace[targetHand + 2] = 1;
            } else
                if(value > 9)
                    coinFace[targetHand + 2] = 1;
        bestCards[targetHand + 2] = total;
    }

    /** Records the outcome of the current round */
    private void finishRound() {
        // The counter restarts so drawRoundEnd animates from frame 0.
        coinFace[0] = 0;
        try {
            // Outcome 0 wins: the pot is added, plus half the pot after a player natural. A pot of
            // 1000 with a natural adds 1500. Outcome 1 only counts the loss, and outcome 2 returns
            // half the pot.
            if(bestCards[4] == 0) {
                instance.money[0] += CardGame.potAmount;
                instance.winCounts[0]++;
                if(coinFace[2] == 1)
                    instance.money[0] += CardGame.potAmount >> 1;
                // Money and counts are changed before the images load, so a failed load skips only
                // the remaining images and the sound. The state still becomes 53.
                buttonImages[0] = Image.createImage("/img/win_0.png");
                buttonImages[1] = Image.createImage("/img/win_1.png");
                buttonImages[2] = Image.createImage("/img/win_2.png");
                CardGame.playSound(36);
            } else
                if(bestCards[4] == 1) {
                    instance.lossCounts[0]++;
                    buttonImages[0] = Image.createImage("/img/lose_0.png");
                    buttonImages[1] = Image.createImage("/img/lose_1.png");
                    buttonImages[2] = Image.createImage("/img/lose_2.png");
                    CardGame.playSound(37);
                } else {
                    instance.money[0] += CardGame.potAmount >> 1;
                    buttonImages[0] = Image.createImage("/img/draw_0.png");
                    buttonImages[1] = Image.createImage("/img/draw_1.png");
                    buttonImages[2] = Image.createImage("/img/draw_2.png");
                    CardGame.playSound(37);
                }
        } catch(Exception e) { }
        CardGame.potAmount = 0L;
        CardGame.tableState = 53;
    }

    /** Draws both hands with the animated round result */
    private void drawRoundEnd() {
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawMoneyBar();
        for(int index = 0; index < bestCards[0]; index++) {
            int suit = hands[0].cards[index] / 13;
            int rank = hands[0].cards[index] % 13;
            CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, GameCanvas.screenHeight - 82, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
        }

        for(int index = 0; index < bestCards[1]; index++) {
            int suit = hands[1].cards[index] / 13;
            int rank = hands[1].cards[index] % 13;
            CardGame.drawClip(GameCanvas.centerX - 50 + index * 20, 3, cardImages[suit + 10], rank * 38, 0, 38, 49, GameCanvas.graphics);
        }

        drawScore();
        drawBadges();
        // Result frames follow (counter >> 1) % 3, so counters 0..14 show frames 0,0,1,1,2,2,0,...
        // For example, counter 7 gives 3 % 3 = 0. From 15 on no frame is drawn, though the counter
        // keeps rising.
        if(coinFace[0] < 15) {
            int frame = (coinFace[0] >> 1) % 3;
            GameCanvas.graphics.drawImage(buttonImages[frame], GameCanvas.centerX, GameCanvas.centerY, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if(CardGame.tableState == 53)
            coinFace[0]++;
    }

    /** Draws player and dealer totals */
    private void drawScore() {
        // Digits are 7x9 cells from cardImages[6] at x = digit * 7, and a zero tens digit is
        // omitted. For example, 17 draws 1 at centerX - 70 and 7 at centerX - 62.
        int tens = bestCards[2] / 10;
        int ones = bestCards[2] % 10;
        if(tens != 0)
            CardGame.drawClip(GameCanvas.centerX - 70, GameCanvas.screenHeight - 48 + 8, cardImages[6], tens * 7, 0, 7, 9, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.centerX - 62, GameCanvas.screenHeight - 48 + 8, cardImages[6], ones * 7, 0, 7, 9, GameCanvas.graphics);
        tens = bestCards[3] / 10;
        ones = bestCards[3] % 10;
        if(tens != 0)
            CardGame.drawClip(GameCanvas.centerX - 70, 10, cardImages[6], tens * 7, 0, 7, 9, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.centerX - 62, 10, cardImages[6], ones * 7, 0, 7, 9, GameCanvas.graphics);
    }

    /** Orders the first seven cards of a hand by rank, highest first */
    public final void sortHand(int handIndex) {
        // Insertion sort over sortedCards[0..6] comparing code % 13 only, so suits are ignored.
        // The strict comparison keeps equal ranks in their original order.
        for(int count = 1; count < 7; count++) {
            int first = count;
            while(first > 0 && hands[handIndex].sortedCards[first] % 13 > hands[handIndex].sortedCards[first - 1] % 13) {
                int t = hands[handIndex].sortedCards[first - 1];
                hands[handIndex].sortedCards[first - 1] = hands[handIndex].sortedCards[first];
                hands[handIndex].sortedCards[first] = t;
                --first;
            }
        }
    }
}
