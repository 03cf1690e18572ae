package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Collections;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Panel with a combo for picking a global variable; the caller reads the chosen name back with
 * getGV.
 */
class GetFromGVConfigComposite extends Composite {

    Combo gvListCombo;

    String gvName = "";

    /**
     * Creates all graphic resources, grouped together in a composite.
     * <p>
     * 
     * @param parent
     *            the parent composite.
     */
    public GetFromGVConfigComposite(Composite parent) {
        super(parent, SWT.NONE);

        setLayout(new GridLayout());
        setLayoutData(new GridData(GridData.FILL_BOTH));
        Label label = new Label(this, SWT.LEFT);
        label.setText(HatsPlugin.getString("Select_gv"));
        gvListCombo = new Combo(this, SWT.BORDER);
        GridData gridData = new GridData();
        gridData.widthHint = 100;
        gvListCombo.setLayoutData(gridData);
        InfopopUtil.setHelp(gvListCombo, "com.ibm.hats.doc.hats3417");
    }

    public boolean isGVListEmpty() {
        // Counts only the items added by fillGVList, not any text typed into the combo.
        if (gvListCombo.getItemCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Fills the combo box with the given global variable names, sorted, and
     * selects the current GV name.
     */
    public void fillGVList(Vector v) {
        // The vector is sorted in place, so the caller's vector changes order; its elements must
        // be mutually comparable.
        Collections.sort(v);
        v.elements();
        int selectedIndex = -1;
        // Items are only appended, so calling this twice lists each name twice.
        for (int i = 0; i < v.size(); i++) {
            gvListCombo.add(v.get(i).toString());
            if (gvName != null && gvName.equals(v.get(i).toString())) {
                selectedIndex = i;
            }
        }
        // A name that is not in the list is still shown as typed text; a name set to null falls
        // back to the first item.
        if (selectedIndex == -1) {
            // select by default the default value for GV name if not a
            // valid name found
            if (gvName != null) {
                gvListCombo.setText(gvName);
            } else {
                gvListCombo.select(0);
            }
        } else {
            // select by default the current value for GV name
            gvListCombo.select(selectedIndex);
        }
    }

    /**
     * @return The GV selected in the listCombo.
     */
    public String getGV() {
        return gvListCombo.getText();
    }

    /**
     * Sets the GV name to select in the listCombo.
     */
    public void setGV(String gvName) {
        // Only used by a later fillGVList call; it does not change what the combo shows right now.
        this.gvName = gvName;
    }
}
