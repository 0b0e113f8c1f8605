/*
 * Small replacement of the step indicator library, which no registry here serves: a line of
 * numbered steps with the current one marked.
 */
package com.shuhart.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StepView extends TextView {

    private List<String> steps = new ArrayList<>();

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSteps(List<String> steps) {
        this.steps = new ArrayList<>(steps);
        go(0, false);
    }

    /** Marks step (counted from 0) as the current one. */
    public void go(int step, boolean animate) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < steps.size(); i++) {
            String label = (i + 1) + ". " + steps.get(i).replace('\n', ' ');
            text.append(i == 0 ? "" : "  ›  ").append(i == step ? "[" + label + "]" : label);
        }
        setText(text);
    }
}
