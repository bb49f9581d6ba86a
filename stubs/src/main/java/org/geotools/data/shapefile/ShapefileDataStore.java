// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data.shapefile;

import java.io.File;
import java.nio.charset.Charset;

import org.geotools.data.FileDataStore;
import org.geotools.data.simple.SimpleFeatureSource;

/**
 * 只读取shp的属性表，即旁边的.dbf文件；几何不读取
 */
public class ShapefileDataStore implements FileDataStore {
	private File dbfFile;
	private Charset charset = Charset.defaultCharset();

	public ShapefileDataStore(File shpFile) {
		this.dbfFile = new File(shpFile.getPath().replaceFirst("\\.[^.\\\\/]*$", "") + ".dbf");
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	public SimpleFeatureSource getFeatureSource() {
		return new SimpleFeatureSource(dbfFile, charset);
	}

	// The .dbf is opened only while getFeatures reads it, so there is nothing to release.
	public void dispose() {
	}
}
