package com.ibm.hats.transform.regions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.IDepthContentionResolution;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class RegionManager extends Vector {
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public ScreenRegion outerBoundary = null;
    public HostScreen hs = null;
    public boolean traverseTreeOnContention = false;
    public RegionManager(HostScreen hostscreen, ScreenRegion RegionToManage) {
        outerBoundary = RegionToManage;
        hs = hostscreen;
        outerBoundary.adjustForDefault(hs);
        initAvailableSpace();
    }
    public ComponentElement retrieveComponentElementById(int id) {
        if (id >= size())
            return null;
        return (ComponentElement) elementAt(id);
    }

    private int counter = 0;

    /**
     * Tests every element produced by the item against each managed element in turn; the surviving
     * pieces from one managed element become the input for the next. Pieces are held in cebuffer
     * until all are processed, so an item's own elements never contend with each other.
     */
    public void contendWith(RenderingItem renderingitem, TableObject table) {
        ComponentElement[] ce = renderingitem.cearray;
        if (ce == null)
            return;
        if (ce.length < 1)
            return;
        Vector cebuffer = new Vector();
        for (int k = 0; k < ce.length; k++) {
            ScreenRegion sr = (ScreenRegion) ce[k].getConsumedRegion();
            // Elements whose consumed region lies outside the managed outer boundary are dropped
            // without rendering.
            if (isInManagedRegion(sr)) {
                ComponentElement[] renderarray = ceArray(ce[k]);
                for (int i = 0; (i < size())
                        && (renderarray != null && renderarray.length >= 1); i++) {
                    ComponentElement cei = (ComponentElement) elementAt(i);
                    Vector v = new Vector();
                    for (int h = 0; h < renderarray.length; h++) {
                        // Each managed element may split, keep or wipe out each candidate piece;
                        // pieces returned for all candidates are gathered in order.
                        ComponentElement[] cearray = depthContention(cei,
                                renderarray[h], traverseTreeOnContention);
                        if (cearray != null && cearray.length > 0) {
                            for (int a = 0; a < cearray.length; a++) {
                                v.addElement(cearray[a]);
                            }
                        }
                    }
                    if (v.size() > 0) {
                        renderarray = new ComponentElement[v.size()];
                        int a = 0;
                        while (!v.isEmpty()) {
                            renderarray[a] = (ComponentElement) v.firstElement();
                            v.removeElementAt(0);
                            a++;
                        }
                    } else {
                        // null because we were wiped out and we are done
                        renderarray = null;
                        // Once every piece is wiped out nothing is left to test against later
                        // managed elements.
                        break;// we are all zero- why go on?
                    }
                }// this is the region manger, the components that are inside
                // and may have a stake in this components life
                if (renderarray == null || renderarray.length <= 0) {
                    renderarray = null;
                } else {
                    // survived the contention against the managed elements
                    addToRenderedScreen(renderarray, renderingitem, table,
                            cebuffer);
                }
            }
        }// add everything this renderingitem has rendered
        // Elements are appended only after the loop so that size() stays fixed while the loop
        // above reads it.
        for (int a = 0; a < cebuffer.size(); a++) {
            addElement(cebuffer.elementAt(a));
        }
    }
    /**
     * Returns a copy of the list with its elements replaced by the split lists, or null when
     * splitting gives nothing.
     */
    public static ComponentElementList splitobjectlist(ComponentElement cei,
            ComponentElementList orig_i_list) {
        ComponentElementList[] cel = splitandremovelist(cei, orig_i_list);
        if (cel != null && cel.length > 0) {
            ComponentElementList clone_list = (ComponentElementList) orig_i_list
                    .clone();
            while (clone_list.getElementCount() > 0) {
                clone_list.removeElement(0);
            }
            for (int g = 0; g < cel.length; g++) {
                clone_list.addElement(cel[g]);
            }
            return clone_list;
        }
        return null;
    }

    /*
     * some objects need to be splint into one or more objects in order to solve
     * contentions. This funciton will resolve the depth until there is no
     * contention
     */
    public static ComponentElementList[] splitandremovelist(
            ComponentElement cei, ComponentElementList orig) {
        Vector v = new Vector();
        for (int i = 0; i < orig.getElementCount(); i++) {
            ComponentElement orig_i = orig.getElement(i);
            if (contention(cei, orig_i)) {
                ComponentElementList top = (ComponentElementList) orig.clone();
                ComponentElementList bottom = (ComponentElementList) orig
                        .clone();
                // now that we know where the orig element is that collided- we
                // have to create two lists- one with the elements above it
                // (top)
                // and one below;
                for (int j = 0; j < orig.getElementCount(); j++) {
                    // bottom keeps only the elements after index i.
                    if (j <= i) {
                        // remove from the front of bottom, up to and
                        // including i (the element we collided with)
                        if (bottom.getElementCount() > 0) {
                            bottom.removeElement(0);
                        }
                    }
                    // remove from the end of top
                    if (i >= j) {
                        if (top.getElementCount() > 0) {
                            // removeElement is given the current count as index; how the list
                            // treats that index is not shown here.
                            top.removeElement(top.getElementCount());
                        }
                    }
                }
                v.addElement(top);
                // now that we have the list, we have to take the current
                // element cei
                // and cut it against orig_i as well
                if (orig_i instanceof ComponentElementList) {
                    /*
                     * if we taking a componentelementlist and splitting it
                     * against a single ce, we need to traverse it for a match
                     * first
                     */
                    ComponentElementList orig_i_list = (ComponentElementList) orig_i;
                    ComponentElementList cel = splitobjectlist(cei,
                            orig_i_list);
                    if (cel != null) {
                        v.addElement(cel);
                    }
                }
                // Recursion ends because bottom is always shorter than orig, down to an empty list
                // with no collision.
                ComponentElementList[] cel = splitandremovelist(cei, bottom);

                if (cel != null && cel.length > 0) {
                    for (int g = 0; g < cel.length; g++) {
                        v.addElement(cel[g]);
                    }
                }
                ComponentElementList[] ret_value = new ComponentElementList[v
                        .size()];
                int a = 0;
                while (!v.isEmpty()) {
                    ret_value[a] = (ComponentElementList) v.firstElement();
                    v.removeElementAt(0);
                    a++;
                }
                return ret_value;
            }
        }
        // no collision at all
        return new ComponentElementList[] { orig };
    }
    /*
     * test for contention- resolve -could be one element or many added to the
     * engine
     */
    public static ComponentElement[] depthContention(ComponentElement cei,
            ComponentElement cek, boolean depthsearch) {
        ComponentElement[] renderarray = null;

        // if we are colliding on some level
        if (contention(cei, cek)) {

            // if the old (cek) wants to co-exsit with the area of the ce that
            // is rendering, then allow it
            if (cek instanceof IDepthContentionResolution) {
                IDepthContentionResolution oldce_k = (IDepthContentionResolution) cek;
                if (oldce_k.allowDepthContentionResolution()) {
                    // retrieve...
                    if (depthsearch) {
                        renderarray = (ComponentElement[]) oldce_k.depthContentionResolution(cei,
                                cek);
                    } else {
                        renderarray = null;
                    }
                } else {
                    // old ce is not going to be rendered
                    renderarray = null;
                }
            } else {
                // old ce is not going to be rendered at all, even though it is
                // in a
                // region
                renderarray = null;
            }
        } else {
            // some ce is in a portion of a managed region, but we do not care
            // :-)
            renderarray = ceArray(cek);// return array wrapper
        }
        return renderarray;
    }

    public static ComponentElement[] ceArray(ComponentElement ce) {
        return new ComponentElement[] { ce };
    }


    /**
     * This method returns 'true' when two specified ComponentElements are at
     * least partially overlapped within the specified {HostScreen|Macro}.
     * 
     * @param ce1
     *            - the first specified ComponentElement
     * @param ce2
     *            - the second specified ComponentElement
     * @return true if the two ComponentElements are at least partially
     *         overlapped; false otherwise
     * @see #contention(ScreenRegion,ScreenRegion)
     **/
    public static boolean contention(ComponentElement ce1,
            ComponentElement ce2) {
        ScreenRegion sr1 = ce1.getConsumedRegion();
        ScreenRegion sr2 = ce2.getConsumedRegion();
        return contention(sr1, sr2);
    }

    /**
     * This method returns 'true' when two specified {HostScreen|Macro}
     * ScreenRegions overlap each other.
     * 
     * @param sr1
     *            - the specified HostScreen|Macro ScreenRegion #1
     * @param sr2
     *            - the specified HostScreen|Macro ScreenRegion #2
     * @return true if the two ScreenRegions overlap; false otherwise
     **/

    public static boolean contention(ScreenRegion sr1, ScreenRegion sr2) {
        // Dispatches on the region type field; any region not of the block type is cast to a
        // linear region.
        boolean isSR1block = (sr1.type == BlockScreenRegion.type());
        boolean isSR2block = (sr2.type == BlockScreenRegion.type());

        if (isSR1block && isSR2block) {
            return collisionBlock((BlockScreenRegion) sr1,
                    (BlockScreenRegion) sr2);
        } else if (!isSR1block && !isSR2block) {
            return collisionLine((LinearScreenRegion) sr1,
                    (LinearScreenRegion) sr2);
        } else if (isSR1block && !isSR2block) {
            // The linear region is broken into blocks and tested block against block.
            return collisionMixBlock((LinearScreenRegion) sr2,
                    (BlockScreenRegion) sr1);
        } else { // !isBlock(sr1) && isBlock(sr2)
            // The block is broken into lines of the linear region's column width so both sides
            // share one wrap for position arithmetic.
            return collisionMixLine((LinearScreenRegion) sr1,
                    (BlockScreenRegion) sr2);
        }
    }

    /**
     * This method returns 'true' when two specified {HostScreen|Macro}
     * ScreenRegions are overlapping, these ScreenRegions can be either
     * LinearScreenRegion (lr) or BlockScreenRegion (br).
     * 
     * @param lr
     *            - the specified LinearScreenRegion
     * @param br
     *            - the specified BlockScreenRegion
     * @return true if the two ScreenRegions overlap; false otherwise
     **/
    public static boolean collisionMixBlock(LinearScreenRegion lr,
            BlockScreenRegion br) {
        BlockScreenRegion[] lra_l = BlockScreenRegion
                .blockArrayfromLinearScreenRegion(lr);
        BlockScreenRegion[] lra_b = BlockScreenRegion
                .blockArrayfromBlockScreenRegion(br);
        for (int i = 0; i < lra_l.length; i++) {
            for (int j = 0; j < lra_b.length; j++) {
                if (collisionBlock(lra_l[i], lra_b[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method returns 'true' when two specified {HostScreen|Macro}
     * ScreenRegions are overlapping, these ScreenRegions can be either
     * LinearScreenRegion (lr), or BlockScreenRegion (br).
     * 
     * @param lr
     *            - the specified LinearScreenRegion
     * @param br
     *            - the specified BlockScreenRegion
     * @return true if the two ScreenRegions overlap; false otherwise
     **/

    public static boolean collisionMixLine(LinearScreenRegion lr,
            BlockScreenRegion br) {
        LinearScreenRegion[] lra_l = LinearScreenRegion
                .linearArrayfromLinearScreenRegion(lr);
        LinearScreenRegion[] lra_b = LinearScreenRegion
                .linearArrayfromBlockScreenRegion(br, lr.colSize());
        for (int i = 0; i < lra_l.length; i++) {
            for (int j = 0; j < lra_b.length; j++) {
                if (collisionLine(lra_l[i], lra_b[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method returns 'true' when two specified lines, converted to
     * screen positions with the given wrap column, intersect.
     */
    public static boolean lineintersectline(int rx1, int ry1, int rx2, int ry2,
            int lx1, int ly1, int lx2, int ly2, int wrapcol) {
        int r1 = HostScreen.ConvertRowColToPos(rx1, ry1, wrapcol);
        int r2 = HostScreen.ConvertRowColToPos(rx2, ry2, wrapcol);
        int l1 = HostScreen.ConvertRowColToPos(lx1, ly1, wrapcol);
        int l2 = HostScreen.ConvertRowColToPos(lx2, ly2, wrapcol);
        // Positions are compared as linear offsets on a screen wrapped at wrapcol; the first four
        // tests catch one span crossing an end of the other, strictly.
        if ((r1 < l1) && (r2 > l1))
            return true;
        if ((r1 < l2) && (r2 > l2))
            return true;
        if ((l1 < r1) && (l2 > r1))
            return true;
        if ((l1 < r2) && (l2 > r2))
            return true;
        // Spans with identical ends count as colliding; spans that only touch at one end, or that
        // share one end but not the other, are not detected by these tests.
        if ((l1 == r1) && (l2 == r2))
            return true;
        return false;
    }

    /**
     * This method returns 'true' when the specified row and column corner of a
     * block is inside a specified {HostScreen|Macro} 2-D region coordinates.
     */

    public static boolean isCornerInsideRegion(int top, int left, int bottom,
            int right, int row, int col) {
        if ((top <= row) && (bottom >= row) && (left <= col)
                && (right >= col)) {
            return true;
        }
        return false;
    }

    /**
     * This method returns 'true' when the two specified LinearScreenRegions
     * overlap.
     */

    public static boolean collisionLine(LinearScreenRegion lr1,
            LinearScreenRegion lr2) {
        int rx1 = lr1.startCol, rx2 = lr1.endCol;
        int ry1 = lr1.startRow, ry2 = lr1.endRow;
        int lx1 = lr2.startCol, lx2 = lr2.endCol;
        int ly1 = lr2.startRow, ly2 = lr2.endRow;
        int colsize = lr1.colsize;
        return (lineintersectline(rx1, ry1, rx2, ry2, lx1, ly1, lx2, ly2,
                colsize));
    }

    /**
     * This method returns 'true' when any one of the four corners of the
     * specified BlockScreenRegion(s) (br's) is inside the 2-D coordinates of a
     * region occupied by the other specified BlockScreenRegion.
     */
    public static boolean cornersInRegion(BlockScreenRegion br1,
            BlockScreenRegion br2) {
        // The four corners of br2 are tested against br1's bounds, corners included.
        if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                br1.endCol, br2.startRow, br2.startCol)) {
            return true;
        }
        if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                br1.endCol, br2.endRow, br2.endCol)) {
            return true;
        }
        if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                br1.endCol, br2.startRow, br2.endCol)) {
            return true;
        }
        if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                br1.endCol, br2.endRow, br2.startCol)) {
            return true;
        }
        return false;
    }

    /**
     * This method returns 'true' when one of the two specified
     * BlockScreenRegions (br's) spans the other in one direction and lies
     * within it in the other.
     */
    public static boolean sharingArea(BlockScreenRegion br1,
            BlockScreenRegion br2) {
        if ((br1.startCol <= br2.startCol) && (br1.endCol >= br2.endCol)
                && (br1.startRow >= br2.startRow)
                && (br1.endRow <= br2.endRow)) {
            return true;
        }
        if ((br1.startCol >= br2.startCol) && (br1.endCol <= br2.endCol)
                && (br1.startRow <= br2.startRow)
                && (br1.endRow >= br2.endRow)) {
            return true;
        }
        return false;
    }

    /*
     * This method will return TRUE if the two blocks overlap.
     */
    public static boolean collisionBlock(BlockScreenRegion br1,
            BlockScreenRegion br2) {
        if (cornersInRegion(br1, br2)) {
            return true;
        }
        if (cornersInRegion(br2, br1)) {
            return true;
        }
        if (sharingArea(br1, br2)) {
            return true;
        }
        if (sharingArea(br2, br1)) {
            return true;
        }
        return false;
    }

    // returns the 1-based position of the region start within the map of the
    // outer boundary
    public int generateStartofRegion(ScreenRegion sr) {
        // Region coordinates become 1-based relative to the outer boundary, then a 1-based
        // position in its row-major map. Example: boundary starting at row 3 col 5 with width 20,
        // region at row 4 col 7 gives row 2 col 3, position 23.
        int row = sr.startRow - outerBoundary.startRow + 1;
        int col = sr.startCol - outerBoundary.startCol + 1;
        return HostScreen.ConvertRowColToPos(row, col,
                ((BlockScreenRegion) outerBoundary).width());
    }

    public boolean isInManagedRegion(ScreenRegion sr) {
        return isInRegion((BlockScreenRegion) outerBoundary, sr);
    }

    /**
     * A linear region counts as inside only if every block it spans is inside the border.
     */
    public boolean isInRegion(BlockScreenRegion border, ScreenRegion sr) {
        if (sr.type == BlockScreenRegion.type()) {
            return isInRegionBlock(border, (BlockScreenRegion) sr);
        } else if (sr.type == LinearScreenRegion.type()) {
            BlockScreenRegion[] bsra = BlockScreenRegion
                    .blockArrayfromLinearScreenRegion((LinearScreenRegion) sr);
            for (int j = 0; j < bsra.length; j++) {
                if (!isInRegionBlock(border, bsra[j])) {
                    return false;
                }
            }// for
            return true;
        }// else
        return false;
    }

    /*
     * Method isInRegionBlock(BlockScreenRegion br1, BlockScreenRegion br2)
     * returns true if the second BlockScreenRegion is completely contained
     * within that region and false otherwise
     */
    public static boolean isInRegionBlock(BlockScreenRegion br1,
            BlockScreenRegion br2) {
        // Only the top-left and bottom-right corners are checked, which suffices for a block with
        // start not after end.
        if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                br1.endCol, br2.startRow, br2.startCol)) {
            if (isCornerInsideRegion(br1.startRow, br1.startCol, br1.endRow,
                    br1.endCol, br2.endRow, br2.endCol)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clips sr in place to the outer boundary; a block with no overlap or any linear region keeps
     * its bounds.
     */
    public void makeRegionIntoManagedRegion(ScreenRegion sr) {
        sr.adjustForDefault(hs);
        ScreenRegion srO = createOverlapBlock((BlockScreenRegion) outerBoundary,
                sr);
        if (srO != null) {
            sr.startRow = srO.startRow;
            sr.startCol = srO.startCol;
            sr.endRow = srO.endRow;
            sr.endCol = srO.endCol;
        }
    }

    /**
     * Returns sr itself when already inside, else a clipped copy, which is null for a block lying
     * wholly outside.
     */
    public ScreenRegion fitRegionIntoManagedRegion(ScreenRegion sr) {
        if (isInManagedRegion(sr)) {
            return sr;
        }
        return createOverlapBlock((BlockScreenRegion) outerBoundary, sr);
    }

    /*
     * if sr == null, then there is no collision- completely out of region
     * manager bounds
     */
    public static BlockScreenRegion overlappingRegion(BlockScreenRegion block1,
            BlockScreenRegion block2) {
        // Returns null for disjoint blocks; otherwise block2 clipped to block1's bounds.
        if (!collisionBlock(block1, block2)) {
            return null;
        }
        // clip block2 to the bounds of block1
        int srow = block2.startRow, scol = block2.startCol;
        int erow = block2.endRow, ecol = block2.endCol;
        // final area
        if (block1.startRow > srow) {
            srow = block1.startRow;
        }
        if (block1.startCol > scol) {
            scol = block1.startCol;
        }
        // final area
        if (block1.endRow < erow) {
            erow = block1.endRow;
        }
        if (block1.endCol < ecol) {
            ecol = block1.endCol;
        }
        return new BlockScreenRegion(srow, scol, erow, ecol);
    }

    /*
     * same as above, but generic for type
     */
    public static ScreenRegion createOverlapBlock(BlockScreenRegion outerblock,
            ScreenRegion innerblock) {
        int srow = innerblock.startRow, scol = innerblock.startCol;
        int erow = innerblock.endRow, ecol = innerblock.endCol;
        // final area
        if (innerblock.type == BlockScreenRegion.type()) {
            /*
             * if it is just a block- what is inside of the OUTER block?
             */
            return overlappingRegion(outerblock, (BlockScreenRegion) innerblock);
        } else {
            /*
             * if the inner block in not a block, then just pass back a
             * linear copy of it
             */
            return new LinearScreenRegion(srow, scol, erow, ecol,
                    ((LinearScreenRegion) innerblock).colsize);
        }
    }

    /*
     * show the unoccupied "Areas"...
     */
    public short[] remainder() {
        // A one-slot map stands in when there is no outer boundary.
        short[] available = new short[1];
        if (outerBoundary != null) {
            available = new short[outerBoundary.size()];
        }
        // now loop through all of the elements inside of the region and
        // draw thier componentelements and RE's to the map
        for (int h = 0; h < available.length; h++) {
            available[h] = (short) -1;
        }
        for (int i = 0; i < size(); i++) {
            // loop through every item that has been added to this array
            // (Vector)
            ComponentElement ce = (ComponentElement) elementAt(i);
            if (ce != null) {
                // in every Componenet element
                ScreenRegion sr1 = ce.getConsumedRegion();
                if (sr1 != null) {
                    LinearScreenRegion[] lra = null;
                    if (sr1.type == BlockScreenRegion.type()) {
                        lra = LinearScreenRegion
                                .linearArrayfromBlockScreenRegion(
                                        (BlockScreenRegion) sr1, hs
                                                .getSizeCols());
                    } else {
                        lra = LinearScreenRegion
                                .linearArrayfromLinearScreenRegion(
                                        (LinearScreenRegion) sr1);
                    }
                    if (lra != null) {
                        for (int k = 0; k < lra.length; k++) {
                            int start = generateStartofRegion(lra[k]) - 1;
                            for (int m = 0; m < lra[k].length(); m++) {
                                available[m + start] = (short) i;
                            }
                        }// for every linearscreenregion in every ce
                    }
                }
            }
        }
        return available;
    }

    // map of the managed region: -1 is free, otherwise the marker of the
    // element occupying the slot
    short[] avail = new short[1];

    public void initAvailableSpace() {
        if (outerBoundary != null) {
            avail = new short[outerBoundary.size()];
        } else {
            avail = new short[hs.GetSize()];
        }
        // Fills avail with -1; the copy throws if the map is larger than initavailarray, 3564
        // slots.
        System.arraycopy(initavailarray, 0, avail, 0, avail.length);
    }

    public static short[] initavailarray = new short[3564];
    static {
        for (int h = 0; h < initavailarray.length; h++) {
            initavailarray[h] = -1;
        }
    }

    /**
     * Writes marker into every avail slot covered by ce's consumed region. Block regions are split
     * into lines with the full screen column count, while their starts are mapped with the
     * boundary width.
     */
    public short[] addComponentElementToTracking(
            ComponentElement ce, int marker) {
        if (ce != null) {
            // in every Componenet element
            ScreenRegion sr1 = ce.getConsumedRegion();
            if (sr1 != null) {
                LinearScreenRegion[] lra = null;
                if (sr1.type == BlockScreenRegion.type()) {
                    lra = LinearScreenRegion
                            .linearArrayfromBlockScreenRegion(
                                    (BlockScreenRegion) sr1, hs.getSizeCols());
                } else {
                    lra = LinearScreenRegion
                            .linearArrayfromLinearScreenRegion(
                                    (LinearScreenRegion) sr1);
                }
                if (lra != null) {
                    for (int k = 0; k < lra.length; k++) {
                        int start = generateStartofRegion(lra[k]) - 1;
                        int m = 0;
                        // A region reaching past the map stops writing at the overflow; the
                        // exception is printed and the slots already written stay marked.
                        try {

                            for (m = 0; m < lra[k].length(); m++) {
                                avail[m + start] = (short) marker;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }// for every linearscreenregion in every ce
                }
            }
        }// ce != null
        return avail;
    }
    public void printrem() {
        System.out.println("screen:");
        for (int iii = 0; iii < avail.length; iii++) {
            System.out.print("[");
            if (avail[iii] < 100) {
                System.out.print(" ");
            }
            if (avail[iii] >= 0 && avail[iii] < 10) {
                System.out.print("0");
            }
            System.out.print(avail[iii]);
            System.out.print("]");
            if (((iii + 1) % hs.getSizeCols()) == 0) {
                System.out.println("   @" + ((iii + 1) / hs.getSizeCols()));
            }
        }
    }
    public void addToRenderedScreen(ComponentElement[] cea,
            RenderingItem renderingitem, TableObject table, Vector holder) {
        if (cea != null) {
            Hashtable ca = renderingitem.getContextAttributes();
            TextReplacementList textReplacements = null;
            Hashtable classSettings = null;
            if (ca != null) {
                textReplacements =
                        (TextReplacementList) ca.get("textReplacements");
                classSettings = (Hashtable) ca.get("classSettings");
            }
            if (textReplacements != null && textReplacements.size() > 0) {
                String treClassName = null;
                if (classSettings != null) {
                    Properties transformSettings =
                            (Properties) classSettings
                                    .get("com.ibm.hats.transform");
                    if (transformSettings != null) {
                        treClassName =
                                transformSettings
                                        .getProperty("textReplacementEngineClass");
                    }
                }
                // Text replacement runs over all pieces before any is tracked or rendered, and
                // only when replacements are configured; a missing engine class setting is passed
                // as null.
                TextReplacementEngine tre =
                        TextReplacementEngine
                                .newInstance(treClassName, null,
                                        textReplacements);
                tre.processComponentElements(cea, ca);
            }
            for (int j = 0; j < cea.length; j++) {
                ComponentElement ce = cea[j];
                if (ce != null) {
                    holder.addElement(ce);

                    // counter keeps increasing across calls, so each rendered element gets its own
                    // marker in avail.
                    addComponentElementToTracking(ce, counter++);// sets into the
                    // avail[] array
                    // for page
                    StringBuffer sb = renderingitem.runWidget(ceArray(ce));
                    ScreenRegion sr = ce.getConsumedRegion();
                    if (sr != null) {
                        if (sr.type == LinearScreenRegion.type()) {
                            BlockScreenRegion bsr = (BlockScreenRegion) BlockScreenRegion
                                    .compound(LinearScreenRegion
                                            .linearArrayfromLinearScreenRegion(
                                                    (LinearScreenRegion) sr));
                            // Linear regions are compounded into a single block before being put
                            // into the table; field rows and borders are added with the flag
                            // false.
                            table
                                    .addData(
                                            sb,
                                            bsr,
                                            (!(ce.getType() == ComponentElement.FIELD_ROW))
                                                    && (!(ce.getType() == ComponentElement.BORDER)));
                        } else {
                            BlockScreenRegion bsr = (BlockScreenRegion) sr;
                            table
                                    .addData(
                                            sb,
                                            bsr,
                                            (!(ce.getType() == ComponentElement.FIELD_ROW))
                                                    && (!(ce.getType() == ComponentElement.BORDER)));
                        }
                    }// if not a null screen region
                }// in every Componenet element
            }
        }// cea != null
    }
    /**
     * runComponent() is called here, then the result must contend with the
     * components already added to the region manager
     */
    public void runContentionComponent(
            RenderingItem renderingitem, TableObject table) {
        if (renderingitem == null)
            return;
        // The result of runComponent is used only as a null check; contendWith reads the item's
        // cearray.
        ComponentElement[] cea = renderingitem.runComponent();
        if (cea != null) {
            // go through the search against the managed elements
            // and add items
            contendWith(renderingitem, table);
        }
    }
    /**
     * 1. The search region will be one of these (going clock wise, from "north"
     * (12 o'clock) and around): a) It could be the outer boundary, thus
     * occupying no managed region b) It could be bisected by a managed region,
     * (or maybe regions and thus two or more Regions too small to use c) It
     * could be completely an open space, thus occupyuing a free and clear region
     * before the managed space b) It could be completely an open space, thus
     * occupyuing a free and clear region after the managed space 2. The search
     * region shall be defined, with the BlockScreenRegion [bt] as a block within
     * the outerBoundary 3. for the case 1a) just run the component:
     */
    public void runConsumptionComponent(RenderingItem renderingitem,
            TableObject table, boolean blocksearch) {
        // Without block search the free map is used in runs; with it the search region is cut into
        // the largest free rectangles.
        if (!blocksearch)
            // this is the simpler case (the lessor rendered)
            runConsumptionComponent(renderingitem, table);
        else {
            if (renderingitem == null)
                return;
            // find the largest unused blocks inside the search region and
            // run the component in each of them
            BlockScreenRegion search = (BlockScreenRegion) renderingitem
                    .getRegion();
            if (search == null) {
                return;
            }
            BlockScreenRegion[] unused = findUnusedLargeBlocks(search);
            if (unused == null) {
                return;
            }
            if (unused.length == 0) {
                return;
            }
            for (int i = 0; i < unused.length; i++) {
                ScreenRegion sr = (ScreenRegion) unused[i];
                if (sr != null) {
                    // run in this area only
                    ComponentElement[] cea = renderingitem
                            .runComponent(sr);
                    // The manager itself is the holder, so rendered elements join it at once and
                    // later areas are not checked against them here.
                    addToRenderedScreen(cea, renderingitem, table, this);
                }
            }// for every unused region
        }
    }
    public String printBlocks(BlockScreenRegion[] unused) {
        StringBuffer sb = new StringBuffer();
        sb.append("BlockScreenRegion[]{");
        for (int i = 0; i < unused.length; i++) {
            sb.append(unused[i].toString());
            if (i < unused.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("}");
        return sb.toString();
    }
    /**
     * Runs a consuming component in whatever space is still free in the
     * managed region.
     */
    public void runConsumptionComponent(RenderingItem renderingitem,
            TableObject table) {
        if (renderingitem == null)
            return;
        BlockScreenRegion search = (BlockScreenRegion) renderingitem
                .getRegion();

        // With nothing managed yet, the component may use the whole outer boundary, so the free
        // map is not consulted.
        if (size() == 0) {
            // in this case, run the component in the entire outerBoundary
            ComponentElement[] cea = renderingitem
                    .runComponent(outerBoundary);
            addToRenderedScreen(cea, renderingitem, table, this);
        }// else if nothing in the region manager
        else {
            // Only block search regions are handled here; a linear search region renders nothing
            // once the manager already holds elements.
            if (renderingitem.getRegion().type == BlockScreenRegion.type()) {
                // the consuming Component wants a Block Region.
                // find the free runs in the available map
                short[] mod = avail;
                int firstpost = HostScreen.ConvertRowColToPos(
                        outerBoundary.startRow, outerBoundary.startCol,
                        hs.getSizeCols());
                // Scans the avail map for runs of free (-1) slots; each run becomes a linear
                // region that is cut into blocks and rendered in order.
                for (int i = 0; i < mod.length; i++) {
                    if (mod[i] == -1) {
                        int start = i;
                        // Advances i to the first occupied slot of this run, or to the last index;
                        // the outer loop's i++ then resumes the scan past the run.
                        for (; (mod[i] == -1 && i + 1 < mod.length); i++);
                        int length = i - start;
                        int startScreen = start + firstpost;

                        // The scan loop stops one slot short when the free run reaches the end of
                        // the map, so the last slot is counted here; without this a run ending at
                        // the final slot would be one position too short.
                        if (((i + 1) == mod.length) && mod[i] == -1) {
                            length++;
                        }
                        // map the offset in the managed region back to a
                        // screen position
                        if (start > (outerBoundary.endCol - outerBoundary.startCol)) {
                            // Shifts a run start that lies past the first row of the managed
                            // region back to a screen position by adding the columns outside the
                            // region on each row it skipped; a start within the first row needs no
                            // shift.
                            startScreen += ((hs.getSizeCols() - outerBoundary.endCol) * (start / (outerBoundary.endCol - outerBoundary.startCol + 1)))
                                    + ((outerBoundary.startCol - 1) * ((start / (outerBoundary.endCol - outerBoundary.startCol + 1)) - 1))
                                    + (outerBoundary.startCol - 1);
                        }
                        LinearScreenRegion lsr = new LinearScreenRegion(
                                startScreen, length, hs.getSizeCols());
                        BlockScreenRegion[] bsra = BlockScreenRegion
                                .blockArrayfromLinearScreenRegion(lsr);
                        if (bsra != null) {
                            for (int a = 0; a < bsra.length; a++) {
                                ScreenRegion sr = bsra[a];
                                if (sr != null) {
                                    // run in this area only
                                    ComponentElement[] cea = renderingitem
                                            .runComponent(sr);
                                    addToRenderedScreen(cea, renderingitem,
                                            table, this);
                                }// if not a null ScreenRegion that was returned
                            }// for every possible BlockScreenRegion that can
                            // be used to host the component (poor man's
                            // screensplit)
                        }
                    }
                }
            }
        }// else
    }// the consumption tells the engine how to take up space

    /**
     * Finds all available regions from the available array, fitted to the
     * search area
     * 
     * @param available
     *          The available regions data structure
     * @param fence
     *          The region the available array is relative to
     * @param searcharea
     *          The search area to check within
     * @param colsize
     *          The number of columns on the screen
     */
    protected BlockScreenRegion[] findAllAvailableRegions(short[] available,
            BlockScreenRegion fence, BlockScreenRegion searcharea, int colsize) {
        // Free runs are taken from the map and then clipped to the search block, or dropped if
        // they miss it.
        BlockScreenRegion[] bsrl = findAvailableAreas(available, fence, colsize);
        if (bsrl != null)
            bsrl = fitAreaListToBlockRegion(bsrl, searcharea);
        return bsrl;
    }
    /**
     * Chances are, there are lots of areas that have left marks on the fence
     * (available array) that do not fit into the argument search block. Let's
     * fit them. Return a sezed down array
     */
    protected BlockScreenRegion[] fitAreaListToBlockRegion(
            BlockScreenRegion[] srl, BlockScreenRegion search) {
        // Blocks inside the search area pass as they are, the rest are clipped to it, and blocks
        // that miss it are dropped; null when none remain.
        Vector v = new Vector();
        for (int i = 0; i < srl.length; i++) {
            if (isInRegionBlock(search, (BlockScreenRegion) srl[i])) {
                v.addElement(srl[i]);
            } else {
                ScreenRegion overlap = createOverlapBlock(search, (BlockScreenRegion) srl[i]);
                if (overlap != null) {
                    v.addElement(overlap);
                }
            }
        }
        BlockScreenRegion[] ret_value = null;
        if (v.size() != 0) {
            ret_value = new BlockScreenRegion[v.size()];
            int b = 0;
            while (!v.isEmpty()) {
                ret_value[b] = (BlockScreenRegion) v.firstElement();
                v.removeElementAt(0);
                b++;
            }
            return ret_value;
        } else {
            return ret_value;// null
        }
    }
    /**
     * Returns every free run in the available array as blocks, without
     * fitting them to any search area.
     * 
     * @param avail
     *          The available regions data structure
     * @param fence
     *          The region the available array is relative to
     * @param colsize
     *          The number of columns on the screen
     */
    protected BlockScreenRegion[] findAvailableAreas(short[] avail,
            BlockScreenRegion fence, int colsize) {
        // Unlike the rendering scan, a free run reaching the map's last slot is not lengthened
        // here, and starts are not shifted for rows past the first.
        Vector v = new Vector();
        short[] mod = avail;
        int firstpost = HostScreen.ConvertRowColToPos(
                fence.startRow, fence.startCol,
                colsize);
        for (int i = 0; i < mod.length; i++) {
            if (mod[i] == -1) {
                int start = i;
                for (; (mod[i] == -1 && i + 1 < mod.length); i++);
                int length = i - start;
                int startScreen = start + firstpost;
                LinearScreenRegion lsr = new LinearScreenRegion(
                        startScreen, length, colsize);
                BlockScreenRegion[] bsra = BlockScreenRegion
                        .blockArrayfromLinearScreenRegion(lsr);
                if (bsra != null) {
                    for (int a = 0; a < bsra.length; a++) {
                        v.addElement(bsra[a]);
                    }
                }
            }// a -1 slot is free space
        }
        BlockScreenRegion[] ret_value = null;
        if (v.size() != 0) {
            ret_value = new BlockScreenRegion[v.size()];
            int b = 0;
            while (!v.isEmpty()) {
                ret_value[b] = (BlockScreenRegion) v.firstElement();
                v.removeElementAt(0);
                b++;
            }
            return ret_value;
        } else {
            return ret_value;// null
        }
    }
    /**
     * Splits the free part of the search block into non-overlapping rectangles, choosing at each
     * free slot the larger of a full-width or a full-height rectangle. Returns null when nothing
     * is free or the search block lies outside the outer boundary.
     */
    public BlockScreenRegion[] findUnusedLargeBlocks(
            BlockScreenRegion search) {
        List v = new ArrayList();
        int colsize = hs.GetSizeCols();
        // -1 marks a free slot in the map; -2 marks a slot already claimed by a block returned
        // from this search.
        final short qual = (short) -1;
        final short mark = (short) -2;

        int startpos = HostScreen.ConvertRowColToPos(
                search.startRow(), search.startCol(), colsize);
        // The result of this call is discarded.
        HostScreen.ConvertRowColToPos(
                search.endRow(), search.endCol(), colsize);
        // copy of the available map, bounded by the search region
        short[] rect = createShortRect(search,
                (BlockScreenRegion) outerBoundary, avail,
                colsize);
        if (rect == null) {
            return null;
        }
        for (int i = 0; i < rect.length; i++) {
            if (rect[i] == qual) {
                // screen coordinates of the free slot
                int srow = search.startRow() + HostScreen.ConvertPosToRow(i + 1,
                        search.width()) - 1;
                int scol = search.startCol() + HostScreen.ConvertPosToCol(i + 1,
                        search.width()) - 1;
                // zero-based coordinates of the slot inside rect
                int osrow = HostScreen.ConvertPosToRow(i + 1,
                        search.width()) - 1;
                int oscol = HostScreen.ConvertPosToCol(i + 1,
                        search.width()) - 1;
                // Free slots to the right of this slot within its row, counting the slot itself.
                int right = shortmaxwidth(rect, qual, osrow, oscol,
                        search.width() - 1, search.width());
                // Free slots below this slot within its column, counting the slot itself.
                int down = shortmaxheight(rect, qual, osrow, oscol,
                        search.height() - 1, search.width());
                // best rectangle keeping the full width
                int newr = down;
                for (int r = 0; r < right; r++) {
                    int a = shortmaxheight(rect, qual, osrow, oscol
                            + r, osrow + down - 1, search.width());
                    if (a < newr) {
                        newr = a;
                    }
                }
                // Area when the full free width found on the first row is kept and the height is
                // cut to the shortest free column under it.
                int arear = right * newr;
                // best rectangle keeping the full height
                int newd = right;
                for (int d = 0; d < down; d++) {
                    int b = shortmaxwidth(rect, qual, osrow + d, oscol,
                            oscol + right - 1, search.width());
                    if (b < newd) {
                        newd = b;
                    }
                }
                // Area when the full free height of the first column is kept and the width is cut
                // to the narrowest free row beside it; on a tie this taller block wins.
                int aread = down * newd;
                BlockScreenRegion bsr = null;
                if (aread >= arear) {
                    bsr = new BlockScreenRegion(srow, scol, srow
                            + down - 1, scol + newd - 1);
                } else {
                    bsr = new BlockScreenRegion(srow, scol, srow
                            + newr - 1, scol + right - 1);
                }
                // Every free slot not yet marked starts a new block, so blocks are produced in
                // row-major order and never overlap one another.
                v.add(bsr);
                // mark the slots of the chosen block as used
                int oerow = osrow + bsr.height();
                int oecol = oscol + bsr.width();
                for (int y = osrow; y < oerow; y++) {
                    for (int z = oscol; z < oecol; z++) {
                        int w = HostScreen.ConvertRowColToPos(
                                y + 1, z + 1, search.width()) - 1;
                        rect[w] = mark;
                    }
                }
            }
        }
        BlockScreenRegion[] bsrarray = null;
        if (v.size() > 0) {
            bsrarray = (BlockScreenRegion[]) v
                    .toArray(new BlockScreenRegion[v.size()]);
        }
        return bsrarray;
    }
    /*
     * the underlying methods for the mid level (find all for each right
     * boundary)
     */
    public static short[] createShortRect(BlockScreenRegion bsr,
            BlockScreenRegion bound, short[] buffer, int colsize) {
        // The buffer is relative to bound, so a block that does not fit fully inside bound cannot
        // be cut out of it.
        if (!isInRegionBlock(bound, bsr)) {
            return null;
        }// because it cannot be in
        // coordinates
        int startrow = 0, startcol = 0;
        if (bound.startRow() <= bsr.startRow()) {
            startrow = bsr.startRow() - bound.startRow();
        }
        if (bound.startCol() <= bsr.startCol()) {
            startcol = bsr.startCol() - bound.startCol();
        }
        int boundwidth = bound.width();
        int bsrwidth = bsr.width();
        int height = bsr.height();
        int area = bsr.size();
        short[] bsrMap = new short[area];
        int bsrMapLocation = 0;
        // Index of the block's first slot in the buffer; each row copy then steps by the bound's
        // width. Example: bound width 80, block starting 2 rows and 5 columns in gives index
        // 2*80+5 = 165.
        int bufferLocation = (startrow * boundwidth) + startcol;
        try {
            int rowcopylength = bsrwidth;
            for (int i = 0; i < height; i++) {
                System.arraycopy(buffer, bufferLocation, bsrMap,
                        bsrMapLocation, rowcopylength);
                bufferLocation += boundwidth;
                bsrMapLocation += bsrwidth;
            }
        } catch (Exception e) {
            return null;
        }
        return bsrMap;
    }
    public static String printshortarray(short[] mine, BlockScreenRegion bsr) {
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < bsr.height(); x++) {
            for (int y = 0; y < bsr.width(); y++) {
                String d = String.valueOf(mine[(x * bsr.width()) + y]);
                while (d.length() < 3) {
                    d = " " + d;
                }
                sb.append(d);
            }
            sb.append("\n");
        }
        return sb.toString();
    }
    /*
     * the deep level search methods (min methods)
     */
    public static int shortmaxwidth(short[] buffer, short val, int startrow,
            int startcol, int endcol, int colsize) {
        int start = HostScreen.ConvertRowColToPos(startrow + 1,
                startcol + 1, colsize) - 1;
        int end = HostScreen.ConvertRowColToPos(startrow + 1,
                endcol + 1, colsize) - 1;
        int i = start;
        if (i >= buffer.length) {
            return 0;
        }
        while ((i < buffer.length)) {
            if (buffer[i] == val) {
                i++;
            } else {
                break;
            }
            if (i >= buffer.length) {
                break;
            }
            if (i > end) {
                break;
            }
        }
        i -= start;
        return i;
    }
    /**
     * Counts consecutive slots equal to val down one column from startrow; the count can pass
     * endrow by one slot because the bound is checked only after the next slot is counted.
     */
    public static int shortmaxheight(short[] buffer, short val,
            int startrow, int startcol, int endrow, int colsize) {
        int index = HostScreen.ConvertRowColToPos(startrow + 1,
                startcol + 1, colsize) - 1;
        int i = 0;
        if (index >= buffer.length) {
            return 0;
        }
        while ((index < buffer.length)) {
            if (buffer[index] == val) {
                i++;
            } else {
                break;
            }
            index = HostScreen.ConvertRowColToPos(i + startrow + 1,
                    startcol + 1, colsize) - 1;
            if (index >= buffer.length) {
                break;
            }
            // The bound is checked after counting, so a run may reach endrow + 1 rows.
            if ((i + startrow) > endrow) {
                break;
            }
        }
        return i;
    }
}// the region manager...for all of your paging needs
