/*
 * Draws text from bitmap font strips and wraps packed strings into lines. The constructor loads
 * three font images, setFontSize picks the glyph cell size, and readResource reads a whole
 * resource into bytes. wrapText decodes one string with readPackedString, splits it into the
 * shared lines vector and sets the page figures, which drawLines and drawLinesReverse then paint
 * through drawText. All state is static, so wrapText must run before the draw methods, and each
 * call replaces the text for every caller.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class TextRenderer
{
    private static Image[] glyphImages = new Image[3];
    /**
     * Until setFontSize runs, font 0 draws with an 11-pixel height; setFontSize(0) sets 12.
     */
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

    public static void setFontSize(final int font)
    {
        TextRenderer.fontIndex = font;
        // Fonts 1 and 2 share a 6 by 9 cell; any other value changes fontIndex but keeps the
        // previous cell size.
        switch (font)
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

    // Reads string textId from a table of 16-bit little-endian offsets that starts at byte 2.
    private static String readPackedString(final int textId, final byte[] data)
    {
        // The next entry holds the end offset, so the table needs one entry more than there are
        // strings; textId 3 reads its start from bytes 8 and 9 and its end from bytes 10 and 11.
        final int entry = 2 + (textId << 1);
        // A textId past the table, or an end below start, throws before the try, so the caller
        // gets the exception instead of null.
        final int start = (data[entry] & 0xFF) | (data[entry + 1] & 0xFF) << 8;
        final int end = (data[entry + 2] & 0xFF) | (data[entry + 3] & 0xFF) << 8;
        final byte[] buffer = new byte[end - start + 2];
        String utf = null;
        try
        {
            // Prefix the bytes with their length so readUTF can decode them.
            buffer[0] = (byte)(buffer.length - 2 >> 8);
            buffer[1] = (byte)(buffer.length - 2);
            System.arraycopy(data, start, buffer, 2, end - start);
            utf = new DataInputStream(new ByteArrayInputStream(buffer, 0, buffer.length)).readUTF();
        }
        catch (Exception ex)
        {
        }
        return utf;
    }

    /**
     * Returns null for a missing resource, because the null stream throws on read and is caught,
     * and also for an empty one, because data is only created once a chunk arrives.
     */
    public static byte[] readResource(final String path)
    {
        byte[] data = null;
        int total = 0;
        int read = 0;
        try
        {
            final InputStream resourceAsStream = "".getClass().getResourceAsStream(path);
            final byte[] chunk = new byte[4096];
            while ((read = resourceAsStream.read(chunk)) > 0)
            {
                total += read;
                if (data != null)
                {
                    // Each chunk copies the whole array again and places the new bytes at total -
                    // read: chunks of 4096 and 100 bytes give 4196 bytes, with the second chunk at
                    // 4096.
                    final byte[] previous = new byte[data.length];
                    System.arraycopy(data, 0, previous, 0, data.length);
                    data = new byte[total];
                    System.arraycopy(previous, 0, data, 0, previous.length);
                    System.arraycopy(chunk, 0, data, total - read, read);
                }
                else
                {
                    data = new byte[read];
                    System.arraycopy(chunk, 0, data, 0, data.length);
                }
            }
            resourceAsStream.close();
            System.gc();
        }
        catch (Exception ex)
        {
            System.out.println(new StringBuffer("fail to read ").append(path).append(", e=").append(ex).toString());
            return null;
        }
        return data;
    }

    /**
     * align 0 centres the text on GameCanvas.screenWidth and ignores x, align 2 ends it left of x,
     * and any other value starts it at x. Each glyph advances glyphWidth + 1 pixels.
     */
    public static void drawText(final Graphics graphics, int x, int y, final String text, final int align, final int font)
    {
        int column = 0;
        int row = 0;
        int cell = 0;
        if (text == null)
        {
            return;
        }
        final int length = text.length();
        if (align == 0)
        {
            x = GameCanvas.screenWidth - length * (TextRenderer.glyphWidth + 1) >> 1;
        }
        else if (align == 2)
        {
            x = x - (length + 1) * (TextRenderer.glyphWidth + 1);
        }
        ++y;
        for (int i = 0; i < length; ++i)
        {
            final char ch = text.charAt(i);
            // A character outside every range below keeps row 0 and column 0, so it draws the same
            // glyph as a space.
            column = 0;
            row = 0;
            // Each font image row holds 32 glyphs of one character block.
            if (ch >= ' ' && ch <= '?')
            {
                column = ch - ' ';
                row = 0;
            }
            else if (ch >= '@' && ch <= '_')
            {
                column = ch - '@';
                row = 1;
            }
            else if (ch >= '`' && ch <= '\u007f')
            {
                column = ch - '`';
                row = 2;
            }
            else if (ch >= '\u00a0' && ch <= '\u00bf')
            {
                column = ch - '\u00a0';
                row = 3;
            }
            else if (ch >= '\u00c0' && ch <= '\u00df')
            {
                column = ch - '\u00c0';
                row = 4;
            }
            else if (ch >= '\u00e0' && ch <= '\u00ff')
            {
                column = ch - '\u00e0';
                row = 5;
            }
            else if (ch >= '\u20a0' && ch <= '\u20bf')
            {
                column = ch - '\u20a0';
                row = 6;
            }
            // Row and column are packed into one int and unpacked below; glyphHeight is at least 9
            // and column stays under 32, so the low byte holds only the column. For 'A' with
            // glyphHeight 12, cell is 4097, which unpacks to column 1 and row 1.
            cell = ((row << TextRenderer.glyphHeight) + column);
            final int glyphX = x + i * (TextRenderer.glyphWidth + 1);
            // Clips to one cell and shifts the strip so that cell (row, column) lands there; cells
            // are glyphWidth apart in the image but glyphWidth + 1 apart on screen.
            graphics.setClip(glyphX, y, TextRenderer.glyphWidth, TextRenderer.glyphHeight);
            graphics.drawImage(TextRenderer.glyphImages[font], glyphX - (cell & 0xFF) * TextRenderer.glyphWidth, y - (cell >> TextRenderer.glyphHeight) * TextRenderer.glyphHeight, Graphics.TOP | Graphics.LEFT);
            // Resetting to a fixed 240 by 320 discards any clip the caller had set.
            graphics.setClip(0, 0, 240, 320);
        }
    }

    /**
     * Paints the first linesPerPage lines, or fewer if fewer exist, glyphHeight + 1 pixels apart
     * in the current fontIndex.
     */
    public static void drawLines(final Graphics graphics, final int x, int y, final int lineGap, final int align)
    {
        for (int i = 0; i < TextRenderer.linesPerPage; ++i)
        {
            if (i >= TextRenderer.lines.size())
            {
                break;
            }
            drawText(graphics, x, y + i * (TextRenderer.glyphHeight + 1), (String)TextRenderer.lines.elementAt(i), align, TextRenderer.fontIndex);
        }
    }

    public static void drawLinesReverse(final Graphics graphics, final int x, int y, final int lineGap, final int align, final int lineLimit)
    {
        final int count = KeyCodes.textLineCount = TextRenderer.lines.size();
        for (int i = 0; i < TextRenderer.linesPerPage; ++i)
        {
            if (i < lineLimit)
            {
                final int line = lineLimit - 1 - i;
                // Lines at or past the wrapped count are skipped, so a lineLimit larger than the
                // text leaves the lowest rows empty.
                if (line < count && line >= 0)
                {
                    drawText(graphics, x, y + (TextRenderer.linesPerPage - i) * (TextRenderer.glyphHeight + lineGap), (String)TextRenderer.lines.elementAt(line), align, TextRenderer.fontIndex);
                }
            }
        }
    }

    // Splits string textId into lines of at most width characters, breaking at spaces and ';'.
    public static void wrapText(final int textId, final int width, final int n3, final int n4, final byte[] data)
    {
        boolean blankLine = false;
        TextRenderer.lines.removeAllElements();
        int i = 0;
        int lineStart = 0;
        int space = -1;
        int lastSpace = -1;
        int semicolon = -1;
        int lastSemicolon = -1;
        int endIndex = 0;
        boolean lineBreak = false;
        String text = readPackedString(textId, data);
        // A failed decode leaves text null, and indexOf then throws. Only the first %s at index 1
        // or later is replaced with the fixed text; a %s at index 0 never is.
        final int index = text.indexOf("%s", 1);
        if (index > 0)
        {
            text = text.substring(0, index) + "1.0.0" + text.substring(index + 2, text.length());
        }
        // Scans one past the end so that the remaining text is flushed as the last line, and an
        // empty string still yields one empty line. Each break moves i back to the break point,
        // and the space or ';' there is dropped because lineStart moves past it.
        while (i <= text.length())
        {
            if (i == text.length())
            {
                // With width 10, aaaa bbbb cccc reaches its end 14 characters from lineStart, so
                // it breaks at the last space, index 9, giving aaaa bbbb; the rescan then gives
                // cccc.
                if (i - lineStart > width)
                {
                    endIndex = lastSpace;
                    if (lastSpace <= lineStart)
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
            else if (text.charAt(i) == ';')
            {
                semicolon = i;
            }
            else if (text.charAt(i) == ' ')
            {
                space = i;
            }
            // A space past the width breaks at the previous space if one lies inside the line,
            // otherwise at this one, so an overlong word stays whole; a space exactly width
            // characters in breaks there.
            if (space != -1)
            {
                if (space - lineStart > width)
                {
                    if (lastSpace > 0)
                    {
                        if (lastSpace > lineStart)
                        {
                            endIndex = lastSpace;
                            lineBreak = true;
                            blankLine = false;
                        }
                        else
                        {
                            endIndex = space;
                            lineBreak = true;
                            blankLine = false;
                        }
                    }
                    else
                    {
                        endIndex = space;
                        lineBreak = true;
                        blankLine = false;
                    }
                }
                else if (space - lineStart == width)
                {
                    endIndex = space;
                    lineBreak = true;
                    blankLine = false;
                }
                lastSpace = space;
            }
            else if (semicolon != -1)
            {
                if (semicolon - lineStart >= width)
                {
                    if (lastSemicolon > 0)
                    {
                        if (semicolon == lastSemicolon + 1)
                        {
                            endIndex = semicolon;
                            blankLine = true;
                            lineBreak = false;
                        }
                        else
                        {
                            if (lastSpace > 0 && lastSpace > lineStart)
                            {
                                endIndex = lastSpace;
                            }
                            else
                            {
                                endIndex = semicolon;
                            }
                            lineBreak = true;
                            blankLine = false;
                        }
                    }
                    else
                    {
                        if (lastSpace > 0 && lastSpace > lineStart)
                        {
                            endIndex = lastSpace;
                        }
                        else
                        {
                            endIndex = semicolon;
                        }
                        lineBreak = true;
                        blankLine = false;
                    }
                }
                else
                {
                    endIndex = semicolon;
                    lineBreak = true;
                    blankLine = false;
                }
                lastSemicolon = semicolon;
            }
            if (lineBreak)
            {
                TextRenderer.lines.addElement(text.substring(lineStart, endIndex));
                i = endIndex;
                lineStart = endIndex + 1;
                lineBreak = false;
            }
            else if (blankLine)
            {
                TextRenderer.lines.addElement("");
                i = endIndex;
                lineStart = endIndex + 1;
                blankLine = false;
            }
            space = -1;
            semicolon = -1;
            ++i;
        }
        TextRenderer.lineCount = TextRenderer.lines.size();
        // n3 / n4 is integer division and must be at least 1, or the next line divides by zero.
        // pageCount ends as the zero-based index of the last page: 10 lines at 5 per page give 1,
        // 11 lines give 2, and no lines give 0.
        TextRenderer.linesPerPage = n3 / n4;
        TextRenderer.pageCount = TextRenderer.lineCount / TextRenderer.linesPerPage;
        if (TextRenderer.lineCount % TextRenderer.linesPerPage == 0 && TextRenderer.lineCount > 0)
        {
            --TextRenderer.pageCount;
        }
    }
}
