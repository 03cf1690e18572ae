package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.Deflater;

/**
 * A screen saved for the host (5250 Save Screen / Save Partial Screen): the
 * planes, the cursor and the format table go to the host in serialized,
 * compressed form, and come back with Restore Screen.  The presentation space
 * and data stream are not part of the saved form; restoreNetNulls sets them
 * again after the object was read back.
 */
class Save5250Net extends Save5250
{
    private static final long serialVersionUID = 5250L;

    private transient PS5250 ps;
    private transient DS5250 ds;

    // saved region of a partial save (1-based row and column, size), all 0 for the whole screen
    private int row, col, width, height;

    // the format table: field attribute position, FFW, length, MDT and FCWs of each field
    private int[] fieldFA;
    private short[] fieldFFW;
    private int[] fieldLength;
    private short[][] fieldFCW;

    /** Save of the whole screen. */
    Save5250Net(PS5250 ps, DS5250 ds)
    {
        this(ps, ds, 0, 0, 0, 0);
    }

    /**
     * Save of a window of the screen.
     * @param row first row (1-based)
     * @param col first column (1-based)
     * @param width number of columns
     * @param height number of rows
     */
    Save5250Net(PS5250 ps, DS5250 ds, int row, int col, int width, int height)
    {
        // Uses the message line constructor for planes, columns and cursor; the transient format
        // table is kept in the arrays below instead.
        super(ps, 0, -1, ps.Columns);
        this.ps = ps;
        this.ds = ds;
        this.row = row;
        this.col = col;
        this.width = width;
        this.height = height;
        this.insertMode = ps.insertMode;

        FFT5250 fft = ps.getFieldFormatTable();
        int n = (fft == null) ? 0 : fft.size();
        fieldFA = new int[n];
        fieldFFW = new short[n];
        fieldLength = new int[n];
        fieldFCW = new short[n][];
        for (int i = 0; i < n; i++)
        {
            Field5250 f = (Field5250)fft.elementAt(i);
            // Stored one lower than getStartPos gives; the trace in restoreSavedFFT adds the 1
            // back.
            fieldFA[i] = f.getStartPos() - 1;
            fieldFFW[i] = f.getFFW();
            fieldLength[i] = f.getLength();
            fieldFCW[i] = f.getFCWs();
        }
    }

    /** This object in serialized form. */
    byte[] writeNetSavedScreen()
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            oos.close();
            return bos.toByteArray();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // On failure the caller gets an empty array, not an exception.
            return new byte[0];
        }
    }

    /** Compresses the serialized screen (the host keeps it as it is). */
    byte[] compressNetBuffer(byte[] data)
    {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // Only a first guess at the size; the stream grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length / 2 + 64);
        byte[] buf = new byte[4096];
        // deflate fills at most 4096 bytes a call, so it must loop until the whole input is out.
        while (!deflater.finished())
        {
            int n = deflater.deflate(buf);
            bos.write(buf, 0, n);
        }
        // Frees the native zlib memory at once instead of waiting for finalization.
        deflater.end();
        return bos.toByteArray();
    }

    /** Sets the presentation space and data stream again after the object was read back. */
    void restoreNetNulls(PS5250 ps, DS5250 ds)
    {
        this.ps = ps;
        this.ds = ds;
    }

    /** Copies the saved planes (the saved window of a partial save) into the presentation space. */
    void restoreNetPlanes()
    {
        // After deserialization ps is null until restoreNetNulls is called; nothing is restored
        // then.
        if (ps == null)
            return;
        // Only positions both the saved and the current screen have are copied.
        int n = Math.min(size, ps.Size);
        if (width <= 0 || height <= 0)
        {
            restoreSavedPlanes(ps, 0, n);
            // Clamped so a save from a larger screen cannot put the cursor off this one.
            ps.cursorSBA = Math.min(cursorSBA, ps.Size - 1);
            ps.insertMode = insertMode;
        }
        else
        {
            // the window and its border: from the row above to the row below
            int firstRow = Math.max(row - 2, 0);
            // row is 1-based, so row - 1 + height is the 0-based row below the window; e.g. row 5,
            // height 3 gives 0-based rows 3 to 7.
            int lastRow = Math.min(row - 1 + height, ps.GetRows() - 1);
            int firstCol = Math.max(col - 1, 0);
            // Uses the saved column count; e.g. col 70, width 20 on 80 columns gives firstCol 69,
            // count 11.
            int count = Math.min(width, columns - firstCol);
            for (int r = firstRow; r <= lastRow; r++)
                restoreSavedPlanes(ps, r * columns + firstCol, count);
        }
    }

    /** The saved format table, built again for the presentation space. */
    FFT5250 restoreSavedFFT(ECLLogInterface log)
    {
        // Fields are added in saved order to a new table for the current ps.
        FFT5250 fft = new FFT5250(ps);
        int n = (fieldFA == null) ? 0 : fieldFA.length;
        for (int i = 0; i < n; i++)
        {
            short[] fcw = fieldFCW[i];
            Field5250 f = fft.addFieldToFFT(fieldFA[i], fieldFFW[i], fcw, fcw == null ? 0 : fcw.length,
                                            (short)fieldLength[i]);
            // A field that cannot be added is only traced; the rest are still restored.
            if (f == null && log != null)
                log.traceMessage("Save5250Net: field at " + (fieldFA[i] + 1) + " not restored");
        }
        return fft;
    }
}
