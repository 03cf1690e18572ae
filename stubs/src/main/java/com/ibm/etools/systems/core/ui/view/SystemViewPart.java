/* Stand-in for the Remote Systems view of the remote systems framework (not on any Maven repository): a tree of the
   connections the user defines with New Connection (a name, a system type and a host name), each with its command
   subsystem; its pop-up menu takes the actions that plug-ins contribute to these objects (objectContribution). The
   connections are kept in the plug-in's preferences of the workspace from one start to the next. No connection is
   opened, and no filters, files or jobs are listed. */
package com.ibm.etools.systems.core.ui.view;

import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.impl.SystemConnectionImpl;
import com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;
import org.osgi.service.prefs.BackingStoreException;

public class SystemViewPart extends ViewPart {
    /** The system types offered by New Connection ("Local" is the workstation itself). */
    public static final String[] SYSTEM_TYPES = { "z/OS", "Linux", "AIX", "Windows", "Local" };

    /** Where the connections are kept: the plug-in's preferences of the workspace. */
    private static final String NODE = "com.ibm.etools.systems.core";
    private static final List<SystemConnection> connections = new ArrayList<>();
    private static boolean loaded;
    private TreeViewer viewer;

    public void createPartControl(Composite parent) {
        if (!loaded) {
            loaded = true;
            // a connection a line: its name, system type and host name
            for (String line : InstanceScope.INSTANCE.getNode(NODE).get("connections", "").split("\n"))
                if (!line.isEmpty()) {
                    String[] c = line.split("\t", -1);
                    connections.add(connection(c[0], c[1], c[2]));
                }
        }
        viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        viewer.setContentProvider(new ITreeContentProvider() {
            public Object[] getElements(Object input) {
                return connections.toArray();
            }

            public Object[] getChildren(Object parent) {
                return parent instanceof SystemConnection ? new Object[] { ((SystemConnection) parent).getCmdSubSystem() } : new Object[0];
            }

            public Object getParent(Object element) {
                return element instanceof CommandSubSystem ? ((CommandSubSystem) element).getSystemConnection() : null;
            }

            public boolean hasChildren(Object element) {
                return element instanceof SystemConnection;
            }
        });
        viewer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                if (element instanceof SystemConnection) {
                    CommandSubSystem commands = (CommandSubSystem) ((SystemConnection) element).getCmdSubSystem();
                    return commands.getSystemConnectionName() + " (" + commands.getHostName() + ", "
                        + ((SystemConnection) element).getSystemType() + ")";
                }
                return "Commands";
            }
        });
        viewer.setInput(connections);
        getSite().setSelectionProvider(viewer);

        MenuManager menu = new MenuManager();
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(m -> {
            m.add(newConnection);
            m.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
        });
        viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
        getSite().registerContextMenu(menu, viewer);
        IMenuManager viewMenu = getViewSite().getActionBars().getMenuManager();
        viewMenu.add(newConnection);
        getViewSite().getActionBars().getToolBarManager().add(newConnection);
    }

    private final Action newConnection = new Action("New Connection...") {
        public void run() {
            NewConnectionDialog dialog = new NewConnectionDialog(getSite().getShell());
            if (dialog.open() == Dialog.OK) select(addConnection(dialog.name, dialog.systemType, dialog.hostName));
        }
    };

    /** Defines a connection to the host (as New Connection does); answers it. */
    public SystemConnection addConnection(String name, String systemType, String hostName) {
        SystemConnection connection = connection(name, systemType, hostName);
        connections.add(connection);
        viewer.refresh();
        StringBuilder lines = new StringBuilder();
        for (SystemConnection c : connections) {
            CommandSubSystem commands = (CommandSubSystem) c.getCmdSubSystem();
            lines.append(commands.getSystemConnectionName()).append('\t').append(c.getSystemType()).append('\t')
                .append(commands.getHostName()).append('\n');
        }
        IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode(NODE);
        preferences.put("connections", lines.toString());
        try {
            preferences.flush();
        } catch (BackingStoreException e) {
            throw new IllegalStateException(e);
        }
        return connection;
    }

    private static SystemConnection connection(String name, String systemType, String hostName) {
        CommandSubSystem commands = new CommandSubSystem(name, hostName);
        SystemConnection connection = new SystemConnectionImpl(systemType, commands, null);
        commands.connection = connection;
        return connection;
    }

    /** Selects the object in the tree (as a click does). */
    public void select(Object element) {
        viewer.setSelection(new StructuredSelection(element), true);
    }

    public void setFocus() {
        viewer.getControl().setFocus();
    }

    /** The command subsystem of a connection: its name and the host it connects to. */
    static class CommandSubSystem extends UniversalCmdSubSystemImpl {
        private final String name;
        private final String hostName;
        private SystemConnection connection;

        CommandSubSystem(String name, String hostName) {
            this.name = name;
            this.hostName = hostName;
        }

        public String getHostName() {
            return hostName;
        }

        public SystemConnection getSystemConnection() {
            return connection;
        }

        public String getSystemConnectionName() {
            return name;
        }

        /** No z/OS system stands behind a connection of this view. */
        public Object getSystem() {
            return null;
        }

        /** The view opens no connection. */
        public boolean isConnected() {
            return false;
        }
    }

    /** New Connection: the connection's name, system type and host name; OK only with a name and a host name. */
    static class NewConnectionDialog extends Dialog {
        String name, systemType, hostName;
        private Text nameText, hostText;
        private Combo typeCombo;

        NewConnectionDialog(Shell shell) {
            super(shell);
        }

        protected void configureShell(Shell shell) {
            super.configureShell(shell);
            shell.setText("New Connection");
        }

        protected Control createDialogArea(Composite parent) {
            Composite area = (Composite) super.createDialogArea(parent);
            area.setLayout(new GridLayout(2, false));
            new Label(area, SWT.NONE).setText("Connection name:");
            nameText = new Text(area, SWT.BORDER);
            nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            new Label(area, SWT.NONE).setText("System type:");
            typeCombo = new Combo(area, SWT.READ_ONLY);
            typeCombo.setItems(SYSTEM_TYPES);
            typeCombo.select(0);
            new Label(area, SWT.NONE).setText("Host name:");
            hostText = new Text(area, SWT.BORDER);
            hostText.setLayoutData(new GridData(300, SWT.DEFAULT));
            nameText.addModifyListener(e -> validate());
            hostText.addModifyListener(e -> validate());
            return area;
        }

        protected void createButtonsForButtonBar(Composite parent) {
            super.createButtonsForButtonBar(parent);
            validate();
        }

        private void validate() {
            if (getButton(OK) != null)
                getButton(OK).setEnabled(!nameText.getText().trim().isEmpty() && !hostText.getText().trim().isEmpty());
        }

        protected void okPressed() {
            name = nameText.getText().trim();
            systemType = typeCombo.getText();
            hostName = hostText.getText().trim();
            super.okPressed();
        }
    }
}
