import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

	static long cash = 0L;
	public static Graphics backGraphics = null;
	public static Image backgroundImage;
	static Image tableImage;
	TouchHandler touchHandler;
	int redrawFlag, activeSeat, betAmounts[], counters2[], bets[];
	Image iconImages[], buttonImages[], focusImages[], overlayImages[];
	public static int difficulty = 1;
	static int screenId = 0, subScreen = 0, gamePhase = 0, highlightIndex = 0, choiceMode = 0,
			betValue, coins, playerSide, introDone, screenWidth, screenHeight, centerY;
	private static int frameA, frameB;
	public long scoreHistory[];
	private int graphPoints[][];
	public int stats[];
	public static int[] choiceFlags = new int[7], actionCounters = new int[7];
	public static byte[] data = null;
	private long dateParts[];
	private Calendar clock;
	public static MidiPlayer midi;

	private static void drawSprite(Graphics graphics, int spriteId, int textWidth, int srcX, int srcY, int srcW, int dstX, int dstY, int srcH, int alpha, int lineLimit) {
		TextRenderer.setFontSize(2);
		TextRenderer.wrapText(textWidth, 18, 30, 2, data);
		TextRenderer.drawLinesReverse(graphics, dstX, dstY, 1, 1, lineLimit);
	}

	public static int getLimit() {
		return KeyCodes.slotF - 15;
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
		frameB = frameA = CardGame.betDigits = 0;
		choiceFlags[1] = 0;
		choiceFlags[1] = choiceFlags[6];
		actionCounters[3] = actionCounters[2] = actionCounters[1] = actionCounters[0] = 0;
		redrawFlag = 1;
		// day of month and hour of day
		dateParts[0] = clock.get(5);
		dateParts[1] = clock.get(11);
		if (betAmounts[0] <= 0) {
			if (coins == 0) {
				subScreen = 5;
				int startValue = 1;
				int endValue = 23;
				if (difficulty != 0) {
					KeyCodes.slotG = difficulty;
					midi.play(17, true);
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
				CardGame.balances = 0;
			}
			subScreen = 2;
		} else if (cash <= 0L && stats[1] / 100000 > 25 && coins != 100) {
			showEndScreen(0);
			return;
		}
		if (cash <= 0L)
			CardGame.balances = 1;
		stats[0] = graphPoints[(int) dateParts[0] % 4][(int) dateParts[1]];
		saveGame();
		screenId = 20;
	}
}
