/*
 * Writes list files whose lines hold a shapefile path, a type and a cover flag, runs list mode
 * against a fresh mdb copy, and counts rows per table. These counts show that lines accumulate,
 * that cover true replaces earlier rows, and that an unknown type stops the run.
 */
package hexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * 列表导入：-ml -sl，每行 shpPath geoType cover
 */
public class ListImportTest extends ProgramTestBase {

	/**
	 * Writes the lines as UTF-8 to a new temp file and runs -ml/-sl on it; the exit code lands in
	 * the inherited status field.
	 */
	private String runList(String lines) throws Exception {
		File list = tmp.newFile();
		Files.write(list.toPath(), lines.getBytes("UTF-8"));
		return run("-ml", mdb, "-sl", list.getPath());
	}

	@Test
	public void importsEveryLine() throws Exception {
		String out = runList(SAMPLE + " geo-op-qj false\n" + SAMPLE + " geo-op-general false\n");
		assertEquals(0, status);
		assertTrue(out.contains("mdb created success"));
		assertEquals(3, query("select uuid from gcdqj").size());
		assertEquals(3, query("select uuid from gcdyx").size());
		// Two lines of three points each give 6 gcdGK rows in total.
		assertEquals(6, query("select uuid from gcdGK").size());
	}

	@Test
	public void coverReplacesTableAndItsGcdGKRows() throws Exception {
		// The same sample goes into gcdqj twice, the second time with cover true; the last line
		// has no trailing newline.
		runList(SAMPLE + " geo-op-qj false\n" + SAMPLE + " geo-op-qj true");
		assertEquals(0, status);
		assertEquals(3, query("select uuid from gcdqj").size());
		assertEquals(3, query("select g.uuid from gcdGK g inner join gcdqj t on g.uuid = t.uuid").size());
		// Still 3 gcdGK rows after two imports shows cover removed the first import's gcdGK rows
		// as well as its gcdqj rows.
		assertEquals(3, query("select uuid from gcdGK").size());
	}

	@Test
	public void unknownTypeStopsTheRun() throws Exception {
		String out = runList(SAMPLE + " geo-op-qj false\n" + SAMPLE + " geo-op-other false\n");
		assertEquals(1, status);
		assertTrue(out.contains("the error type"));
		// Rows from the line before the bad one stay in the mdb.
		assertEquals(3, query("select uuid from gcdqj").size());
	}
}
