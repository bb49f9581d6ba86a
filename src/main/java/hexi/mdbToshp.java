/*
 * Copies every feature of one shapefile into an Access table. shp2mdb reads all attribute maps
 * from the shapefile, then connects and reads the target table's columns. If overwrite is set, it
 * clears old rows. For each feature it builds one insert for the type table and one for gcdGK, and
 * both carry a fresh uuid. getEnglishName links each Access column name to the shapefile attribute
 * that feeds it, and columns without a link are left out of the insert.
 */
package hexi;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 需要考虑的几个问题：1.字段名称的对应，英文两会采用的变量和shp中的常量对应 2.字段名称对应好之后,进行常量赋值 3.连接mdb和连接shp的具体功能函数
 * 4.多重循环
 *
 */
public class mdbToshp {

	/**
	 * A new map is built on each call, and it returns null for any column name it does not know.
	 */
	public static String getEnglishName(String key, String Geotype) {

		Map<String, String> map = new HashMap<String, String>();

		map.put("编号", "insideAN");
		map.put("类型", "type");
		map.put("E", "longitude");
		map.put("N", "latitude");
		map.put("X", "X");
		map.put("Y", "Y");
		map.put("投影信息", "projection");

		// Only the three listed types map a description column, each from a different source
		// column name; for geo-op-qj and for unknown types, no description column is filled.
		if (!"geo-op-qj".equals(Geotype)) {
			//按地质类型选择对应的说明字段
			if ("geo-op-structure".equals(Geotype)) {
				map.put("观测点说明", "expanation");
			} else if ("geo-op-general".equals(Geotype)) {
				map.put("节理描述", "expanation");
			} else if ("geo-bad-geology".equals(Geotype)) {
				map.put("特征", "expanation");
			}
		}

		map.put("岩层产状岩层倾向1", "beddIOne");
		map.put("岩层产状岩层倾角1", "beddIAOne");
		map.put("岩层产状岩层倾向2", "beddITwo");
		map.put("岩层产状岩层倾角2", "beddIATwo");
		map.put("节理产状节理倾向1", "jointI_1");
		map.put("节理产状节理倾角1", "jointIA_1");
		map.put("节理产状节理倾向2", "jointI_2");
		map.put("节理产状节理倾角2", "jointIA_2");
		map.put("断层/褶皱上盘产状倾向1", "incli_1");
		map.put("断层/褶皱上盘产状倾角1", "incliA_1");
		map.put("断层/褶皱下盘产状倾向2", "incli_2");
		map.put("断层/褶皱下盘产状倾角2", "incliA_2");
		map.put("构造性质", "CPNature");
		map.put("断层破碎带宽度", "faultWidth");
		map.put("井形态", "wellShape");
		map.put("水位深", "waterDepth");
		map.put("井深", "wellDepth");
		map.put("覆盖层描述", "AOLitholo");
		map.put("天气", "weather");
		map.put("气温", "airTempera");
		map.put("流量", "EffVolume");
		map.put("测量方法", "MeaMethod");
		map.put("颜色", "PPColor");
		map.put("水温", "PPTempera");
		map.put("嗅", "PPSmell");
		return map.get(key);

	}

	/** 
        * 将shp数据写入mdb
    */
	public boolean shp2mdb(String mdbPath, String tableName, String shpPath, String Geotype, String isCover)
			throws Exception {
		mdbOperate mdboperate = new mdbOperate(mdbPath);
		shpOperate shpoperate = new shpOperate(shpPath);

		// The shapefile is read before the mdb is opened, so a missing shapefile exits without
		// touching the database.
		List<Map<String, String>> shpList = shpoperate.getFieldandValue(shpPath);

		mdboperate.getConnect();
		List<List> fieldsAttr = mdboperate.readMdbfields(tableName);

		// In overwrite mode, gcdgk rows are deleted for each uuid found in the target table, and
		// then the whole target table is cleared; if either step reports failure, the process
		// exits with status 1.
		if(isCover.equals("true")) {
			List<String> uuids = mdboperate.getAlluuid(tableName);
			for (int i = 0; i < uuids.size(); i ++) {
				if (! mdboperate.delTablebyUuid("gcdgk", uuids.get(i))) {
					System.out.println("删除失败");
					System.exit(1);
				}
			}
			if (! mdboperate.delTable(tableName)) {
				System.out.println("删除失败");
				System.exit(1);
			}
		}



		// Index 0 holds the column names and index 1 their Java type names, aligned by position.
		List mdbFieldslist = fieldsAttr.get(0);
		List mdbFieldstype = fieldsAttr.get(1);



		for (int i = 0; i < shpList.size(); i++) {
			Map map = shpList.get(i);

			String uuid = "";
			String proj = "";
			String fields = "";
			String values = "";
			// Each mapped column with a non-null shapefile value appends a bracketed name to
			// fields and a literal to values, which keeps both lists in the same order.
			for (int j = 0; j < mdbFieldslist.size(); j++) {
				String englishField = getEnglishName(mdbFieldslist.get(j).toString(), Geotype);

				if (englishField != null) {
					if (mdbFieldstype.get(j) == "java.lang.String") {

						if (map.containsKey(englishField) && map.get(englishField) != null) {
							fields += "[" + mdbFieldslist.get(j) + "],";
							// Single quotes are doubled so that a value like it's becomes the one
							// literal 'it''s'.
							values += "'" + map.get(englishField).toString().replace("'", "''") + "',";
						}

					} else if (mdbFieldstype.get(j) == "java.lang.Double") {
						// A value that fails to parse is written as -99999999 rather than leaving
						// the column out.
						if (map.containsKey(englishField) && map.get(englishField) != null) {
							try {
								Double numValue = Double.parseDouble(map.get(englishField).toString());

								fields += "[" + mdbFieldslist.get(j) + "],";
								values += BigDecimal.valueOf(numValue).toPlainString() + ",";
							} catch (Exception e) {
								fields += "[" + mdbFieldslist.get(j) + "],";
								values += -99999999 + ",";
							}
						}
					} else if (mdbFieldstype.get(j) == "java.lang.Integer") {
						// Integer.parseInt accepts only whole numbers, so a value like "12.0"
						// falls back to -99999999.
						if (map.containsKey(englishField) && map.get(englishField) != null) {
							try {
								Integer numValue = Integer.parseInt(map.get(englishField).toString());

								fields += "[" + mdbFieldslist.get(j) + "],";
								values += numValue + ",";
							} catch (Exception e) {
								fields += "[" + mdbFieldslist.get(j) + "],";
								values += -99999999 + ",";
							}
						}
					}

				}
			}
			// Removing the dashes leaves 32 hex characters, and this one value links the feature's
			// gcdGK row to its type-table row.
			uuid = UUID.randomUUID().toString().replaceAll("-", "");
			// Each column above appended "[name],", so uuid closes both lists without a trailing
			// comma.
			fields += "uuid";
			values += "'" + uuid + "'";
			// A coordinate that is missing or unparsable becomes -9999999; a missing key throws on
			// toString and lands in the same fallback.
			double X, Y, E, N;
			try {
				X = Double.parseDouble(map.get("X").toString());
			} catch (Exception e) {
				X = -9999999;
			}
			try {
				Y = Double.parseDouble(map.get("Y").toString());
			} catch (Exception e) {
				Y = -9999999;
			}
			try {
				E = Double.parseDouble(map.get("longitude").toString());
			} catch (Exception e) {
				E = -9999999;
			}
			try {
				N = Double.parseDouble(map.get("latitude").toString());
			} catch (Exception e) {
				N = -9999999;
			}
			// An absent or empty projection is stored as an empty string.
			if (map.get("projection") != null && (!map.get("projection").equals(""))) {
				proj = map.get("projection").toString();
			} else {
				proj = "";
			}

			String insertSql = "insert into " + tableName + "(" + fields + ") values(" + values + ")";
			// Numbers are written as plain digits: UCanAccess rejects literals such as 3.95E7.
			String gkInsertSql = "insert into gcdGK(uuid,X,Y,E,N,投影信息,编号) values('" + uuid + "'," + BigDecimal.valueOf(X).toPlainString() + ","
					+ BigDecimal.valueOf(Y).toPlainString() + "," + BigDecimal.valueOf(E).toPlainString() + ","
					+ BigDecimal.valueOf(N).toPlainString() + ",'" + proj.replace("'", "''") + "','" + 1 + "')";

			// For geo-bad-geology the gcdGK row holds only the uuid and the 编号 column, without
			// coordinates.
			if (Geotype.equals("geo-bad-geology")) {
				gkInsertSql = "insert into gcdGK(uuid, 编号) values('" + uuid + "','" + 1 + "')";

			}

			// gcdGK is written before the type table, and writeMdb ends the process if either
			// insert adds no row.
			mdboperate.writeMdb(gkInsertSql);

			mdboperate.writeMdb(insertSql);


		}

		// Reaching this point always returns true, because the failure paths above exit or throw
		// instead.
		mdboperate.closeConnection();
		return true;
	}

}
