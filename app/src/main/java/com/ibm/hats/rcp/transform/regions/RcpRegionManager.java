/*
 * Draws widgets for host-screen regions into an SWT composite and keeps a registry of dialog
 * composites. This lets later widgets whose region falls inside a dialog be drawn into that
 * dialog. outputWidgetToTable first chooses a parent: the registered dialog picked by
 * getRegisteredDialog, or else the region composite. It draws through
 * SwtTransformationFunctions.drawWidget, then either registers the new dialog composites or adds
 * the controls to the table object with grid layout data. The registry persists across calls, so a
 * dialog must be drawn before the regions inside it for them to land in it.
 * initTextReplacementEngine installs the single SWT text replacement filter.
 */
package com.ibm.hats.rcp.transform.regions;

import com.ibm.hats.rcp.transform.SwtTextReplacementFilter;
import com.ibm.hats.rcp.transform.SwtTransformationFunctions;
import com.ibm.hats.rcp.transform.widgets.AbstractSwtSubfileWidget;
import com.ibm.hats.rcp.transform.widgets.SwtDialogWidget;
import com.ibm.hats.rcp.ui.layout.ScreenGridLayoutData;
import com.ibm.hats.transform.ITextReplacementFilter;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldRowComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RcpRegionManager extends RegionManager {

    /**
     * Constant containing the copyright.
     */
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private static final long serialVersionUID = 682105455628700058L;

    /**
     * Default parent for drawn widgets; while it is null, outputWidgetToTable draws nothing.
     */
    private transient Composite compThatCarriesOutput;

    /**
     * Dialog composites drawn so far, each expected to carry a "screenRegion" data entry, in
     * registration order.
     */
    private transient Vector dialogRegistry = new Vector(8);

    public RcpRegionManager(Composite regioncomposite, HsrScreen hostscreen,
                    ScreenRegion RegionToManage) 
    {
        super(hostscreen, RegionToManage);

        compThatCarriesOutput = regioncomposite;
    }

    public RcpRegionManager(HsrScreen hostscreen, ScreenRegion RegionToManage) 
    {
        // Leaves the output composite null, so setRegionComposite must be called before any widget
        // can be drawn.
        this(null, hostscreen, RegionToManage);
    }

    public Composite getRegionComposite() {
        return compThatCarriesOutput;
    }

    /**
     * Output the widget as defined by the component element array into the
     * table object.
     * 
     * @param cea The component element array that should be rendered into the
     *            table object
     * @param renderItem The rendering item describing the widget to draw
     * @param tableObj The object receiving the output
     * @param sr The screen region with coordinates for this widget
     */
    public void outputWidgetToTable(ComponentElement cea[],
                         RenderingItem renderItem, 
                         TableObject tableObj, 
                         ScreenRegion sr) 
    {

        // If any of these is null the call returns silently, with no trace.
        if ((cea != null) && (renderItem != null) && (compThatCarriesOutput != null)) {

            try {

                ContextAttributes renderItemAttribs = 
                        renderItem.getContextAttributes();

                Composite render2Composite = null;

                // A widget inside a known dialog's bounds is parented by that dialog rather than
                // by the main composite.
                render2Composite = getRegisteredDialog(sr);

                if (render2Composite == null) {

                    render2Composite = compThatCarriesOutput;
                }
 
                // Covers the bounds of all elements in cea and becomes each control's grid
                // position below.
                ScreenRegion region = BlockScreenRegion.compound(cea);

                // Subfile widgets receive the text replacement list through the attributes; the
                // entry is removed after drawing so the next widget sharing these attributes does
                // not see it.
                if (((renderItem.widget != null) && 
                         (renderItem.widget instanceof AbstractSwtSubfileWidget)) 
                      || AbstractSwtSubfileWidget.isSwtSubfileWidget(renderItem.getWidgetClassName()))
                {
                    renderItemAttribs.put("textReplacementsForSwtSubfile", 
                                    renderItem.getTextReplacementList());
                }
                
                Control controls[] = 
                    SwtTransformationFunctions.drawWidget(render2Composite,
                                                    renderItem.getWidgetClassName(),
                                                    renderItemAttribs.getClassLoader(),
                                                    cea,
                                                    renderItem.getWidgetSettings(),
                                                    renderItemAttribs);
                
                if (renderItemAttribs.containsKey("textReplacementsForSwtSubfile")) {
                         
                    renderItemAttribs.remove("textReplacementsForSwtSubfile");      
                }

                // Only Composite controls from a dialog widget are handled; none of this widget's
                // controls are added to tableObj.
                if ((renderItem.widget instanceof SwtDialogWidget) && (null != controls)) {

                    for (int i = 0; i < controls.length; i++) {

                        if ((null != controls[i]) && (controls[i] instanceof Composite)) {

                            try {

                                // Throws NullPointerException when the composite has no
                                // "screenRegion" data and the registry is not empty; the catch
                                // below then leaves that composite neither registered nor
                                // disposed.
                                boolean isRegistered = isRegisteredDialog((Composite) controls[i]);

                                if (isRegistered) {

                                    // Same bounds as a registered dialog means a repeat draw, so
                                    // the new composite is disposed and the first one kept.
                                    controls[i].dispose();
                                    controls[i] = null;
                                } 
                                else {

                                    registerDialog((Composite) controls[i]);
                                }
                            }
                            catch (NullPointerException npe) {}
                        }
                    }

                } 
                else if ((controls != null) && (tableObj != null)) {

                    for (int i = 0; i < controls.length; i++) {

                        if (null != controls[i]) {

                            // The check is the same for every control, so either all non-null
                            // controls are added or none are; a cast failure here is caught and
                            // only traced.
                            if (!isInRegionBlock((BlockScreenRegion) outerBoundary, (BlockScreenRegion) sr)) {
                                return;
                            }

                            tableObj.add(controls[i]);

                            if (!(cea[0] instanceof FieldRowComponentElement)) {
                                // Field-row controls keep whatever layout data drawWidget gave
                                // them.
                                controls[i].setLayoutData(new ScreenGridLayoutData(region));
                            }
                        }
                    }
                }
            } 
            catch (Exception e) {

                // Exceptions are swallowed and the widget is skipped; nothing is reported unless
                // tracing is on.
                if (Ras.anyTracing) {

                    Ras.trace(4L, this.getClass().getName(),
                              "outputWidgetToTable", 
                              "Exception: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Retrieve the composite of an existing dialog that contains the given ScreenRegion.
     * 
     * @param renderRegion The ScreenRegion that should be contained within one of the registered dialogs
     * @return The composite of the matching dialog or null if no matching dialog was found
     */
    protected Composite getRegisteredDialog(ScreenRegion renderRegion) {

        Composite dialogComposite = null;
        BlockScreenRegion dialogBlockScreenRegion = null;

        if (!dialogRegistry.isEmpty() && (null != renderRegion)) {

            Enumeration registryEnum = dialogRegistry.elements();
            ScreenRegion registryRegion = null;

            while (registryEnum.hasMoreElements()) {

                // Every registry entry must be a Composite, since registerDialog is the only
                // writer.
                Composite nextC = (Composite) registryEnum.nextElement();
                registryRegion = (ScreenRegion) nextC.getData("screenRegion");

                if (null != registryRegion) {

                    BlockScreenRegion blockRegion = null;

                    if (registryRegion instanceof BlockScreenRegion) {
                        blockRegion = (BlockScreenRegion) registryRegion;
                    } 
                    else {
                        // Other region types are turned into a block from their corner coordinates
                        // so isInRegion can compare them.
                        blockRegion = new BlockScreenRegion(registryRegion.startRow, 
                                                registryRegion.startCol,
                                                registryRegion.endRow, 
                                                registryRegion.endCol);
                    }

                    if (isInRegion(blockRegion, renderRegion)) {

                        // A later match replaces the current pick only when isInRegion(pick,
                        // match) holds. Example: A at rows 2-20 and B at rows 5-10 both contain
                        // rows 6-8; if A comes first it is picked, then B replaces it. In the
                        // reverse order B is picked first and A does not replace it.
                        if ((dialogBlockScreenRegion == null) || 
                               isInRegion(dialogBlockScreenRegion,blockRegion)) 
                        {
                            dialogComposite = nextC;
                            dialogBlockScreenRegion = blockRegion;
                        }
                    }
                }
            }
        } 
        else {
            // Empty registry or null region: no dialog, and the caller falls back to the main
            // composite.
            return null;
        }

        return dialogComposite;
    }

    /**
     * Check the already registered dialogs to see if provided dialog is already registered.
     * 
     * @param dialog The dialog that needs to be checked
     * @return <code>true</code> if the dialog is already registered, <code>false</code>
     *          if not
     */
    protected boolean isRegisteredDialog(Composite dialog) throws NullPointerException {

        if ((null != dialog) && (!dialogRegistry.isEmpty())) {

            Enumeration registryEnum = dialogRegistry.elements();

            ScreenRegion registerRegion = null;
            ScreenRegion dialogRegion = (ScreenRegion) dialog.getData("screenRegion");

            // The caller catches this, so an unmarked dialog is skipped rather than failing the
            // whole draw.
            if (dialogRegion == null) {
                throw new NullPointerException();
            }

            while (registryEnum.hasMoreElements()) {

                registerRegion = 
                        (ScreenRegion) ((Composite) registryEnum.nextElement()).getData("screenRegion");

                if (null != registerRegion) {

                    // Requires all four bounds to be equal; dialogs that merely overlap count as
                    // different.
                    if ((registerRegion.startCol == dialogRegion.startCol) 
                        && (registerRegion.startRow == dialogRegion.startRow)
                        && (registerRegion.endCol == dialogRegion.endCol)
                        && (registerRegion.endRow == dialogRegion.endRow))
                    {
                        return true;
                    }
                }
            }
        } 
        else {

            // With an empty registry, the first dialog is reported unregistered even if it lacks
            // "screenRegion" data.
            return false;
        }

        return false;
    }

    /**
     * Register the provided dialog as an active dialog.
     * 
     * @param dialog The dialog composite that needs to be registered as active
     */
    protected void registerDialog(Composite dialog) {

        if ((null != dialog) && (null != dialogRegistry)) {

            // Adds without a duplicate check; outputWidgetToTable calls isRegisteredDialog first.
            dialogRegistry.addElement(dialog);
        }
    }

    public void setRegionComposite(Composite regionComposite) {
        this.compThatCarriesOutput = regionComposite;
    }

    protected void initTextReplacementEngine(TextReplacementEngine tre) {

        // A null engine is ignored.
        if (tre != null) {

            ITextReplacementFilter[] filters = 
                new ITextReplacementFilter[] { 
                      SwtTextReplacementFilter.getInstance()
                };

            // Replaces the engine's whole filter list with a single SWT filter.
            tre.setTextReplacementFilters(filters);
        }
    }
}
