package com.zalralix.basic.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class GeneralListTest {
	private static TripleDynamicStringList abc() {
		TripleDynamicStringList list = new TripleDynamicStringList("a", "b", "c");
		list.addRow("1", "2", "3");
		list.addRow("4", "5", "6");
		list.addRow("7", "8", "9");
		return list;
	}

	@Test
	void mapperListsRenamedColumnsUnderTheirOutputNames() throws Exception {
		GeneralListMapper mapper = new GeneralListMapper(abc(), new String[] { "a", "c" }, new String[] { "x", null });
		assertEquals(2, mapper.numColumns());
		assertEquals("x", mapper.getColumnName(0));
		assertEquals("c", mapper.getColumnName(1));
		mapper.moveTo(2);
		assertEquals("4", mapper.getValue("x"));
		GeneralListCopy copy = new GeneralListCopy(mapper);
		copy.moveTo(3);
		assertEquals("7", copy.getValue("x"));
	}

	@Test
	void copyKeepsOnlyTheSelectedRows() throws Exception {
		Hashtable keep = new Hashtable();
		keep.put("first", 0);
		keep.put("last", 2);
		GeneralListCopy copy = new GeneralListCopy(abc(), keep);
		assertEquals(2, copy.numRows());
		copy.moveTo(2);
		assertEquals("9", copy.getValue("c"));
		assertEquals(3, new GeneralListCopy(abc(), (Hashtable) null).numRows());
	}
}
