/*
 * Groups screen identifiers that share one ReCo value, together with a component, its settings and
 * an optional rendering rules engine, and merges the component elements recorded on those screens
 * into one array. The list holds the screens in the order they were added, and every combining
 * method walks them in that order, so elements from earlier screens come first.
 * getCombinedElements picks a merge from the runtime type of the component: subfile lists are
 * joined into one list, tables are joined row by row, selection lists become one selection element
 * without duplicates, and anything else is concatenated. Each merge returns null when it found
 * nothing, which lets the caller fall through to the next.
 */
package com.ibm.hats.common;

import com.ibm.hats.transform.AbstractRenderingRulesEngine;
import com.ibm.hats.transform.components.AbstractTableComponent;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.components.SelectionListComponent;
import com.ibm.hats.transform.components.SubfileComponent;
import com.ibm.hats.transform.components.SubfileComponentV6;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElementV6;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Properties;

/**
 * An extension of ArrayList that contains UniqueScreenIdentifier objects related by the ReCo number
 * This allows you to build a aggregate for a ReCo, which combines components from multiple screens.
 */
public class ScreenAggregate extends ArrayList
{
  /**
   * Decides which merge getCombinedElements tries; when null, elements are only concatenated.
   */
  private Component component = null;
  /**
   * Read by the selection-list merge for the sortSelections, sortOrder and sortBy settings.
   */
  private Properties componentSettings = null;
  private String reco = null;

  /**
   * Only stored and returned through get/setRenderingRulesEngine; none of the merge methods here
   * read it.
   */
  private AbstractRenderingRulesEngine globalRules = null;

  /**
   * Leaves the rendering rules engine null; use the four-argument form or setRenderingRulesEngine
   * to supply one.
   */
  public ScreenAggregate(String reco, Component component, Properties componentSettings) {
    setReco(reco);
    setComponent(component);
    setComponentSettings(componentSettings);
  }
  public ScreenAggregate(String reco, Component component, Properties componentSettings, AbstractRenderingRulesEngine rre) {
    setReco(reco);
    setComponent(component);
    setComponentSettings(componentSettings);
    setRenderingRulesEngine(rre);
  }

  /**
   * Screens are appended, and their order here is the order their elements appear in every
   * combined result.
   */
  public void addScreen(UniqueScreenIdentifier screen) {
    add(screen);
  }

  public UniqueScreenIdentifier getScreen(int screen) {
    return (UniqueScreenIdentifier)get(screen);
  }

  /**
   * Returns the component's toString value, or null when no component is set.
   */
  public String getComponentType() {
    if (component != null) {
        return component.toString();
    }
    return null;
  }

  /**
   * Combines the elements of all screens according to the type of the component,
   * falling back to a plain list of all elements.
   */
  public ComponentElement[] getCombinedElements() {
    ComponentElement ce[] = null;

    if (component != null) {
        // Each branch returns only when its merge produced something; a null result falls through
        // to the next type check, so a component matching several types tries each merge in this
        // order.
        if (component instanceof SubfileComponentV6) {
            ce = getCombinedSubfileElements();
            if (ce != null)
                return ce;
        }

        if (component instanceof SubfileComponent) {
            ce = getCombinedSubfileElements();
            if (ce != null)
                return ce;
        }

        if (component instanceof AbstractTableComponent) {
            ce = getCombinedAbstractTableElements();
            if (ce != null)
                return ce;
        }

        if (component instanceof SelectionListComponent) {
            ce = getCombinedSelectionListElements();
            if (ce != null)
                return ce;
        }
    }

    // Reached when no component is set or every matching merge returned null; this can itself be
    // null when no screen holds any element.
    ce = getComponentElementsArray();

    return ce;
  }

  /**
   * Flattens the elements of all screens, screen by screen and then in element order, into one
   * array, and returns null rather than an empty array when there are none, e.g. for two screens
   * with zero elements each.
   */
  public ComponentElement[] getComponentElementsArray() {

    ArrayList al = new ArrayList();
    UniqueScreenIdentifier usi;
    for (int i=0; i<size(); i++) {
        usi = getScreen(i);
        for (int j=0; j<usi.getElementCount(); j++) {
            al.add(usi.getElement(j));
        }
    }

    if (al.size() == 0) {
        return null;
    }

    ComponentElement[] ce = new ComponentElement[al.size()];
    ce = (ComponentElement[]) al.toArray(ce);

    return ce;
  }

  /**
   * Merges every SelectionComponentElement on all screens into one new element: the first one
   * found seeds its screen id, list items and field, and each later one adds only items not
   * already present. Other element types are dropped, and the result is a one-element array, or
   * null when no selection element was found.
   */
  public ComponentElement[] getCombinedSelectionListElements() {
    UniqueScreenIdentifier usi;
    SelectionComponentElement scebase = null;
    for (int i=0; i<size(); i++) {
        usi = getScreen(i);
        for (int j=0; j<usi.getElementCount(); j++) {
            // Compares type codes, so only elements whose type() equals the code for the selection
            // element class are merged.
            if (usi.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
                SelectionComponentElement sce = (SelectionComponentElement) usi.getElement(j);
                if (scebase == null) {
                    // Built fresh from the first selection element found; later selection elements
                    // contribute only their list items.
                    scebase = new SelectionComponentElement(null);
                    scebase.setScreenId(sce.getScreenId());
                    scebase.setListItems(sce.getListItems());
                    scebase.setField(sce.getField());
                } else {
                    ComponentElementList cel = sce.getListItems();
                    for (int m=0; m<cel.getElementCount(); m++) {
                            ListItemComponentElement item = (ListItemComponentElement) cel.getElement(m);

                            // Check to see if this select item is already listed in the ListItems
                            // of the base SelectionComponentElement object
                            boolean flag = false;
                            ComponentElementList cel2 = scebase.getListItems();
                            // Placeholder items skip the duplicate search, so each placeholder is
                            // added.
                            if (item.type() != ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) {
                                for (int n=0; n<cel2.getElementCount(); n++) {
                                    ListItemComponentElement existingItem = (ListItemComponentElement) cel2.getElement(n);
                                    // An item is a duplicate only when its text matches and both
                                    // items have targets at the same start position with the same
                                    // screen id; an item with a null target never matches, so it
                                    // is added.
                                    if (item.getItem().equals(existingItem.getItem()) && item.getTarget() != null && existingItem.getTarget() != null && item.getTarget().getStartPos() == existingItem.getTarget().getStartPos() && item.getTarget().getScreenId() == existingItem.getTarget().getScreenId()) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                // Items lacking their own target or screen id inherit the field
                                // and screen id of the selection element they came from, so each
                                // merged item still refers to its source screen.
                                if (item.getTarget() == null)
                                    item.setTarget(sce.getField());

                                // A screen id of -1 or below is treated as unset.
                                if (item.getScreenId() <= -1)
                                    item.setScreenId(sce.getScreenId());

                                scebase.addElement(item);
                            }
                    }
                }
            }
        }
    }

    // No selection element on any screen, so getCombinedElements moves on to its fallback.
    if (scebase == null) {
        return null;
    }

    if (isSortEnabled()) {
        // Settings missing from componentSettings fall back to the SelectionListComponent
        // defaults.
        String sortOrder = componentSettings.getProperty("sortOrder", SelectionListComponent.defaults.getProperty("sortOrder"));
        String sortBy = componentSettings.getProperty("sortBy", SelectionListComponent.defaults.getProperty("sortBy"));

        // sort the list according to the set parameters.
        scebase.sort(sortOrder, sortBy);
    }

    ComponentElement[] ce = new ComponentElement[1];
    ce[0] = scebase;
    return ce;
  }

  private boolean isSortEnabled() {
    // Passes false as the default for sortSelections, so merged items keep screen order unless
    // sorting is switched on.
    return CommonScreenFunctions.getSettingProperty_boolean(componentSettings, "sortSelections", false);
  }

  /**
   * Joins every TableComponentElement on all screens into one table: the first table's cells seed
   * a new element and later tables are appended with addRows. All other elements pass through in
   * screen order and the merged table is placed last, e.g. screens holding [label, table] and
   * [table, label2] yield [label, label2, mergedTable].
   */
  public ComponentElement[] getCombinedAbstractTableElements() {
    ArrayList al = new ArrayList();
    UniqueScreenIdentifier usi;
    TableComponentElement tce = null;
    for (int i=0; i<size(); i++) {
        usi = getScreen(i);
        for (int j=0; j<usi.getElementCount(); j++) {
            if (usi.getElement(j).type() == ComponentElement.type("com.ibm.hats.transform.elements.TableComponentElement")) {
                TableComponentElement tempTable = (TableComponentElement) usi.getElement(j);
                TableCellComponentElement[][] tcce = tempTable.getCells();
                if (tce == null) {
                    tce = new TableComponentElement(tcce);

                    // Add Row Header
                    if (tempTable.getHeader() != null) {
                        // Header and consumed region come only from the first table, and only when
                        // it has a header; later tables contribute rows alone.
                        tce.setConsumedRegion(tempTable.getConsumedRegion());
                        tce.setHeader(tempTable.getHeader());
                    }
                } else {
                    tce.addRows(tcce);
                }
            } else {
                al.add(usi.getElement(j));
            }
        }
    }
    if (tce != null)
        al.add(tce);

    // Null when no screen had any element, letting getCombinedElements try the next merge.
    if (al.size() == 0) {
        return null;
    }

    ComponentElement[] ce = new ComponentElement[al.size()];
    ce = (ComponentElement[]) al.toArray(ce);

    return ce;
  }

  /**
   * Merges subfile output from all screens. A ComponentElementList that is the first of exactly
   * two elements and holds only subfile action elements is an action list, kept once; any other
   * list is a subfile list, where the first is cloned as the base and later ones add their plain
   * items to it. Headers in later lists have their header rows cut off and their data rows
   * gathered into one table, appended at the end to the base list's header table. Results are
   * ordered as pass-through elements, then the action list, then the merged list.
   */
  public ComponentElement[] getCombinedSubfileElements() {
    UniqueScreenIdentifier usi;
    SubfileMarkerComponentElementV6 sfmarker = null;
    ComponentElementList newCel = null;
    ComponentElementList actionCel = null;
    ArrayList al = new ArrayList();

    TableComponentElement tce = null;

    for (int i=0; i<size(); i++) {
        usi = getScreen(i);
        // Reset per screen so that only the first subfile header with tables in each later list
        // contributes data rows.
        boolean multiSubfileHeader = false;
        for (int j=0; j<usi.getElementCount(); j++) {

            // Process subfiles and subfile header actions defined as a list
            if (usi.getElement(j) instanceof ComponentElementList) {
                ComponentElementList currCel = (ComponentElementList) usi.getElement(j);
                // Action lists are recognised by position and element count, then confirmed by
                // checking the class of every item.
                if (j == 0 && usi.getElementCount() == 2) {
                    // We can assume that if j=0 of an array of 2 elements, then we are looking at a
                    // list of actions performed on the subfile
                    boolean allSubfileActions = true;
                    // Need to check each item in the list to make sure that it's a SubfileActionComponentElement
                    for (int d=0; d<currCel.getElementCount(); d++) {
                        if (!(currCel.getElement(d) instanceof SubfileActionComponentElementV6) && !(currCel.getElement(d) instanceof SubfileActionComponentElement)) {
                            allSubfileActions = false;
                            break;
                        }
                    }
                    if (allSubfileActions) {
                        if (actionCel == null) {
                            // Only the first action list found is kept; action lists on later
                            // screens are skipped by the continue below.
                            actionCel = (ComponentElementList) currCel.cloneList();
                        }
                        continue;
                    }
                }


                if (newCel == null) {
                    // If this is the first list, clone it and use that as a starting point

                    // Extracting the marker (special case)
                    if (currCel.getElement(currCel.getElementCount()-1) instanceof SubfileMarkerComponentElementV6) {
                        // The trailing marker is held aside and re-added once at the very end,
                        // after items from later screens.
                        sfmarker = (SubfileMarkerComponentElementV6) currCel.getElement(currCel.getElementCount()-1);
                        // Removing this element from the list so it doesn't get cloned
                        currCel.removeElement(currCel.getElementCount()-1);
                    }

                    // Cloning the list
                    newCel = (ComponentElementList) currCel.cloneList();


                } else {
                    // Adding all list items to the top list, except for the Marker (special case) and any action elements
                    for (int k=0; k<currCel.getElementCount(); k++) {
                        // Skipping action elements
                        if (currCel.getElement(k) instanceof SubfileActionComponentElement || currCel.getElement(k) instanceof SubfileActionComponentElementV6) {
                            continue;
                        } else if (currCel.getElement(k) instanceof SubfileHeaderComponentElementV6) {

                            SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6) currCel.getElement(k);

                            TableComponentElement[] tces = shce.getTableComponentElelments();

                            // Only tces[0] is used, and only once per screen because
                            // multiSubfileHeader is set afterwards.
                            if (tces != null && ! multiSubfileHeader) {
                                TableComponentElement curTce = tces[0];

                                int headerEndRow = shce.getHeaderEndRow();
                                int tableStartRow = curTce.getConsumedRegion().startRow;

                                // Header rows span from the table's first consumed row to the
                                // header's end row inclusive; e.g. table start row 5 and header
                                // end row 6 give 2 header rows, so a 10-row table yields 8 data
                                // rows.
                                int numOfHeaderRows = headerEndRow - tableStartRow + 1;

                                // Row width is taken from the first row of the table.
                                TableCellComponentElement[][] data = new TableCellComponentElement[curTce.getCells().length - numOfHeaderRows][curTce.getCells()[0].length];

                                for (int l=numOfHeaderRows; l<curTce.getCells().length; l++) {
                                    data[(l - numOfHeaderRows)] = curTce.getCellRow(l+1);
                                }

                                // The first header's data becomes a new table and later ones are
                                // appended to it, so rows stay in screen order.
                                if (tce == null) {
                                    tce = new TableComponentElement(data);
                                } else {
                                    tce.addRows(data);
                                }

                                multiSubfileHeader = true;
                            }

                        } else if (currCel.getElement(k) instanceof SubfileMarkerComponentElementV6) {
                            // Extracting the marker (special case)
                            sfmarker = (SubfileMarkerComponentElementV6) currCel.getElement(k);
                        } else if (newCel != currCel) {
                            // Any other item of a later list is appended to the base list, unless
                            // the current list is the base list itself.
                            newCel.addElement(currCel.getElement(k));
                        }
                    }
                }
            } else {
                // Elements that are not lists are passed through as they are
                al.add(usi.getElement(j));
            }
        }
    }

    // The kept action list goes after the pass-through elements and before the merged subfile
    // list.
    if (actionCel != null) {
        al.add(actionCel);
    }

    if (newCel != null) {
        // Append the collected data rows to the table of the first subfile header
        if (tce != null) {
            // Only the first subfile header in the base list receives the gathered rows, through
            // its first table; the loop stops at that header even when it has no tables.
            for (int i=0; i<newCel.getElementCount(); i++) {
                if (newCel.getElement(i) instanceof SubfileHeaderComponentElementV6) {

                    SubfileHeaderComponentElementV6 shce = (SubfileHeaderComponentElementV6) newCel.getElement(i);

                    TableComponentElement[] tces = shce.getTableComponentElelments();

                    if (tces != null) {
                        TableComponentElement curTce = tces[0];

                        curTce.addRows(tce.getCells());
                    }
                    break;
                }
            }
        }

        // Re-added last so the marker stays the final element of the merged list.
        if (sfmarker != null)
            newCel.addElement(sfmarker);

        al.add(newCel);
    }

    if (al.size() == 0) {
        return null;
    }

    ComponentElement[] ce = new ComponentElement[al.size()];
    ce = (ComponentElement[]) al.toArray(ce);

    return ce;
  }

  public Component getComponent() {
    return component;
  }

  public void setComponent(Component component) {
    this.component = component;
  }

  public String getReco() {
    return reco;
  }

  public void setReco(String reco) {
    this.reco = reco;
  }

  public Properties getComponentSettings() {
    return componentSettings;
  }

  public void setComponentSettings(Properties componentSettings) {
    this.componentSettings = componentSettings;
  }

  public AbstractRenderingRulesEngine getRenderingRulesEngine() {
    return globalRules;
  }

  public void setRenderingRulesEngine(AbstractRenderingRulesEngine rre) {
    globalRules = rre;
  }

  /**
   * Shows ArrayList's own rendering, then the ReCo, the component and each screen's id followed by
   * its elements on the same line.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(super.toString());
    sb.append("\nreco:"+getReco());
    sb.append("\ncomponent:"+getComponent());
    sb.append("\n Screen list:");
    UniqueScreenIdentifier usi;
    for (int i=0; i<size(); i++) {
        usi = getScreen(i);
        sb.append("\n  Screen id: "+usi.getScreenId());
        for (int j=0; j<usi.getElementCount(); j++) {
            sb.append("   " + usi.getElement(j));
        }
    }
    return sb.toString();
  }

}
