package com.ibm.hats.rcp.ui.script;

import com.ibm.hats.rcp.ui.composites.TestTransformationComposite;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;

/**
 * Records a script by adding one screen each time the watched composite reports a screen change.
 */
public class ScriptRecorder implements IScreenChangedListener,
        IAidKeyPressedListener {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public static final int STATE_STOP = 0;

    public static final int STATE_RECORDING = 1;

    public static final String DEFAULT_NAME = "screen";

    private int state;

    private TestTransformationComposite composite;

    private Script script;

    private String lastKeyPressed;

    public ScriptRecorder() {
        this.script = new Script();
        this.state = STATE_STOP;
    }

    /**
     * Start recording scripts from the specified TestTransformationComposite
     * 
     * @param composite
     */
    public void start(TestTransformationComposite composite, String scriptName) {
        // A null composite keeps the previous one, so recording can restart on the same composite
        // with a new name.
        if (composite != null) {
            if (this.composite != null && isRecording()) {
                this.composite.removeScreenChangedListener(this);
            }
            this.composite = composite;
        }
        this.script.setId(scriptName);
        this.record();
    }

    /**
     * starts the script
     */
    public void record() {
        if (this.composite == null) {
            return;
        }

        // Each recording starts from an empty script, so earlier screens are discarded.
        this.script.clear();

        this.state = STATE_RECORDING;
        this.composite.addScreenChangedListener(this);
    }

    /**
     * stops the script
     */
    public void stop() {
        if (this.composite != null) {
            this.state = STATE_STOP;
            this.composite.removeScreenChangedListener(this);
        }
    }

    // IAidKeyPressed listener implementation

    /**
     * this method is getting called everytime a different button has been
     * pressed
     * 
     * @param e
     *            - AidKeyPressedEvent representing ENTER, clear, PF1, PF2, ...
     *            etc
     */
    public void keyPressed(AidKeyPressedEvent e) {
        // Kept until the next screen change, which stores it with that screen; it stays null until
        // a key is pressed, and the screen then defaults to "[enter]".
        lastKeyPressed = e.aidKey;
    }

    // IScreenChange listener implementation

    /**
     * this method is getting called everytime a different screen has been
     * shown.
     * 
     * @param e
     *            - ScreenChangedEvent representing a new composite after a
     *            screen has changed.
     */
    public void screenChanged(ScreenChangedEvent e) {

        if (!isRecording())
            return;

        Composite composite = e.composite;
        recordScreen(composite);

    }

    /**
     * this method is getting called everytime a different screen has been shown
     * 
     * @param composite
     *            - a composite that represents the new page.
     */
    private void recordScreen(Composite composite) {
        if (composite == null)
            return;

        Screen screen = Screen.createScreen(
                generateUniqueScreenName(), composite, lastKeyPressed);

        // Links the previous screen to this one before adding it, so the ids form a chain in
        // recording order.
        if (!script.isEmpty()) {
            Screen prevScreen = script.getLastScreen();
            prevScreen.addNextScreen(screen.getId());
        }

        script.addScreen(screen);
    }


    public String generateUniqueScreenName() {
        // Named by position before adding: the first screen is "screen_0", the third "screen_2".
        // Ids stay unique only while screens are never removed, since clear restarts the count.
        return DEFAULT_NAME + "_" + script.getNumScreen();
    }

    /**
     * Prints the ids of the recorded screens in order
     */
    public void debug() {
        System.out.println();
        Iterator iterator = script.screens();
        while (iterator.hasNext()) {
            Screen screen = (Screen)iterator.next();
            System.out.print( screen.getId() );
            if (iterator.hasNext())
                System.out.print(" ===> ");
        }
        System.out.println();
    }

    /**
     * Returns the state
     * 
     * @return <code>STATE_STOP</code> or <code>STATE_RECORDING</code>
     */
    public int getState() {
        return state;
    }

    /**
     * Use this method to check that the recorder is actually running a script.
     * 
     * @return true if recording
     */
    public boolean isRecording() {
        return state == STATE_RECORDING;
    }

    /**
     * Use this method to check that the recorder is not actually running a
     * script.
     * @return true if stopped
     */
    public boolean isStopping() {
        return state == STATE_STOP;
    }

    /**
     * Returns the Script that is currently being recorded.
     * 
     * @return the script
     */
    public Script getScript() {
        return this.script;
    }

}
