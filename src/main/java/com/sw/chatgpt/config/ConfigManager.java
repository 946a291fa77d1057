package com.sw.chatgpt.config;

/** The app's settings; the server is at the system property server.url, this machine by default. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final String SERVER_URL = System.getProperty("server.url", "http://localhost:18765");

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getSERVER_URL() {
        return SERVER_URL;
    }

    public String getWECHAT_APP_ID() {
        return "wx0000000000000000";
    }

    public String getPARTNER_ID() {
        return "1900000000";
    }

    public String getURL_BUY_RULE_SCROCE() {
        return SERVER_URL + "/h5/score_rule.html";
    }
}
