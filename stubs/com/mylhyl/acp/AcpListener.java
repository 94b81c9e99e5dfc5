// Stand-in for Acp (com.mylhyl:acp), which the registry does not serve.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
