/*
 * Holds the signed-in user's profile and state as a greenDAO entity. Plain fields are read and
 * written through getters and setters. A DaoSession given through __setDaoSession enables delete,
 * refresh and update, and lazy loading of the balance list by userId. Until that session is set,
 * these methods throw DaoException. resetBalanceList clears the loaded list so the next
 * getBalanceList queries again.
 */
package com.callevex.skit.dao;

import com.callevex.db.greendao.UserModelDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import app.db.DaoSession;

public class UserModel {
    /**
     * Capitalized field name; its getter and setter are getFirstLetter and setFirstLetter.
     */
    private String FirstLetter;
    private String aboutUs;
    private String avatar;
    private String beanBalance;
    /**
     * Key for the balance list query; each UserAssetsModel with the same userId belongs to this
     * user.
     */
    private long userId;
    private String email;
    private String endTime;
    private String inviteCode;
    /**
     * Like the other int flags here, it reads 0 unless set.
     */
    private int isBindEmail;
    private int isBindInvite;
    private int isBindPhone;
    private int isSetPayPwd;
    private int isSetPwd;
    private int level;
    /**
     * 昵称
     */
    private String nick;
    private String phone;
    private String pointsBalance;
    private String redeemCode;
    /**
     * A long with default 0, unlike the date fields, which are strings.
     */
    private long remainingDays;
    private String rewardsBalance;
    private String ronToken;
    private String shareDownloadUrl;
    private String startDate;
    private int todayCheckIn;
    private String token;

    private String uid;

    /**
     * 是否vip
     */
    private int vip;
    /**
     * 是否登录
     */
    private int isLogin;

    /**
     * Null until getBalanceList first loads it, and null again after resetBalanceList.
     */
    private List<UserAssetsModel> balanceList;
    private String subUrl;
    /**
     * 未读提醒通知
     */
    private long unreadNotify;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient UserModelDao myDao;

    /**
     * Sets only nick and uid; every other field keeps its default.
     */
    public UserModel(String nick, String uid) {
        this.nick = nick;
        this.uid = uid;
    }

    /**
     * Caches the session's UserModelDao, or clears it when given null, which makes the entity
     * detached again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserModelDao() : null;
    }

    public void delete() {
        // The entity cannot act on the database without a DAO from __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<UserAssetsModel> getBalanceList() {
        // Once loaded, the list is returned directly, with no session needed.
        if (balanceList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two first callers may both query the database.
            List<UserAssetsModel> balanceListNew = daoSession.getUserAssetsModelDao()
                    ._queryUserModel_BalanceList(userId);
            // Only the first result is stored; a second caller keeps the list already assigned, so
            // every caller gets the same instance.
            synchronized (this) {
                if (balanceList == null) {
                    balanceList = balanceListNew;
                }
            }
        }
        return balanceList;
    }

    public String getBeanBalance() {
        return beanBalance;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFirstLetter() {
        return FirstLetter;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsBindEmail() {
        return isBindEmail;
    }

    public int getIsBindInvite() {
        return isBindInvite;
    }

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getIsSetPayPwd() {
        return isSetPayPwd;
    }

    public int getIsSetPwd() {
        return isSetPwd;
    }

    public int getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getPointsBalance() {
        return pointsBalance;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public long getRemainingDays() {
        return remainingDays;
    }

    public String getRewardsBalance() {
        return rewardsBalance;
    }

    public String getRonToken() {
        return ronToken;
    }

    public String getShareDownloadUrl() {
        return shareDownloadUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public int getTodayCheckIn() {
        return todayCheckIn;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public long getUnreadNotify() {
        return unreadNotify;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetBalanceList() {
        // synchronized like the assignment in getBalanceList, so a reset and a load do not
        // interleave.
        balanceList = null;
    }

    public void refresh() {
        // Same detached check as delete; refresh reloads this object's fields from the database
        // through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanBalance(String beanBalance) {
        this.beanBalance = beanBalance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirstLetter(String firstLetter) {
        // Writes the capitalized FirstLetter field.
        FirstLetter = firstLetter;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsBindEmail(int isBindEmail) {
        this.isBindEmail = isBindEmail;
    }

    public void setIsBindInvite(int isBindInvite) {
        this.isBindInvite = isBindInvite;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsSetPayPwd(int isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    public void setIsSetPwd(int isSetPwd) {
        this.isSetPwd = isSetPwd;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPointsBalance(String pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRemainingDays(long remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRewardsBalance(String rewardsBalance) {
        this.rewardsBalance = rewardsBalance;
    }

    public void setRonToken(String ronToken) {
        this.ronToken = ronToken;
    }

    public void setShareDownloadUrl(String shareDownloadUrl) {
        this.shareDownloadUrl = shareDownloadUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public void setTodayCheckIn(int todayCheckIn) {
        this.todayCheckIn = todayCheckIn;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnreadNotify(long unreadNotify) {
        this.unreadNotify = unreadNotify;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void update() {
        // Same detached check; the write goes through the cached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Leaves every field at its default; the DAO session must be attached before the database
     * methods work.
     */
    public UserModel() {
    }

    /**
     * Sets every persisted field except FirstLetter, subUrl and unreadNotify; the balance list
     * stays null until first requested.
     */
    public UserModel(String aboutUs, String avatar, String beanBalance, String email, String endTime,
                     String inviteCode, int isBindEmail, int isBindInvite, int isBindPhone, int isSetPayPwd,
                     int isSetPwd, int level, String nick, String phone, String pointsBalance, String redeemCode,
                     long remainingDays, String rewardsBalance, String ronToken, String shareDownloadUrl,
                     String startDate, int todayCheckIn, String token, String uid, long userId, int vip,
                     int isLogin) {
        this.aboutUs = aboutUs;
        this.avatar = avatar;
        this.beanBalance = beanBalance;
        this.email = email;
        this.endTime = endTime;
        this.inviteCode = inviteCode;
        this.isBindEmail = isBindEmail;
        this.isBindInvite = isBindInvite;
        this.isBindPhone = isBindPhone;
        this.isSetPayPwd = isSetPayPwd;
        this.isSetPwd = isSetPwd;
        this.level = level;
        this.nick = nick;
        this.phone = phone;
        this.pointsBalance = pointsBalance;
        this.redeemCode = redeemCode;
        this.remainingDays = remainingDays;
        this.rewardsBalance = rewardsBalance;
        this.ronToken = ronToken;
        this.shareDownloadUrl = shareDownloadUrl;
        this.startDate = startDate;
        this.todayCheckIn = todayCheckIn;
        this.token = token;
        this.uid = uid;
        this.userId = userId;
        this.vip = vip;
        this.isLogin = isLogin;
    }
}
