// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which the registry does not serve.
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
