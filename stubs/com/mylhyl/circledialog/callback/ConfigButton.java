// Stand-in for CircleDialog 2.x (com.mylhyl:circleDialog), which the registry does not serve.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
