// Stand-in for the Kuaishou ad attribution SDK (TurboAgent): the app's OAID provider interface.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
