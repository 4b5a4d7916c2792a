// Stand-in for the maker's monitor module: settings of a trace session.
package com.ixdevex.monitor.trace.config;

public class TraceConfig {
}
