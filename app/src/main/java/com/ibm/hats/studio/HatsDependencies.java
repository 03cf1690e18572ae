package com.ibm.hats.studio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Two-way dependency graph keyed by project-relative path, so each node stores both its dependers
 * and its dependees.
 */
public class HatsDependencies {

	@SuppressWarnings("unused")
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	/**
	 * The hashtable of nodes, keyed by the name of the resource
	 */
	private Hashtable myHash = null;

	/**
	 * Constructs the dependencies object.
	 *
	 */
	public HatsDependencies() {

		myHash = new Hashtable();
	}

	/**
	 * Stores the dependencies in the project.
	 * @param project
	 */
	public void store(IProject project) {
		try {
			// The graph is written as a serialized Hashtable into the project file named
			// "dependencies".
			IFile f = project.getFile("dependencies");
			if (!f.exists()) {
				String s = new String();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(output);
				os.writeObject(myHash);
				InputStream is = new ByteArrayInputStream(output.toByteArray());
				f.create(is, true, null);
			} else {
				String s = new String();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				ObjectOutputStream os = new ObjectOutputStream(output);
				os.writeObject(myHash);
				InputStream is = new ByteArrayInputStream(output.toByteArray());
				// Replacing contents keeps history, and force is true so an out-of-sync file is
				// still written.
				f.setContents(is, true, true, null);
				Enumeration e = myHash.keys();
				while (e.hasMoreElements()) {
					System.out.println(myHash.get(e.nextElement()));
				}
			}
		} catch (Exception e) {
			System.out.println("error storing dependencies");
			e.printStackTrace();
		}
	}

	/**
	 * Loads the dependencies from the project.
	 * @return True if dependencies were found and loaded.  False otherwise.
	 */
	public boolean load(IProject project) {
		try {
			IFile f = project.getFile("dependencies");
			if (!f.exists()) {
				// With no file or an unreadable one the table starts empty, so callers get false
				// rather than an exception.
				myHash = new Hashtable();
				System.out.println("no dependencies found");
				return false;
			} else {
				ObjectInputStream is = openDependencyStream(f.getContents());
				Hashtable h = (Hashtable)is.readObject();
				myHash = h;
				Enumeration e = h.keys();
				while (e.hasMoreElements()) {
					System.out.println(h.get(e.nextElement()));
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			myHash = new Hashtable();
			System.out.println("error loading");
			return false;
		}
	}

	/**
	 * Opens an object stream that only resolves the classes stored in a dependencies file.
	 * @param in the stored dependencies
	 * @return the object stream
	 * @throws IOException
	 */
	private static ObjectInputStream openDependencyStream(InputStream in) throws IOException {
		// Class resolution is limited to the types the stored table uses, so any other class in
		// the file makes loading fail and load returns false.
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!name.equals("java.util.Hashtable")
						&& !name.equals("java.util.Vector")
						&& !name.equals("java.lang.String")
						&& !name.equals("[Ljava.lang.Object;")
						&& !name.equals(DependencyNode.class.getName())) {
					throw new InvalidClassException(name, "Unexpected class in dependencies");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Clears all of the dependencies
	 */
	public void clear() {
		myHash = new Hashtable();
	}

	///////////////////////////////////////////////////////
	/// Direct manipulation functions
	///////////////////////////////////////////////////////
	/**
	 * Adds the specified dependency.
	 * @param depender
	 * @param dependee
	 */
	public void addDependency(IResource depender, IResource dependee) {
		// Both nodes are created if missing, and the contains checks stop duplicate edges when the
		// same pair is added twice.
		DependencyNode dependeeNode = getNode(dependee, true);
		DependencyNode dependerNode = getNode(depender, true);
		if (!dependeeNode.getDependers().contains(dependerNode)) {
			dependeeNode.getDependers().addElement(dependerNode);
		}
		if (!dependerNode.getDependees().contains(dependeeNode)) {
			dependerNode.getDependees().addElement(dependeeNode);
		}
	}

	/**
	 * Removes the specified dependency.
	 * @param depender The depender to remove
	 * @param dependee The dependee to remove
	 */
	public void removeDependency(IResource depender, IResource dependee) {
		// Nodes are not created here; removing an unknown edge does nothing.
		DependencyNode dependeeNode = getNode(dependee);
		DependencyNode dependerNode = getNode(depender);
		if (dependeeNode == null || dependerNode == null) {
			return;
		}
		dependeeNode.getDependers().removeElement(dependerNode);
		dependerNode.getDependees().removeElement(dependeeNode);
	}

	/**
	 * Returns a vector of resources that depend on the given resource.
	 * @param dependee The resource to find the dependers on
	 * @return The vector of resources that depend on the given resource
	 */
	public Vector getDependers(IResource dependee) {
		// This creates an empty node for an unknown resource, so a lookup alone adds a table
		// entry.
		DependencyNode dependeeNode = getNode(dependee, true);
		Vector dependers = dependeeNode.getDependers();
		Vector dependersRes = new Vector(dependers.size());
		for (int i = 0; i < dependers.size(); i++) {
			// Names are resolved against the dependee's project, so the returned files may not
			// exist.
			dependersRes.addElement(dependee.getProject().getFile(((DependencyNode)dependers.elementAt(i)).getName()));
		}
		return dependersRes;
	}

	/**
	 * Returns a vector of resources that the given resource depends on.
	 * @param depender The resource to find the dependees on
	 * @return The vector of resources that the given resource depends on
	 */
	public Vector getDependees(IResource depender) {
		DependencyNode dependerNode = getNode(depender, true);
		Vector dependees = dependerNode.getDependees();
		Vector dependeesRes = new Vector(dependees.size());
		for (int i = 0; i < dependees.size(); i++) {
			dependeesRes.addElement(depender.getProject().getFile(((DependencyNode)dependees.elementAt(i)).getName()));
		}
		return dependeesRes;
	}

	/**
	 * Removes the node from the hashtable.
	 * Every node will be unlinked, so this method should
	 * only be called on a node if it is impossible for
	 * the file to still exist.
	 * An example would be the file no longer exists in the workspace
	 * at all.
	 * @param res
	 */
	public void removeNode(IResource res) {
		// Edges that point to this node from other nodes are not cleared here; call clearDependees
		// first.
		myHash.remove(res.getProjectRelativePath().toString());
	}

	/**
	 * Gets the node of the given resource.  If it doesn't already exist and create is true, one is created.
	 * @param res The resource whose node to find
	 * @param create
	 * @return The dependency node, or null
	 */
	public DependencyNode getNode(IResource res, boolean create) {
		if (res == null) {
			return null;
		}
		// Keys are project-relative paths, so equally named files in different projects share one
		// key in a shared table.
		DependencyNode node = (DependencyNode)myHash.get(res.getProjectRelativePath().toString());
		if (node == null && create) {
			node = new DependencyNode(res.getProjectRelativePath().toString());
			myHash.put(res.getProjectRelativePath().toString(), node);
		}
		return node;
	}

	/**
	 * Gets the node of the given resource.
	 * @param res The resource whose node to find
	 * @return The dependency node, or null
	 */
	public DependencyNode getNode(IResource res) {
		return getNode(res, false);
	}

	/**
	 * Goes through all of the dependees of the given node,
	 * and removes the given node from each one.  Then it
	 * clears the vector of dependees.
	 *
	 * @param res The node to remove dependences from
	 */
	public void clearDependees(IResource res) {
		// Only this node's outgoing edges are removed; its dependers keep pointing to it.
		DependencyNode depender = getNode(res);
		if (depender == null) {
			return;
		}
		Vector v = depender.getDependees();
		for (int i = 0; i < v.size(); i++) {
			DependencyNode dependee = (DependencyNode) v.elementAt(i);
			// Removal from the depender sets happens before clearing v, since the loop reads v.
			dependee.getDependers().remove(depender);
		}
		v.clear();
	}

	///////////////////////////////////////////////////////
	/// Overriden functions
	///////////////////////////////////////////////////////
	/**
	 * @return A string representation of this object
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		Enumeration e = myHash.keys();
		while (e.hasMoreElements()) {
			sb.append(myHash.get(e.nextElement())).append("\n");
		}
		return sb.toString();
	}

}
