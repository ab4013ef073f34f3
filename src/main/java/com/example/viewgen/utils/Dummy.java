/*
 * Supplies fixed data and calendar helpers for the views: year lists, the days of a given month, a
 * TableObj with every cell filled with one string, and HTML strings that DataParser can parse.
 * Year and day values come from java.util.Calendar or SimpleDateFormat using the current time and
 * default locale.
 */
package com.example.viewgen.utils;

import com.example.viewgen.datas.TableObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Dummy {

    public static List<String> getYears() {
        return getYears(false);
    }
    /**
     * Adding 1905 minus the current year makes k equal to 1905 in the calendar's own year
     * numbering, so the list runs from 1905 to the current year, a span of currentYear - 1904
     * entries; inverse puts the current year first.
     */
    public static List<String> getYears(boolean inverse) {
        ArrayList<String> yearList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.YEAR, 1905 - currentYear);
        final int k = calendar.get(Calendar.YEAR);
        if(inverse){
            for(int i = currentYear; i >= k; --i){
                yearList.add(Integer.toString(i));
            }
        }else{
            for (int i = k; i <= currentYear; ++i) {
                yearList.add(Integer.toString(i));
            }
        }
        return yearList;
    }

    /**
     * Every one of the rows by cols cells gets the same string; zero or negative sizes leave the
     * loops unrun.
     */
    public static TableObj createTableObj(int rows, int cols) {
        int row = rows;
        int col = cols;
        TableObj obj = new TableObj(row, col);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                obj.setValue(i, j, "asdasdasasdsasadaasdadassassadsadasdasdasda");
            }
        }
        return obj;
    }

    /**
     * month is zero-based like Calendar.MONTH, so month 1 gives 29 in a leap year and 28
     * otherwise; the fields are resolved together when getActualMaximum computes.
     */
    public static int getDaysCountOfMonth(int month, int year){
        Calendar calendar = Calendar.getInstance();
        // avoid rolling into the next month when today's day does not exist in the target month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    /**
     * Same resolution as getDaysCountOfMonth; month 3 (April) gives the strings "1" to "30".
     */
    public static List<String> getDaysForMonth(int month, int year){
        Calendar calendar = Calendar.getInstance();
        // avoid rolling into the next month when today's day does not exist in the target month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        int monthMaxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        List<String> allDays = new ArrayList<String>();
        for (int k = 0; k < monthMaxDays; k++) {
            allDays.add(Integer.toString(k + 1));
        }
        return allDays;
    }

    /**
     * The current year comes from formatting now with "yyyy"; the array holds it and the four
     * years before, newest first.
     */
    public static String[] getYearArray(){
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String s = sdf.format(d);
        int k = Integer.valueOf(s);
        String[] years = new String[5];

        for(int i = 0; i < 5; i++){
            years[i] = String.valueOf(k - i);
        }

        return years;
    }

    /**
     * No body wrapper, so parseFromHTML returns an empty list for it, while parseTables returns
     * one TableObj of 2 rows by 2 cells.
     */
    public static String getHtmlTable() {
        return "<TABLE width=\"100%\" border=\"1\">\n" +
                "<TR>\n" +
                "<TD><I><B>Концентрат для приготовления раствора для в/в введения</B></I></TD>\n" +
                "<TD><B>1 мл</B></TD></TR>\n" +
                "<TR>\n" +
                "<TD>L-лизина эсцинат</TD>\n" +
                "<TD>1 мг</TD></TR></TABLE>";
    }

    /**
     * parseFromHTML turns this into a TableObj followed by a TextObj holding the paragraph text.
     */
    public static String getHtmlDoc() {
        return "<body><TABLE width=\"100%\" border=\"1\">\n" +
                "<TR>\n" +
                "<TD><I><B>Концентрат для приготовления раствора для в/в введения</B></I></TD>\n" +
                "<TD><B>1 мл</B></TD></TR>\n" +
                "<TR>\n" +
                "<TD>L-лизина эсцинат</TD>\n" +
                "<TD>1 мг</TD></TR></TABLE>" +
                "<P>5 мл - ампулы (5) - упаковки ячейковые контурные (2) - пачки картонные.</P></body>";
    }
}
