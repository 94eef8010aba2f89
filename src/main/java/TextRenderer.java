import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class TextRenderer
{
    private static Image[] glyphImages = new Image[3];
    private static int glyphWidth = 8, glyphHeight = 11, fontIndex = 0;
    private static Vector lines = new Vector();
    private static int lineCount, linesPerPage, pageCount;

    TextRenderer(final GameCanvas gameCanvas)
    {
        try
        {
            TextRenderer.glyphImages[0] = Image.createImage("/font_0.png");
            TextRenderer.glyphImages[1] = Image.createImage("/font_1.png");
            TextRenderer.glyphImages[2] = Image.createImage("/font_2.png");
        }
        catch (Exception e)
        {
        }
    }

    public static void setFontSize(final int n)
    {
        TextRenderer.fontIndex = n;
        switch (n)
        {
            case 0:
                TextRenderer.glyphWidth = 8;
                TextRenderer.glyphHeight = 12;
                break;

            case 1:
                TextRenderer.glyphWidth = 6;
                TextRenderer.glyphHeight = 9;
                break;

            case 2:
                TextRenderer.glyphWidth = 6;
                TextRenderer.glyphHeight = 9;
                break;

            default:
                break;
        }
    }

    // Reads string n from a table of 16-bit little-endian offsets that starts at byte 2.
    private static String readPackedString(final int n, final byte[] array)
    {
        final int n2 = 2 + (n << 1);
        final int n3 = (array[n2] & 0xFF) | (array[n2 + 1] & 0xFF) << 8;
        final int n4 = (array[n2 + 2] & 0xFF) | (array[n2 + 3] & 0xFF) << 8;
        final byte[] array2 = new byte[n4 - n3 + 2];
        String utf = null;
        try
        {
            // Prefix the bytes with their length so readUTF can decode them.
            array2[0] = (byte)(array2.length - 2 >> 8);
            array2[1] = (byte)(array2.length - 2);
            System.arraycopy(array, n3, array2, 2, n4 - n3);
            utf = new DataInputStream(new ByteArrayInputStream(array2, 0, array2.length)).readUTF();
        }
        catch (Exception ex)
        {
        }
        return utf;
    }

    public static byte[] readResource(final String s)
    {
        byte[] array = null;
        int n = 0;
        int read = 0;
        try
        {
            final InputStream resourceAsStream = "".getClass().getResourceAsStream("" + s);
            final byte[] b = new byte[4096];
            while ((read = resourceAsStream.read(b)) > 0)
            {
                n += read;
                if (array != null)
                {
                    final byte[] dest = new byte[array.length];
                    System.arraycopy(array, 0, dest, 0, array.length);
                    array = new byte[n];
                    System.arraycopy(dest, 0, array, 0, dest.length);
                    System.arraycopy(b, 0, array, n - read, read);
                }
                else
                {
                    array = new byte[read];
                    System.arraycopy(b, 0, array, 0, array.length);
                }
            }
            resourceAsStream.close();
            System.gc();
        }
        catch (Exception ex)
        {
            System.out.println(new StringBuffer("fail to read ").append(s).append(", e=").append(ex).toString());
            return null;
        }
        return array;
    }

    public static void drawText(final Graphics graphics, int n, int n2, final String s, final int n3, final int n4)
    {
        int n5 = 0;
        int n6 = 0;
        int n7 = 0;
        int n8 = TextRenderer.glyphWidth;
        int n9 = 0;
        if (s == null)
        {
            return;
        }
        final int length = s.length();
        if (n3 == 0)
        {
            n = GameCanvas.screenWidth - length * (n8 + 1) >> 1;
        }
        else if (n3 == 2)
        {
            n = n - (length + 1) * (n8 + 1);
        }
        ++n2;
        for (int i = 0; i < length; ++i)
        {
            final char char1 = s.charAt(i);
            n5 = 0;
            n6 = 0;
            // Each font image row holds 32 glyphs of one character block.
            if (char1 >= ' ' && char1 <= '?')
            {
                n5 = char1 - ' ';
                n6 = 0;
            }
            else if (char1 >= '@' && char1 <= '_')
            {
                n5 = char1 - '@';
                n6 = 1;
            }
            else if (char1 >= '`' && char1 <= '\u007f')
            {
                n5 = char1 - '`';
                n6 = 2;
            }
            else if (char1 >= '\u00a0' && char1 <= '\u00bf')
            {
                n5 = char1 - '\u00a0';
                n6 = 3;
            }
            else if (char1 >= '\u00c0' && char1 <= '\u00df')
            {
                n5 = char1 - '\u00c0';
                n6 = 4;
            }
            else if (char1 >= '\u00e0' && char1 <= '\u00ff')
            {
                n5 = char1 - '\u00e0';
                n6 = 5;
            }
            else if (char1 >= '\u20a0' && char1 <= '\u20bf')
            {
                n5 = char1 - '\u20a0';
                n6 = 6;
            }
            n7 = n6;
            n9 = ((n7 << TextRenderer.glyphHeight) + n5);
            final int n10 = n + i * (TextRenderer.glyphWidth + 1);
            graphics.setClip(n10, n2, TextRenderer.glyphWidth, TextRenderer.glyphHeight);
            graphics.drawImage(TextRenderer.glyphImages[n4], n10 - (n9 & 0xFF) * TextRenderer.glyphWidth, n2 - (n9 >> TextRenderer.glyphHeight) * TextRenderer.glyphHeight, 20);
            graphics.setClip(0, 0, 240, 320);
        }
    }

    public static void drawLines(final Graphics graphics, final int n, int n2, final int n3, final int n4)
    {
        final int n5 = 0 * linesPerPage;
        for (int i = 0; i < TextRenderer.linesPerPage; ++i)
        {
            final int n6 = n5 + i;
            if (n6 >= TextRenderer.lines.size())
            {
                break;
            }
            drawText(graphics, n, n2 + i * (TextRenderer.glyphHeight + 1), (String)TextRenderer.lines.elementAt(n6), n4, TextRenderer.fontIndex);
        }
    }

    public static void drawLinesReverse(final Graphics graphics, final int n, int n2, final int n3, final int n4, final int n5)
    {
        final int n6 = KeyCodes.textLineCount = TextRenderer.lines.size();
        for (int i = 0; i < TextRenderer.linesPerPage; ++i)
        {
            if (i < n5)
            {
                final int n8 = n5 - 1 - i;
                if (n8 < n6 && n8 >= 0)
                {
                    drawText(graphics, n, n2 + (TextRenderer.linesPerPage - i) * (TextRenderer.glyphHeight + n3), (String)TextRenderer.lines.elementAt(n8), n4, TextRenderer.fontIndex);
                }
            }
        }
    }

    // Splits string n into lines of at most n2 characters, breaking at spaces and ';'.
    public static void wrapText(final int n, final int n2, final int n3, final int n4, final byte[] array)
    {
        boolean blankLine = false;
        TextRenderer.lines.removeAllElements();
        int i = 0;
        int n6 = 0;
        int n7 = -1;
        int n8 = -1;
        int n9 = -1;
        int n10 = -1;
        int endIndex = 0;
        boolean lineBreak = false;
        String readPackedString = readPackedString(n, array);
        final int index = readPackedString.indexOf("%s", 1);
        if (index > 0)
        {
            readPackedString = readPackedString.substring(0, index) + "1.0.0" + readPackedString.substring(index + 2, readPackedString.length());
        }
        while (i <= readPackedString.length())
        {
            if (i == readPackedString.length())
            {
                if (i - n6 > n2)
                {
                    endIndex = n8;
                    if (n8 <= n6)
                    {
                        endIndex = i;
                    }
                    lineBreak = true;
                    blankLine = false;
                }
                else
                {
                    endIndex = i;
                    lineBreak = true;
                }
            }
            else if (readPackedString.charAt(i) == ';')
            {
                n9 = i;
            }
            else if (readPackedString.charAt(i) == ' ')
            {
                n7 = i;
            }
            else
            {
                readPackedString.charAt(i);
            }
            if (n7 != -1)
            {
                if (n7 - n6 > n2)
                {
                    if (n8 > 0)
                    {
                        if (n8 > n6)
                        {
                            endIndex = n8;
                            lineBreak = true;
                            blankLine = false;
                        }
                        else
                        {
                            endIndex = n7;
                            lineBreak = true;
                            blankLine = false;
                        }
                    }
                    else
                    {
                        endIndex = n7;
                        lineBreak = true;
                        blankLine = false;
                    }
                }
                else if (n7 - n6 == n2)
                {
                    endIndex = n7;
                    lineBreak = true;
                    blankLine = false;
                }
                n8 = n7;
            }
            else if (n9 != -1)
            {
                if (n9 - n6 >= n2)
                {
                    if (n10 > 0)
                    {
                        if (n9 == n10 + 1)
                        {
                            endIndex = n9;
                            blankLine = true;
                            lineBreak = false;
                        }
                        else
                        {
                            if (n8 > 0 && n8 > n6)
                            {
                                endIndex = n8;
                            }
                            else
                            {
                                endIndex = n9;
                            }
                            lineBreak = true;
                            blankLine = false;
                        }
                    }
                    else
                    {
                        if (n8 > 0 && n8 > n6)
                        {
                            endIndex = n8;
                        }
                        else
                        {
                            endIndex = n9;
                        }
                        lineBreak = true;
                        blankLine = false;
                    }
                }
                else
                {
                    endIndex = n9;
                    lineBreak = true;
                    blankLine = false;
                }
                n10 = n9;
            }
            if (lineBreak)
            {
                TextRenderer.lines.addElement(readPackedString.substring(n6, endIndex));
                i = endIndex;
                n6 = endIndex + 1;
                lineBreak = false;
            }
            else if (blankLine)
            {
                TextRenderer.lines.addElement("");
                i = endIndex;
                n6 = endIndex + 1;
                blankLine = false;
            }
            n7 = -1;
            n9 = -1;
            ++i;
        }
        TextRenderer.lineCount = TextRenderer.lines.size();
        TextRenderer.linesPerPage = n3 / n4;
        TextRenderer.pageCount = TextRenderer.lineCount / TextRenderer.linesPerPage;
        if (TextRenderer.lineCount % TextRenderer.linesPerPage == 0 && TextRenderer.lineCount > 0)
        {
            --TextRenderer.pageCount;
        }
    }
}
