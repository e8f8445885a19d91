/*
 * Holds one day of the sign-in record: its day number and an int flag.
 */
package com.callevex.skit.bean;

/**
 * One day of the sign-in record; checkInFlag 1 means signed.
 */
public class SignInfoModel {

    private int day;
    private int checkInFlag;

    public int getDay() {
        return day;
    }

    public int getCheckInFlag() {
        return checkInFlag;
    }
}
