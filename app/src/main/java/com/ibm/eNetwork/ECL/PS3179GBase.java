package com.ibm.eNetwork.ECL;

/**
 * Base of the host graphics (3179G) presentation space,
 * com.ibm.eNetwork.ECL.hostgraphics.PS3179G.
 *
 * <p>The graphics presentation space lives in its own package and is loaded by
 * name only when the session has host graphics on, so the text presentation
 * space (tn3270.PS3270) holds it through this type and the ECL package never
 * depends on the graphics package at compile time. This class is also the
 * bridge from the graphics package to the protected members of the session and
 * of the text presentation space it belongs to: the graphics cell size setting
 * of the session, the graphics cursor of the presentation space and the
 * sending of graphics input (a mouse press) to the host.</p>
 */
public abstract class PS3179GBase implements ECLPSGraphicsServices
{
	/** The session the graphics belong to. */
	protected ECLSession session;

	/** The text presentation space of the session the graphics are drawn over. */
	protected ECLPS ps;

	/**
	 * The presentation space must already be set on the session, so this is
	 * created when the text presentation space is complete (it creates it on
	 * first use).
	 */
	protected PS3179GBase(ECLSession es)
	{
		session = es;
		// Read once, so this keeps the presentation space the session had when it was created, or
		// null if it had none.
		ps = es.GetPS();
	}

	/** The session the graphics belong to. */
	public ECLSession getSession()
	{
		return session;
	}

	/** The text presentation space the graphics are drawn over. */
	public ECLPS getPS()
	{
		return ps;
	}

	/**
	 * The graphics cell size setting of the session (property
	 * graphicsCellSize): 0 automatic, 1 to 5 a fixed default cell.
	 */
	protected int getGraphicsCellSize()
	{
		// Asked of the session on every call, so a change to the setting is seen the next time.
		return session.getGraphicsCellSize();
	}

	/** Shows or hides the graphics cursor on the text presentation space. */
	protected void setGraphicsCursor(boolean showCursor, int cursorType)
	{
		// This and the mousePressed below reach the text presentation space through this package,
		// because the graphics package cannot call these members itself.
		ps.setGraphicsCursor(showCursor, cursorType);
	}

	/**
	 * Sends a graphics input (as built by hostgraphics.Input) to the host
	 * through the text presentation space; the keyboard is locked by the reply.
	 */
	protected void mousePressed(char[] inboundData)
	{
		// This overload goes out to the host. The abstract mousePressed(int, int, int) comes in
		// from the screen and builds the data passed here.
		ps.mousePressed(inboundData);
	}

	// ------------------------------------------------------------------
	// what the text presentation space asks of the graphics
	// ------------------------------------------------------------------

	/** The character cell in pixels now shown by the screen. */
	public abstract void setCharacterSize(int width, int height);

	/** Character cell (width, height) to report in the query reply. */
	public abstract int[] getQueryCharacterSize();

	/** Whether the graphics cursor is shown (mouse input goes to the graphics). */
	public abstract boolean isGraphicsCursorOn();

	/** A mouse press at pixel (x, y) with the modifiers of the AWT event. */
	public abstract void mousePressed(int x, int y, int modifiers);

	/** The inbound graphics data for an attention key. */
	public abstract char[] getInboundData(short aid);

	/** Removes all graphics. */
	public abstract void clearGraphics();
}
