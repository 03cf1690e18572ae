package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.HOD.common.gui.HFrame;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that shows the planes of the presentation space of a session, for debugging
 * (ECLSession.ShowPSDebugger; the session property PSDebugger enables it). The text plane is
 * shown as text, the attribute planes as two hex digits a cell. The window follows the changes
 * of the presentation space until it is closed; after that it is dead and a new one must be
 * made.
 */
public class PSDebug extends HFrame implements ECLPSListener
{
    /**
     * PLANE_NAMES and PLANES are parallel. The combo box index is used as an index into PLANES, so
     * both arrays must keep the same order and length.
     */
    private static final String[] PLANE_NAMES = { "TEXT_PLANE", "COLOR_PLANE", "FIELD_PLANE",
                                                   "EXFIELD_PLANE", "DBCS_PLANE", "GRID_PLANE" };
    private static final int[] PLANES = { ECLConstants.TEXT_PLANE, ECLConstants.COLOR_PLANE,
                                          ECLConstants.FIELD_PLANE, ECLConstants.EXFIELD_PLANE,
                                          ECLConstants.DBCS_PLANE, ECLConstants.GRID_PLANE };

    private ECLSession session;
    private ECLPS ps;
    private JTextArea area = new JTextArea();
    private JComboBox planeChoice = new JComboBox(PLANE_NAMES);
    private int plane;
    private boolean dead = false;

    /**
     * Creates and shows the window.
     * @param session the session whose presentation space is shown
     * @param plane the plane shown first (ECLConstants.TEXT_PLANE ...)
     */
    public PSDebug(ECLSession session, int plane)
    {
        super("PS - " + session.GetName());
        this.session = session;
        this.ps = session.GetPS();
        this.plane = plane;

        area.setEditable(false);
        area.setFont(new Font("Monospaced", Font.PLAIN, 12));
        // Selecting before the action listener is added keeps this initial selection from calling
        // refresh.
        for (int i = 0; i < PLANES.length; i++)
            if (PLANES[i] == plane)
                planeChoice.setSelectedIndex(i);
        planeChoice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                PSDebug.this.plane = PLANES[planeChoice.getSelectedIndex()];
                refresh();
            }
        });

        JPanel top = new JPanel(new BorderLayout());
        top.add(planeChoice, BorderLayout.WEST);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });

        // Registering before the first refresh means a change made just after the snapshot still
        // triggers a new one.
        if (ps != null)
            ps.RegisterPSEvent(this);
        refresh();
        setSize(720, 480);
        setVisible(true);
    }

    /** Returns true once the window has been closed. */
    public boolean isDead()
    {
        return dead;
    }

    private void close()
    {
        // Guards against a second close, so the listener is unregistered and the frame disposed
        // only once.
        if (dead)
            return;
        dead = true;
        if (ps != null)
            ps.UnregisterPSEvent(this);
        dispose();
    }

    /** Shows the chosen plane as it is now. */
    public void refresh()
    {
        // The plane is formatted on the calling thread, which for PSNotifyEvent is the event
        // thread. Only setText is posted to the Swing thread.
        final String text = formatPlane();
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                area.setText(text);
            }
        });
    }

    private String formatPlane()
    {
        if (ps == null)
            return "";
        int rows = ps.GetSizeRows();
        int cols = ps.GetSizeCols();
        // One char longer than the screen, e.g. 24x80 gives 1921. Only the first rows*cols chars
        // are read below.
        char[] buf = new char[rows * cols + 1];
        try
        {
            // Asks for rows*cols chars of the chosen plane, starting at position 1.
            ps.GetScreen(buf, buf.length, 1, rows * cols, plane);
        }
        catch (ECLErr e)
        {
            // On an error, the message replaces the whole view, without the cursor line.
            return e.GetMsgText();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("cursor ").append(ps.GetCursorRow()).append(',').append(ps.GetCursorCol()).append('\n');
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < cols; c++)
            {
                // Row r, column c sits at r*cols+c; for example, row 1, column 0 of an 80-column
                // screen is index 80.
                char ch = buf[r * cols + c];
                if (plane == ECLConstants.TEXT_PLANE)
                    sb.append(ch < ' ' ? ' ' : ch);
                else
                {
                    // Only the low byte is shown, padded to two digits: 0x0A gives "0a", and 0x1F2
                    // gives "f2".
                    String hex = Integer.toHexString(ch & 0xFF);
                    sb.append(hex.length() < 2 ? "0" + hex : hex);
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    public void PSNotifyEvent(ECLPSEvent event)
    {
        // Events that still arrive after close are ignored.
        if (!dead)
            refresh();
    }

    public void PSNotifyStop(ECLPS source, int reason)
    {
    }

    public void PSNotifyError(ECLPS source, ECLErr error)
    {
    }
}
