/*
 * Plain mutable holder for one episode, with a getter and setter for every field and no checks in
 * the setters. Every field is a primitive or a String, so default Java serialization covers the
 * whole object without custom code. Of the two constructors, the empty one leaves all fields at 0
 * or null, and the other fills only dramaId, episodeId and frontCover.
 */
package com.callevex.skit.bean;

import java.io.Serializable;

/**
 * One episode of a drama, as the server sends it and as the local short-play table stores it.
 * Passed whole in a Bundle ("episode"), so it is Serializable. isChasingDrama holds the playback
 * position in seconds for the local table; advertiseApi holds the play count as text there.
 */
public class EpisodeDetailModel implements Serializable {

    /**
     * A fixed serialVersionUID stops Java from deriving one from the class layout, so adding a
     * field does not by itself make an earlier serialized instance fail to deserialize; removing
     * or retyping fields still can.
     */
    private static final long serialVersionUID = 1L;

    private long episodeId;
    private long dramaId;
    private long accountId;
    private String accountName;
    private String avatar;
    private String name;
    private String url;
    private String frontCover;
    private String frontSnap;
    private int part;
    private int totalEpisodes;
    private int finish;
    private int unlocked;
    /**
     * price and totalPrice are text, so they must be parsed before comparing or adding them.
     */
    private String price;
    private String totalPrice;
    /**
     * isLike and likes are independent: setIsLike does not change likes, so a toggle must update
     * the count separately. The same holds for isFavorite and favorite.
     */
    private int isLike;
    private long likes;
    private int isFavorite;
    private long favorite;
    /**
     * isFocusOn is an int flag with no counter of its own here.
     */
    private int isFocusOn;
    private long shares;
    /**
     * isChasingDrama is an int and advertiseApi a String, so a position read from the first needs
     * no parsing, while a count kept in the second must be parsed before any arithmetic.
     */
    private int isChasingDrama;
    private String advertiseApi;

    /**
     * Leaves every number at 0 and every String at null; callers fill the fields through setters.
     */
    public EpisodeDetailModel() {
    }

    /**
     * A placeholder for an episode known only by the extras that open the player.
     */
    public EpisodeDetailModel(long dramaId, long episodeId, String frontCover) {
        // Only these three fields are set, and the rest keep their defaults (part 0, unlocked 0,
        // url null), so code reading them must handle an episode that is not filled in.
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.frontCover = frontCover;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getFrontSnap() {
        return frontSnap;
    }

    public void setFrontSnap(String frontSnap) {
        this.frontSnap = frontSnap;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getTotalEpisodes() {
        return totalEpisodes;
    }

    public void setTotalEpisodes(int totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public long getFavorite() {
        return favorite;
    }

    public void setFavorite(long favorite) {
        this.favorite = favorite;
    }

    public int getIsFocusOn() {
        return isFocusOn;
    }

    public void setIsFocusOn(int isFocusOn) {
        this.isFocusOn = isFocusOn;
    }

    public long getShares() {
        return shares;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    public int getIsChasingDrama() {
        return isChasingDrama;
    }

    public void setIsChasingDrama(int isChasingDrama) {
        this.isChasingDrama = isChasingDrama;
    }

    public String getAdvertiseApi() {
        return advertiseApi;
    }

    public void setAdvertiseApi(String advertiseApi) {
        this.advertiseApi = advertiseApi;
    }
}
