package com.ibm.extend.awt;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
    Title: SpinButton
    Description: An integer entry field with up and down arrows, limited to a
                 range. Every change of the value, typed or spun, is reported to
                 the action listeners.
*/
public class SpinButton extends HPanel implements ChangeListener
{
    private JSpinner spinner;
    private SpinnerNumberModel model;
    private transient ActionListener actionListener;

    public SpinButton()
    {
        // The range is 0 to Integer.MAX_VALUE, so negative values are not allowed.
        this(0, 0, Integer.MAX_VALUE);
    }

    /** A spin button whose arrows change the value by the given step. */
    public SpinButton(int step)
    {
        this(0, 0, Integer.MAX_VALUE);
        // The step is set after construction; the value stays 0.
        model.setStepSize(Integer.valueOf(step));
    }

    public SpinButton(int value, int min, int max)
    {
        super(new BorderLayout());
        // The start value is clamped first, because SpinnerNumberModel rejects a value outside
        // min..max. For example, value 50 with range 0..10 starts at 10.
        model = new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, 1);
        spinner = new JSpinner(model);
        spinner.addChangeListener(this);
        add(spinner, BorderLayout.CENTER);
    }

    /** The field the value is typed in. */
    public Component getEditArea()
    {
        JComponent editor = spinner.getEditor();
        if (editor instanceof JSpinner.DefaultEditor)
            return ((JSpinner.DefaultEditor) editor).getTextField();
        return editor;
    }

    /** Sets the lowest and highest value; the current value is moved into the range. */
    public void setRange(int min, int max)
    {
        // The value is read before the bounds change and then put back clamped. With value 80,
        // setRange(0, 50) leaves 50.
        int v = intValue();
        model.setMinimum(Integer.valueOf(min));
        model.setMaximum(Integer.valueOf(max));
        setValue(v);
    }

    public void setValue(int value)
    {
        int min = ((Integer) model.getMinimum()).intValue();
        int max = ((Integer) model.getMaximum()).intValue();
        // The value is clamped so the model only takes values within its range.
        model.setValue(Integer.valueOf(Math.max(min, Math.min(max, value))));
    }

    public int intValue()
    {
        return ((Number) model.getValue()).intValue();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }

    public synchronized void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public void stateChanged(ChangeEvent e)
    {
        // The listener is copied to a local so that an add or remove on another thread cannot
        // change it between the test and the call.
        ActionListener l = actionListener;
        // This fires for each change of the model value, whether typed, spun or set. The command
        // is the new value as text.
        if (l != null)
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Integer.toString(intValue())));
    }
}
