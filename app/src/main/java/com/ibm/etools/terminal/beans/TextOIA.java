package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The operator information area of a session as one line of plain text (readable by a screen
 * reader): connection, input inhibited reason, insert mode, message waiting, and the cursor row
 * and column. It listens to the session's operator information and presentation space events.
 */
public class TextOIA extends Composite implements OIAListener, PSListener {

    private final Label label;
    private final String sessionType;
    private final boolean rtl;
    private final String prefix;
    private ECLSession eclSession;

    /**
     * @param sessionType the session type ("1" 3270, "2" 5250, "3" VT, ...)
     * @param codePage    the host code page; a BIDI code page shows the line right to left
     * @param prefix      text shown at the start of the line (for example a session name)
     */
    public static TextOIA createInstance(Composite parent, String sessionType, String codePage, String prefix) {
        return new TextOIA(parent, sessionType, codePage, prefix);
    }

    protected TextOIA(Composite parent, String sessionType, String codePage, String prefix) {
        super(parent, SWT.NONE);
        this.sessionType = (sessionType == null) ? "1" : sessionType;
        this.rtl = codePage != null && CodePage.isBIDICodePage(codePage);
        this.prefix = (prefix == null) ? "" : prefix;
        setLayout(new FillLayout());
        label = new Label(this, (rtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT) | SWT.LEFT);
        label.setText(this.prefix);
    }

    public void OIAEvent(OIAEvent event) {
        Object src = event.getSource();
        if (src instanceof Session)
            eclSession = ((Session) src).getECLSession();
        update(null);
    }

    public void PSEvent(PSEvent event) {
        ECLPS ps = null;
        try {
            ps = event.getPS();
        } catch (RuntimeException e) {
            // an event without a presentation space
        }
        if (ps != null)
            eclSession = ps.GetParent();
        update(ps);
    }

    private void update(ECLPS ps) {
        final String text = buildText(ps);
        if (isDisposed())
            return;
        getDisplay().asyncExec(new Runnable() {
            public void run() {
                if (!label.isDisposed() && !text.equals(label.getText()))
                    label.setText(text);
            }
        });
    }

    /** The line for the current state of the session. */
    String buildText(ECLPS ps) {
        StringBuffer sb = new StringBuffer(prefix);
        ECLSession s = eclSession;
        if (ps == null && s != null)
            ps = s.GetPS();
        if (sb.length() > 0)
            sb.append("  ");
        if (s == null || !s.IsCommReady()) {
            sb.append("X COMM");
            return sb.toString();
        }
        sb.append("3".equals(sessionType) ? "VT" : "1".equals(sessionType) ? "4B" : "MA");
        ECLOIA oia = s.GetOIA();
        if (oia != null) {
            switch (oia.InputInhibited()) {
                case ECLOIA.INHIBIT_SYSTEMWAIT: sb.append("  X SYSTEM"); break;
                case ECLOIA.INHIBIT_COMMCHECK: sb.append("  X COMM"); break;
                case ECLOIA.INHIBIT_PROGCHECK: sb.append("  X PROG"); break;
                case ECLOIA.INHIBIT_MACHCHECK: sb.append("  X MACH"); break;
                case ECLOIA.INHIBIT_OTHERINHIBIT: sb.append("  X"); break;
                default: break;
            }
            if (oia.IsInsertMode())
                sb.append("  ^");
            if (oia.IsMessageWaiting())
                sb.append("  MW");
            if (oia.IsCommErrorReminder())
                sb.append("  COMM ERR");
        }
        if (ps != null)
            sb.append("    ").append(ps.GetCursorRow()).append('/').append(ps.GetCursorCol());
        return sb.toString();
    }
}
