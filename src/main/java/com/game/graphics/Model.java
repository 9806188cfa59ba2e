package com.game.graphics;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import com.game.engine.MeshObject;
import com.game.resource.ResourceLoader;

/**
 * A 3D model read from one entry of a .bar archive: its node tree (meshes and bones) and its
 * meshes in drawing order. An entry is UTF-8 text, one node a line: name, parent ("-" for none)
 * and "mesh" or "bone", separated by tabs, a parent before its children. The GPU side is the
 * renderer stand-in.
 */
public class Model {
	private final String file;
	private final int id;
	/** Every node in the order of the file; null once released. */
	public MeshObject[] nodes;
	/** The mesh nodes in drawing order; null once released. */
	public MeshObject[] meshes;

	public Model(String barFile, int id) {
		this.file = barFile;
		this.id = id;
		reload();
	}

	/** Reads the entry again: tree, visibility and order as the file has them. */
	public void reload() {
		ArrayList<MeshObject> all = new ArrayList<>();
		ArrayList<MeshObject> drawn = new ArrayList<>();
		for (String line : new String(ResourceLoader.load(file, id), StandardCharsets.UTF_8).split("\n")) {
			String[] f = line.split("\t");
			if (f.length < 3)
				continue;
			boolean bone = f[2].equals("bone");
			MeshObject node = new MeshObject(f[0], bone ? -1 : drawn.size());
			for (MeshObject n : all)
				if (n.name.equals(f[1]))
					node.parent = n;
			all.add(node);
			if (!bone)
				drawn.add(node);
		}
		nodes = all.toArray(new MeshObject[0]);
		meshes = drawn.toArray(new MeshObject[0]);
	}

	/** The node called name, or null. */
	public MeshObject findNode(String name, boolean ignoreCase) {
		for (MeshObject n : nodes)
			if (ignoreCase ? n.name.equalsIgnoreCase(name) : n.name.equals(name))
				return n;
		return null;
	}

	/**
	 * Moves mesh name next to mesh target in the drawing order: right after it when after is 1,
	 * right before it when 0. The others keep their order.
	 */
	public void linkNodes(String name, String target, int after) {
		ArrayList<MeshObject> list = new ArrayList<>(Arrays.asList(meshes));
		MeshObject mesh = findNode(name, false);
		list.remove(mesh);
		list.add(list.indexOf(findNode(target, false)) + after, mesh);
		meshes = list.toArray(new MeshObject[0]);
	}

	public void reorderMesh(String name, String target, int after) {
		linkNodes(name, target, after);
	}

	/** Drops the tree and meshes; reload builds them again. */
	public void release() {
		nodes = null;
		meshes = null;
	}

	public static void release(Model[] models) {
		for (Model m : models)
			if (m != null)
				m.release();
	}

	public static void releaseGrid(Model[][] models) {
		for (Model[] row : models)
			release(row);
	}

	/** Releases the models and empties the slots. */
	public static void dispose(Model[] models) {
		release(models);
		Arrays.fill(models, null);
	}

	public static void disposeGrid(Model[][] models) {
		for (Model[] row : models)
			dispose(row);
	}
}
