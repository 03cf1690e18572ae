package com.ibm.eNetwork.HOD.common.gui;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of HTreeNodes under a titled root, built with addNode and finished with done. The
 * listener is told of each node the user selects.
 */
public class HTree extends JTree implements TreeSelectionListener {
    private final HTreeNode root;
    private final HTreeListener listener;

    public HTree(HTreeListener listener, String title) {
        super(new DefaultTreeModel(new HTreeNode(title)));
        // The root is read back from the model; it is the node built from the title.
        this.root = (HTreeNode) getModel().getRoot();
        this.listener = listener;
        // Single selection, so getSelectedNode has only one answer.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(this);
    }

    public HTreeNode getRootNode() {
        return root;
    }

    /** Adds the node under the parent; a null parent means under the root. */
    public void addNode(HTreeNode parent, HTreeNode node) {
        HTreeNode p = (parent == null) ? root : parent;
        // Adding does not notify the model. The tree shows new nodes only after done() reloads it.
        p.add(node);
    }

    /** Call when all nodes are added: the tree shows them. */
    public void done() {
        ((DefaultTreeModel) getModel()).reload();
    }

    public void expandAll() {
        // getRowCount grows as rows open, so the loop also reaches the rows that appear, and the
        // whole tree ends up expanded.
        for (int i = 0; i < getRowCount(); i++)
            expandRow(i);
    }

    /** Selects the node that the table maps to the name. */
    public void setSelectedNode(Hashtable nodeNames, String name) {
        setSelectedNode(nodeNames, name, null);
    }

    /**
     * Selects the node that the table maps to the name and whose parent the table maps to the
     * parent name (any parent when that is null).
     */
    public void setSelectedNode(Hashtable nodeNames, String name, String parentName) {
        if (nodeNames == null || name == null)
            return;
        // The table maps node to name, so the keys are walked. When names repeat, the first match
        // in Hashtable order wins.
        for (Enumeration e = nodeNames.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (!(k instanceof HTreeNode) || !name.equals(nodeNames.get(k)))
                continue;
            HTreeNode node = (HTreeNode) k;
            if (parentName != null && !parentName.equals(nodeNames.get(node.getParent())))
                continue;
            TreePath path = new TreePath(node.getPath());
            // This fires valueChanged, so the listener is also told of selections made in code.
            setSelectionPath(path);
            scrollPathToVisible(path);
            return;
        }
    }

    public HTreeNode getSelectedNode() {
        TreePath p = getSelectionPath();
        if (p == null || !(p.getLastPathComponent() instanceof HTreeNode))
            return null;
        return (HTreeNode) p.getLastPathComponent();
    }

    public void valueChanged(TreeSelectionEvent e) {
        // The node is null when the selection was cleared.
        if (listener != null)
            listener.nodeSelected(getSelectedNode());
    }
}
