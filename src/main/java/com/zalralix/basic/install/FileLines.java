package com.zalralix.basic.install;

import java.util.Enumeration;

/**
 * Linked list of lines that keeps their order; first and last are both null while the list is
 * empty.
 */
public class FileLines {
	FileLine first = null; // First line in file
	FileLine last = null; // Last line in file
	
	public void addLine(String line) {
		FileLine fl = new FileLine(line);
		
		fl.setNext(null);
		
		// On the first line, last is null, so the new node also becomes first.
		if (last == null)
			first = fl;
		else
			last.setNext(fl);
		
		last = fl;
	}// end addLine
	
	public Enumeration getLines() {
		return new FileLineEnumerator(first);
	}// end getLines
}
