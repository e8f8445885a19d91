/*
 * Holds one task of the sign-in page as received: its type, name, description, icon, two progress
 * counts named progression and conditionsAchieved, and status. Type and status are plain ints with
 * no checks, so a reader must handle values outside the named cases.
 */
package com.callevex.skit.bean;

/**
 * A task of the sign-in page; status 1 means done; type 1, 2, 3 pick the action.
 */
public class TaskInfoModel {

    private int type;
    private String taskName;
    private String description;
    private String icon;
    private int progression;
    private int conditionsAchieved;
    private int status;

    public int getType() {
        return type;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getProgression() {
        return progression;
    }

    public int getConditionsAchieved() {
        return conditionsAchieved;
    }

    public int getStatus() {
        return status;
    }
}
