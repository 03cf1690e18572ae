package com.ibm.hats.studio.misc;

import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.TableObject;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * Holds the items of one screen block and turns them into three code fragments: declarations,
 * creation code and layout code. Interactive items become components, and runs of non-interactive
 * items become filler labels.
 */
public class RcpDefaultRenderingPrefilledTableObject extends TableObject {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008.";

	private static final String ZERO_LENGTH_STRING = "";

	private static final String RENDERING = "rendering";

	private String screenCapture;

	private boolean includeEmptyProtectedFields = false;

	// Layout settings, such as the bidi settings and the components alignment
	private Hashtable layoutProperties;

	// Used to determine whether or not the rendering is right-to-left or not
	private HsrScreen myhostscreen = null;

	/**
	 * Constructor of this object. Parameter passed is of type
	 * BlockScreenRegion. This is the block of screen where information will.
	 * 
	 * @param space
	 *            BlockScreenRegion of the block of screen where information
	 *            will be rendered.
	 * @param details
	 *            Properties object containing the details for this table.
	 * @param fullyQualifiedTransformationClassname
	 *            Fully qualified name of the transformation class
	 */
	public RcpDefaultRenderingPrefilledTableObject(BlockScreenRegion space,
			Properties details, String fullyQualifiedTransformationClassname) {
		// Delegates with empty protected fields excluded and no layout settings. The third
		// argument is stored as the associated screen of each rendering item.
		this(space, details, fullyQualifiedTransformationClassname, false,
				null);
	}

	/**
	 * Constructor of this object. Parameter passed is of type
	 * BlockScreenRegion. This is the block of screen where information will.
	 * 
	 * @param space
	 *            BlockScreenRegion of the block of screen where information
	 *            will be rendered.
	 * @param details
	 *            Properties object containing the details for this table.
	 * @param screenCapture
	 *            Fully qualified name of the transformation class
	 * @param includeEmptyProtectedFields
	 *            Flag indicating whether or not empty protected fields are
	 *            rendered as components
	 * @param layoutProps
	 *            Layout settings, may be <code>null</code>
	 */
	public RcpDefaultRenderingPrefilledTableObject(BlockScreenRegion space,
			Properties details, String screenCapture,
			boolean includeEmptyProtectedFields, Hashtable layoutProps) {

		super(space, details);

		// Copied onto every rendering item by toStrings through setAssociatedScreen.
		this.screenCapture = screenCapture;
		this.includeEmptyProtectedFields = includeEmptyProtectedFields;
		this.layoutProperties = layoutProps;

	}

	/**
	 * Initializes this object with a reference to the host screen that will be
	 * parsed to generated the HTML for the given replacement
	 * 
	 * @param hs
	 *            The associated host screen
	 * @param labelrc
	 *            Rendering context for labels
	 */
	public void init(HsrScreen hs, boolean labelrc) {
		// The labelrc flag is not kept. Only the screen is used, to decide right-to-left ordering
		// in toStrings; without it, the ordering depends only on the layout settings.
		myhostscreen = hs;
	}

	/**
	 * Display java.swt code that makes up this screen section
	 * 
	 * @param time
	 */
	public void toWriter(Writer out, long time) throws IOException {
		// Writes the text of toString; the time argument is not used.
		out.write(toString());
	}

	/**
	 * Build the name used for rendering elements
	 * 
	 * @param i
	 *            The index of the object to be rendered
	 * @return The name of the object
	 */
	private String getRenderingVarName(int i) {
		// The first name has no suffix, so the names run "rendering", "rendering1", "rendering2"
		// and so on.
		return new StringBuffer().append(RENDERING).append(
				i == 0 ? ZERO_LENGTH_STRING : Integer.toString(i)).toString();
	}

	/**
	 * Display java.swt code that makes up this screen section
	 */
	public String[] toStrings() {

		// Define objects used to generate all the files
		TransformationPatternJavaCodeGenerator gen = new TransformationPatternJavaCodeGenerator();

		// The three buffers stay in step: for each emitted item, each buffer gets one entry, which
		// may be empty. The result array keeps this order: declarations, creation, layout.
		StringBuffer beanDeclarationBuffer = new StringBuffer();
		StringBuffer beanCreationBuffer = new StringBuffer();
		StringBuffer layoutBuffer = new StringBuffer();

		// initialize renderingItems collection
		List renderingItems = new ArrayList();
		// Null entries are dropped here so that the comparator and the merge loop never see them.
		for (int i = 0; i < size(); i++) {
			Object item = get(i);
			if (item != null)
				renderingItems.add(item);
		}

		// Read bidi properties
		Properties bidiProps = layoutProperties != null ? (Properties) layoutProperties
				.get("bidi_settings") : null;

		// Used as an on/off switch where the switch is the originality of the
		// template (Host Name Based or None). If corresponsing template type,
		// the transformation is reversed
		//
		boolean reverse = bidiProps != null && bidiProps.containsKey("dirWidget");

		// Get company bidi services, and determine whether or not the screen
		// needs to have its layout reversed
		//
		if (myhostscreen != null && myhostscreen.isBidi()) {
			// If the screen is bidi but no services are returned, reverse keeps the value taken
			// from the dirWidget setting.
			HsrBidiServices hsrBIDI = myhostscreen.getHsrBidiServices();

			// Use the hsrbidi services only if they were returned.
			if (hsrBIDI != null) {

				// Used as an on/off switch where the switch is the direction
				// of the screen. If the screen is natively RTL, the
				// transformation is reversed
				//
				if (layoutProperties != null
						&& reverse ^ hsrBIDI.isRTLScreen()) {
					// XOR flips the dirWidget setting for a natively right-to-left screen. When
					// layoutProperties is null, reverse is always false here, even on an RTL
					// screen.
					reverse = true;
				} else {
					reverse = false;
				}
			}
		}

		// sort the rendering items based on position (note that directions can
		// be mixed in the same document)
		Collections.sort(renderingItems, new RenderingItemComparator(reverse));

		// Length of the RenderingItems collection
		int sizeRenderingItems = renderingItems.size();

		// Indexes for generating unique names for rendering elements
		int renderingIndex = 0;
		// Fillers have their own counter, so component names stay consecutive no matter how many
		// fillers come between them.
		int fillerLabelIndex = 0;

		// The loop index is also advanced inside the merge loop, so items merged into the current
		// one are skipped and not emitted again.
		for (int i = 0; i < sizeRenderingItems; i++) {

			Object object = renderingItems.get(i);

			RenderingItemWrapper itemWrapper = object instanceof RenderingItemWrapper ? (RenderingItemWrapper) object
					: null;

			// Get the current rendering item. If the RenderingItemWrapper was
			// retrieved, the item will contain the data for this entry
			//
			RenderingItem renderingItem = itemWrapper != null ? itemWrapper
					.getRenderingItem() : (RenderingItem) object;

			// This only applies to STANDARD renderings with 'to be externalized'
			// flag on = false
			//
			// Only rendering items that require RCP widgets
			// (i.e. mouse and keyboard interaction) are rendered
			//
			boolean generateRenderingDefinition = shouldGenerateComponent(object);

			// Only non-component items are merged. A component is always emitted on its own with
			// its original region.
			if (!generateRenderingDefinition) {

				// The following code combines rendering items that are
				// horizontally
				// adjacent in the original host screen into a single rendering
				// definition. This step is necessary to get Labels that
				// more appropriately fit the original host fragment
				//
				for (int j = i + 1; j < sizeRenderingItems; j++) {

					// Retrieve the next rendering entry
					//
					Object newObject = renderingItems.get(j);

					// If the next entry is INTERACTIVE stop and render the
					// second component next - the current rendering definition
					// is
					// complete. If the next entry can provide a Label
					// definition,
					// alter the ending position of the first definition to
					// match
					// the end position of the second
					//
					if (shouldGenerateComponent(newObject)) {
						// An interactive item ends the merged label; it is handled on a later pass
						// of the outer loop.
						break;
					}

					// If the next rendering item is a label but it is NOT in
					// the same row as the first rendering entry STOP.
					// Increment should happen before the row check
					//
					RenderingItemWrapper newItemWrapper = newObject instanceof RenderingItemWrapper ? (RenderingItemWrapper) newObject
							: null;

					// Get the current rendering item. If the
					// RenderingItemWrapper was
					// retrieved, the item will contain the data for this entry
					//
					RenderingItem newRenderingItem = newItemWrapper != null ? newItemWrapper
							.getRenderingItem()
							: (RenderingItem) newObject;

					// The list is sorted, so the first item that is not adjacent ends the run.
					// Later items on the same row are not checked.
					if (!areAdjacent(renderingItem.getConsumedRegion(),
							newRenderingItem.getConsumedRegion(), reverse)) {
						break;
					} else {
						// Extend the region in the reading direction (LTR or RTL)
						if (!reverse) {
							// Left to right: the start stays and the end column is taken from the
							// next item. For example, columns 2-5 followed by 6-9 become 2-9.
							renderingItem
									.setConsumedRegion(new BlockScreenRegion(
											renderingItem.getConsumedRegion().startRow,
											renderingItem.getConsumedRegion().startCol,
											renderingItem.getConsumedRegion().endRow,
											newRenderingItem.getConsumedRegion().endCol));
						} else {
							// Right to left: the next item lies to the left, so its start column
							// becomes the new start. For example, 10-14 followed by 5-9 become
							// 5-14.
							renderingItem
									.setConsumedRegion(new BlockScreenRegion(
											renderingItem.getConsumedRegion().startRow,
											newRenderingItem.getConsumedRegion().startCol,
											renderingItem.getConsumedRegion().endRow,
											renderingItem.getConsumedRegion().endCol));
						}
						// Moves past the item just merged. This keeps the outer loop in step with
						// the merged region.
						i++;
					}
				}
			}

			// This is applied after merging, so the region carried by the item is the widened one.
			renderingItem.setAssociatedScreen(screenCapture);

			/*
			 ***************************************************************************************************************************
			 */
			// Determine if you need to get the rendered SWT code for this
			// rendering
			// item, or you need to generate a GridData object to fill the gap
			// between a
			// rendering item and the next
			/*
			 ***************************************************************************************************************************
			 */
			if (generateRenderingDefinition) {

				// Get the name of the generated bean
				String beanName = getRenderingVarName(renderingIndex);

				// Save this swt rendering component
				beanDeclarationBuffer.append(gen
						.generateRCPComponentRenderingDeclaration(beanName));
				// Creation code and layout code use the same bean name as the declaration, so the
				// three fragments refer to one variable.
				beanCreationBuffer.append(gen
						.generateRCPComponentRenderingContent(beanName));
				// An alignment is passed only when the layout settings contain one; otherwise the
				// generator applies its own default.
				if (layoutProperties != null
						&& layoutProperties
								.containsKey("componentsAlignment")) {
					// Save this widget's layout data (this includes margins,
					// etc)
					layoutBuffer.append(gen
							.generateRCPComponentRenderingInstantiation(
									beanName, renderingItem,
									(String) layoutProperties
											.get("componentsAlignment")));
				} else {
					// Save this widget's layout data (this includes margins,
					// etc)
					layoutBuffer.append(gen
							.generateRCPComponentRenderingInstantiation(
									beanName, renderingItem));
				}
				// Increment the rendering componetn index value;
				renderingIndex++;

			} else {

				// Used to fill in the gaps between two closely located
				// elements
				//
				beanDeclarationBuffer.append(ZERO_LENGTH_STRING);
				// The filler width is the number of columns, inclusive at both ends. For example,
				// columns 2-9 give a width of 8.
				beanCreationBuffer.append(gen.generateRCPFillerLabelDeclaration(
						"filler" + fillerLabelIndex, renderingItem
								.getConsumedRegion().endCol
								- renderingItem.getConsumedRegion().startCol
								+ 1));
				// Empty entries keep the three buffers aligned with the creation buffer.
				layoutBuffer.append(ZERO_LENGTH_STRING);

				// Increment the filler gap component index value
				fillerLabelIndex++;
			}

		}

		// Assemble all three strings and return them
		return new String[] { beanDeclarationBuffer.toString(),
				beanCreationBuffer.toString(), layoutBuffer.toString() };

	}

	/**
	 * Intentionally empty; output for this object is built by toStrings.
	 */
	public void addData(StringBuffer buffer, BlockScreenRegion lastRegion,
			boolean nobrk) {
	}

	/**
	 * Determines whether or not the rendering entry should be rendered using
	 * keyboard/mouse enabled widgets
	 * 
	 * @param object
	 *            Individual item in the RenderingItems collection
	 * @return <code>true</code> indicates widgets should be rendered;
	 *         <code>false</code> indicates widgets should NOT be rendered
	 */
	private boolean shouldGenerateComponent(Object object) {

		// Any item that is not a wrapper, or whose first element is not a field element, gets a
		// component by default.
		boolean generateComponent = true;

		RenderingItemWrapper itemWrapper = object instanceof RenderingItemWrapper ? (RenderingItemWrapper) object
				: null;

		if (itemWrapper != null) {

			// Only the first component element is checked. A wrapper with an empty element array
			// would throw here.
			Object componentObject = itemWrapper.getComponentElements()[0];
			FieldComponentElement fce = (componentObject instanceof FieldComponentElement) ? (FieldComponentElement) componentObject
					: null;
			if (fce != null) {

				// Labels should not be externalized if they encompass numeric
				// data such as the Time indicator
				//
				if (fce.isHolderOnly()) {
					// Holder-only fields are always rendered as labels, whatever
					// includeEmptyProtectedFields is set to.
					generateComponent = false;
				} else {

					// This only applies directly to STANDARD renderings with
					// 'to
					// be generated' flag set to FAlSE
					//
					// Label fields
					//
					if (!includeEmptyProtectedFields
							&& fce.getText().trim().equals(ZERO_LENGTH_STRING)
							&& fce.isProtected()) {
						// A protected field that is blank after trimming becomes a filler unless
						// empty protected fields were requested.
						generateComponent = false;
					}
				}

			}
		}

		return (generateComponent);

	}

	/*
	 * Orders rendering items by row and then by column. For right-to-left
	 * layouts the column order within a row is reversed.
	 */
	public static class RenderingItemComparator implements Comparator {

		/**
		 * When true, items in the same row are ordered right to left by start column.
		 */
		private boolean reverse;

		public RenderingItemComparator() {
			this(false);
		}

		public RenderingItemComparator(boolean reverse) {
			this.reverse = reverse;
		}

		public int compare(Object o1, Object o2) {

			// Starts at 1, so every case not matched below orders o1 after o2.
			int ret = 1;

			// Each object must be either a RenderingItem or a RenderingItemWrapper; any other type
			// causes a ClassCastException.
			RenderingItem r1 = o1 instanceof RenderingItem ? (RenderingItem) o1
					: ((RenderingItemWrapper) o1).getRenderingItem();

			RenderingItem r2 = o2 instanceof RenderingItem ? (RenderingItem) o2
					: ((RenderingItemWrapper) o2).getRenderingItem();

			ScreenRegion region1 = r1.getConsumedRegion();
			ScreenRegion region2 = r2.getConsumedRegion();

			if (region1.startRow < region2.startRow) {
				ret = -1;
			} else if (region1.startRow == region2.startRow) {
				if (region1.startCol < region2.startCol) {
					ret = reverse ? 1 : -1;
				} else if (region1.startCol == region2.startCol) {
					// Equal start row and start column compare as equal; Collections.sort is
					// stable, so such items keep their input order.
					ret = 0;
				} else {
					ret = reverse ? -1 : 1;
				}
			}
			return ret;
		}
	}

	/**
	 * Determines whether or not the given screen regions are horizontally
	 * adjacent and located on the same row
	 * 
	 * @param r1
	 *            Starting screen region
	 * @param r2
	 *            Secondary screen region
	 * @param reverse
	 *            Base template type (i.e. Host Name Based or None). It's
	 *            necessary to reverse the way in which elements are put
	 *            together
	 * 
	 * @return <code>true</code> indicates the rendering items are adjacent;
	 *         <code>false</code> indicates that they are not adjacent
	 */
	private boolean areAdjacent(ScreenRegion r1, ScreenRegion r2, boolean reverse) {

		if (reverse == false) {
			// Adjacent means no gap at all. For example, a region ending at column 5 must be
			// followed by one starting at column 6. Only the start rows are compared.
			return (r1.startRow == r2.startRow && r1.endCol + 1 == r2.startCol);
		} else {
			// This is the mirror image of the left-to-right check: r2 must end in the column just
			// before r1 starts.
			return (r1.startRow == r2.startRow && r2.endCol + 1 == r1.startCol);
		}
	}
}
