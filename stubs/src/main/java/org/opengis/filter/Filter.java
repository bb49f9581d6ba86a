// Stand-in for GeoTools (not served by the registries we reach): only what hexi.shpOperate calls.
package org.opengis.filter;

public interface Filter {
	/**
	 * 要素被接受时返回true
	 */
	boolean evaluate(Object feature);
}
