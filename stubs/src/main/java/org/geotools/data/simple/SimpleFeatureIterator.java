// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.geotools.data.simple;

import java.util.Iterator;

import org.opengis.feature.simple.SimpleFeature;

public class SimpleFeatureIterator {
	private Iterator<SimpleFeature> iterator;

	public SimpleFeatureIterator(Iterator<SimpleFeature> iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public SimpleFeature next() {
		return iterator.next();
	}

	// The features are already read, so there is nothing to release.
	public void close() {
	}
}
