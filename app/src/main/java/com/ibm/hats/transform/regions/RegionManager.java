/*
 * Tracks which cells of a bounded screen area have been claimed by rendered component elements,
 * and decides where more elements may still be drawn. The manager is itself the list of placed
 * elements. avail maps each cell of outerBoundary, row by row at the boundary's width, to the id
 * of the element that took it, or to -1 when the cell is free. runContentionComponent sends a
 * rendering item's elements through contendWith, which tests each one against every placed element
 * and drops or splits the ones that collide. The two runConsumptionComponent forms instead hand
 * the still-free runs, or free rectangles found greedily, to the item's component. Both paths end
 * in addToRenderedScreen, which applies text replacements, marks avail and writes the widget
 * output into the TableObject.
 */
package com.ibm.hats.transform.regions;

import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.TextReplacementEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.IDepthContentionResolution;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * The elements of this Vector are the placed ComponentElements in the order they were accepted;
 * remainder() uses each element's index as its group id.
 */
public class RegionManager extends Vector
{
    public final static String CLASSNAME = "com.ibm.hats.transform.regions.RegionManager";
    /**
     * All placement is confined to this area; several methods cast it to BlockScreenRegion, so it
     * must be a block region.
     */
    public ScreenRegion outerBoundary = null;
    public HsrScreen hs = null;
    /**
     * Passed to depthContention as traverseTree: when false, as by default, a candidate that
     * collides with a placed element is discarded without being asked to resolve the collision.
     */
    public boolean traverseTreeOnContention = false; // we can turn off components
                                                // testing on other components

    public RegionManager(HsrScreen hs, ScreenRegion boundary)
    {
        this.outerBoundary = boundary;
        this.hs = hs;
        // The boundary is normalised against the screen before initAvailableSpace sizes avail from
        // it, so the map matches the adjusted boundary.
        this.outerBoundary.adjustForDefault(hs);
        initAvailableSpace();
    }

    /**
     * Ids are indexes into this vector; an id at or past size() yields null instead of an
     * exception.
     */
    public ComponentElement retrieveComponentElementById(int ceid)
    {
        if (ceid >= size())
            return null;
        ComponentElement ce = (ComponentElement) this.elementAt(ceid);
        return ce;
    }

    /**
     * Places the elements of ri.cearray that lie fully inside outerBoundary, keeping only the
     * pieces that survive contention with every already placed element. Survivors are rendered and
     * marked in avail at once. They are appended to this vector only after the loop, so elements
     * of the same rendering item are never contended against one another.
     */
    public void contendWith(RenderingItem ri, TableObject fullSS)
    {
        Vector addToTracking = new Vector();
        int i, j;

        ComponentElement[] nea = ri.cearray;
        if (nea == null)
            return;
        if (nea.length < 1)
            return;

        for (j = 0; j < nea.length; j++)
        {
            // Elements not entirely inside the managed region are skipped, not clipped.
            if (isInManagedRegion(nea[j].getConsumedRegion()))
            {
                // resize nea and contend
                //
                ComponentElement[] finalCE = null;
                // finalCE holds the current pieces of this candidate; each placed element below
                // may turn one piece into zero, one or several pieces.
                finalCE = ceArray(nea[j]);

                i = 0;

                // Walks the placed elements in placement order and stops early once every piece
                // has been discarded.
                while (i < size() && finalCE != null && finalCE.length >= 1)
                {
                    ComponentElement ce = (ComponentElement) this.elementAt(i);
                    ComponentElement[] retCE = null;
                    int k;
                    Vector allRetCE = new Vector();

                    for (k = 0; k < finalCE.length; k++)
                    {
                        retCE = RegionManager.depthContention(ce, finalCE[k],
                                traverseTreeOnContention);
                        if (retCE != null && retCE.length > 0)
                        {
                            for (int q = 0; q < retCE.length; q++)
                                allRetCE.addElement(retCE[q]);
                        }
                    }
                    // No piece survived this placed element, so the candidate is dropped and
                    // nothing is rendered for it; for example, a plain element colliding with
                    // placed element 0 gets null from depthContention and ends here.
                    if (allRetCE.size() <= 0)
                    {
                        finalCE = null;
                        break;
                    }
                    // Copies the collected pieces into an array in collection order; they become
                    // the input for the next placed element.
                    ComponentElement[] tempFinalCE = new ComponentElement[allRetCE
                            .size()];
                    int q = 0;
                    while (allRetCE.isEmpty() == false)
                    {
                        tempFinalCE[q] = (ComponentElement) allRetCE
                                .firstElement();
                        allRetCE.removeElementAt(0);
                        q++;
                    }
                    finalCE = tempFinalCE;

                    i++;
                }

                if (finalCE != null && finalCE.length > 0)
                {
                    addToRenderedScreen(finalCE, ri, fullSS, addToTracking);
                }
            }
        }
        // Deferred append, so the loop above only ever compared against elements placed before
        // this call.
        for (i = 0; i < addToTracking.size(); i++)
        {
            this.addElement(addToTracking.elementAt(i));
        }

    }

    /**
     * Returns a clone of oneRenderingItem, emptied and then refilled with the sublists from
     * splitandremovelist, so the pieces stay nested one level down as elements of the returned
     * list.
     */
    public static ComponentElementList splitobjectlist(ComponentElement ce,
            ComponentElementList oneRenderingItem)
    {
        ComponentElementList[] cela = splitandremovelist(ce, oneRenderingItem);

        if (cela != null && cela.length > 0)
        {
            ComponentElementList retList = (ComponentElementList) oneRenderingItem
                    .clone();

            // clean off all contents of this.
            while (retList.getElementCount() > 0)
            {
                retList.removeElement(0);
            }
            for (int j = 0; j < cela.length; j++)
            {
                retList.addElement(cela[j]);
            }
            return retList;
        }
        return null;
    }

    /**
     * Cuts oneRenderingItem around every element whose consumed region collides with ce. For the
     * first colliding index i it emits the elements before i. If the colliding element is itself a
     * list, it then emits that list split the same way, as one nested piece. Finally it recurses
     * on the elements after i. A colliding element is never kept whole. When nothing collides, the
     * original list is returned alone, not a copy. Example: [a,b,c,d] with b and d colliding gives
     * [a], [c], and an empty list for what follows d.
     */
    public static ComponentElementList[] splitandremovelist(ComponentElement ce,
            ComponentElementList oneRenderingItem)
    {
        Vector splitVector = new Vector();
        for (int i = 0; i < oneRenderingItem.getElementCount(); i++)
        {
            ComponentElement tce = oneRenderingItem.getElement(i);
            if (contention(ce, tce))
            {
                // Both copies start as the whole list and are trimmed below.
                ComponentElementList preList = (ComponentElementList) oneRenderingItem
                        .clone();
                ComponentElementList postList = (ComponentElementList) oneRenderingItem
                        .clone();
                // With 4 elements and i = 1, postList loses 2 leading elements and preList loses 3
                // trailing ones, leaving the 3rd and 4th elements and the 1st element
                // respectively.
                for (int j = 0; j < oneRenderingItem.getElementCount(); j++)
                {
                    // postList keeps the elements after index i. preList loses the elements from
                    // index i to its end.
                    if (j <= i && postList.getElementCount() > 0)
                        postList.removeElement(0);
                    if (j >= i && preList.getElementCount() > 0)
                        preList.removeElement(preList.getElementCount() - 1);
                }
                // cleaned up now
                splitVector.addElement(preList);
                if (tce instanceof ComponentElementList)
                {

                    ComponentElementList nestedSplit = splitobjectlist(ce,
                            (ComponentElementList) tce);
                    if (nestedSplit != null)
                        splitVector.addElement(nestedSplit);
                }

                // The recursion handles any later collisions; its result holds at least one list,
                // which may be empty.
                ComponentElementList[] postSearched = splitandremovelist(ce,
                        postList);

                if (postSearched != null && postSearched.length > 0)
                {
                    for (int k = 0; k < postSearched.length; k++)
                        splitVector.addElement(postSearched[k]);
                }

                ComponentElementList[] cela = new ComponentElementList[splitVector
                        .size()];
                int q = 0;
                while (splitVector.isEmpty() == false)
                {
                    cela[q] = (ComponentElementList) splitVector.firstElement();
                    splitVector.removeElementAt(0);
                    q++;
                }

                // Returns from inside the loop, so only the first collision is handled at this
                // level; later ones come from the recursion on postList.
                return cela;
            }
        }
        ComponentElementList[] retList = new ComponentElementList[] { oneRenderingItem };
        return retList;
    }

    /**
     * Returns the parts of ceToCheck that may sit beside depther. When their regions do not
     * collide, that is ceToCheck itself. When they collide, it is ceToCheck's own
     * depthContentionResolution result, but only if ceToCheck implements
     * IDepthContentionResolution, allows resolution and traverseTree is set. Otherwise it returns
     * null, which contendWith reads as nothing left.
     */
    public static ComponentElement[] depthContention(ComponentElement depther,
            ComponentElement ceToCheck, boolean traverseTree)
    {
        ComponentElement[] finalCEElements = null;
        if (contention(depther, ceToCheck))
        {
            // regions intersect at some point
            //
            if (ceToCheck instanceof IDepthContentionResolution)
            {
                IDepthContentionResolution idcr = (IDepthContentionResolution) ceToCheck;
                if (idcr.allowDepthContentionResolution() && traverseTree)
                    finalCEElements = idcr
                            .depthContentionResolution(depther, ceToCheck);
                else
                    finalCEElements = null;
            }
            else
            {
                finalCEElements = null;
            }
        }
        else
        {
            // regions don't intersect at all
            //
            finalCEElements = ceArray(ceToCheck);
        }
        return finalCEElements;
    }

    public static ComponentElement[] ceArray(ComponentElement ce)
    {
        ComponentElement returnableCEE[] = new ComponentElement[] { ce };
        return returnableCEE;
    }

    /**
     * Both elements' consumed regions are dereferenced, so neither may be null.
     */
    public static boolean contention(ComponentElement ce1, ComponentElement ce2)
    {
        return contention(ce1.getConsumedRegion(), ce2.getConsumedRegion());
    }

    /**
     * Chooses the test by region type, and any region whose type is not the block type is cast to
     * LinearScreenRegion. The two mixed cases use different tests. A block first and a line second
     * are compared as block pieces. A line first and a block second are compared as linear pieces
     * at the line's column size.
     */
    public static boolean contention(ScreenRegion r1, ScreenRegion r2)
    {
        boolean block1 = false;
        boolean block2 = false;
        if (r1.type == BlockScreenRegion.type())
            block1 = true;
        if (r2.type == BlockScreenRegion.type())
            block2 = true;

        if (block1 && block2)
        {
            return collisionBlock((BlockScreenRegion) r1, (BlockScreenRegion) r2);
        }
        else if (!block1 && !block2)
        {
            return collisionLine((LinearScreenRegion) r1, (LinearScreenRegion) r2);
        }
        else if (block1 && !block2)
        {
            // line first, block second
            //
            return collisionMixBlock((LinearScreenRegion) r2,
                    (BlockScreenRegion) r1);
        }
        else
        {
            return collisionMixLine((LinearScreenRegion) r1, (BlockScreenRegion) r2);
        }
    }

    /**
     * Splits both regions into block pieces and reports a collision as soon as any pair overlaps
     * under collisionBlock's inclusive rule.
     */
    public static boolean collisionMixBlock(LinearScreenRegion line,
            BlockScreenRegion block)
    {
        BlockScreenRegion[] lines = BlockScreenRegion
                .blockArrayfromLinearScreenRegion(line);
        BlockScreenRegion[] occupied = BlockScreenRegion
                .blockArrayfromBlockScreenRegion(block);
        int m, n;
        for (m = 0; m < lines.length; m++)
        {
            for (n = 0; n < occupied.length; n++)
            {
                if (RegionManager.collisionBlock(lines[m], occupied[n]))
                    return true;
            }
        }
        return false;
    }

    /**
     * Splits both regions into linear pieces, the block at the line's column count, and tests
     * every pair with collisionLine.
     */
    public static boolean collisionMixLine(LinearScreenRegion line,
            BlockScreenRegion block)
    {
        LinearScreenRegion[] lines = LinearScreenRegion
                .linearArrayfromLinearScreenRegion(line);
        LinearScreenRegion[] occupied = LinearScreenRegion
                .linearArrayfromBlockScreenRegion(block, line.colSize());

        int m, n;
        for (m = 0; m < lines.length; m++)
        {
            for (n = 0; n < occupied.length; n++)
            {
                if (RegionManager.collisionLine(lines[m], occupied[n]))
                    return true;
            }
        }
        return false;
    }

    /**
     * Converts both segments to screen positions, reading each parameter pair as row and column.
     * It reports overlap when an end of one lies strictly between the ends of the other, or when
     * both ends are equal. Segments that only share one end position do not collide: positions
     * 10..20 and 20..30 fail all five tests, while 10..20 and 12..15 pass the first.
     */
    public static boolean lineintersectline(int x1, int y1, int x2, int y2,
            int x3, int y3, int x4, int y4, int colsize)
    {
        int linestartpos = CommonScreenFunctions.convertRowColToPos(x1, y1, colsize);
        int lineendpos = CommonScreenFunctions.convertRowColToPos(x2, y2, colsize);
        int q1startpos = CommonScreenFunctions.convertRowColToPos(x3, y3, colsize);
        int q1endpos = CommonScreenFunctions.convertRowColToPos(x4, y4, colsize);
        if (linestartpos < q1startpos && lineendpos > q1startpos)
            return true;
        if (linestartpos < q1endpos && lineendpos > q1endpos)
            return true;
        if (q1startpos < linestartpos && q1endpos > linestartpos)
            return true;
        if (q1startpos < lineendpos && q1endpos > lineendpos)
            return true;
        if (q1startpos == linestartpos && q1endpos == lineendpos)
            return true;
        return false;
    }

    /**
     * Inclusive on all four edges, so a corner lying on the border counts as inside.
     */
    public static boolean isCornerInsideRegion(int startrow, int startcol,
            int endrow, int endcol, int cornerrow, int cornercol)
    {
        if (startrow <= cornerrow && endrow >= cornerrow)
        {
            if (startcol <= cornercol && endcol >= cornercol)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The call passes each line's startRow and startCol as its first point and endRow and endCol
     * as its second; the x and y local names do not follow that pairing. Only line1's column size
     * is used.
     */
    public static boolean collisionLine(LinearScreenRegion line1,
            LinearScreenRegion line2)
    {
        int x1 = line1.startRow, y1 = line1.endRow, x2 = line1.startCol, y2 = line1.endCol, x3 = line2.startRow, y3 = line2.endRow, x4 = line2.startCol, y4 = line2.endCol;
        return lineintersectline(x1, x2, y1, y2, x3, x4, y3, y4, line1.colsize);
    }

    /**
     * True when any of r2's four corners lies inside r1, edges included; overlaps with no corner
     * inside are left to sharingArea.
     */
    public static boolean cornersInRegion(BlockScreenRegion r1,
            BlockScreenRegion r2)
    {
        if (RegionManager.isCornerInsideRegion(r1.startRow, r1.startCol,
                r1.endRow, r1.endCol, r2.startRow, r2.startCol))
            return true;
        if (RegionManager.isCornerInsideRegion(r1.startRow, r1.startCol,
                r1.endRow, r1.endCol, r2.endRow, r2.endCol))
            return true;
        if (RegionManager.isCornerInsideRegion(r1.startRow, r1.startCol,
                r1.endRow, r1.endCol, r2.startRow, r2.endCol))
            return true;
        if (RegionManager.isCornerInsideRegion(r1.startRow, r1.startCol,
                r1.endRow, r1.endCol, r2.endRow, r2.startCol))
            return true;
        return false;
    }

    /**
     * Detects a cross-shaped overlap, where one region spans the other's columns while lying
     * within its rows. Example: r1 at row 5, cols 1-80, and r2 at rows 1-10, cols 20-30 share
     * cells, yet no corner of either lies in the other.
     */
    public static boolean sharingArea(BlockScreenRegion r1, BlockScreenRegion r2)
    {
        // as opposed to completely inclusive
        //
        if (r1.startCol <= r2.startCol && r1.endCol >= r2.endCol)
        {
            if (r1.startRow >= r2.startRow && r1.endRow <= r2.endRow)
            {
                return true;
            }
        }
        if (r1.startCol >= r2.startCol && r1.endCol <= r2.endCol)
        {
            if (r1.startRow <= r2.startRow && r1.endRow >= r2.endRow)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Overlap of two rectangles with inclusive edges, so blocks that touch in a single shared cell
     * collide, unlike linear segments in lineintersectline. Corner checks in both directions plus
     * the two cross-shaped cases cover overlapping rectangles.
     */
    public static boolean collisionBlock(BlockScreenRegion r1,
            BlockScreenRegion r2)
    {

        if (cornersInRegion(r1, r2))
            return true;
        if (cornersInRegion(r2, r1))
            return true;
        if (sharingArea(r1, r2))
            return true;
        if (sharingArea(r2, r1))
            return true;
        return false;
    }

    /**
     * Next group id written into avail; incremented once for each element addToRenderedScreen
     * tracks, and not reset anywhere in this class.
     */
    private int counter = 0;

    /**
     * Gives the 1-based position of r1's start within outerBoundary, counted row by row at the
     * boundary's width, which is how avail is laid out; callers subtract 1 to get an array index.
     * Example: a boundary starting at row 3, col 5 and a region starting at row 4, col 7 give
     * relative row 2, col 3.
     */
    public int generateStartofRegion(ScreenRegion r1)
    {
        int col = (r1.startCol - this.outerBoundary.startCol) + 1;
        int row = (r1.startRow - this.outerBoundary.startRow) + 1;
        int ret = CommonScreenFunctions
                .convertRowColToPos(row, col, ((BlockScreenRegion) this.outerBoundary).width());

        return ret;
    }

    public boolean isInManagedRegion(ScreenRegion region)
    {
        return (this.isInRegion((BlockScreenRegion) this.outerBoundary, region));
    }

    /**
     * A block must have both corners inside. A linear region is split into block pieces, and every
     * piece must be inside. Any other type is reported as not inside.
     */
    public boolean isInRegion(BlockScreenRegion region, ScreenRegion rtestIn)
    {
        if (rtestIn.type == BlockScreenRegion.type())
        {
            return (RegionManager.isInRegionBlock(region,
                    (BlockScreenRegion) rtestIn));

        }
        else if (rtestIn.type == LinearScreenRegion.type())
        {

            int j;
            BlockScreenRegion[] brs = BlockScreenRegion
                    .blockArrayfromLinearScreenRegion((LinearScreenRegion) rtestIn);
            for (j = 0; j < brs.length; j++)
            {
                if (RegionManager.isInRegionBlock(region, brs[j]) == false)
                    return false;
            }
            return true;
        }
        return false;

    }

    /**
     * Checking only the start and end corners is enough because both regions are rectangles.
     */
    public static boolean isInRegionBlock(BlockScreenRegion region,
            BlockScreenRegion rtestIn)
    {
        if (RegionManager.isCornerInsideRegion(region.startRow,
                region.startCol, region.endRow, region.endCol,
                rtestIn.startRow, rtestIn.startCol)
                && RegionManager.isCornerInsideRegion(region.startRow,
                        region.startCol, region.endRow, region.endCol,
                        rtestIn.endRow, rtestIn.endCol))
            return true;
        return false;
    }

    /**
     * Changes r2 in place. A block is shrunk to its overlap with outerBoundary, and left as
     * adjusted when there is no overlap. A linear region gets back its own coordinates, since
     * createOverlapBlock does not clip linear regions.
     */
    public void makeRegionIntoManagedRegion(ScreenRegion r2)
    {
        r2.adjustForDefault(this.hs);
        ScreenRegion r3 = RegionManager
                .createOverlapBlock((BlockScreenRegion) this.outerBoundary, r2);
        if (r3 != null)
        {
            r2.startRow = r3.startRow;
            r2.startCol = r3.startCol;
            r2.endRow = r3.endRow;
            r2.endCol = r3.endCol;
        }

    }

    /**
     * Returns r2 itself when it already fits. Otherwise it returns a new block clipped to the
     * boundary, null for a block with no overlap, or an unclipped copy of a linear region.
     */
    public ScreenRegion fitRegionIntoManagedRegion(ScreenRegion r2)
    {
        if (this.isInManagedRegion(r2))
            return r2;
        else
            return (RegionManager.createOverlapBlock(
                    (BlockScreenRegion) this.outerBoundary, r2));

    }

    public boolean isCompleteManagedRegion(ScreenRegion region)
    {
        return (this.outerBoundary.equals(region));
    }

    /**
     * Intersection of two blocks: the later start and the earlier end in each direction. Example:
     * r1 at rows 1-10, cols 1-40 and r2 at rows 5-20, cols 30-80 give rows 5-10, cols 30-40.
     * Blocks that do not collide return null instead of an inverted block.
     */
    public static BlockScreenRegion overlappingRegion(BlockScreenRegion r1,
            BlockScreenRegion r2)
    {
        if (RegionManager.collisionBlock(r1, r2) == false)
            // non-overlapping regions
            return null;

        int r3startrow = r2.startRow;
        int r3startcol = r2.startCol;
        int r3endrow = r2.endRow;
        int r3endcol = r2.endCol;

        if (r1.startRow > r3startrow)
            r3startrow = r1.startRow;
        if (r1.startCol > r3startcol)
            r3startcol = r1.startCol;
        if (r1.endRow < r3endrow)
            r3endrow = r1.endRow;
        if (r1.endCol < r3endcol)
            r3endcol = r1.endCol;

        return (new BlockScreenRegion(r3startrow, r3startcol, r3endrow, r3endcol));
    }

    /**
     * Only block regions are clipped to r1. For any other type, r2 is cast to LinearScreenRegion
     * and a new one is returned with r2's own coordinates and column size.
     */
    public static ScreenRegion createOverlapBlock(BlockScreenRegion r1,
            ScreenRegion r2)
    {
        int startrow = r2.startRow;
        int startcol = r2.startCol;
        int endrow = r2.endRow;
        int endcol = r2.endCol;

        if (r2.type == BlockScreenRegion.type())
        {
            return RegionManager.overlappingRegion(r1, (BlockScreenRegion) r2);
        }
        else
        {
            return (new LinearScreenRegion(startrow, startcol, endrow, endcol,
                    ((LinearScreenRegion) r2).colsize));
        }
    }

    /**
     * Builds a fresh cell map in avail's layout from the elements currently in this vector, using
     * each element's vector index as its id and -1 for free cells. Null elements, null regions and
     * null piece arrays are skipped, and where regions overlap the later element's id is kept.
     */
    public short[] remainder()
    {
        int j, k, m, group;
        // -1 default
        short[] retRegion;
        // Without a boundary, the map has a single cell.
        if (outerBoundary != null)
            retRegion = new short[outerBoundary.size()];
        else
            retRegion = new short[1];

        for (j = 0; j < retRegion.length; j++)
        {
            retRegion[j] = -1;
        }

        for (group = 0; group < size(); group++)
        {
            ComponentElement ce = (ComponentElement) this.elementAt(group);
            if (ce == null)
                continue;
            ScreenRegion sr = ce.getConsumedRegion();
            if (sr == null)
                continue;

            LinearScreenRegion[] contendRegion;
            // Blocks are split into linear pieces at the screen's column count, while positions
            // are still taken relative to the boundary.
            if (sr.type == BlockScreenRegion.type())
                contendRegion = LinearScreenRegion
                        .linearArrayfromBlockScreenRegion((BlockScreenRegion) sr,
                                hs.getSizeCols());
            else
                contendRegion = LinearScreenRegion
                        .linearArrayfromLinearScreenRegion((LinearScreenRegion) sr);
            if (contendRegion == null)
                continue;

            for (m = 0; m < contendRegion.length; m++)
            {
                // Converts the piece's 1-based start into an index into the boundary-wide map.
                int cref = (generateStartofRegion(contendRegion[m]) - 1);

                for (k = 0; k < contendRegion[m].length(); k++)
                {
                    retRegion[k + cref] = (short) group;
                }
            }
        }

        return retRegion;
    }

    /**
     * Template of free markers copied into each new avail. Its length caps the boundary size
     * initAvailableSpace can handle, because System.arraycopy throws IndexOutOfBoundsException
     * when avail is longer.
     */
    static public short[] initavailarray = new short[3564];
    static
    {
        for (int j = 0; j < initavailarray.length; j++)
        {
            initavailarray[j] = -1;
        }
    }

    short[] avail = new short[1];// maintain the collection of available
                                    // real estate
    // on the screen
    // the short represents the ComponentElement id
    // via its (counter 0 based)
    public void initAvailableSpace()
    {
        // Replaces avail with a new all-free map of the boundary's size, discarding earlier marks;
        // counter and the vector keep their contents.
        if (this.outerBoundary != null)
            avail = new short[outerBoundary.size()];
        else
            avail = new short[hs.getScreenSize()];
        System.arraycopy(initavailarray, 0, avail, 0, avail.length);
    }

    /**
     * Marks every cell of ce's consumed region with group in avail and returns avail itself, not a
     * copy. A null element, region or piece array leaves avail unchanged.
     */
    public short[] addComponentElementToTracking(ComponentElement ce, int group)
    {
        if (ce == null)
            return avail;
        ScreenRegion sr = ce.getConsumedRegion();
        if (sr == null)
            return avail;

        LinearScreenRegion[] contendRegion;
        if (sr.type == BlockScreenRegion.type())
            contendRegion = LinearScreenRegion
                    .linearArrayfromBlockScreenRegion((BlockScreenRegion) sr, hs
                            .getSizeCols());
        else
            contendRegion = LinearScreenRegion
                    .linearArrayfromLinearScreenRegion((LinearScreenRegion) sr);
        if (contendRegion == null)
            return avail;

        int m, k;
        for (m = 0; m < contendRegion.length; m++)
        {
            int cref = (generateStartofRegion(contendRegion[m]) - 1);
            try
            {
                // Cells past the end of avail are skipped. A negative index raises
                // ArrayIndexOutOfBoundsException, which is printed and ends marking for that piece
                // only.
                for (k = 0; (k < contendRegion[m].length())
                        && (k + cref) < avail.length; k++)
                {
                    avail[k + cref] = (short) group;
                }
            }
            catch (Exception sae)
            {
                sae.printStackTrace();
            }
        }
        return avail;

    }

    /**
     * Produces text of avail: a header of column numbers, then each id padded to three characters,
     * with the row number after every row of cells. Example: id 5 prints as " 05" and a free cell
     * as " -1". Rows break at the screen's column count.
     */
    public String printrem()
    {
        StringBuffer sb = new StringBuffer(10000);

        sb.append(" screen:\n");
        for (int j = 1; j <= hs.getSizeCols(); j++)
        {
            if (j < 10)
                sb.append("-");
            sb.append("-" + j);
        }
        sb.append("\n");
        for (int m = 0; m < avail.length; m++)
        {
            if (avail[m] < 100)
                sb.append(" ");
            if (avail[m] >= 0 && avail[m] < 10)
                sb.append("0");
            sb.append(avail[m]);
            if ((m + 1) % hs.getSizeCols() == 0)
            {
                sb.append("   @" + ((m + 1) / hs.getSizeCols()) + "\n");
            }
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Renders and tracks each non-null element of ceArray. The replacement list joins the
     * rendering item's own entries, then those of its context. The engine class name comes from
     * the textReplacementEngineClass property of the classSettings entry for
     * com.ibm.hats.transform, and stays null when any step is missing. Each element is then
     * appended to addToTracking, marked in avail with the next counter value and drawn alone at
     * its own region.
     */
    public void addToRenderedScreen(ComponentElement[] ceArray,
            RenderingItem rItem, TableObject fullSS, Vector addToTracking)
    {
        if (ceArray != null)
        {
            // propagate text replacement list
            // to contained objects
            //
            ContextAttributes ca = rItem.getContextAttributes();
            TextReplacementList trl = new TextReplacementList();
            Hashtable cs = null;
            TextReplacementList trlFromRenderingItem = rItem
                    .getTextReplacementList();
            if (trlFromRenderingItem != null)
                trl.addAll(trlFromRenderingItem);
            if (ca != null)
            {
                TextReplacementList trlFromCa = ca.getTextReplacements();
                if (trlFromCa != null)
                    trl.addAll(trlFromCa);
                cs = (Hashtable) ca
                        .get("classSettings");
            }
            if (trl != null && trl.size() > 0)
            {
                String trec = null;
                if (cs != null)
                {

                    Properties props = (Properties) cs
                            .get("com.ibm.hats.transform");
                    if (props != null)
                    {
                        trec = props
                                .getProperty("textReplacementEngineClass");
                    }
                }
                // Replacement runs only when some entry exists, and covers the whole array before
                // any element is drawn.
                TextReplacementEngine.newInstance(trec, null, trl)
                        .processComponentElements(ceArray, ca);
            }

            // END Text Replacement
            //
            for (int i = 0; i < ceArray.length; i++)
            {
                ComponentElement ce = ceArray[i];
                if (ce != null)
                {
                    addToTracking.addElement(ce);

                    addComponentElementToTracking(ce, counter++);
                    ScreenRegion sr = ce.getConsumedRegion();
                    // The item's consumed region is overwritten for each element, so after the
                    // loop it holds the last drawn element's region.
                    rItem.setConsumedRegion(sr);
                    outputWidgetToTable(ceArray(ce), rItem, fullSS, sr);
                }
            }
        }
    }

    /**
     * Puts what the rendering item's widget makes of the component elements into the table, at
     * the region they consumed (a linear region as its bounding block); field rows and borders
     * are not wrapped. The rich client's region manager draws the widget's controls instead.
     */
    public void outputWidgetToTable(ComponentElement[] cea, RenderingItem rItem,
            TableObject fullSS, ScreenRegion sr)
    {
        // runWidget runs even without a region; its output is then not written anywhere.
        StringBuffer sb = rItem.runWidget(cea);
        if (sr != null)
        {
            // Only the first element's type decides the wrap flag; callers in this class pass one
            // element at a time.
            ComponentElement ce = cea[0];
            if (sr.type == LinearScreenRegion.type())
            {
                fullSS
                        .addData(
                                sb,
                                (BlockScreenRegion) BlockScreenRegion
                                        .compound(LinearScreenRegion
                                                .linearArrayfromLinearScreenRegion((LinearScreenRegion) sr)),
                                (ce.getType() != ComponentElement.FIELD_ROW)
                                        && (ce.getType() != ComponentElement.BORDER));
            }
            else
            {
                fullSS.addData(sb, (BlockScreenRegion) sr,
                        (ce.getType() != ComponentElement.FIELD_ROW)
                                && (ce.getType() != ComponentElement.BORDER));
            }
        }
    }

    /**
     * The array runComponent returns is only tested for null; contendWith takes the elements from
     * ri.cearray.
     */
    public void runContentionComponent(RenderingItem ri, TableObject fullSS)
    {
        if (ri == null)
            return;
        if (ri.runComponent() != null)
        {
            contendWith(ri, fullSS);
        }
    }

    /**
     * With findLargeAvailSpace false, this is the run-based placement below. Otherwise the item's
     * region, which must be a block, is covered by the free rectangles findUnusedLargeBlocks
     * finds, and the component runs once per rectangle. Each result is tracked straight into this
     * vector. Nothing happens when the region is null, not inside the boundary, or has no free
     * cell.
     */
    public void runConsumptionComponent(RenderingItem ri, TableObject fullSS,
            boolean findLargeAvailSpace)
    {
        if (!findLargeAvailSpace)
        {
            runConsumptionComponent(ri, fullSS);
            return;
        }

        if (ri == null)
            return;

        BlockScreenRegion beginningRegion = null;

        if (ri.getRegion() == null)
        {
            return;
        }
        else
        {
            beginningRegion = (BlockScreenRegion) ri.getRegion();
        }

        // The rectangles are computed from avail once, before any is drawn; they do not overlap
        // one another because each is marked done in a local copy as it is chosen.
        BlockScreenRegion[] searchRegions = findUnusedLargeBlocks(beginningRegion);
        if (searchRegions == null)
            return;
        if (searchRegions.length == 0)
            return;
        if (searchRegions != null)
        {
            int k = 0;
            while (k < searchRegions.length)
            {
                BlockScreenRegion sr = searchRegions[k];
                if (sr != null)
                    addToRenderedScreen(ri.runComponent(sr), ri, fullSS, this);
                k++;
            }
        }

    }

    /**
     * Produces text of the blocks, separated by commas; every entry must be non-null.
     */
    public String printBlocks(BlockScreenRegion[] blocks3)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("BlockScreenRegion[]{");
        for (int j = 0; j < blocks3.length; j++)
        {
            sb.append(blocks3[j].toString());
            if (j < blocks3.length - 1)
                sb.append(", ");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Gives the component every free cell of the boundary. With nothing placed yet, it runs once
     * over the whole outerBoundary. Otherwise, for a block item region, each maximal run of free
     * cells in avail becomes block pieces, which are shifted to screen coordinates and passed to
     * the component, with tracking going straight into this vector. For a non-block item region,
     * nothing is drawn once something is placed.
     */
    public void runConsumptionComponent(RenderingItem ri, TableObject fullSS)
    {
        if (ri == null)
            return;

        BlockScreenRegion beginningRegion = null;

        beginningRegion = (BlockScreenRegion) ri.getRegion();

        if (this.size() == 0)
        {
            // add the unhandled region print
            addToRenderedScreen(ri.runComponent(outerBoundary), ri, fullSS,
                    this);
            return;
        }

        int cursorIndex;
        if (ri.getRegion().type == BlockScreenRegion.type())
        {
            // This aliases avail, so cells marked while drawing one run are seen by the rest of
            // the scan.
            short[] regionStatus = avail;
            cursorIndex = CommonScreenFunctions.convertRowColToPos(
                    outerBoundary.startRow, outerBoundary.startCol,
                    hs.getSizeCols());
            int mediumLinesize = outerBoundary.endCol - outerBoundary.startCol
                    + 1;

            int k = 0;
            while (k < regionStatus.length)
            {
                if (regionStatus[k] == -1)
                {
                    int startcursor = k;
                    // k ends on the first occupied cell or at the end of the map; the k++ below
                    // then steps past that occupied cell.
                    while (k < regionStatus.length && regionStatus[k] == -1)
                        k++;
                    BlockScreenRegion sr = null;
                    int isize = k - startcursor;
                    // Built from the run's 1-based start, its length and the boundary width,
                    // matching avail's layout.
                    LinearScreenRegion groupStart = new LinearScreenRegion(
                            startcursor + 1, isize, mediumLinesize);
                    BlockScreenRegion blocks3[] = BlockScreenRegion
                            .blockArrayfromLinearScreenRegion(groupStart);
                    // continue skips the k++, which does no harm because k already points at an
                    // occupied cell or past the end.
                    if (blocks3 == null)
                        continue;

                    int q = 0;
                    while (q < blocks3.length)
                    {
                        sr = blocks3[q];
                        if (sr != null)
                        {
                            // Pieces are relative to the boundary, with row and column 1 at its
                            // top-left; adding the boundary start minus 1 gives screen
                            // coordinates. For example, relative row 2, col 6 in a boundary
                            // starting at row 2, col 1 becomes row 3, col 6.
                            sr = new BlockScreenRegion(
                                    sr.startRow + outerBoundary.startRow - 1,
                                    sr.startCol + outerBoundary.startCol - 1,
                                    sr.endRow + outerBoundary.startRow - 1,
                                    sr.endCol + outerBoundary.startCol - 1);
                            addToRenderedScreen(ri.runComponent(sr), ri, fullSS,
                                    this);
                        }
                        q++;
                    }
                }
                k++;
            }
        }

    }

    /**
     * Free blocks from findAvailableAreas, clipped to outerBoundaryRegion; the result is null when
     * no free area is found or none overlaps the boundary.
     */
    protected BlockScreenRegion[] findAllAvailableRegions(short[] regionStatus,
            BlockScreenRegion beginningRegion,
            BlockScreenRegion outerBoundaryRegion, int width)
    {
        BlockScreenRegion[] availAreasInOrigArea = findAvailableAreas(
                regionStatus, beginningRegion, width);
        if (availAreasInOrigArea == null)
            return null;

        return (fitAreaListToBlockRegion(availAreasInOrigArea,
                outerBoundaryRegion));

    }

    /**
     * Keeps blocks already inside the boundary, replaces the others by their overlap and drops
     * those with none, preserving input order. Returns null rather than an empty array when
     * nothing is left.
     */
    protected BlockScreenRegion[] fitAreaListToBlockRegion(
            BlockScreenRegion[] regionsVector,
            BlockScreenRegion outerBoundaryRegion)
    {
        Vector intermediateVector = new Vector();

        for (int i = 0; i < regionsVector.length; i++)
        {
            if (RegionManager.isInRegionBlock(outerBoundaryRegion,
                    regionsVector[i]))
            {
                intermediateVector.addElement(regionsVector[i]);
            }
            else
            {
                ScreenRegion newRegion = RegionManager.createOverlapBlock(
                        outerBoundaryRegion, regionsVector[i]);
                if (newRegion != null)
                    intermediateVector.addElement(newRegion);
            }
        }
        BlockScreenRegion returnValue[] = null;
        int i;
        if (intermediateVector.size() != 0)
        {
            returnValue = new BlockScreenRegion[intermediateVector.size()];
            i = 0;

            while (intermediateVector.isEmpty() == false)
            {
                returnValue[i] = (BlockScreenRegion) intermediateVector
                        .firstElement();
                intermediateVector.removeElementAt(0);
                i++;
            }
        }

        return returnValue;
    }

    /**
     * Scans regionStatus for runs of -1. Each run becomes the block pieces of a linear region
     * placed at the run's offset plus the position of beginningRegion's start, in rows of the
     * given width. Returns null when no free cell is found.
     */
    protected BlockScreenRegion[] findAvailableAreas(short[] regionStatus,
            BlockScreenRegion beginningRegion, int width)
    {
        Vector intermediateVector = new Vector();
        int i = 0;

        short[] subregionStatus = regionStatus;
        int trueCursorBegin = CommonScreenFunctions.convertRowColToPos(
                beginningRegion.startRow, beginningRegion.startCol, width);
        int cursorIndex = 0;

        while (cursorIndex < subregionStatus.length)
        {
            if (subregionStatus[cursorIndex] == -1)
            {
                int startcursor = cursorIndex;
                while (subregionStatus[cursorIndex] == -1
                        && (cursorIndex + 1 < subregionStatus.length))
                {
                    cursorIndex++;
                }

                int isize = cursorIndex - startcursor;
                LinearScreenRegion groupStart = new LinearScreenRegion(startcursor
                        + trueCursorBegin, isize, width);
                BlockScreenRegion blocks3[] = BlockScreenRegion
                        .blockArrayfromLinearScreenRegion(groupStart);
                if (blocks3 != null)
                {
                    int q = 0;
                    while (q < blocks3.length)
                    {
                        intermediateVector.addElement(blocks3[q]);
                        q++;
                    }
                }
            }
            cursorIndex++;
        }

        BlockScreenRegion returnValue[] = null;

        if (intermediateVector.size() != 0)
        {
            returnValue = new BlockScreenRegion[intermediateVector.size()];
            i = 0;

            while (intermediateVector.isEmpty() == false)
            {
                returnValue[i] = (BlockScreenRegion) intermediateVector
                        .firstElement();
                intermediateVector.removeElementAt(0);
                i++;
            }
        }

        return returnValue;
    }

    /**
     * Greedily tiles the free cells under beginningRegion with rectangles, scanning a local copy
     * of that part of avail row by row. At each still-free cell it measures the free run to the
     * right and downward, then compares two candidates. One is the full width with the smallest
     * column height under it; the other is the full height with the smallest row width beside it.
     * The larger area wins, and ties go to the tall one. Returns null when beginningRegion is not
     * inside the boundary or no free cell remains.
     */
    public BlockScreenRegion[] findUnusedLargeBlocks(
            BlockScreenRegion beginningRegion)
    {
        List unusedLargeBlocks = new ArrayList();

        int width = hs.getSizeCols();
        // -1 is the free marker avail uses; -2 exists only in the local copy and marks cells
        // already given to a chosen block.
        int emptystatus = -1;
        int donestatus = -2;

        // This works on a copy, so the done markers written below never reach avail, and the
        // blocks found are not tracked here.
        short[] copied = createShortRect(beginningRegion,
                (BlockScreenRegion) this.outerBoundary, avail, width);
        if (copied == null)
            return null;

        for (int m = 0; m < copied.length; m++)
        {
            if (copied[m] == emptystatus)
            {
                // Gives the 0-based row and column of cell m within beginningRegion.
                int i = CommonScreenFunctions.convertPosToRow(m + 1, beginningRegion
                        .width()) - 1;
                int j = CommonScreenFunctions.convertPosToCol(m + 1, beginningRegion
                        .width()) - 1;

                int trueRow = beginningRegion.startRow() + i;
                int trueCol = beginningRegion.startCol() + j;

                // Counts the free cells from (i, j) rightward up to the region's last column, and
                // downward up to its last row.
                int trueWidth = shortmaxwidth(copied, (short) emptystatus, i, j,
                        beginningRegion.width() - 1, beginningRegion.width());
                int trueHeight = shortmaxheight(copied, (short) emptystatus, i, j,
                        beginningRegion.height() - 1, beginningRegion.width());

                int initheight = trueHeight;

                BlockScreenRegion cb1;
                int k = 0;

                // Example for a region 3 wide and 2 high whose only used cell is the bottom right.
                // At the top-left cell the width is 3 and the height is 2. The column heights are
                // 2, 2 and 1, so the wide candidate is 3 by 1, area 3. The row widths are 3 and 2,
                // so the tall candidate is 2 high by 2 wide, area 4, and that block is taken.
                while (k < trueWidth)
                {
                    int secondheight = 0;

                    secondheight = shortmaxheight(copied, (short) emptystatus, i,
                            j + k, i + trueHeight - 1, beginningRegion.width());
                    if (secondheight < initheight)
                    {
                        initheight = secondheight;
                    }
                    k++;
                }

                // m1 is the area of the wide candidate, limited by the shortest free column under
                // it.
                int m1 = trueWidth * initheight;
                int inithwidth = trueWidth;
                k = 0;
                while (k < trueHeight)
                {
                    int secondwidth = shortmaxwidth(copied, (short) emptystatus, i + k,
                            j, j + trueWidth - 1, beginningRegion.width());
                    if (secondwidth < inithwidth)
                        inithwidth = secondwidth;
                    k++;
                }

                // n1 is the area of the tall candidate, limited by the narrowest free row beside
                // it.
                int n1 = trueHeight * inithwidth;
                if (n1 >= m1)
                {
                    // The block is recorded in screen coordinates, offset from beginningRegion's
                    // start.
                    cb1 = new BlockScreenRegion(trueRow, trueCol, trueRow
                            + trueHeight - 1, trueCol + inithwidth - 1);
                }
                else
                {
                    cb1 = new BlockScreenRegion(trueRow, trueCol, trueRow
                            + initheight - 1, trueCol + trueWidth - 1);

                }
                unusedLargeBlocks.add(cb1);
                // mark the chosen block as done in the local copy
                int p = 0;

                // Marks the chosen block's cells as done, so later scan positions neither start
                // inside it nor extend into it.
                k = i;
                while (k < i + cb1.height())
                {
                    p = j;
                    while (p < j + cb1.width())
                    {
                        int oneDIndex = CommonScreenFunctions.convertRowColToPos(k + 1,
                                p + 1, beginningRegion.width()) - 1;
                        copied[oneDIndex] = (short) donestatus;
                        p++;
                    }
                    k++;
                }

            }
        }
        BlockScreenRegion[] retBlocks = null;
        if (unusedLargeBlocks.size() > 0)
            retBlocks = (BlockScreenRegion[]) unusedLargeBlocks
                    .toArray(new BlockScreenRegion[unusedLargeBlocks.size()]);
        return retBlocks;
    }

    /**
     * Copies the cells under beginner out of a map laid out row by row at bigguy's width into a
     * new array at beginner's width. Example: bigguy at rows 1-24, cols 1-80 and beginner at rows
     * 3-4, cols 11-15 start copying at index 2*80+10 = 170, taking 5 cells per row and stepping
     * 80. Returns null when beginner is not inside bigguy or the source array is too short.
     */
    public static short[] createShortRect(BlockScreenRegion beginner,
            BlockScreenRegion bigguy, short[] origshortrect, int bigwidth)
    {
        if (RegionManager.isInRegionBlock(bigguy, beginner) == false)
            return null;

        int startrow = 0, startcol = 0;

        // Always true once containment holds; the offsets are 0-based from bigguy's corner.
        if (bigguy.startRow() <= beginner.startRow())
        {
            startrow = beginner.startRow() - bigguy.startRow();
        }

        if (bigguy.startCol() <= beginner.startCol())
        {
            startcol = beginner.startCol() - bigguy.startCol();
        }

        int bigwide = bigguy.width(); // broader maxwdith

        int littleBigwide = beginner.width(); // big maxwidth

        int bigheight = beginner.height();

        short[] littleBigshortrect = new short[beginner.size()];

        int oldindex = startrow * bigwide + startcol, newindex = 0;

        try
        {
            for (int k = 0; k < bigheight; k++)
            {

                System.arraycopy(origshortrect, oldindex, littleBigshortrect,
                        newindex, littleBigwide);
                oldindex += bigwide;

                newindex += littleBigwide;

            }
        }
        catch (Exception exc)
        {
            return null;
        }
        return littleBigshortrect;
    }

    /**
     * Produces a grid of a map shaped like beginner, each value right-aligned in three characters.
     */
    public static String printshortarray(short[] origshortrect,
            BlockScreenRegion beginner)
    {
        StringBuffer sb = new StringBuffer();
        int l = 0, k = 0;

        for (k = 0; k < beginner.height(); k++)
        {
            for (l = 0; l < beginner.width(); l++)
            {
                String add = String.valueOf(origshortrect[k * beginner.width()
                        + l]);
                while (add.length() < 3)
                    add = " " + add;
                sb.append(add);
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * Counts consecutive cells equal to matchway, starting at 0-based row m and column n and
     * moving right. It stops after column bound2 or at the array's end, and gives 0 when the start
     * is past the end or does not match. Example: row 0 of a 3-wide all-free map, from column 0
     * with bound 2, gives 3.
     */
    public static int shortmaxwidth(short origshortrect[], short matchway,
            int m, int n, int bound2, int bigwidth)
    {
        int oldindex = CommonScreenFunctions.convertRowColToPos(m + 1, n + 1,
                bigwidth) - 1;
        int bound3 = CommonScreenFunctions.convertRowColToPos(m + 1, bound2 + 1,
                bigwidth) - 1;
        int oldindex2 = oldindex;
        if (oldindex2 >= origshortrect.length)
            return 0;

        while (origshortrect[oldindex2] == matchway)
        {
            oldindex2++;
            if (oldindex2 >= origshortrect.length)
                break;
            if (oldindex2 > bound3)
                break;
        }

        return oldindex2 - oldindex;
    }

    /**
     * Counts matching cells the same way but moving down column n, stopping after row bound or at
     * the array's end. Example: in a 3 by 2 map whose bottom-right cell is used, column 2 from row
     * 0 gives 1 and column 0 gives 2.
     */
    public static int shortmaxheight(short origshortrect[], short matchway,
            int m, int n, int bound, int bigwidth)
    {
        int oldindex = CommonScreenFunctions.convertRowColToPos(m + 1, n + 1,
                bigwidth) - 1;
        int oldindex2 = 0;
        if (oldindex >= origshortrect.length)
            return 0;

        while (origshortrect[oldindex] == matchway)
        {
            oldindex2++;
            oldindex = CommonScreenFunctions.convertRowColToPos(m + 1
                    + oldindex2, n + 1, bigwidth) - 1;
            if (oldindex >= origshortrect.length)
                break;
            if (oldindex2 + m > bound)
                break;
        }

        return oldindex2;
    }

}
