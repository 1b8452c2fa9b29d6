/*
 * Checks Biz.insert against a freshly rebuilt schema before each test, counting the rows that land
 * in skate_001. A frame is stored only when its station is listed and every record is well formed.
 */
package biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import util.DBUtils;
import util.TestSchema;

public class BizTest {
	IBiz biz=new Biz();
	/**
	 * Records are separated by ';' and fields by '*'. This record has nine fields, the count the
	 * tests accept: ten in the second rejected frame and eight in the third both fail.
	 */
	String first="东湖站*2026-12-10 10:00*A01*1*2*3*4*5*6;";
	@Before
	public void setUp() throws Exception{
		TestSchema.reset();
	}
	private ArrayList<String> list(String text){
		return new ArrayList<>(Arrays.asList(text));
	}
	@Test
	public void storesNewRecordsOfKnownStation() throws Exception{
		String sent=first+"x*2026-12-10 10:05*A01*1*2*3*4*5*6";
		assertTrue(biz.insert(list(sent)));
		// The resent text repeats the two stored records and adds a third, yet the count is 3
		// rather than 5, so only records not already stored are added.
		assertTrue(biz.insert(list(sent+";x*2026-12-10 10:10*A01*1*2*3*4*5*6")));
		assertEquals(3,TestSchema.count());
	}
	@Test
	public void refusesWholeFrameOfUnknownStationOrBadRecord() throws Exception{
		// A table for 西湖站 exists, but the insert is still refused, so having a table alone does
		// not make a station known.
		DBUtils.getConnection().createStatement().execute("create table skate_西湖站 like skate_001");
		assertFalse(biz.insert(list("西湖站*2026-12-10 10:00*A01*1*2*3*4*5*6")));
		assertFalse(biz.insert(list(first+"x*2026-12-10 10:05*A01*1*2*3*4*5*6*7")));
		assertFalse(biz.insert(list(first+"x*2026-12-10 10:05*A01*1*2*3*4*5")));
		// Zero rows shows that even the valid first record of each refused frame was not stored.
		assertEquals(0,TestSchema.count());
	}
}
