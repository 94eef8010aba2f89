/*
 * Starts the app on one GameCanvas: startApp shows it, pauseApp calls its hideNotify, and
 * destroyApp saves the game before notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Casino extends MIDlet
{
    private Display display = null;
    static boolean started = false;
    /**
     * Built once, so each startApp reshows the same canvas.
     */
    private GameCanvas gameCanvas = new GameCanvas(this);

    protected void startApp()
    {
        this.display = Display.getDisplay(this);
        this.display.setCurrent(this.gameCanvas);
    }

    protected void pauseApp()
    {
        this.gameCanvas.hideNotify();
    }

    protected void destroyApp(boolean unconditional)
    {
        this.gameCanvas.saveGame();
        notifyDestroyed();
    }
}
