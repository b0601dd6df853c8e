/*
 * Parses a level's mark file into rectangles through one shared instance, splitting each line on
 * the pipe character.
 */
package com.velrivio.finddiff.solver;

import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a level's mark file: one rectangle a line, left|top|right|bottom in the image's pixels.
 */
public class RectMarkLoader {
	private static final RectMarkLoader instance = new RectMarkLoader();

	public static RectMarkLoader getInstance() {
		return instance;
	}

	public RectF[] loadRectMarks(File file) throws FileNotFoundException {
		List marks = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] r = line.trim().split("\\|");
				// Lines that don't have exactly four fields, such as blank lines, are skipped. A
				// field that isn't a number throws NumberFormatException out of the method.
				if (r.length == 4) {
					marks.add(new RectF(Float.parseFloat(r[0]), Float.parseFloat(r[1]),
							Float.parseFloat(r[2]), Float.parseFloat(r[3])));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A read error is logged, and the rectangles read so far are returned; for example,
		// "10|20|50|60" gives RectF(10, 20, 50, 60).
		return (RectF[]) marks.toArray(new RectF[marks.size()]);
	}
}
