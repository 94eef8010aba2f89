/*
 * Loads a PNG from the /img/ resource folder by base name, returning null when loading fails.
 */
import javax.microedition.lcdui.Image;

public final class ImageLoader {

   public ImageLoader(GameCanvas gameCanvas) {
   }

   public static Image loadImage(String name) {
      try {
         return Image.createImage("/img/" + name + ".png");
      } catch (Exception e) {
         System.gc();
         return null;
      }
   }
}
