// Stand-in for a 3270 host (a mainframe application behind a TN3270 server): writes a 24x80
// screen with Erase/Write, fields and EBCDIC text, and reads the terminal's read-modified
// records (AID, cursor address, SBA + field data), over plain TN3270 or TN3270E. A TN3270E
// display gets the LU name it asks for, or one of its own (STANDnnn); a TN3270E printer that
// asks to be associated with that LU (or connects) on the same port is served by
// HostPrinter3270. A command "IND$FILE GET|PUT name" entered on the screen runs a file transfer
// (IndFile); "PRINT" sends a job to the display's printer.
// After Clear the greeting also has a command line, with the cursor, long enough for such a command.
// System Request (IAC AO from a TN3270E display) opens the SSCP-LU session, which says so in one
// line; the next System Request or input there goes back to the application, on its screen as
// after Clear.
package hoststub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Host3270 extends HostSession {
    static final int COLS = 80;
    // commands, write control character bits, orders
    static final int ERASE_WRITE = 0xF5, WCC_RESET = 0x40, WCC_RESTORE = 0x02, WCC_RESET_MDT = 0x01;
    static final int SF = 0x1D, SBA = 0x11, IC = 0x13;
    // field attribute bits
    static final int PROTECTED = 0x20, NUMERIC = 0x10, BRIGHT = 0x08;
    // AIDs
    static final int ENTER = 0x7D, CLEAR = 0x6D, PA1 = 0x6C, PA2 = 0x6E, PA3 = 0x6B;
    static final int[] PF = { 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C,
                              0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C };
    /** 6-bit values as the graphic bytes of 12-bit addresses and field attributes. */
    static final int[] CODE = {
        0x40, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F,
        0x50, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F,
        0x60, 0x61, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F,
        0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F };
    static final int NAME_ROW = 4, NAME_COL = 8, NAME_LEN = 20;   // input field, 0-based
    static final int COMMAND_ROW = 20, COMMAND_COL = 15;          // command line (after Clear), 0-based
    /** Display LUs given so far, and those of the TN3270E displays connected now. */
    private static final AtomicInteger LUS = new AtomicInteger();
    private static final Set<String> DISPLAYS = ConcurrentHashMap.newKeySet();
    /** The IND$FILE transfer running on this session, or null. */
    private IndFile transfer;
    /** System Request has switched the display to the SSCP-LU session. */
    private boolean sscp;

    Host3270(Socket socket) {
        super(socket, "3270", Set.of(TelnetLink.TERMINAL_TYPE, TelnetLink.BINARY, TelnetLink.END_OF_RECORD, TelnetLink.TN3270E));
    }

    @Override public void run() {
        try {
            super.run();
        } finally {
            if (link != null && link.deviceName != null && DISPLAYS.remove(link.deviceName))
                HostPrinter3270.displayClosed(link.deviceName);
        }
    }

    /**
     * A display that connects to an LU it names gets it (rejected while another display has it),
     * any other display the next STANDnnn; a printer associated with a connected display gets
     * STANP and the display's name from its sixth character (an unknown display is rejected); a
     * printer that connects gets the LU it names, or the printer LU's.
     */
    @Override TelnetLink.Devices devices() {
        return (type, associate, name) -> {
            if (!type.startsWith("IBM-3287")) {
                if (name != null && !name.isEmpty()) return DISPLAYS.add(name) ? name : null;
                String lu = String.format("STAND%03d", LUS.incrementAndGet() % 1000);
                DISPLAYS.add(lu);
                return lu;
            }
            if (associate) return DISPLAYS.contains(name) ? "STANP" + name.substring(Math.min(5, name.length())) : null;
            return name == null || name.isEmpty() ? HostPrinter3270.LU_NAME : name;
        };
    }

    @Override boolean served() throws IOException {
        if (!link.printer()) return false;
        new HostPrinter3270(socket).serve(link);
        return true;
    }

    @Override byte[] screen(String message, boolean input) {
        return screen(message, input, false);
    }

    private byte[] screen(String message, boolean input, boolean commandLine) {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.write(ERASE_WRITE);
        s.write(0x80 | WCC_RESET | WCC_RESTORE | WCC_RESET_MDT);              // 0xC3
        field(s, 0, 1, PROTECTED | BRIGHT, "STAND-IN 3270 HOST");
        field(s, 2, 1, PROTECTED, message);
        if (input) {
            field(s, NAME_ROW, 1, PROTECTED, "Name:");
            field(s, NAME_ROW, NAME_COL - 1, 0, "");                       // unprotected input
            field(s, NAME_ROW, NAME_COL + NAME_LEN, PROTECTED | NUMERIC, ""); // ends it (autoskip)
        }
        if (commandLine) {
            field(s, COMMAND_ROW, 1, PROTECTED, "Command ===>");
            field(s, COMMAND_ROW, COMMAND_COL - 1, 0, "");
            field(s, COMMAND_ROW, COLS - 1, PROTECTED | NUMERIC, "");
        }
        field(s, 22, 1, PROTECTED, FOOTER_KEYS);
        address(s, SBA, commandLine ? COMMAND_ROW * COLS + COMMAND_COL : input ? NAME_ROW * COLS + NAME_COL : 2 * COLS + 2);
        s.write(IC);
        return s.toByteArray();
    }

    /** SBA to row/col, SF with the attribute, then the text (the field's data starts after SF). */
    private static void field(ByteArrayOutputStream s, int row, int col, int attr, String text) {
        address(s, SBA, row * COLS + col);
        s.write(SF);
        s.write(CODE[attr]);
        s.writeBytes(text.getBytes(HostStub.CP037));
    }

    /** Order followed by a 12-bit buffer address (the screen is below 4096 cells). */
    private static void address(ByteArrayOutputStream s, int order, int addr) {
        s.write(order);
        s.write(CODE[(addr >> 6) & 0x3F]);
        s.write(CODE[addr & 0x3F]);
    }

    /** 12-bit (either of the two top bits set) or 14-bit address. */
    static int decodeAddress(int b1, int b2) {
        return (b1 & 0xC0) == 0 ? ((b1 & 0x3F) << 8) | b2 : ((b1 & 0x3F) << 6) | (b2 & 0x3F);
    }

    /** Inbound: AID [cursor address [SBA address data]...]; short reads (Clear, PA) are the AID alone. */
    @Override byte[] answer(byte[] r) throws IOException {
        if (r == TelnetLink.SYSTEM_REQUEST) {
            sscp = !sscp;
            HostStub.log("3270 inbound SYSREQ, " + (sscp ? "to" : "back from") + " the SSCP-LU session");
            if (!sscp) return screen(WELCOME, true, true);
            link.sendRecord("SSCP-LU session. Press System Request to return.".getBytes(HostStub.CP037), TelnetLink.SSCP_LU_DATA);
            return null;
        }
        if (r.length == 0) return null;
        if (transfer != null) {                        // the terminal's structured field replies
            byte[] next = transfer.next(r);
            if (!transfer.done()) return next;
            if (next != null) link.sendRecord(next);
            String message = transfer.message();
            transfer = null;
            return screen(message, true);
        }
        int aid = r[0] & 0xFF;
        int cursor = r.length >= 3 ? decodeAddress(r[1] & 0xFF, r[2] & 0xFF) : -1;
        Map<Integer, String> fields = new LinkedHashMap<>();
        for (int i = 3; i + 2 < r.length; ) {
            if ((r[i] & 0xFF) != SBA) { i++; continue; }
            int addr = decodeAddress(r[i + 1] & 0xFF, r[i + 2] & 0xFF);
            int end = i += 3;
            while (end < r.length && (r[end] & 0xFF) != SBA) end++;
            fields.put(addr, text(r, i, end));
            i = end;
        }
        String key = key(aid);
        HostStub.log("3270 inbound " + key + " cursor=" + cursor + " fields=" + fields);
        String name = fields.getOrDefault(NAME_ROW * COLS + NAME_COL, fields.values().stream().findFirst().orElse(""));
        if ("ENTER".equals(key) && (transfer = IndFile.command(name)) != null) return transfer.start();
        if ("ENTER".equals(key) && "PRINT".equalsIgnoreCase(name)) return screen(HostPrinter3270.printFor(link.deviceName), true);
        if ("CLEAR".equals(key)) return screen(WELCOME, true, true);
        return key == null ? null : reply(key, name);
    }

    static String key(int aid) {
        switch (aid) {
            case ENTER: return "ENTER";
            case CLEAR: return "CLEAR";
            case PA1: return "PA1";
            case PA2: return "PA2";
            case PA3: return "PA3";
        }
        for (int i = 0; i < PF.length; i++) if (PF[i] == aid) return "PF" + (i + 1);
        return null;                                   // e.g. a structured-field reply: no answer
    }
}
