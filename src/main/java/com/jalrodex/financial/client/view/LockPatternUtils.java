package com.jalrodex.financial.client.view;

import java.util.List;

/**
 * Helpers for {@link LockPatternView} patterns.
 */
public class LockPatternUtils {

    /**
     * One character per dot, in drawing order: '1'-'9' numbering the grid row by row, so the
     * length of the string is the number of dots. A null pattern gives "".
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (LockPatternView.Cell cell : pattern) {
            sb.append((char) ('1' + cell.getRow() * 3 + cell.getColumn()));
        }
        return sb.toString();
    }
}
