import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    static long cash = 0L;
    static long elapsed;
    public static Graphics graphics = null;
    public static Image backgroundImage;
    Image[] buttonImages;
    Image[] iconImages;
    static Image bottomImage = null;
    static Image overlayImage = null;
    int[] betAmounts;
    int[] winFlags;
    static int introDone;
    static int screenId = 0;
    static int centerX;
    static int centerY;
    static int blocked;
    public long[] scoreHistory;
    public int[] stats;
    public static int bankLimit = 5000000;
    public static int[] actionCounters = new int[7];
    private int confirmFlag;
    long funds;

    public final void resetMenuState() {
        confirmFlag = 0;
        actionCounters[6] = 0;
        actionCounters[4] = 0;
        actionCounters[2] = 0;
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
                finishScreen();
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
                finishScreen();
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

                finishScreen();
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
}
