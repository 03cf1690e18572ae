package com.ibm.eNetwork.ECL.tn3270.bidi;

// This class keeps track of the level state of push mode.
// Levels and boundaries are kept in logical order.  Methods are
// provided to help convert between visual and logical coordinates.
// Note: this class maintains cursor levels (since the call to set
// them must come from PS3270BIDI), but other levels are computed
// from the internal state.
class PushModeLevels
{
    /**
     * Boundary kinds stored by setBoundary(int), so exactly one is in effect at a time.
     */
    public final int NO_BOUNDARY = 0;
    public final int ACTIVE_BOUNDARY = 1;
    public final int DOUBLE_BOUNDARY = 2; // if this is returned, next
                        // level two is on screen, and boundary exists
                        // after current segment.

    private int levelOneBegin = -1;
    /**
     * In insert mode level two is located by the absolute levelTwoBegin. Otherwise it is located
     * at levelTwoOffset columns past levelOneBegin. A levelOneBegin of -1 means no level one
     * exists yet.
     */
    private int levelTwoOffset = 0;
    private int levelTwoLength = 0;
    private int levelOneLength = 0;
    private int levelTwoBegin = 0;

    private PS3270BIDI ps;
    private int cursorLevel = 0;
    private int boundary = 0;

    public PushModeLevels(PS3270BIDI ps) {
	this.ps = ps;
    }

    // figure out the beginning and end of each level
    // given the state of segments and keyboard mode

    int beginLevelOne() {
	return levelOneBegin;
    }
    int beginLevelTwo() {
	if (ps.insertMode) {
	    return levelTwoBegin;
	} else {
	    return levelOneBegin + levelTwoOffset;
	}
    }
    int endLevelTwo() {
	if (ps.insertMode) {
	    return levelTwoBegin + levelTwoLength;
	} else {
	    return levelOneBegin + levelTwoOffset + levelTwoLength;
	}
    }
    /**
     * Level one's span includes level two's columns. For example, begin 10, one 3, two 2 covers
     * columns 10 through 14.
     */
    int endLevelOne() {
	return levelOneBegin + levelOneLength + levelTwoLength;
    }

    // reset is called when push mode is turned off.
    // The boundary is removed as well.
    // returns true iff the level state was already level 1.
    boolean resetAll()
    {
	levelTwoLength = 0;
	levelOneLength = 0;
	levelTwoBegin = 0;
	// Read before setCursorLevel(0) overwrites cursorLevel.
	boolean wasLevelOne = (cursorLevel==1);
	setCursorLevel(0);
	levelOneBegin = -1;
	ps.OIA().setBIDIMode('H', ps.cursorMovingLeft() ^ ps.isRTLScreen());
	setBoundary(NO_BOUNDARY);
	return wasLevelOne;
    }

    // resetLevelTwo is called when cursor moves from in level two
    // to not in level two.  The segments merge to become 2 segments again.
    void resetLevelTwo() {
	levelTwoBegin = 0;
	// Level two's columns are folded into level one, so endLevelOne stays the same. For example,
	// one 3 and two 2 become one 5 and two 0.
	levelOneLength += levelTwoLength;
	levelTwoLength = 0;
    }

    // resetLevelOne is called when cursor moves beyond last Level-1
    // cursor sequence.  (i.e. LTR mode at left, or RTL mode at right)
    void resetLevelOne() {
	levelOneLength = 0;
	levelTwoLength = 0;
	levelOneBegin = -1;
    }

    // this is to mark the boundary of the block that affects the
    // level one calls.  This could be an update to the screen buffer,
    // an erase or a cursor move.
    void setBoundary(int kind) {
	boundary = kind;
    }
    int getBoundary() {
	return boundary;
    }
    void setNoBoundary() {
	setBoundary(NO_BOUNDARY);
    }
    void resetBoundary() {
	setBoundary(NO_BOUNDARY);
    }
    void setActiveBoundary() {
	setBoundary(ACTIVE_BOUNDARY);
    }
    void setDoubleBoundary() {
	setBoundary(DOUBLE_BOUNDARY);
    }
    boolean isNoBoundary() {
	return getBoundary()==NO_BOUNDARY;
    }
    boolean isActiveBoundary() {
	return getBoundary()==ACTIVE_BOUNDARY;
    }
    boolean isDoubleBoundary() {
	return getBoundary()==DOUBLE_BOUNDARY;
    }
    boolean levelOneEndingIsEmpty(int pos) {
	return (pos==beginLevelOne() ||
		(pos==endLevelTwo() &&
		 beginLevelTwo()==beginLevelOne()));
    }
    // setBoundary() does an implicit boundary convert, since the
    // only time we really need a double boundary when active will exist
    // is when a level 2 entry exists in the boundary and there is nothing
    // before it (or it is an insert field entry)
    void setBoundary(int kind, int pos) {
	// A request for a double boundary is downgraded to active unless nothing of level one lies
	// before pos.
	if (kind==DOUBLE_BOUNDARY &&
	    levelOneEndingIsEmpty(pos)) {
	    setDoubleBoundary();
	} else {
	    setActiveBoundary();
	}
    }

    void checkDoubleBoundary(int pos) {
	// only check for double boundary if an active boundary is set
	if (isActiveBoundary() &&
	    getLevel(pos)==2 &&
	    levelOneEndingIsEmpty(pos))
	    setDoubleBoundary();
    }

    // return true iff it is an "Empty Segment".
    // An empty segment in the middle of a level two segment also returns true.
    boolean isEmptySegment(int pos) {
	return (getCursorLevel()>getLevel(pos));
    }
    boolean isDoubleEmptySegment(int pos) {
	// end of level one is given priority over end of
	// level two due to one-pass nature of bidi (i.e. we don't
	// have lookahead ability past current position).  A double
	// empty segment needs a one-pass forgiving rule.
	return (getCursorLevel()==2 &&
		getLevel(pos)<2 &&
		pos==beginLevelOne());
    }

    // true if level toggled as a result.
    boolean setCursorLevel(int level) {
	// True only when the old and new levels differ in parity. For example, 0 to 1 or 1 to 2 gives
	// true, while 0 to 2 gives false.
	boolean ok_to_toggle =
	    (level%2+cursorLevel%2)%2==1;

	// With Columns 80 and cursorSBA 165, level one starts at 165%80+1 = 6.
	if (level==1 && levelOneBegin<0) {
	    // the level one start wasn't set yet; start it after
	    // the cursor column.
	    levelOneBegin = ps.cursorSBA%ps.Columns+1;
	}
	cursorLevel = level;
	ps.OIA().setBIDIMode('M', cursorLevel>0);
	return ok_to_toggle;
    }
    int getCursorLevel() {
	return cursorLevel;
    }


    // get the level at the specified visual coordinate
    int getLevel(int pos) {
	// Level two is tested first, because its range lies inside level one's.
	if (pos>=beginLevelTwo() && pos<endLevelTwo()) {
	    return 2;
        }
	if (pos>=beginLevelOne() && pos<endLevelOne()) {
	    return 1;
	}
	return 0;
    }

    // convert from visual to logical coordinates given the
    // state of level 1 and 2 segments
    int visualToLogical(int visual) {
	int level = getLevel(visual);
	int logical = visual;
	switch (level) {
	// Falls through on purpose. A level two column is mirrored within level two and then within
	// level one. For example, in span [10,15) column p maps to 24-p.
	case 2:
	    logical = beginLevelTwo()+endLevelTwo()-1 - logical;
	case 1:
	    logical = beginLevelOne()+endLevelOne()-1 - logical;
	default:
	}
	return logical;
    }
    int logicalToVisual(int logical) {
	int level = getLevel(logical);
	int visual = logical;
	if (level>0) {
	    visual = beginLevelOne()+endLevelOne()-1 - visual;
	    if (getLevel(visual)==2) {
		visual = beginLevelTwo()+endLevelTwo()-1 - visual;
	    }
	}
	return visual;
    }

    int nextLogicalCol(int col, boolean shift) {
	// find the next column in logical order; shift reverses the direction
	return logicalToVisual(visualToLogical(col) + (shift ? -1 : 1));
    }
    int prevLogicalCol(int col, boolean shift) {
	// find the previous column in logical order; shift reverses the direction
	return logicalToVisual(visualToLogical(col) + (shift ? 1 : -1));
    }


    // ---------------------------------------
    // Following are methods that update levels given the
    // position and length of the level being set.
    // ---------------------------------------

    // create a new level one
    void createLevelOne(int startPos) {
	levelOneBegin = startPos;
	levelOneLength = 1;
	levelTwoLength = 0;
    }


    // create a new level 2 at startPos, inside the current level one
    // if there is one, else starting a new level one there.
    void createLevelTwo(int startPos, boolean double_segment) {
	// Only level one's span, which already counts the new level two column, is tested, so the
	// new level two itself does not count in insert mode. Both insert and non-insert
	// coordinates are kept in step.
	levelTwoBegin = startPos;
	levelTwoLength = 1;
	if (startPos>=beginLevelOne() && startPos<endLevelOne()) {
	    levelTwoOffset = levelTwoBegin-levelOneBegin;
	    // put level one segment up to two
	    levelTwoLength = 1;
	    // One column is taken back from level one, because entering level two starts with an empty
	    // level two segment.
	    if ((!double_segment && levelOneLength>0) || ps.isRTLScreen()) {
		// in bidi, it seems there is always an empty level two
		// segment when push into level two.  Don't count it!
		levelOneLength--;
	    }
	} else {
	    levelOneBegin = levelTwoBegin;
	    levelTwoOffset = 0;
	    levelTwoLength = 1;
	    levelOneLength = 0;
	}
    }


    // update the state to indicate that the level one end boundary has moved
    void expandLevelOneEnd() {
	levelOneLength++;
    }


    // update the state to indicate that the level one end boundary has moved
    void reduceLevelOneEnd() {
	levelOneLength--;
    }

    // update the state to indicate that the level one begin boundary has moved
    void expandLevelOneBegin() {
	// The offset grows with the move, so beginLevelTwo in non-insert mode stays on the same
	// absolute column.
	levelOneBegin--;
	levelOneLength++;
	levelTwoOffset++;
    }

    // update the state to indicate that the level one begin boundary has moved
    void reduceLevelOneBegin() {
	levelOneLength--;
	levelOneBegin++;
	levelTwoOffset--;
    }

    // update the state to indicate that the level two end boundary has moved
    void expandLevelTwoEnd(boolean going_right) {
	// levelOneLength counts level one's own columns on both sides of level two, and levelTwoOffset
	// of them lie before it. A column is taken only if some lie after level two.
	levelTwoLength++;
	// if we are not going right, the level two end takes a column
	// from level one.
	if (!going_right && levelOneLength>levelTwoOffset) {
	    levelOneLength--;
	}
    }

    // update the state to indicate that the level two end boundary has moved
    void reduceLevelTwoEnd(boolean going_right) {
	levelTwoLength--;
	if (!going_right) {
	    levelOneLength++;
	}
    }

    // update the state to indicate that the level two begin boundary has moved
    void expandLevelTwoBegin(boolean going_right) {
	levelTwoLength++;
	levelTwoBegin--;
	// Going left, level two first takes level one columns that lie before it. Otherwise level
	// one's start moves left with it. Either way endLevelTwo is unchanged.
	if (!going_right && levelTwoOffset>0) {
	    levelTwoOffset--;
	    levelOneLength--;
	} else {
	    levelOneBegin--;
	}
    }

    // update the state to indicate that the level two begin boundary has moved
    void reduceLevelTwoBegin(boolean going_right) {
	levelTwoLength--;
	levelTwoBegin++;
	if (going_right) {
	    levelOneBegin++;
	} else {
	    levelOneLength++;
	    levelTwoOffset++;
	}
    }
    public void print() {
	System.out.println("levels state: OneBegin="+levelOneBegin+
			   " OneLength="+levelOneLength+
			   " TwoOffset="+levelTwoOffset+
			   " TwoLength="+levelTwoLength+
			   " TwoBegin="+levelTwoBegin+
			   " boundary="+boundary+
			   " Level="+cursorLevel);
    }

    // returns whether pos matches beginning or ending or a boundary of level 1 or 2
    public int isSegmentBound(int pos)
    {
	// Tested in this order, so when bounds coincide a beginning is reported before an end, and
	// level one before level two.
	if (pos==beginLevelOne())
	    return 11;
	if (pos==beginLevelTwo())
	    return 12;
	if (pos==endLevelOne())
	    return 21;
	if (pos==endLevelTwo())
	    return 22;
	return 0;
    }
}
