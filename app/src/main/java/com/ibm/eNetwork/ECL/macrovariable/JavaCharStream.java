package com.ibm.eNetwork.ECL.macrovariable;

import java.io.IOException;
import java.io.Reader;

/**
 * The character stream read by MacroExpressionParserTokenManager. The whole input is read at
 * once; the stream keeps the start of the current token, so that the token manager can back up
 * over characters it read ahead and take the image of the token. Lines and columns start at 1;
 * a line ends at '\n', at '\r' or at "\r\n". Unicode escapes (backslash u and four hex digits)
 * in the input are turned into the characters they stand for.
 */
public class JavaCharStream
{
    private char[] buf;
    private int[] lines;
    private int[] columns;
    private int length;
    private int pos;
    private int tokenBegin;

    public JavaCharStream(Reader reader, int startLine, int startColumn)
    {
        init(reader, startLine, startColumn);
    }

    public JavaCharStream(Reader reader)
    {
        this(reader, 1, 1);
    }

    public JavaCharStream(String text)
    {
        this(new java.io.StringReader(text == null ? "" : text), 1, 1);
    }

    public void ReInit(Reader reader, int startLine, int startColumn)
    {
        init(reader, startLine, startColumn);
    }

    public void ReInit(Reader reader)
    {
        init(reader, 1, 1);
    }

    private void init(Reader reader, int startLine, int startColumn)
    {
        StringBuffer raw = new StringBuffer();
        try
        {
            char[] chunk = new char[1024];
            int n;
            // All input is read up front. A Reader returns -1 at its end, which ends the loop.
            while ((n = reader.read(chunk)) > 0)
                raw.append(chunk, 0, n);
        }
        catch (IOException e)
        {
            // whatever was read is used
        }

        String text = unescape(raw.toString());
        length = text.length();
        buf = text.toCharArray();
        lines = new int[length];
        columns = new int[length];
        int line = startLine;
        int col = startColumn;
        for (int i = 0; i < length; i++)
        {
            lines[i] = line;
            columns[i] = col;
            char c = buf[i];
            if (c == '\n' || (c == '\r' && (i + 1 >= length || buf[i + 1] != '\n')))
            {
                line++;
                col = 1;
            }
            else
                col++;
        }
        pos = 0;
        tokenBegin = 0;
    }

    // Unicode escapes: a backslash preceded by an even number of backslashes, then one or
    // more 'u' and four hex digits.
    private static String unescape(String s)
    {
        if (s.indexOf("\\u") < 0)
            return s;
        StringBuffer out = new StringBuffer(s.length());
        int i = 0;
        int backslashes = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            if (c == '\\' && (backslashes % 2) == 0 && i + 1 < s.length() && s.charAt(i + 1) == 'u')
            {
                int j = i + 1;
                while (j < s.length() && s.charAt(j) == 'u')
                    j++;
                // With fewer than four characters left, or characters that are not hex, the
                // backslash is copied as plain text.
                if (j + 4 <= s.length())
                {
                    try
                    {
                        out.append((char) Integer.parseInt(s.substring(j, j + 4), 16));
                        i = j + 4;
                        backslashes = 0;
                        continue;
                    }
                    catch (NumberFormatException e)
                    {
                    }
                }
            }
            // This counts the run of backslashes that decides whether the next one starts an
            // escape.
            backslashes = (c == '\\') ? backslashes + 1 : 0;
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /** Starts a new token and returns its first character. */
    public char BeginToken() throws IOException
    {
        tokenBegin = pos;
        return readChar();
    }

    /** Returns the next character; at the end of the input it throws and stays at the end. */
    public char readChar() throws IOException
    {
        // At the end, pos is not advanced, so every further call throws again.
        if (pos >= length)
            throw new IOException("end of input");
        return buf[pos++];
    }

    /** Goes back the given number of characters. */
    public void backup(int amount)
    {
        // Backing up never goes before the start of the current token, nor before 0.
        pos -= amount;
        if (pos < tokenBegin)
            pos = tokenBegin;
        if (pos < 0)
            pos = 0;
    }

    /** Returns the text of the current token. */
    public String GetImage()
    {
        return new String(buf, tokenBegin, pos - tokenBegin);
    }

    /** Returns the last len characters of the current token. */
    public char[] GetSuffix(int len)
    {
        char[] ret = new char[len];
        // len must not exceed pos, or arraycopy throws.
        System.arraycopy(buf, pos - len, ret, 0, len);
        return ret;
    }

    public int getBeginLine()
    {
        return (tokenBegin < length) ? lines[tokenBegin] : lastLine();
    }

    public int getBeginColumn()
    {
        return (tokenBegin < length) ? columns[tokenBegin] : lastColumn() + 1;
    }

    public int getEndLine()
    {
        // Before anything is read, the end position is the last character of the input.
        return (pos > 0 && pos - 1 < length) ? lines[pos - 1] : lastLine();
    }

    public int getEndColumn()
    {
        return (pos > 0 && pos - 1 < length) ? columns[pos - 1] : lastColumn();
    }

    public int getLine()
    {
        return getEndLine();
    }

    public int getColumn()
    {
        return getEndColumn();
    }

    private int lastLine()
    {
        return (length == 0) ? 1 : lines[length - 1];
    }

    private int lastColumn()
    {
        return (length == 0) ? 0 : columns[length - 1];
    }

    /** Returns the whole input (after unicode escapes were resolved). */
    public String getText()
    {
        return new String(buf, 0, length);
    }

    /** Returns the offset in the input of a line and column (for the parser). */
    public int offsetOf(int line, int column)
    {
        // This is a linear search over the whole input. A line and column no character has, such
        // as the end of input, gives length.
        for (int i = 0; i < length; i++)
            if (lines[i] == line && columns[i] == column)
                return i;
        return length;
    }

    public void Done()
    {
    }
}
