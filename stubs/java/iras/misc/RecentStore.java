/*
 * Stand-in for the private iras library (not available): the most recently used files, newest
 * first, kept in a text file so that they last across starts.
 */
package iras.misc;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public class RecentStore {

	private final Path file;
	private final int max;
	private final ArrayList<String> list = new ArrayList<String>();

	public RecentStore(String filename, int max) {
		this.file = Paths.get(filename);
		this.max = max;
		try {
			if (Files.exists(file)) {
				for (String s : Files.readAllLines(file, StandardCharsets.UTF_8)) {
					if (!s.isEmpty() && list.size() < max) {
						list.add(s);
					}
				}
			}
		} catch (IOException e) {
			System.err.println("Recent files not read: " + e.getMessage());
		}
	}

	public ArrayList<String> get() {
		return new ArrayList<String>(list);
	}

	/**
	 * Puts the path first, drops the oldest beyond the maximum and saves the list.
	 */
	public void add(String path) {
		list.remove(path);
		list.add(0, path);
		while (list.size() > max) {
			list.remove(list.size() - 1);
		}
		try {
			Files.write(file, list, StandardCharsets.UTF_8);
		} catch (IOException e) {
			System.err.println("Recent files not saved: " + e.getMessage());
		}
	}
}
