package com.ibm.eNetwork.ECL;

/**
 * Receives the macro tracer messages of running macros.
 * @see MacroTracer#addMacroTracerListener(MacroTracerListener)
 */
public interface MacroTracerListener
{
    /**
     * Called for every macro tracer message at or below the tracer's level.
     */
    public void macroTracerEvent(MacroTracerEvent event);
}
