package com.ibm.hats.vme.terminal;

import com.ibm.hats.studio.terminal.MacroPlay;
import com.ibm.hats.studio.terminal.TerminalSupport;

/**
 * Macro player whose tree highlighting is routed to an IHighlightHandler by node name, not by
 * action index.
 */
public class VmeMacroPlay extends MacroPlay {
	protected IHighlightHandler highlightHandler;
	
private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Instantiates a new VmeMacroPlay.
	 * @param ts terminal support
	 * @param highlightHandler handler that highlights the played macro
	 */
	public VmeMacroPlay(TerminalSupport ts, IHighlightHandler highlightHandler) {
		super(ts);
		this.highlightHandler = highlightHandler; 
	}

	/**
     * @see com.ibm.hats.studio.terminal.MacroPlay#createMacroTreeHiliter(com.ibm.hats.studio.terminal.TerminalSupport)
     */
    protected MacroTreeHiliter createMacroTreeHiliter(TerminalSupport terminalSupport) {
        // Plugs in the inner hiliter so the base player reports progress through highlightHandler.
        return new VmeMacroTreeHiliter(terminalSupport);
    }

    protected class VmeMacroTreeHiliter extends MacroTreeHiliter {
		/**
		 * Constructor.
		 * @param termSupport terminal support
		 */
		public VmeMacroTreeHiliter(TerminalSupport termSupport) {
			super(termSupport);
		}
        /**
         * Index-based highlighting is suppressed; only the name-based overload reaches the
         * handler.
         */
        protected void hiLightTreeNode(Integer actIndex) {
        	// no op
        }
        
        protected void hiLightTreeNode(String name) {
        	// Called with no null check, so the player must be built with a non-null handler
        	// before any named node is highlighted.
        	highlightHandler.highlight(name);
        }		
	}
}
