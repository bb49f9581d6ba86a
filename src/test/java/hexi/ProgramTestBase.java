/*
 * Gives each test its own copy of stubs/gcd.mdb in a JUnit temporary folder, runs hexi.App in a
 * separate JVM with the test's arguments, and reads tables back over a UCanAccess JDBC connection.
 * Tests call run first, which sets status, and then query the same mdb path.
 */
package hexi;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * 在子进程中运行程序（main以System.exit结束），并用UCanAccess读回目标mdb
 */
abstract class ProgramTestBase {
	/**
	 * Relative paths resolve against the test JVM's working directory, which the child process
	 * inherits.
	 */
	static final String SAMPLE = "stubs/sample/points.shp";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected String mdb;
	protected int status;

	/**
	 * Runs before every test, so each test starts from the unchanged template and imports never
	 * carry over.
	 */
	@Before
	public void copyMdb() throws Exception {
		File copy = new File(tmp.getRoot(), "gcd.mdb");
		Files.copy(new File("stubs/gcd.mdb").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		mdb = copy.getPath();
	}

	/**
	 * 运行hexi.App，返回它的输出，退出码存入status
	 */
	protected String run(String... args) throws Exception {
		// Reuses this JVM's java executable and classpath so the child finds hexi.App and its
		// dependencies.
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "hexi.App"));
		command.addAll(Arrays.asList(args));
		File out = tmp.newFile();
		// stderr is merged into the same file so error messages reach the assertions; waitFor
		// blocks and returns the exit code.
		status = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start().waitFor();
		return new String(Files.readAllBytes(out.toPath()), "UTF-8");
	}

	protected List<Object[]> query(String sql) throws Exception {
		List<Object[]> rows = new ArrayList<Object[]>();
		// A new connection per call, closed in finally even when the SQL fails.
		Connection connection = DriverManager.getConnection("jdbc:ucanaccess://" + mdb);
		try {
			ResultSet rs = connection.createStatement().executeQuery(sql);
			while (rs.next()) {
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					// JDBC columns are 1-based, so column i+1 fills slot i.
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
		} finally {
			connection.close();
		}
		return rows;
	}
}
