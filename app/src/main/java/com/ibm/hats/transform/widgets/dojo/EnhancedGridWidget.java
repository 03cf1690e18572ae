/*
 * Renders table component elements as Dojo EnhancedGrid widgets, one template per table filled
 * with an element id and the table's JSON, and supplies the grid's modules and theme stylesheets.
 * drawHTML may reverse bidi text in captions and cells in place, appends each filled template to
 * one buffer, then patches that buffer for visual bidi mode; expand fills the template with no
 * element data.
 */
package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Logger;

public class EnhancedGridWidget extends ADojoWidget implements HTMLRenderer {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

	public static final String CLASS_NAME = EnhancedGridWidget.class.getName();

	public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/EnhancedGridWidgetTemplate.Template";

	public EnhancedGridWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	@Override
	public String[] getDojoRequires() {
		// Five modules in AMD path form; index 0 is the grid class, which bidi mode swaps for its
		// visual-bidi subclass.
		String[] requires = { "dojox/grid/EnhancedGrid", "dojox/grid/enhanced/plugins/DnD", "dojox/grid/enhanced/plugins/NestedSorting", "dojo/data/ItemFileWriteStore", "dojox/grid/enhanced/plugins/IndirectSelection" };
		if(isBidi)
			requires[0] = "bidi/EnhancedGridVisBidi";
		// Non-AMD loaders use dotted names, so all entries are overwritten and the bidi swap of
		// index 0 has to be repeated afterwards.
		if (!isDojoAMD()) {
			requires[0] = "dojox.grid.EnhancedGrid";
			requires[1] = "dojox.grid.enhanced.plugins.DnD";
			requires[2] = "dojox.grid.enhanced.plugins.NestedSorting";
			requires[3] = "dojo.data.ItemFileWriteStore";
			requires[4] = "dojox.grid.enhanced.plugins.IndirectSelection";
			if(isBidi)
				requires[0] = "bidi.EnhancedGridVisBidi";
		}
		return requires;
	}

	public String[] getDojoStylesheets(String dojoThemeName, short dojoMajorVersion, short dojoMinorVersion) {
		ArrayList styleSheets = new ArrayList();
		String baseGridStyleSheet = "dojox/grid/resources/Grid.css";
		String enhancedGridBaseStyleSheet = "dojox/grid/enhanced/resources/EnhancedGrid.css";

		// A null theme falls through to the generic branch, and a major version below 1 is treated
		// as 1, so version 0.5 picks the same files as 1.5.
		if(dojoThemeName == null) {
			dojoThemeName = "";
		}

		if(dojoMajorVersion < 1) {
			dojoMajorVersion = 1;
		}

		// Each branch yields a theme grid sheet plus the shared EnhancedGrid sheet; tundra and
		// claro add a third whose path changes at 1.6, e.g. tundra 1.5 gives
		// tundraEnhancedGrid.css while tundra 1.6 or 2.0 gives tundra/EnhancedGrid.css.
		if(dojoThemeName.equals("nihilo")) {
			styleSheets.add("dojox/grid/resources/nihiloGrid.css");
			styleSheets.add(enhancedGridBaseStyleSheet);
		} else if(dojoThemeName.equals("soria")) {
			styleSheets.add("dojox/grid/resources/soriaGrid.css");
			styleSheets.add(enhancedGridBaseStyleSheet);
		} else if(dojoThemeName.equals("tundra")) {
			styleSheets.add("dojox/grid/resources/tundraGrid.css");
			styleSheets.add(enhancedGridBaseStyleSheet);
			if(dojoMajorVersion == 1 && dojoMinorVersion < 6) {
				styleSheets.add("dojox/grid/enhanced/resources/tundraEnhancedGrid.css");
			} else {
				styleSheets.add("dojox/grid/enhanced/resources/tundra/EnhancedGrid.css");
			}
		} else if(dojoThemeName.equals("claro")) {
			styleSheets.add("dojox/grid/resources/claroGrid.css");
			styleSheets.add(enhancedGridBaseStyleSheet);
			if(dojoMajorVersion == 1 && dojoMinorVersion < 6) {
				styleSheets.add("dojox/grid/enhanced/resources/claroEnhancedGrid.css");				
			} else {
				styleSheets.add("dojox/grid/enhanced/resources/claro/EnhancedGrid.css");								
			}
		} else {
			styleSheets.add(baseGridStyleSheet);
			styleSheets.add(enhancedGridBaseStyleSheet);
		}

		return (String[]) styleSheets.toArray(new String[styleSheets.size()]);
	}

	public StringBuffer drawHTML() {

		if (ContextAttributes.anyLogging)
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(
						CLASS_NAME, "drawHTML");
			} catch (Exception ex) {
			}

		StringBuffer result = new StringBuffer();

		if ((this.componentElements == null)
				|| (this.componentElements.length == 0)) {
			if (ContextAttributes.anyLogging)
				try {
					((Logger) this.contextAttributes.get("hsrLogger"))
							.exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				} catch (Exception ex) {
				}
			return result;
		}

		String formId = this.contextAttributes.getFormID();
		HTMLUniqueIDManager idGen = null;
		String renderId = "";

		// In a web context the request's ID manager keeps ids unique across the page; otherwise a
		// fresh manager is used and this widget's absolute hash code is appended to tell instances
		// apart.
		if ((this.contextAttributes instanceof WebContextAttributes)) {
			WebContextAttributes contextattr = (WebContextAttributes) this.contextAttributes;
			idGen = contextattr.getRequestIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#");
		} else {
			idGen = new HTMLUniqueIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#")
					+ Math.abs(hashCode());
		}

		TableCellComponentElement[][] cells;
		// Only table elements, matched by declared type or by class, produce output; others are
		// skipped but still count in i, so for elements [field, table] the table's id is built
		// with index 1.
		for (int i = 0; i < this.componentElements.length; i++)
			
			if ((this.componentElements[i].type() == ComponentElement
					.type("com.ibm.hats.transform.elements.TableComponentElement"))
					|| ((this.componentElements[i] instanceof TableComponentElement))) {
				TableComponentElement tce = (TableComponentElement) this.componentElements[i];

				// Reversal runs when exactly one of bidiTextReverse and a dirWidget setting of "1"
				// holds; both true or both false leaves the text alone, and a missing dirWidget
				// counts as "0".
				if ((this.bidiTextReverse ^ this.settings.getProperty(
						"dirWidget", "0").equals("1"))) {
					tce.setCaption(DojoWidgetUtilities.reverse(tce
							.getCaption()));
					// getCells only supplies the dimensions; cells are fetched through getCell
					// with 1-based indices, so array position [0][2] is cell (1, 3). Field texts
					// and the cell text are reversed in place.
					cells = tce.getCells();
					for (int row = 0; row < cells.length; row++) {
						for (int col = 0; col < cells[row].length; col++) {
							TableCellComponentElement cell = tce.getCell(
									row + 1, col + 1);
							if (cell != null) {
								FieldComponentElement[] fields = cell
										.getFields();
								if (fields != null) {
									for (int j = 0; j < fields.length; j++) {
										fields[j].setText(DojoWidgetUtilities
												.reverse(fields[j].getText()));
									}
								}
								cell.setText(DojoWidgetUtilities.reverse(cell
										.getText()));
							}
						}
					}
				}
				// The LRO mark is added after any reversal, so it applies to the final caption.
				if (isBidi)
					tce.setCaption(DojoWidgetUtilities.addLRO(tce.getCaption()));

				String elementId = idGen.makeFullComponentElementIdForWidget(
						renderId, i, "%_ce#");

				Properties tagReplacements = new Properties();
				tagReplacements.put("<HATS:ElementId/>", elementId);
				tagReplacements.put("<HATS:JSON/>", tce.toJSON());

				result.append(
						DojoWidgetUtilities.generateDojoWidgetOutput(
								"/com/ibm/hats/transform/widgets/dojo/EnhancedGridWidgetTemplate.Template",
								tagReplacements)).append("\n");
				// Runs on the whole buffer after each table, so with several tables earlier output
				// passes through it again.
				updateTemplateDataForDojoAMD(result);
			 }
		 if(isBidi) {
			 DojoWidgetUtilities.stringReplace(result, "dojox.grid.EnhancedGrid", "bidi.EnhancedGridVisBidi");
			 // The match is turned into a placeholder and then expanded, because the inserted text
			 // begins with "autoWidth: true," itself; the two passes keep it out of its own
			 // replacement. Only the dotted grid name is swapped here.
			 DojoWidgetUtilities.stringReplace(result, "autoWidth: true,", "%%BIDI%%");
			 DojoWidgetUtilities.stringReplace(result, "%%BIDI%%", "autoWidth: true,\n\t\t\t\t\tisVisualMode: true, dir: "+bidi_dir+",");
		 }

		return result;
	}

	public StringBuffer expand(String componentName, Properties widgetSettings) {
		StringBuffer result = new StringBuffer(
				DojoWidgetUtilities
						.generateDojoWidgetOutput(
								"/com/ibm/hats/transform/widgets/dojo/EnhancedGridWidgetTemplate.Template",
								null)).append("\n");
				updateTemplateDataForDojoAMD(result);
		return result;
	}
}
