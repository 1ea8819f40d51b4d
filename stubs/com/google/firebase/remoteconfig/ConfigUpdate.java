// Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config is not served): the
// keys changed by a realtime config update.
package com.google.firebase.remoteconfig;

import java.util.Set;

public interface ConfigUpdate {
    Set<String> getUpdatedKeys();
}
