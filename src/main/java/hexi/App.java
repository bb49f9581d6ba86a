/*
 * Command-line entry point that copies shapefile attributes into tables of an Access mdb file. It
 * has two modes. The -s, -m and -t options convert one shapefile and never clear existing rows.
 * The -sl and -ml options read a list file whose lines give a path, a type and an overwrite flag.
 * Both modes fill parallel arrays indexed by entry. Each entry's type picks a target table, and
 * mdbToshp.shp2mdb is then called once per entry against the same mdb path. An unknown type or a
 * failed conversion ends the process with status 1; finishing all entries ends it with status 0.
 */
package hexi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;

public class App
{

	/**
	* 通过参数获取需要导出的文件路径,以列表的形式存储
	*/
		public static List<String[]> getFilePaths(String filePath) {
		// Returns four parallel arrays in the order paths, types, table names, overwrite flags,
		// with one slot per line of the list file; main reads them back by index 0 to 3.
		List<String[]> list  = new ArrayList<String[]>();
		String[] shpPaths = null;
	    String[] Geotypes = null;
	    String[] tableNames = null;
	    String[] isCovers = null;

		// The file is read twice: first to count lines so the arrays can be sized, then to fill
		// them.
		File file=new File(filePath);
		BufferedReader reader = null;

		String[] datas = null;
		try {
			FileReader  in = new FileReader(file);
            LineNumberReader linereader = new LineNumberReader(in);
            // Reading every line makes getLineNumber the number of lines, with or without a
            // trailing newline.
            while (linereader.readLine() != null);
            int lines = linereader.getLineNumber();
            linereader.close();
            shpPaths = new String[lines];
            Geotypes = new String[lines];
            tableNames = new String[lines];
            isCovers = new String[lines];

			reader = new BufferedReader(new FileReader(file));

			String templine = null;
            int line = 0;
			while ((templine = reader.readLine())!= null) {
				// Each line is split on single spaces into path, type and flag, so "a.shp
				// geo-op-qj true" gives shpPaths[i]="a.shp", Geotypes[i]="geo-op-qj",
				// isCovers[i]="true"; a line with fewer than three tokens throws and ends the
				// loop, leaving later slots null.
				datas = templine.split(" ");
                shpPaths[line] = datas[0];
                Geotypes[line] = datas[1];
                isCovers[line] = datas[2];

                line ++;
			}

			reader.close();

		}catch(Exception e) {
			e.printStackTrace();
		}

        list.add(shpPaths);
        list.add(Geotypes);
        list.add(tableNames);
        list.add(isCovers);
        return list;
	}

    public static void main( String[] args ) throws Exception
    {
        CommandLineParser parser = new BasicParser();
        Options options = new Options();
        options.addOption("h", "help", false, "Print this usage information");
        options.addOption("v", "version", false, "Print out Version information");
        options.addOption("m", "mdbPath", true, "Print the path for mdb");
        options.addOption("s", "shpPath", true, "Print the path for shp");
        options.addOption("ml", "mdbList", true, "Print the paths for mdb");
        options.addOption("sl", "shpList", true, "Print the paths for shp");
        options.addOption("t","type",true,"Print the type for Geoinfo");

        CommandLine commandLine = parser.parse(options,args);
        String[] shpPaths = null;
        String mdbPath = null;
        String[] Geotypes = null;
        String Geotype = null;
        String[] tableNames = null;
	    String[] isCovers = null;

        String filePath = "";
        // With no options at all, usage lines are printed and the process exits with status 1.
        if (commandLine.getOptions().length == 0) {
            System.out.println("java -jar shp2mdb.jar -mdbPath ${mdbPath} -shpPath ${shpPath} -type ${type}");
            System.out.println("java -jar shp2mdb.jar -mdbList ${mdbList} -shpList ${shpList}");
            System.exit(1);
        }

        // Only a warning; the run still needs one of the complete option sets checked below, or it
        // stops there.
        if (commandLine.getOptions().length < 2) {
            System.out.println("Too few parameters!");
        }

        if (commandLine.hasOption('h')) {
            System.out.println("A tool for convert shp to mdb");
            System.out.println("-m , -mdbPath : path for mdb");
            System.out.println("-s , -shpPath : path for shp");
            System.out.println("-t , -type : type for GeoType");
            System.out.println("-ml , -mdbList : path for mdbs");
            System.out.println("-sl , -shpList : path for shps");
            System.exit(1);
        }
        // The version is printed but execution continues.
        if (commandLine.hasOption('v')) {
            System.out.println("mdb2.5");
        }

        // Single mode: one shapefile and one type, with the overwrite flag fixed to "false" so
        // existing rows are kept.
        if (commandLine.hasOption('s') && commandLine.hasOption('m') && commandLine.hasOption('t')) {
            filePath = commandLine.getOptionValue('s');
            mdbPath = commandLine.getOptionValue('m');
            Geotype = commandLine.getOptionValue('t');
            shpPaths = new String[1];
	        isCovers = new String[1];
	        Geotypes = new String[1];
            shpPaths[0] = filePath;
	        isCovers[0] = "false";
            Geotypes[0] = Geotype;
        } else if (commandLine.hasOption("sl") && commandLine.hasOption("ml")) {
            filePath = commandLine.getOptionValue("sl");
            mdbPath = commandLine.getOptionValue("ml");
            List<String[]> list = getFilePaths(filePath);
            shpPaths = list.get(0);
            Geotypes = list.get(1);
            tableNames = list.get(2);
            isCovers = list.get(3);

	    } else {
            System.out.println("the error length of argument");
            System.exit(1);
        }

        // The loop below indexes all three arrays with the same i, so their lengths must match.
        if(Geotypes.length != isCovers.length || Geotypes.length != shpPaths.length) {
	        System.out.println("the error length of argument");
	        System.exit(1);
        }
        mdbToshp mdbToshp = new mdbToshp();
        // Entries are converted in order, so when a later entry has an unknown type or fails,
        // earlier entries have already been written.
        for(int i = 0; i < Geotypes.length; i ++) {
 	        Geotype = Geotypes[i];
	        String tableName = null;
	        if (Geotype.equals("geo-op-qj")) {
		        tableName = "gcdqj";
	        } else if (Geotype.equals("geo-op-structure")) {
		        tableName = "gcdgz";
	        } else if (Geotype.equals("geo-op-general")) {
		        tableName = "gcdyx";
	        } else if (Geotype.equals("geo-bad-geology")) {
		        tableName = "gcdbl";
	        } else {
		        System.out.println("the error type");
		        System.exit(1);
	        }

	        // The raw type is passed on as well, because shp2mdb uses it to choose the description
	        // column and the shape of the gcdGK row.
	        if(! mdbToshp.shp2mdb(mdbPath, tableName, shpPaths[i], Geotypes[i], isCovers[i])) {
	        	System.exit(1);
	        }
        }

	    System.out.println("mdb created success");
	    System.exit(0);

    }
}
