// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which the registry does not serve.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
