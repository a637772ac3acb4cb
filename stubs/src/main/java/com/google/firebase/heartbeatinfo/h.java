// Stand-in for Firebase's HeartBeatController under its shrunk name (firebase-common, not served):
// named only as a dependency type.
package com.google.firebase.heartbeatinfo;

public interface h {
}
