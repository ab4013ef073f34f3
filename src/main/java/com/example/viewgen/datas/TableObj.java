package com.example.viewgen.datas;

import java.util.ArrayList;
import java.util.List;

/**
 * A table block of DataParser: its rows, each a list of cell texts.
 */
public class TableObj {

    private final List<List<String>> rows;

    public TableObj(List<List<String>> rows) {
        this.rows = rows;
    }

    /**
     * An empty grid of the given size, filled with setValue.
     */
    public TableObj(int rows, int cols) {
        this.rows = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            List<String> row = new ArrayList<>();
            for (int j = 0; j < cols; j++) {
                row.add("");
            }
            this.rows.add(row);
        }
    }

    public void setValue(int row, int col, String value) {
        rows.get(row).set(col, value);
    }

    public List<List<String>> getRows() {
        return rows;
    }
}
