// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.opengis.feature;

/**
 * 一个.dbf字段的名称和值
 */
public class Property {
	private String name;
	private Object value;

	public Property(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
