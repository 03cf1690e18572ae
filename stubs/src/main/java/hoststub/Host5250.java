// Stand-in for a 5250 host (a midrange application behind a TN5250 server): sends 5250 data
// stream records (GDS header, Clear Unit, Write To Display with SBA/SF/IC orders, Read MDT
// Fields) with EBCDIC text, and reads the terminal's input records (cursor row/col, AID, fields);
// an operator error the terminal reports (help in error state) is answered with Write Error Code.
package hoststub;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Host5250 extends HostSession {
    // record header: length, GDS record type 0x12A0, reserved, variable header length, flags, opcode
    static final int HEADER = 10, GDS = 0x12A0, VAR_HEADER_LEN = 0x04, PUT_GET = 0x03;
    static final int FLAGS1_SYSREQ = 0x04, FLAGS1_ATTN = 0x40, FLAGS1_HELP_IN_ERROR = 0x01;
    // commands (after ESC), control characters, orders, attributes
    static final int ESC = 0x04, CLEAR_UNIT = 0x40, WRITE_TO_DISPLAY = 0x11, WRITE_ERROR_CODE = 0x21,
        READ_MDT_FIELDS = 0x52;
    static final int CC1_LOCK = 0x20, CC2_UNLOCK = 0x08;
    static final int SBA = 0x11, IC = 0x13, SF = 0x1D;
    static final int FFW_INPUT = 0x4000;              // field format word: plain alphanumeric input
    static final int NORMAL = 0x20, BRIGHT = 0x22, UNDERLINE = 0x24;
    // AIDs
    static final int ENTER = 0xF1, CLEAR = 0xBD, HELP = 0xF3, ROLL_DOWN = 0xF4, ROLL_UP = 0xF5, PRINT = 0xF6;
    static final int NAME_ROW = 5, NAME_COL = 9, NAME_LEN = 20;    // input field data, 1-based

    Host5250(Socket socket) {
        super(socket, "5250", Set.of(TelnetLink.TERMINAL_TYPE, TelnetLink.NEW_ENVIRON,
            TelnetLink.BINARY, TelnetLink.END_OF_RECORD));
    }

    @Override byte[] screen(String message, boolean input) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.writeBytes(new byte[HEADER]);                  // filled in below
        s.write(ESC); s.write(CLEAR_UNIT);
        s.write(ESC); s.write(WRITE_TO_DISPLAY); s.write(CC1_LOCK); s.write(CC2_UNLOCK);
        text(s, 1, 2, BRIGHT, "STAND-IN 5250 HOST");
        text(s, 3, 2, NORMAL, message);
        if (input) {
            text(s, NAME_ROW, 2, NORMAL, "Name:");
            s.write(SBA); s.write(NAME_ROW); s.write(NAME_COL - 1);    // the field attribute goes here
            s.write(SF); s.write(FFW_INPUT >> 8); s.write(FFW_INPUT & 0xFF);
            s.write(UNDERLINE); s.write(NAME_LEN >> 8); s.write(NAME_LEN & 0xFF);
        }
        text(s, 23, 2, NORMAL, FOOTER_KEYS);
        s.write(IC); s.write(input ? NAME_ROW : 3); s.write(input ? NAME_COL : 2);
        s.write(ESC); s.write(READ_MDT_FIELDS); s.write(0); s.write(0);
        byte[] r = s.toByteArray();
        header(r, PUT_GET);
        return r;
    }

    /** Write Error Code: the operator error's code and a message on the message line, then a new read. */
    private static byte[] errorCode(int code) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.writeBytes(new byte[HEADER]);
        s.write(ESC); s.write(WRITE_ERROR_CODE);
        s.write(BRIGHT);
        s.writeBytes(String.format("%04X Operator error. Press Reset.", code).getBytes(HostStub.CP037));
        s.write(NORMAL);
        s.write(ESC); s.write(READ_MDT_FIELDS); s.write(0); s.write(0);
        byte[] r = s.toByteArray();
        header(r, PUT_GET);
        return r;
    }

    /** SBA to the cell before row/col, the attribute there, the text, normal attribute behind. */
    private static void text(ByteArrayOutputStream s, int row, int col, int attr, String text) {
        s.write(SBA); s.write(row); s.write(col - 1);
        s.write(attr);
        s.writeBytes(text.getBytes(HostStub.CP037));
        s.write(NORMAL);
    }

    private static void header(byte[] r, int opcode) {
        r[0] = (byte) (r.length >> 8); r[1] = (byte) r.length;
        r[2] = (byte) (GDS >> 8); r[3] = (byte) GDS;
        r[6] = VAR_HEADER_LEN;
        r[9] = (byte) opcode;
    }

    /** Inbound: header, cursor row, cursor col, AID, then SBA row col data per modified field. */
    @Override byte[] answer(byte[] r) {
        if (r.length < HEADER || (r[2] & 0xFF) != GDS >> 8 || (r[3] & 0xFF) != (GDS & 0xFF)) return null;
        int flags1 = r[7] & 0xFF;
        if ((flags1 & FLAGS1_ATTN) != 0) return reply("ATTN", "");
        if ((flags1 & FLAGS1_SYSREQ) != 0) return reply("SYSREQ", "");
        if ((flags1 & FLAGS1_HELP_IN_ERROR) != 0 && r.length >= HEADER + 2)    // the error code follows
            return errorCode((r[HEADER] & 0xFF) << 8 | r[HEADER + 1] & 0xFF);
        if (r.length < HEADER + 3) return null;
        int row = r[HEADER] & 0xFF, col = r[HEADER + 1] & 0xFF, aid = r[HEADER + 2] & 0xFF;
        Map<String, String> fields = new LinkedHashMap<>();
        int i = HEADER + 3;
        if (i < r.length && (r[i] & 0xFF) != SBA) {             // Read Input Fields form: data only
            fields.put("input", text(r, i, r.length));
            i = r.length;
        }
        while (i + 2 < r.length) {
            int fRow = r[i + 1] & 0xFF, fCol = r[i + 2] & 0xFF;
            int end = i += 3;
            while (end < r.length && (r[end] & 0xFF) != SBA) end++;
            fields.put(fRow + "," + fCol, text(r, i, end));
            i = end;
        }
        String key = key(aid);
        HostStub.log("5250 inbound " + key + " cursor=" + row + "," + col + " fields=" + fields);
        return key == null ? null : reply(key, fields.values().stream().findFirst().orElse(""));
    }

    static String key(int aid) {
        switch (aid) {
            case ENTER: return "ENTER";
            case CLEAR: return "CLEAR";
            case HELP: return "HELP";
            case ROLL_UP: return "ROLLUP";
            case ROLL_DOWN: return "ROLLDOWN";
            case PRINT: return "PRINT";
        }
        if (aid >= 0x31 && aid <= 0x3C) return "PF" + (aid - 0x30);        // F1-F12
        if (aid >= 0xB1 && aid <= 0xBC) return "PF" + (aid - 0xB0 + 12);   // F13-F24
        return null;
    }
}
