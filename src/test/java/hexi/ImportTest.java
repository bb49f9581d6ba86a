/*
 * Imports the sample shapefile into a fresh copy of the mdb, using one -t type per test, then
 * reads tables back through ProgramTestBase.query. It checks the imported values and the gcdGK
 * rows joined on uuid. It also checks the exit status and messages for an unknown type and for a
 * missing file.
 */
package hexi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * 单个shp导入：-m -s -t
 */
public class ImportTest extends ProgramTestBase {

	/**
	 * Row 0 is D001 because the query orders by 编号; only table rows that have a gcdGK row with the
	 * same uuid survive the inner join.
	 */
	@Test
	public void importsEachPointIntoTableAndGcdGK() throws Exception {
		String out = run("-m", mdb, "-s", SAMPLE, "-t", "geo-op-qj");
		assertEquals(0, status);
		assertTrue(out.contains("mdb created success"));
		List<Object[]> rows = query("select t.编号, t.E, t.天气, t.水位深, g.X, g.Y, g.E, g.N, g.投影信息, g.编号"
				+ " from gcdqj t inner join gcdGK g on t.uuid = g.uuid order by t.编号");
		assertEquals(3, rows.size());
		assertArrayEquals(new Object[] { "D001", 116.391, "晴", 3.5, 4419000.5, 39500000.25, 116.391, 39.907,
				"CGCS2000 3度带", "1" }, rows.get(0));
		// For the second point, text with an apostrophe and mixed scripts must come back
		// unchanged, and its 水位深 must read -99999999.0.
		assertEquals("it's cloudy 多云", rows.get(1)[2]);
		assertEquals(-99999999.0, rows.get(1)[3]);
	}

	@Test
	public void badGeologyFillsFeatureAndWritesBareGcdGK() throws Exception {
		run("-m", mdb, "-s", SAMPLE, "-t", "geo-bad-geology");
		// For this type the gcdGK row leaves X, E and 投影信息 null but still fills 编号.
		assertArrayEquals(new Object[] { "灰岩层理清晰", null, null, null, "1" }, query("select t.特征, g.X, g.E,"
				+ " g.投影信息, g.编号 from gcdbl t inner join gcdGK g on t.uuid = g.uuid where t.编号 = 'D001'").get(0));
	}

	@Test
	public void structureWritesColumnsWithSlash() throws Exception {
		run("-m", mdb, "-s", SAMPLE, "-t", "geo-op-structure");
		// Column names containing a slash must be bracketed in Access SQL, or the query fails to
		// parse.
		assertArrayEquals(new Object[] { 200, 60, 20, 55, "断层破碎带" }, query("select [断层/褶皱上盘产状倾向1],"
				+ " [断层/褶皱上盘产状倾角1], [断层/褶皱下盘产状倾向2], [断层/褶皱下盘产状倾角2], 观测点说明 from gcdgz"
				+ " where 编号 = 'D003'").get(0));
	}

	@Test
	public void unknownTypeWritesNothing() throws Exception {
		String out = run("-m", mdb, "-s", SAMPLE, "-t", "geo-op-other");
		assertEquals(1, status);
		assertTrue(out.contains("the error type"));
		// An unknown type must end with status 1 and leave gcdGK empty.
		assertEquals(0, query("select uuid from gcdGK").size());
	}

	@Test
	public void missingShapefileIsReported() throws Exception {
		// A path with no file behind it must exit 1 and name that path in the message.
		String out = run("-m", mdb, "-s", "stubs/sample/none.shp", "-t", "geo-op-qj");
		assertEquals(1, status);
		assertTrue(out.contains("Failed to open stubs/sample/none.shp"));
	}
}
