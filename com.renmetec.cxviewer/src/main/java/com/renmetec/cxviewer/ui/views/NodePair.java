package com.renmetec.cxviewer.ui.views;

/**
 * Represents a connection between two nodes in the graph.
 * 
 * @param <E> a generic node type
 */
class NodePair<E> implements Comparable<NodePair<E>> {
	
	private Long id;
	private E head;
	private E end;
	
	private NodePair() { }
	
	/**
	 * Creates a new node pair.
	 * @param id the pair's id
	 * @param head beginning node
	 * @param end ending node
	 */
	public NodePair(Long id, E head, E end) {
		this();
		if (head == null || end == null) {
			throw new NullPointerException("Node pair elements cannot be null");
		}
		this.id = id;
		this.head = head;
		this.end = end;
	}
	
	/**
	 * Returns the pair's id.
	 * @return The pair's id.
	 */
	public Long getId() {
		return id;
	}
	
	/**
	 * Returns whether the given pair shares one of the nodes
	 * @param pair a NodePair to compare
	 * @return {@code true} if the pairs shares a node.
	 */
	public boolean shareNodes(NodePair<E> pair) {
		// True when the heads match or the ends match; a head equal to the other pair's end does
		// not count.
		return !(!pair.head.equals(head) && !pair.end.equals(end));
	}

	/**
	 * Returns whether the pair has the same node in beginning and end.
	 * @return {@code true} if the pair has the same node in beginning and end.
	 */
	public boolean isSelfReferenced() {
		return head.equals(end);
	}
	
	/**
	 * Returns the pair's beginning node.
	 * @return The pair's beginning node.
	 */
	public E getHead() {
		return head;
	}
	
	/**
	 * Returns the pair's ending node.
	 * @return The pair's ending node.
	 */
	public E getEnd() {
		return end;
	}
	
	/**
	 * Two pairs are equal only when head, end and id all match; the head classes must also match.
	 * hashCode is not overridden.
	 */
	public boolean equals(Object obj) {
        if (!(obj instanceof NodePair))
            return false;
		NodePair comp = (NodePair) obj;
		
		//A node pair cannot be equal to a node pair with different node elements types.
		if (!comp.getHead().getClass().equals(head.getClass())) {
			return false;
		}
		
		// comp.id is dereferenced here, so a pair with a null id fails when it is compared.
		boolean hasSameElements = comp.getHead().equals(head) && comp.getEnd().equals(end) && comp.id.equals(id);
		
		return hasSameElements;
	}

	public String toString() {
		return (head.toString()) + "\n" + "+" + "\n" + (end.toString());
	}
	
	@Override
	public int compareTo(NodePair<E> o) {
		// Orders by id only; auto-unboxing fails when either id is null.
		if (o.id < id)
			return 1;
		if (o.id > id)
			return -1;
		return 0;
	}
}
