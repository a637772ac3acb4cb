// Stand-in for the Facebook SDK's LoggingBehavior, the debug levels the inlined login code adds.
package com.facebook;

public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS, GRAPH_API_DEBUG_INFO, GRAPH_API_DEBUG_WARNING
}
