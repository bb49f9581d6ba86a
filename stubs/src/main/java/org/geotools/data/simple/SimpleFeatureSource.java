// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data.simple;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.filter.Filter;

import com.linuxense.javadbf.DBFReader;

public class SimpleFeatureSource {
	private File dbfFile;
	private Charset charset;

	public SimpleFeatureSource(File dbfFile, Charset charset) {
		this.dbfFile = dbfFile;
		this.charset = charset;
	}

	public SimpleFeatureCollection getFeatures() throws IOException {
		return getFeatures(null);
	}

	/**
	 * 逐条读取.dbf记录，每个字段一个属性，保留过滤器接受的要素
	 */
	public SimpleFeatureCollection getFeatures(Filter filter) throws IOException {
		List<SimpleFeature> features = new ArrayList<SimpleFeature>();
		DBFReader reader = new DBFReader(new FileInputStream(dbfFile), charset);
		try {
			Object[] record;
			while ((record = reader.nextRecord()) != null) {
				List<Property> properties = new ArrayList<Property>();
				for (int i = 0; i < record.length; i++) {
					// Only .dbf fields become properties and are read eagerly here; GeoTools
					// shapefile features also carry a geometry attribute.
					properties.add(new Property(reader.getField(i).getName(), record[i]));
				}
				SimpleFeature feature = new SimpleFeature(properties);
				if (filter == null || filter.evaluate(feature)) {
					features.add(feature);
				}
			}
		} finally {
			reader.close();
		}
		return new SimpleFeatureCollection(features);
	}
}
