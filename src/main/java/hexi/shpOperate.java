/*
 * Reads a shapefile through GeoTools and turns its features into plain string maps. readStoreByShp
 * opens the file's feature source and decodes attributes as UTF-8. The readShp overloads return
 * the feature collection, with an optional filter. getFieldandValue walks every feature and builds
 * one map per feature, which mdbToshp consumes.
 */
package hexi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.geotools.data.FileDataStore;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.filter.Filter;

public class shpOperate {
	private String shpPath;

	public shpOperate(String shpPath) {
		this.shpPath = shpPath;
	}

	/**
	 * 读取shp文件
	 */
	public SimpleFeatureCollection readShp(String path) {
		// Delegates with no filter, which returns all features.
		return readShp(path,null);
	}
	
	/**
	 * 筛选后读取shp文件（预留方法，暂时可不使用）
	 */
	public SimpleFeatureCollection readShp(String path, Filter filter){
		SimpleFeatureSource featureSource = readStoreByShp(path);
		if (featureSource == null)
			return null;
		try {
			return filter!=null?featureSource.getFeatures(filter):featureSource.getFeatures();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public SimpleFeatureSource readStoreByShp(String path) {
		File file = new File(path);
		// A missing file ends the process with status 1, so the return after the exit is not
		// reached.
		if (!file.exists()) {
			System.out.println("Failed to open " + path);
			System.exit(1);
			return null;
		}
		SimpleFeatureSource featureSource = null;
		try {
			FileDataStore store =FileDataStoreFinder.getDataStore(file);
			((ShapefileDataStore) store).setCharset(Charset.forName("utf-8"));
			featureSource = store.getFeatureSource();
			//释放
			store.dispose();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return featureSource;
	}

	/**
	 * 获取shp属性字段以及对应字段值
	 */
	public List<Map<String, String>> getFieldandValue(String path) throws IOException {
		List<Map<String, String>> fs = new ArrayList<Map<String, String>>();
		SimpleFeatureSource featureSource = readStoreByShp(path);
		if (featureSource == null)
			throw new IOException("Failed to open " + path);
		// The iterator is closed after the loop has consumed every feature.
		SimpleFeatureIterator iterator = featureSource.getFeatures().features();
		
		Property per = null;
		while (iterator.hasNext()) {
			SimpleFeature feature = iterator.next();
			Iterator<Property> it = feature.getProperties().iterator();

			Map<String, String> properties = new HashMap<String, String>();
			while (it.hasNext()) {
				per = it.next();
				String key = per.getName().toString();// 获取name属性值
				// Null and empty values are stored as null under their key, so callers must check
				// both that the key exists and that its value is non-null.
				if(per.getValue()!= null && (! per.getValue().equals(""))) {
					properties.put(key, per.getValue().toString());// 获取属性值
				} else {
					properties.put(key, null);
				}
			}
			fs.add(properties);
		}
		
		iterator.close();
		return fs;
		
	}

}
