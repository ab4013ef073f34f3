package com.alrolio.endocrino.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Calendar;

/**
 * Checks the sign-up form.
 */
public final class ErrorUtil {

    /**
     * Returns the messages for every field that is wrong, one per line, or "" when the form can be
     * sent. city and specialty are "" unless the typed text matched an entry of their lists; the
     * university is optional.
     */
    public static String showError(String email, String password, String lastName, String firstName,
                                   String city, String university, String specialty,
                                   boolean isDoctor, boolean isAgreedAgreement, boolean isConnected,
                                   int dayOfMonth, int month, int year) {
        StringBuilder errors = new StringBuilder();
        if (!isConnected) {
            append(errors, "Нет подключения к интернету");
        }
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            append(errors, "Укажите правильный адрес электронной почты");
        }
        if (TextUtils.isEmpty(password)) {
            append(errors, "Укажите пароль");
        }
        if (TextUtils.isEmpty(lastName)) {
            append(errors, "Укажите фамилию");
        }
        if (TextUtils.isEmpty(firstName)) {
            append(errors, "Укажите имя");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (month < 1 || month > 12 || dayOfMonth < 1 || dayOfMonth > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            append(errors, "Укажите правильную дату рождения");
        }
        if (TextUtils.isEmpty(city)) {
            append(errors, "Выберите город из списка");
        }
        if (TextUtils.isEmpty(specialty)) {
            append(errors, "Выберите основную специальность из списка");
        }
        if (!isDoctor) {
            append(errors, "Подтвердите, что вы являетесь специалистом в области здравоохранения");
        }
        if (!isAgreedAgreement) {
            append(errors, "Примите пользовательское соглашение");
        }
        return errors.toString();
    }

    private static void append(StringBuilder errors, String message) {
        if (errors.length() > 0) {
            errors.append('\n');
        }
        errors.append(message);
    }
}
