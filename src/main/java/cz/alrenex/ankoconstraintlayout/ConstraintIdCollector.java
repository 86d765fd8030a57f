package cz.alrenex.ankoconstraintlayout;

import android.view.View;

import java.util.ArrayList;

public final class ConstraintIdCollector {
    // Records the view's id and returns the advanced offset.
    public static int addIdAndSum(View view, ArrayList ids, int offset, int averageLength) {
        ids.add(view.getId());
        // For example, offset 10 with averageLength 5 returns 15.
        return offset + averageLength;
    }
}
