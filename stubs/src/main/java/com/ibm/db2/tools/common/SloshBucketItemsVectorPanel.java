// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: SloshBucketItemsVectorPanel, one side of a "slosh bucket" (two lists that items move
// between): a titled panel, with the number of items when asked, over a vector of items.
package com.ibm.db2.tools.common;

import java.awt.BorderLayout;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class SloshBucketItemsVectorPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final String title;
    private final boolean showCount;
    private final JLabel titleLabel = new JLabel();

    protected SloshBucketItemsVectorPanel(String title, boolean showCount) {
        super(new BorderLayout(0, 5));
        this.title = title == null ? "" : title;
        this.showCount = showCount;
        add(titleLabel, BorderLayout.NORTH);
        updateTitle();
    }

    /** All items of this side, as the program sees them. */
    public abstract Vector getAllObjects();

    /** Adds the items (program objects) to this side. */
    public abstract void addItems(Vector items, boolean padSuffix);

    /** Shows the title, with the item count when asked for. */
    protected void updateTitle() {
        titleLabel.setText(showCount ? title + " (" + countItems() + ")" : title);
    }

    protected abstract int countItems();
}
