package com.ibm.hats.rcp.ui.script;

import com.ibm.hats.rcp.ui.KeyboardConverter;
import com.ibm.hats.rcp.ui.composites.TestTransformationComposite;

import java.util.Iterator;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;

/**
 * Replays a script on a composite in a background thread, about one screen per second, then
 * notifies finish listeners.
 */
public class ScriptPlayer {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public static final int STATE_STOP = 0;

    public static final int STATE_PLAYING = 1;

    public static final String DEFAULT_NAME = "screen"; //$NON-NLS-1$

    private Script script;

    private volatile int state;

    private TestTransformationComposite composite;

    private ListenerList listeners;

    /**
     * Constructor
     */
    public ScriptPlayer() {
        script = new Script();
        state = STATE_STOP;
        listeners = new ListenerList();
    }

    /**
     * Start playing a script with a composite a method will let the player know
     * on which composite to perform the script
     * 
     * @param composite
     *            the composite object
     * @param script
     *            tu perform on this composite
     */
    public void start(TestTransformationComposite composite, Script script) {
        // A null composite leaves the state unchanged and nothing is played.
        if (composite == null) {
            return;
        }

        this.script = script;
        state = STATE_PLAYING;
        this.composite = composite;
        play();
    }

    /**
     * Play the script. This will play each screen in the script
     */
    protected void play() {
        // Checked again here because play is protected and may be called without start.
        if (this.composite == null) {
            this.state = STATE_STOP;
            return;
        }
        if (state == STATE_STOP) {
            return;
        }

        // Runs off the UI thread so the one-second pauses do not block the display; widget access
        // is sent back through syncExec.
        new Thread(new Runnable() {
            public void run() {

                Iterator iterator = script.screens();

                while (state == STATE_PLAYING && iterator.hasNext()) {

                    final Screen nextScreen = (Screen) iterator.next();

                    // Snapshot of the composite as it is now, used only to decide whether the
                    // recorded screen matches.
                    Screen compScreen = Screen.createScreen("dummy", //$NON-NLS-1$
                            composite, null);

                    if (nextScreen.isMatch(compScreen)) {
                        composite.getDisplay().syncExec(new Runnable() {
                            public void run() {

                                // Values are applied before the key event, so listeners see the
                                // filled-in fields when the key is handled.
                                applyValuesToControls(composite, nextScreen);

                                Event event = new Event();
                                event.keyCode = KeyboardConverter
                                        .getSWTKey(nextScreen.getKeyPressed());
                                composite.notifyListeners(SWT.KeyDown, event);
                            }
                        });
                    }

                    // pause between screens
                    sleep(1000);
                }

                // The state is set to stop before listeners are notified, so they see a stopped
                // player; finish is called on this background thread.
                state = STATE_STOP;
                fireScriptPlayEvent();
            }
        }).start();
    }

    /**
     * sets the widget values based on the screen
     * 
     * @param composite
     * @param screen
     */
    private void applyValuesToControls(Composite composite, Screen screen) {

        // Recorded values are consumed in order of direct Text children only; Combo values and
        // nested composites are not filled.
        int currentInputIndex = 0;
        Control[] children = composite.getChildren();

        for (int i = 0; i < children.length; i++) {

            Control control = children[i];

            if (control instanceof Text) {
                String value = screen.getInputValue(currentInputIndex++);
                ((Text) control).setText(value);
                ((TestTransformationComposite) composite)
                        .addChangedFields(control);
            }
        }

    }

    /**
     * Stop playing this script
     */
    public void stop() {
        state = STATE_STOP;
    }

    /**
     * Returns the state
     * 
     * @return <code>STATE_STOP</code> or <code>STATE_PLAYING</code>
     */
    public int getState() {
        return state;
    }

    /**
     * Use this method to check that the player is actually running a script.
     * 
     * @return true if playing
     */
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * Use this method to check that the player is not running a script.
     * 
     * @return true if stopped
     */
    public boolean isStopping() {
        return state == STATE_STOP;
    }

    /**
     * Time to sleep, in milliseconds
     * 
     * @param secs
     */
    public static void sleep(int secs) {
        try {
            Thread.currentThread();
            Thread.sleep(secs);
        } catch (Exception e) {
        }
    }

    // //////////////////////////////////////////////////////////
    // Listeners
    // //////////////////////////////////////////////////////////
    /**
     * handles listener information
     * 
     * @param listener
     */
    public void addScriptPlayListener(IScriptPlayListener listener) {
        listeners.add(listener);
    }

    /**
     * handles listener information
     * 
     * @param listener
     */
    public void removeScriptPlayListener(IScriptPlayListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies all listeners that playing has finished
     */
    private void fireScriptPlayEvent() {
        // Copies the listeners first, so a listener can remove itself during finish.
        Object[] list = listeners.getListeners();
        for (int i = 0; i < list.length; i++) {
            IScriptPlayListener listener = (IScriptPlayListener) list[i];
            listener.finish();
        }
    }
}
