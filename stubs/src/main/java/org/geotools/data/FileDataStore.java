// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data;

import java.io.IOException;

import org.geotools.data.simple.SimpleFeatureSource;

public interface FileDataStore {
	SimpleFeatureSource getFeatureSource() throws IOException;

	void dispose();
}
