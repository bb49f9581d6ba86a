// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data;

import java.io.File;
import java.io.IOException;

import org.geotools.data.shapefile.ShapefileDataStore;

public class FileDataStoreFinder {
	/**
	 * 为.shp文件返回数据源
	 */
	public static FileDataStore getDataStore(File file) throws IOException {
		return new ShapefileDataStore(file);
	}
}
