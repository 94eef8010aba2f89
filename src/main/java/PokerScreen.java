/*
 * Runs a four-seat seven-card poker table as a state machine keyed on CardGame.tableState.
 * paintFrame draws and advances the current state once per frame, and onTouch and onKey move it
 * forward from input. A round goes through loading (-1), prepareRound, which scores every seat's
 * full seven cards before any are shown, then the start screen (22), ante chips (23), dealing
 * (24), the pick of the open card (25), betting rounds (26) alternating with more dealing, the
 * seventh-card reveal (27) and settlement (28). When the player has folded, betting and dealing
 * can instead run unanimated in states 998 and 999. Per-seat data lives in hands[], betting totals
 * live in static CardGame fields, and the coinFace array is reused as frame and step counters
 * whose meaning changes with each state.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * PokerScreen - 포커 게임 화면 클래스
 *
 * CardGame을 확장하여 4인 7장 포커를 구현한다.
 * 플레이어(좌석 0)와 AI 3명이 카드를 받아 족보를 비교한다.
 *
 * 기본 배팅 금액: choiceFlags[1]에 따라 100 또는 10000
 */
public final class PokerScreen extends CardGame
{
    // 기본 배팅 금액
    private static long stake = 0L;

    // 무늬별 큰 카드 이미지 이름
    private String[] bigCardImageNames = { "cclover", "cheart", "cdiamond", "cspace" };

    /**
     * 생성자 - 스테이지 이미지 로딩, 로딩 화면(5) 진입,
     * 현재 모드(choiceFlags[1])에 따라 기본 배팅 금액 설정
     */
    public PokerScreen()
    {
        // Six slots are enough here: drawSeatImages reads indexes 1 to 3, and the scene-5 loader
        // fills index 0 with the table art and 1 to 3 with the per-seat opponent images.
        this.bgImages = new Image[6];
        // Enters the loading state at once. startLoading below sets it again together with
        // sceneId, but if an earlier step in the try throws, that call is skipped and only this
        // assignment takes effect.
        CardGame.tableState = -1;

        // Every failure in this block is swallowed, so a throw from loadStageImages also skips
        // startLoading, the text load and the stake choice. Because stake is static, it then keeps
        // whatever an earlier table set.
        try {
            this.loadStageImages(10);
            this.startLoading(5);
            GameCanvas.loadPokerText(KeyCodes.language);
            // The stake is static and shared by collectAntes, applyAction and chooseAction. Mode 0
            // antes and bets 100, and every other mode value uses 10000, so four antes put 400 or
            // 40000 in the pot.
            PokerScreen.stake = (GameCanvas.choiceFlags[1] == 0) ? 100 : 10000;
        }
        catch (Exception e) {}
    }

    /**
     * prepareRound() - 새 라운드 준비
     *
     * betState에 따라 분기한다:
     *   - betState==2: 화면 10으로 전환하고 끝난다
     *   - betState==1: 비어 있는 캐릭터 이미지를 다시 읽는다
     *   - betState==0 && firstRound==1: betState=3으로 바꾸고 임의의 AI 좌석을 고른다
     * 이후 카드를 섞고 네 좌석의 족보를 평가해 순위를 매긴 뒤
     * 딜 시작 화면(tableState=22)으로 전환한다.
     */
    private void prepareRound()
    {
        // Seat 0 is the default speaker. The branches below overwrite coinFace[2] only when they
        // pick an opponent to speak.
        this.coinFace[2] = 0;
        // resultCode is read as the player's partial hand code while fewer than seven cards are
        // out, so a value left from the last round must not carry over.
        CardGame.resultCode = 0;

        // betState 2 leaves the table without dealing. Scene 10 of the loader frees the images,
        // saves, and starts scene 2, and the early return skips every reset below.
        if (this.betState == 2) {
            GameCanvas.currentGame = 0;
            this.startLoading(10);
            GameCanvas.loadMainText(KeyCodes.chosenLanguage);
            return;
        }
        else if (this.betState == 1) {
            // Refills any opponent portrait slot (cardImages 1 to 3) that is empty. It uses the
            // same file naming as the scene-5 loader: nc plus the character in mode 0, rc plus
            // character minus 5 in mode 1.
            try {
                for (int seat = 1; seat < 4; ++seat) {
                    if (this.cardImages[seat] == null) {
                        if (GameCanvas.choiceFlags[1] == 0)
                            this.cardImages[seat] = Image.createImage("/img/nc" + this.hands[seat].character + ".png");
                        else if (GameCanvas.choiceFlags[1] == 1)
                            this.cardImages[seat] = Image.createImage("/img/rc" + (this.hands[seat].character - 5) + ".png");

                        // Each reloaded seat overwrites the speaker, so the highest-numbered seat
                        // that needed a reload ends up speaking. If no slot was empty, the speaker
                        // stays at seat 0.
                        this.coinFace[2] = seat;
                    }
                }

                // Voice 12 is the line chosen for the start-of-round greeting in both this branch
                // and the first-round branch below.
                this.speakerText = this.characterTexts[this.hands[this.coinFace[2]].character];
                GameCanvas.voiceIndex = 12;
            }
            catch (IOException e) {}
            catch (Exception e) {}

            // The save runs outside the try, so it happens even when an image load failed.
            CardGame.instance.saveGame();
        }
        else if (this.betState == 0 && CardGame.firstRound == 1) {
            this.betState = 3;

            try {
                // The remainder lies between -2 and 2, so its absolute value is 0 to 2 and the
                // result is an opponent seat from 1 to 3. For example, nextInt -7 gives -7 % 3 =
                // -1, then 1, then seat 2.
                this.coinFace[2] = Math.abs(this.random.nextInt() % 3) + 1;
                this.speakerText = this.characterTexts[this.hands[this.coinFace[2]].character];
                GameCanvas.voiceIndex = 12;
                CardGame.instance.saveGame();
            }
            catch (Exception e) {}
        }

        GameCanvas.playSound(KeyCodes.chosenLanguage);

        // The table background is repainted according to mode. Mode values other than 0 and 1
        // repaint nothing.
        if (GameCanvas.choiceFlags[1] == 0) {
            this.drawTable();
        }
        else if (GameCanvas.choiceFlags[1] == 1) {
            this.redrawTable();
        }

        // Clears the per-round seat state. The flags that say which actions are allowed are reset
        // separately by resetBetting at the start of every betting round.
        for (int seat = 0; seat < 4; ++seat) {
            this.hands[seat].folded = false;
            this.hands[seat].paidIn = 0L;
            this.hands[seat].turns = 0;
        }

        // All seven cards are scored right after the shuffle, so the final ranking, and with it
        // the eventual winner, is fixed before a single card is dealt on screen. Dealing and
        // betting later only decide what is shown and who folds.
        this.shuffleDeck();

        // The evaluators compare neighbouring entries and treat index 0 as the highest card, so
        // they depend on sortHand leaving sortedCards ordered from high rank to low with equal
        // ranks side by side.
        for (int seat = 0; seat < 4; ++seat) {
            this.sortHand(seat);
            GameStats state = this.hands[seat];
            int category;
            // 스트레이트 플러시의 최고 카드가 A, 다음이 K이면 로열 스트레이트 플러시
            if ((category = this.evaluateFlush(seat)) == 111 && this.hands[seat].bestFive[0] % 13 == 12 && this.hands[seat].bestFive[1] % 13 == 11) {
                category = 112;
            }

            // The assignments inside this chain run only while the result is still 0, and && stops
            // at the first evaluator that matches. The order from strong to weak matters because a
            // weaker test also matches a stronger hand: four of a kind contains a triple, for
            // example. evaluatePairs never returns 0, so every seat ends with a code from 102 to
            // 112.
            if (category == 0
                    && (category = this.evaluateFourOfKind(seat)) == 0
                    && (category = this.evaluateFullHouse(seat)) == 0
                    && (category = this.evaluateStraight(seat)) == 0
                    && (category = this.evaluateThreeOfKind(seat)) == 0) {
                category = this.evaluatePairs(seat);
            }

            // rankSeats sorts on this code, chooseAction reads it as the opponent's true strength,
            // and the settlement screen shows it as the hand name.
            state.score = category;
        }

        // Fills place for every seat (0 is the best hand), which settleRound uses to choose the
        // winner among seats still in.
        this.rankSeats();
        CardGame.turnSeat = 0;
        CardGame.cardLimit = 0;
        // collectAntes later sets the pot to four stakes, so zeroing it here only matters to
        // screens drawn before the antes.
        CardGame.potAmount = 0L;
        CardGame.winnings = 0L;
        // Only the start screen follows. Dealing begins when input calls collectAntes.
        CardGame.tableState = 22;
    }

    /**
     * drawStartScreen() - 딜 시작 화면 그리기 (tableState=22)
     *
     *   - betState==0: 시작 버튼 표시, profileView가 있으면 메뉴도 그린다
     *   - betState==1: coinFace[2] 좌석 버튼 표시
     *   - betState==3: coinFace[2] 좌석 버튼 표시 (모드 1)
     */
    private void drawStartScreen()
    {
        // Each frame starts from the table background, so whatever the previous frame drew on top
        // of it disappears.
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.drawSeatImages();

        try {
            if (this.betState == 0) {
                GameCanvas.graphics.drawImage(this.cardImages[7], GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);

                // Shows the start text only on odd elapsed counts, so it blinks.
                if (GameCanvas.elapsed % 2L == 1L) {
                    GameCanvas.drawText(KeyCodes.pokerStartText, GameCanvas.centerX, GameCanvas.centerY - 7, 15, 0, 0);
                }

                // While a profile is being viewed, the start screen shows the portrait and the
                // bottom bar in place of the usual button bar.
                if (CardGame.profileView != 0) {
                    this.drawPortrait();
                    GameCanvas.graphics.drawImage(GameCanvas.bottomImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                }
                else {
                    GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                }
            }
            else if (this.betState == 1) {
                // Greeting bubbles: type 0 with the button bar when betState is 1, type 1 without
                // it when betState is 3. The seat drawn is the speaker that prepareRound chose.
                this.drawSpeechBubble(this.coinFace[2], 0);
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            else if (this.betState == 3) {
                this.drawSpeechBubble(this.coinFace[2], 1);
            }
        }
        catch (Exception e) {}
    }

    /**
     * openPortrait() - 좌석 프로필 오버레이 열기 (tableState=9)
     *
     * 현재 tableState를 savedTableState에 저장한 후 tableState=9로 전환한다.
     */
    private static void openPortrait()
    {
        // Remembers the interrupted state so that closing the overlay can return to it. In state
        // 9, paintFrame redraws the screen underneath only for states 23, 24 and 28.
        GameCanvas.savedTableState = CardGame.tableState;
        CardGame.tableState = 9;
    }

    /**
     * collectAntes() - 참가비 코인 애니메이션 시작 (tableState=23)
     *
     * 각 좌석의 코인 목표 위치(chipX, chipY)를 무작위로 정하고
     * 좌석에서 목표까지의 이동량(chipStepX, chipStepY)을 계산한다.
     * 좌석마다 기본 배팅 금액(stake)을 잔액에서 빼 판돈(potAmount)에 넣는다.
     */
    private void collectAntes()
    {
        // Frame counter for animateAntes, which moves the chips over five steps and finishes on
        // the sixth frame.
        this.coinFace[0] = 0;

        for (int seat = 0; seat < 4; ++seat) {
            // Picks each chip's landing point: the absolute remainder gives x from 90 to 154 and y
            // from 100 to 199.
            this.chipX[seat] = Math.abs(this.random.nextInt() % 65) + 90;
            this.chipY[seat] = Math.abs(this.random.nextInt() % 100) + 100;
            // The full stake is added to paidIn and taken from the seat's balance whatever that
            // balance is, so a balance below the stake drops below zero here.
            this.hands[seat].paidIn += stake;
            CardGame.instance.money[this.hands[seat].character] -= stake;
        }

        // Sets the pot to exactly four stakes rather than adding to it. For example, a stake of
        // 100 makes the pot 400.
        CardGame.potAmount = stake << 2;
        // Each step is one fifth of the distance from the seat's anchor to the landing point, so
        // five frames bring the chip close to its target. Integer division truncates: a landing x
        // of 120 against a start of 140 gives -4 per frame.
        this.chipStepX[0] = (this.chipX[0] - (GameCanvas.centerX + 20)) / 5;
        this.chipStepY[0] = (this.chipY[0] - (GameCanvas.screenHeight - 60)) / 5;
        // The starting anchors are the left seat at x 50, centerY; the top seat at centerX, y 50;
        // and the right seat at screenWidth-40, centerY.
        this.chipStepX[1] = (this.chipX[1] - 50) / 5;
        this.chipStepY[1] = (this.chipY[1] - GameCanvas.centerY) / 5;
        this.chipStepX[2] = (this.chipX[2] - GameCanvas.centerX) / 5;
        this.chipStepY[2] = (this.chipY[2] - 50) / 5;
        this.chipStepX[3] = (this.chipX[3] - (GameCanvas.screenWidth - 40)) / 5;
        this.chipStepY[3] = (this.chipY[3] - GameCanvas.centerY) / 5;
        CardGame.tableState = 23;
    }

    /**
     * animateAntes() - 참가비 코인 이동 애니메이션 프레임 (tableState=23)
     *
     * coinFace[0] 단계에 따라 코인 위치를 보간한다.
     * coinFace[0]가 5를 넘으면 코인을 배경에 고정하고 카드 딜(tableState=24)로 넘어간다.
     */
    private void animateAntes()
    {
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.drawSeatImages();
        this.drawBalances();
        // Each chip is drawn at its anchor plus step times frame, cutting the first 16 by 15 chip
        // cell from the coin sheet.
        CardGame.drawClip(GameCanvas.centerX + this.chipStepX[0] * this.coinFace[0], GameCanvas.screenHeight - 40 + this.chipStepY[0] * this.coinFace[0], this.cardImages[14], 0, 0, 16, 15, GameCanvas.graphics);
        CardGame.drawClip(50 + this.chipStepX[1] * this.coinFace[0], GameCanvas.centerY + this.chipStepY[1] * this.coinFace[0], this.cardImages[14], 0, 0, 16, 15, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.centerX + this.chipStepX[2] * this.coinFace[0], 50 + this.chipStepY[2] * this.coinFace[0], this.cardImages[14], 0, 0, 16, 15, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.screenWidth - 40 + this.chipStepX[3] * this.coinFace[0], GameCanvas.centerY + this.chipStepY[3] * this.coinFace[0], this.cardImages[14], 0, 0, 16, 15, GameCanvas.graphics);

        // The counter advances only in state 23. When the portrait overlay or the pause menu
        // redraws this screen, the chips freeze instead of moving.
        if (CardGame.tableState == 23) {
            ++this.coinFace[0];
        }

        // After the sixth frame, each chip is painted at its exact landing point into
        // backGraphics, so it stays on the table in later frames without being redrawn.
        if (this.coinFace[0] > 5) {
            for (int seat = 0; seat < 4; ++seat) {
                CardGame.drawClip(this.chipX[seat], this.chipY[seat], this.cardImages[14], 0, 0, 16, 15, GameCanvas.backGraphics);
            }

            // resetDealCounters immediately replaces this state with 24, so the deal starts on the
            // next frame.
            CardGame.tableState = 100;
            this.resetDealCounters();
        }
    }

    /**
     * resetDealCounters() - 카드 딜 단계 진입 (tableState=24)
     *
     * coinFace[0](프레임 카운터)와 coinFace[1](좌석 순서 카운터)를 리셋한다.
     */
    private void resetDealCounters()
    {
        // coinFace[0] times the flight of one card and coinFace[1] counts seats in the current
        // pass. Both must start at 0 so the next pass begins with the lead seat.
        this.coinFace[0] = 0;
        this.coinFace[1] = 0;
        CardGame.tableState = 24;
    }

    /**
     * animateDeal() - 좌석별 카드 한 장 딜 애니메이션 (tableState=24)
     *
     * 현재 좌석(seat = (leadSeat + coinFace[1]) % 4)에 카드를 날려 보낸다.
     * 네 좌석을 한 바퀴 돌면 cardLimit을 늘리고,
     * 3장이면 카드 선택(beginPicking), 4~6장이면 배팅(beginBetting),
     * 7장이면 플레이어가 남아 있을 때 마지막 카드 공개(beginLastCardReveal), 아니면 배팅으로 간다.
     */
    private void animateDeal()
    {
        // The deal order starts at leadSeat and wraps around. For example, leadSeat 2 deals to
        // seats 2, 3, 0 and 1.
        int seat = (CardGame.leadSeat + this.coinFace[1]) % 4;

        // A folded seat costs one frame and gets no card animation, but it still counts toward
        // finishing the pass.
        if (this.hands[seat].folded) {
            ++this.coinFace[1];

            // Four counted seats mean every seat has received one more card, so cardLimit (the
            // number of cards dealt) goes up. Three cards lead to the pick, four to six cards lead
            // to a betting round, and the seventh card leads to the reveal if the player is still
            // in.
            if (this.coinFace[1] > 3) {
                ++CardGame.cardLimit;
                this.coinFace[1] = 0;

                if (CardGame.cardLimit == 3) {
                    beginPicking();
                }
                else if (CardGame.cardLimit > 3 && CardGame.cardLimit < 7) {
                    this.beginBetting();
                }
                else if (CardGame.cardLimit == 7) {
                    if (!this.hands[0].folded) {
                        this.beginLastCardReveal();
                    }
                    else {
                        this.beginBetting();
                    }
                }
            }
            return;
        }
        else {
            // As in the ante animation, overlays redraw this screen without advancing it.
            if (CardGame.tableState == 24) {
                ++this.coinFace[0];
            }

            // On frame 1 a card back is drawn partway toward the seat. On frame 2 the card lands
            // in the back buffer and the counters move on.
            if (this.coinFace[0] == 2) {
                CardGame.playSound(16);

                // Stud layout: card indexes 0 to 2 and 6 land face down and indexes 3 to 5 land
                // face up. confirmCardChoice later turns the picked third card face up.
                if (CardGame.cardLimit < 3) {
                    this.drawSeatCard(seat, 1);
                }
                else if (CardGame.cardLimit > 2 && CardGame.cardLimit < 6) {
                    this.drawSeatCard(seat, 0);
                }
                else if (CardGame.cardLimit == 6) {
                    this.drawSeatCard(seat, 1);
                }

                // Repaints from the background, which now holds the card just landed, and the
                // number bars. The flying card drawn on the previous frame is gone.
                GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                this.drawBalances();
                ++this.coinFace[1];
                this.coinFace[0] = 0;

                if (this.coinFace[1] > 3) {
                    ++CardGame.cardLimit;
                    this.coinFace[1] = 0;

                    if (CardGame.cardLimit == 3) {
                        beginPicking();
                    }
                    else if (CardGame.cardLimit > 3 && CardGame.cardLimit < 7) {
                        this.beginBetting();
                    }
                    else if (CardGame.cardLimit == 7) {
                        if (!this.hands[0].folded) {
                            this.beginLastCardReveal();
                        }
                        else {
                            this.beginBetting();
                        }
                    }
                }

                this.drawSeatImages();
            }
            else if (this.coinFace[0] == 1) {
                GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                this.drawSeatImages();
                this.drawBalances();

                // The single in-flight position is one step from the centre toward the seat's row:
                // down and right for seat 0, left for seat 1, up for seat 2, right for seat 3.
                switch (seat) {
                    case 0:
                        GameCanvas.graphics.drawImage(this.cardImages[15], GameCanvas.centerX + this.coinFace[0] * 15, GameCanvas.centerY + this.coinFace[0] * 30, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 1:
                        GameCanvas.graphics.drawImage(this.cardImages[15], GameCanvas.centerX - this.coinFace[0] * 30, GameCanvas.centerY + (this.coinFace[0] << 3), Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 2:
                        GameCanvas.graphics.drawImage(this.cardImages[15], GameCanvas.centerX - this.coinFace[0] * 15, GameCanvas.centerY - this.coinFace[0] * 30, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    case 3:
                        GameCanvas.graphics.drawImage(this.cardImages[15], GameCanvas.centerX + this.coinFace[0] * 30, GameCanvas.centerY - (this.coinFace[0] << 3), Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }

        // Shows the skip hint while the player is out. The matching key that starts automatic play
        // is handled in the betting state.
        if (this.hands[0].folded) {
            GameCanvas.graphics.setColor(255, 255, 255);
            GameCanvas.drawText(KeyCodes.pokerSkipText, 2, GameCanvas.screenHeight - 12, 15, 0, 1);
        }
    }

    /**
     * drawSeatCard() - 좌석에 cardLimit번째 카드 한 장을 배경 버퍼에 그린다
     *
     * @param seat 좌석 번호 (0=자신, 1/2/3=AI)
     * @param faceDown 0=앞면, 그 외=뒷면
     */
    private void drawSeatCard(int seat, int faceDown)
    {
        // A card value encodes suit as value / 13 (0 to 3, matching the clover, heart, diamond,
        // spade sheets at cardImages 10 to 13) and rank as value % 13. For example, 27 gives suit
        // 2, the diamond sheet, and rank 1, so the source x is 15.
        int imageIndex = this.hands[seat].cards[CardGame.cardLimit] / 13 + 10;
        int rank = this.hands[seat].cards[CardGame.cardLimit] % 13;

        // Which card is drawn depends on the shared cardLimit, not on a parameter. Callers set
        // cardLimit to the wanted index (0 to 6) first. Seat 0 and seat 2 lay cards in rows 16 px
        // apart; seats 1 and 3 lay them on slants 14 px lower each.
        switch (seat) {
            case 0:
                if (faceDown == 0) {
                    CardGame.drawClip(65 + 16 * CardGame.cardLimit, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                }
                else {
                    GameCanvas.backGraphics.drawImage(this.cardImages[15], 65 + 16 * CardGame.cardLimit, GameCanvas.screenHeight - 95, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 1:
                if (faceDown == 0) {
                    CardGame.drawClip(65 - 2 * CardGame.cardLimit, 110 + 14 * CardGame.cardLimit, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                }
                else {
                    GameCanvas.backGraphics.drawImage(this.cardImages[15], 65 - 2 * CardGame.cardLimit, 110 + 14 * CardGame.cardLimit, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 2:
                if (faceDown == 0) {
                    CardGame.drawClip(65 + 16 * CardGame.cardLimit, 70, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                }
                else {
                    GameCanvas.backGraphics.drawImage(this.cardImages[15], 65 + 16 * CardGame.cardLimit, 70, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3:
                if (faceDown == 0) {
                    CardGame.drawClip(GameCanvas.screenWidth - 75 + 1 * CardGame.cardLimit, 110 + 14 * CardGame.cardLimit, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                }
                else {
                    GameCanvas.backGraphics.drawImage(this.cardImages[15], GameCanvas.screenWidth - 75 + 1 * CardGame.cardLimit, 110 + 14 * CardGame.cardLimit, Graphics.TOP | Graphics.LEFT);
                }
        }
    }

    /**
     * beginPicking() - 카드 선택 단계 진입 (tableState=25)
     * 커서를 가운데 카드(cursor=1)에 둔다.
     */
    private static void beginPicking()
    {
        // The cursor starts on the middle card, and confirmed 0 lets input act in the pick state.
        CardGame.cursor = 1;
        CardGame.confirmed = 0;
        CardGame.tableState = 25;
    }

    /**
     * drawCardPick() - 카드 선택 UI 그리기 (tableState=25)
     *
     * 플레이어가 받은 3장을 크게 보여주고,
     * cursor(0/1/2)에 따라 노란/빨간 테두리로 커서를 표시한다.
     */
    private void drawCardPick()
    {
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.drawSeatImages();
        this.drawBalances();
        this.drawPanel(190, 78, 4);
        // Draws the player's first three cards large, 60 px apart. The sheet comes from the card's
        // suit and the 38 by 48 cell from its rank.
        CardGame.drawClip(GameCanvas.centerX - 19 - 60, GameCanvas.centerY - 24 + 12, ImageLoader.loadImage(this.bigCardImageNames[this.hands[0].cards[0] / 13]), 38 * (this.hands[0].cards[0] % 13), 0, 38, 48, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.centerX - 19, GameCanvas.centerY - 24 + 12, ImageLoader.loadImage(this.bigCardImageNames[this.hands[0].cards[1] / 13]), 38 * (this.hands[0].cards[1] % 13), 0, 38, 48, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.centerX - 19 + 60, GameCanvas.centerY - 24 + 12, ImageLoader.loadImage(this.bigCardImageNames[this.hands[0].cards[2] / 13]), 38 * (this.hands[0].cards[2] % 13), 0, 38, 48, GameCanvas.graphics);
        // Two nested rectangles, yellow outside and red inside, move 60 px per cursor step so they
        // frame the chosen card.
        GameCanvas.graphics.setColor(255, 255, 0);
        GameCanvas.graphics.drawRect(GameCanvas.centerX - 82 + 60 * CardGame.cursor, GameCanvas.centerY - 27 + 12, 43, 54);
        GameCanvas.graphics.setColor(255, 0, 0);
        GameCanvas.graphics.drawRect(GameCanvas.centerX - 81 + 60 * CardGame.cursor, GameCanvas.centerY - 26 + 12, 41, 52);
    }

    /**
     * confirmCardChoice() - 카드 선택 완료 처리
     *
     * cursor(0=좌, 1=중, 2=우)로 고른 카드를 세 번째 자리(cards[2])로 옮기고
     * openCards[0]에 보관한다. 앞 2장을 앞면으로 그리고,
     * 모든 좌석의 세 번째 카드를 공개한 뒤 rankHands()로 순위를 정하고 딜을 이어간다.
     */
    private void confirmCardChoice()
    {
        int imageIndex;
        int rank;

        // Moves the chosen card to index 2, the card that is shown face up, and keeps the other
        // two in order. For example, cards A,B,C with cursor 0 become B,C,A, and with cursor 1
        // they become A,C,B. openCards[0] keeps the chosen card for the lead comparison. The
        // seven-card set does not change, so the score from prepareRound stays valid.
        if (CardGame.cursor == 0) {
            this.hands[0].openCards[0] = this.hands[0].cards[0];
            this.hands[0].cards[0] = this.hands[0].cards[1];
            this.hands[0].cards[1] = this.hands[0].cards[2];
            this.hands[0].cards[2] = this.hands[0].openCards[0];
        }
        else if (CardGame.cursor == 1) {
            this.hands[0].openCards[0] = this.hands[0].cards[1];
            this.hands[0].cards[1] = this.hands[0].cards[2];
            this.hands[0].cards[2] = this.hands[0].openCards[0];
        }
        else {
            this.hands[0].openCards[0] = this.hands[0].cards[2];
        }

        // The player's two hidden cards are redrawn face up over their backs in the player's own
        // row, so only the player can see them.
        imageIndex = this.hands[0].cards[0] / 13;
        rank = this.hands[0].cards[0] % 13;
        CardGame.drawClip(65, GameCanvas.screenHeight - 95, this.cardImages[imageIndex + 10], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
        imageIndex = this.hands[0].cards[1] / 13;
        rank = this.hands[0].cards[1] % 13;
        CardGame.drawClip(81, GameCanvas.screenHeight - 95, this.cardImages[imageIndex + 10], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
        // Setting cardLimit to 2 makes drawSeatCard show index 2, the picked card, face up for all
        // four seats before the count returns to 3.
        CardGame.cardLimit = 2;

        for (int seat = 0; seat < 4; ++seat) {
            this.drawSeatCard(seat, 0);
        }

        CardGame.cardLimit = 3;
        // With three cards out, rankHands compares only openCards[0] to choose who acts first.
        // resetDealCounters then deals the fourth card.
        this.rankHands();
        this.resetDealCounters();
    }

    /**
     * beginBetting() - 배팅 단계 진입 (tableState=26)
     *
     * resetBetting()로 배팅 상태를 리셋하고 rankHands()로 순위를 다시 정한다.
     * 플레이어가 남아 있으면 플레이어 카드 줄을 다시 그린다.
     * coinFace[2]=0(턴 카운터), coinFace[3]=0(타이머), turnStep=0(배팅 대기) 설정.
     */
    private void beginBetting()
    {
        // The allowed-action flags go back to their opening values before any seat acts. rankHands
        // then picks leadSeat from the open cards for the current cardLimit, four to seven.
        this.resetBetting();
        this.rankHands();

        if (!this.hands[0].folded) {
            // Before the seventh card, the shown code is the partial code kept in resultCode.
            // After it, the code is the final score.
            this.evaluateHand(0);

            int category;
            if (CardGame.cardLimit < 7) {
                category = CardGame.resultCode;
            }
            else {
                category = this.hands[0].score;
            }

            // A high card redraws nothing. Otherwise the clip limits the back-buffer repaint to
            // the player's card row, about 177 by 25 px, so drawTable wipes only that row before
            // the cards are redrawn.
            if (category != 102) {
                try {
                    GameCanvas.backGraphics.setClip(65, GameCanvas.screenHeight - 95 - 5, 177, 25);
                    this.drawTable();

                    // Every dealt card, index 0 up to cardLimit-1, is redrawn face up 16 px apart
                    // for any code from 103 to 112. A code outside that range leaves the row as
                    // drawTable left it.
                    for (int card = 0; card < CardGame.cardLimit; ++card) {
                        int imageIndex;
                        int rank;
                        switch (category) {
                            case 103:
                                imageIndex = this.hands[0].cards[card] / 13 + 10;
                                rank = this.hands[0].cards[card] % 13;
                                if (this.hands[0].cards[card] != this.hands[0].currentFive[0] && this.hands[0].cards[card] != this.hands[0].currentFive[1]) {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                else {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                break;
                            case 104:
                                imageIndex = this.hands[0].cards[card] / 13 + 10;
                                rank = this.hands[0].cards[card] % 13;
                                if (this.hands[0].cards[card] != this.hands[0].currentFive[0] && this.hands[0].cards[card] != this.hands[0].currentFive[1] && this.hands[0].cards[card] != this.hands[0].currentFive[2] && this.hands[0].cards[card] != this.hands[0].currentFive[3]) {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                else {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                break;
                            case 105:
                                imageIndex = this.hands[0].cards[card] / 13 + 10;
                                rank = this.hands[0].cards[card] % 13;
                                if (this.hands[0].cards[card] != this.hands[0].currentFive[0] && this.hands[0].cards[card] != this.hands[0].currentFive[1] && this.hands[0].cards[card] != this.hands[0].currentFive[2]) {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                else {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                break;
                            case 106:
                            case 107:
                            case 108:
                            case 109:
                            case 111:
                            case 112:
                                imageIndex = this.hands[0].cards[card] / 13 + 10;
                                rank = this.hands[0].cards[card] % 13;
                                if (this.hands[0].cards[card] != this.hands[0].currentFive[0] && this.hands[0].cards[card] != this.hands[0].currentFive[1] && this.hands[0].cards[card] != this.hands[0].currentFive[2] && this.hands[0].cards[card] != this.hands[0].currentFive[3] && this.hands[0].cards[card] != this.hands[0].currentFive[4]) {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                else {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                break;
                            case 110:
                                imageIndex = this.hands[0].cards[card] / 13 + 10;
                                rank = this.hands[0].cards[card] % 13;
                                if (this.hands[0].cards[card] != this.hands[0].currentFive[0] && this.hands[0].cards[card] != this.hands[0].currentFive[1] && this.hands[0].cards[card] != this.hands[0].currentFive[2] && this.hands[0].cards[card] != this.hands[0].currentFive[3]) {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                else {
                                    CardGame.drawClip(65 + card * 16, GameCanvas.screenHeight - 95, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.backGraphics);
                                }
                                break;
                            default:
                                break;
                        }

                        System.gc();
                    }
                }
                catch (Exception e) {
                    // On a failure the exception text is written in red at the top left of the
                    // back buffer, so it stays on screen.
                    GameCanvas.backGraphics.setColor(255, 0, 0);
                    GameCanvas.backGraphics.drawString(new StringBuffer().append(e).toString(), 5, 5, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        // turnStep 0 makes the betting state choose the next seat. coinFace[2] counts turns from
        // leadSeat, and coinFace[3] counts the frames of the chip animation.
        CardGame.turnStep = 0;
        this.coinFace[2] = 0;
        this.coinFace[3] = 0;
        CardGame.tableState = 26;
    }

    /**
     * drawHandLabel() - 족보 이름 옆에 대표 카드의 숫자/문자를 그린다
     *
     * seat가 0이 아니면 bestFive를 currentFive로 복사한 뒤 currentFive[0]을 사용한다.
     * 하이카드(102)는 그리지 않는다.
     *
     * @param x 그리기 X 좌표
     * @param y 그리기 Y 좌표
     * @param handCode 족보 코드
     * @param seat 좌석 번호
     */
    private void drawHandLabel(int x, int y, int handCode, int seat)
    {
        // High card (102) has no rank to show, so nothing is drawn.
        if (handCode != 102) {
            // Opponent seats copy their best five into currentFive first. Seat 0 keeps the
            // currentFive it already holds.
            if (seat != 0) {
                for (int card = 0; card < 5; ++card) {
                    this.hands[seat].currentFive[card] = this.hands[seat].bestFive[card];
                }
            }

            int rowOffset;
            int suitImage;
            // Hearts and diamonds (suit images 11 and 12) use row 0 of the digit sheet, and
            // clovers and spades use row 10. digitOffset is set to the same row.
            if ((suitImage = this.hands[seat].currentFive[0] / 13 + 10) != 11 && suitImage != 12) {
                rowOffset = 10;
                digitOffset = 10;
            }
            else {
                rowOffset = 0;
                digitOffset = 0;
            }

            // Adding 2 maps ranks 0 to 12 onto values 2 to 14. Values 11 to 14, the face cards and
            // the ace, are glyphs taken 7 px apart from the digit sheet: an ace, rank 12, is cut
            // at x 91. Lower values are drawn as numbers.
            switch (this.hands[seat].currentFive[0] % 13 + 2) {
                case 11:
                case 12:
                case 13:
                case 14:
                    CardGame.drawClip(x, y, this.cardImages[6], (this.hands[seat].currentFive[0] % 13 + 1) * 7, rowOffset, 7, 9, GameCanvas.graphics);
                    break;
                default:
                    drawNumber(this.hands[seat].currentFive[0] % 13 + 2, x, y, 7, 9, this.cardImages[6], GameCanvas.graphics);
            }
        }
    }

    /**
     * drawBettingUi() - 배팅 UI 그리기 (tableState=26)
     *
     * 현재 turnStep 값에 따라 분기한다:
     *   - turnStep==1: 플레이어 배팅 선택 버튼 6개 표시
     *   - turnStep==2: 배팅한 좌석의 금액 표시와 코인 이동 애니메이션
     *   - turnStep==10: 아무것도 그리지 않음
     */
    private void drawBettingUi()
    {
        // Step 10 marks a betting round that has ended, so nothing is drawn while the settlement
        // or the next deal takes over.
        if (CardGame.turnStep != 10) {
            GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            this.drawSeatImages();
            this.drawBalances();

            if (!this.hands[0].folded) {
                int category;
                if (CardGame.cardLimit < 7) {
                    category = CardGame.resultCode;
                }
                else {
                    category = this.hands[0].score;
                }

                // The hand-name strip has one 17 px row per code, so code 105 is cut at y 51. When
                // resultCode is 102, the whole row is drawn. Otherwise a small icon (row y 187),
                // the name from x 3, and the rank label are drawn side by side.
                if (CardGame.resultCode == 102) {
                    CardGame.drawClip(GameCanvas.centerX - 95 - 18, GameCanvas.screenHeight - 30 + 10, this.cardImages[16], 0, 17 * (category - 102), this.cardImages[16].getWidth(), 17, GameCanvas.graphics);
                }
                else {
                    CardGame.drawClip(GameCanvas.centerX - 95 - 18, GameCanvas.screenHeight - 30 + 10, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                    CardGame.drawClip(GameCanvas.centerX - 95 - 18 + 18, GameCanvas.screenHeight - 30 + 10, this.cardImages[16], 3, 17 * (category - 102), 64, 17, GameCanvas.graphics);
                    this.drawHandLabel(GameCanvas.centerX - 95 - 18 + 18 - 10, GameCanvas.screenHeight - 30 + 14, category, 0);
                }
            }

            if (CardGame.turnStep == 1) {
                // The six buttons sit in a 3 by 2 grid, 52 px apart across and 27 px down. In
                // cursor order they are the quarter-pot raise, the half-pot raise, call, bet,
                // check and fold. The background row is 25 - 25 × flag, so an enabled button uses
                // y 0 and a disabled one y 25. Fold is always drawn as enabled.
                this.drawPanel(162, 70, 4);
                CardGame.drawClip(GameCanvas.centerX - 25 - 52, GameCanvas.centerY - 16, this.cardImages[17], 0, 25 - 25 * this.hands[0].canRaise, 50, 25, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25, GameCanvas.centerY - 16, this.cardImages[17], 0, 25 - 25 * this.hands[0].canRaise, 50, 25, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX + 25 + 2, GameCanvas.centerY - 16, this.cardImages[17], 0, 25 - 25 * this.hands[0].canCall, 50, 25, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25 - 52, GameCanvas.centerY - 16 + 27, this.cardImages[17], 0, 25 - 25 * this.hands[0].canBet, 50, 25, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25, GameCanvas.centerY - 16 + 27, this.cardImages[17], 0, 25 - 25 * this.hands[0].canCheck, 50, 25, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX + 25 + 2, GameCanvas.centerY - 16 + 27, this.cardImages[17], 0, 0, 50, 25, GameCanvas.graphics);
                // coinFace[5] counts frames and the highlight shows on even counts, so it blinks.
                // Because of the short circuit, the count does not advance under the pause menu.
                // The cursor's column is cursor % 3 and its row cursor / 3: cursor 4 is column 1,
                // row 1.
                if (CardGame.tableState != 29 && ++this.coinFace[5] % 2 == 0) {
                    CardGame.drawClip(GameCanvas.centerX - 25 - 52 + CardGame.cursor % 3 * 52, GameCanvas.centerY - 17 + CardGame.cursor / 3 * 27, this.cardImages[17], 0, 50, 50, 25, GameCanvas.graphics);
                }

                // The label strip is cut at x 0 for a disabled button and at x 50 for an enabled
                // one, one 23 px row per action.
                CardGame.drawClip(GameCanvas.centerX - 25 - 52, GameCanvas.centerY - 16, this.cardImages[18], 0 + 50 * this.hands[0].canRaise, 0, 50, 23, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25, GameCanvas.centerY - 16, this.cardImages[18], 0 + 50 * this.hands[0].canRaise, 23, 50, 23, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX + 25 + 2, GameCanvas.centerY - 16, this.cardImages[18], 0 + 50 * this.hands[0].canCall, 46, 50, 23, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25 - 52, GameCanvas.centerY - 16 + 27, this.cardImages[18], 0 + 50 * this.hands[0].canBet, 69, 50, 23, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 25, GameCanvas.centerY - 16 + 27, this.cardImages[18], 0 + 50 * this.hands[0].canCheck, 92, 50, 23, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX + 25 + 2, GameCanvas.centerY - 16 + 27, this.cardImages[18], 50, 115, 50, 23, GameCanvas.graphics);
            }
            else if (CardGame.turnStep == 2) {
                // The animation advances only in state 26. Redraws under the pause menu hold it
                // still.
                if (CardGame.tableState == 26) {
                    ++this.coinFace[3];
                }

                // On the first frame, the chip sprite row is picked from the amount. For example,
                // a lastBet of 30000 is below 50000, so it uses row 1.
                if (this.coinFace[3] == 1) {
                    // 배팅 금액에 따라 코인 모양 선택
                    if (CardGame.lastBet < 2000L) {
                        this.chipRow = 0;
                    }
                    else if (CardGame.lastBet < 50000L) {
                        this.chipRow = 1;
                    }
                    else if (CardGame.lastBet < 700000L) {
                        this.chipRow = 2;
                    }
                    else if (CardGame.lastBet < 10000000L) {
                        this.chipRow = 3;
                    }
                    else {
                        this.chipRow = 4;
                    }

                    // One random landing point is shared by whichever seat is acting. Only that
                    // seat's step pair is recomputed, again as one fifth of the distance from its
                    // anchor.
                    this.chipX[0] = Math.abs(this.random.nextInt() % 65) + 90;
                    this.chipY[0] = Math.abs(this.random.nextInt() % 100) + 100;
                    switch (CardGame.turnSeat) {
                        case 0:
                            CardGame.playSound(CardGame.lastAction);
                            this.chipStepX[0] = (this.chipX[0] - (GameCanvas.centerX + 20)) / 5;
                            this.chipStepY[0] = (this.chipY[0] - (GameCanvas.screenHeight - 60)) / 5;
                            break;
                        case 1:
                            CardGame.playSound(CardGame.lastAction);
                            this.chipStepX[1] = (this.chipX[0] - 50) / 5;
                            this.chipStepY[1] = (this.chipY[0] - GameCanvas.centerY) / 5;
                            break;
                        case 2:
                            CardGame.playSound(CardGame.lastAction);
                            this.chipStepX[2] = (this.chipX[0] - GameCanvas.centerX) / 5;
                            this.chipStepY[2] = (this.chipY[0] - 50) / 5;
                            break;
                        case 3:
                            CardGame.playSound(CardGame.lastAction);
                            this.chipStepX[3] = (this.chipX[0] - (GameCanvas.screenWidth - 40)) / 5;
                            this.chipStepY[3] = (this.chipY[0] - GameCanvas.centerY) / 5;
                    }

                    // On a fold, the folding seat's dealt cards are all redrawn face down. The
                    // loop borrows cardLimit as the card index and stops at the old value, so
                    // cardLimit ends where it started.
                    if (CardGame.lastAction == 5) {
                        int dealt = CardGame.cardLimit;

                        for (CardGame.cardLimit = 0; CardGame.cardLimit < dealt; ++CardGame.cardLimit) {
                            this.drawSeatCard(CardGame.turnSeat, 1);
                        }
                    }
                }

                // For frames 1 to 4, the acting seat's bubble shows the action label (a 16 px row
                // per action code) and the amount. The ones digit is always the 0 glyph. From
                // there, digit pos is lastBet / 10^pos % 10, drawn 7 px further left each time.
                // For example, 2500 draws 0, 5, 2 leftward after the fixed 0.
                if (this.coinFace[3] < 5) {
                    String amountText = Long.toString(CardGame.lastBet);
                    int length = amountText.length();
                    long divisor = 10L;
                    switch (CardGame.turnSeat) {
                        case 0:
                            CardGame.drawClip(GameCanvas.centerX - 90, GameCanvas.screenHeight - 106, this.cardImages[4], 0, 0, 85, 41, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.centerX - 90 + 30, GameCanvas.screenHeight - 106 + 19, this.cardImages[5], 0, 16 * CardGame.lastAction, 44, 16, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.centerX - 90 + 72, GameCanvas.screenHeight - 106 + 2, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                            for (int pos = 1; pos < length; ++pos) {
                                long digit = CardGame.lastBet / divisor % 10L;
                                divisor *= 10L;
                                CardGame.drawClip(GameCanvas.centerX - 90 + 72 - pos * 7, GameCanvas.screenHeight - 106 + 2, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                            }

                            // A chip flies only when this turn moved money. Checks and folds show
                            // the bubble alone.
                            if (CardGame.lastBet != 0L) {
                                CardGame.drawClip(GameCanvas.centerX + this.chipStepX[0] * this.coinFace[3] + 12, GameCanvas.screenHeight - 40 + this.chipStepY[0] * this.coinFace[3], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.graphics);
                            }
                            break;
                        case 1:
                            CardGame.drawClip(28, GameCanvas.centerY - 51, this.cardImages[4], 85, 0, 85, 41, GameCanvas.graphics);
                            CardGame.drawClip(42, GameCanvas.centerY - 51 + 19, this.cardImages[5], 0, 16 * CardGame.lastAction, 44, 16, GameCanvas.graphics);
                            CardGame.drawClip(100, GameCanvas.centerY - 51 + 2, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                            for (int pos = 1; pos < length; ++pos) {
                                long digit = CardGame.lastBet / divisor % 10L;
                                divisor *= 10L;
                                CardGame.drawClip(100 - pos * 7, GameCanvas.centerY - 51 + 2, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                            }

                            if (CardGame.lastBet != 0L) {
                                CardGame.drawClip(40 + this.chipStepX[1] * this.coinFace[3], GameCanvas.centerY + this.chipStepY[1] * this.coinFace[3], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.graphics);
                            }
                            break;
                        case 2:
                            CardGame.drawClip(GameCanvas.centerX - 95, 0, this.cardImages[4], 0, 0, 85, 41, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.centerX - 95 + 30, 19, this.cardImages[5], 0, 16 * CardGame.lastAction, 44, 16, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.centerX - 95 + 72, 2, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                            for (int pos = 1; pos < length; ++pos) {
                                long digit = CardGame.lastBet / divisor % 10L;
                                divisor *= 10L;
                                CardGame.drawClip(GameCanvas.centerX - 95 + 72 - pos * 7, 2, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                            }

                            if (CardGame.lastBet != 0L) {
                                CardGame.drawClip(GameCanvas.centerX + this.chipStepX[2] * this.coinFace[3] - 12, 50 + this.chipStepY[2] * this.coinFace[3], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.graphics);
                            }
                            break;
                        case 3:
                            CardGame.drawClip(GameCanvas.screenWidth - 112, GameCanvas.centerY - 55, this.cardImages[4], 0, 0, 85, 41, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.screenWidth - 112 + 30, GameCanvas.centerY - 55 + 19, this.cardImages[5], 0, 16 * CardGame.lastAction, 44, 16, GameCanvas.graphics);
                            CardGame.drawClip(GameCanvas.screenWidth - 112 + 72, GameCanvas.centerY - 55 + 2, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                            for (int pos = 1; pos < length; ++pos) {
                                long digit = CardGame.lastBet / divisor % 10L;
                                divisor *= 10L;
                                CardGame.drawClip(GameCanvas.screenWidth - 112 + 72 - pos * 7, GameCanvas.centerY - 55 + 2, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                            }

                            if (CardGame.lastBet != 0L) {
                                CardGame.drawClip(GameCanvas.screenWidth - 40 + this.chipStepX[3] * this.coinFace[3], GameCanvas.centerY + this.chipStepY[3] * this.coinFace[3], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.graphics);
                            }
                    }
                }
                else if (this.coinFace[3] == 5 && CardGame.lastBet != 0L) {
                    CardGame.drawClip(this.chipX[0] - 12, this.chipY[0], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.graphics);
                    CardGame.drawClip(this.chipX[0] - 12, this.chipY[0], this.cardImages[14], 0, 15 * this.chipRow, 16, 15, GameCanvas.backGraphics);
                }

                // Only after frame 8 does a fold take effect, so the folded flag is set after the
                // animation. turnStep 0 then hands the turn to the next seat.
                if (this.coinFace[3] > 8) {
                    if (CardGame.lastAction == 5) {
                        this.hands[CardGame.turnSeat].folded = true;
                    }

                    CardGame.turnStep = 0;
                }
            }

            if (this.hands[0].folded) {
                GameCanvas.graphics.setColor(255, 255, 255);
                GameCanvas.drawText(KeyCodes.pokerSkipText, 2, GameCanvas.screenHeight - 12, 15, 0, 1);
            }
        }
    }

    /**
     * applyAction() - 플레이어(좌석 0) 배팅 액션 처리
     *
     * @param action 배팅 액션 코드:
     *   0 = 금액 없이 넘김 (모든 좌석의 0번 선택지를 끄고 자신의 canRaise를 끈다)
     *   1 = 기본 금액(stake) 배팅
     *   2 = 앞 좌석 금액(toCall)만큼 따라가기, 잔액이 모자라면 잔액 전부
     *   3 = 따라간 뒤 판돈의 1/4 추가
     *   4 = 따라간 뒤 판돈의 1/2 추가
     *   5 = 포기 (금액 변화 없음)
     * 처리 후 turnStep=2(배팅 표시 모드)로 전환.
     */
    private void applyAction(int action)
    {
        // A check gives no money. It turns off checking for every seat and turns on calling, and
        // the player cannot raise later in this round.
        if (action == 0) {
            for (int seat = 0; seat < 4; ++seat) {
                this.hands[seat].canCheck = 0;
                this.hands[seat].canCall = 1;
            }

            this.hands[0].canRaise = 0;
        }
        else if (action == 1) {
            // A bet sets every seat's amount owed to the stake. The player's own amount is cleared
            // at the end of this method.
            for (int seat = 0; seat < 4; ++seat) {
                this.hands[seat].canCheck = 0;
                this.hands[seat].canBet = 0;
                this.hands[seat].canCall = 1;
                this.hands[seat].toCall = stake;
            }

            // The stake is capped at the balance. For example, a balance of 60 against a stake of
            // 100 pays 60.
            long paid = CardGame.instance.money[0] < stake ? CardGame.instance.money[0] : stake;
            CardGame.potAmount += paid;
            this.hands[0].paidIn += paid;
            CardGame.instance.money[0] -= paid;
            CardGame.lastBet += paid;
        }
        else if (action == 2) {
            // A call uses everything left if the amount owed is more than the balance, and the
            // player loses the raise option for the round.
            this.hands[0].canRaise = 0;
            if (this.hands[0].toCall > CardGame.instance.money[0]) {
                CardGame.potAmount += CardGame.instance.money[0];
                this.hands[0].paidIn += CardGame.instance.money[0];
                CardGame.lastBet += CardGame.instance.money[0];
                CardGame.instance.money[0] = 0L;
            }
            else {
                CardGame.potAmount += this.hands[0].toCall;
                CardGame.instance.money[0] -= this.hands[0].toCall;
                this.hands[0].paidIn += this.hands[0].toCall;
                CardGame.lastBet += this.hands[0].toCall;
            }
        }
        else if (action == 4 || action == 3) {
            // A raise first pays the amount owed in full, then adds a quarter (action 3) or a half
            // (action 4) of the pot after that call.
            CardGame.potAmount += this.hands[0].toCall;
            CardGame.instance.money[0] -= this.hands[0].toCall;
            this.hands[0].paidIn += this.hands[0].toCall;
            CardGame.lastBet += this.hands[0].toCall;
            long share;
            if (action == 4) {
                share = CardGame.potAmount >> 1;
            }
            else {
                share = CardGame.potAmount >> 2;
            }

            // 10 단위로 내림
            long raise;
            // The rounded raise is capped at the remaining balance, and that case empties the
            // balance.
            if ((raise = share / 10L * 10L) > CardGame.instance.money[0]) {
                raise = CardGame.instance.money[0];
                CardGame.instance.money[0] = 0L;
            }
            else {
                CardGame.instance.money[0] -= raise;
            }

            CardGame.potAmount += raise;
            this.hands[0].paidIn += raise;
            CardGame.lastBet += raise;

            // Every seat, the raiser included, now owes the raise on top of what it owed. The
            // raiser's own amount is cleared below.
            for (int seat = 0; seat < 4; ++seat) {
                this.hands[seat].canCheck = 0;
                this.hands[seat].canBet = 0;
                this.hands[seat].canCall = 1;
                this.hands[seat].toCall += raise;
            }

            // Counts the raises in this betting round. chooseAction strategy 1 folds once there
            // have been more than two.
            ++CardGame.betDigits;
        }

        // The acting player has settled this turn, so they owe nothing. turnStep 2 starts the
        // bubble and chip animation in drawBettingUi, which also applies a fold.
        this.hands[0].toCall = 0L;
        CardGame.turnStep = 2;
    }

    /**
     * drawBalances() - 판돈/잔액 바 그리기
     *
     * 위쪽 바에는 판돈(potAmount), 아래쪽 바에는 플레이어 잔액(money[0])을 표시한다.
     * 일의 자리는 항상 0으로 그린다.
     */
    private void drawBalances()
    {
        // The pot bar is at the top left (y 92) and the player's balance bar at the bottom right
        // (y 280). Both come from the same sheet, in rows 0 and 15.
        CardGame.drawClip(0, 92, this.cardImages[19], 0, 0, 130, 15, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.screenWidth - 130, 280, this.cardImages[19], 0, 15, 130, 15, GameCanvas.graphics);
        // Both numbers end in a fixed 0 glyph. The loops below then draw the tens digit and up,
        // leftward.
        CardGame.drawClip(121, 95, this.numberImages[2], 0, 0, 7, 9, GameCanvas.graphics);
        CardGame.drawClip(GameCanvas.screenWidth - 8, 283, this.numberImages[2], 0, 0, 7, 9, GameCanvas.graphics);
        String digits = Long.toString(CardGame.potAmount);
        int length = digits.length();
        long divisor = 10L;

        for (int pos = 1; pos < length; ++pos) {
            long digit = CardGame.potAmount / divisor % 10L;
            divisor *= 10L;
            // Each digit moves 7 px left, plus 3 px for every full group of three (pos / 3 × 3).
            // So pos 1 and 2 get no gap and pos 3 to 5 get 3 px, which separates the thousands.
            CardGame.drawClip(141 - pos * 7 - pos / 3 * 3 - 20, 95, this.numberImages[2], (int)(digit * 7L), 0, 7, 9, GameCanvas.graphics);
        }

        digits = Long.toString(CardGame.instance.money[0]);
        length = digits.length();
        divisor = 10L;

        for (int pos = 1; pos < length; ++pos) {
            long digit = CardGame.instance.money[0] / divisor % 10L;
            divisor *= 10L;
            CardGame.drawClip(GameCanvas.screenWidth - 8 - pos * 7 - pos / 3 * 3, 283, this.numberImages[2], (int)(digit * 7L), 0, 7, 9, GameCanvas.graphics);
        }
    }

    /**
     * beginLastCardReveal() - 마지막 카드 공개 단계 진입 (tableState=27)
     */
    private void beginLastCardReveal()
    {
        // The reveal screen draws backImages[10] and [11] and frees them when it ends.
        this.loadStageImages(27);
        CardGame.confirmed = 0;
        // coinFace[3] is the y of the card back covering the seventh card. It starts level with
        // the face card, and input pushes it down until it passes centerY.
        this.coinFace[3] = GameCanvas.centerY - 20;
        // coinFace[1] counts frames after confirmation, and coinFace[2] drives the blink.
        this.coinFace[1] = 0;
        this.coinFace[2] = 0;
        CardGame.tableState = 27;
    }

    /**
     * drawLastCardReveal() - 마지막(7번째) 카드 공개 화면 (tableState=27)
     *
     * 7번째 카드 위에 뒷면 카드를 겹쳐 그리고, coinFace[3] 위치만큼 밀어낸다.
     * confirmed==1이 된 뒤 7프레임이 지나면 카드를 자리에 그리고 배팅 단계로 넘어간다.
     */
    private void drawLastCardReveal()
    {
        // The seventh card, index 6, is drawn large with its sheet chosen by suit.
        int suitImage = this.hands[0].cards[6] / 13 + 10;
        int rank = this.hands[0].cards[6] % 13;
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.drawSeatImages();
        this.drawBalances();
        CardGame.drawClip(GameCanvas.centerX - 19, GameCanvas.centerY - 20, ImageLoader.loadImage(this.bigCardImageNames[suitImage - 10]), rank * 38, 0, 38, 48, GameCanvas.graphics);
        // The card back is drawn over the face at the moving y, so sliding it down uncovers the
        // card.
        CardGame.drawClip(GameCanvas.centerX - 19, this.coinFace[3], ImageLoader.loadImage("cback0"), 0, 0, 38, 49, GameCanvas.graphics);
        GameCanvas.graphics.drawImage(this.backImages[11], GameCanvas.centerX, GameCanvas.centerY - 35, Graphics.HCENTER | Graphics.TOP);
        CardGame.drawClip(GameCanvas.centerX + 21, GameCanvas.centerY - 5, this.backImages[10], 0, 0, 25, 27, GameCanvas.graphics);
        // On odd frames, the second 25 px cell of the hint sprite is drawn over the first, making
        // it blink.
        if (this.coinFace[2] % 2 == 1) {
            CardGame.drawClip(GameCanvas.centerX + 21, GameCanvas.centerY - 5, this.backImages[10], 25, 0, 25, 27, GameCanvas.graphics);
        }

        if (CardGame.tableState == 27) {
            ++this.coinFace[2];
        }

        // After confirmation, the face stays in view for seven more frames before play moves on.
        if (CardGame.confirmed == 1) {
            if (CardGame.tableState == 27) {
                ++this.coinFace[1];
            }

            if (this.coinFace[1] > 6) {
                // With cardLimit set to 6, drawSeatCard puts index 6 face up in the player's row.
                // cardLimit then becomes 7, so beginBetting uses the final score.
                CardGame.cardLimit = 6;
                this.drawSeatCard(0, 0);
                CardGame.cardLimit = 7;
                CardGame.tableState = 100;
                this.backImages[10] = null;
                this.backImages[11] = null;
                System.gc();
                this.beginBetting();
            }
        }
    }

    /**
     * settleRound() - 라운드 결과 정산 및 결과 화면 진입 (tableState=28)
     *
     *   1. 남아 있는 좌석 중 순위(place)가 가장 높은 좌석을 승자(coinFace[0])로 정한다
     *   2. 승자는 winCounts, 나머지는 lossCounts 기록을 늘린다
     *   3. 승자 잔액이 0 이하이면 각 좌석에서 승자가 건 금액까지만 가져오고,
     *      초과분은 다음 순위의 남은 좌석에게 돌려준다
     *   4. coinFace[4]에 남은 좌석 수를 세고, 2명 이상이면 AI 카드를 모두 공개한다
     *   5. 획득 금액을 승자 잔액에 더한다
     */
    private void settleRound()
    {
        boolean found = false;
        long excess = 0L;
        // The frame delay grows 50 per delay level. For example, level 2 gives 200.
        GameCanvas.frameDelay = GameCanvas.delayLevel * 50 + 100;
        this.loadStageImages(28);

        // The winner is the seat still in with the best place from rankSeats, using all seven
        // cards, whether or not those cards were shown. If every seat has folded, coinFace[0]
        // keeps its old value.
        for (int place = 0; place < 4; ++place) {
            for (int seat = 0; seat < 4; ++seat) {
                if (this.hands[seat].place == place && !this.hands[seat].folded) {
                    found = true;
                    this.coinFace[0] = seat;
                    break;
                }
            }

            if (found) {
                break;
            }
        }

        // The winner becomes the lead seat, so the next round deals and bets starting from them.
        CardGame.leadSeat = this.coinFace[0];

        // Every seat other than the winner, folded or not, has a loss recorded.
        for (int seat = 0; seat < 4; ++seat) {
            if (seat == this.coinFace[0]) {
                CardGame.instance.winCounts[this.hands[seat].character]++;
            }
            else {
                CardGame.instance.lossCounts[this.hands[seat].character]++;
            }
        }

        CardGame.winnings = 0L;
        // A winner left with nothing has gone all in, so each other seat pays at most what the
        // winner put in. For example, a winner in for 500 against a seat in for 800 takes 500, and
        // 300 goes into the excess.
        if (CardGame.instance.money[this.hands[this.coinFace[0]].character] <= 0L) {
            for (int seat = 0; seat < 4; ++seat) {
                if (seat != this.coinFace[0]) {
                    if (this.hands[seat].paidIn > this.hands[this.coinFace[0]].paidIn) {
                        excess += this.hands[seat].paidIn - this.hands[this.coinFace[0]].paidIn;
                        CardGame.winnings += this.hands[this.coinFace[0]].paidIn;
                    }
                    else {
                        CardGame.winnings += this.hands[seat].paidIn;
                    }
                }
            }

            // The whole excess goes to a single seat: the best-placed seat still in other than the
            // winner. If there is none, no one gets it back.
            if (excess != 0L) {
                boolean refunded = false;

                for (int place = 1; place < 4; ++place) {
                    for (int seat = 0; seat < 4; ++seat) {
                        if (this.hands[seat].place == place && !this.hands[seat].folded && seat != this.coinFace[0]) {
                            CardGame.instance.money[this.hands[seat].character] += excess;
                            refunded = true;
                            break;
                        }
                    }

                    if (refunded) {
                        break;
                    }
                }
            }
        }
        else {
            // In the usual case, the winner takes everything the other seats paid in.
            CardGame.winnings = this.hands[0].paidIn + this.hands[1].paidIn + this.hands[2].paidIn + this.hands[3].paidIn - this.hands[this.coinFace[0]].paidIn;
        }

        // coinFace[4] counts the seats still in. The settlement screen and its input treat 1 as a
        // win by folds and 2 or more as a showdown.
        this.coinFace[4] = 0;
        for (int seat = 0; seat < 4; ++seat) {
            if (!this.hands[seat].folded) {
                ++this.coinFace[4];
            }
        }

        // At a showdown, every remaining opponent's seven cards are drawn face up. The loop leaves
        // cardLimit at 7.
        for (int seat = 1; seat < 4; ++seat) {
            if (!this.hands[seat].folded && this.coinFace[4] >= 2) {
                for (CardGame.cardLimit = 0; CardGame.cardLimit < 7; ++CardGame.cardLimit) {
                    this.drawSeatCard(seat, 0);
                }
            }
        }

        if (this.coinFace[4] >= 2) {
            this.speakerText = this.characterTexts[this.hands[this.coinFace[0]].character];
            if (CardGame.winnings < 1000000L) {
                GameCanvas.voiceIndex = 0;
            }
            else if (CardGame.winnings < 10000000L) {
                GameCanvas.voiceIndex = 2;
            }
            else {
                GameCanvas.voiceIndex = 4;
            }

            this.coinFace[1] = 0;
        }
        else {
            this.speakerText = this.characterTexts[this.hands[this.coinFace[0]].character];
            GameCanvas.voiceIndex = 6;
            this.coinFace[1] = 1;
        }

        // The winner's own paidIn comes back as well, because it was taken from their balance
        // during betting. For example, 500 in and 1500 from the others add 2000.
        CardGame.instance.money[this.hands[this.coinFace[0]].character] += CardGame.winnings;
        CardGame.instance.money[this.hands[this.coinFace[0]].character] += this.hands[this.coinFace[0]].paidIn;
        if (this.coinFace[0] == 0) {
            CardGame.playSound(36);
        }
        else {
            CardGame.playSound(37);
        }

        // coinFace[2] is the frame counter that drawSettlement uses in every phase.
        this.coinFace[2] = 0;
        CardGame.tableState = 28;
    }

    /**
     * drawSettlement() - 라운드 결과 화면 그리기 (tableState=28)
     *
     * coinFace[1] 단계에 따라 그린다:
     *   0: 10프레임 동안 승자 버튼, 이후 승자 족보와 5장 카드
     *   1: 좌석별 족보와 건 금액(승자는 획득 금액) 표시
     *      (남은 좌석이 1명이면 10프레임 동안 승자 버튼 먼저)
     *   2: 잔액이 0 이하인 좌석 표시 후 해당 좌석 버튼
     */
    private void drawSettlement()
    {
        GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        this.drawSeatImages();
        if (this.coinFace[1] == 0) {
            // For the first ten frames the winner's bubble is shown. After that, a panel shows the
            // winner's portrait cell, the hand name and rank, and the best five cards 18 px apart.
            if (this.coinFace[2] >= 10) {
                this.drawPanel(120, 110, 4);
                GameCanvas.graphics.setColor(36, 109, 170);
                GameCanvas.graphics.fillRect(GameCanvas.centerX + 14 + 4 + 1 + 7, GameCanvas.centerY - 38 + 10 - 8 + 1, 29, 30);
                GameCanvas.graphics.setColor(0, 73, 85);
                GameCanvas.graphics.drawRect(GameCanvas.centerX + 13 + 4 + 1 + 7, GameCanvas.centerY - 39 + 10 - 8 + 1, 30, 31);
                GameCanvas.graphics.setColor(109, 182, 170);
                GameCanvas.graphics.drawLine(GameCanvas.centerX + 14 + 4 + 1 + 7, GameCanvas.centerY - 6 + 10 - 10, GameCanvas.centerX + 45 + 2, GameCanvas.centerY - 6 + 10 - 10);
                GameCanvas.graphics.drawLine(GameCanvas.centerX + 45 + 2, GameCanvas.centerY - 38 + 10 - 8 + 1, GameCanvas.centerX + 45 + 2, GameCanvas.centerY - 6 + 10 - 10);
                // cardImages 0 to 3 are the seat portraits. Row y 29 holds the 28 by 29 face used
                // in this panel.
                CardGame.drawClip(GameCanvas.centerX + 15 + 11, GameCanvas.centerY - 37 + 10 - 8, this.cardImages[this.coinFace[0]], 0, 29, 28, 29, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 56, GameCanvas.centerY - 32 + 10 - 8, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX - 56 + 18, GameCanvas.centerY - 32 + 10 - 8, this.cardImages[16], 3, 17 * (this.hands[this.coinFace[0]].score - 102), 64, 17, GameCanvas.graphics);
                this.drawHandLabel(GameCanvas.centerX - 56 + 8, GameCanvas.centerY - 32 + 10 - 8 + 4, this.hands[this.coinFace[0]].score, this.coinFace[0]);

                for (int card = 0; card < 5; ++card) {
                    int imageIndex = this.hands[this.coinFace[0]].bestFive[card] / 13 + 10;
                    int rank = this.hands[this.coinFace[0]].bestFive[card] % 13;
                    CardGame.drawClip(GameCanvas.centerX - 50 + card * 18, GameCanvas.centerY - 2 + 12, this.cardImages[imageIndex], rank * 15, 0, 15, 20, GameCanvas.graphics);
                }
            }
            else {
                this.drawSpeechBubble(this.coinFace[0], 1);
            }

            // This counter advances every frame, even under overlays, unlike the deal and betting
            // animations.
            ++this.coinFace[2];
            return;
        }
        else if (this.coinFace[1] == 1) {
            // After a win by folds, the bubble stays for the first ten frames. After that, and at
            // once after a showdown, each seat gets a result bar.
            if (this.coinFace[4] == 1 && this.coinFace[2] < 10) {
                this.drawSpeechBubble(this.coinFace[0], 1);
            }
            else {
                // 좌석 0
                if (!this.hands[0].folded && this.coinFace[4] >= 2) {
                    CardGame.drawClip(GameCanvas.centerX - 82, GameCanvas.screenHeight - 34, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                    CardGame.drawClip(GameCanvas.centerX - 82 + 18, GameCanvas.screenHeight - 34, this.cardImages[16], 3, 17 * (this.hands[0].score - 102), 64, 17, GameCanvas.graphics);
                    this.drawHandLabel(GameCanvas.centerX - 19 + 17 - 72, GameCanvas.screenHeight - 30, this.hands[0].score, 0);
                }

                String text0;
                long amount0;
                // The winner's bar shows the winnings, and every other bar shows what that seat
                // paid in. The highlighted panel art (cardImages 9) marks the winner.
                if (this.coinFace[0] == 0) {
                    amount0 = CardGame.winnings;
                    text0 = Long.toString(CardGame.winnings);
                }
                else {
                    amount0 = this.hands[0].paidIn;
                    text0 = Long.toString(this.hands[0].paidIn);
                }

                int length0 = text0.length();
                CardGame.drawClip(0, GameCanvas.screenHeight - 37, this.coinFace[0] == 0 ? this.cardImages[9] : this.cardImages[8], 0, 0, 39, 37, GameCanvas.graphics);

                int bar0;
                // The bar is built from length + 1 middle pieces, each 8 px, then an end cap. For
                // example, 12340 (five digits) gets six pieces covering x 39 to 86, with the cap
                // at x 87.
                for (bar0 = 0; bar0 < length0 + 1; ++bar0) {
                    CardGame.drawClip(39 + 8 * (bar0 + 1) - 8, 20 + GameCanvas.screenHeight - 37, this.coinFace[0] == 0 ? this.cardImages[9] : this.cardImages[8], 9, 38, 8, 17, GameCanvas.graphics);
                }

                CardGame.drawClip(39 + bar0 * 8, 20 + GameCanvas.screenHeight - 37, this.coinFace[0] == 0 ? this.cardImages[9] : this.cardImages[8], 18, 38, 8, 17, GameCanvas.graphics);
                long divisor0 = 10L;
                // As in the betting bubble, the ones digit is always drawn as the 0 glyph. The
                // (length > 3 ? length / 3 : 0) term moves the whole number right to make room for
                // the separators.
                CardGame.drawClip(7 * (length0 - 1) - bar0 / 3 * 3 + length0 + 10 + 41 + (length0 > 3 ? length0 / 3 : 0), GameCanvas.screenHeight - 14, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                int pos0;
                for (pos0 = 1; pos0 < length0; ++pos0) {
                    long digit = amount0 / divisor0 % 10L;
                    divisor0 *= 10L;
                    CardGame.drawClip(7 * (length0 - 1) - pos0 * 7 - pos0 / 3 * 3 + 10 + 41 + (length0 > 3 ? length0 / 3 : 0), GameCanvas.screenHeight - 14, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                    // 3자리마다 구분 기호
                    if (pos0 < length0 - 1 && pos0 % 3 == 2) {
                        // pos 2 is the hundreds digit, so the 2 px mark (glyph x 98) lands between
                        // the thousands and the hundreds. The pos < length-1 test keeps a mark
                        // from appearing in front of the leading digit.
                        CardGame.drawClip(7 * (length0 - 1) - pos0 * 7 - pos0 / 3 * 3 + 10 + 41 - 2 + (length0 > 3 ? length0 / 3 : 0), GameCanvas.screenHeight - 12, this.cardImages[6], 98, 0, 2, 9, GameCanvas.graphics);
                    }
                }

                // A small icon sits at the left end of the bar: row 0 for the winner, row 8 for
                // others.
                CardGame.drawClip(42 - pos0 / 3 * 3 + length0 / 3, GameCanvas.screenHeight - 14, this.backImages[10], 0, this.coinFace[0] == 0 ? 0 : 8, 8, 8, GameCanvas.graphics);
                // Portrait row 1 marks the winner and row 2 everyone else, 30 px per row.
                CardGame.drawClip(GameCanvas.centerX + 14 + 30 - 162, GameCanvas.screenHeight - 46 - 15 + 28, this.cardImages[0], 0, (this.coinFace[0] == 0 ? 1 : 2) * 30, 28, 29, GameCanvas.graphics);

                // 좌석 1
                if (!this.hands[1].folded && this.coinFace[4] >= 2) {
                    CardGame.drawClip(GameCanvas.centerX - 82, GameCanvas.centerY - 2 - 70 - 8, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                    CardGame.drawClip(GameCanvas.centerX - 82 + 18, GameCanvas.centerY - 2 - 70 - 8, this.cardImages[16], 3, 17 * (this.hands[1].score - 102), 64, 17, GameCanvas.graphics);
                    this.drawHandLabel(GameCanvas.centerX - 19 + 17 - 72, GameCanvas.centerY - 76, this.hands[1].score, 1);
                }

                // Seat 1's bar uses the same layout as seat 0's, placed on the left near y 80.
                String text1;
                long amount1;
                if (this.coinFace[0] == 1) {
                    amount1 = CardGame.winnings;
                    text1 = Long.toString(CardGame.winnings);
                }
                else {
                    amount1 = this.hands[1].paidIn;
                    text1 = Long.toString(this.hands[1].paidIn);
                }

                int length1 = text1.length();
                CardGame.drawClip(0, 80, this.coinFace[0] == 1 ? this.cardImages[9] : this.cardImages[8], 0, 0, 39, 37, GameCanvas.graphics);

                int bar1;
                for (bar1 = 0; bar1 < length1 + 1; ++bar1) {
                    CardGame.drawClip(39 + 8 * (bar1 + 1) - 8, 100, this.coinFace[0] == 1 ? this.cardImages[9] : this.cardImages[8], 9, 38, 8, 17, GameCanvas.graphics);
                }

                CardGame.drawClip(39 + bar1 * 8, 100, this.coinFace[0] == 1 ? this.cardImages[9] : this.cardImages[8], 18, 38, 8, 17, GameCanvas.graphics);
                long divisor1 = 10L;
                CardGame.drawClip(7 * (length1 - 1) - bar1 / 3 * 3 + length1 + 10 + 41 + (length1 > 3 ? length1 / 3 : 0), GameCanvas.centerY + 16 - 73, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                int pos1;
                for (pos1 = 1; pos1 < length1; ++pos1) {
                    long digit = amount1 / divisor1 % 10L;
                    divisor1 *= 10L;
                    CardGame.drawClip(7 * (length1 - 1) - pos1 * 7 - pos1 / 3 * 3 + 10 + 41 + (length1 > 3 ? length1 / 3 : 0), GameCanvas.centerY + 16 - 73, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                    if (pos1 < length1 - 1 && pos1 % 3 == 2) {
                        CardGame.drawClip(7 * (length1 - 1) - pos1 * 7 - pos1 / 3 * 3 + 10 + 41 - 2 + (length1 > 3 ? length1 / 3 : 0), GameCanvas.centerY + 16 - 73, this.cardImages[6], 98, 0, 2, 9, GameCanvas.graphics);
                    }
                }

                CardGame.drawClip(42 - pos1 / 3 * 3 + length1 / 3, GameCanvas.centerY + 16 - 73, this.backImages[10], 0, this.coinFace[0] == 1 ? 0 : 8, 8, 8, GameCanvas.graphics);
                CardGame.drawClip(3, GameCanvas.centerY - 16 - 20 - 40, this.cardImages[1], 0, (this.coinFace[0] == 1 ? 1 : 2) * 30, 28, 29, GameCanvas.graphics);

                // 좌석 2
                if (!this.hands[2].folded && this.coinFace[4] >= 2) {
                    CardGame.drawClip(GameCanvas.centerX + 12 - 9, 2, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                    CardGame.drawClip(GameCanvas.centerX + 30 - 9, 2, this.cardImages[16], 3, 17 * (this.hands[2].score - 102), 64, 17, GameCanvas.graphics);
                    this.drawHandLabel(GameCanvas.centerX + 22 - 9, 5, this.hands[2].score, 2);
                }

                String text2;
                long amount2;
                if (this.coinFace[0] == 2) {
                    amount2 = CardGame.winnings;
                    text2 = Long.toString(CardGame.winnings);
                }
                else {
                    amount2 = this.hands[2].paidIn;
                    text2 = Long.toString(this.hands[2].paidIn);
                }

                int length2 = text2.length();
                // Seats 2 and 3 sit on the right edge, so their bars start from the right and grow
                // leftward: each piece is 8 px further left and the cap goes past the last piece.
                CardGame.drawClip(GameCanvas.screenWidth - 39, 0, this.coinFace[0] == 2 ? this.cardImages[9] : this.cardImages[8], 39, 0, 40, 37, GameCanvas.graphics);

                int bar2;
                for (bar2 = 0; bar2 < length2 + 1; ++bar2) {
                    CardGame.drawClip(GameCanvas.screenWidth - 7 - 39 - bar2 * 8, 20, this.coinFace[0] == 2 ? this.cardImages[9] : this.cardImages[8], 9, 38, 8, 17, GameCanvas.graphics);
                }

                CardGame.drawClip(GameCanvas.screenWidth - 15 - 39 - 8 * (bar2 - 1), 20, this.coinFace[0] == 2 ? this.cardImages[9] : this.cardImages[8], 0, 38, 8, 17, GameCanvas.graphics);
                long divisor2 = 10L;
                CardGame.drawClip(GameCanvas.screenWidth - 15 - 28, 23, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                int pos2;
                for (pos2 = 1; pos2 < length2; ++pos2) {
                    long digit = amount2 / divisor2 % 10L;
                    divisor2 *= 10L;
                    // The digits run leftward from a fixed right-hand 0 glyph, with the same 3 px
                    // group gap and separator rule as the left-hand bars.
                    CardGame.drawClip(GameCanvas.screenWidth - 15 - pos2 * 7 - pos2 / 3 * 3 - 28, 23, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                    if (pos2 < length2 - 1 && pos2 % 3 == 2) {
                        CardGame.drawClip(GameCanvas.screenWidth - 15 - pos2 * 7 - pos2 / 3 * 3 - 28 - 2, 23, this.cardImages[6], 98, 0, 2, 9, GameCanvas.graphics);
                    }
                }

                CardGame.drawClip(GameCanvas.screenWidth - 17 - length2 * 7 - pos2 / 3 * 3 - 28, 23, this.backImages[10], 0, this.coinFace[0] == 2 ? 0 : 8, 8, 8, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.centerX + 14 + 30 + 47, 4, this.cardImages[2], 0, (this.coinFace[0] == 2 ? 1 : 2) * 30, 28, 29, GameCanvas.graphics);

                // 좌석 3
                if (!this.hands[3].folded && this.coinFace[4] >= 2) {
                    CardGame.drawClip(GameCanvas.centerX + 30 - 18 - 9, GameCanvas.centerY - 16 + 64, this.cardImages[16], 0, 187, 18, 17, GameCanvas.graphics);
                    CardGame.drawClip(GameCanvas.centerX + 30 - 9, GameCanvas.centerY - 16 + 64, this.cardImages[16], 3, 17 * (this.hands[3].score - 102), 64, 17, GameCanvas.graphics);
                    this.drawHandLabel(GameCanvas.centerX + 22 - 9, GameCanvas.centerY - 16 + 64 + 4 - 1, this.hands[3].score, 3);
                }

                String text3;
                long amount3;
                if (this.coinFace[0] == 3) {
                    amount3 = CardGame.winnings;
                    text3 = Long.toString(CardGame.winnings);
                }
                else {
                    amount3 = this.hands[3].paidIn;
                    text3 = Long.toString(this.hands[3].paidIn);
                }

                int length3 = text3.length();
                // Seat 3's bar uses the same right-edge layout as seat 2's, placed lower.
                CardGame.drawClip(GameCanvas.screenWidth - 39, GameCanvas.screenHeight - 37 - 64 - 15, this.coinFace[0] == 3 ? this.cardImages[9] : this.cardImages[8], 39, 0, 40, 37, GameCanvas.graphics);

                int bar3;
                for (bar3 = 0; bar3 < length3 + 1; ++bar3) {
                    CardGame.drawClip(GameCanvas.screenWidth - 7 - 39 - bar3 * 8, GameCanvas.screenHeight - 37 + 20 - 64 - 15, this.coinFace[0] == 3 ? this.cardImages[9] : this.cardImages[8], 9, 38, 8, 17, GameCanvas.graphics);
                }

                CardGame.drawClip(GameCanvas.screenWidth - 15 - 39 - 8 * (bar3 - 1), GameCanvas.screenHeight - 37 + 20 - 64 - 15, this.coinFace[0] == 3 ? this.cardImages[9] : this.cardImages[8], 0, 38, 8, 17, GameCanvas.graphics);
                long divisor3 = 10L;
                CardGame.drawClip(GameCanvas.screenWidth - 15 - 28, GameCanvas.centerY + 2 + 65, this.cardImages[6], 0, 0, 7, 9, GameCanvas.graphics);

                int pos3;
                for (pos3 = 1; pos3 < length3; ++pos3) {
                    long digit = amount3 / divisor3 % 10L;
                    divisor3 *= 10L;
                    CardGame.drawClip(GameCanvas.screenWidth - 15 - pos3 * 7 - pos3 / 3 * 3 - 28, GameCanvas.centerY + 2 + 65, this.cardImages[6], (int)(7L * digit), 0, 7, 9, GameCanvas.graphics);
                    if (pos3 < length3 - 1 && pos3 % 3 == 2) {
                        CardGame.drawClip(GameCanvas.screenWidth - 15 - pos3 * 7 - pos3 / 3 * 3 - 28 - 2, GameCanvas.centerY + 2 + 65, this.cardImages[6], 98, 0, 2, 9, GameCanvas.graphics);
                    }
                }

                CardGame.drawClip(GameCanvas.screenWidth - 17 - length3 * 7 - pos3 / 3 * 3 - 28, GameCanvas.centerY + 2 + 65, this.backImages[10], 0, this.coinFace[0] == 3 ? 0 : 8, 8, 8, GameCanvas.graphics);
                CardGame.drawClip(GameCanvas.screenWidth - 38 + 8, GameCanvas.centerY - 20 - 32 + 100, this.cardImages[3], 0, (this.coinFace[0] == 3 ? 1 : 2) * 30, 28, 29, GameCanvas.graphics);
                return;
            }
        }
        else if (this.coinFace[1] == 2) {
            // Phase 2 marks seats whose balance is zero or below. A sound plays on frame 1, frames
            // 0 to 3 use the first 32 px row of the mark, and frames 4 to 6 use the second row.
            if (this.coinFace[2] == 1) {
                CardGame.playSound(28);
            }

            if (this.coinFace[2] < 4) {
                if (CardGame.instance.money[this.hands[0].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.centerX - 26, GameCanvas.screenHeight - 40, this.backImages[11], 0, 0, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[1].character] <= 0L) {
                    CardGame.drawClip(0, GameCanvas.centerY, this.backImages[11], 0, 0, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[2].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.centerX - 26, 6, this.backImages[11], 0, 0, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[3].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.screenWidth - 53, GameCanvas.centerY - 35, this.backImages[11], 0, 0, 53, 32, GameCanvas.graphics);
                }
            }
            else if (this.coinFace[2] < 7) {
                if (CardGame.instance.money[this.hands[0].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.centerX - 26, GameCanvas.screenHeight - 40, this.backImages[11], 0, 32, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[1].character] <= 0L) {
                    CardGame.drawClip(0, GameCanvas.centerY, this.backImages[11], 0, 32, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[2].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.centerX - 26, 6, this.backImages[11], 0, 32, 53, 32, GameCanvas.graphics);
                }

                if (CardGame.instance.money[this.hands[3].character] <= 0L) {
                    CardGame.drawClip(GameCanvas.screenWidth - 53, GameCanvas.centerY - 35, this.backImages[11], 0, 32, 53, 32, GameCanvas.graphics);
                }

                if (this.coinFace[2] == 6) {
                    for (int seat = 0; seat < 4; ++seat) {
                        if (CardGame.instance.money[this.hands[seat].character] <= 0L) {
                            this.speakerText = this.characterTexts[this.hands[seat].character];
                            GameCanvas.voiceIndex = 8;
                            break;
                        }
                    }
                }
            }
            else if (this.coinFace[2] > 6) {
                for (int seat = 0; seat < 4; ++seat) {
                    if (CardGame.instance.money[this.hands[seat].character] <= 0L) {
                        this.drawSpeechBubble(seat, 2);
                        break;
                    }
                }
            }
        }
        else {
            // Any other phase value draws only the background and seats and does not advance the
            // counter.
            return;
        }

        ++this.coinFace[2];
    }

    /**
     * evaluateFlush() - 7장 중 같은 무늬 5장 이상이면 플러시 판정
     * 같은 무늬 카드가 연속 5장이면 (A-2-3-4-5 포함) 스트레이트 플러시
     *
     * @param seat 좌석(0~3)
     * @return 111=스트레이트 플러시, 108=플러시, 0=없음
     */
    private int evaluateFlush(int seat)
    {
        int result = 0;
        int flushSuit = 0;
        int[] suitCards = new int[7];
        int[] suitCounts = new int[4];

        int i;
        for (i = 0; i < 4; ++i) {
            suitCounts[i] = 0;
        }

        // Counts the cards of each suit. flushSuit is used as a scratch variable here and set
        // properly below.
        for (i = 0; i < 7; ++i) {
            flushSuit = this.hands[seat].sortedCards[i] / 13;
            ++suitCounts[flushSuit];
        }

        // Seven cards can give at most one suit with five or more, so the first match is the only
        // one.
        for (i = 0; i < 4; ++i) {
            if (suitCounts[i] >= 5) {
                result = 108;
                flushSuit = i;
                break;
            }
        }

        int count = 0;
        if (result == 108)
        {
            // Collects the flush suit's cards in sorted order. The first five are its highest, so
            // they stand as the flush until a straight flush replaces them.
            for (i = 0; i < 7; ++i) {
                if (this.hands[seat].sortedCards[i] / 13 == flushSuit) {
                    suitCards[count] = this.hands[seat].sortedCards[i];
                    if (count < 5) {
                        this.hands[seat].bestFive[count] = this.hands[seat].sortedCards[i];
                    }

                    ++count;
                }
            }

            int total = suitCounts[flushSuit];
            // The wheel: an ace first and the last four suited cards being ranks 0 to 3 (values 2
            // to 5). bestFive becomes ace, 2, 3, 4, 5, so the royal test in prepareRound, which
            // needs a king in slot 1, cannot match it. The wheel is tested before the run search
            // below.
            if (suitCards[0] % 13 == 12 && suitCards[total - 1] % 13 == 0 && suitCards[total - 2] % 13 == 1 && suitCards[total - 3] % 13 == 2 && suitCards[total - 4] % 13 == 3) {
                this.hands[seat].bestFive[0] = suitCards[0];
                this.hands[seat].bestFive[1] = suitCards[total - 1];
                this.hands[seat].bestFive[2] = suitCards[total - 2];
                this.hands[seat].bestFive[3] = suitCards[total - 3];
                this.hands[seat].bestFive[4] = suitCards[total - 4];
                return 111;
            }

            // Checks each window of five consecutive suited cards, highest first. Within one suit,
            // raw values differ exactly as ranks do, so a drop of 1 at each of four steps means a
            // run. For example, 24, 23, 22, 21, 20 is a straight flush from the top.
            for (i = 0; i < total - 4; ++i) {
                int run = 0;

                for (int j = 0; j < 4 && suitCards[i + j] - 1 == suitCards[i + j + 1]; ++j) {
                    ++run;
                }

                if (run == 4) {
                    this.hands[seat].bestFive[0] = suitCards[i];
                    this.hands[seat].bestFive[1] = suitCards[i + 1];
                    this.hands[seat].bestFive[2] = suitCards[i + 2];
                    this.hands[seat].bestFive[3] = suitCards[i + 3];
                    this.hands[seat].bestFive[4] = suitCards[i + 4];
                    return 111;
                }
            }

            // Five or more suited cards without a run remain a plain flush, with the top five kept
            // in bestFive.
            return result;
        }
        else {
            return result;
        }
    }

    /**
     * evaluateFourOfKind() - 7장 중 같은 숫자 4장이면 포카드 판정
     *
     * @param seat 좌석(0~3)
     * @return 110=포카드, 0=없음
     */
    private int evaluateFourOfKind(int seat)
    {
        int result = 0;

        // Only the first four positions are checked, because the first card of four of a kind in
        // seven sorted cards must be at index 0 to 3. matches counts the later cards that share
        // its rank.
        for (int i = 0; i < 4; ++i) {
            int matches = 1;

            int j;
            for (j = 1; j < 7 - i; ++j) {
                if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[i + j] % 13) {
                    ++matches;
                }
            }

            if (matches == 4) {
                j = 0;

                int k;
                // The four matching cards fill slots 0 to 3.
                for (k = 0; k < 7; ++k) {
                    if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[k] % 13) {
                        this.hands[seat].bestFive[j] = this.hands[seat].sortedCards[k];
                        ++j;
                    }
                }

                // The kicker is the first card among the top five sorted cards with another rank,
                // which is the highest such card. One always exists, because at most four of those
                // five share a rank.
                for (k = 0; k < 5; ++k) {
                    if (this.hands[seat].sortedCards[i] % 13 != this.hands[seat].sortedCards[k] % 13) {
                        this.hands[seat].bestFive[4] = this.hands[seat].sortedCards[k];
                        return 110;
                    }
                }

                return result;
            }
        }

        return result;
    }

    /**
     * evaluateFullHouse() - 트리플 + 페어 조합이면 풀하우스 판정
     *
     * @param seat 좌석(0~3)
     * @return 109=풀하우스, 0=없음
     */
    private int evaluateFullHouse(int seat)
    {
        int result = 0;

        // Looks for a rank that appears exactly three times starting at i. Starting from the first
        // card of a triple, the count is 3; from a later card of the same triple it is lower.
        for (int i = 0; i < 5; ++i) {
            int matches = 1;

            int j;
            for (j = 1; j < 7 - i; ++j) {
                if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[i + j] % 13) {
                    ++matches;
                }
            }

            if (matches == 3) {
                j = 0;

                int k;
                // The three matching cards fill slots 0 to 2.
                for (k = 0; k < 7; ++k) {
                    if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[k] % 13) {
                        this.hands[seat].bestFive[j] = this.hands[seat].sortedCards[k];
                        ++j;
                    }
                }

                // Scans for the highest other rank with at least two cards, stopping at the first
                // partner found. For example, K,K,K,9,9,5,5 keeps the nines. A second triple also
                // works: 8,8,8,4,4,4,2 takes the first two fours.
                for (k = 0; k < 6; ++k) {
                    if (this.hands[seat].bestFive[0] % 13 != this.hands[seat].sortedCards[k] % 13) {
                        int pairCount = 1;

                        for (int offset = 1; offset < 7 - k; ++offset) {
                            if (this.hands[seat].sortedCards[k] % 13 == this.hands[seat].sortedCards[k + offset] % 13) {
                                ++pairCount;
                            }

                            if (pairCount == 2) {
                                this.hands[seat].bestFive[3] = this.hands[seat].sortedCards[k];
                                this.hands[seat].bestFive[4] = this.hands[seat].sortedCards[k + offset];
                                result = 109;
                                break;
                            }
                        }

                        if (result != 0) {
                            return result;
                        }
                    }
                }

                return result;
            }
        }

        return result;
    }

    /**
     * evaluateStraight() - 같은 숫자를 하나로 줄인 뒤 연속 5장이면 스트레이트 판정
     * A-2-3-4-5도 스트레이트로 인정된다
     *
     * @param seat 좌석(0~3)
     * @return 107=A가 가장 높은 스트레이트, 106=스트레이트, 0=없음
     */
    private int evaluateStraight(int seat)
    {
        int result = 0;
        int[] rankCards = new int[7];
        int rankCount = 0;

        // Reduces the hand to one card per rank, in descending order. Runs of two or three equal
        // ranks collapse to their highest raw value, and i skips over the duplicates. For example,
        // K,K,Q,J,10,9,9 becomes K,Q,J,10,9.
        for (int i = 0; i < 6; ++i) {
            int matches = 0;

            for (int j = 1; j < 3; ++j) {
                if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[i + j] % 13) {
                    ++matches;
                }

                // At index 5 only index 6 is left to compare, so the count stops before reading
                // past the array.
                if (i == 5) {
                    break;
                }
            }

            if (matches == 1) {
                if (this.hands[seat].sortedCards[i] > this.hands[seat].sortedCards[i + 1]) {
                    rankCards[rankCount] = this.hands[seat].sortedCards[i];
                }
                else {
                    rankCards[rankCount] = this.hands[seat].sortedCards[i + 1];
                }

                ++rankCount;
                ++i;
            }
            else if (matches == 2) {
                if (this.hands[seat].sortedCards[i] > this.hands[seat].sortedCards[i + 1]) {
                    if (this.hands[seat].sortedCards[i] > this.hands[seat].sortedCards[i + 2]) {
                        rankCards[rankCount] = this.hands[seat].sortedCards[i];
                    }
                    else {
                        rankCards[rankCount] = this.hands[seat].sortedCards[i + 2];
                    }
                }
                else if (this.hands[seat].sortedCards[i + 1] > this.hands[seat].sortedCards[i + 2]) {
                    rankCards[rankCount] = this.hands[seat].sortedCards[i + 1];
                }
                else {
                    rankCards[rankCount] = this.hands[seat].sortedCards[i + 2];
                }

                ++rankCount;
                i += 2;
            }
            else {
                rankCards[rankCount] = this.hands[seat].sortedCards[i];
                ++rankCount;
            }

            // The loop stops before index 6, so whenever processing lands on index 5, card 6 is
            // added here as well. If it paired with card 5, i has already moved past 5 and the
            // card is not added twice.
            if (i == 5) {
                rankCards[rankCount] = this.hands[seat].sortedCards[i + 1];
                ++rankCount;
            }
        }

        // Fewer than five distinct ranks cannot make a straight.
        if (rankCount < 5) {
            return 0;
        }
        else {
            // Tests for the wheel (A-5-4-3-2), which is stored as ace then 2 to 5 and scored as a
            // plain straight.
            if (rankCards[0] % 13 == 12 && rankCards[rankCount - 1] % 13 == 0 && rankCards[rankCount - 2] % 13 == 1 && rankCards[rankCount - 3] % 13 == 2 && rankCards[rankCount - 4] % 13 == 3) {
                this.hands[seat].bestFive[0] = rankCards[0];
                this.hands[seat].bestFive[1] = rankCards[rankCount - 1];
                this.hands[seat].bestFive[2] = rankCards[rankCount - 2];
                this.hands[seat].bestFive[3] = rankCards[rankCount - 3];
                this.hands[seat].bestFive[4] = rankCards[rankCount - 4];
                result = 106;
                return result;
            }
            else {
                // Windows of five distinct ranks are checked from the top, so the highest straight
                // is found first. A window topped by an ace scores 107 and any other window scores
                // 106.
                for (int i = 0; i < rankCount - 4; ++i) {
                    int run = 0;

                    for (int j = 0; j < 4 && rankCards[i + j] % 13 - 1 == rankCards[i + j + 1] % 13; ++j) {
                        ++run;
                    }

                    if (run == 4) {
                        this.hands[seat].bestFive[0] = rankCards[i];
                        this.hands[seat].bestFive[1] = rankCards[i + 1];
                        this.hands[seat].bestFive[2] = rankCards[i + 2];
                        this.hands[seat].bestFive[3] = rankCards[i + 3];
                        this.hands[seat].bestFive[4] = rankCards[i + 4];
                        if (this.hands[seat].bestFive[0] % 13 == 12)
                            result = 107;
                        else
                            result = 106;
                        break;
                    }
                }

                return result;
            }
        }
    }

    /**
     * evaluateThreeOfKind() - 7장 중 같은 숫자 3장이면 트리플 판정
     *
     * @param seat 좌석(0~3)
     * @return 105=트리플, 0=없음
     */
    private int evaluateThreeOfKind(int seat)
    {
        int result = 0;

        int i;
        // Each card is compared with the next two. Equal ranks sit side by side, so two matches
        // mean a triple, and starting from the top finds the highest one.
        for (i = 0; i < 5; ++i) {
            int matches = 0;

            for (int j = 1; j < 3; ++j) {
                if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[i + j] % 13) {
                    ++matches;
                }
            }

            if (matches == 2) {
                this.hands[seat].bestFive[0] = this.hands[seat].sortedCards[i];
                this.hands[seat].bestFive[1] = this.hands[seat].sortedCards[i + 1];
                this.hands[seat].bestFive[2] = this.hands[seat].sortedCards[i + 2];
                result = 105;
                break;
            }
        }

        if (result != 0) {
            int slot = 3;

            // The two highest cards of other ranks fill slots 3 and 4. For example, 7,7,7 with A,
            // Q and lower cards takes A and Q.
            for (int j = 0; j < 7; ++j) {
                if (this.hands[seat].sortedCards[i] % 13 != this.hands[seat].sortedCards[j] % 13) {
                    this.hands[seat].bestFive[slot] = this.hands[seat].sortedCards[j];
                    ++slot;
                }

                if (slot == 5) {
                    break;
                }
            }

            return result;
        }
        else {
            return result;
        }
    }

    /**
     * evaluatePairs() - 7장 중 같은 숫자 페어 개수로 투페어/원페어 판정
     *
     * @param seat 좌석(0~3)
     * @return 104=투페어, 103=원페어, 102=하이카드
     */
    private int evaluatePairs(int seat)
    {
        int result = 0;
        int count = 0;

        int i;
        // Each matching neighbour pair adds both of its cards in order. Triples and quads were
        // handled earlier, so only pairs reach here.
        for (i = 0; i < 6; ++i) {
            if (this.hands[seat].sortedCards[i] % 13 == this.hands[seat].sortedCards[i + 1] % 13) {
                this.hands[seat].bestFive[count++] = this.hands[seat].sortedCards[i];
                this.hands[seat].bestFive[count++] = this.hands[seat].sortedCards[i + 1];
            }

            // Once two pairs are found, which are the two highest, the first card of a third rank
            // becomes the kicker. With three pairs, the lowest pair's card can be that kicker.
            if (count == 4) {
                result = 104;

                for (int j = 0; j < 7; ++j) {
                    if (this.hands[seat].bestFive[0] % 13 != this.hands[seat].sortedCards[j] % 13 && this.hands[seat].bestFive[2] % 13 != this.hands[seat].sortedCards[j] % 13) {
                        this.hands[seat].bestFive[4] = this.hands[seat].sortedCards[j];
                        break;
                    }
                }
                break;
            }
        }

        // A single pair is followed by the three highest cards of other ranks. i is reused as the
        // slot index, from 2 to 4.
        if (count == 2) {
            result = 103;
            i = 2;

            for (int j = 0; j < 7; ++j) {
                if (this.hands[seat].bestFive[0] % 13 != this.hands[seat].sortedCards[j] % 13) {
                    this.hands[seat].bestFive[i] = this.hands[seat].sortedCards[j];
                    ++i;
                }

                if (i == 5) {
                    break;
                }
            }
        }
        else if (count == 0) {
            // With no pair, the top five sorted cards stand as the hand.
            result = 102;

            for (i = 0; i < 5; ++i) {
                this.hands[seat].bestFive[i] = this.hands[seat].sortedCards[i];
            }
        }

        return result;
    }

    /**
     * rankSeats() - 4인 최종 족보 순위 계산
     *
     * score가 높을수록 강하다. 삽입 정렬로 내림차순 정렬하고,
     * 같은 score는 compareHands()로 비교한다.
     * 각 좌석의 순위(0=1위)를 place에 저장한다.
     */
    private void rankSeats()
    {
        int[] scores = new int[4];
        int[] seats = new int[4];

        for (int seat = 0; seat < 4; ++seat) {
            scores[seat] = this.hands[seat].score;
            seats[seat] = seat;
        }

        int i;
        int j;
        int tempScore;
        // An insertion sort, highest score first. When two scores are equal, compareHands(earlier,
        // later) returning 1 moves the later seat ahead. A higher score always moves ahead, and a
        // lower one ends the inner loop.
        for (i = 1; i < 4; ++i) {
            for (j = i; j > 0; --j) {
                if (scores[j] == scores[j - 1]) {
                    if (this.compareHands(seats[j - 1], seats[j]) == 1) {
                        tempScore = scores[j - 1];
                        int tempSeat = seats[j - 1];
                        scores[j - 1] = scores[j];
                        seats[j - 1] = seats[j];
                        scores[j] = tempScore;
                        seats[j] = tempSeat;
                    }
                }
                else if (scores[j] > scores[j - 1]) {
                    tempScore = scores[j - 1];
                    int tempSeat = seats[j - 1];
                    scores[j - 1] = scores[j];
                    seats[j - 1] = seats[j];
                    scores[j] = tempScore;
                    seats[j] = tempSeat;
                }
                else {
                    break;
                }
            }
        }

        // place is a seat's position in the sorted order. For example, scores 103, 108, 102 and
        // 105 for seats 0 to 3 sort to seats 1, 3, 0, 2, giving places 2, 0, 3 and 1.
        for (i = 0; i < 4; ++i) {
            for (j = 0; j < 4; ++j) {
                if (i == seats[j]) {
                    this.hands[i].place = j;
                    break;
                }
            }
        }
    }

    /**
     * rankHands() - 공개된 카드(openCards)로 좌석 간 강도를 비교
     *
     * cardLimit(공개 카드 수)에 따라 각 좌석의 부분 족보를 openHandCodes에 매기고,
     * 가장 센 좌석을 CardGame.leadSeat(다음 배팅 시작 좌석)에 저장한다.
     */
    private void rankHands()
    {
        int seat;
        int left;
        int right;
        for (seat = 0; seat < 4; ++seat) {
            // Every seat starts as high card. Only a pair or better found below changes its code.
            this.openHandCodes[seat] = 102;
        }

        switch (CardGame.cardLimit) {
            // With one open card each, seats 0 and 1 face off, then seats 2 and 3, and the two
            // winners meet. No seat has folded yet, because the first betting round starts only at
            // four cards.
            case 3:
                left = this.pickHigherCard(0, 1, 0);
                right = this.pickHigherCard(2, 3, 0);
                CardGame.leadSeat = this.pickHigherCard(left, right, 0);
                break;
            // With two open cards, a pair scores 103 and is put higher raw value first. Otherwise
            // the higher rank moves to the front, so pickBetterHand can compare index 0 first.
            case 4:
                for (seat = 0; seat < 4; ++seat) {
                    if (this.hands[seat].openCards[0] % 13 == this.hands[seat].openCards[1] % 13) {
                        this.openHandCodes[seat] = 103;
                        if (this.hands[seat].openCards[0] < this.hands[seat].openCards[1]) {
                            int temp = this.hands[seat].openCards[1];
                            this.hands[seat].openCards[1] = this.hands[seat].openCards[0];
                            this.hands[seat].openCards[0] = temp;
                        }
                    }
                    else if (this.hands[seat].openCards[0] % 13 < this.hands[seat].openCards[1] % 13) {
                        int temp = this.hands[seat].openCards[0];
                        this.hands[seat].openCards[0] = this.hands[seat].openCards[1];
                        this.hands[seat].openCards[1] = temp;
                    }
                }

                left = this.pickBetterHand(0, 1);
                right = this.pickBetterHand(2, 3);
                CardGame.leadSeat = this.pickBetterHand(left, right);
                break;
            case 5:
                // With three open cards, a small insertion sort orders them high to low by rank.
                for (seat = 0; seat < 4; ++seat) {
                    for (int i = 1; i < 3; ++i) {
                        for (int j = i; j > 0 && this.hands[seat].openCards[j] % 13 > this.hands[seat].openCards[j - 1] % 13; --j) {
                            int temp = this.hands[seat].openCards[j - 1];
                            this.hands[seat].openCards[j - 1] = this.hands[seat].openCards[j];
                            this.hands[seat].openCards[j] = temp;
                        }
                    }
                }

                for (seat = 0; seat < 4; ++seat) {
                    int matches = 0;

                    for (int i = 1; i < 3; ++i) {
                        if (this.hands[seat].openCards[0] % 13 == this.hands[seat].openCards[i] % 13) {
                            ++matches;
                        }
                    }

                    // Both other cards matching the top card is an open triple, and one matching
                    // is an open pair at the front. A pair in the lower two is moved to the front
                    // by swapping indexes 0 and 2: for example, 9,5,5 becomes 5,5,9.
                    if (matches == 2) {
                        this.openHandCodes[seat] = 105;
                    }
                    else if (matches == 1) {
                        this.openHandCodes[seat] = 103;
                    }
                    else if (this.hands[seat].openCards[1] % 13 == this.hands[seat].openCards[2] % 13) {
                        this.openHandCodes[seat] = 103;
                        int temp = this.hands[seat].openCards[2];
                        this.hands[seat].openCards[2] = this.hands[seat].openCards[0];
                        this.hands[seat].openCards[0] = temp;
                    }
                }

                // Folded seats are left out of the bracket. A half with one live seat sends that
                // seat through. A half whose seats have both folded leaves the other half's result
                // as the lead, except that when seats 0 and 1 are both out, seats 2 and 3 are
                // compared directly.
                if (this.hands[0].folded && this.hands[1].folded) {
                    CardGame.leadSeat = this.pickBetterFive(2, 3);
                }
                else {
                    if (!this.hands[0].folded && this.hands[1].folded) {
                        left = 0;
                    }
                    else if (this.hands[0].folded && !this.hands[1].folded) {
                        left = 1;
                    }
                    else {
                        left = this.pickBetterFive(0, 1);
                    }

                    if (this.hands[2].folded && this.hands[3].folded) {
                        CardGame.leadSeat = left;
                    }
                    else {
                        if (!this.hands[2].folded && this.hands[3].folded) {
                            right = 2;
                        }
                        else if (this.hands[2].folded && !this.hands[3].folded) {
                            right = 3;
                        }
                        else {
                            right = this.pickBetterFive(2, 3);
                        }

                        CardGame.leadSeat = this.pickBetterFive(left, right);
                    }
                }
                break;
            case 6:
                // The four open cards are sorted high to low. With no break, the case falls
                // through into the classification below, so at seven cards that classification
                // runs on the order left from six.
                for (seat = 0; seat < 4; ++seat) {
                    for (int i = 1; i < 4; ++i) {
                        for (int j = i; j > 0 && this.hands[seat].openCards[j] % 13 > this.hands[seat].openCards[j - 1] % 13; --j) {
                            int temp = this.hands[seat].openCards[j - 1];
                            this.hands[seat].openCards[j - 1] = this.hands[seat].openCards[j];
                            this.hands[seat].openCards[j] = temp;
                        }
                    }
                }
            case 7:
                for (seat = 0; seat < 4; ++seat) {
                    int matches = 0;

                    for (int i = 1; i < 4; ++i) {
                        if (this.hands[seat].openCards[0] % 13 == this.hands[seat].openCards[i] % 13) {
                            ++matches;
                        }
                    }

                    // Matches against the top card decide the code: three means open four of a
                    // kind, two means an open triple. A triple in the lower three cards is moved
                    // to the front by swapping indexes 0 and 3.
                    if (matches == 3) {
                        this.openHandCodes[seat] = 110;
                    }
                    else if (matches == 2) {
                        this.openHandCodes[seat] = 105;
                    }
                    else if (matches == 0 && this.hands[seat].openCards[1] % 13 == this.hands[seat].openCards[2] % 13 && this.hands[seat].openCards[1] % 13 == this.hands[seat].openCards[3] % 13) {
                        this.openHandCodes[seat] = 105;
                        int temp = this.hands[seat].openCards[0];
                        this.hands[seat].openCards[0] = this.hands[seat].openCards[3];
                        this.hands[seat].openCards[3] = temp;
                    }
                }

                // The pair pass runs only for codes below a triple. Pairs at 0-1 and 2-3 make two
                // pair, with the top pair put higher raw value first. A single pair anywhere else
                // is moved to the front: K,9,9,4 becomes 9,9,K,4, and K,Q,5,5 becomes 5,5,K,Q, so
                // the kickers stay high to low.
                for (seat = 0; seat < 4; ++seat) {
                    if (this.openHandCodes[seat] < 105) {
                        if (this.hands[seat].openCards[0] % 13 == this.hands[seat].openCards[1] % 13 && this.hands[seat].openCards[2] % 13 == this.hands[seat].openCards[3] % 13) {
                            this.openHandCodes[seat] = 104;
                            if (this.hands[seat].openCards[0] < this.hands[seat].openCards[1]) {
                                int temp = this.hands[seat].openCards[0];
                                this.hands[seat].openCards[0] = this.hands[seat].openCards[1];
                                this.hands[seat].openCards[1] = temp;
                            }
                        }
                        else if (this.hands[seat].openCards[0] % 13 == this.hands[seat].openCards[1] % 13) {
                            this.openHandCodes[seat] = 103;
                        }
                        else if (this.hands[seat].openCards[1] % 13 == this.hands[seat].openCards[2] % 13) {
                            this.openHandCodes[seat] = 103;
                            int temp = this.hands[seat].openCards[0];
                            this.hands[seat].openCards[0] = this.hands[seat].openCards[2];
                            this.hands[seat].openCards[2] = temp;
                        }
                        else if (this.hands[seat].openCards[2] % 13 == this.hands[seat].openCards[3] % 13) {
                            this.openHandCodes[seat] = 103;
                            int first = this.hands[seat].openCards[0];
                            int second = this.hands[seat].openCards[1];
                            this.hands[seat].openCards[0] = this.hands[seat].openCards[2];
                            this.hands[seat].openCards[1] = this.hands[seat].openCards[3];
                            this.hands[seat].openCards[2] = first;
                            this.hands[seat].openCards[3] = second;
                        }
                    }
                }

                // Chooses the lead with the same folded-seat bracket as the five-card case, using
                // the four-card comparison.
                if (this.hands[0].folded && this.hands[1].folded) {
                    CardGame.leadSeat = this.pickBetterSeven(2, 3);
                }
                else {
                    if (!this.hands[0].folded && this.hands[1].folded) {
                        left = 0;
                    }
                    else if (this.hands[0].folded && !this.hands[1].folded) {
                        left = 1;
                    }
                    else {
                        left = this.pickBetterSeven(0, 1);
                    }

                    if (this.hands[2].folded && this.hands[3].folded) {
                        CardGame.leadSeat = left;
                    }
                    else {
                        if (!this.hands[2].folded && this.hands[3].folded) {
                            right = 2;
                        }
                        else if (this.hands[2].folded && !this.hands[3].folded) {
                            right = 3;
                        }
                        else {
                            right = this.pickBetterSeven(2, 3);
                        }

                        CardGame.leadSeat = this.pickBetterSeven(left, right);
                    }
                }
        }

    }

    /**
     * pickHigherCard() - 두 좌석의 openCards[index] 카드 중 높은 쪽의 좌석 반환
     *
     * 숫자(%13)로 비교하고, 같으면 카드 값 전체로 비교한다.
     */
    private int pickHigherCard(int seat1, int seat2, int index)
    {
        int winner;
        // Equal ranks fall back to the raw value, which adds suit × 13, so a higher suit index
        // wins. For example, 51 (spade, rank 12) beats 25 (heart, rank 12).
        if (this.hands[seat1].openCards[index] % 13 == this.hands[seat2].openCards[index] % 13) {
            if (this.hands[seat1].openCards[index] > this.hands[seat2].openCards[index]) {
                winner = seat1;
            }
            else {
                winner = seat2;
            }
        }
        else if (this.hands[seat1].openCards[index] % 13 > this.hands[seat2].openCards[index] % 13) {
            winner = seat1;
        }
        else {
            winner = seat2;
        }

        return winner;
    }

    /**
     * pickBetterHand() - 공개 카드 2장 기준으로 센 좌석 반환 (cardLimit=4)
     *
     * 족보가 같으면:
     *   - 103(원페어): openCards[0] 숫자 비교 → 같으면 카드 값 비교
     *   - 그 외: openCards[0] 숫자 비교 → openCards[1] 숫자 비교 → openCards[0] 카드 값 비교
     */
    private int pickBetterHand(int seat1, int seat2)
    {
        int winner;
        // Codes are compared first. Only equal codes look at the cards, through the rules given
        // above.
        if (this.openHandCodes[seat1] == this.openHandCodes[seat2]) {
            if (this.openHandCodes[seat1] == 103) {
                if (this.hands[seat1].openCards[0] % 13 == this.hands[seat2].openCards[0] % 13) {
                    if (this.hands[seat1].openCards[0] > this.hands[seat2].openCards[0]) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
                else if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.hands[seat1].openCards[0] % 13 == this.hands[seat2].openCards[0] % 13) {
                if (this.hands[seat1].openCards[1] % 13 == this.hands[seat2].openCards[1] % 13) {
                    if (this.hands[seat1].openCards[0] > this.hands[seat2].openCards[0]) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
                else if (this.hands[seat1].openCards[1] % 13 > this.hands[seat2].openCards[1] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                winner = seat1;
            }
            else {
                winner = seat2;
            }
        }
        else if (this.openHandCodes[seat1] > this.openHandCodes[seat2]) {
            winner = seat1;
        }
        else {
            winner = seat2;
        }

        return winner;
    }

    /**
     * pickBetterFive() - 공개 카드 3장 기준으로 센 좌석 반환 (cardLimit=5)
     *
     * 족보가 같으면:
     *   - 105(트리플): openCards[0] 숫자 비교
     *   - 103(원페어): openCards[0] 숫자 비교 → 같으면 openCards[2]를 pickHigherCard로 비교
     *   - 그 외: 상위 3장 숫자 비교 → 모두 같으면 openCards[0] 카드 값 비교
     */
    private int pickBetterFive(int seat1, int seat2)
    {
        // -1 means no difference has been found yet. It stays -1 only if all three open ranks
        // match, and then the top card's raw value decides.
        int winner = -1;
        if (this.openHandCodes[seat1] == this.openHandCodes[seat2]) {
            if (this.openHandCodes[seat1] == 105) {
                if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.openHandCodes[seat1] == 103) {
                if (this.hands[seat1].openCards[0] % 13 == this.hands[seat2].openCards[0] % 13) {
                    // For equal open pairs, the third card decides, and a tie there falls back to
                    // its raw value.
                    winner = this.pickHigherCard(seat1, seat2, 2);
                }
                else if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else {
                for (int card = 0; card < 3; ++card) {
                    if (this.hands[seat1].openCards[card] % 13 != this.hands[seat2].openCards[card] % 13) {
                        if (this.hands[seat1].openCards[card] % 13 > this.hands[seat2].openCards[card] % 13) {
                            winner = seat1;
                        }
                        else {
                            winner = seat2;
                        }
                        break;
                    }
                }

                if (winner == -1) {
                    if (this.hands[seat1].openCards[0] > this.hands[seat2].openCards[0]) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
            }
        }
        else if (this.openHandCodes[seat1] > this.openHandCodes[seat2]) {
            winner = seat1;
        }
        else {
            winner = seat2;
        }

        return winner;
    }

    /**
     * pickBetterSeven() - 공개 카드 4장 기준으로 센 좌석 반환 (cardLimit=6/7)
     *
     * 족보가 같으면:
     *   - 110(포카드), 105(트리플): openCards[0] 숫자 비교
     *   - 104(투페어): openCards[0] → openCards[2] 숫자 비교 → openCards[0] 카드 값 비교
     *   - 103(원페어): openCards[0] → openCards[2] → openCards[3] 숫자 비교 → openCards[2] 카드 값 비교
     *   - 그 외: 4장 숫자 비교 → 모두 같으면 openCards[0] 카드 값 비교
     */
    private int pickBetterSeven(int seat1, int seat2)
    {
        // -1 plays the same role as in pickBetterFive, for the four-card rank comparison.
        int winner = -1;
        if (this.openHandCodes[seat1] == this.openHandCodes[seat2]) {
            if (this.openHandCodes[seat1] == 110) {
                if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.openHandCodes[seat1] == 105) {
                if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.openHandCodes[seat1] == 104) {
                if (this.hands[seat1].openCards[0] % 13 == this.hands[seat2].openCards[0] % 13) {
                    if (this.hands[seat1].openCards[2] % 13 == this.hands[seat2].openCards[2] % 13) {
                        if (this.hands[seat1].openCards[0] > this.hands[seat2].openCards[0]) {
                            winner = seat1;
                        }
                        else {
                            winner = seat2;
                        }
                    }
                    else if (this.hands[seat1].openCards[2] % 13 > this.hands[seat2].openCards[2] % 13) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
                else if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else if (this.openHandCodes[seat1] == 103) {
                // For an open pair, the pair comes first, then the two kickers, which the
                // arranging in rankHands left high to low at indexes 2 and 3.
                if (this.hands[seat1].openCards[0] % 13 == this.hands[seat2].openCards[0] % 13) {
                    if (this.hands[seat1].openCards[2] % 13 == this.hands[seat2].openCards[2] % 13) {
                        if (this.hands[seat1].openCards[3] % 13 == this.hands[seat2].openCards[3] % 13) {
                            if (this.hands[seat1].openCards[2] > this.hands[seat2].openCards[2]) {
                                winner = seat1;
                            }
                            else {
                                winner = seat2;
                            }
                        }
                        else if (this.hands[seat1].openCards[3] % 13 > this.hands[seat2].openCards[3] % 13) {
                            winner = seat1;
                        }
                        else {
                            winner = seat2;
                        }
                    }
                    else if (this.hands[seat1].openCards[2] % 13 > this.hands[seat2].openCards[2] % 13) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
                else if (this.hands[seat1].openCards[0] % 13 > this.hands[seat2].openCards[0] % 13) {
                    winner = seat1;
                }
                else {
                    winner = seat2;
                }
            }
            else {
                for (int card = 0; card < 4; ++card) {
                    if (this.hands[seat1].openCards[card] % 13 != this.hands[seat2].openCards[card] % 13) {
                        if (this.hands[seat1].openCards[card] % 13 > this.hands[seat2].openCards[card] % 13) {
                            winner = seat1;
                        }
                        else {
                            winner = seat2;
                        }
                        break;
                    }
                }

                if (winner == -1) {
                    if (this.hands[seat1].openCards[0] > this.hands[seat2].openCards[0]) {
                        winner = seat1;
                    }
                    else {
                        winner = seat2;
                    }
                }
            }
        }
        else if (this.openHandCodes[seat1] > this.openHandCodes[seat2]) {
            winner = seat1;
        }
        else {
            winner = seat2;
        }

        return winner;
    }

    /**
     * resetBetting() - 배팅 라운드 시작 시 좌석별 배팅 상태 초기화
     *
     * canBet=1, canRaise=1, canCheck=1, canCall=0, turns=0, toCall=0으로 두고
     * betDigits(레이즈 횟수)를 0으로 리셋한다.
     */
    private void resetBetting()
    {
        // Called before every betting round, whether normal or automatic, and when automatic play
        // starts. Everyone can open with a bet, raise or check, and no one owes anything.
        for (int seat = 0; seat < 4; ++seat) {
            this.hands[seat].canBet = 1;
            this.hands[seat].canRaise = 1;
            this.hands[seat].canCheck = 1;
            this.hands[seat].canCall = 0;
            this.hands[seat].turns = 0;
            this.hands[seat].toCall = 0L;
        }

        CardGame.betDigits = 0;
    }

    /**
     * chooseAction() - AI 좌석 자동 배팅 결정 및 적용
     *
     * 라운드의 첫 차례(turns==1)에 족보 강도(score)와 다른 좌석의 부분 족보(openHandCodes)를 보고
     * 전략(strategy)을 정한 뒤, 전략과 현재 가능한 선택지에 따라 액션을 고르고 금액을 적용한다.
     *
     * @param seat 배팅할 AI 좌석 (1~3)
     * @return 배팅 액션 코드 (applyAction과 같은 의미, 5=포기)
     */
    private int chooseAction(int seat)
    {
        int action = -1;
        int roll;
        // turns counts this seat's actions in the current round. Raising is shut off on the third
        // action, and on the second when only four cards are out. paintFrame applies the same
        // limits to the player.
        ++this.hands[seat].turns;
        if (this.hands[seat].turns == 3) {
            this.hands[seat].canRaise = 0;
        }

        if (CardGame.cardLimit == 4 && this.hands[seat].turns == 2) {
            this.hands[seat].canRaise = 0;
        }

        // A strategy is chosen only on a seat's first action in a round and is reused for its
        // later actions in that round.
        if (this.hands[seat].turns == 1) {
            switch (CardGame.cardLimit) {
                case 4:
                    // On the first betting round there is a one-in-three chance of the most
                    // aggressive strategy (4), and otherwise strategy 3 is used.
                    if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                        this.hands[seat].strategy = 4;
                    }
                    else {
                        this.hands[seat].strategy = 3;
                    }
                    break;
                case 5:
                {
                    // Counts other seats showing an open triple, folded or not. Any such seat
                    // overrides the choice made below.
                    int tripleCount = 0;

                    for (int other = 0; other < 4; ++other) {
                        if (this.openHandCodes[other] == 105 && other != seat) {
                            ++tripleCount;
                        }
                    }

                    // A final hand below two pair plays strategy 3 when its own open cards show a
                    // pair. Otherwise a roll of 0, 1 or 2 picks strategy 2, 3 or 1.
                    if (this.hands[seat].score < 104) {
                        roll = Math.abs(this.random.nextInt() % 3);
                        if (this.openHandCodes[seat] == 103) {
                            this.hands[seat].strategy = 3;
                        }
                        else if (roll == 0) {
                            this.hands[seat].strategy = 2;
                        }
                        else if (roll == 1) {
                            this.hands[seat].strategy = 3;
                        }
                        else {
                            this.hands[seat].strategy = 1;
                        }
                    }
                    else if (this.hands[seat].score < 108) {
                        if (this.openHandCodes[seat] == 103) {
                            this.hands[seat].strategy = 4;
                        }
                        else {
                            roll = Math.abs(this.random.nextInt() % 7);
                            if (GameCanvas.choiceFlags[1] == 0) {
                                if (roll > 5) {
                                    this.hands[seat].strategy = 4;
                                }
                                else if (roll > 2) {
                                    this.hands[seat].strategy = 3;
                                }
                                else if (roll > 0) {
                                    this.hands[seat].strategy = 2;
                                }
                                else {
                                    this.hands[seat].strategy = 1;
                                }
                            }
                            else if (roll > 3) {
                                this.hands[seat].strategy = 4;
                            }
                            else if (roll > 1) {
                                this.hands[seat].strategy = 3;
                            }
                            else if (roll == 1) {
                                this.hands[seat].strategy = 2;
                            }
                            else {
                                this.hands[seat].strategy = 1;
                            }
                        }
                    }
                    else if ((roll = Math.abs(this.random.nextInt() % 7)) > 3) {
                        this.hands[seat].strategy = 4;
                    }
                    else if (roll > 0) {
                        this.hands[seat].strategy = 3;
                    }
                    else {
                        this.hands[seat].strategy = 2;
                    }

                    // When an opponent shows a triple, a seat holding at least a triple itself
                    // plays 1 one time in four and otherwise 2. A weaker seat plays 0 one time in
                    // four and otherwise 1.
                    if (tripleCount > 0) {
                        if (this.hands[seat].score >= 105) {
                            if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                                this.hands[seat].strategy = 1;
                            }
                            else {
                                this.hands[seat].strategy = 2;
                            }
                        }
                        else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.hands[seat].strategy = 0;
                        }
                        else {
                            this.hands[seat].strategy = 1;
                        }
                    }
                    break;
                }
                case 6:
                {
                    int strongerCount = 0;
                    int sameCount = 0;

                    for (int other = 0; other < 4; ++other) {
                        // Counts live opponents whose open code is at least this seat's final
                        // score. An equal code counts as stronger only when their top open card
                        // outranks this seat's top best card, and sameCount tracks the equal
                        // codes.
                        if (!this.hands[other].folded && this.openHandCodes[other] >= this.hands[seat].score && other != seat) {
                            if (this.openHandCodes[other] == this.hands[seat].score) {
                                if (this.hands[other].openCards[0] % 13 > this.hands[seat].bestFive[0] % 13) {
                                    ++strongerCount;
                                }

                                ++sameCount;
                            }
                            else {
                                ++strongerCount;
                            }
                        }
                    }

                    // Facing a threat, a straight or better plays 3 and two pair or a triple plays
                    // 2. Weaker hands play 1 when the two counts match, and otherwise 1 with a
                    // one-in-four chance, else 0.
                    if (strongerCount > 0) {
                        if (this.hands[seat].score >= 106) {
                            this.hands[seat].strategy = 3;
                        }
                        else if (this.hands[seat].score >= 104) {
                            this.hands[seat].strategy = 2;
                        }
                        else if (strongerCount == sameCount) {
                            this.hands[seat].strategy = 1;
                        }
                        else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.hands[seat].strategy = 1;
                        }
                        else {
                            this.hands[seat].strategy = 0;
                        }
                    }
                    else if (this.hands[seat].score == 103) {
                        this.hands[seat].strategy = 2;
                    }
                    else if (this.hands[seat].score == 102) {
                        if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.hands[seat].strategy = 2;
                        }
                        else {
                            this.hands[seat].strategy = 1;
                        }
                    }
                    else if ((roll = Math.abs(this.random.nextInt() % 5)) > 2) {
                        this.hands[seat].strategy = 4;
                    }
                    else if (roll > 0) {
                        this.hands[seat].strategy = 3;
                    }
                    else {
                        this.hands[seat].strategy = 6;
                    }
                    break;
                }
                case 7:
                {
                    int strongerCount = 0;

                    for (int other = 0; other < 4; ++other) {
                        // At seven cards, any live opponent with an open code above this seat's
                        // score, or equal with a higher top card, makes the seat play 0.
                        if (!this.hands[other].folded && this.openHandCodes[other] >= this.hands[seat].score && other != seat && (this.openHandCodes[other] != this.hands[seat].score || this.hands[other].openCards[0] % 13 > this.hands[seat].bestFive[0] % 13)) {
                            ++strongerCount;
                        }
                    }

                    if (strongerCount > 0) {
                        this.hands[seat].strategy = 0;
                    }
                    else if (this.hands[seat].score >= 108) {
                        if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                            this.hands[seat].strategy = 6;
                        }
                        else {
                            this.hands[seat].strategy = 4;
                        }
                    }
                    else if (this.hands[seat].score >= 105) {
                        // From a triple to the ace-high straight, a seat whose final hand ranks
                        // second overall (place 1) picks 4 or 3 evenly. Others pick 4, 3 or 2
                        // evenly.
                        if (this.hands[seat].place == 1) {
                            if ((roll = Math.abs(this.random.nextInt() % 2)) == 1) {
                                this.hands[seat].strategy = 4;
                            }
                            else {
                                this.hands[seat].strategy = 3;
                            }
                        }
                        else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                            this.hands[seat].strategy = 4;
                        }
                        else if (roll == 1) {
                            this.hands[seat].strategy = 3;
                        }
                        else {
                            this.hands[seat].strategy = 2;
                        }
                    }
                    else if (this.hands[seat].score == 104) {
                        // For two pair, a top pair whose rank index is above 9 (the three highest
                        // ranks) picks 4, 3 or 2 evenly. Lower top pairs pick 3, 2 or 1.
                        if (this.hands[seat].bestFive[0] % 13 > 9) {
                            if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                                this.hands[seat].strategy = 4;
                            }
                            else if (roll == 1) {
                                this.hands[seat].strategy = 3;
                            }
                            else {
                                this.hands[seat].strategy = 2;
                            }
                        }
                        else if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                            this.hands[seat].strategy = 3;
                        }
                        else if (roll == 1) {
                            this.hands[seat].strategy = 2;
                        }
                        else {
                            this.hands[seat].strategy = 1;
                        }
                    }
                    else if (this.hands[seat].score == 103) {
                        // One pair plays 2 one time in four and otherwise 1. High card plays 1 one
                        // time in four and otherwise 0.
                        if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                            this.hands[seat].strategy = 2;
                        }
                        else {
                            this.hands[seat].strategy = 1;
                        }
                    }
                    else if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                        this.hands[seat].strategy = 1;
                    }
                    else {
                        this.hands[seat].strategy = 0;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // A balance of zero or less turns every bet or raise into a check (0), or into a call (2)
        // when checking is not allowed.
        long balance = CardGame.instance.money[this.hands[seat].character];
        switch (this.hands[seat].strategy) {
            case 0:
                // Strategy 0: when checking is allowed, a 0-4 roll folds on 0, checks on 3-4 and
                // bets on 1-2. After a check, it bets on 0, folds on 1 and calls on 2-3. Facing a
                // bet or raise, it always folds.
                if (this.hands[seat].canCheck == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
                        action = 5;
                    }
                    else if (roll > 2) {
                        action = 0;
                    }
                    else {
                        action = 0L >= balance ? 0 : 1;
                    }
                }
                else if (this.hands[seat].canBet == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 4)) == 0) {
                        action = 0L >= balance ? 2 : 1;
                    }
                    else if (roll <= 1) {
                        action = 5;
                    }
                    else {
                        action = 2;
                    }
                }
                else {
                    action = 5;
                }
                break;
            case 1:
                // Strategy 1: when checking is allowed, it checks on rolls 2-4 and bets on 0-1.
                // After a check, it bets on 0-1 and calls otherwise. Facing a bet, it calls unless
                // there have already been more than two raises this round.
                if (this.hands[seat].canCheck == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) > 1) {
                        action = 0;
                    }
                    else {
                        action = 0L >= balance ? 0 : 1;
                    }
                }
                else if (this.hands[seat].canBet == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) <= 1) {
                        action = 0L >= balance ? 2 : 1;
                    }
                    else {
                        action = 2;
                    }
                }
                else if (CardGame.betDigits > 2) {
                    action = 5;
                }
                else {
                    action = 2;
                }
                break;
            case 2:
                // Strategy 2: when checking is allowed, a quarter raise on 0-1, a check on 2 and a
                // bet on 3-4. After a check, a quarter raise on 0-1, a bet on 2 and a call on 3-4.
                // Facing a bet, it calls, except that a roll of 4 raises a quarter while raising
                // is allowed and the amount owed is below the balance.
                if (this.hands[seat].canCheck == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
                        action = 0L >= balance ? 0 : 3;
                    }
                    else if (roll < 3) {
                        action = 0;
                    }
                    else {
                        action = 0L >= balance ? 0 : 1;
                    }
                }
                else if (this.hands[seat].canBet == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) < 2) {
                        action = 0L >= balance ? 2 : 3;
                    }
                    else if (roll < 3) {
                        action = 0L >= balance ? 2 : 1;
                    }
                    else {
                        action = 2;
                    }
                }
                else {
                    roll = Math.abs(this.random.nextInt() % 5);
                    if (this.hands[seat].canRaise == 1) {
                        if (roll == 4) {
                            action = this.hands[seat].toCall >= balance ? 2 : 3;
                        }
                        else {
                            action = 2;
                        }
                    }
                    else {
                        action = 2;
                    }
                }
                break;
            case 3:
                // Strategy 3: mostly quarter raises. When checking or after a check, a roll of 0
                // bets, 1 raises half and 2-4 raise a quarter. Facing a bet with raising allowed,
                // 0 calls, 1 raises half and 2-4 raise a quarter, and it calls instead when the
                // amount owed is more than the balance.
                if (this.hands[seat].canCheck == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
                        action = 0L >= balance ? 0 : 1;
                    }
                    else if (roll == 1) {
                        action = 0L >= balance ? 0 : 4;
                    }
                    else {
                        action = 0L >= balance ? 0 : 3;
                    }
                }
                else if (this.hands[seat].canBet == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) == 0) {
                        action = 0L >= balance ? 2 : 1;
                    }
                    else if (roll == 1) {
                        action = 0L >= balance ? 2 : 4;
                    }
                    else {
                        action = 0L >= balance ? 2 : 3;
                    }
                }
                else if (this.hands[seat].canRaise == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 5)) != 0) {
                        if (roll == 1) {
                            action = this.hands[seat].toCall > balance ? 2 : 4;
                        }
                        else {
                            action = this.hands[seat].toCall > balance ? 2 : 3;
                        }
                    }
                    else {
                        action = 2;
                    }
                }
                else {
                    action = 2;
                }
                break;
            case 4:
                // Strategy 4: when checking is allowed it raises half, and after a check it raises
                // a quarter. Facing a bet with raising allowed, it raises a quarter one time in
                // three and half otherwise. It calls when it cannot raise.
                if (this.hands[seat].canCheck == 1) {
                    action = 0L >= balance ? 0 : 4;
                }
                else if (this.hands[seat].canBet == 1) {
                    action = 0L >= balance ? 2 : 3;
                }
                else if (this.hands[seat].canRaise == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                        action = this.hands[seat].toCall > balance ? 2 : 3;
                    }
                    else {
                        action = this.hands[seat].toCall > balance ? 2 : 4;
                    }
                }
                else {
                    action = 2;
                }
                break;
            case 6:
                // Strategy 6 opens with a plain bet whether or not checking is allowed, and
                // re-raises like strategy 4. Any strategy value without a table leaves the action
                // at -1, so no money moves.
                if (this.hands[seat].canCheck == 1) {
                    action = 0L >= balance ? 0 : 1;
                }
                else if (this.hands[seat].canBet == 1) {
                    action = 0L >= balance ? 2 : 1;
                }
                else if (this.hands[seat].canRaise == 1) {
                    if ((roll = Math.abs(this.random.nextInt() % 3)) == 0) {
                        action = this.hands[seat].toCall > balance ? 2 : 3;
                    }
                    else {
                        action = this.hands[seat].toCall > balance ? 2 : 4;
                    }
                }
                else {
                    action = 2;
                }
                break;
            default:
                break;
        }

        // The chosen action is applied to this seat's character balance with the same rules as
        // applyAction. A fold (5) changes nothing here and takes effect after its animation.
        if (action == 0) {
            for (int other = 0; other < 4; ++other) {
                this.hands[other].canCheck = 0;
                this.hands[other].canCall = 1;
            }

            this.hands[seat].canRaise = 0;
        }
        else if (action == 1) {
            for (int other = 0; other < 4; ++other) {
                this.hands[other].canCheck = 0;
                this.hands[other].canBet = 0;
                this.hands[other].canCall = 1;
                this.hands[other].toCall = stake;
            }

            // paintFrame zeroes lastBet before each turn, so assigning the paid amount here gives
            // the same result as the player's adding.
            long paid = CardGame.instance.money[this.hands[seat].character] < stake ? CardGame.instance.money[this.hands[seat].character] : stake;
            CardGame.potAmount += paid;
            this.hands[seat].paidIn += paid;
            CardGame.lastBet = paid;
            CardGame.instance.money[this.hands[seat].character] -= paid;
        }
        else if (action == 2) {
            // A call also ends this seat's betting and raising for the round. A call for more than
            // the balance puts the whole balance in.
            this.hands[seat].canBet = 0;
            this.hands[seat].canRaise = 0;
            if (this.hands[seat].toCall > CardGame.instance.money[this.hands[seat].character]) {
                CardGame.potAmount += CardGame.instance.money[this.hands[seat].character];
                this.hands[seat].paidIn += CardGame.instance.money[this.hands[seat].character];
                CardGame.lastBet += CardGame.instance.money[this.hands[seat].character];
                CardGame.instance.money[this.hands[seat].character] = 0L;
            }
            else {
                CardGame.potAmount += this.hands[seat].toCall;
                CardGame.instance.money[this.hands[seat].character] -= this.hands[seat].toCall;
                this.hands[seat].paidIn += this.hands[seat].toCall;
                CardGame.lastBet += this.hands[seat].toCall;
            }
        }
        else if (action == 4 || action == 3) {
            // A raise first pays the amount owed, then adds a quarter or a half of the resulting
            // pot, rounded down to tens and capped at the remaining balance, exactly as for the
            // player.
            CardGame.potAmount += this.hands[seat].toCall;
            CardGame.instance.money[this.hands[seat].character] -= this.hands[seat].toCall;
            this.hands[seat].paidIn += this.hands[seat].toCall;
            CardGame.lastBet += this.hands[seat].toCall;
            long share;
            if (action == 4) {
                share = CardGame.potAmount >> 1;
            }
            else {
                share = CardGame.potAmount >> 2;
            }

            // 10 단위로 내림
            long raise;
            if ((raise = share / 10L * 10L) > CardGame.instance.money[this.hands[seat].character]) {
                raise = CardGame.instance.money[this.hands[seat].character];
                CardGame.instance.money[this.hands[seat].character] = 0L;
            }
            else {
                CardGame.instance.money[this.hands[seat].character] -= raise;
            }

            CardGame.potAmount += raise;
            this.hands[seat].paidIn += raise;
            CardGame.lastBet += raise;

            for (int other = 0; other < 4; ++other) {
                this.hands[other].canCheck = 0;
                this.hands[other].canBet = 0;
                this.hands[other].canCall = 1;
                this.hands[other].toCall += raise;
            }

            ++CardGame.betDigits;
        }

        // Whatever the action, this seat owes nothing after acting. A later raise by someone else
        // adds to this amount again.
        this.hands[seat].toCall = 0L;
        return action;
    }

    /**
     * drawAutoPlayProgress() - 자동 진행 중 안내 문구와 진행도 바 그리기 (tableState=998/999)
     *
     * 화면 중앙에 안내 문구를 표시하고, cardLimit에 비례한 녹색 진행도 바를 그린다.
     */
    private static void drawAutoPlayProgress()
    {
        // Three nested rounded rectangles, dark green, bright green and black, form the frame of
        // the wait box.
        GameCanvas.graphics.setColor(0, 71, 0);
        GameCanvas.graphics.fillRoundRect(GameCanvas.centerX - 48, GameCanvas.centerY - 7 + 1, 95, 25, 10, 10);
        GameCanvas.graphics.setColor(143, 255, 0);
        GameCanvas.graphics.fillRoundRect(GameCanvas.centerX - 47, GameCanvas.centerY - 6 + 1, 93, 23, 10, 10);
        GameCanvas.graphics.setColor(0, 0, 0);
        GameCanvas.graphics.fillRoundRect(GameCanvas.centerX - 46, GameCanvas.centerY - 5 + 1, 91, 21, 10, 10);
        GameCanvas.drawText(KeyCodes.pokerWaitText, GameCanvas.centerX, GameCanvas.centerY - 1, 15, 0, 0);
        GameCanvas.graphics.setColor(0, 0, 0);
        GameCanvas.graphics.fillRect(GameCanvas.centerX - 47, GameCanvas.centerY + 24, 92, 6);
        GameCanvas.graphics.setColor(143, 255, 0);
        // The progress bar grows 23 px per card beyond three. For example, cardLimit 5 fills 46
        // px, and seven cards fill 92 px, the full width.
        GameCanvas.graphics.fillRect(GameCanvas.centerX - 46, GameCanvas.centerY + 25, (CardGame.cardLimit - 3) * 23, 4);
    }

    /**
     * Draws the three opponent seat images around the table centre, anchored to the left, top and
     * right of the felt. A missing image only prints a message, so the frame continues.
     */
    private void drawSeatImages()
    {
        try {
            GameCanvas.graphics.drawImage(this.bgImages[1], GameCanvas.centerX - 62, GameCanvas.centerY - 45, Graphics.TOP | Graphics.RIGHT);
            GameCanvas.graphics.drawImage(this.bgImages[2], GameCanvas.centerX, GameCanvas.centerY - 87, Graphics.BOTTOM | Graphics.HCENTER);
            GameCanvas.graphics.drawImage(this.bgImages[3], 64 + GameCanvas.centerX, GameCanvas.centerY - 46, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception e) {
            System.out.println(new StringBuffer("CasinoGame.D_NorGame() err 11111").append(e).toString());
        }
    }

    // ========================== 화면 그리기 ==========================

    /**
     * paintFrame() - tableState 상태별 프레임 처리
     *
     *   tableState=-1     : 리소스 로딩 단계 진행 (진행 바 갱신)
     *   tableState=9      : 프로필 오버레이 + 진행 중이던 화면
     *   tableState=22~28  : 딜/카드 선택/배팅/결과 화면
     *   tableState=29     : 일시정지 메뉴
     *   tableState=998/999: 플레이어가 죽은 뒤 남은 AI끼리의 자동 배팅 진행
     */
    public final void paintFrame()
    {
        // Any state not listed here draws nothing and returns. This includes 100, which is set
        // briefly while moving between states.
        switch (CardGame.tableState) {
            case -1:
            {
                try {
                    // Loading is spread over frames: each frame runs the step numbered stepCount
                    // for the scene chosen by startLoading, then moves on.
                    switch (CardGame.sceneId) {
                        case 0:
                            if (CardGame.stepCount == 0) {
                                this.numberImages[1] = Image.createImage("/img/smallnum.png");
                                this.numberImages[2] = Image.createImage("/img/nornum.png");
                            }
                            break;
                        case 1:
                        case 2:
                            // Scenes 1 and 2 free the card images first. Scene 1 also loads the
                            // single image it needs.
                            if (CardGame.stepCount == 0) {
                                this.freeCardImages();
                                System.gc();
                                if (CardGame.sceneId == 1) {
                                    this.backImages[0] = Image.createImage("/img/tale.png");
                                }
                            }
                            break;
                        case 5:
                            // Scene 5, the table: step 0 releases the old portraits, step 1 loads
                            // the card sheets, coins and betting art, and step 2 loads the
                            // opponents and the floor's table.
                            if (CardGame.stepCount == 0) {
                                this.cardImages[0] = null;
                                this.cardImages[1] = null;
                                this.cardImages[2] = null;
                                this.cardImages[3] = null;
                                System.gc();
                            }
                            else if (CardGame.stepCount == 1) {
                                this.cardImages[10] = Image.createImage("/img/cclover_176.png");
                                this.cardImages[11] = Image.createImage("/img/cheart_176.png");
                                this.cardImages[12] = Image.createImage("/img/cdiamond_176.png");
                                this.cardImages[13] = Image.createImage("/img/cspace_176.png");
                                this.cardImages[14] = Image.createImage("/img/coin.png");
                                this.cardImages[15] = Image.createImage("/img/cback2.png");
                                this.cardImages[16] = Image.createImage("/img/jokbo.png");
                                this.cardImages[17] = Image.createImage("/img/batcell.png");
                                this.cardImages[18] = Image.createImage("/img/battext_" + KeyCodes.language + ".png");
                                this.cardImages[19] = Image.createImage("/img/moneybar.png");
                                this.cardImages[21] = Image.createImage("/img/r_font_3.png");
                            }
                            else if (CardGame.stepCount == 2) {
                                // Opponents must be chosen before their portraits and seat images
                                // can be named by character. Floor 0 uses the nc and poker_n
                                // files, and floor 1 the rc and poker_r files, with offsets
                                // matching prepareRound's reload.
                                this.pickOpponents();
                                this.cardImages[0] = Image.createImage("/img/mchar.png");
                                this.bgImages[0] = Image.createImage("/img/poker_m.png");
                                if (GameCanvas.floor == 0) {
                                    this.tableImage = Image.createImage("/img/poker_table.png");
                                    this.cardImages[20] = Image.createImage("/img/bg_0_0.png");
                                    for (int seat = 1; seat < 4; ++seat) {
                                        this.cardImages[seat] = Image.createImage("/img/nc" + this.hands[seat].character + ".png");
                                        this.bgImages[seat] = Image.createImage("/img/poker_n" + (this.hands[seat].character - 1) + "_" + (seat - 1) + ".png");
                                    }
                                }
                                else if (GameCanvas.floor == 1) {
                                    this.tableImage = Image.createImage("/img/poker_table_royal.png");
                                    this.cardImages[20] = Image.createImage("/img/bg_0_1.png");
                                    for (int seat = 1; seat < 4; ++seat) {
                                        this.cardImages[seat] = Image.createImage("/img/rc" + (this.hands[seat].character - 5) + ".png");
                                        this.bgImages[seat] = Image.createImage("/img/poker_r" + (this.hands[seat].character - 6) + "_" + (seat - 1) + ".png");
                                    }
                                }
                                this.cardImages[4] = Image.createImage("/img/batef1.png");
                                this.cardImages[5] = Image.createImage("/img/batef2_" + KeyCodes.language + ".png");
                                this.cardImages[6] = Image.createImage("/img/batnum.png");
                                this.cardImages[7] = Image.createImage("/img/start_button.png");
                                this.cardImages[8] = Image.createImage("/img/rsult_view.png");
                                this.cardImages[9] = Image.createImage("/img/rsult_view_a.png");
                            }
                            else if (CardGame.stepCount > 3 && CardGame.instance.loadProgress > 5 && GameCanvas.choiceFlags[1] < 2) {
                                this.checkBankrupt();
                                CardGame.firstRound = 1;
                                this.prepareRound();
                            }
                            break;
                        case 10:
                            // Scene 10 leaves poker: free everything, then save and start scene 2
                            // on the next frame.
                            if (CardGame.stepCount == 0) {
                                this.freeCardImages();
                                this.freeBackImages();
                            }
                            else if (CardGame.stepCount == 1) {
                                GameCanvas.screenId = 10;
                                CardGame.instance.saveGame();
                                CardGame.instance.startScene(2);
                            }
                            break;
                        case 20:
                            // Scene 20: free, load scene 2's images, copy the first button image
                            // into the back buffer and release it, then hand control to the
                            // options handler.
                            if (CardGame.stepCount == 0) {
                                this.freeCardImages();
                                this.freeBackImages();
                            }
                            else if (CardGame.stepCount == 1) {
                                CardGame.instance.loadSceneImages(2);
                            }
                            else if (CardGame.stepCount == 2) {
                                GameCanvas.backGraphics.drawImage(CardGame.instance.buttonImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
                                CardGame.instance.buttonImages[0] = null;
                                System.gc();
                            }
                            else if (CardGame.stepCount == 3) {
                                CardGame.instance.handleOptionsKey(0);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {}
                ++CardGame.stepCount;
                ++CardGame.instance.loadProgress;
                GameCanvas.drawProgressBar(CardGame.instance.loadProgress);
                return;
            }

            case 9:
            {
                // The portrait overlay redraws the deal, ante or settlement screen beneath it.
                // Their counters check tableState, so the deal and ante animations stay frozen.
                switch (GameCanvas.savedTableState) {
                    case 23:
                        this.animateAntes();
                        break;
                    case 24:
                        this.animateDeal();
                        break;
                    case 28:
                        this.drawSettlement();
                        break;
                    default:
                        break;
                }

                this.drawPortrait();
                GameCanvas.graphics.drawImage(GameCanvas.bottomImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;

            case 22:
            {
                drawStartScreen();
            }
            return;
            case 23:
            {
                animateAntes();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;
            case 24:
            {
                animateDeal();
            }
            return;
            case 25:
            {
                drawCardPick();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;
            case 26:
            {
                int active = 0;
                int remaining = 0;
                // When no turn is in progress, the next seat in order from leadSeat takes its
                // turn.
                if (CardGame.turnStep == 0) {
                    CardGame.turnSeat = (CardGame.leadSeat + this.coinFace[2]) % 4;

                    // The round is still open while some live seat owes money or has not acted.
                    // Fewer than two live seats closes it at once.
                    for (int seat = 0; seat < 4; seat++) {
                        if (!this.hands[seat].folded) {
                            if ((this.hands[seat].toCall != 0L) || (this.hands[seat].turns == 0)) {
                                active = 1;
                            }
                            remaining++;
                        }
                    }

                    if (remaining < 2) {
                        active = 0;
                    }

                    // A closed round settles after seven cards, or as soon as three seats have
                    // folded. Otherwise the next card is dealt.
                    if (active == 0) {
                        CardGame.turnStep = 10;
                        if (CardGame.cardLimit == 7) {
                            this.settleRound();
                        }
                        else {
                            int folded = 0;
                            for (int seat = 0; seat < 4; seat++) {
                                if (this.hands[seat].folded)
                                    folded++;
                            }
                            if (folded == 3)
                                this.settleRound();
                            else
                                this.resetDealCounters();
                        }
                    }
                    else {
                        // A folded seat's turn passes silently, but the counter below still moves
                        // to the next seat.
                        if (!this.hands[CardGame.turnSeat].folded) {
                            // Cleared so the bubble and chip show only this turn's amount.
                            CardGame.lastBet = 0L;
                            if (CardGame.turnSeat == 0) {
                                // The player cannot bet or raise while owing more than their
                                // balance, or with nothing left.
                                if (this.hands[0].toCall > CardGame.instance.money[0]) {
                                    this.hands[0].canRaise = 0;
                                    this.hands[0].canBet = 0;
                                }

                                if (CardGame.instance.money[0] == 0L) {
                                    this.hands[0].canRaise = 0;
                                    this.hands[0].canBet = 0;
                                }

                                // Uses the same raise limits as chooseAction: none on the second
                                // action at four cards, and none on the third action.
                                ++this.hands[0].turns;
                                if (CardGame.cardLimit == 4 && this.hands[0].turns == 2)
                                    this.hands[0].canRaise = 0;
                                if (this.hands[0].turns == 3)
                                    this.hands[0].canRaise = 0;
                                // The cursor starts on the half-pot raise if raising is allowed,
                                // then on call, and otherwise on fold.
                                if (this.hands[0].canRaise == 1)
                                    CardGame.cursor = 1;
                                else if (this.hands[0].canCall == 1)
                                    CardGame.cursor = 2;
                                else
                                    CardGame.cursor = 5;

                                // actionEnabled holds the flags in button order, so the left and
                                // right keys can skip disabled buttons.
                                this.actionEnabled[0] = this.hands[0].canRaise;
                                this.actionEnabled[1] = this.hands[0].canRaise;
                                this.actionEnabled[2] = this.hands[0].canCall;
                                this.actionEnabled[3] = this.hands[0].canBet;
                                this.actionEnabled[4] = this.hands[0].canCheck;
                                this.actionEnabled[5] = 1;
                                this.coinFace[3] = 0;
                                CardGame.turnStep = 1;
                            }
                            else {
                                // An opponent decides and pays immediately. turnStep 2 then plays
                                // its bubble and chip animation.
                                CardGame.lastAction = this.chooseAction(CardGame.turnSeat);
                                CardGame.turnStep = 2;
                                this.coinFace[3] = 0;
                            }
                        }

                        // Moves to the next seat for the following turn, whether this seat acted
                        // or was skipped.
                        ++this.coinFace[2];
                    }
                }
                drawBettingUi();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;
            case 27:
            {
                drawLastCardReveal();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;
            case 28:
            {
                drawSettlement();
                GameCanvas.graphics.drawImage(GameCanvas.buttonImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            return;
            case 29:
            {
                // Under the pause menu, the interrupted screen is drawn as a still background,
                // because its counters advance only in their own states.
                switch (GameCanvas.savedTableState) {
                    case 22:
                        this.drawStartScreen();
                        break;
                    case 23:
                        this.animateAntes();
                        break;
                    case 24:
                        this.animateDeal();
                        break;
                    case 25:
                        this.drawCardPick();
                        break;
                    case 26:
                        this.drawBettingUi();
                        break;
                    case 27:
                        this.drawLastCardReveal();
                        break;
                    case 28:
                        this.drawSettlement();
                        break;
                    case 41:
                        this.drawBettingScreen();
                        break;
                    default:
                        break;
                }
                this.drawTableMenu();
            }
            break;

            case 998:
            {
                int active = 0;
                int remaining = 0;
                // Automatic betting for when the player has folded: with coinFace[3] forced to 1,
                // each previous turn is finished at once with no animation, so one seat acts per
                // frame.
                this.coinFace[3] = 1;

                // A fold still turns the folding seat's dealt cards face down, using the same
                // cardLimit loop as the animated path.
                if (CardGame.lastAction == 5) {
                    int dealt = CardGame.cardLimit;
                    CardGame.cardLimit = 0;

                    while (CardGame.cardLimit < dealt) {
                        this.drawSeatCard(CardGame.turnSeat, 1);
                        ++CardGame.cardLimit;
                    }
                }

                if (this.coinFace[3] == 1) {
                    if (CardGame.lastAction == 5) {
                        this.hands[CardGame.turnSeat].folded = true;
                    }

                    CardGame.turnStep = 0;
                }

                if (CardGame.turnStep == 0) {
                    CardGame.turnSeat = (CardGame.leadSeat + this.coinFace[2]) % 4;

                    for (int seat = 0; seat < 4; ++seat) {
                        if (!this.hands[seat].folded) {
                            if (this.hands[seat].toCall != 0L || this.hands[seat].turns == 0) {
                                active = 1;
                            }

                            ++remaining;
                        }
                    }

                    if (remaining < 2) {
                        active = 0;
                    }

                    // When the round closes without a settlement, the counters are reset and state
                    // 999 deals the next card without animation.
                    if (active == 0) {
                        CardGame.turnStep = 10;
                        if (CardGame.cardLimit >= 7) {
                            this.settleRound();
                        } else {
                            int folded = 0;
                            for (int seat = 0; seat < 4; ++seat) {
                                if (this.hands[seat].folded) {
                                    ++folded;
                                }
                            }

                            if (folded == 3) {
                                this.settleRound();
                            } else {
                                this.coinFace[0] = 0;
                                this.coinFace[1] = 0;
                                CardGame.tableState = 999;
                            }
                        }
                    }
                    else {
                        if (!this.hands[CardGame.turnSeat].folded) {
                            CardGame.lastBet = 0L;
                            if (CardGame.turnSeat == 0) {
                                if (this.hands[0].toCall > CardGame.instance.money[0]) {
                                    this.hands[0].canRaise = 0;
                                    this.hands[0].canBet = 0;
                                }

                                if (CardGame.instance.money[0] == 0L) {
                                    this.hands[0].canRaise = 0;
                                    this.hands[0].canBet = 0;
                                }

                                ++this.hands[0].turns;
                                if (CardGame.cardLimit == 4 && this.hands[0].turns == 2) {
                                    this.hands[0].canRaise = 0;
                                }

                                if (this.hands[0].turns == 3) {
                                    this.hands[0].canRaise = 0;
                                }

                                if (this.hands[0].canRaise == 1) {
                                    CardGame.cursor = 1;
                                } else if (this.hands[0].canCall == 1) {
                                    CardGame.cursor = 2;
                                } else {
                                    CardGame.cursor = 5;
                                }

                                this.actionEnabled[0] = this.hands[0].canRaise;
                                this.actionEnabled[1] = this.hands[0].canRaise;
                                this.actionEnabled[2] = this.hands[0].canCall;
                                this.actionEnabled[3] = this.hands[0].canBet;
                                this.actionEnabled[4] = this.hands[0].canCheck;
                                this.actionEnabled[5] = 1;
                                this.coinFace[3] = 0;
                                CardGame.turnStep = 1;
                            } else {
                                CardGame.lastAction = this.chooseAction(CardGame.turnSeat);
                                CardGame.turnStep = 2;
                                this.coinFace[3] = 0;
                            }
                        }

                        ++this.coinFace[2];
                    }
                }

                this.drawSeatImages();
                drawAutoPlayProgress();
            }
            return;

            case 999:
            {
                // Deals without drawing: each seat, folded or not, uses one frame. After four
                // seats cardLimit goes up, four to six cards open another automatic betting round,
                // and seven settles at once, with no betting on the seventh card.
                int seat = (CardGame.leadSeat + this.coinFace[1]) % 4;
                GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                if (this.hands[seat].folded) {
                    ++this.coinFace[1];
                    if (this.coinFace[1] > 3) {
                        ++CardGame.cardLimit;
                        this.coinFace[1] = 0;
                        if (CardGame.cardLimit > 3 && CardGame.cardLimit < 7) {
                            this.resetBetting();
                            this.rankHands();
                            CardGame.turnStep = 0;
                            this.coinFace[2] = 0;
                            this.coinFace[3] = 0;
                            CardGame.tableState = 998;
                        } else if (CardGame.cardLimit >= 7) {
                            this.settleRound();
                        }
                    }
                } else {
                    if (CardGame.tableState == 999) {
                        ++this.coinFace[0];
                    }

                    if (this.coinFace[0] == 1) {
                        ++this.coinFace[1];
                        this.coinFace[0] = 0;
                        if (this.coinFace[1] > 3) {
                            ++CardGame.cardLimit;
                            this.coinFace[1] = 0;
                            if (CardGame.cardLimit > 3 && CardGame.cardLimit < 7) {
                                this.resetBetting();
                                this.rankHands();
                                CardGame.turnStep = 0;
                                this.coinFace[2] = 0;
                                this.coinFace[3] = 0;
                                CardGame.tableState = 998;
                            } else if (CardGame.cardLimit >= 7) {
                                this.settleRound();
                            }
                        }
                    }
                }

                this.drawSeatImages();
                PokerScreen.drawAutoPlayProgress();
            }
            return;

            default:
                return;
        }

    }

    /**
     * onTouch(x, y) - 터치 이벤트 처리
     *
     * 화면 가장자리 영역(좌/우/상/하)을 누르면 profileView를 11/13/12/10으로 설정한다
     * (배팅 중 화면에서는 프로필 오버레이를 연다).
     * 가운데 영역은 화면별 확인 동작을 한다.
     * tableState=29(일시정지 메뉴)에서는 메뉴 터치 처리를 넘긴다.
     */
    public final void onTouch(int x, int y)
    {
        // All hit boxes are fixed pixel regions inside a 240 by 320 area. The left, right, top and
        // bottom edge strips select a seat profile, and the centre area confirms.
        switch (CardGame.tableState) {
            case 9:
                // The edge strips set profileView to 11, 13, 12 or 10. Tapping the centre leaves
                // the overlay and returns to the saved state.
                if (x > 0 && x < 50 && y > 100 && y < 200) {
                    CardGame.profileView = 11;
                }
                else if (x > 190 && x < 240 && y > 100 && y < 200) {
                    CardGame.profileView = 13;
                }
                else if (x > 60 && x < 180 && y > 0 && y < 70) {
                    CardGame.profileView = 12;
                }
                else if (x > 60 && x < 180 && y > 250 && y < 320) {
                    CardGame.profileView = 10;
                }
                else if (x > 60 && x < 180 && y > 80 && y < 240) {
                    CardGame.tableState = GameCanvas.savedTableState;
                    CardGame.profileView = 0;
                }
                break;
            case 22:
                // On the start screen, the edges only set profileView, because drawStartScreen
                // draws the portrait itself. The centre closes an open profile, or otherwise
                // collects the antes.
                if (this.betState == 0) {
                    if (x > 0 && x < 50 && y > 100 && y < 200) {
                        CardGame.profileView = 11;
                    }
                    else if (x > 190 && x < 240 && y > 100 && y < 200) {
                        CardGame.profileView = 13;
                    }
                    else if (x > 60 && x < 180 && y > 0 && y < 70) {
                        CardGame.profileView = 12;
                    }
                    else if (x > 60 && x < 180 && y > 250 && y < 320) {
                        CardGame.profileView = 10;
                    }
                    else if (x > 60 && x < 180 && y > 80 && y < 240) {
                        if (CardGame.profileView != 0) {
                            CardGame.profileView = 0;
                        }
                        else {
                            CardGame.tableState = 100;
                            this.collectAntes();
                        }
                    }
                }
                else if ((this.betState == 1) || (this.betState == 3)) {
                    // Any tap in the large central area closes the greeting, and the next start
                    // screen shows the normal start button.
                    if (x > 20 && x < 220 && y > 20 && y < 280) {
                        CardGame.firstRound = 0;
                        this.betState = 0;
                    }
                }
                break;
            case 23:
                // During the antes, an edge tap opens the profile overlay, which freezes the chips
                // until it closes.
                if (x > 0 && x < 50 && y > 100 && y < 200) {
                    CardGame.profileView = 11;
                    openPortrait();
                }
                else if (x > 190 && x < 240 && y > 100 && y < 200) {
                    CardGame.profileView = 13;
                    openPortrait();
                }
                else if (x > 60 && x < 180 && y > 0 && y < 70) {
                    CardGame.profileView = 12;
                    openPortrait();
                }
                else if (x > 60 && x < 180 && y > 250 && y < 320) {
                    CardGame.profileView = 10;
                    openPortrait();
                }
                break;
            case 24:
                break;
            case 25:
                // The first tap on a card moves the cursor there. A second tap on the card already
                // selected confirms it.
                if (CardGame.confirmed != 1) {
                    CardGame.playSound(13);
                    if (x > 30 && x < 90 && y > 120 && y < 220) {
                        if (CardGame.cursor != 0) {
                            CardGame.cursor = 0;
                        }
                        else {
                            this.confirmCardChoice();
                        }
                    }
                    else if (x > 90 && x < 150 && y > 120 && y < 220) {
                        if (CardGame.cursor != 1) {
                            CardGame.cursor = 1;
                        }
                        else {
                            this.confirmCardChoice();
                        }
                    }
                    else if (x > 150 && x < 210 && y > 120 && y < 220) {
                        if (CardGame.cursor != 2) {
                            CardGame.cursor = 2;
                        }
                        else {
                            this.confirmCardChoice();
                        }
                    }
                }
                break;

            case 26:
                if (CardGame.turnStep == 1) {
                    CardGame.playSound(13);
                    // The top row, from left to right, is quarter raise, half raise and call; the
                    // bottom row is bet, check and fold. The cursor moves even to a disabled
                    // button, but only an enabled one acts.
                    if (x > 40 && x < 94 && y > 140 && y < 170) {
                        CardGame.cursor = 0;
                        if ((CardGame.turnStep == 1) & (this.hands[0].canRaise == 1)) {
                            CardGame.lastAction = 3;
                            this.applyAction(3);
                        }
                    }
                    else if (x > 94 && x < 146 && y > 140 && y < 170) {
                        CardGame.cursor = 1;
                        if ((CardGame.turnStep == 1) & (this.hands[0].canRaise == 1)) {
                            CardGame.lastAction = 4;
                            this.applyAction(4);
                        }
                    }
                    else if (x > 146 && x < 200 && y > 140 && y < 170) {
                        CardGame.cursor = 2;
                        if ((CardGame.turnStep == 1) & (this.hands[0].canCall == 1)) {
                            CardGame.lastAction = 2;
                            this.applyAction(2);
                        }
                    }
                    else if (x > 40 && x < 94 && y > 170 && y < 220) {
                        CardGame.cursor = 3;
                        if ((CardGame.turnStep == 1) & (this.hands[0].canBet == 1)) {
                            CardGame.lastAction = 1;
                            this.applyAction(1);
                        }
                    }
                    else if (x > 94 && x < 146 && y > 170 && y < 220) {
                        CardGame.cursor = 4;
                        if ((CardGame.turnStep == 1) & (this.hands[0].canCheck == 1)) {
                            CardGame.lastAction = 0;
                            this.applyAction(0);
                        }
                    }
                    else if (x > 146 && x < 200 && y > 170 && y < 220) {
                        CardGame.cursor = 5;
                        if (CardGame.turnStep == 1) {
                            CardGame.lastAction = 5;
                            this.applyAction(5);
                        }
                    }
                }
                else {
                    // Outside the player's turn, the edge strips open the profile overlay.
                    if (x > 0 && x < 50 && y > 100 && y < 200) {
                        CardGame.profileView = 11;
                        openPortrait();
                    }
                    else if (x > 190 && x < 240 && y > 100 && y < 200) {
                        CardGame.profileView = 13;
                        openPortrait();
                    }
                    else if (x > 60 && x < 180 && y > 0 && y < 70) {
                        CardGame.profileView = 12;
                        openPortrait();
                    }
                    else if (x > 60 && x < 180 && y > 250 && y < 320) {
                        CardGame.profileView = 10;
                        openPortrait();
                    }
                }
                break;

            case 27:
                if (CardGame.confirmed != 1) {
                    // Each tap on the card slides the cover down 3 px. Starting 20 px above
                    // centerY, the seventh tap brings it to centerY+1 and confirms.
                    if (x > 90 && x < 170 && y > 130 && y < 200) {
                        this.coinFace[3] = this.coinFace[3] + 3;
                        if (this.coinFace[3] > GameCanvas.centerY) {
                            CardGame.confirmed = 1;
                        }
                    }
                }
                break;

            case 28:
                {
                    int broke = 0;
                    if (x > 0 && x < 50 && y > 100 && y < 200) {
                        CardGame.profileView = 11;
                        openPortrait();
                    }
                    else if (x > 190 && x < 240 && y > 100 && y < 200) {
                        CardGame.profileView = 13;
                        openPortrait();
                    }
                    else if (x > 60 && x < 180 && y > 0 && y < 70) {
                        CardGame.profileView = 12;
                        openPortrait();
                    }
                    else if (x > 60 && x < 180 && y > 250 && y < 320) {
                        CardGame.profileView = 10;
                        openPortrait();
                    }
                    else if (x > 60 && x < 180 && y > 80 && y < 240) {
                        // The centre steps through the settlement. Phase 0 goes to phase 1. In
                        // phase 1, the counter jumps to 8 when coinFace[4] is 0 and the counter is
                        // below 8. Otherwise, any seat at zero or below goes to phase 2, and if
                        // there is none the next round starts.
                        if (this.coinFace[1] == 0) {
                            this.coinFace[2] = 0;
                            this.coinFace[1] = 1;
                        }
                        else if (this.coinFace[1] == 1) {
                            if (this.coinFace[4] == 0 && this.coinFace[2] < 8) {
                                this.coinFace[2] = 8;
                            }
                            else {
                                for (int seat = 0; seat < 4; ++seat) {
                                    if (CardGame.instance.money[this.hands[seat].character] <= 0L) {
                                        broke = 1;
                                    }
                                }

                                if (broke == 1) {
                                    this.loadStageImages(28);
                                    this.coinFace[2] = 0;
                                    this.coinFace[1] = 2;
                                }
                                else {
                                    // Before the next round, the settlement images are freed,
                                    // checkBankrupt runs, the music stops and prepareRound deals
                                    // again.
                                    CardGame.tableState = 100;
                                    this.backImages[10] = null;
                                    this.backImages[11] = null;
                                    this.backImages[12] = null;
                                    System.gc();
                                    this.checkBankrupt();
                                    GameCanvas.midiPlayer.stopCurrent();
                                    this.prepareRound();
                                }
                            }
                        }
                        else if (this.coinFace[1] == 2) {
                            // From phase 2 the next round starts only after frame 6, once the
                            // bankrupt seat's bubble is up.
                            if (this.coinFace[2] > 6) {
                                CardGame.tableState = 100;
                                this.backImages[10] = null;
                                this.backImages[11] = null;
                                System.gc();
                                this.checkBankrupt();
                                GameCanvas.midiPlayer.stopCurrent();
                                this.prepareRound();
                            }
                        }
                    }
                }
                break;

            case 29:
                // Clears focusIndex unless the menu is on page 1 with focus already 0.
                CardGame.instance.touchHandler.handleTouch(x, y);
                if (!((GameCanvas.menuPage == 1) && (CardGame.focusIndex == 0)))
                    CardGame.focusIndex = 0;
                break;
            default:
                break;
        }


    }

    /**
     * onKey(key) - 키 입력 처리
     *
     * 방향 키 / 숫자 키에 따라 커서 이동 및 선택을 처리한다.
     * tableState=29(일시정지 메뉴)에서는 메뉴 키 처리를 넘긴다.
     *
     * @param key 눌린 키 코드
     */
    public final void onKey(int key)
    {
        int broke;

        switch (CardGame.tableState) {
            case 9:
                switch (key) {
                    // In the overlay, the two confirm keys close it and return to the saved state.
                    // The four direction keys pick which seat's profile is shown.
                    case -7:
                    case -5:
                        CardGame.tableState = GameCanvas.savedTableState;
                        CardGame.profileView = 0;
                        break;
                    case -4:
                        CardGame.profileView = 13;
                        break;
                    case -3:
                        CardGame.profileView = 11;
                        break;
                    case -2:
                        CardGame.profileView = 10;
                        break;
                    case -1:
                        CardGame.profileView = 12;
                        break;
                    default:
                        break;
                }
                break;
            case 22:
                if (this.betState == 0) {
                    switch (key) {
                        case -7:
                            // The soft key closes an open profile, or else saves the state and
                            // opens the pause menu.
                            if (CardGame.profileView != 0)
                                CardGame.profileView = 0;
                            else {
                                this.openMenu();
                                GameCanvas.savedTableState = CardGame.tableState;
                                CardGame.tableState = 29;
                            }
                            break;
                        case -5:
                            if (CardGame.profileView != 0)
                                CardGame.profileView = 0;
                            else {
                                CardGame.tableState = 100;
                                this.collectAntes();
                            }
                            break;

                        case -4:
                            CardGame.profileView = 13;
                            break;
                        case -3:
                            CardGame.profileView = 11;
                            break;
                        case -2:
                            CardGame.profileView = 10;
                            break;
                        case -1:
                            CardGame.profileView = 12;
                            break;
                        // The star key stores the current state in focusIndex before opening the
                        // profile screen.
                        case Canvas.KEY_STAR:
                            CardGame.focusIndex = CardGame.tableState;
                            CardGame.instance.openProfile();
                            break;
                    }
                }
                else if ((this.betState == 1) || (this.betState == 3)) {
                    switch (key) {
                        case -5:
                            CardGame.firstRound = 0;
                            this.betState = 0;
                            break;
                    }
                }
                break;
            case 23:
                switch (key) {
                    case -7:
                        this.openMenu();
                        GameCanvas.savedTableState = CardGame.tableState;
                        CardGame.tableState = 29;
                        break;
                    case -4:
                        CardGame.profileView = 13;
                        openPortrait();
                        break;
                    case -3:
                        CardGame.profileView = 11;
                        openPortrait();
                        break;
                    case -2:
                        CardGame.profileView = 10;
                        openPortrait();
                        break;
                    case -1:
                        CardGame.profileView = 12;
                        openPortrait();
                        break;
                }
                break;
            case 24:
                break;
            case 25:
                if (CardGame.confirmed != 1) {
                    switch (key) {
                        case -7:
                            this.openMenu();
                            GameCanvas.savedTableState = CardGame.tableState;
                            CardGame.tableState = 29;
                            break;
                        case -5:
                            // The select key sets confirmed before confirming, so the pick state
                            // ignores any further input.
                            CardGame.playSound(14);
                            CardGame.confirmed = 1;
                            this.confirmCardChoice();
                            break;
                        case -4:
                            CardGame.playSound(13);
                            // Left and right move the cursor around the three cards, wrapping at
                            // both ends.
                            CardGame.cursor ++;
                            if (CardGame.cursor > 2) {
                                CardGame.cursor = 0;
                            }
                            break;
                        case -3:
                            CardGame.playSound(13);
                            CardGame.cursor --;
                            if (CardGame.cursor < 0) {
                                CardGame.cursor = 2;
                            }
                            break;
                    }
                }
                break;
            case 27:
                if (CardGame.confirmed != 1) {
                    switch (key) {
                        case -7:
                            this.openMenu();
                            GameCanvas.savedTableState = CardGame.tableState;
                            CardGame.tableState = 29;
                            break;
                        case -5:
                            // Select jumps the cover to centerY and confirms at once. The down key
                            // slides it 2 px per press, so about eleven presses are needed from
                            // the start.
                            this.coinFace[3] = GameCanvas.centerY;
                            CardGame.confirmed = 1;
                            break;
                        case -2:
                            this.coinFace[3] = this.coinFace[3] + 2;
                            if (this.coinFace[3] > GameCanvas.centerY) {
                                CardGame.confirmed = 1;
                            }
                            break;
                    }
                }
                break;
            case 28:
                broke = 0;
                switch (key) {
                    case -7:
                        this.openMenu();
                        GameCanvas.savedTableState = CardGame.tableState;
                        CardGame.tableState = 29;
                        break;

                    case -4:
                        CardGame.profileView = 13;
                        openPortrait();
                        break;
                    case -3:
                        CardGame.profileView = 11;
                        openPortrait();
                        break;
                    case -2:
                        CardGame.profileView = 10;
                        openPortrait();
                        break;
                    case -1:
                        CardGame.profileView = 12;
                        openPortrait();
                        break;
                    case -5:
                        // Follows the same settlement steps as a tap on the centre area.
                        if (this.coinFace[1] == 0) {
                            this.coinFace[2] = 0;
                            this.coinFace[1] = 1;
                        }
                        else if (this.coinFace[1] == 1) {
                            if (this.coinFace[4] == 0 && this.coinFace[2] < 8) {
                                this.coinFace[2] = 8;
                            }
                            else {
                                for (int seat = 0; seat < 4; ++seat) {
                                    if (CardGame.instance.money[this.hands[seat].character] <= 0L) {
                                        broke = 1;
                                    }
                                }

                                if (broke == 1) {
                                    this.loadStageImages(28);
                                    this.coinFace[2] = 0;
                                    this.coinFace[1] = 2;
                                }
                                else {
                                    CardGame.tableState = 100;
                                    this.backImages[10] = null;
                                    this.backImages[11] = null;
                                    this.backImages[12] = null;
                                    System.gc();
                                    this.checkBankrupt();
                                    GameCanvas.midiPlayer.stopCurrent();
                                    this.prepareRound();
                                }
                            }
                        }
                        else if (this.coinFace[1] == 2) {
                            if (this.coinFace[2] > 6) {
                                CardGame.tableState = 100;
                                this.backImages[10] = null;
                                this.backImages[11] = null;
                                System.gc();
                                this.checkBankrupt();
                                GameCanvas.midiPlayer.stopCurrent();
                                this.prepareRound();
                            }
                        }

                        break;
                }
                break;

            case 26:
                switch (key) {
                    case -5:
                        if (CardGame.turnStep == 1) {
                            // Select runs the action under the cursor, with cursors 0 to 5 mapping
                            // to actions 3, 4, 2, 1, 0 and 5. The action is not checked against
                            // its enabled flag here.
                            switch (CardGame.cursor) {
                                case 0:
                                    CardGame.lastAction = 3;
                                    this.applyAction(3);
                                    break;
                                case 1:
                                    CardGame.lastAction = 4;
                                    this.applyAction(4);
                                    break;
                                case 2:
                                    CardGame.lastAction = 2;
                                    this.applyAction(2);
                                    break;
                                case 3:
                                    CardGame.lastAction = 1;
                                    this.applyAction(1);
                                    break;
                                case 4:
                                    CardGame.lastAction = 0;
                                    this.applyAction(0);
                                    break;
                                case 5:
                                    CardGame.lastAction = 5;
                                    this.applyAction(5);
                                    break;
                            }
                        }
                        break;
                    case -2:
                        // Down moves from the top row to the button below it only if that button
                        // is enabled. Call always moves to fold, which is always enabled. Outside
                        // the player's turn, down opens the overlay instead.
                        if (CardGame.turnStep == 1) {
                            CardGame.playSound(13);
                            if (CardGame.cursor == 0) {
                                if (this.hands[0].canBet == 1)
                                    CardGame.cursor = 3;
                            }
                            else if (CardGame.cursor == 1) {
                                if (this.hands[0].canCheck == 1)
                                    CardGame.cursor = 4;
                            }
                            else if (CardGame.cursor == 2)
                                CardGame.cursor = 5;
                        }
                        else {
                            CardGame.profileView = 10;
                            openPortrait();
                        }
                        break;
                    case -1:
                        // Up moves from the bottom row to the button above only if that button is
                        // enabled.
                        if (CardGame.turnStep == 1) {
                            CardGame.playSound(13);
                            if (CardGame.cursor == 3) {
                                if (this.hands[0].canRaise == 1)
                                    CardGame.cursor = 0;
                            }
                            else if (CardGame.cursor == 4) {
                                if (this.hands[0].canRaise == 1)
                                    CardGame.cursor = 1;
                            }
                            else if (CardGame.cursor == 5) {
                                if (this.hands[0].canCall == 1)
                                    CardGame.cursor = 2;
                            }
                        }
                        else {
                            CardGame.profileView = 12;
                            openPortrait();
                        }
                        break;
                    // The number keys are shortcuts: 1 quarter raise, 2 half raise, 3 call, 4 bet,
                    // 5 check and 6 fold, each allowed only when its flag is set.
                    case Canvas.KEY_NUM6:
                        if (CardGame.turnStep == 1) {
                            CardGame.lastAction = 5;
                            this.applyAction(5);
                        }
                        break;
                    case Canvas.KEY_NUM5:
                        if ((CardGame.turnStep == 1) & (this.hands[0].canCheck == 1)) {
                            CardGame.lastAction = 0;
                            this.applyAction(0);
                        }
                        break;
                    case Canvas.KEY_NUM4:
                        if ((CardGame.turnStep == 1) & (this.hands[0].canBet == 1)) {
                            CardGame.lastAction = 1;
                            this.applyAction(1);
                        }
                        break;
                    case Canvas.KEY_NUM3:
                        if ((CardGame.turnStep == 1) & (this.hands[0].canCall == 1)) {
                            CardGame.lastAction = 2;
                            this.applyAction(2);
                        }
                        break;
                    case Canvas.KEY_NUM2:
                        if ((CardGame.turnStep == 1) & (this.hands[0].canRaise == 1)) {
                            CardGame.lastAction = 4;
                            this.applyAction(4);
                        }
                        break;
                    case Canvas.KEY_NUM1:
                        if ((CardGame.turnStep == 1) & (this.hands[0].canRaise == 1)) {
                            CardGame.lastAction = 3;
                            this.applyAction(3);
                        }
                        break;

                    case -4:
                        if (CardGame.turnStep == 1) {
                            CardGame.playSound(13);
                            // 선택 가능한 다음 버튼으로 이동
                            for (int i = 0; i < 6; i++) {
                                CardGame.cursor ++;
                                if (CardGame.cursor > 5)
                                    CardGame.cursor = 0;

                                if (this.actionEnabled[CardGame.cursor] == 1)
                                    break;
                            }
                        }
                        else {
                            CardGame.profileView = 13;
                            openPortrait();
                        }
                        break;
                    case -3:
                        if (CardGame.turnStep == 1) {
                            CardGame.playSound(13);
                            for (int i = 0; i < 6; i++) {
                                CardGame.cursor--;
                                if (CardGame.cursor < 0)
                                    CardGame.cursor = 5;

                                if (this.actionEnabled[CardGame.cursor] == 1)
                                    break;
                            }
                        }
                        else {
                            CardGame.profileView = 11;
                            openPortrait();
                        }
                        break;

                    case -7:
                        // The pause menu is refused while coinFace[3] equals 1, the first frame of
                        // a betting animation.
                        if (this.coinFace[3] != 1) {
                            this.openMenu();
                            GameCanvas.savedTableState = CardGame.tableState;
                            CardGame.tableState = 29;
                        }
                        break;


                    case -6:
                        // After the player folds, this key starts automatic play: a shorter frame
                        // delay, reset betting flags, and state 998 taking over the remaining
                        // betting.
                        if (this.hands[0].folded) {
                            GameCanvas.frameDelay = 80;
                            this.resetBetting();
                            CardGame.turnStep = 0;
                            this.coinFace[2] = 0;
                            this.coinFace[3] = 0;
                            CardGame.tableState = 998;
                        }
                        break;
                }
                break;
            case 29:
                // On menu page 1 with focus 0, keys 1 and -7, -5 when choiceFlags[3] is 0, and -6
                // only when choiceFlags[3] is 0, close the menu and restore the saved state. Any
                // other situation clears focusIndex.
                tableMenuKeyPressed(key);
                if ((GameCanvas.menuPage == 1) && (CardGame.focusIndex == 0)) {
                    if ((key == Canvas.KEY_NUM1) || (key == -7) || (GameCanvas.choiceFlags[3] == 0 && key == -5) || (key == -6)) {
                        if (key == -6 && GameCanvas.choiceFlags[3] == 0) {
                            GameCanvas.menuPage = 0;
                            CardGame.tableState = GameCanvas.savedTableState;
                            return;
                        }
                        if (key != -6) {
                            GameCanvas.menuPage = 0;
                            CardGame.tableState = GameCanvas.savedTableState;
                            return;
                        }
                    }
                }
                else {
                    CardGame.focusIndex = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * startLoading(scene) - 로딩 화면 전환
     *
     * 로딩할 화면 id를 sceneId에 두고 로딩 단계/진행도를 0으로 리셋한 뒤
     * tableState=-1(로딩)로 전환한다.
     *
     * @param screen 로딩할 화면 id
     */
    public final void startLoading(int scene)
    {
        CardGame.sceneId = scene;
        CardGame.stepCount = 0;
        // paintFrame's loading branch uses these counters to choose its step and fill the progress
        // bar, so both must start at 0 for the first step to run.
        CardGame.instance.loadProgress = 0;
        CardGame.tableState = -1;
    }
}
