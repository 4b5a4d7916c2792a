/*
 * Looks up or creates slf4j Markers by name and reports per-name debug and trace switches.
 */
package unnamed;

import org.slf4j.Marker;

public interface MarkerRegistry {

	public Marker getMarker(String name);

	public boolean isDebugEnabled(String name);
	public boolean isTraceEnabled(String name);
	public Marker createMarker(String name);
}
