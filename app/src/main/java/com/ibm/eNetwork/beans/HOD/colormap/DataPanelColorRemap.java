/*
 * Builds a color-remapping editor: a tree of categories and their attributes on the left, and on
 * the right a pane whose panels are shown by name, with one color-choice panel per tree node. The
 * constructor walks the model once, creating a node and a panel for each category and attribute,
 * keeping every panel in dpCC_Objs and every node's label in panelTable. Selecting an attribute,
 * either in the tree through nodeSelected or from code through setNodeSelection, sets currentCat
 * and currentAttr. getRightPanel then rebuilds the panel id from those two indexes to find which
 * panel gets the colors. Color edits come back through update and go to the ColorRemapWork object,
 * while setObject, setData and the properties methods are passed on to every panel.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;
import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.ColorRemapAttribute;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.ColorRemapModelVT;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JScrollPane;

public class DataPanelColorRemap extends DataPanel
  implements HTreeListener, ColorBarListener{
  private HODRightPane rightPane = new HODRightPane();
  /**
   * Maps each tree node to its label, the category or attribute name; setCurrentCat,
   * setCurrentAttr and done hand it to the tree to find a node by name, and nodeSelected uses it
   * to find a category's panel.
   */
  private Hashtable panelTable = new Hashtable();
  
  /**
   * Scratch fields reused by buildTree for the node being added; once building ends they hold the
   * last category and attribute node.
   */
  private HTreeNode node = null, childNode = null;
  private HTree tree;
  private DataPanelColorChoice dpColorChoice;
  /**
   * Every panel that buildTree creates, category placeholders and attribute panels alike, in tree
   * order; getRightPanel searches it and the bulk setters loop over it.
   */
  private Vector dpCC_Objs;
  private String label;
  /**
   * Label of the first category, selected and shown when construction ends; it stays empty if the
   * model has no categories.
   */
  private String showThis = "";
  private String treeTitle;
  private boolean showFG;
  private boolean showBG;
  private int i = 0;
  private ColorRemap colorRemapBean;
  private ColorRemapWork colorRemap;
  private ColorRemapModel model;
  private Color fgColor, bgColor;
  /**
   * Indexes of the selected category and of the attribute within it; getRightPanel, and so
   * setColors, act on the panel these two point at.
   */
  private int currentCat, currentAttr;
  private String sessionType;
  
  
  public DataPanelColorRemap(ColorRemapWork cP, 
    ColorRemapModel model, Environment e){
    super(e, false);
    colorRemap = cP;
    this.model = model;
    dpCC_Objs = new Vector();
    setLayout(new BorderLayout());
    treeTitle = e.getMessage("clrmp", "KEY_CLRMAP_TREE_TITLE");
    tree = new HTree(this, treeTitle){
        public Dimension getPreferredSize() {
          return super.getPreferredSize();
        }
      };
    dpCC_Objs.removeAllElements();
    buildTree(model);
    JScrollPane treeScrollPane = new HScrollPane(tree, HScrollPane.SCROLLBARS_AS_NEEDED);
    // 1 = horizontal split
    HSplitPane   splitPane=new HSplitPane(1,
                                          treeScrollPane, rightPane);
    add(splitPane, BorderLayout.CENTER);  

    // Only when getMajorVersion reports 14 or more, setFocusable(boolean) is looked up by
    // reflection and called with false on both scroll bars so they take no keyboard focus; any
    // failure is printed and otherwise ignored.
    if (HODJVMProperties.getMajorVersion() >= 14) {
        try {
            Class[] classArray = {boolean.class};
            Method setFocusable = this.getClass().getMethod("setFocusable", classArray);
            if (setFocusable != null) {
                Object[] argArray = {new Boolean(false)};
                setFocusable.invoke(treeScrollPane.getVerticalScrollBar(), argArray);
                setFocusable.invoke(treeScrollPane.getHorizontalScrollBar(), argArray);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    // done() needs the nodes and panelTable that buildTree filled; rightPane.show(showThis) then
    // shows the first category's panel.
    done();
    rightPane.show(showThis);
    
  }
  /**
   * Adds one top-level node per category and one child per attribute, in model order. A category
   * gets a placeholder panel filed under its label, and an attribute gets a color panel filed
   * under its property name followed by the category index, so a property P in category 3 becomes
   * "P3", the same id getRightPanel rebuilds. Each node stores its index within its level, which
   * nodeSelected reads back later.
   */
  private void buildTree(ColorRemapModel model){
    boolean firstTime = true;
    
// Main Categories
    boolean usesScreenBgColor = false;
    ColorRemapCategory[] categories = model.getCategories();
    for (int index = 0; index < categories.length; index++){
        label = model.getCategories()[index].getName();
        // node type 0 = category
        node  = new ColorNode(label, 0, index);
        tree.addNode( null, node );
        panelTable.put(node, label);
        
        if (firstTime){
          showThis = label;
          firstTime = false;
        }
        dpColorChoice = new DataPanelColorChoice(env, "EMPTY");
        rightPane.add( label, dpColorChoice );
        dpCC_Objs.addElement(dpColorChoice);
        // Attributes
        ColorRemapAttribute[] attributes = model.getCategories()[index].getAttributes();
        String currentCat = model.getCategories()[index].getName();
        for (int jndex = 0; jndex < attributes.length; jndex++){
            // Attributes Categories    
            label = attributes[jndex].getName();
            // node type 1 = attribute
            childNode  = new ColorNode(label, 1, jndex);
            tree.addNode( node, childNode );
            panelTable.put(childNode, label);
            // Colors
            String propertyName = attributes[jndex].getPropertyName();
            String idString = new StringBuffer().append(propertyName)
                .append(index).toString();
            Color[] colorSet = colorRemap.getColors(index, jndex);
            // Any side that getFgBgState switches off is passed to the panel as null.
            boolean[] colorsOnTrueState = getFgBgState(index, jndex);
            if (!colorsOnTrueState[0]) 
                colorSet[0] = null;
            if (!colorsOnTrueState[1]) 
                colorSet[1] = null;
            // the VT KEY_CLRMAP_VT_AA category never offers the screen background option
            usesScreenBgColor = colorRemap.usesScreenBgColor(index, jndex);
            if (model instanceof ColorRemapModelVT && 
                env.getMessage("clrmp", "KEY_CLRMAP_VT_AA").equals(currentCat)) {
                dpColorChoice = new DataPanelColorChoice(env, idString, 
                    colorSet[0], colorSet[1], true, false);
            } else {
                dpColorChoice = new DataPanelColorChoice(env, idString, 
                    colorSet[0], colorSet[1], false, usesScreenBgColor);        
            }
            rightPane.add(idString, label, dpColorChoice);
            dpCC_Objs.addElement(dpColorChoice);
            // Registering here routes each color change in an attribute panel to update(); the
            // category placeholders are never registered.
            dpColorChoice.addColorBarListener(this);
        }
    }
  }
  
  /**
   * Both reset methods select the first attribute of the first category, so they require a first
   * category with at least one attribute.
   */
  public void resetFocus() {
    setNodeSelection(0, 0);
    tree.requestFocus();
  }
  
  public void resetNodeSelection() {
    setNodeSelection(0, 0);
  }
  
  /**
   * Loads element (i, j) into its panel. It decodes the stored packed value into foreground and
   * background RGB, makes (i, j) the current selection, then sets the colors in its panel.
   */
  public void setNodeSelection(int i, int j) {
    long value = colorRemap.getElementValue(i, j);
    int[][] colorTable = new int[2][3];
    colorTable[0] = ColorRemapWork.fromRGB(true, value); //FGColor
    colorTable[1] = ColorRemapWork.fromRGB(false,value); //BGColor
    // This is passed as the screen background as is, unlike nodeSelected, which uses it only when
    // the stored background is black.
    Color screenBgColor = colorRemap.getBGColor(i, j);
    Color[] colorSet = new Color[2];
    colorSet[0] = new Color(colorTable[0][0],colorTable[0][1],colorTable[0][2]); //fg
    colorSet[1] = new Color(colorTable[1][0],colorTable[1][1],colorTable[1][2]);  //bg        
    currentAttr = j;
    // The category must be set first, because setCurrentAttr finds the attribute list and the
    // parent node name through currentCat; setColors comes last since getRightPanel relies on both
    // indexes.
    setCurrentCat(i); 
    setCurrentAttr(j);     
    setColors(colorSet[0], colorSet[1], screenBgColor);
  }


  // ColorBarListener Methods 
  public void update(Object obj) {
    // Events from sources other than a ColorBar are ignored.
    if (!(obj instanceof ColorBar)) return;

    ColorBar cb = (ColorBar) obj;
    colorRemap.update(cb);
  }
  
  public int getCurrentCat(){return currentCat;}
  public int getCurrentAttr(){return currentAttr;}
  public void setCurrentCat(int catId){
    currentCat = catId;
    // An index outside the category array throws here after currentCat has already been updated.
    ColorRemapCategory category = model.getCategories()[currentCat];
    tree.setSelectedNode(panelTable, category.getName());
    showCurrentPanel();
  }
  public void setCurrentAttr(int attribId){
    currentAttr = attribId;
    ColorRemapAttribute[] attributes = model.getCategories()[currentCat].getAttributes();
    // The category name is passed along with the attribute name so the node is selected under that
    // category.
    tree.setSelectedNode(panelTable, attributes[currentAttr].getName(), 
      model.getCategories()[currentCat].getName());
    showCurrentPanel();
  }
  public void showCurrentPanel(){
  }

  public Color getFgColor(){return fgColor;}
  public Color getBgColor(){return bgColor;}
    
  /**
   * Each array needs at least three entries, red, green and blue, each within 0 to 255, or the
   * Color constructor throws.
   */
  public void setColors(int[] FGColors, int[] BGColors) {
    setColors(new Color(FGColors[0], FGColors[1], FGColors[2]),
                     new Color(BGColors[0],BGColors[1],BGColors[2]));
  }
    
  public void setColors(Color fColor, Color bColor) {
      // With no separate screen background given, the background color also serves as the screen
      // background.
      setColors(fColor, bColor, bColor);
  }
  
  public void setColors(Color fColor, Color bColor, Color screenBgColor) {
    // Nothing happens when no panel matches the current indexes; otherwise
    // colorRemap.getScreenBgColor() is applied after the per-element background on every call.
    DataPanelColorChoice dpcc = getRightPanel();
    if (dpcc != null) {
      dpcc.setFgColor(fColor);
      dpcc.setBgColor(bColor, screenBgColor);
      dpcc.setScreenBgColor(colorRemap.getScreenBgColor());
    }
  }
  
  public DataPanelColorChoice getRightPanel() {
    // Rebuilds the id buildTree gave the attribute panel, property name plus category index, and
    // returns the first panel whose getName() equals it, or null if none does.
    ColorRemapAttribute[] attributes = model.getCategories()[currentCat].getAttributes();
    String str = new StringBuffer().append(attributes[currentAttr].getPropertyName())
      .append(currentCat).toString();
    for (int i = 0; i < dpCC_Objs.size(); i++) {
      if ((dpCC_Objs.elementAt(i) != null) && 
        (((DataPanelColorChoice)dpCC_Objs.elementAt(i)).getName().equals(str)))
        return (DataPanelColorChoice)(dpCC_Objs.elementAt(i));
    }
    return null;
  }

  public long getElementValue(int i, int j)
  {
    return colorRemap.getElementValue(i, j);
  }

  public void setObject(Object colorRemap) {
    // Any argument that is not a ColorRemap throws ClassCastException before any panel is touched;
    // every panel, placeholders included, receives the same object.
    colorRemapBean = (ColorRemap) colorRemap;
    for (int i = 0; i < dpCC_Objs.size(); i++)
      if (dpCC_Objs.elementAt(i) != null)
        ((DataPanelColorChoice)(dpCC_Objs.elementAt(i))).setObject(colorRemap);
  }
  
  public void setData() throws PropertyVetoException {       
    // Panels are updated in tree order; a PropertyVetoException from one stops the loop and leaves
    // the later panels unset.
    for (int i = 0; i < dpCC_Objs.size(); i++)
      if (dpCC_Objs.elementAt(i) != null)
        ((DataPanelColorChoice)(dpCC_Objs.elementAt(i))).setData();
  }
  
  public void setProperties(Properties prop) {
    // properties is inherited from DataPanel; the same Properties object is handed to every panel.
    properties = prop;
    for (int i = 0; i < dpCC_Objs.size(); i++)
      if (dpCC_Objs.elementAt(i) != null)
        ((DataPanelColorChoice)(dpCC_Objs.elementAt(i))).setProperties(prop);
  }

  public Properties getProperties() {
    // Each panel's result is discarded; the method returns the inherited properties field.
    for (int i = 0; i < dpCC_Objs.size(); i++)
      if (dpCC_Objs.elementAt(i) != null)
        ((DataPanelColorChoice)(dpCC_Objs.elementAt(i))).getProperties();
    return properties;
  }
        
  // tree node selection listener
  public void nodeSelected(HTreeNode hTreeNode) {
    if (hTreeNode == null) return;
    ColorNode node = (ColorNode) hTreeNode;
    // type 1 = attribute node
    if (((ColorNode)hTreeNode).getType() == 1) {
      // The category index comes from the parent node and the attribute index from the node
      // itself, matching the indexes buildTree stored.
      currentCat = ((ColorNode)hTreeNode.getParent()).getIndex();
      currentAttr = ((ColorNode)hTreeNode).getIndex();
      String name = getRightPanel().getName();
      if (name != null) 
        rightPane.show(name);    
      Color[] colors = colorRemap.getColors(currentCat, currentAttr);
      // a black background falls back to the element's background color
      Color screenBgColor = null; 
      if (colors[1].equals(Color.black)) {
        screenBgColor = colorRemap.getBGColor(currentCat, currentAttr);
      } else {
        screenBgColor = colors[1];
      }
      setColors(colors[0], colors[1], screenBgColor);
    }
    else {
      // A category node maps to its label, under which buildTree filed the placeholder panel.
      String value = (String)panelTable.get(node);
      if (value != null) 
        rightPane.show(value);    
    }
  }

  /**
   * Finishes the tree after all nodes exist: hides the root, selects the node labelled showThis,
   * shows root handles and expands every node, with updateUI called after these settings.
   */
  public void done() {
    tree.done();
    tree.setRootVisible(false);
    tree.setSelectedNode(panelTable, showThis);
    tree.setShowsRootHandles(true);
    tree.expandAll();
    tree.updateUI();
  }
  
  /**
   * Returns {foreground enabled, background enabled}, both true by default. The element the model
   * reports for "sBG" loses its foreground whatever the earlier checks decided, so if it also has
   * OIA type 1 both entries come back false. A 3270 model disables the background in category 2
   * only when the OIA type is neither 1 nor 2.
   */
  private boolean[] getFgBgState(int catIndex, int attribIndex) {
    int oiaType = model.getOiaAttributeType(catIndex, attribIndex);
    int[] semaphoreSBG = model.getCategoryAndAttribute("sBG");
    boolean[] returnArray = {true, true};

    // OIA type 1 disables the background, type 2 the foreground
    if (oiaType == 1)
        returnArray[1] = false;
    else if (oiaType == 2)
        returnArray[0] = false;
    else if (model instanceof ColorRemapModel3270 && catIndex == 2)
        returnArray[1] = false;
    if (catIndex == semaphoreSBG[0] && attribIndex == semaphoreSBG[1])
      returnArray[0] = false;
    return returnArray;
  }

}
