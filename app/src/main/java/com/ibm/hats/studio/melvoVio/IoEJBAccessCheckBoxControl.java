/*
 * Builds an SWT group made of a wrapping label, a checkbox table of the project's integration
 * object names, and Select all and Deselect all buttons. createHBeanCheckBoxGroup must run first,
 * since it creates the composite and the viewer that fillHBeanTableViewer, selectBeans and
 * getCompositeSize use. The created widgets are appended to the outputObjects vector in this
 * order: the table, the viewer, the select button, then the deselect button. The caller reads them
 * from that vector to attach behaviour, because no listeners are added here. In bidi locales,
 * names go through TextProcessor both when the table is filled and when boxes are checked, so that
 * the checked strings equal the table's input.
 */
package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class IoEJBAccessCheckBoxControl implements StudioConstants {
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.melvoVio.ioEJBAccessCheckBoxControl"; //$NON-NLS-1$

	CheckboxTableViewer ioEJBBeanListTableViewer;
	Button selectBtn;
	Button deselectBtn;
	/**
	 * The vector is a field and is never cleared, so each call to createHBeanCheckBoxGroup appends
	 * more widgets to the same vector.
	 */
	Vector outputObjects = new Vector(10);
	Composite composite;
	IProject project;
	/**
	 * When true, names ending in "_Access" are listed, and a different prompt and help context are
	 * used.
	 */
	boolean includeAccessBeans;

    /**
     * Read only while the widgets are being created, so setUpdateWebSvcs must be called before
     * createHBeanCheckBoxGroup to change the help IDs.
     */
    boolean updateWebSvcs = false; 
    
    public IoEJBAccessCheckBoxControl(boolean includeAccessBeans) {
        this.includeAccessBeans = includeAccessBeans;
    }

    public Vector createHBeanCheckBoxGroup(Composite parent) {
        return createHBeanCheckBoxGroup(parent, false);
    }
	
    public Vector createHBeanCheckBoxGroup(Composite parent, boolean isBIDI) {
        return createHBeanCheckBoxGroup(parent, isBIDI, false);
    }
    
	public Vector createHBeanCheckBoxGroup(Composite parent, boolean isBIDI, boolean allowSelectProperties) {
		composite = new Composite(parent, SWT.NULL);
		//We need a layout with 2 columns
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		if (allowSelectProperties) {
			// The prompt for selecting properties takes precedence over the access-bean prompt.
			createLabel(composite, HatsPlugin.getString("Select_beans_with_properties"), 2);//$NON-NLS-1$
		} else if (includeAccessBeans) {
			createLabel(composite, HatsPlugin.getString("Select_beans"), 2);//$NON-NLS-1$
		} else {
			createLabel(composite, HatsPlugin.getString("Select_IOs"), 2);//$NON-NLS-1$
		}

		createIOListControl(composite, isBIDI);

		Composite rightComposite = new Composite(composite, SWT.NULL);
		rightComposite.setLayout(new GridLayout());
		rightComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		selectBtn = new Button(rightComposite, SWT.PUSH);
		selectBtn.setText(HatsPlugin.getString("Select_all_button"));
		// For help IDs, updateWebSvcs takes precedence over includeAccessBeans.
		if (updateWebSvcs)
			InfopopUtil.setHelp(selectBtn, "com.ibm.hats.doc.hats5004");
		else if (includeAccessBeans)
			InfopopUtil.setHelp(selectBtn, "com.ibm.hats.doc.hats3605");
		else
			InfopopUtil.setHelp(selectBtn, "com.ibm.hats.doc.hats3803");

		outputObjects.addElement(selectBtn);

		deselectBtn = new Button(rightComposite, SWT.PUSH);
		if (updateWebSvcs)
			InfopopUtil.setHelp(deselectBtn, "com.ibm.hats.doc.hats5004");
		else if (includeAccessBeans)
			InfopopUtil.setHelp(deselectBtn, "com.ibm.hats.doc.hats3605");
		else
			InfopopUtil.setHelp(deselectBtn, "com.ibm.hats.doc.hats3803");

		deselectBtn.setText(HatsPlugin.getString("Deselect_all_button"));
		outputObjects.addElement(deselectBtn);

		return outputObjects;
	}

	public void createIOListControl(Composite parent, boolean isBIDI) {
		Table table = null;
		
		if ( isBIDI )
			table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
		else
			table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
		if (updateWebSvcs)
			InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats5003");
		else if (includeAccessBeans)
			InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats3604");
		else
			InfopopUtil.setHelp(table, "com.ibm.hats.doc.hats3802");

		table.setLinesVisible(true);
		GridData gridData = new GridData();

		int itemHeight = table.getItemHeight();

		gridData.widthHint = 300;
		// Sizes the table to show ten rows.
		gridData.heightHint = itemHeight * 10;
		table.setLayoutData(gridData);
		outputObjects.addElement(table);

		// The 20-pixel checkbox column plus the 280-pixel name column fill the 300-pixel width
		// hint.
		TableColumn checkboxColumn = new TableColumn(table, SWT.CENTER);
		checkboxColumn.setWidth(20);
		checkboxColumn.setResizable(false);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setWidth(280);

		//Instantiate the CheckboxTableViewer
		ioEJBBeanListTableViewer = new CheckboxTableViewer(table);
		ioEJBBeanListTableViewer.setContentProvider(new HatsBeanListContentProvider());
		ioEJBBeanListTableViewer.setLabelProvider(new HatsBeanListLabelProvider());
		outputObjects.addElement(ioEJBBeanListTableViewer);
	}

	public Label createLabel(Composite parent, String text, int horSpan) {
		Label label = new Label(parent, SWT.LEFT | SWT.WRAP);
		label.setText(text);
		GridData gridData = new GridData();
		gridData.widthHint = 400;
		gridData.horizontalSpan = horSpan;
		label.setLayoutData(gridData);
		return label;
	}

	/*
	 * Load the integration object names of the project into ioEJBBeanListTableViewer
	 */

	public void fillHBeanTableViewer(IProject project) {
		Vector IOVector = StudioFunctions.getMelvoVioFiles(project);
		Enumeration enumIONames = IOVector.elements();
		Vector ioNames = new Vector(10);

		while (enumIONames.hasMoreElements()) {
			String ioName = (String) enumIONames.nextElement();
			// The filter skips names ending in "BeanInfo", "_Properties" or "_Helper", and also
			// "_Access" unless includeAccessBeans is set. The indexOf > 0 test keeps a name that
			// is exactly a suffix, such as "_Helper", because its match starts at 0.
			if (ioName.endsWith("BeanInfo")) { //$NON-NLS-1$
				continue;
			} else if ((!includeAccessBeans && ioName.endsWith("_Access") && (ioName.indexOf("_Access") > 0))
			// Properties files should not be shown here.
					|| ((ioName.endsWith("_Properties")) && (ioName.indexOf("_Properties") > 0))) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			} else if ((ioName.endsWith("_Helper")) && (ioName.indexOf("_Helper") > 0)) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			} else {
				ioNames.addElement(ioName);
			}
		}

		if (StudioFunctions.isBidiLocale()) {
			if (null != ioNames) {
				String[] items = new String[ioNames.size()];
				for (int i = 0; i < ioNames.size(); i++)
					items[i] = TextProcessor.process((String) ioNames.get(i), StudioFunctions.PATH_DELIMITERS);
				ioEJBBeanListTableViewer.setInput(items);
			}
		} else {
			ioEJBBeanListTableViewer.setInput(ioNames.toArray());
		}
	}

	/*
	 * Check the beans nested in the given web service class, or the given IO itself
	 */

	public void selectBeans(String webServicesClassName, IProject project) {
		selectBeans(webServicesClassName, project, false);
	}

	public void selectBeans(String className, IProject project, boolean isIO) {
		// isIO indicates a IO is passed in
		String[] beans;
		if (isIO)
			beans = new String[] { className };
		else
			beans = parseNestedBean(className, project);
		if (StudioFunctions.isBidiLocale()) {
			for (int i = 0; i < beans.length; i++)
				beans[i] = TextProcessor.process(beans[i], StudioFunctions.PATH_DELIMITERS);
		}
		// The viewer checks elements that equal its input, so any bean name not present in the
		// table is simply ignored.
		ioEJBBeanListTableViewer.setCheckedElements(beans);
	}

	private String[] parseNestedBean(String webServiceClass, IProject project) {
		try {
			// Loads and initialises the class under the "webserviceclasses." package through a
			// project class loader. It then creates an instance with the no-argument constructor
			// and calls getNestedBeanNames on it by reflection.
			webServiceClass = "webserviceclasses." + webServiceClass;
			Class aClass = Class.forName(webServiceClass,
					true,
					StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader()));
			if (aClass != null) {
				Object obj = aClass.newInstance();
				Method method = aClass.getMethod("getNestedBeanNames"); //$NON-NLS-1$

				if (method != null) {
					String[] test = (String[]) method.invoke(obj);
					return test;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new String[0];
	}

	/*
	 * Return the whole composite size
	 */

	public Point getCompositeSize() {
		return composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	}
	
	public void setUpdateWebSvcs(boolean updateFlag)  {
	    updateWebSvcs = updateFlag; 
	}
}
