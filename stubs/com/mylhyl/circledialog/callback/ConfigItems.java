// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public abstract class ConfigItems {
    public abstract void onConfig(ItemsParams params);
}
