/*
 * Decodes host graphics structured fields and renders them on a terminal's graphics plane. decode
 * accepts only field types 0x0F10, 0x0F11 and 0x0F0F, which it routes to segment, procedure and
 * dataunit. The first two walk the buffer order by order, looking each order code up in a
 * 256-entry table of reusable Order objects that read their operands through setData and act
 * through process. All orders share the decoder's state: current and default attributes, the
 * current position in a centred coordinate system (SETX, SETY), the area point list, the image row
 * buffer, and the tables of off-screen drawables and loaded colors. An order split across two
 * fields is held in partial_segment_data and completed at the start of the next decode call, so
 * fields must arrive in stream order.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class decodes and draws hosts' graphics.
 *
 */
public class Decoder implements DS3179G {
    // Book-keeping variables
    static char [] base_vss = null;
    /**
     * Vector symbol tables for text and markers, built on first use by draw_gcs and do_marks
     * through bld_vss_index; being static, one copy serves every Decoder instance.
     */
    static char [] marker_vss = null;

    /**
     * Point list of the area being collected, filled by prepareFillArea and read by EndArea;
     * static like the symbol tables, allocated by the first BeginArea and grown in steps of 1024.
     */
    static int [] area_pointsX = null;
    static int [] area_pointsY = null;
    /**
     * area_count is the number of stored points and area_size the capacity prepareFillArea has
     * allocated. area_polypts counts the points of the polygon still open, and area_numpolys
     * counts the closed polygons, whose point counts sit in area_polygons.
     */
    protected int area_count = 0;
    protected int area_size = 0;
    protected int area_polypts = 0;
    protected int area_numpolys = 0;
    protected int [] area_polygons = new int[256];
    /**
     * area_Flag is true between BeginArea and EndArea, and while it is set segment skips orders
     * that are not valid inside an area; area_Boundary says whether outlines are drawn as well as
     * the fill.
     */
    protected boolean area_Flag = false;
    protected boolean area_Boundary = false;
    /**
     * Set by PatternSymbol when the pattern operand is 0x0F; EndArea then fills nothing.
     */
    protected boolean empty_area = false;

    /**
     * When true, every handled field is dumped with Trace and each processed order prints a line
     * through debug().
     */
    protected boolean debugMode = false;
    
    /**
     * Row buffer for the image between BeginImage and EndImage; ImageData appends full-width rows
     * at image_count and keeps the capacity at 1024 times imult.
     */
    protected byte[] image;
    protected boolean image_Flag = false;
    protected int image_count = 0;
    protected int imult = 1;

    /**
     * Gates comment(): without it every extended comment operation is ignored, and Comment orders
     * do not mark the terminal as having graphics.
     */
    protected boolean extendedGraphics;
    
    // These variables will not change except by a Default Replacement operation
    protected int def_char_set = 0;
    protected int def_marker_set = 0;
    protected int def_pattern_set = 0;
    protected int def_pattern = 0;
    protected int def_marker = 0;
    protected int def_linetype = 0;
    protected int def_linewidth = 0;
    protected int def_fmix = 0;
    protected int def_precision = 0;
    protected int def_direction = 0;
    protected int def_cell_width = 0;
    protected int def_cell_height = 0;
    protected int def_marker_width = 0;
    protected int def_marker_height = 0;
    protected int def_color = 0;
    /**
     * Neutral angle and shear; resets and the Set Current Defaults procedure assign copies of them
     * rather than the objects themselves.
     */
    protected Point noAngle = new Point(1, 0);
    protected Point noShear = new Point(0, 1);
    protected Point def_angle = new Point(noAngle);
    protected Point def_shear = new Point(noShear);

    // These variables may be affected by a Default Replacement operation as a default
    // to an unspecified attribute
    // These variables may be reset by a Set Graphic Defaults operation or at Begin Segment
    protected int curr_char_set;
    protected int curr_marker_set;
    protected int curr_pattern_set;
    protected int curr_pattern;
    protected int curr_marker;
    protected int curr_linetype;
    protected int curr_linewidth;
    protected int curr_fmix;
    protected int curr_direction;
    protected int curr_precision;
    protected int curr_cell_width = 0;
    protected int curr_cell_height = 0;
    protected int curr_marker_width = 0;
    protected int curr_marker_height = 0;
    protected int curr_color;
    protected int fill_color;
    protected Point curr_angle = new Point(1, 0);
    protected Point curr_shear = new Point(0, 1);
    /**
     * Shared by draw_vss for text and markers: draw_gcs and do_marks set scale, shear and rotation
     * before drawing and return it to identity afterwards.
     */
    Transformation transformation = new Transformation();

    // Current drawing position
    // These variables may be reset by a Set Graphic Defaults operation or at Begin Segment
    protected Point currentPos = new Point();

    // These variables will not change except by the Set Arc Parameters operation
    // These variables may be reset by a Set Graphic Defaults operation or at Begin Segment
    protected int P;
    protected int Q;
    protected int R;
    protected int S;

    // These variables will not change except by a Default Replacement operation
    protected int defP = 1;
    protected int defQ = 1;
    protected int defR = 0;
    protected int defS = 0;

    /**
     * Origin and size of the image being collected, set by BeginImage; ImageData uses the width
     * for the row size, and EndImage uses all four values to draw.
     */
    protected int Img_X;
    protected int Img_Y;
    protected int Img_Width;
    protected int Img_Height;

    protected TerminalInterface terminal;
    protected GraphicsPlane graphicsPlane;
    /**
     * Half extents of the display computed by resize; set_osd puts them back into xmax and ymax
     * when drawing returns to the display.
     */
    protected int xmax_dsp;
    protected int ymax_dsp;
    /**
     * Last screen extent seen by resize, starting at 0 by 0 so the first resize after a non-empty
     * extent reaches the plane.
     */
    protected Dimension dim;
    /**
     * Holds one incomplete order between decode calls; 257 chars fit the largest order a one-char
     * length can describe, 255 operand chars plus the code and length chars.
     */
    protected char [] partial_segment_data = new char[257];
    /**
     * Number of chars held in partial_segment_data; a nonzero count means the next decode call
     * must first complete that order.
     */
    protected int partial_seg_have = 0;

    /**
     * Half extents of the current drawing target, which SETX and SETY use as the origin; they
     * differ from the display values while set_osd has an off-screen drawable selected.
     */
    protected int xmax;
    protected int ymax;
    /**
     * Highest color number that ExtendedColor passes on unchanged; larger values are remapped.
     */
    protected int numColors;

    final char[] applidValue = {};
    /**
     * Compared by comment() with the 8 chars at offset 4 of each comment order.
     */
    final String applid = new String(applidValue);
    /**
     * Off-screen drawables keyed by a 4-char id, created lazily by find_osd with an entry for the
     * display under DS3179G.onScreenID, and dropped when extended mode ends.
     */
    private Hashtable offScreenDrawables;
    /**
     * Colors loaded by the host, keyed by a 2-char id; set to null when extended mode ends and
     * recreated by find_color.
     */
    private Hashtable loadedColors = new Hashtable();
    /**
     * Created by comment codes 0x0008 and 0x000A, and started by the later codes 0x0002, 0x0007,
     * 0x0009 and 0x000B.
     */
    private RubberBand rubberBand;
    private MoveRectangle moveRectangle;
    
    /**
     * Lookup tables indexed by order code and filled by initializeForDrawing; an empty slot means
     * that code is rejected.
     */
    protected Order [] drawOrders;
    protected Order [] procedureOrders;

    /**
     * Decoder constructor.
     * @param terminal the TerminalInterface instance to draw the graphics on
     * @param numColors the number of colors supported by the graphics plane
     * @param extendedGraphics whether or not the extended graphics protocol is to be supported
     */
    public Decoder(TerminalInterface terminal, int numColors, boolean extendedGraphics) {
        // Defaults are reset while graphicsPlane is still unassigned, so reset_graphic_defaults
        // skips its plane calls and its resize, which would read dim before it exists.
        this.terminal = terminal;
        this.extendedGraphics = extendedGraphics;
        this.numColors = numColors;
        reset_graphic_defaults(true);
        graphicsPlane = terminal.getGraphicsPlane();
        initializeForDrawing();
        dim = new Dimension(0,0);
    }

    /**
     * resize method.
     */
    public void resize() {
        // Same as resize(false): the plane is resized only when the screen extent has changed.
        resize(false);
    }

    /**
     * This method resizes the graphics plane based on the emulator.
     */
    public void resize(boolean force) {
        // Compares the terminal's screen extent with the last one seen; force redoes the work even
        // when they match.
        Dimension newDim = terminal.getScreenExtent();
        if ((dim.width != newDim.width) ||
                (dim.height != newDim.height) || force) {
            Dimension defaultCharSize = terminal.getDefaultCharSize();
            Dimension charSize = terminal.getScreenSize();
            // Half extents round up in x and down in y. With 8-pixel characters and 80 columns the
            // width is 640, so xmax is 639 / 2 + 1 = 320; with 16-pixel rows and 24 rows, ymax is
            // 383 / 2 = 191. xmax and ymax are set too, replacing any off-screen extents chosen by
            // set_osd.
            xmax = xmax_dsp = ((defaultCharSize.width * charSize.width - 1) / 2) +
                    ((defaultCharSize.width * charSize.width - 1) % 2);

            ymax = ymax_dsp = ((defaultCharSize.height * charSize.height - 1) / 2);
            dim.width = newDim.width;
            dim.height = newDim.height;
            graphicsPlane.resize(dim);
            // Existing off-screen drawables follow the resize: the display entry is rebound to the
            // plane's new image and graphics, and every other entry resizes itself.
            if (offScreenDrawables != null) {
                Enumeration e = offScreenDrawables.keys();
                while (e.hasMoreElements()) {
                    String key = (String)e.nextElement();
                    OffScreenDrawable osd = (OffScreenDrawable)offScreenDrawables.get(key);
                    if (key.equals(new String(DS3179G.onScreenID))) {
                        osd.width = dim.width;
                        osd.height = dim.height;
                        osd.image = graphicsPlane.getImage();
                        osd.g = graphicsPlane.getGraphics();
                    } else {
                        osd.resize();
                    }
                }
            }
        }
    }

    /**
     * Puts the decoder into debug mode
     *
     * @param debugMode true to set debug mode on, false for debug mode off
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Returns the debug mode
     *
     * @return the debug mode
     */
    public boolean getDebugMode() {
        return debugMode;
    }

    /**
     * Returns the graphics plane dimensions.
     *
     * @return the graphics plane dimensions
     */
    public Point getMaxXY() {
        return new Point(xmax_dsp, ymax_dsp);
    }

    /**
     * Decode and draw the object passed in.
     *
     * @param control current ObjectControl
     * @exception EmulusDataStreamException if an error occurs while decoding
     */
    public synchronized void decode(ObjectControl control) throws EmulusDataStreamException {
        // dataLength and offset track the unread part of control.data; n and len are one-element
        // arrays so that segment, procedure and dataunit can report how far they advanced.
        int dataLength = control.dataLength;
        int offset = control.offset;
        int [] n = new int[1];
        int [] len = new int[1];

        // Any other field type is rejected before anything is drawn, with the type shown in hex.
        if (control.type != '\u0f11' && control.type != '\u0f10' && control.type != '\u0f0f') {
            Object [] args = {Integer.toHexString(control.type)};
            throw new EmulusDataStreamException(
                    (MessageFormat.format("Invalid Structured Field - 0x{0}", args)));
        }
        // The plane size is checked on every field, so that coordinates use the current half
        // extents.
        resize();
        int copy;
        while (dataLength > 0) {
            // An order left incomplete by the previous field is finished first; copy is the number
            // of chars still missing, taken from the start of this field.
            if (partial_seg_have > 0) {
                switch (partial_seg_have) {
                // Only the order code was held. The listed codes need one more operand char, 0x00
                // and 0xFF are one-char orders needing nothing more, and any other code has its
                // length char first in this field, so that char plus its count are needed: a
                // length char of 6 gives copy 7.
                case 1:
                    switch (partial_segment_data[0]) {
                    case (char)0x08:
                    case (char)0x09:
                    case (char)0x0A:
                    case (char)0x0C:
                    case (char)0x0D:
                    case (char)0x0F:
                    case (char)0x18:
                    case (char)0x19:
                    case (char)0x29:
                    case (char)0x38:
                    case (char)0x39:
                    case (char)0x3A:
                    case (char)0x3B:
                    case (char)0x3C:
                    case (char)0x3F:
                    case (char)0x68:
                        copy = 1;
                        break;

                    case (char)0x00:
                    case (char)0xFF:
                        copy = 0;
                        break;

                    default:
                        copy = control.data[offset] + 1;
                        break;
                    }
                    break;

                // The code and length chars are held, so the order is length + 2 chars long: with
                // 3 chars held and a length char of 6, copy is 6 - 3 + 2 = 5.
                default:
                    copy = partial_segment_data[1] - partial_seg_have + 2;
                    break;
                }

                // The completed order is handled on its own from partial_segment_data by the
                // handler for this field's type, and the loop then resumes after the chars it
                // took.
                System.arraycopy(control.data, offset, partial_segment_data, partial_seg_have, copy);
                int total = partial_seg_have + copy;
                // Cleared before the handler runs, so the handler can store a new remainder if the
                // order is still short.
                partial_seg_have = 0;
                n[0] = 0;
                len[0] = total;
                if (control.type == '\u0f10') {
                    segment(partial_segment_data, n, len);
                } else if (control.type == '\u0f11') {
                    procedure(partial_segment_data, n, len);
                } else {
                    dataunit(partial_segment_data, n, len);
                }
                offset += copy;
                dataLength -= copy;
                continue;
            }
            // Normal path: the handler starts at offset and reports the new position and the
            // remaining count; a handler that stores a partial order sets len to 0, which ends the
            // loop.
            n[0] = offset;
            len[0] = dataLength;
            if (control.type == '\u0f10') {
                segment(control.data, n, len);
            } else if (control.type == '\u0f11') {
                procedure(control.data, n, len);
            } else {
                dataunit(control.data, n, len);
            }
            offset = n[0];
            dataLength = len[0];
        }
        return;
    }

    /**
     * Data units are not interpreted: after the optional trace the graphics cursor is set to shape
     * 2 and shown, and the whole remainder is consumed.
     */
    void dataunit(char[] data, int[] n, int[] len) throws EmulusDataStreamException {
        int copy;

        if (debugMode) {
            char [] trace = new char[len[0]];

            System.arraycopy(data, (n[0]), trace, 0, trace.length);
            System.out.println();
            Trace.dump(trace, trace.length, n[0]);
            System.out.println("(0000) Begin Data Unit");
        }

        terminal.setGCursorShape(2);
        terminal.setGCursor(true);

        n[0] += len[0];   /* XXX Unsupported */
        copy = 0;
        len[0] = 0;
    }

    /**
     * Walks procedure orders until len reaches 0. Each code found in procedureOrders is given its
     * position, asked its length and processed; an order whose length cannot be known yet, or that
     * runs past the end of the field, is stored for the next decode call.
     */
    void procedure(char[] data, int[] n, int[] len) throws EmulusDataStreamException {
        int copy;
        Order cmd;

        if (debugMode) {
            char [] trace = new char[len[0]];

            System.arraycopy(data, (n[0]), trace, 0, trace.length);
            System.out.println();
            Trace.dump(trace, trace.length, n[0]);
        }

        while (len[0] > 0) {
            cmd = getProcedureOrder(data[n[0]]);
            if (cmd != null) {
                cmd.setData(data, (n[0]));
                // With only one char left, only a one-char order can be sized; any other order
                // needs its length char, so copy 0 routes it to the partial buffer.
                if ((len[0] > 1) || (cmd instanceof ProcedureOrder1Byte)) {
                    copy = cmd.length();
                } else {
                    copy = 0;
                }
                if ((copy > 0) && (copy <= len[0])) {
                    cmd.process();

                    if (debugMode) {
                        cmd.debug();
                    }

                    n[0] += copy;
                    len[0] -= copy;
                } else {
                    // Keep the incomplete order until the rest of it arrives
                    System.arraycopy(data, (n[0]), partial_segment_data, 0, len[0]);
                    partial_seg_have = len[0];
                    len[0] = 0;
                    continue;
                }
            } else {
                // An unknown code ends the field: the position moves past all remaining chars, and
                // the exception reports the code and its offset in hex.
                Object [] args = {Integer.toHexString(data[n[0]]), Integer.toHexString(n[0])};
                n[0]+= len[0];   /* XXX Unsupported */
                copy = 0;
                len[0] = 0;

                throw new EmulusDataStreamException(
                        (MessageFormat.format("Invalid Segment Order - 0x{0}, at offset 0x{1}", args)));
            }
        }

        return;
    }

    /**
     * Same walk as procedure but over drawOrders, with two extra rules: while an area is open,
     * orders not valid in an area are skipped without being processed, and any processed order
     * whose drawsOnScreen is true marks the terminal as having graphics.
     */
    void segment(char[] data, int[] n, int[] len) throws EmulusDataStreamException {
        int copy;
        Order cmd;
        boolean ret;
        ret = false;
        if (debugMode) {
            char [] trace = new char[len[0]];

            System.arraycopy(data, (n[0]), trace, 0, trace.length);
            System.out.println();
            Trace.dump(trace, trace.length, n[0]);
        }
        while ((len[0] > 0) && (ret == false)) {
            cmd = getDrawOrder(data[n[0]]);
            if (cmd != null) {
                cmd.setData(data, (n[0]));
                // One- and two-char draw orders have fixed lengths, so they can be sized even when
                // only the code is present; other orders need their length char.
                if ((len[0] > 1) || (cmd instanceof DrawOrder1Byte) || (cmd instanceof DrawOrder2Byte)) {
                    copy = cmd.length();
                } else {
                    copy = 0;
                }

                // Orders not valid inside an area are skipped
                if (!area_Flag || ((DrawOrder)cmd).isOrderValidInArea()) {
                    if ((copy > 0) && (copy <= len[0])) {
                        cmd.process();

                        if (((DrawOrder)cmd).drawsOnScreen()) {
                            terminal.setHasGraphics(true);
                        }

                        if (debugMode) {
                            cmd.debug();
                        }
                    } else {
                        // Keep the incomplete order until the rest of it arrives
                        System.arraycopy(data, (n[0]), partial_segment_data, 0, len[0]);
                        partial_seg_have = len[0];
                        len[0] = 0;
                        continue;
                    }
                }
            } else {
                Object [] args = {Integer.toHexString(data[n[0]]), Integer.toHexString(n[0])};
                n[0]+= len[0];   /* XXX Unsupported */
                copy = 0;
                len[0] = 0;

                throw new EmulusDataStreamException(
                        (MessageFormat.format("Invalid Segment Order - 0x{0}, at offset 0x{1}", args)));
            }
            // Advances past the order just handled or skipped; a stored partial order has already
            // set len to 0 and continued.
            n[0] += copy;
            len[0] -= copy;
        }

        return;
    }

    /**
     * Converts a host x, measured from the centre, into a plane column: with xmax 320, x = -100
     * gives 220.
     */
    int SETX(int x) { return (x + xmax);}

    /**
     * Converts a host y, measured upward from the centre, into a plane row: with ymax 191, y = 50
     * gives 141.
     */
    int SETY(int y) { return (ymax - y);}

    /**
     * Truncates toward zero, so 3.7 gives 3 and -3.7 gives -3.
     */
    static int CORR(double x) {
        return (int)x;
    }
    
    /**
     * Writes an index of num_chars two-char offsets at index_offset, then copies the symbol data
     * right after it. Each symbol is a run of records ended by 0xFF. Records 0x60 and 0x68 are two
     * chars long, and every other record carries its operand count in its second char and takes
     * count + 2 chars. Offsets count from the start of the index, so they include its 2 *
     * num_chars size.
     */
    void bld_vss_index(char [] index, int index_offset, char [] data, int num_chars, int length) {
        int i, value;
        int next = 0;
        int offset = 0;
        int write = index_offset;
        for (i = 0; i < num_chars; i++, write += 2) {
            // A symbol that is only the end marker is empty: its entry points at that 0xFF, and
            // the next symbol starts one char later.
            if (data[offset] == (char)0xFF) {
                index[write+0] = (char)(((offset + (2 * num_chars)) & 0xFF00) >> 8);
                index[write+1] = (char)(((offset + (2 * num_chars)) & 0xFF));
                next++;
                offset = next;
                continue;
            }
            next = offset;
            // Skips the symbol's records up to its end marker. With two symbols C1 04 a b c d FF
            // FF, symbol 0 gets entry 0 + 4 = 4 and its record ends at 6; symbol 1 starts at 7
            // with 0xFF and gets entry 11.
            do {
                switch (data[next]) {
                case (char)0x60:
                    next += 2;
                    break;
                case (char)0x68:
                    next += 2;
                    break;
                default:
                    value = data[next + 1];
                    next = next + value + 2;
                    break;
                }
            } while (data[next] != (char)0xFF);
            index[write+0] = (char)(((offset + (2 * num_chars)) & 0xFF00) >> 8);
            index[write+1] = (char)(((offset + (2 * num_chars)) & 0xFF));
            next++;
            offset = next;
        }
        // write now points just past the index, so the records follow it.
        System.arraycopy(data, 0, index, write, length);
    }

    /**
     * Draws symbol c from a table built by bld_vss_index, with (x, y) as its origin in plane
     * pixels and y growing downward. Records are read in order: area records bracket filled parts,
     * line records give absolute points, relative line records give displacements, and fillet
     * records are smoothed. Each set of points passes through transformation before it is placed.
     */
    void draw_vss(int x, int y, char data[], char c, boolean scale) {
        double xlon [] = new double[24];
        double ylat [] = new double[24];
        int xlon_copy[] = new int[24];
        int ylat_copy[] = new int[24];
        // Char 5 of the table holds the first code it covers, so c - data[5] selects the index
        // entry; for the text table that code is 0x21, and c = 0x23 gives base 16 + 4 = 20.
        int base = 16 + (2 * (c - data[5]));
        int len = 0;
        int offset = 0;
        int num;
        int pos;
        int i;
        boolean area = false;
        boolean bounded = true;

        // Index offsets count from char 16, where the index starts.
        offset = 16 + GET_VALUE(data, base);

        // offset moves by len only after this test, so the test looks at the record just handled;
        // the terminating 0xFF, like any unknown record code, is reached through the default
        // branch, which returns.
        while (data[offset] != (char)0xFF) {
            boolean arc_extra = false;
            boolean line = false;
            offset += len;
            int abs_offset = offset;
            switch(data[abs_offset]) {
            // The first EndArea call fills and closes the area; the last record's points are then
            // copied to the start of the area arrays, and the second call, finding no open area,
            // only clears area_Boundary. Exceptions from EndArea are ignored here.
            case (char)0x60:
                // End the area
                try {
                    getDrawOrder((char)0x60).process();
                }catch (EmulusDataStreamException e) {
                }
                len = 2;
                System.arraycopy(xlon_copy, 0, area_pointsX, 0, 24);
                System.arraycopy(ylat_copy, 0, area_pointsY, 0, 24);
                try {
                    getDrawOrder((char)0x60).process();
                }catch (EmulusDataStreamException e) {
                }
                area = false;
                continue;
            case (char)0x68:
                // Begin the area
                getDrawOrder((char)0x68).setData(data, abs_offset);
                ((BeginArea)getDrawOrder((char)0x68)).process();
                // BeginArea reads its boundary bit from this record, and bounded keeps that bit so
                // later parts are outlined only for bounded areas.
                len = getDrawOrder((char)0x68).length();
                area = true;
                bounded = area_Boundary;
                continue;
            case (char)0xC1:
            case (char)0xC5:
                // The first point is absolute; num counts it plus one point per further 4 chars,
                // so a length char of 12 gives 3 points, and the record spans length + 2 chars.
                xlon[0] = GET_COORD(data, abs_offset + 2);
                ylat[0] = CORR(GET_COORD(data, abs_offset + 4));
                pos = abs_offset + 6;
                num = (data[abs_offset + 1] - 4)/ 4 + 1;
                for (i = 1; i < num; i++) {
                    xlon[i] = GET_COORD(data, pos);
                    ylat[i] = GET_COORD(data, pos + 2);
                    pos += 4;
                }
                len = data[abs_offset+1] + 2;
                // 0xC5 records get smoothed into fillet points below.
                if (data[abs_offset] == (char)0xC5)
                    arc_extra = true;
                break;
            case (char)0xE1:
                xlon[0] = GET_COORD(data, abs_offset + 2);
                ylat[0] = CORR(GET_COORD(data, abs_offset + 4));
                pos = abs_offset + 6;
                line = true;
                // One absolute point, then one signed-byte displacement pair per further 2 chars,
                // so a length char of 8 gives 3 points.
                num = (data[abs_offset + 1] - 4)/ 2 + 1;
                for (i = 1; i < num; i++) {
                    xlon[i] = (byte)data[pos];
                    ylat[i] = (byte)data[pos + 1];
                    pos += 2;
                }
                len = data[abs_offset + 1] + 2;
                break;
            default:
                return;
            }

            // Scale, shear and rotation set by the caller apply to the symbol coordinates before
            // they are placed at (x, y).
            transformation.transform(xlon, ylat, num);
            // Absolute points are offset by the origin with y flipped, rounding by adding 0.5
            // before truncation.
            if (!line) {
                for (i = 0; i < num; i++) {
                    xlon_copy[i] = (int)(xlon[i] + x + 0.5);
                    ylat_copy[i] = (int)(y - ylat[i] + 0.5);
                }
            } else {
                // Relative line: each point is a displacement from the previous one
                double cur_x = x + xlon[0];
                double cur_y = y - ylat[0];
                xlon_copy[0] = (int)(cur_x + 0.5);
                ylat_copy[0] = (int)(cur_y + 0.5);
                // Each transformed displacement moves a running position, so rounding is applied
                // to positions rather than to steps.
                for (i = 1; i < num; i++) {
                    cur_x += xlon[i];
                    cur_y -= ylat[i];
                    xlon_copy[i] = (int)(cur_x + 0.5);
                    ylat_copy[i] = (int)(CORR(cur_y) + 0.5);
                }
            }

            // Fillet records are replaced by the smoothed points FilletPts produces, and num
            // becomes their count.
            if (arc_extra) {
                FilletPts pts = new FilletPts();
                int required = pts.getPointsRequired(num);
                int [] tmpX = new int[required];
                int [] tmpY = new int[required];
                num =  pts.getFilletPoints(xlon_copy, ylat_copy, num, tmpX, tmpY);
                xlon_copy = tmpX;
                ylat_copy = tmpY;
            }

            // Inside an area the points are also collected for the fill.
            if (area) {
                prepareFillArea(xlon_copy, ylat_copy, num);
            }

            // Outlines use line type 7 and width 1 whatever the current attributes, which are put
            // back on the plane afterwards; inside an area they are drawn only when the area is
            // bounded.
            if (!(area) || (area && bounded)) {
                graphicsPlane.setLineType(7);
                graphicsPlane.setLineWidth(1);
                graphicsPlane.drawLines(xlon_copy, ylat_copy, num);
                graphicsPlane.setLineType(curr_linetype);
                graphicsPlane.setLineWidth(curr_linewidth);
            }
        }
    }

    /**
     * Reset graphics presentation space defaults.
     *
     * @param init true if initializing
     */
    public void reset_graphic_defaults(boolean init) {
        // init true restores the built-in values: zeros, unit angle and shear, P and Q 1, R and S
        // 0. false copies the def_* values, which the Set Current Defaults procedure may have
        // changed. Angle and shear are copied field by field, so curr_angle does not share an
        // object with def_angle.
        if (init == true) {
            curr_char_set = 0;
            curr_marker_set = 0;
            curr_pattern_set = 0;
            curr_pattern = 0;
            curr_marker = 0;
            curr_linetype = 0;
            curr_linewidth = 0;
            curr_fmix = 0;
            curr_precision = 0;
            curr_direction = 0;
            curr_color = 0;
            curr_cell_width = 0;
            curr_cell_height = 0;
            curr_marker_width = 0;
            curr_marker_height = 0;
            curr_angle = new Point(noAngle);
            curr_shear = new Point(noShear);
            Q = 1;
            P = 1;
            S = 0;
            R = 0;
        } else {
            curr_char_set = def_char_set;
            curr_marker_set = def_marker_set;
            curr_pattern_set = def_pattern_set;
            curr_pattern = def_pattern;
            curr_marker = def_marker;
            curr_linetype = def_linetype;
            curr_linewidth = def_linewidth;
            curr_fmix = def_fmix;
            curr_precision = def_precision;
            curr_direction = def_direction;
            curr_color = def_color;
            curr_cell_width = def_cell_width;
            curr_cell_height = def_cell_height;
            curr_marker_width = def_marker_width;
            curr_marker_height = def_marker_height;
            curr_angle.x = def_angle.x;
            curr_angle.y = def_angle.y;
            curr_shear.x = def_shear.x;
            curr_shear.y = def_shear.y;
            P = defP;
            Q = defQ;
            R = defR;
            S = defS;
        }
        // Pushes the reset attributes to the plane; skipped before the plane exists, as happens in
        // the constructor.
        if (graphicsPlane != null) {
            resize();
            graphicsPlane.setGraphColor(curr_color);
            graphicsPlane.setForegroundMix(curr_fmix);
            graphicsPlane.setLineType(curr_linetype);
            graphicsPlane.setLineWidth(curr_linewidth);
            graphicsPlane.setPatternSym(curr_pattern, curr_pattern_set);
        }
        // The position returns to the centre, which is SETX(0), SETY(0).
        currentPos.x = xmax;
        currentPos.y = ymax;
    }

    /**
     * GSD comment operation
     *
     * @param data buffer
     * @param offset offset into buffer where comment starts
     */
    public void comment(char[] data, int offset) {
        // Handles extended comment operations. The order needs extendedGraphics, a length char of
        // at least 0x0B and the 8 chars at offset 4 equal to applid; the operation code is the
        // char at offset 12.
        if (!extendedGraphics)
            return;
        if (data[offset + 1] < (char)0x000B || !applid.equals(new String(data, offset + 4, 8)))
            return;
        char code = data[offset + 12];
        // While extended mode is off, only code 0x0001 turns it on, and every other code is
        // dropped until then.
        boolean mode = terminal.isExtendedGraphicsMode();
        if (!mode) {
            mode = (code == (char)0x0001);
            terminal.setExtendedGraphicsMode(mode);
        }
        if (!mode) {
            return;
        }
        switch (code) {
            case (char)0x0001:
                break;
            case (char)0x0002:
            // These codes start the rubber band created by an earlier 0x0008, passing the code
            // itself.
            case (char)0x0007:
            case (char)0x0009:
                rubberBand.start(data[offset + 12]);
                break;
            case (char)0x0004:
                set_cursor_shape(data, offset);
                break;
            case (char)0x0008:
                rubberBand = new RubberBand(this, data, offset);
                break;
            case (char)0x000A:
                moveRectangle = new MoveRectangle(this, data, offset);
                break;
            // Starts the move rectangle created by an earlier 0x000A.
            case (char)0x000B:
                moveRectangle.start(data[offset + 12]);
                break;
            case (char)0x000F:
                alloc_osd(data, offset);
                break;
            case (char)0x0010:
                // Free receives the id position directly, while the other handlers receive the
                // order start and add 13 themselves.
                free_osd(data, offset + 13);
                break;
            case (char)0x0011:
                set_osd(data, offset);
                break;
            case (char)0x0012:
                pixel_blt(data, offset);
                break;
            case (char)0x0013:
                load_color(data, offset);
                break;
            case (char)0x0014:
                set_loaded_color(data, offset);
                break;
            case (char)0x0015:
                free_loaded_color(data, offset);
                break;
            // Leaving extended mode drops all off-screen drawables and loaded colors; both tables
            // are recreated empty on later use.
            case (char)0x00FF:
                terminal.setExtendedGraphicsMode(false);
                terminal.setGCursorShape(1);
                offScreenDrawables = null;
                loadedColors = null;
                break;
        }
    }

    /**
     * Shape 0 is ignored; 3 and 6 map to the terminal's shapes 0 and 13, any other value maps to
     * 1, and the cursor is then shown.
     */
    private void set_cursor_shape(char[] data, int offset) { // 0004
        char shape = data[offset + 13];
        if (shape <= '\0')
            return;
        int cursorShape;
        switch (shape) {
            case (char)0x0003:
                cursorShape = 0;
                break;
            case (char)0x0006:
                cursorShape = 13;
                break;
            default:
                cursorShape = 1;
                break;
        }
        terminal.setGCursorShape(cursorShape);
        terminal.setGCursor(true);
    }

    /**
     * Width and height come from offsets 13 and 15 and the 4-char id from offset 17. Freeing the
     * id first discards any drawable of the same name and, through find_osd, creates the table on
     * first use, which the put below relies on.
     */
    private void alloc_osd(char[] data, int offset) { // 000F
        free_osd(data, offset + 17);
        short width = GET_LENGTH(data, (offset + 13));
        short height = GET_LENGTH(data, (offset + 15));
        OffScreenDrawable osd = new OffScreenDrawable(width, height, graphicsPlane);
        offScreenDrawables.put(new String(data, offset + 17, 4), osd);
        terminal.setLastOSDGotten(true);
    }

    /**
     * Removes the drawable named at offset and disposes its graphics; an unknown id does nothing.
     */
    private void free_osd(char[] data, int offset) { // 0010
        OffScreenDrawable osd = find_osd(data, offset, true);
        if (osd != null) {
            osd.g.dispose();
            osd.image = null;
            osd = null;
        }
    }

    /**
     * Selecting a known id redirects drawing to its graphics and recentres SETX and SETY on its
     * half extents, which round like resize: width 100 gives 49 + 1 = 50 and width 101 gives 50.
     * An unknown id sends drawing back to the display.
     */
    private void set_osd(char[] data, int offset) { // 0011
        OffScreenDrawable osd = find_osd(data, offset + 13, false);
        if (osd != null) {
            graphicsPlane.setTemporaryGraphics(osd.g);
            xmax = ((osd.width - 1) / 2) + (((osd.width - 1) % 2) != 0 ? 1 : 0);
            ymax = ((osd.height - 1) / 2);
        } else {
            graphicsPlane.restoreGraphics();
            xmax = xmax_dsp;
            ymax = ymax_dsp;
        }
    }

    /**
     * On first use the table gets an entry for the display under DS3179G.onScreenID, sized to the
     * character grid in pixels and wrapping the plane's image and graphics, so pixel_blt can name
     * the display as source or target. delete removes and returns the entry instead of only
     * looking it up.
     */
    private OffScreenDrawable find_osd(char[] data, int offset, boolean delete) {
        if (offScreenDrawables == null) {
            OffScreenDrawable onScreen = new OffScreenDrawable(0, 0, graphicsPlane);
            offScreenDrawables = new Hashtable();
            offScreenDrawables.put(new String(DS3179G.onScreenID), onScreen);
            Dimension defaultCharSize = terminal.getDefaultCharSize();
            Dimension charSize = terminal.getScreenSize();
            onScreen.width = defaultCharSize.width * charSize.width;
            onScreen.height = defaultCharSize.height * charSize.height;
            onScreen.image = graphicsPlane.getImage();
            onScreen.g = graphicsPlane.getGraphics();
        }
        String id = new String(data, offset, 4);
        if (delete) {
            return (OffScreenDrawable)offScreenDrawables.remove(id);
        } else {
            return (OffScreenDrawable)offScreenDrawables.get(id);
        }
    }

    /**
     * Copies a rectangle between two drawables. The source id and point are at offsets 13 and 17,
     * the target id and point at 21 and 25, and width and height at 29 and 31; nothing happens
     * unless both ids are known.
     */
    private void pixel_blt(char[] data, int offset) { // 0012
        OffScreenDrawable source = find_osd(data, offset + 13, false);
        OffScreenDrawable target = find_osd(data, offset + 21, false);
        if (source != null && target != null) {
            int offsetAdjusterSource = ((source.width - 1) % 2) != 0 ? 1 : 0;
            int offsetAdjusterTarget = ((target.width - 1) % 2) != 0 ? 1 : 0;

            // Centred coordinates become top-left based using each drawable's own size: for a 640
            // by 384 source, x = -10 gives -10 + 320 = 310 and y = 20 gives 191 - 20 = 171.
            int sourceX = GET_COORD(data, offset + 17) +
                    (((source.width - 1) / 2) +
                    offsetAdjusterSource);
            int sourceY = ((source.height - 1) / 2) - GET_COORD(data, offset + 19);
            int targetX = GET_COORD(data, offset + 25) +
                    (((target.width - 1) / 2) +
                    offsetAdjusterTarget);
            int targetY = ((target.height - 1) / 2) - GET_COORD(data, offset + 27);
            short width = GET_LENGTH(data, offset + 29);
            short height = GET_LENGTH(data, offset + 31);

            graphicsPlane.pixelBLT(source.image, sourceX, sourceY,
                    target.g, targetX, targetY, width, height);
        }
    }

    private void load_color(char[] data, int offset) { // 0013
        // Drop any color previously loaded under the same id
        find_color(data, offset + 13, true);
        // A nonzero char at 15 reports an unsuccessful load with black. Otherwise chars 16 to 18
        // are the red, green and blue components, each of which must be 0 to 255 as java.awt.Color
        // requires, and the color is stored under its 2-char id.
        if (data[offset + 15] != '\0') {
            terminal.setLastColorLoaded(false, Color.black);
        } else {
            Color newColor = new Color(data[offset + 16], data[offset + 17], data[offset + 18]);
            loadedColors.put(new String(data, offset + 13, 2), newColor);
            terminal.setLastColorLoaded(true, newColor);
        }
    }

    /**
     * An id that is not loaded yields null, which is passed on to the plane as it is.
     */
    private void set_loaded_color(char[] data, int offset) { // 0014
        graphicsPlane.setGraphColor(find_color(data, offset + 13, false));
    }

    private void free_loaded_color(char[] data, int offset) { // 0015
        find_color(data, offset + 13, true);
    }

    /**
     * When the table was dropped on leaving extended mode, it is recreated and null is returned
     * without any lookup or removal.
     */
    private Color find_color(char[] data, int offset, boolean delete) {
        if (loadedColors == null) {
            loadedColors = new Hashtable();
            return null;
        } else {
            if (delete) {
                return (Color)loadedColors.remove(new String(data, offset, 2));
            } else {
                return (Color)loadedColors.get(new String(data, offset, 2));
            }
        }
    }
    
    /**
     * Appends pts points to the area list. If points are already stored and the new first point
     * differs from the last stored one, the open polygon is closed by recording its count, and a
     * new polygon begins; otherwise the points join the open polygon. A line ending at (5,5)
     * followed by one starting at (5,5) stays one polygon, while one starting at (9,9) begins a
     * second.
     */
    void prepareFillArea(int [] x, int [] y, int pts) {
        int temp = area_count;
        if (area_count > 0) {
            int lastX, lastY;
            lastX = x[0];
            lastY = y[0];
            if ((lastX != area_pointsX[area_count - 1]) || (lastY != area_pointsY[area_count - 1])) {
                area_polygons[area_numpolys++] = area_polypts;
                area_polypts = 0;
            }
        }
        area_count += pts;
        area_polypts += pts;

        // Capacity grows by 1024 points, keeping the contents of the old arrays.
        if (area_count > area_size) {
            int [] tmpX, tmpY;
            area_size += 1024;
            tmpX = new int[area_size];
            tmpY = new int[area_size];
            System.arraycopy(area_pointsX, 0, tmpX, 0, area_size - 1024);
            System.arraycopy(area_pointsY, 0, tmpY, 0, area_size - 1024);
            area_pointsX = tmpX;
            area_pointsY = tmpY;
        }
        // temp is the count before this call, so the new points go right after the stored ones.
        System.arraycopy(x, 0, area_pointsX, temp, pts);
        System.arraycopy(y, 0,  area_pointsY, temp, pts);
    }

    /**
     * Sets a 2-byte length field in a data
     *
     * @param data the buffer to store the length in
     * @param offset the offset into the buffer
     * @param await length of message
     */
    public static void SET_LENGTH(char [] data, int offset, int await) {
        // Stores the low 16 bits big-endian, one byte per char: 0x1234 gives 0x12 then 0x34.
        data[0 + offset] = (char)((await & 0xff00) >> 8);
        data[1 + offset] = (char)(await & 0x00ff);
    }

    /**
     * Sets a 2-byte value field in a data
     *
     * @param data the buffer to store the length in
     * @param offset the offset into the buffer
     * @param await the 2 byte value
     */
    public static void SET_VALUE(char [] data, int offset, int await) {
        // Same big-endian encoding as SET_LENGTH.
        SET_LENGTH(data, offset, await);
    }

    /**
     * Gets a 2-byte length field in a data
     *
     * @param data the buffer containing the length
     * @param offset the offset into the buffer
     * @return length of message
     */
    public static short GET_LENGTH(char [] data, int offset) {
        // Reads two big-endian chars as a signed 16-bit value, so 0x00 0x0A gives 10 and 0xFF 0xF6
        // gives -10, which lets coordinates be negative.
        return (short)((data[offset] << 8) + data[offset + 1]);
    }

    /**
     * Gets a 2-byte value field in a data
     *
     * @param data the buffer containing the length
     * @param offset the offset into the buffer
     * @return length of message
     */
    public static short GET_VALUE(char [] data, int offset) {
        return GET_LENGTH(data, offset);
    }

    /**
     * Gets NHA coordiante value(2-bytes)
     *
     * @param data the buffer containing the coordinate
     * @param offset the offset into the buffer
     * @return the 2 byte coordinate
     */
    public static short GET_COORD(char [] data, int offset) {
        // Coordinates are signed and centred on the middle of the drawing target, and are read the
        // same way as GET_LENGTH.
        return GET_LENGTH(data, offset);
    }

    /**
     * Set NHA coordinate value(2 bytes)
     *
     * @param data the buffer to store the coordinate in
     * @param offset the offset into the buffer
     * @param value the 2 byte coordinate
     */
    public static void SET_COORD(char [] data, int offset, int value) {
        SET_LENGTH(data, offset, value);
    }

    /**
     * Each code maps to one Order object that is reused for every occurrence, so instance fields
     * such as point arrays keep their values from the previous order; codes left empty are
     * rejected by segment and procedure.
     */
    protected void initializeForDrawing(){
        procedureOrders = new ProcedureOrder[256];
        procedureOrders[0x30] = new BeginProcedure();
        procedureOrders[0x0A] = new EraseGraphicsPlane();
        procedureOrders[0x0F] = new StopDraw();
        procedureOrders[0x08] = new AttachGraphicCursor();
        procedureOrders[0x09] = new DetachGraphicCursor();
        procedureOrders[0x31] = new GraphicCursorPosition();
        procedureOrders[0x21] = new CurrentDefaults();
        procedureOrders[0x01] = new ProcedureComment();
        procedureOrders[0x00] = new ProcedureNOOP();

        // draw_vss also looks orders up here and casts code 0x68 to BeginArea, so 0x60 and 0x68
        // must stay EndArea and BeginArea.
        drawOrders = new DrawOrder[256];
        drawOrders[0x70] = new BeginSegment();
        drawOrders[0x71] = new EndSegment();
        drawOrders[0x68] = new BeginArea();
        drawOrders[0x3F] = new Pop();
        drawOrders[0xD1] = new BeginImage();
        drawOrders[0x91] = new BeginImageCurrentPosition();
        drawOrders[0xC3] = new CharacterString();
        drawOrders[0x83] = new CharacterStringCurrentPosition();
        drawOrders[0x60] = new EndArea();
        drawOrders[0x93] = new EndImage();
        drawOrders[0xC5] = new Fillet();
        drawOrders[0x85] = new FilletCurrentPosition();
        drawOrders[0xC7] = new FullArc();
        drawOrders[0x87] = new FullArcCurrentPosition();
        drawOrders[0xC6] = new Arc();
        drawOrders[0x86] = new ArcCurrentPosition();
        drawOrders[0x92] = new ImageData();
        drawOrders[0xC1] = new Line();
        drawOrders[0x81] = new LineCurrentPosition();
        drawOrders[0xC2] = new Marker();
        drawOrders[0x82] = new MarkerCurrentPosition();
        drawOrders[0xE1] = new RelativeLine();
        drawOrders[0xA1] = new RelativeLineCurrentPosition();
        drawOrders[0x34] = new CharacterAngle();
        drawOrders[0x33] = new CharacterCell();
        drawOrders[0x26] = new ExtendedColor();
        drawOrders[0x37] = new MarkerCell();
        drawOrders[0x22] = new ArcParameters();
        drawOrders[0x21] = new CurrentPosition();
        drawOrders[0x04] = new SegmentCharacteristics();
        drawOrders[0x01] = new Comment();
        drawOrders[0x35] = new CharacterShear();
        drawOrders[0x0D] = new BackgroundMix();
        drawOrders[0x3A] = new CharacterDirection();
        drawOrders[0x39] = new CharacterPrecision();
        drawOrders[0x38] = new CharacterSet();
        drawOrders[0x0A] = new ColorOrder();
        drawOrders[0x18] = new LineType();
        drawOrders[0x19] = new LineWidth();
        drawOrders[0x3B] = new MarkerPrecision();
        drawOrders[0x3C] = new MarkerSet();
        drawOrders[0x29] = new MarkerSymbol();
        drawOrders[0x0C] = new ForegroundMix();
        drawOrders[0x08] = new PatternSet();
        drawOrders[0x28] = new PatternSymbol();
        drawOrders[0x3E] = new EndPrologue();
        drawOrders[0xFF] = new EndSymbolDefinition();
        drawOrders[0x00] = new NOOP();
        drawOrders[0x11] = new FractionalLineWidth();
        drawOrders[0x27] = new ViewingWindow();
    }

    /**
     * Returns the shared instance for the code, or null when none is registered.
     */
    protected Order getDrawOrder(char c) {
        return drawOrders[c];
    }

    protected Order getProcedureOrder(char c) {
        return procedureOrders[c];
    }

    /**
     * Base of all orders. setData must be called before length, process or debug, since all three
     * read the order's chars from data at offset.
     */
    abstract class Order {
        char [] data;
        int offset;

        public void setData(char [] data, int offset) {
            this.data = data;
            this.offset = offset;
        }

        public abstract int length();


        /**
         * Formats the offset as at least four hex digits in parentheses, so 0x1a gives (001a).
         */
        public String getPrintableOffset() {
            String offset = Integer.toHexString(this.offset).toString();
            StringBuffer buf = new StringBuffer("(");
            for (int i = 4; i > offset.length(); i--) {
                buf.append("0");
            }
            buf.append(offset);
            buf.append(")");
            return buf.toString();
        }

        public String getPrintableCurrentPosition() {
            return getPrintablePosition(currentPos.x, currentPos.y);
        }

        public String getPrintablePosition(int x, int y) {
            StringBuffer buf = new StringBuffer("(");
            buf.append(x);
            buf.append(",");
            buf.append(y);
            buf.append(")");
            return buf.toString();
        }

        /**
         * Points are truncated to ints for printing.
         */
        public String getPrintablePoints(double [][] points, int length) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < length; i++) {
                if (i > 0) buf.append(",");
                buf.append(getPrintablePosition((int)points[i][0], (int)points[i][1]));
            }
            return buf.toString();
        }

        public String getPrintablePoints(int [] points_x, int [] points_y, int length) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < length; i++) {
                if (i > 0) buf.append(",");
                buf.append(getPrintablePosition(points_x[i], points_y[i]));
            }
            return buf.toString();
        }

        public abstract void process() throws EmulusDataStreamException;


        /**
         * Does nothing unless overridden; segment and procedure call it only in debug mode.
         */
        public void debug() {
        }
    }

    /**
     * Procedure orders default to two chars and do nothing when processed.
     */
    abstract class ProcedureOrder extends Order {
        public int length() { return 2; }

        public void process() throws EmulusDataStreamException {}
    }

    /**
     * procedure() can size this type from its code alone.
     */
    abstract class ProcedureOrder1Byte extends ProcedureOrder {
        public int length() { return 1; }
    }

    class BeginProcedure extends ProcedureOrder {
        public int length() {
            // Fixed at 12 chars; processing does nothing beyond stepping over them.
            return 12;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Begin Procedure");
        }
    }

    class EraseGraphicsPlane extends ProcedureOrder {
        public void process() {
            terminal.clearGraphics();
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Erase Graphics Presentation Space");
        }
        
        public boolean drawsOnScreen() { return true; }
    }

    class StopDraw extends ProcedureOrder {
        public void debug() {
            System.out.println(this.getPrintableOffset() + " Stop Draw");
        }
    }

    class AttachGraphicCursor extends ProcedureOrder {
        /**
         * Attaching shows the cursor with shape 1; detaching hides it with shape 2, the shape
         * dataunit also sets.
         */
        public void process() {
            terminal.setGCursorShape(1);
            terminal.setGCursor(true);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Attach Graphic Cursor");
        }
    }

    class DetachGraphicCursor extends ProcedureOrder {
        public void process() {
            terminal.setGCursorShape(2);
            terminal.setGCursor(false);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Detach Graphic Cursor");
        }
    }

    class GraphicCursorPosition extends ProcedureOrder {
        /**
         * Variable length, length char + 2; the position itself is not applied.
         */
        public int length() { return data[offset + 1] + 2; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Graphic Cursor Position");
        }       
    }

    class CurrentDefaults extends ProcedureOrder {
        char type;
        final String [] types = {"Drawing", "Line", "Character", "Marker", "Pattern"};

        /**
         * Changes only the def_* values; they reach curr_* at the next reset to defaults, and
         * individual orders use them when their operand is 0.
         */
        public int length() { return data[offset + 1] + 2; }

        public void process() throws EmulusDataStreamException {
            // Char 2 selects the attribute group and char 3 is a mask of the attributes present.
            // Bit 0x80 of char 5 decides the mode: clear means each masked attribute returns to
            // its built-in value, set means values are read from char 6 on, one field per masked
            // attribute in mask order.
            boolean set = ((data[offset + 5] & 0x80)) == 0;
            char attr = data[offset + 3];
            type = data[offset + 2];
            switch(type) {
            case 0x00: // Drawing Attributes
                int real_offset = 6;
                // Color takes two chars, and when the first is 0xFF the values 7 and 8 become -1
                // and -2, as in ColorOrder. With mask 0xA0 the color is read from chars 6 and 7
                // and the mix from char 8.
                if ((attr & 0x80) != 0) {
                    if (set) {
                        def_color = 0;
                    } else {
                        def_color = data[offset + real_offset + 1];

                        if (data[offset + real_offset] == (char)0xff) {
                            if (def_color == 0x07)
                                def_color = -1;
                            else if (def_color == 0x08)
                                def_color = -2;
                        }
                    }
                    real_offset += 2;
                }
                if ((attr & 0x20) != 0) {
                    if (set) {
                        def_fmix = 0;
                    } else {
                        def_fmix = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                break;
            case 0x01: // Line Attributes
                real_offset = 6;
                if ((attr & 0x80) != 0) {
                    if (set) {
                        def_linetype = 0;
                    } else {
                        def_linetype = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                if ((attr & 0x40) != 0) {
                    if (set) {
                        def_linewidth = 0;
                    } else {
                        def_linewidth = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                break;
            case 0x02: // Character Attributes
                real_offset =6;
                if ((attr & 0x80) != 0) {
                    if (set) {
                        def_angle = new Point(noAngle);
                    } else {
                        def_angle.x = GET_VALUE(data, (offset + real_offset));
                        real_offset += 2;
                        def_angle.y = GET_VALUE(data, (offset + real_offset));
                        real_offset += 2;
                    }
                }
                if ((attr & 0x40) != 0) {
                    if (set) {
                        def_cell_width = 0;
                        def_cell_height = 0;
                    } else {
                        def_cell_width = GET_VALUE(data, (offset + real_offset));
                        real_offset += 2;
                        def_cell_height = GET_VALUE(data, (offset + real_offset));
                        real_offset += 2;
                    }
                }
                if ((attr & 0x20) != 0) {
                    if (set) {
                        def_direction = 0;
                    } else {
                        def_direction = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                if ((attr & 0x10) != 0) {
                    if (set) {
                        def_precision = 0;
                    } else {
                        def_precision = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                if ((attr & 0x08) != 0) {
                    if (set) {
                        def_char_set = 0;
                    } else {
                        def_char_set = data[offset + real_offset];
                    }
                    real_offset += 1;
                }
                if ((attr & 0x04) != 0) {
                    if (set) {
                        def_shear = new Point(noShear);
                    } else {
                        def_shear.x = GET_VALUE(data, offset + real_offset);
                        real_offset += 2;
                        def_shear.y = GET_VALUE(data, offset + real_offset);
                        real_offset += 2;
                    }
                }
                break;
            case 0x03: // Marker Attributes
                real_offset = 6;
                if ((attr & 0x40) != 0) {
                    if (set) {
                        def_marker_width = 0;
                        def_marker_height = 0;
                    } else {
                        def_marker_width = GET_VALUE(data, (offset+ real_offset));
                        real_offset += 2;
                        def_marker_height = GET_VALUE(data, (offset + real_offset));
                        real_offset += 2;
                    }
                }
                // This attribute's char is stepped over without being stored.
                if ((attr & 0x10) != 0) {
                    real_offset += 1;
                }
                if ((attr & 0x08) != 0) {
                    if (set) {
                        def_marker_set = 0;
                    } else {
                        def_marker_set = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                if ((attr & 0x01) != 0) {
                    if (set) {
                        def_marker = 0;
                    } else {
                        def_marker = data[offset + real_offset];
                    }
                }
                break;
            case 0x04: // Pattern Attributes
                real_offset = 6;
                if ((attr & 0x08) != 0) {
                    if (set) {
                        def_pattern_set = 0;
                    } else {
                        def_pattern_set = data[offset + real_offset];
                        real_offset += 1;
                    }
                }
                if ((attr & 0x01) != 0) {
                    if (set) {
                        def_pattern = 0;
                    } else {
                        def_pattern = data[offset + real_offset];
                    }
                }
                break;
            // Arc parameter defaults are signed two-char values, read in the order P, Q, R, S.
            case 0x0B: // Arc Parameters
                real_offset = 6;
                if ((attr & 0x80) != 0) {
                    if (set) {
                        defP = 1;
                    } else {
                        defP = GET_VALUE(data, offset + real_offset);
                        real_offset += 2;
                    }
                }
                if ((attr & 0x40) != 0) {
                    if (set) {
                        defQ = 1;
                    } else {
                        defQ = GET_VALUE(data, offset + real_offset);
                        real_offset += 2;
                    }
                }
                if ((attr & 0x20) != 0) {
                    if (set) {
                        defR = 0;
                    } else {
                        defR = GET_VALUE(data, offset + real_offset);
                        real_offset += 2;
                    }
                }
                if ((attr & 0x10) != 0) {
                    if (set) {
                        defS = 0;
                    } else {
                        defS = GET_VALUE(data, offset + real_offset);
                    }
                }
                break;
            default: // Unsupported
                break;
            }
        }

        /**
         * Group 0x0B prints no name, and groups beyond the names list print Unknown.
         */
        public void debug() {
            String position = "";
            if (type == 0x0B) {
                position = "";
            } else if (type < types.length) {
                position = types[type];
            } else {
                position = "Unknown";
            }
            System.out.println(this.getPrintableOffset() + " Set Current Defaults: " + position + " Attributes");
        }
    }

    class ProcedureNOOP extends ProcedureOrder1Byte {
        public int length() { return 1; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " No Operation");
        }
    }

    class ProcedureComment extends ProcedureOrder {
        public int length() {
            return data[offset + 1] + 2;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Comment");
        }
        
        /**
         * Forwards to comment(), which the draw order Comment shares.
         */
        public void process() {
            comment(data, offset);
        }
    }

    // DrawOrders

    abstract class DrawOrder extends Order {
        /**
         * Draw orders default to length char + 2, are invalid inside an area and do not mark the
         * terminal as having graphics.
         */
        public int length() {
            return data[offset + 1] + 2;
        }
        
        public boolean isOrderValidInArea(){ return false; }
        public void process() throws EmulusDataStreamException {}
        public boolean drawsOnScreen() { return false; }
    }

    /**
     * segment() sizes these from the code alone, even when the length char is absent.
     */
    abstract class DrawOrder1Byte extends DrawOrder {
        public int length() { return 1; }
    }

    abstract class DrawOrder2Byte extends DrawOrder {
        public int length() { return 2; }
    }

    abstract class DrawOrderPosition extends DrawOrder {
        public void process() throws EmulusDataStreamException {
            // Sets the current position from the centred coordinate pair at chars 2 to 5; orders
            // that start at an explicit point call this first.
            currentPos.x = SETX(GET_COORD(data, (offset + 2)));
            currentPos.y = SETY(GET_COORD(data, (offset + 4)));
        }
    }

    class BeginSegment extends DrawOrder {
        public int length() { return 14; }

        public void process() {
            // Fixed at 14 chars; defaults are reset unless either bit 0x06 of char 7 is set.
            if ((data[offset + 7] & 0x06) == 0) {
                reset_graphic_defaults(false);
            }
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Begin Segment");
        }
    }

    class EndSegment extends DrawOrder {
        public int length() { return 2; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " End Segment");
        }
    }

    class BeginArea extends DrawOrder2Byte {
        public void process() {
            // The fill color is captured now, so color orders inside the area change the outline
            // but not the fill.
            fill_color = curr_color;
            area_Flag = true;
            area_count = area_numpolys = area_polypts = 0;

            // Allocated once and reused by later areas, since the arrays are static.
            if (area_pointsX == null) {
                area_pointsX = new int[1024];
                area_pointsY = new int[1024];
            }

            // Bit 0x40 of the order's second char asks for an outline.
            area_Boundary = (data[offset+1] & 0x40) != 0;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Begin Area" + (area_Boundary ? ": bounded" : ""));
        }
    }

    class Pop extends DrawOrder2Byte {
        public void debug() {
            System.out.println(this.getPrintableOffset() + " Pop (unsupported)");
        }
    }

    class BeginImage extends DrawOrderPosition {
        public void process() throws EmulusDataStreamException {
            // Sets the current position, starts a fresh 1024-char buffer, and takes the image
            // origin from the same coordinates, with width and height from chars 8 and 10.
            super.process();
            start();

            Img_X = SETX(GET_COORD(data, (offset + 2)));
            Img_Y = CORR(SETY(GET_COORD(data, (offset + 4))));
            Img_Width = GET_LENGTH(data, (offset + 8));
            Img_Height = GET_LENGTH(data, (offset + 10));
        }

        protected void start() {
            image_Flag = true;
            image_count = 0;
            imult = 1;
            image = new byte[1024];
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Begin Image at " + getPrintablePosition(Img_X, Img_Y));
        }
    }

    class BeginImageCurrentPosition extends BeginImage {
        public void process() {
            // The origin is the current position and width and height come from chars 4 and 6; the
            // current position is not changed.
            start();

            Img_X = currentPos.x;
            Img_Y = CORR(currentPos.y);
            Img_Width = GET_LENGTH(data, (offset + 4));
            Img_Height = GET_LENGTH(data, (offset + 6));
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Begin Image Current Position " + getPrintableCurrentPosition());
        }
    }

    class CharacterString extends DrawOrderPosition {
        String value;

        public void process() throws EmulusDataStreamException {
            // Moves to the given point, then draws the chars from char 6, whose count is the
            // length char minus the 4 coordinate chars.
            super.process();
            draw_gcs(data, (offset + 6), (data[offset + 1] - 4));
        }

        public boolean drawsOnScreen() { return true; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Character String at " + getPrintableCurrentPosition() + ": string='" + value + "'");
        }

        /**
         * Chooses a renderer by character set and precision. A set other than 0 or 0xF8 draws
         * program symbol images, and set 0xF8 goes to the plane's drawString. The base set 0 is
         * drawn stroke by stroke from the vector table at precision 3 or whenever the terminal
         * scales graphics, and goes to drawString otherwise.
         */
        protected void draw_gcs(char [] data, int offset, int length) throws EmulusDataStreamException {
            int char_box_width = 16;

            // The chars are mapped through EtoA.table only to build value for debug output.
            if (debugMode) {
                char [] dmp = new char[length];
                System.arraycopy(data, offset, dmp, 0, length);
                for (int i = 0; i < length; i++) {
                    dmp[i] = EtoA.table[dmp[i]];
                }
                value = new String(dmp);
            }

            if (curr_char_set != 0) {
                if (curr_char_set != 0xF8) {
                    Dimension siz;
                    int ofs = offset;
                    // Each char's image is drawn with its bottom at the current row and advances x
                    // by its scaled width; a char with no image draws nothing and does not
                    // advance.
                    for (int i = 0; i < length; i++) {
                        char c;
                        c = data[ofs + i];
                        BitImage bi;
                        if ((bi = terminal.getProgramSymbolManager().getBitImage(curr_char_set, (int)c)) != null) {
                            siz = bi.getSize();
                            Dimension bisize = bi.getScaledSize();
                            graphicsPlane.drawImage(bi, currentPos.x,  currentPos.y - siz.height, siz.width, siz.height);
                            currentPos.x += bisize.width;
                        }
                    }
                } else {
                    // The cell size is passed only when both of its dimensions are set.
                    if ((curr_cell_width > 0) && (curr_cell_height > 0)) {
                        Dimension cell_size = new Dimension(curr_cell_width, curr_cell_height);
                        graphicsPlane.drawString(data, offset, length, currentPos, cell_size, curr_direction, noAngle, 2);
                    } else {
                        graphicsPlane.drawString(data, offset, length, currentPos, null, curr_direction, noAngle, 2);
                    }
                }
            } else {
                Dimension charSize = terminal.getCharSize();
                if ((curr_precision == 3) || terminal.isScalingGraphics()) {
                    int w, h;

                    // Build vss_index and metrics if needed
                    if (base_vss == null) {
                        // Built once: a 16-char header, 223 two-char index entries and the symbol
                        // data. Char 5 = 0x21 with 223 entries covers codes 0x21 through 0xFF, and
                        // the values at 9 and 11 are the divisors for scaling to the cell.
                        base_vss = new char[16 + 223*2 + VectorSymbolData.vss_data.length];
                        SET_LENGTH(base_vss, 0, base_vss.length);
                        base_vss[2] = 0x06;
                        base_vss[3] = (char)0x88;
                        base_vss[4] = (char)0xf0;
                        base_vss[5] = 0x21;
                        base_vss[6] = 0x40;
                        base_vss[7] = 0x09;
                        base_vss[8] = 0x00;
                        SET_VALUE(base_vss, 9, 80);
                        SET_VALUE(base_vss, 11, 110);
                        SET_VALUE(base_vss, 13, 0);
                        base_vss[15] = (char)0xFF;
                        bld_vss_index(base_vss, 16, VectorSymbolData.vss_data, 223, VectorSymbolData.vss_data.length);
                    }

                    // A zero cell dimension means the terminal's character size. The scale is w /
                    // 80 by h / 110, so an 8 by 11 cell gives 0.1 by 0.1.
                    w = (curr_cell_width > 0) ? curr_cell_width : charSize.width;
                    h = (curr_cell_height > 0) ? curr_cell_height : charSize.height;

                    transformation.scale(((double) w) / GET_VALUE(base_vss, 9), ((double) h) / GET_VALUE(base_vss, 11));

                    // Shear and rotation apply only when both components are nonzero; rotation
                    // uses atan(y / x) of the angle vector.
                    if (curr_shear.x != 0 && curr_shear.y != 0) {
                        double x_ratio = ((double)curr_shear.x) / ((double)curr_shear.y);
                        double y_angle = 0.0;
                        transformation.shear(x_ratio, y_angle);
                    }
                    double rot_angle = 0.0;
                    if (curr_angle.x != 0 && curr_angle.y != 0) {
                        rot_angle = Math.atan(((double)curr_angle.y) / ((double)curr_angle.x));
                        transformation.rotate(rot_angle);
                    }

                    // The converted array is read at offset + i, the same positions as the source
                    // chars.
                    char [] uni = terminal.convertToUnicode(data, offset, length, 1);

                    int x_index = 0;
                    int y_index = 0;

                    // Per-char step by direction: 0 and 1 move right by w, 2 moves down the plane
                    // by h, 3 moves left by w and 4 moves up by h, with 2 and 3 first shifting the
                    // start by one step. Any other value leaves the step at zero, so every char is
                    // drawn at the same point.
                    switch (curr_direction) {
                    case 0:
                    case 1:
                        x_index = w;
                        y_index = 0;
                        break;
                    case 2:
                        x_index = 0;
                        y_index = h;
                        currentPos.y += y_index;
                        break;
                    case 3:
                        x_index = -w;
                        y_index = 0;

                        currentPos.x += x_index;
                        break;
                    case 4:
                        x_index = 0;
                        y_index = -h;
                        break;
                    default:
                        break;
                    }
                    double [] loc = new double[2];
                    for (int i = 0; i < length; i++) {
                        int x_position = currentPos.x;
                        int y_position = currentPos.y;

                        currentPos.x += x_index;
                        currentPos.y += y_index;
                        loc[0] = x_position;
                        loc[1] = y_position;
                        // Codes below 0x21 or above 0xFF are not drawn but still advance the
                        // position.
                        if ((uni[offset + i] >= (char)0x21) && (uni[offset + i] <= (char)0xFF)) {
                             draw_vss(x_position, y_position, base_vss, uni[offset + i], true);
                        }
                    }
                    // Clears the scale, shear and rotation so that markers and later text start
                    // from identity.
                    transformation.setToIdentity();

                } else {
                    // The angle is honoured only at precision 2. A cell size is passed when either
                    // dimension is set, and the unset one falls back to the character size.
                    Point angle = (curr_precision == 2) ? curr_angle : noAngle;
                    Dimension charcell_size;
                    charcell_size = (curr_cell_width > 0 || curr_cell_height > 0) ? new Dimension(((curr_cell_width > 0) ? curr_cell_width : charSize.width), ((curr_cell_height > 0) ? curr_cell_height : charSize.height)) : null;
                    graphicsPlane.drawString(data, offset, length, currentPos, charcell_size, curr_direction, angle, 1);
                }
            }
            return;
        }
    }

    class CharacterStringCurrentPosition extends CharacterString {
        public void process() throws EmulusDataStreamException {
            // Draws from the current position, and the whole operand, whose count is the length
            // char, is text.
            draw_gcs(data, (offset + 2), data[offset + 1]);
        }
    }

    class EndArea extends DrawOrder {
        int [] verticesX = new int[256];
        int [] verticesY = new int[256];

        public boolean isOrderValidInArea() { return true; }

        public boolean drawsOnScreen() { return true; }

        /**
         * Ends an open area: closes the last polygon, fills all polygons with the color captured
         * by BeginArea, restores the current color and, for a bounded area, outlines each polygon
         * separately. The fill is skipped when PatternSymbol marked the area empty.
         */
        public void process() throws EmulusDataStreamException {
            if (area_Flag) {
                area_Flag = false;
                if (area_count > 0) {
                    if (!empty_area) {
                        graphicsPlane.setPatternON();
                        area_polygons[area_numpolys++] = area_polypts;
                        area_polypts = 0;
                        // The outlines are drawn from these copies, split by the counts in
                        // area_polygons.
                        int [] tmpX = new int[area_count];
                        int [] tmpY = new int[area_count];
                        System.arraycopy(area_pointsX, 0, tmpX, 0, area_count);
                        System.arraycopy(area_pointsY, 0, tmpY, 0, area_count);

                        graphicsPlane.setGraphColor(fill_color);
                        graphicsPlane.fillArea(area_pointsX, area_pointsY, area_count, area_polygons, area_numpolys);
                        graphicsPlane.setGraphColor(curr_color);

                        if (area_Boundary) {
                            if (area_numpolys != 1) {
                                int start = 0;
                                for (int i = 0; i < area_numpolys; i++) {
                                    int [] tmpxPoly = new int[area_polygons[i]];
                                    int [] tmpyPoly = new int[area_polygons[i]];
                                    System.arraycopy(tmpX, start, tmpxPoly, 0, area_polygons[i]);
                                    System.arraycopy(tmpY, start, tmpyPoly, 0, area_polygons[i]);
                                    start += area_polygons[i];
                                    graphicsPlane.drawLines(tmpxPoly, tmpyPoly, area_polygons[i]);
                                }
                            } else {
                                graphicsPlane.drawLines(tmpX, tmpY, area_count);
                            }
                        }
                        graphicsPlane.setPatternOFF();
                    }
                    // The points are discarded even when nothing was drawn.
                    area_count = 0;
                }
            }
            // Cleared even when no area was open.
            area_Boundary = false;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " End Area");
        }
    }

    class Line extends DrawOrderPosition {
        int [] pointsX = new int[257];
        int [] pointsY = new int[257];
        int numPoints;

        public boolean isOrderValidInArea(){ return true; }

        public boolean drawsOnScreen() { return true; }

        public void process() throws EmulusDataStreamException {
            // The given point becomes point 0 and every further 4 operand chars add a point, so a
            // length char of 12 gives 2 more points and a 3-vertex polyline.
            super.process();
            do_lines(data, offset + 6, (data[offset + 1] - 4)/4);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Line at " + getPrintableCurrentPosition() + ": points=" + getPrintablePoints(pointsX, pointsY, numPoints));
        }

        void do_lines(char [] data, int offset, int num) {
            numPoints = num;
            int i;
            pointsX[0] = currentPos.x;
            pointsY[0] = CORR(currentPos.y);
            for (i = 1; i <= num; i++) {
                pointsX[i] = SETX(GET_COORD(data, (offset + 0)));
                pointsY[i] = CORR(SETY(GET_COORD(data, (offset + 2))));
                offset += 4;
            }

            // The last point becomes the new current position.
            currentPos.x = pointsX[num];
            currentPos.y = pointsY[num];

            num++;

            // Inside an area the points are collected for the fill and drawn only when the area is
            // bounded.
            if (area_Flag) {
                prepareFillArea(pointsX, pointsY, num);
                if (area_Boundary) {
                    graphicsPlane.drawLines(pointsX, pointsY, num);
                }
            } else {
                graphicsPlane.drawLines(pointsX, pointsY, num);
            }
        }
    }

    class LineCurrentPosition extends Line {
        public boolean isOrderValidInArea(){ return true; }
        /**
         * Starts at the current position and reads every 4 operand chars from char 2 as a point.
         */
        public void process() { do_lines(data, (offset + 2), (data[offset + 1]/4)); }
    }

    class Marker extends DrawOrderPosition {
        int [] pointsX = new int[257];
        int [] pointsY = new int[257];
        int numPoints;

        public void process() throws EmulusDataStreamException {
            super.process();
            do_marks(data, offset + 6, (data[offset + 1] - 4)/4);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Marker: points=" + getPrintablePoints(pointsX, pointsY, numPoints + 1));
        }
        
        public boolean drawsOnScreen() { return true; }

        protected void do_marks(char [] data, int offset, int count) throws EmulusDataStreamException {
            // Draws a marker at the current position and at each of the count following coordinate
            // pairs, moving the current position to each one.
            numPoints = count;

            // Marker table built once: 10 symbols starting at code 0x01, with divisors 24 and 32
            // for scaling to the marker cell.
            if (marker_vss == null) {
                marker_vss = new char[16 + 10*2 + VectorSymbolData.marker_data.length];
                SET_LENGTH(marker_vss, 0, marker_vss.length);
                marker_vss[2] = 0x06;
                marker_vss[3] = (char)0x88;
                marker_vss[4] = (char)0xf0;
                marker_vss[5] = 0x01;
                marker_vss[6] = 0x40;
                marker_vss[7] = 0x09;
                marker_vss[8] = 0x00;
                SET_VALUE(marker_vss, 9, 24);
                SET_VALUE(marker_vss, 11, 32);
                SET_VALUE(marker_vss, 13, 0);
                marker_vss[15] = (char)0x0A;

                bld_vss_index(marker_vss, 16, VectorSymbolData.marker_data, 10, VectorSymbolData.marker_data.length);
            }

            Dimension charSize = terminal.getCharSize();

            /* First draw the marker at the current postion */
            if ((curr_marker_set != 0) && (curr_marker > 64)) {
                BitImage bi;
                for (int i = 0; i < numPoints; i++) {

                    if (((bi = terminal.getProgramSymbolManager().getBitImage(curr_marker_set, curr_marker))) != null) {
                        if (i > 0) {
                            currentPos.x = SETX(GET_COORD(data, (offset + i*4 + 0)));
                            currentPos.y = SETY(GET_COORD(data, (offset + i*4 + 2)));
                        }
                        graphicsPlane.drawImage(bi, currentPos.x, currentPos.y, charSize.width, charSize.height);
                        if (debugMode) {
                            pointsX[i] = currentPos.x;
                            pointsY[i] = currentPos.y;
                        }
                    }
                }
            } else {
                int marker_width = (curr_marker_width > 0) ? curr_marker_width : charSize.width;
                int marker_height = (curr_marker_height > 0) ? curr_marker_height : charSize.height;

                transformation.scale(((double) marker_width) / GET_VALUE(marker_vss, 9), ((double) marker_height) / GET_VALUE(marker_vss, 11));

                // Symbol 0 is stored as 1, which changes curr_marker for later markers too.
                if (curr_marker == 0)
                    curr_marker++;
                // Moves the symbol origin left and down by half the cell, so a symbol filling the
                // cell is centred on the point.
                draw_vss(currentPos.x - marker_width / 2, currentPos.y + marker_height / 2, marker_vss, (char)curr_marker, false);
                if (debugMode) {
                    pointsX[0] = currentPos.x;
                    pointsY[0] = currentPos.y;
                }
                for (int i = 0; i < numPoints; i++) {
                    currentPos.x = SETX(GET_COORD(data, (offset + i*4 + 0)));
                    currentPos.y = SETY(GET_COORD(data, (offset + i*4 + 2)));
                    draw_vss(currentPos.x - marker_width / 2, currentPos.y + marker_height / 2, marker_vss, (char)curr_marker, false);
                    if (debugMode) {
                        pointsX[i + 1] = currentPos.x;
                        pointsY[i + 1] = currentPos.y;
                    }
                }
                transformation.setToIdentity();
            }
        }
    }

    class MarkerCurrentPosition extends Marker {
        public void process() throws EmulusDataStreamException {
            // Starts at the current position, with count = length char / 4.
            do_marks(data, (offset + 2), (data[offset + 1]/4));
        }
    }

    class MarkerCell extends DrawOrder {
        public void process() {
            Dimension charSize = terminal.getCharSize();

            // A size equal to the terminal's character size is stored as 0, which do_marks reads
            // as using the character size.
            curr_marker_width = GET_VALUE(data, (offset + 2));
            if (curr_marker_width == charSize.width)
                curr_marker_width = 0;
            curr_marker_height = GET_VALUE(data, (offset + 4));
            if (curr_marker_height == charSize.height)
                curr_marker_height = 0;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Marker Cell: " + GET_VALUE(data, (offset + 2)) + "" + GET_VALUE(data, (offset + 4)));
        }
    }

    class MarkerSet extends DrawOrder2Byte {
        public void process() {
            // 0xF0 selects the built-in markers, and 0 falls back to the default set.
            curr_marker_set = data[offset + 1];
            if (curr_marker_set == (char)0xf0)
                curr_marker_set = 0;
            else if (curr_marker_set == 0)
                curr_marker_set = def_marker_set;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Marker Set: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class MarkerPrecision extends DrawOrder2Byte {
        public void process() {
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Marker Precision: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class MarkerSymbol extends DrawOrder2Byte {
        public void process() {
            // 0 and values above 10, the size of the marker table, fall back to def_marker.
            curr_marker = data[offset + 1];
            if (curr_marker == 0)
                curr_marker = def_marker;
            if (curr_marker > 10)
                curr_marker = def_marker;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Marker Symbol: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class FractionalLineWidth extends DrawOrder2Byte {
        public void process() {
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Fractional Line Width (unsupported): " + Integer.toHexString(data[offset + 1]));
        }
    }

    class PatternSet extends DrawOrder2Byte {
        public void process() {
            // Same substitution as MarkerSet, after which the plane's pattern is updated.
            curr_pattern_set = data[offset + 1];
            if (curr_pattern_set == (char)0xf0)
                curr_pattern_set = 0;
            else if (curr_pattern_set == 0)
                curr_pattern_set = def_pattern_set;
            graphicsPlane.setPatternSym(curr_pattern, curr_pattern_set);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Pattern Set: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class PatternSymbol extends DrawOrder2Byte {
        public void process() {
            // empty_area follows the raw operand before any default substitution.
            empty_area = (data[offset + 1] == 0x0F);

            curr_pattern = data[offset + 1];
            if (curr_pattern == 0)
                curr_pattern = def_pattern;
            graphicsPlane.setPatternSym(curr_pattern, curr_pattern_set);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Pattern Symbol: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class EndPrologue extends DrawOrder2Byte {
    }

    class EndSymbolDefinition extends DrawOrder1Byte {
    }

    class NOOP extends DrawOrder1Byte {
        public void process() {
        }
        
        public boolean isOrderValidInArea() { return true; }
    }

    class BackgroundMix extends DrawOrder2Byte {
        public void process() {
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Background Mix");
        }
    }

    class ForegroundMix extends DrawOrder2Byte {
        public void process() {
            // 0 falls back to the default mix.
            curr_fmix = data[offset + 1];
            if (curr_fmix == 0)
                curr_fmix = def_fmix;

            graphicsPlane.setForegroundMix(curr_fmix);
        }
        
        public boolean isOrderValidInArea(){ return true; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Foreground Mix: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class ColorOrder extends DrawOrder2Byte {
        public void process() {
            // Default substitution happens first, so a default of 7 or 8 also becomes -1 or -2.
            curr_color = data[offset + 1];
            if (curr_color == 0)
                curr_color = def_color;

            if (curr_color == 7)
                curr_color = -1;
            else if (curr_color == 8)
                curr_color = -2;
            graphicsPlane.setGraphColor(curr_color);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Color: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class ExtendedColor extends DrawOrder {
        public boolean isOrderValidInArea(){ return true; }
        public void process() {
            boolean isDefault = false;
            // A 0xFF first char with 7 or 8 selects -1 or -2. Otherwise char 3 is the color: 0
            // means the default, and above numColors 16 becomes 0 and any other value drops by 8,
            // so with 8 colors 12 becomes 4.
            if (data[offset + 2] == (char)0xff) {
                if (data[offset + 3] == (char)7) {
                    curr_color = -1;
                    isDefault = true;
                } else if (data[offset + 3] == (char)8) {
                    curr_color = -2;
                    isDefault = true;
                }
            }
            if (!isDefault) {
                curr_color = data[offset + 3];
                if (curr_color == 0)
                    curr_color = def_color;
                else if (curr_color > numColors) {
                    if (curr_color == 16)
                        curr_color = 0;
                    else
                        curr_color -= 8;
                }
            }
            graphicsPlane.setGraphColor(curr_color);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set ExtendedColor: " + Integer.toHexString(data[offset + 2]) + Integer.toHexString(data[offset + 3]));
        }
    }

    class LineType extends DrawOrder2Byte {
        public boolean isOrderValidInArea(){ return true; }
        public void process() {
            // 0 falls back to the default line type.
            curr_linetype = data[offset + 1];
            if (curr_linetype == 0) {
                curr_linetype = def_linetype;
            }
            graphicsPlane.setLineType(curr_linetype);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set LineType: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class LineWidth extends DrawOrder2Byte {
        public boolean isOrderValidInArea(){ return true; }
        public void process() {
            curr_linewidth = data[offset + 1];
            if (curr_linewidth == 0)
                curr_linewidth = def_linewidth;

            graphicsPlane.setLineWidth(curr_linewidth);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Line Width: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class CharacterAngle extends DrawOrder {
        public void process() {
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Angle: " + GET_VALUE(data, (offset + 2)) + "," + GET_VALUE(data, (offset + 4)));
        }
    }

    class ArcCurrentPosition extends Arc {
        public boolean isOrderValidInArea(){ return true; }
    }

    class Fillet extends DrawOrderPosition {
        int [] pointsX = new int[256];
        int [] pointsY = new int[256];
        int numPoints;

        public boolean isOrderValidInArea(){ return true; }

        public boolean drawsOnScreen() { return true; }

        public void process() throws EmulusDataStreamException {
            // Point 0 is the given point and every further 4 chars add one; FilletPts turns the
            // num + 1 points into a smoothed polyline whose buffer size comes from
            // getPointsRequired.
            super.process();
            do_fillet(data, offset + 6, (data[offset + 1] - 4)/4);
        }

        protected void do_fillet(char [] data, int offset, int num) {
            numPoints = num + 1;
            int i;
            pointsX[0] = currentPos.x;
            pointsY[0] = CORR(currentPos.y);
            for (i = 1; i <= num; i++) {
                pointsX[i] = SETX(GET_COORD(data, (offset + 0)));
                pointsY[i] = CORR(SETY(GET_COORD(data, (offset + 2))));
                offset += 4;
            }

            FilletPts pts = new FilletPts();
            int [] tmpX = new int[pts.getPointsRequired(num + 1)];
            int [] tmpY = new int[pts.getPointsRequired(num + 1)];

            num = pts.getFilletPoints(pointsX, pointsY, num + 1, tmpX, tmpY);

            if (area_Flag) {
                prepareFillArea(tmpX, tmpY, num);
                if (area_Boundary) {
                    graphicsPlane.drawLines(tmpX, tmpY, num);
                }
            } else {
                graphicsPlane.drawLines(tmpX, tmpY, num);
            }
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Fillet at " + getPrintableCurrentPosition() + ": points=" + getPrintablePoints(pointsX, pointsY, numPoints));
        }
    }

    class FilletCurrentPosition extends Fillet {
        /**
         * Starts from the current position, with every 4 operand chars a point.
         */
        public void process() { do_fillet(data, (offset + 2), (data[offset + 1]/4)); }
    }

    class Arc extends DrawOrderPosition {
        // Not supported yet
        public boolean isOrderValidInArea(){  return true; }

        public void process() throws EmulusDataStreamException {
            super.process();
        }

        public boolean drawsOnScreen() { return true; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Arc (unsupported) at " + getPrintableCurrentPosition());
        }
    }

    class FullArc extends DrawOrderPosition {
        int [] pointsX = new int[128];
        int [] pointsY = new int[128];
        double multiplier;

        public boolean isOrderValidInArea(){ return true; }

        public void process() throws EmulusDataStreamException {
            super.process();
            do_full_arc(data, offset + 6);
        }

        public boolean drawsOnScreen() { return true; }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Full Arc at " + getPrintableCurrentPosition() + ": multiplier=" + multiplier);
        }

        protected void do_full_arc(char [] data, int offset) {
            // Char 0 is the whole part and char 1 the fraction in 255ths, so 2 and 128 give about
            // 2.502.
            multiplier = data[offset + 0] + ((double)data[offset + 1])/255.0;
            // Line type 0 or 7 outside an area, with P or S zero and P*R + Q*S zero, uses the
            // plane's ellipse: width |P - R| * 2 * multiplier and height |Q - S| * 2 * multiplier,
            // centred on the current position. P = 50, Q = 30, R = S = 0 and multiplier 1 give a
            // 100 by 60 ellipse at (x - 50, y - 30).
            if ((curr_linetype == 0 || curr_linetype == 7) && !area_Flag && (P == 0 || S == 0) && ((P*R + Q*S) == 0)) {
                int height=((int)(Math.abs(P - R)*2*multiplier));
                int length=((int)(Math.abs(Q - S)*2*multiplier));
                int start_x = currentPos.x - height / 2;
                int start_y = currentPos.y - length / 2;

                if (area_Flag && (curr_pattern == 0 || curr_pattern == 16)) {
                    graphicsPlane.fillArc(start_x, start_y, height, length, 0, 360);
                } else {
                    graphicsPlane.drawArc(start_x, start_y, height, length, 0, 360);
                }
            } else {
                // Any other case approximates the ellipse with points from GraphUtil.getEllipse,
                // which can also feed an area; the current position stays at the centre.
                int len = GraphUtil.getEllipse(P*multiplier, Q*multiplier, R*multiplier, S*multiplier, pointsX, pointsY, currentPos.x, currentPos.y);
                if (area_Flag) {
                    prepareFillArea(pointsX, pointsY, len);
                    if (area_Boundary) {
                        graphicsPlane.drawLines(pointsX, pointsY, len);
                    }
                } else {
                    graphicsPlane.drawLines(pointsX, pointsY, len);
                }
            }
        }
    }

    class FullArcCurrentPosition extends FullArc {
        public boolean isOrderValidInArea(){ return true; }
        /**
         * Uses the current position as the centre, with the multiplier at chars 2 and 3.
         */
        public void process() { do_full_arc(data, offset + 2); }
    }

    class Comment extends DrawOrder {
        public boolean isOrderValidInArea(){ return true; }
        /**
         * Marks the terminal as having graphics only when extended graphics are enabled.
         */
        public boolean drawsOnScreen() { return extendedGraphics; }
        public void process() { comment(data, offset); }
    }

    class SegmentCharacteristics extends DrawOrder {
        // Not supported yet
    }

    class CurrentPosition extends DrawOrder {
        /**
         * Valid inside an area, so the position can move between the parts of an area.
         */
        public boolean isOrderValidInArea(){ return true; }

        public void process() {
            currentPos.x = SETX(GET_COORD(data, (offset + 2)));
            currentPos.y = SETY(GET_COORD(data, (offset + 4)));
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Current Position: " + SETX(GET_COORD(data, (offset + 2))) + "," + SETY(GET_COORD(data, (offset + 4))));
        }
    }

    class ImageData extends DrawOrder {

        public void process() {
            int guts;

            // Each row is stored as (Img_Width + 7) / 8 bytes, so width 20 gives 3.
            int real_bytes = (Img_Width + 7)/8;
            if (real_bytes < 0) {
                real_bytes = 0;
            }
            // The row's char count is capped at the row width, and any excess operand chars are
            // ignored.
            guts = data[offset + 1];

            if (guts > real_bytes) {
                guts = real_bytes;
            }

            // The row is always stored padded to its full byte width
            int needed = image_count + real_bytes;
            // Capacity grows to the next multiple of 1024 that holds the row, keeping the earlier
            // rows.
            if (needed > 1024 * imult) {
                imult = (needed + 1023) / 1024;
                byte [] tmp = new byte[1024 * imult];
                System.arraycopy(image, 0, tmp, 0, image.length);
                image = tmp;
            }
            int temp;
            int src = offset + 2;
            for (temp = image_count; temp < image_count + guts; temp++, src++) {
                image[temp] = (byte)data[src];
            }

            // Pad the row up to its full byte width
            while (guts < real_bytes) {
                image[image_count + guts++] = (byte)0x00;
            }

            // Advances by the full row width, so rows stay aligned for BitImage.
            image_count += guts;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Image Data");
        }
    }

    class ArcParameters extends DrawOrder {
        public boolean isOrderValidInArea(){ return true; }

        public void process() {
            // Signed two-char values, which FullArc reads the next time it runs.
            P = GET_COORD(data, (offset + 2));
            Q = GET_COORD(data, (offset + 4));
            R = GET_COORD(data, (offset + 6));
            S = GET_COORD(data, (offset + 8));
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Arc Parameters: " + P + "," + Q + "," + R + "," + S);
        }
    }

    class EndImage extends DrawOrder {
        public boolean drawsOnScreen() { return true; }

        public void process() {
            // Draws only if BeginImage started an image and at least one row arrived; the image
            // state is reset either way.
            if (image_Flag && image_count > 0) {
                BitImage bi = new BitImage(terminal, Img_Width, Img_Height, image, 7, 1, true);

                graphicsPlane.drawImage(bi, Img_X, Img_Y, Img_Width, Img_Height);
                image_count = 0;
            }

            imult = 1;
            image_Flag = false;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " End Image");
        }
    }

    class CharacterCell extends DrawOrder {
        public void process() {
            Dimension charSize = terminal.getCharSize();

            // A size equal to the character size is stored as 0, meaning the character size is
            // used.
            curr_cell_width = GET_VALUE(data, (offset + 2));
            if (curr_cell_width == charSize.width)
                curr_cell_width = 0;
            curr_cell_height = GET_VALUE(data, (offset + 4));
            if (curr_cell_height == charSize.height)
                curr_cell_height = 0;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Cell: " + GET_VALUE(data, (offset + 2)) + "" + GET_VALUE(data, (offset + 4)));
        }
    }

    class CharacterSet extends DrawOrder2Byte {
        public void process() {
            // 0xF0 selects the base set; 0, or a set that is neither 0xF8 nor loaded in the
            // program symbol manager, falls back to def_char_set.
            curr_char_set = data[offset + 1];
            if (curr_char_set == (char)0xf0)
                curr_char_set = 0;
            else if (data[offset + 1] == 0 || (data[offset + 1] != (char)0xf8 && !terminal.getProgramSymbolManager().isSetLoaded(data[offset + 1]))) {
                curr_char_set = def_char_set;
            }
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Set: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class CharacterPrecision extends DrawOrder2Byte {
        public void process() {
            curr_precision = data[offset + 1];
            if (curr_precision == 0)
                curr_precision = def_precision;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Precision: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class CharacterDirection extends DrawOrder2Byte {
        public void process() {
            curr_direction = data[offset + 1];
            if (curr_direction == 0)
                curr_direction = def_direction;
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Direction: " + Integer.toHexString(data[offset + 1]));
        }
    }

    class CharacterShear extends DrawOrder {
        public int length() {
            // Fixed at 6 chars regardless of the length char.
            return 6;
        }

        public void process() {
            curr_shear.x = GET_VALUE(data, (offset + 2));
            curr_shear.y = GET_VALUE(data, (offset + 4));
            // A zero vector restores the default shear.
            if (curr_shear.x == 0 && curr_shear.y == 0) {
                curr_shear.x = def_shear.x;
                curr_shear.y = def_shear.y;
            }
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Character Shear: " + GET_VALUE(data,offset + 2) + "," + GET_VALUE(data, offset + 4));
        }
    }

    class RelativeLineCurrentPosition extends RelativeLine {
        public boolean isOrderValidInArea(){ return true; }
        /**
         * Starts from the current position, with every 2 operand chars a displacement.
         */
        public void process() { do_rel_lines(data, (offset + 2), (data[offset + 1]/2)); }
    }

    class RelativeLine extends DrawOrderPosition {
        int [] pointsX = new int[257];
        int [] pointsY = new int[257];
        int numPoints;

        public boolean isOrderValidInArea(){ return true; }

        public void process() throws EmulusDataStreamException {
            super.process();
            // The given point is point 0, and every further 2 chars hold a signed-byte
            // displacement.
            do_rel_lines(data, (offset + 6), (data[offset + 1] - 4)/2);
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Draw Relative Line: points=" + getPrintablePoints(pointsX, pointsY, numPoints));
        }
        
        public boolean drawsOnScreen() { return true; }

        protected void do_rel_lines(char [] data, int offset, int num) {
            numPoints = num;
            int i;
            int temp_x = currentPos.x;
            int temp_y = currentPos.y;
            pointsX[0] = temp_x;
            pointsY[0] = CORR(temp_y);
            for (i = 1; i <= num; i++) {
                // y is subtracted because host y grows upward and plane y downward: from (100,
                // 200), dx = 5 and dy = -3 reach (105, 203).
                temp_x += (byte)data[offset + 0];
                temp_y -= (byte)data[offset + 1];
                pointsX[i] = temp_x;
                pointsY[i] = CORR(temp_y);
                offset += 2;
            }

            // The end point becomes the current position.
            currentPos.x = temp_x;
            currentPos.y = temp_y;

            num++;

            if (area_Flag) {
                prepareFillArea(pointsX, pointsY, num);
                if (area_Boundary) {
                    graphicsPlane.drawLines(pointsX, pointsY, num);
                }
            } else {
                graphicsPlane.drawLines(pointsX, pointsY, num);
            }
        }
    }

    class ViewingWindow extends DrawOrder {
        public int length() {
            // Stepped over by its length char; no window is applied.
            return data[offset + 1] + 2;
        }

        public void process() {
        }

        public void debug() {
            System.out.println(this.getPrintableOffset() + " Set Viewing Window (unsupported): ");
        }
    }
}
