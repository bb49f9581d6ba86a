// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.opengis.feature.simple;

import java.util.Collection;

import org.opengis.feature.Property;

public class SimpleFeature {
	private Collection<Property> properties;

	public SimpleFeature(Collection<Property> properties) {
		this.properties = properties;
	}

	public Collection<Property> getProperties() {
		return properties;
	}
}
