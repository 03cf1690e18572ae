package com.ibm.hats.studio.misc;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A macro file as the editors and the builder read it: the macro script is parsed first with a
 * parse listener, so that its errors (the HOD parse statistics, one per failing line) can be
 * shown. Only a script without errors gives an HMacro, with the handling of each of its prompts
 * and extracts; with errors getHMacro and toXMLString return null and getParseStats returns the
 * statistics.
 */
public class HMacroWrapper {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	private HMacro hMacro;
	private MacroParseEvent parseEvent;
	private String name;

	/**
	 * @param doc the macro file's document
	 * @exception Exception when the document cannot be read as a macro for any other reason than
	 *            a parse error of its script
	 */
	public HMacroWrapper(Document doc) throws Exception {
		// Only the first script element is parsed. Without one, no parse runs and the HMacro is
		// built from the document.
		Element script = (Element) doc.getElementsByTagName(HMacro.HASCRIPT_TAG).item(0);
		if (script != null) {
			Macro macro = new Macro();
			// The listener must be added before setMacro, because parse errors are reported during
			// that call.
			macro.addMacroParseListener(new MacroParseListener() {
				public void parseFailed(MacroParseEvent event) {
					parseEvent = event;
				}
			});
			try {
				macro.setMacro(ResourceLoader.convertElementToString(script), true);
			} catch (MacroException e) {
				// A MacroException without a parse event is not a script error and is rethrown.
				// With one, it is dropped and the statistics are kept.
				if (parseEvent == null) {
					throw e;
				}
			}
		}
		if (parseEvent == null) {
			hMacro = new HMacro(doc);
			// the script's prompts and extracts that the file gives no handling for get the default handling, as an
			// imported macro's do
			Vector prompts = HMacro.scanMacroForPrompts(hMacro.getMacro()), extracts = HMacro.scanMacroForExtracts(hMacro.getMacro());
			for (int i = 0; i < prompts.size(); i++)
				if (hMacro.getPromptInfo((String) prompts.get(i), false) == null) {
					MacroPromptInfo info = MacroPromptInfo.buildDefault();
					info.setName((String) prompts.get(i));
					hMacro.getPromptsInfo().put(info.getName(), info);
				}
			for (int i = 0; i < extracts.size(); i++)
				if (hMacro.getExtractInfo((String) extracts.get(i), false) == null) {
					MacroExtractInfo info = MacroExtractInfo.buildDefault();
					info.setName((String) extracts.get(i));
					// A default extract stores into a variable of its own name.
					info.setVariableName(info.getName());
					hMacro.getExtractsInfo().put(info.getName(), info);
				}
		}
	}

	/**
	 * The parse statistics (MacroParseStat) of a script with errors; null when the script parsed.
	 */
	public Enumeration getParseStats() {
		return parseEvent != null ? parseEvent.parseStats() : null;
	}

	/** The macro; null when its script has parse errors. */
	public HMacro getHMacro() {
		return hMacro;
	}

	public String getName() {
		// The stored name is used only when the script failed to parse and there is no HMacro.
		return hMacro != null ? hMacro.getName() : name;
	}

	public void setName(String name) {
		// The name is kept here too, so getName still answers when there is no HMacro.
		this.name = name;
		if (hMacro != null) {
			hMacro.setName(name);
		}
	}

	/** The macro file's text; null when the script has parse errors. */
	public String toXMLString() {
		return hMacro != null ? hMacro.toXMLString() : null;
	}
}
