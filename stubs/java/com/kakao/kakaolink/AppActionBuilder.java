// Stand-in for the Kakao SDK (not served): what an app button opens.
package com.kakao.kakaolink;

import java.util.ArrayList;

public class AppActionBuilder {
    public enum DEVICE_TYPE { PHONE, PAD }

    private final ArrayList<String> infos = new ArrayList<String>();
    private String url = "";

    public AppActionBuilder addActionInfo(String info) {
        infos.add(info);
        return this;
    }

    public AppActionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The url, then each platform's parameters, joined by '|'. */
    public String build() {
        StringBuilder action = new StringBuilder(url);
        for (String info : infos) {
            action.append('|').append(info);
        }
        return action.toString();
    }
}
