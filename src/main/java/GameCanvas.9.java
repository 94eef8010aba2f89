import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{
    public static Graphics graphics = null;
    Image[] buttonImages;
    Image[] focusImages;
    static Image bottomImage = null;
    static Image overlayImage = null;
    int pendingAction;
    static int playerSide;
    static int introDone;
    public static MidiPlayer assets;
    static int screenWidth;
    static int screenHeight;
    static int centerX;
    static int centerY;
    public static byte[] data = null;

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
