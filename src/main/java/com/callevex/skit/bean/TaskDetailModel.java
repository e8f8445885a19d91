/*
 * Carries everything the sign-in page shows from one answer: balance text, today's flag, the
 * streak count, two tip texts, the day-by-day record as SignInfoModel entries and the tasks as
 * TaskInfoModel entries. Both lists are null until filled, since no field has an initializer.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * The sign-in page: balance, today's state (todayCheckIn 1 = signed), streak, record and tasks.
 */
public class TaskDetailModel {

    private String balance;
    private int todayCheckIn;
    private int continuousCheckIn;
    private String checkInTip;
    private String tip;
    private List<SignInfoModel> checkInRecord;
    private List<TaskInfoModel> taskList;

    public String getBalance() {
        return balance;
    }

    public int getTodayCheckIn() {
        return todayCheckIn;
    }

    public int getContinuousCheckIn() {
        return continuousCheckIn;
    }

    public String getCheckInTip() {
        return checkInTip;
    }

    public String getTip() {
        return tip;
    }

    public List<SignInfoModel> getCheckInRecord() {
        return checkInRecord;
    }

    public List<TaskInfoModel> getTaskList() {
        return taskList;
    }
}
