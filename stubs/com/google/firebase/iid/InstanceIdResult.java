// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id, not served by any
// registry).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
