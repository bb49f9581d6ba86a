// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data.simple;

import java.util.List;

import org.opengis.feature.simple.SimpleFeature;

public class SimpleFeatureCollection {
	private List<SimpleFeature> features;

	public SimpleFeatureCollection(List<SimpleFeature> features) {
		this.features = features;
	}

	public SimpleFeatureIterator features() {
		return new SimpleFeatureIterator(features.iterator());
	}
}
