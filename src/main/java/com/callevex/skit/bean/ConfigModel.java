/*
 * Read-only holder for the app configuration reply, with getters only and no setters or
 * constructor, so every field is null until filled.
 */
package com.callevex.skit.bean;

import java.util.List;

/**
 * App configuration: agreement/policy/help addresses, login background, home columns, about-us links,
 * share posters and the app download address.
 */
public class ConfigModel {

    private String agreement;
    private String policy;
    private String helpUrl;
    private String regBackground;
    /**
     * androidColumnsList and urlList share the ConfigUrlModel type, but value means something
     * different in each, so read each list by its own rule; either one is null when absent.
     */
    private List<ConfigUrlModel> androidColumnsList;
    private List<ConfigUrlModel> urlList;
    /**
     * posterList holds plain strings rather than label/value pairs.
     */
    private List<String> posterList;
    private String androidDownload;

    public String getAgreement() {
        return agreement;
    }

    public String getPolicy() {
        return policy;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getRegBackground() {
        return regBackground;
    }

    public List<ConfigUrlModel> getAndroidColumnsList() {
        return androidColumnsList;
    }

    public List<ConfigUrlModel> getUrlList() {
        return urlList;
    }

    public List<String> getPosterList() {
        return posterList;
    }

    public String getAndroidDownload() {
        return androidDownload;
    }
}
