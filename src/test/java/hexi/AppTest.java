/*
 * Runs the program in a child process with no arguments, with -h and with -v, and checks the exit
 * status and the printed text.
 */
package hexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest extends ProgramTestBase {

	@Test
	public void bareRunPrintsUsageAndFails() throws Exception {
		String out = run();
		// A bare run must exit with status 1, and its output must show both usage forms: one shp
		// with its type, or a pair of list files.
		assertEquals(1, status);
		assertTrue(out.contains("java -jar shp2mdb.jar -mdbPath ${mdbPath} -shpPath ${shpPath} -type ${type}"));
		assertTrue(out.contains("java -jar shp2mdb.jar -mdbList ${mdbList} -shpList ${shpList}"));
	}

	@Test
	public void helpPrintsOptions() throws Exception {
		String out = run("-h");
		assertTrue(out.contains("-m , -mdbPath : path for mdb"));
		assertTrue(out.contains("-sl , -shpList : path for shps"));
	}

	@Test
	public void versionPrintsVersion() throws Exception {
		assertTrue(run("-v").contains("mdb2.5"));
	}
}
