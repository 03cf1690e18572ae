/*
 * Holds a named node in a graph of nodes, with two lists of other nodes that callers fill through
 * the getters. The node serializes its name and both lists, and prints them by name.
 */
package com.ibm.hats.studio;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

class DependencyNode implements Serializable {
	
	private Vector dependees= new Vector(5);
	private Vector dependers= new Vector(5);
	private String name;

    public DependencyNode(String name) {
        super();
        this.name= name;
    }
    
    /**
     * Returns the live vector itself, so adding to it changes this node directly.
     */
    public Vector getDependers() {
    	return dependers;
    }
    
    public Vector getDependees() {
    	return dependees;
    }

    /**
     * @return Returns the name.
     */
    public final String getName() {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    
	/**
	 * readObject must read the fields in this same order. The object stream writes each shared
	 * node once, so cycles between linked nodes serialize without looping.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(name);
		out.writeObject(dependees);
		out.writeObject(dependers);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		name = (String) in.readObject();
		dependees = (Vector) in.readObject();
		dependers = (Vector) in.readObject();
	}
	
	public String toString() {
		StringBuffer sb=new StringBuffer(30);
		sb.append("DependencyNode: "+name+"\n");
		sb.append("=Dependees: ");
		// Every element is cast to DependencyNode, so any other element type throws
		// ClassCastException here.
		for (int i=0; i<dependees.size();i++) {
			sb.append(((DependencyNode)dependees.elementAt(i)).getName()+" ");
		}
		sb.append("\n=Dependers: ");
		for (int i=0; i<dependers.size();i++) {
			sb.append(((DependencyNode)dependers.elementAt(i)).getName()+" ");
		}
		return sb.toString();
	}
}
