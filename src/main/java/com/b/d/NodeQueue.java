package com.b.d;

import java.util.ArrayDeque;

/**
 * FIFO queue. dequeue hands back the node holding the first object; the node's release gives the
 * object and frees the node.
 */
public class NodeQueue {
	/** One queued object. */
	public static class Node {
		private Object value;

		public Object release() {
			Object v = value;
			value = null;
			return v;
		}
	}

	private final ArrayDeque<Node> nodes = new ArrayDeque<>();

	public void enqueue(Object value) {
		Node n = new Node();
		n.value = value;
		nodes.add(n);
	}

	/** The first node, or null when empty. */
	public Node dequeue() {
		return nodes.poll();
	}

	public int size() {
		return nodes.size();
	}

	public void clear() {
		nodes.clear();
	}
}
