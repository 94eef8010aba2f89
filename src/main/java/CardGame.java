/*
 * Runs the shared table layer of a card-game collection. It deals a 52-card deck to four seats,
 * ranks seven-card poker hands and compares them, and takes a typed bet into a doubled pot. It
 * also draws the money bar, speech panels, profile card, menus and framed panels on the GameCanvas
 * graphics. Cards are ints where code % 13 is the rank and code / 13 the suit; evaluateHand leaves
 * its rank code in the static resultCode and its chosen five cards in a GameStats array, which
 * compareHands then reads. Balances, counters and the screen live on the static GameCanvas
 * instance, and menu key handlers only set menuPage and menuState, which the next draw call acts
 * on. Images load in numbered steps through startLoading followed by repeated loadSceneImages
 * calls, and are released by nulling the arrays.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps the per-table images, the deck and four seats of GameStats; most of its statics are also
 * read and written by the canvas code.
 */
public class CardGame
{
  /**
   * Shared canvas through which balances, counters and graphics are reached; resetBalances
   * dereferences it, so it must be set before a CardGame is built while storyStage is 0.
   */
  public static GameCanvas instance;
  /**
   * Betting message state: 0 accepts input, 1 follows a zero-amount confirm, 2 follows an amount
   * above money[0] or a player balance at or below zero; checkBankrupt also sets 1 when it
   * replaced an opponent.
   */
  public int betState;
  public static int roundMode = 0;
  public static int roundStep = 0;
  public static int roundCount = 0;
  /**
   * Only slot 0 is written here: initRound stores a random 0 or 1 in it, and drawBettingScreen
   * uses that value to pick which betting prompt to show.
   */
  public int[] coinFace = new int[6];
  public Random random;
  /**
   * Holds a permutation of 0..51 from the constructor on; shuffleDeck only swaps entries, so each
   * card stays present exactly once across every shuffle.
   */
  int[] deck = new int[52];
  int[] openHandCodes = new int[4];
  /**
   * Slots 1..5 hold the small and normal digit strips, the menu sheet, the panel corner image and
   * the mark that drawMoneyBar, drawMenu and drawPanel read.
   */
  Image[] numberImages = new Image[30];
  /**
   * Slot meanings change per scene, because loadSceneImages fills different indices for each
   * sceneId; the table helpers read index 19 as the money bar and index 20 as the backdrop tile.
   */
  Image[] cardImages = new Image[30];
  Image[] backImages = new Image[30];
  Image[] buttonImages = new Image[3];
  Image[] bgImages = null;
  Image tableImage = null;
  /**
   * One GameStats per seat; after pickOpponents seat 0 holds character 0 and seats 1 to 3 hold
   * opponents.
   */
  GameStats[] hands = new GameStats[4];
  /**
   * Scratch copy of a seat's cards used by evaluateHand, padded with 65 past cardLimit and sorted
   * by rank from high to low.
   */
  int[] sortedHand = new int[7];
  /**
   * Slot 0 is read by compareHands as the rank code when choiceFlags[1] is 2.
   */
  int[] bestCards = new int[5];
  static int sideIndex;
  static int tableIndex;
  static int sceneId;
  static int stepCount;
  static int waitTicks;
  static int offsetX;
  static int offsetY;
  static int offsetZ;
  /**
   * Indexed by character number 0..10, like money and characterTexts, to print the age on the
   * profile card.
   */
  private int[] ages = { 23, 33, 24, 29, 36, 25, 35, 60, 55, 40, 18 };
  static int profileView;
  int chipRow;
  int[] chipX = new int[4];
  int[] chipY = new int[4];
  int[] chipStepX = new int[4];
  int[] chipStepY = new int[4];
  /**
   * Pot shown on the money bar; handleBetKey sets it to twice the confirmed stake.
   */
  static long potAmount = 0L;
  static long lastBet;
  static long winnings;
  /**
   * Bet typed so far, in table units: hundreds of thousands when GameCanvas.floor is 0, and
   * millions otherwise.
   */
  static int betDigits;
  static int turnStep;
  static int turnSeat;
  /**
   * Number of real cards evaluateHand takes from a seat; slots from this index up to 6 are filled
   * with 65.
   */
  public static int cardLimit;
  public static int opponentCount;
  static int menuFrame;
  int[] actionEnabled = new int[6];
  /**
   * Rank code written by evaluateHand: 111 straight flush, 110 four of a kind, 109 full house, 108
   * flush, 107 straight headed by rank 12, 106 other straight, 105 three of a kind, 104 two pair,
   * 103 one pair, 102 high card.
   */
  static int resultCode;
  static int tableState, focusIndex, resultTicks, promptTicks, cursor, lastAction, leadSeat, firstRound, confirmed, debtRepaid, roundTotal;
  static int chipOffset = 0;
  boolean dirty = false;
  /**
   * On the confirm pages, 0 and 1 are the highlighted yes or no (keys -3 and -4). A value of 2
   * means confirmed, and the next drawMenu or drawTableMenu call of page 4 carries out the action.
   */
  int menuState;
  int speakerText;
  /**
   * Text ids per character number, using the same indexing as ages and money.
   */
  int[] characterTexts = { KeyCodes.character0Text, KeyCodes.character1Text, KeyCodes.character2Text, KeyCodes.character3Text, KeyCodes.character4Text, KeyCodes.character5Text, KeyCodes.character6Text, KeyCodes.character7Text, KeyCodes.character8Text, KeyCodes.character9Text, KeyCodes.character10Text };
  /**
   * Counts menu draws; the highlighted row is painted only on even counts, so the cursor blinks at
   * half the draw rate.
   */
  private int blinkTick = 0;
  int coolDown;
  /**
   * Amount shown and used on confirm. A delete sets it to the shortened betDigits, and each new
   * digit clears it back to 0.
   */
  int pendingBet;
  /**
   * Last string built by drawNumber; only its length is used.
   */
  private String numText = null;
  /**
   * Source y row in the digit image that drawNumber clips from.
   */
  int digitOffset;

  /**
   * RGB colours for drawPanel and drawFrame, one row per style. Column 0 is the outer fill, read
   * only by drawPanel; 1 is the body, 2 to 4 the nested outlines and 5 the inner fill.
   */
  private int[][] palette = { { 8692648, 2517621, 1132110, 8692648, 2517621, 2389674, 16777215 }, { 201527, 14679231, 1781254, 9298733, 5345802, 6990372 }, { 11182116, 16578495, 3025670, 13817690, 6655005, 8561742 }, { 16777215, 2368548, 8485966, 4012837, 10920043, 9283544 }, { 10240, 16578495, 3025670, 14931245, 9603082, 2389674 }, { 1048575, 1048575, 1048575, 1048575, 1048575, 1048575 }, { 1048575, 1048575, 1048575, 1048575, 1048575, 1048575 } };

  /**
   * Sets up a fresh table: balances are reset only when storyStage is 0, the number and menu
   * images load, four empty seats are created and the deck starts in order 0..51.
   */
  public CardGame()
  {
    this.random = new Random();
    if (GameCanvas.storyStage == 0)
      resetBalances();
    // Fills numberImages[1..5], which drawMoneyBar, drawMenu and drawPanel read.
    loadStageImages(10);
    for (int i = 0; i < 4; ++i)
      this.hands[i] = new GameStats();
    for (int i = 0; i < 52; ++i)
      this.deck[i] = i;
  }

  /**
   * Shows the width by height region of image at (srcX, srcY) at (x, y). It clips to the target
   * rectangle and draws the whole image shifted left and up by the source offset. Example: srcX 14
   * with width 7 at x 100 draws the image at x 86 and shows only its columns 14..20. The clip is
   * then reset to the full screen, so callers inherit no leftover clip.
   */
  public static void drawClip(int x, int y, Image image, int srcX, int srcY, int width, int height, Graphics gfx)
  {
    gfx.setClip(x, y, width, height);
    gfx.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
    gfx.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
  }

  public void onTouch(int x, int y)
  {
  }

  public void onKey(int key)
  {
  }

  public void paintFrame()
  {
  }

  /**
   * Zeroes the win, loss and bankruptcy counters for all 11 characters and restores the starting
   * balances. money[0] is the balance bets draw from and keeps its parsed value. Characters 1 to
   * 10 are multiplied by 100 in the last loop, so character 1 ends at 1,200,000,000; long
   * arithmetic keeps these values from overflowing.
   */
  public static void resetBalances()
  {
    for (int i = 0; i < 11; ++i)
    {
      instance.winCounts[i] = 0;
      instance.lossCounts[i] = 0;
      instance.bankruptcyCounts[i] = 0;
    }
    instance.money[0] = Long.parseLong("50000000");
    instance.money[1] = 12000000L;
    instance.money[2] = 10000000L;
    instance.money[3] = 11000000L;
    instance.money[4] = 13000000L;
    instance.money[5] = 14000000L;
    instance.money[6] = 33000000L;
    instance.money[7] = 40000000L;
    instance.money[8] = 35000000L;
    instance.money[9] = 35000000L;
    instance.money[10] = 34000000L;
    // Starts at 1, so money[0] is left unscaled.
    for (int i = 1; i < 11; ++i)
      instance.money[i] = (100L * instance.money[i]);
  }

  /**
   * Draws a black-edged white text panel with end caps from balloonImage, a framed portrait and
   * the wrapped text textId. The portrait is a 28 by 29 cut from row face of portrait, with rows
   * 30 pixels apart. When portrait is cardImages[1] or backImages[1], the whole panel moves 248
   * pixels up.
   */
  public final void drawSpeechPanel(int textId, int face, Image portrait)
  {
    int shiftY = 0;
    int left = GameCanvas.centerX - 100;
    if ((portrait == this.cardImages[1]) || (portrait == this.backImages[1]))
      shiftY = -248;
    GameCanvas.graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    // The left cap comes from columns 0..4 of balloonImage and the right cap at the next drawClip
    // from columns 5..9, with a 130-pixel body between them.
    drawClip(left, GameCanvas.screenHeight - 37 + shiftY, GameCanvas.balloonImage, 0, 0, 5, 32, GameCanvas.graphics);
    GameCanvas.graphics.setColor(0);
    GameCanvas.graphics.fillRect(left + 5, GameCanvas.screenHeight - 37 + shiftY, 130, 32);
    GameCanvas.graphics.setColor(16777215);
    GameCanvas.graphics.fillRect(left + 5, GameCanvas.screenHeight - 36 + shiftY, 130, 30);
    drawClip(left + 5 + 130, GameCanvas.screenHeight - 37 + shiftY, GameCanvas.balloonImage, 5, 0, 5, 32, GameCanvas.graphics);
    drawFrame(GameCanvas.centerX + 30, GameCanvas.screenHeight - 40 + shiftY, 34, 35, 3);
    drawClip(GameCanvas.centerX + 33, GameCanvas.screenHeight - 35 + shiftY, portrait, 0, face * 30, 28, 29, GameCanvas.graphics);
    TextRenderer.setFontSize(1);
    TextRenderer.wrapText(textId, 18, 30, 2, GameCanvas.data);
    TextRenderer.drawLines(GameCanvas.graphics, left + 5, GameCanvas.screenHeight - 37 + shiftY, 1, 1);
  }

  /**
   * Draws one character image beside the table: right-anchored near the right edge for side 0,
   * left-anchored near the left edge otherwise. It records the side in speakerSide for
   * drawDialogueBox and leaves the colour white. offset slides the image 18 pixels inward per
   * step; for side 0, offset 0 anchors at centerX + 228 and offset 5 at centerX + 138.
   */
  public static void drawDealerImage(int side, int offset, Image image)
  {
    instance.speakerSide = side;
    if (side == 0)
      GameCanvas.graphics.drawImage(image, GameCanvas.centerX + 120 + 92 - offset * 18 + 16, GameCanvas.centerY - 15, Graphics.TOP | Graphics.RIGHT);
    else
      GameCanvas.graphics.drawImage(image, GameCanvas.centerX - 120 - 92 + offset * 18 - 16, GameCanvas.centerY - 15, Graphics.TOP | Graphics.LEFT);
    instance.drawDialogueBox();
    GameCanvas.graphics.setColor(255, 255, 255);
  }

  /**
   * Uses the same placement as drawDealerImage but draws both images at once; side only tells
   * drawDialogueBox which one speaks.
   */
  public static void drawDealerImages(int side, int offset, Image rightImage, Image leftImage)
  {
    instance.speakerSide = side;
    GameCanvas.graphics.drawImage(rightImage, GameCanvas.centerX + 120 + 92 - offset * 18 + 16, GameCanvas.centerY - 15, Graphics.TOP | Graphics.RIGHT);
    GameCanvas.graphics.drawImage(leftImage, GameCanvas.centerX - 120 - 92 + offset * 18 - 16, GameCanvas.centerY - 15, Graphics.TOP | Graphics.LEFT);
    instance.drawDialogueBox();
    GameCanvas.graphics.setColor(255, 255, 255);
  }

  /**
   * Draws the profile card for seat profileView - 10, so profileView 10 to 13 shows seats 0 to 3.
   * Seat 0 gets a 204-pixel-tall panel with money, stocks and debt rows; other seats get 115
   * pixels with only money. Name and age come from the seat's character number, through a KeyCodes
   * text id and the ages table.
   */
  public final void drawPortrait()
  {
    int seat = profileView - 10;
    GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    instance.drawGradientPanel(GameCanvas.centerX - 88, GameCanvas.centerY - 102, 176, seat == 0 ? 204 : 115, 2);

    instance.drawBorderedBox(GameCanvas.centerX - 77, GameCanvas.centerY - 81, 32, 32, 0);
    instance.drawBorderedBox(GameCanvas.centerX - 77 + 35, GameCanvas.centerY - 81, 116 + 3, 32, 0);

    if (seat == 0)
      for (int j = 0; j < 3; ++j)
        instance.drawBorderedBox(GameCanvas.centerX - 32 - 46, GameCanvas.centerY - 40 + j * 36 + 15, 140 + 16, 17, 0);
    else {
      instance.drawBorderedBox(GameCanvas.centerX - 32 - 46, GameCanvas.centerY - 40 + 15, 140 + 16, 17, 0);
    }
    // Clips to the 30 by 30 interior of the first box, so the portrait drawn one pixel inside
    // cannot spill past it.
    GameCanvas.graphics.setClip(GameCanvas.centerX - 77, GameCanvas.centerY - 81, 30, 30);

    GameCanvas.graphics.drawImage(this.cardImages[seat], GameCanvas.centerX - 77 + 1, GameCanvas.centerY - 81 + 1, Graphics.TOP | Graphics.LEFT);

    GameCanvas.graphics.setClip(GameCanvas.centerX - 88, GameCanvas.centerY - 102, GameCanvas.centerX + 88, GameCanvas.centerY + 102);

    GameCanvas.drawText(KeyCodes.portraitNameText, GameCanvas.centerX - 32, GameCanvas.centerY - 78, 25, 1, 1);

    // The value after each label sits 42 pixels to the right, allowing 7 pixels for each of the
    // six characters of the label string.
    GameCanvas.drawText(KeyCodes.characterNameText + this.hands[seat].character, GameCanvas.centerX - 32 + "name: ".length() * 7, GameCanvas.centerY - 78, 25, 1, 1);

    GameCanvas.drawText(KeyCodes.portraitAgeText, GameCanvas.centerX - 32, GameCanvas.centerY - 78 + 14, 25, 1, 1);

    TextRenderer.drawText(GameCanvas.graphics, GameCanvas.centerX - 32 + "age: ".length() * 7, GameCanvas.centerY - 78 + 13, this.ages[this.hands[seat].character] + "", 1, 1);

    GameCanvas.drawText(KeyCodes.portraitMoneyText, GameCanvas.centerX - 78, GameCanvas.centerY - 38, 25, 1, 1);

    // The balance is looked up by the seat's character number, not by seat, so it follows the
    // character across seat changes.
    TextRenderer.drawText(GameCanvas.graphics, GameCanvas.centerX + 62 + 14, GameCanvas.centerY - 38 + 15, GameCanvas.formatWithCommas(instance.money[this.hands[seat].character]) + "$", 2, 1);

    if (seat == 0) {
      GameCanvas.drawText(KeyCodes.portraitStocksText, GameCanvas.centerX - 78, GameCanvas.centerY - 38 + 36, 25, 1, 1);

      TextRenderer.drawText(GameCanvas.graphics, GameCanvas.centerX + 76, GameCanvas.centerY - 38 + 36 + 16, GameCanvas.formatWithCommas(instance.stats[1]) + " stocks", 2, 1);

      GameCanvas.drawText(KeyCodes.portraitDebtText, GameCanvas.centerX - 78, GameCanvas.centerY - 38 + 72, 25, 1, 1);

      TextRenderer.drawText(GameCanvas.graphics, GameCanvas.centerX + 76, GameCanvas.centerY - 38 + 88, GameCanvas.formatWithCommas(GameCanvas.debt) + "$", 2, 1);
    }
  }

  /**
   * Clears backImages[0..19] only, so slots 20..29 keep their images. System.gc then gives the
   * runtime a chance to reclaim the images before the next scene loads.
   */
  public final void freeBackImages()
  {
    int i;
    for (i = 0; i < 20; ++i)
      this.backImages[i] = null;
    System.gc();
  }

  /**
   * Clears all 30 slots, including the money bar at 19 and the backdrop tile at 20, so anything
   * that draws those needs a reload first.
   */
  public final void freeCardImages()
  {
    int i;
    for (i = 0; i < 30; ++i)
      this.cardImages[i] = null;
    System.gc();
  }

  /**
   * Also drops the digit strips and menu images in slots 1..5. The menu handlers reload slots 3..5
   * right after calling this, because drawMenu and drawPanel draw from them.
   */
  public final void freeNumberImages()
  {
    int i;
    for (i = 0; i < 30; ++i)
      this.numberImages[i] = null;
    System.gc();
  }

  public static void playSound(int id)
  {
    GameCanvas.playSound(id);
  }

  /**
   * Draws the pot bar at top left and the player balance bar at bottom right. The top half of the
   * money-bar strip in cardImages[19] backs the pot and the bottom half the balance; digits come
   * from the 7-pixel strip in numberImages[2]. Games 2 and 3 raise the balance bar 12 pixels. Game
   * 5 hides the pot, lowers the balance bar 14 pixels and moves it 55 pixels left.
   */
  public final void drawMoneyBar()
  {
    int dy = 0;
    int dx = 0;
    if ((GameCanvas.currentGame == 3) || (GameCanvas.currentGame == 2))
      dy = 12;
    else if (GameCanvas.currentGame == 5)
    {
      dy = -14;
      dx = 55;
    }
    if (GameCanvas.currentGame != 5)
      drawClip(0, 60, this.cardImages[19], 0, 0, 130, 15, GameCanvas.graphics);
    drawClip(GameCanvas.screenWidth - 130 - dx, 225 - dy, this.cardImages[19], 0, 15, 130, 15, GameCanvas.graphics);
    // Puts the glyph at column 0 of the digit strip, the one used for digit 0, in the ones place;
    // the loops below start at the tens place, one glyph further left.
    if (GameCanvas.currentGame != 5)
      drawClip(121, 63, this.numberImages[2], 0, 0, 7, 9, GameCanvas.graphics);
    drawClip(GameCanvas.screenWidth - 8 - dx, 228 - dy, this.numberImages[2], 0, 0, 7, 9, GameCanvas.graphics);
    int length;
    long divisor;
    String text;
    int pos;
    // Digits are extracted arithmetically from the tens place upward. Each moves 7 pixels left,
    // plus 3 more after every third, which leaves a gap between groups. Example: a pot of 12345
    // puts 4, 3, 2 and 1 at x 114, 107, 97 and 90, next to the fixed glyph at 121.
    if (GameCanvas.currentGame != 5)
    {
      text = Long.toString(potAmount);
      length = text.length();
      divisor = 10L;
      for (pos = 1; pos < length; ++pos)
      {
        long quotient = potAmount / divisor;
        long digit = quotient % 10L;
        divisor *= 10L;
        drawClip(141 - pos * 7 - pos / 3 * 3 - 20, 63, this.numberImages[2], (int)(digit * 7L), 0, 7, 9, GameCanvas.graphics);
      }
    }
    // Uses the same digit layout for money[0], measured from screenWidth - 8 - dx.
    text = Long.toString(instance.money[0]);
    length = text.length();
    divisor = 10L;
    for (pos = 1; pos < length; ++pos)
    {
      long quotient = instance.money[0] / divisor;
      long digit = quotient % 10L;
      divisor *= 10L;
      drawClip(GameCanvas.screenWidth - 8 - pos * 7 - pos / 3 * 3 - dx, 228 - dy, this.numberImages[2], (int)(digit * 7L), 0, 7, 9, GameCanvas.graphics);
    }
  }

  /**
   * Swaps each position with a random index in 0..51, then deals seven cards per seat from
   * deck[0..27], with seat s taking deck[7s..7s+6], into both cards and sortedCards. sortedCards
   * starts out unsorted; sortHand orders it later.
   */
  public final void shuffleDeck()
  {
    for (int i = 0; i < 52; ++i) {
      int j = this.deck[i];
      // The remainder of nextInt by 52 lies between -51 and 51, so Math.abs keeps the index in
      // 0..51.
      int n = Math.abs(this.random.nextInt() % 52);
      this.deck[i] = this.deck[n];
      this.deck[n] = j;
    }
    for (int i = 0; i < 7; ++i) {
      this.hands[0].cards[i] = this.deck[i];
      this.hands[0].sortedCards[i] = this.deck[i];
      this.hands[1].cards[i] = this.deck[(i + 7)];
      this.hands[1].sortedCards[i] = this.deck[(i + 7)];
      this.hands[2].cards[i] = this.deck[(i + 14)];
      this.hands[2].sortedCards[i] = this.deck[(i + 14)];
      this.hands[3].cards[i] = this.deck[(i + 21)];
      this.hands[3].sortedCards[i] = this.deck[(i + 21)];
    }
    // openCards gets cards 2..5 of each seat as int values, so later writes to cards, such as the
    // deal in handleBetKey, do not change it.
    for (int i = 0; i < 4; ++i) {
      this.hands[0].openCards[i] = this.hands[0].cards[(i + 2)];
      this.hands[1].openCards[i] = this.hands[1].cards[(i + 2)];
      this.hands[2].openCards[i] = this.hands[2].cards[(i + 2)];
      this.hands[3].openCards[i] = this.hands[3].cards[(i + 2)];
    }
  }

  /**
   * Insertion sort of the seat's sortedCards by rank (code % 13), highest first. The swap runs
   * only on a strictly greater rank, so cards of equal rank keep their relative order; cards
   * itself is untouched. Example: codes 14, 3, 27 have ranks 1, 3, 1 and become 3, 14, 27.
   */
  public void sortHand(int seat)
  {
    int j;
    for (int i = 1; i < 7; ++i) {
      for (j = i; (j > 0) && (this.hands[seat].sortedCards[j] % 13 > this.hands[seat].sortedCards[(j - 1)] % 13); --j) {
        int k = this.hands[seat].sortedCards[(j - 1)];
        this.hands[seat].sortedCards[(j - 1)] = this.hands[seat].sortedCards[j];
        this.hands[seat].sortedCards[j] = k;
      }
    }
  }

  /**
   * Paints into the back buffer. The cardImages[20] tile is centred on every 32-pixel grid point
   * over 8 columns and 11 rows. Then tableImage goes 10 pixels below the screen centre and
   * bgImages[0] 125 pixels below it. Both of those start null and must be loaded before this runs.
   */
  public final void drawTable()
  {
    for (int i = 0; i < 8; ++i)
      for (int j = 0; j < 11; ++j) {
        GameCanvas.backGraphics.drawImage(this.cardImages[20], i << 5, j << 5, Graphics.HCENTER | Graphics.VCENTER);
      }

    GameCanvas.backGraphics.drawImage(this.tableImage, GameCanvas.centerX, GameCanvas.centerY + 10, Graphics.HCENTER | Graphics.VCENTER);

    GameCanvas.backGraphics.drawImage(this.bgImages[0], GameCanvas.centerX, GameCanvas.centerY + 125, Graphics.HCENTER | Graphics.VCENTER);
  }

  public final void redrawTable()
  {
    drawTable();
  }

  /**
   * Draws a single centred copy of cardImages[20] into the back buffer, without tiling.
   */
  public final void drawBackdrop()
  {
    GameCanvas.backGraphics.drawImage(this.cardImages[20], GameCanvas.centerX, GameCanvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
  }

  /**
   * Draws the bubble of the speaking seat at its side of the table: seat 0 at the bottom, 1 left,
   * 2 top and 3 right, with portrait row face taken from cardImages[seat]. Other seat values draw
   * nothing. The text id is speakerText + voiceIndex / 2, so it moves to the next id every two
   * voice steps; voiceIndex 5 shows speakerText + 2.
   */
  public final void drawSpeechBubble(int seat, int face)
  {
    int left = GameCanvas.centerX - 110;
    switch (seat)
    {
    default:
      break;
    case 0:
      // Seat 0's stepped corners come from four black rectangles, each 2 pixels wider and 2
      // shorter than the last, with three white ones inset on top.
      GameCanvas.graphics.setColor(0, 0, 0);
      GameCanvas.graphics.fillRect(left, GameCanvas.screenHeight - 42, 130, 32);
      GameCanvas.graphics.fillRect(left - 1, GameCanvas.screenHeight - 42 + 1, 130 + 2, 32 - 2);
      GameCanvas.graphics.fillRect(left - 2, GameCanvas.screenHeight - 42 + 2, 130 + 4, 32 - 4);
      GameCanvas.graphics.fillRect(left - 3, GameCanvas.screenHeight - 42 + 3, 130 + 6, 32 - 6);
      GameCanvas.graphics.setColor(255, 255, 255);
      GameCanvas.graphics.fillRect(left, GameCanvas.screenHeight - 42 + 1, 130, 32 - 2);
      GameCanvas.graphics.fillRect(left - 1, GameCanvas.screenHeight - 42 + 2, 130 + 2, 32 - 4);
      GameCanvas.graphics.fillRect(left - 2, GameCanvas.screenHeight - 42 + 3, 130 + 4, 32 - 6);

      drawFrame(GameCanvas.centerX + 30, GameCanvas.screenHeight - 40 - 5, 34, 35, 3);
      drawClip(GameCanvas.centerX + 30 + 4, GameCanvas.screenHeight - 40, this.cardImages[0], 0, face * 30, 28, 29, GameCanvas.graphics);
      GameCanvas.graphics.setColor(0, 0, 0);

      TextRenderer.setFontSize(1);
      TextRenderer.wrapText(this.speakerText + GameCanvas.voiceIndex / 2, 18, 30, 2, GameCanvas.data);
      TextRenderer.drawLines(GameCanvas.graphics, left + 5, GameCanvas.screenHeight - 42, 1, 1);
      return;
    case 1:
      GameCanvas.graphics.setColor(0, 0, 0);
      GameCanvas.graphics.fillRoundRect(42, GameCanvas.centerY - 17, 130, 32, 10, 10);
      GameCanvas.graphics.setColor(255, 255, 255);
      GameCanvas.graphics.fillRoundRect(43, GameCanvas.centerY - 16, 132, 30, 10, 10);
      drawFrame(4, GameCanvas.centerY - 17 - 3, 34, 35, 3);
      drawClip(8, GameCanvas.centerY - 15, this.cardImages[1], 0, face * 30, 28, 29, GameCanvas.graphics);
      GameCanvas.graphics.setColor(0, 0, 0);

      TextRenderer.setFontSize(1);
      TextRenderer.wrapText(this.speakerText + GameCanvas.voiceIndex / 2, 18, 30, 2, GameCanvas.data);
      TextRenderer.drawLines(GameCanvas.graphics, 45, GameCanvas.centerY - 17, 1, 1);
      return;
    case 2:
      GameCanvas.graphics.setColor(0, 0, 0);
      GameCanvas.graphics.fillRoundRect(left, 7, 130, 32, 10, 10);
      GameCanvas.graphics.setColor(255, 255, 255);
      GameCanvas.graphics.fillRoundRect(left - 1, 8, 132, 30, 10, 10);

      drawFrame(GameCanvas.centerX + 30, 4, 34, 35, 3);

      drawClip(GameCanvas.centerX + 34, 9, this.cardImages[2], 0, face * 30, 28, 29, GameCanvas.graphics);
      GameCanvas.graphics.setColor(0, 0, 0);

      TextRenderer.setFontSize(1);
      TextRenderer.wrapText(this.speakerText + GameCanvas.voiceIndex / 2, 18, 30, 2, GameCanvas.data);
      TextRenderer.drawLines(GameCanvas.graphics, left + 5, 7, 1, 1);
      return;
    case 3:
      GameCanvas.graphics.setColor(0, 0, 0);
      GameCanvas.graphics.fillRoundRect(GameCanvas.screenWidth - 132 - 40, GameCanvas.centerY - 21, 130, 32, 10, 10);
      GameCanvas.graphics.setColor(255, 255, 255);
      GameCanvas.graphics.fillRoundRect(GameCanvas.screenWidth - 131 - 40, GameCanvas.centerY - 20, 128, 30, 10, 10);
      drawFrame(GameCanvas.screenWidth - 38 - 4, GameCanvas.centerY - 21 - 3, 34, 35, 3);
      drawClip(GameCanvas.screenWidth - 38, GameCanvas.centerY - 19, this.cardImages[3], 0, face * 30, 28, 29, GameCanvas.graphics);
      GameCanvas.graphics.setColor(0, 0, 0);

      TextRenderer.setFontSize(1);
      TextRenderer.wrapText(this.speakerText + GameCanvas.voiceIndex / 2, 18, 30, 2, GameCanvas.data);
      TextRenderer.drawLines(GameCanvas.graphics, GameCanvas.screenWidth - 129 - 40, GameCanvas.centerY - 21, 1, 1);
      break;
    }
  }

  // Replaces broke opponents with a fresh character of the current level.
  public final void checkBankrupt()
  {
    // betState ends at 0 when no seat changes. It ends at 2 when money[0] is at or below zero, and
    // then opponents are left as they are. It ends at 1 when at least one opponent was replaced.
    this.betState = 0;
    if (instance.money[0] <= 0L) {
      this.betState = 2;
      return;
    }
    for (int i = 1; i < 4; ++i) {
      // For a broke opponent, its portrait slot is cleared for reloading, its bankruptcy count
      // rises and its balance is refilled: 1,000,000,000 for characters below 6 and 3,000,000,000
      // otherwise.
      if (instance.money[this.hands[i].character] <= 0L) {
        this.cardImages[i] = null;
        instance.bankruptcyCounts[this.hands[i].character]++;
        if (this.hands[i].character < 6) {
          instance.money[this.hands[i].character] = 10000000L;
          instance.money[this.hands[i].character] *= 100L;
        } else {
          instance.money[this.hands[i].character] = 30000000L;
          instance.money[this.hands[i].character] *= 100L;
        }
        // Searches the five characters of the current group: 1..5 when choiceFlags[1] is 0, 6..10
        // when it is 1. Any character seated at seats 1 to 3 is skipped, including the broke one
        // itself. Five candidates and three seats leave a free one whenever every seat holds a
        // character from the group. Example: group 0 with seats holding 2, 3 and 4, and character
        // 2 broke, gives seat 1 character 1.
        int kind = 1 + GameCanvas.choiceFlags[1] * 5;
        while (kind < 6 + GameCanvas.choiceFlags[1] * 5) {
          if ((kind == this.hands[1].character) || (kind == this.hands[2].character) || (kind == this.hands[3].character)) {
            ++kind;
            continue;
          }
          this.hands[i].character = kind;
          // If the newcomer is also at or below zero, --i makes the outer loop check this seat
          // again.
          if (instance.money[this.hands[i].character] <= 0L) {
            --i;
          }
          break;
        }
        this.betState = 1;
      }
    }
    System.gc();
  }

  /**
   * Seats the player as character 0 and gives seats 1 to 3 three distinct characters from the
   * current group. The values 1..5 are mixed by random swaps, and the first three are offset by 5
   * * choiceFlags[1]. Example: with choiceFlags[1] at 1 and the order starting 4, 1, 5, the seats
   * get characters 9, 6 and 10.
   */
  public final void pickOpponents()
  {
    int[] order = new int[5];

    for (int i = 1; i < 6; ++i) {
      order[(i - 1)] = i;
    }

    for (int i = 0; i < 5; ++i) {
      int j = order[i];
      int n = Math.abs(this.random.nextInt() % 5);
      order[i] = order[n];
      order[n] = j;
    }

    this.hands[0].character = 0;
    this.hands[1].character = (order[0] + 5 * GameCanvas.choiceFlags[1]);

    this.hands[2].character = (order[1] + 5 * GameCanvas.choiceFlags[1]);

    this.hands[3].character = (order[2] + 5 * GameCanvas.choiceFlags[1]);
  }

  // Ranks the hand of the given player; 65 marks an empty card slot.
  public final void evaluateHand(int seat)
  {
    // Each section writes resultCode and returns once it finds something, so earlier sections win:
    // flush and straight flush, four of a kind, full house, straight, three of a kind, then pairs
    // or high card. Chosen cards go to bestFive when choiceFlags[1] is 2 and to currentFive
    // otherwise. A section that fails can leave partial writes, which later sections overwrite.
    for (int i = 0; i < 7; ++i) {
      if (i >= cardLimit) {
        // 65 has rank 65 % 13 = 0, and the padding starts at the end, so the stable sort keeps it
        // behind any real rank-0 card. Most checks below also test for 65 explicitly.
        this.sortedHand[i] = 65;
      } else {
        this.sortedHand[i] = this.hands[seat].cards[i];
      }
    }
    // highest rank first
    for (int i = 1; i < 7; ++i) {
      for (int j = i; (j > 0) && (this.sortedHand[j] % 13 > this.sortedHand[(j - 1)] % 13); --j) {
        int tmp = this.sortedHand[(j - 1)];
        this.sortedHand[(j - 1)] = this.sortedHand[j];
        this.sortedHand[j] = tmp;
      }
    }

    // flush and straight flush
    int flushResult = 0;
    int flushSuit = 0;
    int[] flushCards = new int[7];
    // The suit is code / 13, so codes 0..12 count for suit 0 and 39..51 for suit 3. Five or more
    // cards in one suit set 108 and record that suit.
    int[] suitCounts = new int[4];
    for (int i = 0; i < 4; ++i)
      suitCounts[i] = 0;
    for (int i = 0; i < 7; ++i) {
      if (this.sortedHand[i] != 65) {
        flushSuit = this.sortedHand[i] / 13;
        ++suitCounts[flushSuit];
      }
    }
    for (int i = 0; i < 4; ++i) {
      if (suitCounts[i] >= 5) {
        flushResult = 108;
        flushSuit = i;
        break;
      }
    }
    int flushCount = 0;
    if (flushResult == 108) {
      // Copies every card of the flush suit, highest rank first, into flushCards and the same
      // positions of the target array.
      for (int i = 0; i < 7; ++i) {
        if ((this.sortedHand[i] != 65) && (this.sortedHand[i] / 13 == flushSuit)) {
          (GameCanvas.choiceFlags[1] == 2 ? this.hands[seat].bestFive : this.hands[seat].currentFive)[flushCount] = flushCards[flushCount] = this.sortedHand[i];
          ++flushCount;
        }
      }
      // Low run check: a top suited card of rank 12 plus last four suited cards of ranks 0, 1, 2
      // and 3, read backwards from the end, form a straight flush. It is stored as the rank-12
      // card followed by ranks 0 to 3.
      if ((flushCards[0] % 13 == 12) && (flushCards[(suitCounts[flushSuit] - 1)] % 13 == 0) && (flushCards[(suitCounts[flushSuit] - 2)] % 13 == 1) && (flushCards[(suitCounts[flushSuit] - 3)] % 13 == 2) && (flushCards[(suitCounts[flushSuit] - 4)] % 13 == 3))
      {
        if (GameCanvas.choiceFlags[1] == 2) {
          this.hands[seat].bestFive[0] = flushCards[0];
          this.hands[seat].bestFive[1] = flushCards[(suitCounts[flushSuit] - 1)];
          this.hands[seat].bestFive[2] = flushCards[(suitCounts[flushSuit] - 2)];
          this.hands[seat].bestFive[3] = flushCards[(suitCounts[flushSuit] - 3)];
          this.hands[seat].bestFive[4] = flushCards[(suitCounts[flushSuit] - 4)];
        } else {
          this.hands[seat].currentFive[0] = flushCards[0];
          this.hands[seat].currentFive[1] = flushCards[(suitCounts[flushSuit] - 1)];
          this.hands[seat].currentFive[2] = flushCards[(suitCounts[flushSuit] - 2)];
          this.hands[seat].currentFive[3] = flushCards[(suitCounts[flushSuit] - 3)];
          this.hands[seat].currentFive[4] = flushCards[(suitCounts[flushSuit] - 4)];
        }
        flushResult = 111;
      } else {
        // Otherwise slides a five-card window over the suited cards. Cards of one suit differ by
        // exactly 1 in code when their ranks are consecutive, so four such steps make a straight
        // flush. Example: suited codes 30, 29, 28, 27, 26, 20 give a run of 4 at start 0.
        for (int start = 0; start < suitCounts[flushSuit] - 4; ++start) {
          int run = 0;
          for (int k = 0; (k < 4) && (flushCards[(start + k)] - 1 == flushCards[(start + k + 1)]); ++k) {
            ++run;
          }
          if (run == 4) {
            if (GameCanvas.choiceFlags[1] == 2) {
              this.hands[seat].bestFive[0] = flushCards[start];
              this.hands[seat].bestFive[1] = flushCards[(start + 1)];
              this.hands[seat].bestFive[2] = flushCards[(start + 2)];
              this.hands[seat].bestFive[3] = flushCards[(start + 3)];
              this.hands[seat].bestFive[4] = flushCards[(start + 4)];
            } else {
              this.hands[seat].currentFive[0] = flushCards[start];
              this.hands[seat].currentFive[1] = flushCards[(start + 1)];
              this.hands[seat].currentFive[2] = flushCards[(start + 2)];
              this.hands[seat].currentFive[3] = flushCards[(start + 3)];
              this.hands[seat].currentFive[4] = flushCards[(start + 4)];
            }
            flushResult = 111;
            break;
          }
        }
      }
    }
    resultCode = flushResult;
    if (flushResult != 0) {
      return;
    }

    // four of a kind
    int quadResult = 0;
    // Four equal ranks must start at sorted position 0..3 to fit in seven slots; same counts the
    // matches among the real cards after i.
    for (int i = 0; i < 4; ++i) {
      if (this.sortedHand[i] != 65) {
        int same = 1;
        for (int j = 1; j < cardLimit - i; ++j) {
          if ((this.sortedHand[(i + j)] != 65) && (this.sortedHand[i] % 13 == this.sortedHand[(i + j)] % 13)) {
            ++same;
          }
        }
        if (same == 4) {
          if (GameCanvas.choiceFlags[1] == 2) {
            int slot = 0;
            // Copies the four matching cards, then takes the first card of another rank among the
            // top five positions, which after the sort is the highest remaining. Example: ranks 9,
            // 7, 7, 7, 7, 3, 2 give 7, 7, 7, 7, 9.
            for (int k = 0; k < 7; ++k) {
              if (this.sortedHand[i] % 13 == this.sortedHand[k] % 13) {
                this.hands[seat].bestFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
            for (int k = 0; k < 5; ++k) {
              if (this.sortedHand[i] % 13 != this.sortedHand[k] % 13) {
                this.hands[seat].bestFive[4] = this.sortedHand[k];
                break;
              }
            }
          } else {
            int slot = 0;
            for (int k = 0; k < 7; ++k) {
              if (this.sortedHand[i] % 13 == this.sortedHand[k] % 13) {
                this.hands[seat].currentFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
            for (int k = 0; k < 5; ++k) {
              if (this.sortedHand[i] % 13 != this.sortedHand[k] % 13) {
                this.hands[seat].currentFive[4] = this.sortedHand[k];
                break;
              }
            }
          }
          quadResult = 110;
          break;
        }
      }
    }
    resultCode = quadResult;
    if (quadResult != 0) {
      return;
    }

    // full house
    int fullResult = 0;
    // same == 3 finds a triple, since four of a kind has already returned; with the descending
    // sort, the first triple found is the highest.
    for (int i = 0; i < 5; ++i) {
      if (this.sortedHand[i] != 65) {
        int same = 1;
        for (int j = 1; j < 7 - i; ++j) {
          if ((this.sortedHand[i] % 13 == this.sortedHand[(i + j)] % 13) && (this.sortedHand[(i + j)] != 65)) {
            ++same;
          }
        }
        if (same == 3) {
          if (GameCanvas.choiceFlags[1] == 2) {
            int slot = 0;
            for (int k = 0; k < 5; ++k) {
              if (this.sortedHand[i] % 13 == this.sortedHand[k] % 13) {
                this.hands[seat].bestFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
          } else {
            int slot = 0;
            for (int k = 0; k < 5; ++k) {
              if (this.sortedHand[i] % 13 == this.sortedHand[k] % 13) {
                this.hands[seat].currentFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
          }
          // Scans from the top for a real card of another rank and counts equal ranks after it.
          // The first time two are found, they go to slots 3 and 4 and the result becomes 109. A
          // lower second triple also qualifies and gives its first two cards. Example: ranks 8, 8,
          // 8, 5, 5, 5, 2 give 8, 8, 8, 5, 5. Without a pair, the triple written to slots 0..2 is
          // later overwritten.
          for (int k = 0; (k < 6) && (fullResult == 0); ++k) {
            if ((this.sortedHand[i] % 13 != this.sortedHand[k] % 13) && (this.sortedHand[k] != 65)) {
              int pair = 1;
              for (int n = 1; n < 7 - k; ++n) {
                if (this.sortedHand[(k + n)] != 65) {
                  if (this.sortedHand[k] % 13 == this.sortedHand[(k + n)] % 13) {
                    ++pair;
                  }
                  if (pair == 2) {
                    if (GameCanvas.choiceFlags[1] == 2) {
                      this.hands[seat].bestFive[3] = this.sortedHand[k];
                      this.hands[seat].bestFive[4] = this.sortedHand[(k + n)];
                    } else {
                      this.hands[seat].currentFive[3] = this.sortedHand[k];
                      this.hands[seat].currentFive[4] = this.sortedHand[(k + n)];
                    }
                    fullResult = 109;
                    break;
                  }
                }
              }
            }
          }
          break;
        }
      }
    }
    resultCode = fullResult;
    if (fullResult != 0) {
      return;
    }

    // straight: collapse equal ranks, keeping the highest card of each
    int straightFound = 0;
    // Looks at most two cards past i and then skips over the group it found. When i lands on 5,
    // position 6 is appended too, because the loop head never reaches 6. That entry can be 65,
    // which is why the run checks below still test for 65.
    int[] rankCards = new int[7];
    int rankCount = 0;
    for (int i = 0; i < 6; ++i) {
      if (this.sortedHand[i] != 65) {
        int same = 0;
        for (int j = 1; (j < 3) && (this.sortedHand[(i + j)] != 65); ++j) {
          if (this.sortedHand[i] % 13 == this.sortedHand[(i + j)] % 13) {
            ++same;
          }
          // At i == 5 only position 6 lies ahead, so the lookahead stops after one card.
          if (i == 5) {
            break;
          }
        }
        if (same == 1) {
          if (this.sortedHand[i] > this.sortedHand[(i + 1)])
            rankCards[rankCount] = this.sortedHand[i];
          else
            rankCards[rankCount] = this.sortedHand[(i + 1)];
          ++rankCount;
          ++i;
        } else if (same == 2) {
          if (this.sortedHand[i] > this.sortedHand[(i + 1)]) {
            if (this.sortedHand[i] > this.sortedHand[(i + 2)])
              rankCards[rankCount] = this.sortedHand[i];
            else
              rankCards[rankCount] = this.sortedHand[(i + 2)];
          }
          else if (this.sortedHand[(i + 1)] > this.sortedHand[(i + 2)])
            rankCards[rankCount] = this.sortedHand[(i + 1)];
          else {
            rankCards[rankCount] = this.sortedHand[(i + 2)];
          }
          ++rankCount;
          i += 2;
        } else if (this.sortedHand[i] != 65) {
          rankCards[rankCount] = this.sortedHand[i];
          ++rankCount;
        }
        if (i == 5) {
          rankCards[rankCount] = this.sortedHand[6];
          ++rankCount;
        }
      }
    }
    int straightResult;
    // Fewer than five distinct ranks cannot hold a straight.
    if (rankCount < 5) {
      straightResult = 0;
    } else {
      // 65 has rank 0, so the final test stops a trailing 65 from passing as the rank-0 card of
      // the low run.
      if ((rankCards[0] % 13 != 12) || (rankCards[(rankCount - 1)] % 13 != 0) || (rankCards[(rankCount - 2)] % 13 != 1) || (rankCards[(rankCount - 3)] % 13 != 2) || (rankCards[(rankCount - 4)] % 13 != 3) || (rankCards[(rankCount - 1)] == 65))
      {
        for (int start = 0; start < rankCount - 4; ++start) {
          int run = 0;
          int k = 0;
          // run counts steps where the next entry is exactly one rank lower and real; at 4, the
          // five cards from start are written. Ranks 12, 11, 10, 9, 8 give 107, and ranks 9, 8, 7,
          // 6, 5 give 106.
          while ((k < 4) && (rankCards[(start + k)] % 13 - 1 == rankCards[(start + k + 1)] % 13) && (rankCards[(start + k + 1)] != 65)) {
            if (++run != 4) {
              ++k;
              continue;
            }
            if (GameCanvas.choiceFlags[1] == 2) {
              this.hands[seat].bestFive[0] = rankCards[start];
              this.hands[seat].bestFive[1] = rankCards[(start + 1)];
              this.hands[seat].bestFive[2] = rankCards[(start + 2)];
              this.hands[seat].bestFive[3] = rankCards[(start + 3)];
              this.hands[seat].bestFive[4] = rankCards[(start + 4)];
            } else {
              this.hands[seat].currentFive[0] = rankCards[start];
              this.hands[seat].currentFive[1] = rankCards[(start + 1)];
              this.hands[seat].currentFive[2] = rankCards[(start + 2)];
              this.hands[seat].currentFive[3] = rankCards[(start + 3)];
              this.hands[seat].currentFive[4] = rankCards[(start + 4)];
            }
            if (rankCards[start] % 13 == 12)
              straightFound = 107;
            else
              straightFound = 106;
            break;
          }
          // The break inside the while only leaves that loop; this check ends the window scan as
          // well.
          if (run == 4) {
            break;
          }
        }
      } else {
        // The low run is stored as the rank-12 card followed by ranks 0, 1, 2 and 3. It scores
        // 106, the same as any straight not headed by rank 12.
        if (GameCanvas.choiceFlags[1] == 2) {
          this.hands[seat].bestFive[0] = rankCards[0];
          this.hands[seat].bestFive[1] = rankCards[(rankCount - 1)];
          this.hands[seat].bestFive[2] = rankCards[(rankCount - 2)];
          this.hands[seat].bestFive[3] = rankCards[(rankCount - 3)];
          this.hands[seat].bestFive[4] = rankCards[(rankCount - 4)];
        } else {
          this.hands[seat].currentFive[0] = rankCards[0];
          this.hands[seat].currentFive[1] = rankCards[(rankCount - 1)];
          this.hands[seat].currentFive[2] = rankCards[(rankCount - 2)];
          this.hands[seat].currentFive[3] = rankCards[(rankCount - 3)];
          this.hands[seat].currentFive[4] = rankCards[(rankCount - 4)];
        }
        straightFound = 106;
      }
      straightResult = straightFound;
    }
    resultCode = straightResult;
    if (straightResult != 0) {
      return;
    }

    // three of a kind
    int tripsResult = 0;
    // After the sort the three equal cards are adjacent, so only positions i + 1 and i + 2 are
    // compared. Kickers are the top-five cards of another rank, taken in order. Example: ranks 9,
    // 6, 6, 6, 4, 3, 2 give 6, 6, 6, 9, 4.
    for (int i = 0; i < 5; ++i) {
      if (this.sortedHand[i] != 65) {
        int same = 0;
        for (int j = 1; j < 3; ++j) {
          if ((this.sortedHand[(i + j)] != 65) && (this.sortedHand[i] % 13 == this.sortedHand[(i + j)] % 13)) {
            ++same;
          }
        }
        if (same == 2) {
          if (GameCanvas.choiceFlags[1] == 2) {
            this.hands[seat].bestFive[0] = this.sortedHand[i];
            this.hands[seat].bestFive[1] = this.sortedHand[(i + 1)];
            this.hands[seat].bestFive[2] = this.sortedHand[(i + 2)];
            int slot = 3;
            for (int k = 0; k < 5; ++k) {
              if (this.hands[seat].bestFive[0] % 13 != this.sortedHand[k] % 13) {
                this.hands[seat].bestFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
          } else {
            this.hands[seat].currentFive[0] = this.sortedHand[i];
            this.hands[seat].currentFive[1] = this.sortedHand[(i + 1)];
            this.hands[seat].currentFive[2] = this.sortedHand[(i + 2)];
            int slot = 3;
            for (int k = 0; k < 5; ++k) {
              if (this.hands[seat].currentFive[0] % 13 != this.sortedHand[k] % 13) {
                this.hands[seat].currentFive[slot] = this.sortedHand[k];
                ++slot;
              }
            }
          }
          tripsResult = 105;
          break;
        }
      }
    }
    resultCode = tripsResult;
    if (tripsResult != 0) {
      return;
    }

    // two pair, one pair or high card
    int pairResult = 0;
    int pairSlots = 0;
    // Each card is compared with the next, and each pair found fills the next two slots. Stopping
    // at four slots keeps the two highest pairs when three exist. The kicker is the first top-five
    // card matching neither pair. Example: ranks 9, 9, 7, 7, 4, 4, 2 give 9, 9, 7, 7, 4.
    for (int i = 0; i < 6; ++i) {
      if (this.sortedHand[i] != 65) {
        if ((this.sortedHand[i] % 13 == this.sortedHand[(i + 1)] % 13) && (this.sortedHand[(i + 1)] != 65)) {
          if (GameCanvas.choiceFlags[1] == 2) {
            this.hands[seat].bestFive[pairSlots] = this.sortedHand[i];
            this.hands[seat].bestFive[(pairSlots + 1)] = this.sortedHand[(i + 1)];
          } else {
            this.hands[seat].currentFive[pairSlots] = this.sortedHand[i];
            this.hands[seat].currentFive[(pairSlots + 1)] = this.sortedHand[(i + 1)];
          }
          pairSlots += 2;
        }
        if (pairSlots == 4) {
          pairResult = 104;
          if (GameCanvas.choiceFlags[1] == 2) {
            for (int k = 0; k < 5; ++k) {
              if ((this.hands[seat].bestFive[0] % 13 != this.sortedHand[k] % 13) && (this.hands[seat].bestFive[2] % 13 != this.sortedHand[k] % 13)) {
                this.hands[seat].bestFive[4] = this.sortedHand[k];
                break;
              }
            }
            break;
          }
          for (int k = 0; k < 5; ++k) {
            if ((this.hands[seat].currentFive[0] % 13 != this.sortedHand[k] % 13) && (this.hands[seat].currentFive[2] % 13 != this.sortedHand[k] % 13)) {
              this.hands[seat].currentFive[4] = this.sortedHand[k];
              break;
            }
          }
          break;
        }
      }
    }

    // For one pair, slots 2 to 4 get the first three cards of another rank, the highest remaining.
    // Example: ranks 10, 8, 8, 6, 5, 3, 2 give 8, 8, 10, 6, 5.
    if (pairSlots == 2) {
      pairResult = 103;
      int slot = 2;
      if (GameCanvas.choiceFlags[1] == 2) {
        for (int k = 0; k < 7; ++k) {
          if (this.hands[seat].bestFive[0] % 13 != this.sortedHand[k] % 13) {
            this.hands[seat].bestFive[slot] = this.sortedHand[k];
            ++slot;
          }
          if (slot == 5) break;
        }
      } else {
        for (int k = 0; k < 7; ++k) {
          if (this.hands[seat].currentFive[0] % 13 != this.sortedHand[k] % 13) {
            this.hands[seat].currentFive[slot] = this.sortedHand[k];
            ++slot;
          }
          if (slot == 5) break;
        }
      }
    } else if (pairSlots == 0) {
      if (GameCanvas.choiceFlags[1] == 2) {
        for (int k = 0; k < 5; ++k) {
          this.hands[seat].bestFive[k] = this.sortedHand[k];
        }
      } else {
        for (int k = 0; k < 5; ++k) {
          this.hands[seat].currentFive[k] = this.sortedHand[k];
        }
      }
      pairResult = 102;
    }
    resultCode = pairResult;
  }

  // Returns 0 when the first player's hand wins, 1 otherwise.
  public final int compareHands(int first, int second)
  {
    // The rank code comes from bestCards[0] when choiceFlags[1] is 2 and from the first seat's
    // score otherwise, so both hands are taken to share it; codes not listed return -1. Ranks in
    // bestFive decide first. Where all compared ranks match, the higher raw code, and so the
    // higher suit index, wins, and a full tie returns 1.
    int winner = -1;
    switch (GameCanvas.choiceFlags[1] == 2 ? this.bestCards[0] : this.hands[first].score) {
    case 102:
    case 108:
      // High card and flush: the first differing rank over all five slots decides, otherwise the
      // raw code of slot 0. Example: top cards with codes 12 and 25 and equal ranks below return
      // 1, since 25 is higher.
      for (int j = 0; j < 5; ++j) {
        if (this.hands[first].bestFive[j] % 13 != this.hands[second].bestFive[j] % 13) {
          if (this.hands[first].bestFive[j] % 13 > this.hands[second].bestFive[j] % 13)
            winner = 0;
          else
            winner = 1;
          break;
        }
      }
      if (winner == -1) {
        if (this.hands[first].bestFive[0] > this.hands[second].bestFive[0])
          winner = 0;
        else
          winner = 1;
      }
      break;
    // One pair: the pair rank decides first, then kicker ranks in slots 2 to 4, then the raw code
    // of slot 2.
    case 103:
      if (this.hands[first].bestFive[0] % 13 != this.hands[second].bestFive[0] % 13) {
        if (this.hands[first].bestFive[0] % 13 > this.hands[second].bestFive[0] % 13)
          winner = 0;
        else
          winner = 1;
      }
      else {
        for (int j = 2; j < 5; ++j) {
          if (this.hands[first].bestFive[j] % 13 == this.hands[second].bestFive[j] % 13)
            continue;
          if (this.hands[first].bestFive[j] % 13 > this.hands[second].bestFive[j] % 13)
            winner = 0;
          else
            winner = 1;
          break;
        }
        if (winner == -1) {
          if (this.hands[first].bestFive[2] > this.hands[second].bestFive[2])
            winner = 0;
          else
            winner = 1;
        }
      }
      break;
    // Two pair: the higher pair, then the lower pair, then the kicker rank, then the kicker's raw
    // code.
    case 104:
      if (this.hands[first].bestFive[0] % 13 != this.hands[second].bestFive[0] % 13) {
        if (this.hands[first].bestFive[0] % 13 > this.hands[second].bestFive[0] % 13)
          winner = 0;
        else
          winner = 1;
      }
      else if (this.hands[first].bestFive[2] % 13 != this.hands[second].bestFive[2] % 13) {
        if (this.hands[first].bestFive[2] % 13 > this.hands[second].bestFive[2] % 13)
          winner = 0;
        else
          winner = 1;
      }
      else if (this.hands[first].bestFive[4] % 13 != this.hands[second].bestFive[4] % 13) {
        if (this.hands[first].bestFive[4] % 13 > this.hands[second].bestFive[4] % 13)
          winner = 0;
        else
          winner = 1;
      }
      else if (this.hands[first].bestFive[4] > this.hands[second].bestFive[4])
        winner = 0;
      else
        winner = 1;
      break;
    // Three of a kind and full house compare only the triple's rank in slot 0; equal ranks return
    // 1.
    case 105:
    case 109:
      if (this.hands[first].bestFive[0] % 13 > this.hands[second].bestFive[0] % 13)
        winner = 0;
      else
        winner = 1;
      break;
    // Straights and straight flushes compare the top card's rank, then its raw code.
    case 106:
    case 111:
      if (this.hands[first].bestFive[0] % 13 != this.hands[second].bestFive[0] % 13) {
        if (this.hands[first].bestFive[0] % 13 > this.hands[second].bestFive[0] % 13)
          winner = 0;
        else
          winner = 1;
      }
      else if (this.hands[first].bestFive[0] > this.hands[second].bestFive[0])
        winner = 0;
      else
        winner = 1;
      break;
    // Compares the raw codes of slot 0 only, so the suit index outweighs rank: code 13 beats code
    // 12.
    case 107:
    case 112:
      if (this.hands[first].bestFive[0] > this.hands[second].bestFive[0])
        winner = 0;
      else {
        winner = 1;
      }
      break;
    case 110:
      if (this.hands[first].bestFive[0] % 13 > this.hands[second].bestFive[0] % 13)
        winner = 0;
      else {
        winner = 1;
      }
      break;
    default:
      break;
    }
    return winner;
  }

  /**
   * Resets the blink counter and cursor and shows menu page 1.
   */
  public final void openMenu()
  {
    this.blinkTick = 0;
    GameCanvas.choiceFlags[3] = 0;
    GameCanvas.menuPage = 1;
  }

  /**
   * Page 1 lists six rows from the numberImages[3] sheet, each 78 by 16 with sources 17 pixels
   * apart. The highlighted copy, 79 pixels right on the sheet, is drawn over the cursor row. When
   * screenId is 20 it lists five rows and skips sheet row 1. Pages 2 and 3 hand over to the canvas
   * help and options drawing; pages 4 and 5 show yes/no confirm panels.
   */
  public final void drawMenu()
  {
    if (GameCanvas.menuPage == 1) {
      if (GameCanvas.screenId != 20) {
        drawPanel(100, 150, 0);
        int i;
        for (i = 0; i < 6; ++i) {
          drawClip(GameCanvas.centerX + 10 - 38 - 11, GameCanvas.centerY - 79 + i * 21 + 40 - 11, this.numberImages[3], 0, 0 + i * 17, 78, 16, GameCanvas.graphics);
        }
        ++this.blinkTick;
        if (this.blinkTick % 2 == 0) {
          drawClip(GameCanvas.centerX + 10 - 38 - 11, GameCanvas.centerY - 79 + GameCanvas.choiceFlags[3] * 21 + 40 - 11, this.numberImages[3], 79, 0 + GameCanvas.choiceFlags[3] * 17, 78, 16, GameCanvas.graphics);
        }
      }
      else {
        drawPanel(100, 130, 0);
        int i;
        for (i = 0; i < 5; ++i) {
          if (i > 0) {
            drawClip(GameCanvas.centerX + 10 - 38 + 5 - 15, GameCanvas.centerY - 79 + (i - 1) * 21 + 40 + 21, this.numberImages[3], 0, 0 + (i + 1) * 17, 78, 16, GameCanvas.graphics);
          }
          else {
            drawClip(GameCanvas.centerX + 10 - 38 + 5 - 15, GameCanvas.centerY - 79 + i * 21 + 40, this.numberImages[3], 0, 0 + i * 17, 78, 16, GameCanvas.graphics);
          }
        }
        ++this.blinkTick;
        if (this.blinkTick % 2 == 0) {
          // Under screenId 20, a cursor c above 0 sits at list position c but shows sheet row c +
          // 1; the key handler likewise turns it into action c + 1 on confirm.
          if (GameCanvas.choiceFlags[3] > 0)
            drawClip(GameCanvas.centerX + 10 - 38 + 5 - 15, GameCanvas.centerY - 79 + (GameCanvas.choiceFlags[3] - 1) * 21 + 40 + 21, this.numberImages[3], 79, 0 + (1 + GameCanvas.choiceFlags[3]) * 17, 78, 16, GameCanvas.graphics);
          else {
            drawClip(GameCanvas.centerX + 10 - 38 + 5 - 15, GameCanvas.centerY - 79 + GameCanvas.choiceFlags[3] * 21 + 40, this.numberImages[3], 79, 0 + GameCanvas.choiceFlags[3] * 17, 78, 16, GameCanvas.graphics);
          }
        }
        GameCanvas.drawBottomBar();
        GameCanvas.graphics.drawImage(GameCanvas.bottomImage, GameCanvas.screenWidth, GameCanvas.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

        GameCanvas.drawLeftLabel();
      }
    }
    else if (GameCanvas.menuPage == 2)
    {
      instance.drawHelp();
    }
    else if (GameCanvas.menuPage == 3) {
      instance.drawOptionsPanel();
    } else if (GameCanvas.menuPage == 4)
    {
      int i;
      // The return-to-title action runs here, on the draw after the key handler set menuState to
      // 2: the game is saved as currentGame 0 and scene 20 starts. The action therefore waits for
      // the next repaint.
      if (this.menuState == 2) {
        GameCanvas.currentGame = 0;
        instance.saveGame();
        instance.startScene(20);
        GameCanvas.menuPage = 0;
      } else {
        drawPanel(120, 100, 0);
        GameCanvas.drawText(KeyCodes.returnToTitlePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        GameCanvas.graphics.setColor(0, 0, 0);
        for (i = 0; i < 2; ++i) {
          drawClip(GameCanvas.centerX - 46 + i * 50, GameCanvas.centerY + 33, GameCanvas.yesNoImage, 0 + i * 42, 0, 42, 20, GameCanvas.graphics);
        }
      }
    }
    else if (GameCanvas.menuPage == 5) {
      drawPanel(120, 100, 0);
      GameCanvas.drawText(KeyCodes.quitPromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 15, 1, 0);
      for (int i = 0; i < 2; ++i)
        drawClip(GameCanvas.centerX - 46 + i * 50, GameCanvas.centerY + 33, GameCanvas.yesNoImage, 0 + i * 42, 0, 42, 20, GameCanvas.graphics);
    }
  }

  /**
   * Table version of the menu: four rows, 20 pixels lower than drawMenu's, mapped straight to
   * sheet rows 0..3. An accepted page 4 confirm tears down the table and returns to scene 2.
   */
  public final void drawTableMenu()
  {
    if (GameCanvas.menuPage == 1) {
      drawPanel(100, 100, 0);
      int i;
      for (i = 0; i < 4; ++i) {
        drawClip(GameCanvas.centerX + 10 - 38 - 11, GameCanvas.centerY - 79 + i * 21 + 60 - 11, this.numberImages[3], 0, 0 + i * 17, 78, 16, GameCanvas.graphics);
      }
      ++this.blinkTick;
      if (this.blinkTick % 2 == 0) {
        drawClip(GameCanvas.centerX + 10 - 38 - 11, GameCanvas.centerY - 79 + GameCanvas.choiceFlags[3] * 21 + 60 - 11, this.numberImages[3], 79, 0 + GameCanvas.choiceFlags[3] * 17, 78, 16, GameCanvas.graphics);
      }
      GameCanvas.drawBottomBar();

      GameCanvas.drawLeftLabel();
    }
    else if (GameCanvas.menuPage == 2)
    {
      instance.drawHelp();
    }
    else if (GameCanvas.menuPage == 3) {
      instance.drawOptionsPanel();
    } else if (GameCanvas.menuPage == 4)
    {
      int i;
      if (this.menuState == 2) {
        // Drops every table image, then reloads the menu sheet, panel corners and mark into
        // numberImages[3..5]. freeNumberImages has just cleared them, and drawPanel and drawMenu
        // still draw them. Load failures are ignored.
        this.buttonImages[0] = null;
        this.buttonImages[1] = null;
        this.buttonImages[2] = null;
        this.bgImages = null;
        this.tableImage = null;
        freeCardImages();
        freeBackImages();
        freeNumberImages();
        try {
          this.numberImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.language + ".png");
          this.numberImages[4] = Image.createImage("/img/22.png");
          this.numberImages[5] = Image.createImage("/img/mark_0.png");
        } catch (Exception e) {
        }
        GameCanvas.currentGame = 0;
        GameCanvas.screenId = 10;
        instance.saveGame();
        GameCanvas.menuPage = 0;
        instance.startScene(2);

        GameCanvas.loadMainText(KeyCodes.language);
      } else {
        drawPanel(120, 100, 0);
        // The prompt text is chosen by KeyCodes.textTable 0..4; any other value shows only the
        // buttons.
        if (KeyCodes.textTable == 0) {
          GameCanvas.drawText(KeyCodes.leavePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        }
        else if (KeyCodes.textTable == 1) {
          GameCanvas.drawText(KeyCodes.table1LeavePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        }
        else if (KeyCodes.textTable == 2) {
          GameCanvas.drawText(KeyCodes.pokerLeavePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        } else if (KeyCodes.textTable == 3)
          GameCanvas.drawText(KeyCodes.blackjackLeavePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        else if (KeyCodes.textTable == 4)
          GameCanvas.drawText(KeyCodes.drawPokerLeavePromptText, GameCanvas.centerX, GameCanvas.centerY - 35 + 13, 18, 1, 0);
        // The two buttons are 42-pixel-wide cells of yesNoImage, placed 50 pixels apart.
        for (i = 0; i < 2; ++i)
          drawClip(GameCanvas.centerX - 46 + i * 50, GameCanvas.centerY + 33, GameCanvas.yesNoImage, 0 + i * 42, 0, 42, 20, GameCanvas.graphics);
      }
    }
  }

  /**
   * On page 1, keys -2 and -1 move the cursor with wrap-around, number keys jump to an entry and
   * run it, and -5 or -6 run the cursor's entry. Actions: 0 redraws the list or closes the
   * subScreen 11 view, 1 leaves for scene 2, 2 opens help, 3 options, 4 the return-to-title
   * confirm, 5 the quit confirm.
   */
  public final void menuKeyPressed(int key)
  {
    if (GameCanvas.menuPage == 1)
    {
      switch (key)
      {
      // Under subScreen 11, reloads tale.png when needed and leaves that view. Otherwise it
      // applies the same index step-back as goToMenu and requests a redraw.
      case -7:
        if (GameCanvas.subScreen == 11)
        {
          if (GameCanvas.currentGame == 0)
            try
            {
              if (instance.buttonImages[0] == null)
                instance.buttonImages[0] = Image.createImage("/img/tale.png");
            }
            catch (Exception e)
            {
            }
          GameCanvas.subScreen = 0;
          return;
        }
        GameCanvas.choiceFlags[3] = (GameCanvas.screenId != 20 ? GameCanvas.choiceFlags[3] : GameCanvas.choiceFlags[3] > 0 ? GameCanvas.choiceFlags[3] - 1 : 0);
        instance.redrawFlag = 1;
        break;
      case -6:
      case -5:
        // Under screenId 20, cursor c above 0 becomes action c + 1, so the five rows reach actions
        // 0, 2, 3, 4 and 5; cursor 0 stays 0. This line runs only for -6 and -5, and the
        // number-key code below leaves choiceFlags[3] alone for those keys.
        GameCanvas.choiceFlags[3] = (GameCanvas.screenId != 20 ? GameCanvas.choiceFlags[3] : GameCanvas.choiceFlags[3] > 0 ? GameCanvas.choiceFlags[3] + 1 : 0);
        // falls through to the selection handling
      case Canvas.KEY_NUM1:
      case Canvas.KEY_NUM2:
      case Canvas.KEY_NUM3:
      case Canvas.KEY_NUM4:
      case Canvas.KEY_NUM5:
      case Canvas.KEY_NUM6:
        // Number keys set the action directly; under screenId 20, key 2 already means action 2 and
        // key 6 does nothing.
        if (GameCanvas.screenId == 20)
        {
          if (key == Canvas.KEY_NUM1)
            GameCanvas.choiceFlags[3] = 0;
          if (key == Canvas.KEY_NUM2)
            GameCanvas.choiceFlags[3] = 2;
          if (key == Canvas.KEY_NUM3)
            GameCanvas.choiceFlags[3] = 3;
          if (key == Canvas.KEY_NUM4)
            GameCanvas.choiceFlags[3] = 4;
          if (key == Canvas.KEY_NUM5)
            GameCanvas.choiceFlags[3] = 5;
          if (key == Canvas.KEY_NUM6)
          {
            return;
          }
        }
        else
        {
          if (key == Canvas.KEY_NUM1)
            GameCanvas.choiceFlags[3] = 0;
          if (key == Canvas.KEY_NUM2)
            GameCanvas.choiceFlags[3] = 1;
          if (key == Canvas.KEY_NUM3)
            GameCanvas.choiceFlags[3] = 2;
          if (key == Canvas.KEY_NUM4)
            GameCanvas.choiceFlags[3] = 3;
          if (key == Canvas.KEY_NUM5)
            GameCanvas.choiceFlags[3] = 4;
          if (key == Canvas.KEY_NUM6)
            GameCanvas.choiceFlags[3] = 5;
        }
        // Sound 14 marks a confirm, while cursor moves below play 13.
        GameCanvas.playSound(14);
        switch (GameCanvas.choiceFlags[3])
        {
        case 0:
          if (GameCanvas.subScreen == 11)
          {
            if (GameCanvas.currentGame == 0)
              try
              {
                if (instance.buttonImages[0] == null)
                  instance.buttonImages[0] = Image.createImage("/img/tale.png");
              }
              catch (Exception e)
              {
              }
            GameCanvas.subScreen = 0;
            return;
          }
          instance.redrawFlag = 1;
          GameCanvas.menuPage = 1;
          return;
        case 1:
          // Leaving the table frees its images and reloads numberImages[3..5] before anything
          // draws the menu again. It then saves with currentGame 0 and screenId 10 and starts
          // scene 2.
          this.buttonImages[0] = null;
          this.buttonImages[1] = null;
          this.buttonImages[2] = null;
          this.bgImages = null;
          this.tableImage = null;
          freeCardImages();
          freeBackImages();
          freeNumberImages();
          try
          {
            this.numberImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.language + ".png");
            this.numberImages[4] = Image.createImage("/img/22.png");
            this.numberImages[5] = Image.createImage("/img/mark_0.png");
          }
          catch (Exception e)
          {
          }
          GameCanvas.currentGame = 0;
          GameCanvas.screenId = 10;
          instance.saveGame();
          GameCanvas.menuPage = 0;
          instance.startScene(2);

          GameCanvas.loadMainText(KeyCodes.language);
          return;
        case 2:
          // Help and options first load their images through the canvas and reset choiceFlags[4],
          // then switch page.
          instance.loadSceneImages(5);
          GameCanvas.choiceFlags[4] = 0;
          GameCanvas.menuPage = 2;
          return;
        case 3:
          instance.loadSceneImages(6);
          GameCanvas.choiceFlags[4] = 0;
          GameCanvas.menuPage = 3;
          return;
        case 4:
          GameCanvas.menuPage = 4;
          this.menuState = 1;
          return;
        case 5:
          GameCanvas.menuPage = 5;
          this.menuState = 1;
          break;
        default:
          break;
        }
        return;
      // Moves the cursor on and wraps to 0 past the last row: row 5 normally, row 4 when screenId
      // is 20.
      case -2:
        GameCanvas.playSound(13);
        if (++GameCanvas.choiceFlags[3] > (GameCanvas.screenId != 20 ? 5 : 4))
        {
          GameCanvas.choiceFlags[3] = 0;
          return;
        }
        return;
      // Moves the cursor back, wrapping to the last row for the same screenId.
      case -1:
        GameCanvas.playSound(13);
        if (--GameCanvas.choiceFlags[3] < 0)
        {
          GameCanvas.choiceFlags[3] = (GameCanvas.screenId != 20 ? 5 : 4);
          return;
        }
        return;
      default:
        break;
      }
      return;
    }
    if (GameCanvas.menuPage == 2)
    {
      instance.handleHelpKey(key);
      return;
    }
    if (GameCanvas.menuPage == 3)
    {
      instance.handleOptionsKey(key);
      return;
    }
    // With menuState at 2, input is ignored until the draw performs the action. -7 or -5 confirms
    // on yes (0) and returns to page 1 on no. Key 1 confirms directly and key 2 cancels.
    if (GameCanvas.menuPage == 4)
    {
      if (this.menuState == 2) {
        return;
      }
      switch (key)
      {
      case -7:
      case -5:
        if (this.menuState == 0)
        {
          this.menuState = 2;
          return;
        }
        goToMenu();
        return;
      case -4:
        this.menuState = 1;
        return;
      case -3:
        this.menuState = 0;
        return;
      case Canvas.KEY_NUM1:
        this.menuState = 2;
        return;
      case Canvas.KEY_NUM2:
        goToMenu();
        break;
      default:
        break;
      }
      return;
    }
    // Confirming on yes, or pressing key 1, calls notifyDestroyed on instance.casino; no, or key
    // 2, returns to page 1.
    if (GameCanvas.menuPage == 5)
    {
      if (this.menuState >= 2) {
        return;
      }
      switch (key)
      {
      case -7:
      case -5:
        if (this.menuState == 1)
        {
          goToMenu();
          return;
        }
        if (this.menuState == 0)
          instance.casino.notifyDestroyed();
        break;
      case -4:
        this.menuState = 1;
        return;
      case -3:
        this.menuState = 0;
        return;
      case Canvas.KEY_NUM1:
        instance.casino.notifyDestroyed();
        return;
      case Canvas.KEY_NUM2:
        goToMenu();
        return;
      default:
        break;
      }
    }
  }

  /**
   * Works like menuKeyPressed for the four-row table menu: the cursor wraps over 0..3, and number
   * keys 1 to 4 pick actions 0 to 3. Keys 5 and 6 set 4 and 5, which the action switch ignores.
   * Action 1 opens the leave confirm on page 4.
   */
  public final void tableMenuKeyPressed(int key)
  {
    if (GameCanvas.menuPage == 1)
    {
      switch (key)
      {
      case -7:
        if (GameCanvas.subScreen == 11)
        {
          if (GameCanvas.currentGame == 0)
            try
            {
              if (instance.buttonImages[0] == null)
                instance.buttonImages[0] = Image.createImage("/img/tale.png");
            }
            catch (Exception e)
            {
            }
          GameCanvas.subScreen = 0;
          return;
        }
        GameCanvas.choiceFlags[3] = (GameCanvas.screenId != 20 ? GameCanvas.choiceFlags[3] : GameCanvas.choiceFlags[3] > 0 ? GameCanvas.choiceFlags[3] - 1 : 0);
        instance.redrawFlag = 1;
        break;
      case -6:
      case -5:
      case Canvas.KEY_NUM1:
      case Canvas.KEY_NUM2:
      case Canvas.KEY_NUM3:
      case Canvas.KEY_NUM4:
      case Canvas.KEY_NUM5:
      case Canvas.KEY_NUM6:
        if (key == Canvas.KEY_NUM1)
          GameCanvas.choiceFlags[3] = 0;
        if (key == Canvas.KEY_NUM2)
          GameCanvas.choiceFlags[3] = 1;
        if (key == Canvas.KEY_NUM3)
          GameCanvas.choiceFlags[3] = 2;
        if (key == Canvas.KEY_NUM4)
          GameCanvas.choiceFlags[3] = 3;
        if (key == Canvas.KEY_NUM5)
          GameCanvas.choiceFlags[3] = 4;
        if (key == Canvas.KEY_NUM6)
          GameCanvas.choiceFlags[3] = 5;
        GameCanvas.playSound(14);
        switch (GameCanvas.choiceFlags[3])
        {
        case 0:
          if (GameCanvas.subScreen == 11)
          {
            if (GameCanvas.currentGame == 0)
              try
              {
                if (instance.buttonImages[0] == null)
                  instance.buttonImages[0] = Image.createImage("/img/tale.png");
              }
              catch (Exception e)
              {
              }
            GameCanvas.subScreen = 0;
            return;
          }
          instance.redrawFlag = 1;
          GameCanvas.menuPage = 1;
          return;
        case 1:
          GameCanvas.menuPage = 4;
          this.menuState = 1;
          return;
        case 2:
          instance.loadSceneImages(5);
          GameCanvas.choiceFlags[4] = 0;
          GameCanvas.menuPage = 2;
          return;
        case 3:
          instance.loadSceneImages(6);
          GameCanvas.choiceFlags[4] = 0;
          GameCanvas.menuPage = 3;
          break;
        default:
          break;
        }
        return;
      case -2:
        GameCanvas.playSound(13);
        if (++GameCanvas.choiceFlags[3] > 3)
        {
          GameCanvas.choiceFlags[3] = 0;
          return;
        }
        return;
      case -1:
        GameCanvas.playSound(13);
        if (--GameCanvas.choiceFlags[3] < 0)
        {
          GameCanvas.choiceFlags[3] = 3;
          return;
        }
        return;
      default:
        break;
      }
      return;
    }
    if (GameCanvas.menuPage == 2)
    {
      instance.handleHelpKey(key);
      return;
    }
    if (GameCanvas.menuPage == 3)
    {
      instance.handleOptionsKey(key);
      return;
    }
    if (GameCanvas.menuPage == 4)
    {
      if (this.menuState == 2) {
        return;
      }
      switch (key)
      {
      case -7:
      case -5:
        if (this.menuState == 0)
        {
          this.menuState = 2;
          return;
        }
        goToMenu();
        return;
      case -4:
        this.menuState = 1;
        return;
      case -3:
        this.menuState = 0;
        return;
      case Canvas.KEY_NUM1:
        this.menuState = 2;
        return;
      case Canvas.KEY_NUM2:
        goToMenu();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Returns to menu page 1 and requests a redraw. Under screenId 20 it first turns an action index
   * back into a cursor index: action 3, picked from cursor 2, becomes 2 again, so the highlight
   * returns to the chosen row.
   */
  public static void goToMenu()
  {
    GameCanvas.choiceFlags[3] = (GameCanvas.screenId != 20 ? GameCanvas.choiceFlags[3] : GameCanvas.choiceFlags[3] > 0 ? GameCanvas.choiceFlags[3] - 1 : 0);
    GameCanvas.menuPage = 1;
    instance.redrawFlag = 1;
  }

  /**
   * Prepares the step loader by recording the scene, zeroing the step and progress counters and
   * setting tableState to -1. loadSceneImages is then called repeatedly, and each call runs the
   * current step and advances both counters.
   */
  public void startLoading(int scene)
  {
    sceneId = scene;
    stepCount = 0;
    instance.loadProgress = 0;
    tableState = -1;
  }

  /**
   * Loads a fixed image set by stage number. Stage 3 loads the large suit images and card back
   * into cardImages[20..24], 10 the digit strips and menu images, and 27 and 28 two images into
   * backImages[10..11]. Other numbers load nothing. A failed load is swallowed, and images already
   * loaded earlier in the same case stay set.
   */
  public final void loadStageImages(int stage)
  {
    try {
      switch (stage) {
      case 3:
        try {
          this.cardImages[20] = Image.createImage("/img/cclover_176.png");
          this.cardImages[21] = Image.createImage("/img/cheart_176.png");
          this.cardImages[22] = Image.createImage("/img/cdiamond_176.png");
          this.cardImages[23] = Image.createImage("/img/cspace_176.png");
          this.cardImages[24] = Image.createImage("/img/cback2_176.png");
          return;
        } catch (Exception e) {
          break;
        }
      case 10:
        try {
          System.gc();
          this.numberImages[1] = Image.createImage("/img/smallnum.png");
          this.numberImages[2] = Image.createImage("/img/nornum.png");
          this.numberImages[3] = Image.createImage("/img/inmenu_" + KeyCodes.language + ".png");
          this.numberImages[4] = Image.createImage("/img/22.png");
          this.numberImages[5] = Image.createImage("/img/mark_0.png");
          return;
        } catch (Exception e) {
          return;
        }
      case 27:
        this.backImages[10] = Image.createImage("/img/arrowhiden.png");
        this.backImages[11] = Image.createImage("/img/hidden.png");
        return;
      case 28:
        this.backImages[10] = Image.createImage("/img/plus.png");
        this.backImages[11] = Image.createImage("/img/allin.png");
        return;
      default:
        break;
      }
      return;
    } catch (Exception e) {
      return;
    }
  }

  // Loads one step of the current scene's images per call.
  public final void loadSceneImages()
  {
    // Each call runs the case for sceneId at step stepCount. It then advances stepCount and
    // loadProgress and redraws the progress bar, even after a swallowed load failure. If nothing
    // else moves the counters, scene 20 opens the main menu on the seventh call: only then is
    // stepCount above 3 and loadProgress above 5.
    int k;
    try {
      switch (sceneId) {
      // Scene 0: step 1 loads the card suits, card back, money bar and table art; step 2 loads the
      // character sheet and betting images.
      case 0:
        if (stepCount == 1) {
          this.cardImages[10] = Image.createImage("/img/cclover.png");
          this.cardImages[11] = Image.createImage("/img/cheart.png");
          this.cardImages[12] = Image.createImage("/img/cdiamond.png");
          this.cardImages[13] = Image.createImage("/img/cspace.png");
          this.cardImages[15] = Image.createImage("/img/cback0.png");

          this.cardImages[19] = Image.createImage("/img/moneybar.png");
          if (sceneId == 6) {
            this.cardImages[16] = Image.createImage("/img/jokbo.png");

            this.cardImages[17] = Image.createImage("/img/cardch.png");

            this.cardImages[20] = Image.createImage("/img/bg_1.png");
          }
          else {
            this.cardImages[16] = Image.createImage("/img/hitstand.png");
            this.cardImages[17] = Image.createImage("/img/blackjack.png");
            this.cardImages[18] = Image.createImage("/img/burst.png");
            this.cardImages[20] = Image.createImage("/img/bg_2.png");
          }
        }
        else if (stepCount == 2) {
          this.cardImages[0] = Image.createImage("/img/mchar.png");

          this.cardImages[2] = Image.createImage("/img/hold.png");

          this.cardImages[3] = Image.createImage("/img/pile.png");

          this.cardImages[4] = Image.createImage("/img/kimbet.png");

          this.cardImages[6] = Image.createImage("/img/batnum.png");
        }
        break;
      case 2:
        // Scene 2 spreads its images over steps 1 to 3; the numbered files 0..8 go into
        // cardImages[1..9].
        if (stepCount == 1) {
          this.cardImages[0] = Image.createImage("/img/screen.png");
          for (k = 0; k < 9; ++k) {
            this.cardImages[(k + 1)] = Image.createImage("/img/" + k + ".png");
          }
          this.cardImages[10] = Image.createImage("/img/credit.png");
          this.cardImages[11] = Image.createImage("/img/bat.png");
        }
        else if (stepCount == 2) {
          for (k = 0; k < 2; ++k) {
            this.cardImages[(k + 12)] = Image.createImage("/img/s_bg_" + k + ".png");
            this.cardImages[(k + 14)] = Image.createImage("/img/s_button_" + k + ".png");

            this.cardImages[(k + 18)] = Image.createImage("/img/hilow_" + k + ".png");

            this.backImages[k] = Image.createImage("/img/rill_" + k + ".png");
          }
          this.cardImages[16] = Image.createImage("/img/button_1.png");

          this.cardImages[17] = Image.createImage("/img/batnum.png");
        }
        else if (stepCount == 3) {
          for (k = 0; k < 2; ++k) {
            this.backImages[(k + 16)] = Image.createImage("/img/big_num_" + k + ".png");
          }
          this.backImages[2] = Image.createImage("/img/dil2_176.png");
          this.backImages[3] = Image.createImage("/img/win.png");
          this.backImages[4] = Image.createImage("/img/lose.png");
          this.backImages[18] = Image.createImage("/img/slot_side.png");
          this.backImages[19] = Image.createImage("/img/Even.png");
          this.backImages[7] = Image.createImage("/img/5th.png");

          this.backImages[8] = Image.createImage("/img/last.png");

          this.backImages[9] = Image.createImage("/img/hilow_num.png");

          this.backImages[10] = Image.createImage("/img/next.png");

          for (k = 0; k < 5; ++k)
          {
            this.backImages[(k + 11)] = Image.createImage("/img/slot_" + k + ".png");
          }

          this.cardImages[25] = Image.createImage("/img/arrow.png");

          this.cardImages[26] = Image.createImage("/img/bet_txt.png");
          this.cardImages[27] = Image.createImage("/img/stop.png");
          this.cardImages[29] = Image.createImage("/img/pay_slot.png");
          if (instance.loadProgress < 5)
            stepCount = 3;
        }
        break;
      case 3:
        if (stepCount == 1) {
          for (k = 0; k < 4; ++k) {
            this.cardImages[k] = Image.createImage("/img/r_font_" + k + ".png");
          }

          for (k = 0; k < 3; ++k) {
            this.cardImages[(k + 4)] = Image.createImage("/img/Roll_" + (k + 1) + ".png");
          }

          this.cardImages[7] = Image.createImage("/img/chatbox.png");
          this.cardImages[8] = Image.createImage("/img/win.png");
          this.cardImages[9] = Image.createImage("/img/lose.png");
          this.cardImages[10] = Image.createImage("/img/ball.png");

          this.backImages[0] = Image.createImage("/img/mchar.png");

          this.backImages[2] = Image.createImage("/img/coin.png");
          this.backImages[3] = Image.createImage("/img/spin_focus.png");

          this.backImages[5] = Image.createImage("/img/roll_bg_0.png");
          this.backImages[6] = Image.createImage("/img/roll_bg_1.png");

          this.cardImages[19] = Image.createImage("/img/moneybar.png");

          this.numberImages[2] = Image.createImage("/img/nornum.png");
        }
        break;
      // Scene 10 frees images on step 0, then on step 1 saves as currentGame 0 and starts scene 2.
      case 10:
        if (stepCount == 0) {
          freeCardImages();
          freeBackImages();
        }
        else if (stepCount == 1) {
          GameCanvas.currentGame = 0;
          GameCanvas.screenId = 10;
          instance.saveGame();
          instance.startScene(2);
        }
        break;
      // Scene 20: step 0 frees, step 1 loads through the canvas, and step 2 paints buttonImages[0]
      // full-screen into the back buffer and drops it, so that image must be set by then.
      case 20:
        if (stepCount == 0) {
          freeCardImages();
          freeBackImages();
        }
        else if (stepCount == 1) {
          instance.loadSceneImages(2);
        }
        else if (stepCount == 2) {
          GameCanvas.backGraphics.setColor(0, 0, 0);
          GameCanvas.backGraphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
          GameCanvas.backGraphics.drawImage(instance.buttonImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
          instance.buttonImages[0] = null;
          System.gc();
        }
        else if ((stepCount > 3) && (instance.loadProgress > 5)) {
          instance.openMainMenu(0);
        }
        break;
      default:
        break;
      }
    } catch (Exception e) {
    }

    stepCount += 1;
    ++instance.loadProgress;
    GameCanvas.drawProgressBar(instance.loadProgress);
  }

  /**
   * Prepares the betting screen: a random coin face of 0 or 1 picks the prompt variant, the
   * cooldown is cleared and input state returns to 0.
   */
  public final void initRound()
  {
    this.coinFace[0] = Math.abs(this.random.nextInt() % 2);
    this.coolDown = 0;
    this.betState = 0;
  }

  /**
   * Draws the background and money bar. For betState 0 it adds the prompt, the typed amount in a
   * frame and two rows of digit pads; betState 1 and 2 show prompts betPromptText + 2 and + 3
   * instead. Floor 0 appends "00K $", so 12 reads 1200K; other floors append " m $".
   */
  public final void drawBettingScreen()
  {
    int dy;
    if (GameCanvas.currentGame != 2)
      dy = 10;
    else {
      dy = 9;
    }
    GameCanvas.graphics.drawImage(GameCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    drawMoneyBar();
    if (this.betState == 0) {
      if (this.coinFace[0] == 0) {
        drawSpeechPanel(KeyCodes.betPromptText, 0, this.cardImages[1]);
      }
      else {
        drawSpeechPanel(KeyCodes.betPromptText + 1, 0, this.cardImages[1]);

        // Coin face 1 adds the minimum-bet text, shifted right by the width of the prompt string
        // at 8 pixels per character and drawn 240 pixels higher.
        TextRenderer.drawText(GameCanvas.graphics, ("Betting starts from ".length() << 3) + GameCanvas.centerX - 160, GameCanvas.screenHeight - 35 - 240, GameCanvas.floor == 0 ? "$100k ~ " : "$1mill ~ ", 2, 1);
      }

      drawFrame(GameCanvas.centerX - 50, GameCanvas.centerY - 25 + 8, 100, 50, 1);
      GameCanvas.drawText(KeyCodes.betAmountText, GameCanvas.centerX, GameCanvas.centerY - 15 + dy, 15, 1, 0);

      // A pendingBet set by a delete is shown in place of betDigits.
      if (this.pendingBet > 0)
      {
        TextRenderer.drawText(GameCanvas.graphics, GameCanvas.floor == 0 ? GameCanvas.centerX + 35 - 12 : GameCanvas.centerX + 35, GameCanvas.centerY + 4 + dy, GameCanvas.floor == 0 ? this.pendingBet + "00K $ " : this.pendingBet + " m $", 0, 1);
      }
      else if (betDigits == 0) {
        // With nothing typed, a 10 by 2 cursor blinks on the parity of GameCanvas.elapsed.
        if (GameCanvas.elapsed % 2L == 0L) {
          GameCanvas.graphics.fillRect(GameCanvas.centerX - 12, GameCanvas.centerY + 15 - 1 + dy, 8 + 2, 1 + 1);
        }

        TextRenderer.drawText(GameCanvas.graphics, GameCanvas.floor == 0 ? GameCanvas.centerX + 35 - 12 : GameCanvas.centerX + 35, GameCanvas.centerY + 4 + dy, GameCanvas.floor == 0 ? "0K $" : " m $", 0, 1);
      } else {
        TextRenderer.drawText(GameCanvas.graphics, GameCanvas.floor == 0 ? GameCanvas.centerX + 35 - 12 : GameCanvas.centerX + 35, GameCanvas.centerY + 4 + dy, GameCanvas.floor == 0 ? betDigits + "00K $" : betDigits + " m $", 0, 1);
      }

      GameCanvas.graphics.drawImage(this.cardImages[4], GameCanvas.centerX, GameCanvas.centerY + 37, Graphics.HCENTER | Graphics.TOP);

      TextRenderer.setFontSize(0);
      // Each pad is a 35 by 30 box with an outline and inner fill. Digit j sits on the row at y
      // 230 and j + 5 on the row at y 265, with pads 40 pixels apart.
      for (int j = 0; j < 5; ++j) {
        GameCanvas.graphics.setColor(14548923);
        GameCanvas.graphics.fillRect(20 + j * 40, 230, 6 + 29, 30);
        GameCanvas.graphics.setColor(1122816);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 231, 20 + j * 40 + (6 + 26) + 1, 231);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 258, 20 + j * 40 + (6 + 26) + 1, 258);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 231, 20 + j * 40 + 1, 258);
        GameCanvas.graphics.drawLine(20 + j * 40 + (6 + 26) + 1, 231, 20 + j * 40 + (6 + 26) + 1, 258);

        GameCanvas.graphics.setColor(8973858);
        GameCanvas.graphics.fillRect(20 + j * 40 + 2, 232, 6 + 24, 25);
        TextRenderer.drawText(GameCanvas.graphics, 33 + j * 40, 237, j + "", 1, 0);

        GameCanvas.graphics.setColor(14548923);
        GameCanvas.graphics.fillRect(20 + j * 40, 265, 6 + 29, 30);
        GameCanvas.graphics.setColor(1122816);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 266, 20 + j * 40 + (6 + 26) + 1, 266);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 293, 20 + j * 40 + (6 + 26) + 1, 293);
        GameCanvas.graphics.drawLine(20 + j * 40 + 1, 266, 20 + j * 40 + 1, 293);
        GameCanvas.graphics.drawLine(20 + j * 40 + (6 + 26) + 1, 266, 20 + j * 40 + (6 + 26) + 1, 293);

        GameCanvas.graphics.setColor(8973858);
        GameCanvas.graphics.fillRect(20 + j * 40 + 2, 267, 6 + 24, 25);
        TextRenderer.drawText(GameCanvas.graphics, 33 + j * 40, 272, j + 5 + "", 1, 0);
      }
    }
    else if (this.betState == 1) {
      drawSpeechPanel(KeyCodes.betPromptText + 2, 0, this.cardImages[1]);
    }
    else if (this.betState == 2)
      drawSpeechPanel(KeyCodes.betPromptText + 3, 0, this.cardImages[1]);
  }

  /**
   * Digits build betDigits, -7 deletes the last digit, and -5 or -6 confirm. A zero confirm sets
   * betState 1 and one above money[0] sets 2; any key in either state clears the entry and returns
   * to 0. A valid confirm moves the stake from money[0] into a doubled pot, saves, shuffles and
   * deals.
   */
  public final void handleBetKey(int key)
  {
    if (this.betState == 0) {
      if ((key >= Canvas.KEY_NUM0) && (key <= Canvas.KEY_NUM9)) {
        GameCanvas.playSound(20);
        int digit = key - Canvas.KEY_NUM0;
        this.pendingBet = 0;
        // A digit is appended only while the entry has one digit on floor 0, or up to two on other
        // floors; otherwise it starts a new entry. Example on floor 0: keys 4, 7, 3 give 4, then
        // 47, then 3.
        if ((betDigits != 0) && (betDigits < (GameCanvas.floor == 0 ? 10 : 100)))
          betDigits = (betDigits * 10 + digit);
        else {
          betDigits = digit;
        }
        return;
      }
      if (key == -7)
      {
        if (betDigits != 0) {
          // Dropping the last digit also copies the result into pendingBet, which the display and
          // the confirm use: 47 becomes 4.
          betDigits /= 10;
          this.pendingBet = betDigits;
        }
      }
      else if ((key == -5) || (key == -6))
      {
        GameCanvas.playSound(14);
        // A pendingBet from a delete takes precedence, and both fields end equal.
        if (this.pendingBet > 0)
          betDigits = this.pendingBet;
        this.pendingBet = betDigits;
        long units = this.pendingBet;
        // Converts the entry to money: 100000 per unit on floor 0, 1000000 otherwise. Example: 12
        // typed on floor 0 stakes 1,200,000.
        long amount = units * (GameCanvas.floor == 0 ? 100000 : 1000000);
        if (amount == 0L) {
          this.betState = 1;
          return;
        }
        if (amount > instance.money[0]) {
          this.betState = 2;
          return;
        }
        this.betState = 0;
        this.coolDown = 10;
        // Shifting left one bit doubles the stake, so the pot example above becomes 2,400,000.
        potAmount = amount << 1;
        instance.money[0] -= amount;
        instance.saveGame();
        shuffleDeck();
        // Seat 0 keeps deck[0..4] as its first five cards, while seat 1's first five become
        // deck[5..9] instead of the deck[7..11] shuffleDeck gave it.
        for (int digit = 0; digit < 5; ++digit) {
          this.hands[0].cards[digit] = this.deck[digit];
          this.hands[1].cards[digit] = this.deck[(digit + 5)];
        }
        this.coolDown = -1;
      }
    } else if (this.betState == 1) {
      betDigits = 0;
      this.betState = 0;
    } else if (this.betState == 2) {
      betDigits = 0;
      this.betState = 0;
    }
  }

  /**
   * Draws value with its ones digit at x and each higher digit 7 pixels further left, clipped from
   * columns 7 * digit of image at source row digitOffset. Example: 305 at x 100 puts 5 at 100, 0
   * at 93 and 3 at 86. Values up to 9 draw only the final glyph.
   */
  public final void drawNumber(long value, int x, int y, int unusedA, int unusedB, Image image, Graphics gfx)
  {
    this.numText = Long.toString(value);
    int length = this.numText.length();

    long divisor = 10L;
    long digit;
    if (value > 9L) {
      for (int pos = 1; pos < length; ++pos)
      {
        long quotient = value / divisor;
        digit = quotient % 10L;
        divisor *= 10L;

        drawClip(x - pos * 7, y, image, (int)(7L * digit), this.digitOffset, 7, 9, gfx);
      }
    }
    drawClip(x, y, image, (int)(7L * (value % 10L)), this.digitOffset, 7, 9, gfx);
  }

  /**
   * Draws a width by height panel centred on the screen. style 0 draws a bevel of nested lines in
   * fixed colours, with 11-pixel corner pieces cut from the four quadrants of numberImages[4].
   * Other styles fill and outline with that palette row, shifted by dy - 13 vertically. The mark
   * numberImages[5] goes 29 pixels above the top edge, except in game 2 while menuPage is 0 or
   * below.
   */
  public final void drawPanel(int width, int height, int style)
  {
    int dy = 0;
    if (GameCanvas.currentGame != 2)
      dy = 24;
    else if (GameCanvas.currentGame == 2) {
      if (GameCanvas.menuPage >= 0) dy = 24;
      if (this.betState != 0) dy = 24;
    }
    // The halves come from a right shift, so an odd size drops half a pixel: a width of 101 gives
    // 50.
    int halfWidth = width >> 1;
    int halfHeight = height >> 1;
    if (style != 0)
    {
      GameCanvas.graphics.setColor(this.palette[style][0]);
      GameCanvas.graphics.fillRect(GameCanvas.centerX - halfWidth, GameCanvas.centerY - halfHeight + dy - 10 - 3, width + 2, height + 2);
      GameCanvas.graphics.setColor(this.palette[style][1]);
      GameCanvas.graphics.fillRect(GameCanvas.centerX - halfWidth, GameCanvas.centerY - halfHeight + dy - 10 - 3, width, height);
      GameCanvas.graphics.setColor(this.palette[style][2]);
      GameCanvas.graphics.drawRect(GameCanvas.centerX - halfWidth + 1, GameCanvas.centerY - halfHeight + 1 + dy - 10 - 3, width - 3, height - 3);
      GameCanvas.graphics.setColor(this.palette[style][3]);
      GameCanvas.graphics.drawRect(GameCanvas.centerX - halfWidth + 2, GameCanvas.centerY - halfHeight + 2 + dy - 10 - 3, width - 5, height - 5);
      GameCanvas.graphics.setColor(this.palette[style][4]);
      GameCanvas.graphics.drawRect(GameCanvas.centerX - halfWidth + 3, GameCanvas.centerY - halfHeight + 3 + dy - 10 - 3, width - 6, height - 6);
      GameCanvas.graphics.setColor(this.palette[style][5]);
      GameCanvas.graphics.fillRect(GameCanvas.centerX - halfWidth + 3, GameCanvas.centerY - halfHeight + 3 + dy - 10 - 3, width - 6, height - 6);
    }
    else
    {
      GameCanvas.graphics.setColor(33, 105, 115);
      GameCanvas.graphics.fillRect(GameCanvas.centerX - halfWidth + 4, GameCanvas.centerY - halfHeight + 4 + 10, width - 8, height - 8);
      GameCanvas.graphics.setColor(132, 162, 173);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX - halfWidth, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY - halfHeight + 10 + 1, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY - halfHeight + 10 + 1);

      GameCanvas.graphics.setColor(0, 0, 0);
      GameCanvas.graphics.drawLine(GameCanvas.centerX + halfWidth, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX + halfWidth, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY + halfHeight + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY + halfHeight + 10);

      GameCanvas.graphics.setColor(33, 105, 155);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 1, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX - halfWidth + 1, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY - halfHeight + 2 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY - halfHeight + 2 + 10);

      GameCanvas.graphics.setColor(16, 69, 74);
      GameCanvas.graphics.drawLine(GameCanvas.centerX + halfWidth - 4, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX + halfWidth - 4, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY + halfHeight - 4 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY + halfHeight - 4 + 10);

      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 2, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX - halfWidth + 2, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY - halfHeight + 3 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY - halfHeight + 3 + 10);

      GameCanvas.graphics.setColor(132, 162, 173);
      GameCanvas.graphics.drawLine(GameCanvas.centerX + halfWidth - 3, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX + halfWidth - 3, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY + halfHeight - 3 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY + halfHeight - 3 + 10);

      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 3, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX - halfWidth + 3, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY - halfHeight + 4 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY - halfHeight + 4 + 10);

      GameCanvas.graphics.setColor(33, 105, 115);
      GameCanvas.graphics.drawLine(GameCanvas.centerX + halfWidth - 2, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX + halfWidth - 2, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY + halfHeight - 2 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY + halfHeight - 2 + 10);

      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 4, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX - halfWidth + 4, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY - halfHeight + 5 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY - halfHeight + 5 + 10);

      GameCanvas.graphics.setColor(16, 69, 74);
      GameCanvas.graphics.drawLine(GameCanvas.centerX + halfWidth - 1, GameCanvas.centerY - halfHeight + 10 + 10, GameCanvas.centerX + halfWidth - 1, GameCanvas.centerY + halfHeight - 10 + 10);
      GameCanvas.graphics.drawLine(GameCanvas.centerX - halfWidth + 10 - 1, GameCanvas.centerY + halfHeight - 1 + 10, GameCanvas.centerX + halfWidth - 10 + 1, GameCanvas.centerY + halfHeight - 1 + 10);

      // Each corner copies one 11 by 11 quadrant of numberImages[4], using source offsets 0 or 11
      // on each axis.
      drawClip(GameCanvas.centerX - halfWidth, GameCanvas.centerY - halfHeight + 10 + 1, this.numberImages[4], 0, 0, 10 + 1, 10 + 1, GameCanvas.graphics);

      drawClip(GameCanvas.centerX + halfWidth - 10, GameCanvas.centerY - halfHeight + 10 + 1, this.numberImages[4], 10 + 1, 0, 10 + 1, 10 + 1, GameCanvas.graphics);

      drawClip(GameCanvas.centerX - halfWidth, GameCanvas.centerY + halfHeight, this.numberImages[4], 0, 10 + 1, 10 + 1, 10 + 1, GameCanvas.graphics);

      drawClip(GameCanvas.centerX + halfWidth - 10, GameCanvas.centerY + halfHeight, this.numberImages[4], 10 + 1, 10 + 1, 10 + 1, 10 + 1, GameCanvas.graphics);
    }

    if (GameCanvas.currentGame != 2) {
      GameCanvas.graphics.drawImage(this.numberImages[5], GameCanvas.centerX, GameCanvas.centerY - halfHeight - 29, Graphics.HCENTER | Graphics.TOP);
      return;
    }
    if (GameCanvas.menuPage > 0) {
      GameCanvas.graphics.drawImage(this.numberImages[5], GameCanvas.centerX, GameCanvas.centerY - halfHeight - 29, Graphics.HCENTER | Graphics.TOP);
    }
  }

  /**
   * Draws a box from palette row style: a fill in colour 1, three nested outlines in colours 2 to
   * 4 and an inner fill in colour 5, with the whole frame sitting 2 pixels below y.
   */
  public final void drawFrame(int x, int y, int width, int height, int style)
  {
    GameCanvas.graphics.setColor(this.palette[style][1]);
    GameCanvas.graphics.fillRect(x, y + 2, width, height);
    GameCanvas.graphics.setColor(this.palette[style][2]);
    GameCanvas.graphics.drawRect(x + 1, y + 1 + 2, width - 3, height - 3);
    GameCanvas.graphics.setColor(this.palette[style][3]);
    GameCanvas.graphics.drawRect(x + 2, y + 2 + 2, width - 5, height - 5);
    GameCanvas.graphics.setColor(this.palette[style][4]);
    GameCanvas.graphics.drawRect(x + 3, y + 3 + 2, width - 6, height - 6);
    GameCanvas.graphics.setColor(this.palette[style][5]);
    GameCanvas.graphics.fillRect(x + 3, y + 3 + 2, width - 6, height - 6);
  }
}
