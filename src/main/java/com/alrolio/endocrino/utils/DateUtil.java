/*
 * Converts date text into display text or epoch milliseconds. Each method returns an empty string
 * or 0 when the input is blank or cannot be parsed.
 */
package com.alrolio.endocrino.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Reformats yyyy-MM-dd HH:mm:ss text as day, full month name, year and hour:minute, using the
     * default locale. A parse failure is printed and yields an empty string.
     */
    public static String getFormatDate(String _sDate) {
        String sFDate = "";
        if (_sDate != null && !_sDate.trim().isEmpty()){
            SimpleDateFormat valueS=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat valueT=new SimpleDateFormat("dd MMMM yyyy, HH:mm");

            try {
                Date date = valueS.parse(_sDate);
                System.out.println("date : "+valueS.format(date));
                sFDate = valueT.format(date);
            } catch (ParseException ex) {
                System.out.println("Exception "+ex);
            }
        }
        return sFDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static long getLongDate(String _sDate){
        long lDate = 0;
        if (_sDate != null && !_sDate.trim().isEmpty()){
            DateFormat formatter;
            Date date;
            formatter = new SimpleDateFormat("dd MMMM yyyy");
            try {
                date = formatter.parse(_sDate);
                lDate = date.getTime();
            } catch (ParseException e) {
                System.out.println("Exception "+e);
            }
        }
        return lDate;
    }
}
