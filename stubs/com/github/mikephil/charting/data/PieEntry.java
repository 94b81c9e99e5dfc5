// Stand-in for MPAndroidChart 3.1.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
// One slice of a pie: a value and a label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public String getLabel() {
        return label;
    }

}
