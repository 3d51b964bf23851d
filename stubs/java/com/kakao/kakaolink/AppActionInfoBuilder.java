// Stand-in for the Kakao SDK (not served): one platform's parameters of an app button.
package com.kakao.kakaolink;

public class AppActionInfoBuilder {
    private final String os;
    private String executeParam = "";
    private String marketParam = "";

    private AppActionInfoBuilder(String os) {
        this.os = os;
    }

    public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
        return new AppActionInfoBuilder("android");
    }

    public static AppActionInfoBuilder createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE type) {
        return new AppActionInfoBuilder("ios_" + type.name().toLowerCase());
    }

    public AppActionInfoBuilder setExecuteParam(String param) {
        executeParam = param;
        return this;
    }

    public AppActionInfoBuilder setMarketParam(String param) {
        marketParam = param;
        return this;
    }

    /** "os;execute;market", as the link carries it. */
    public String build() {
        return os + ";" + executeParam + ";" + marketParam;
    }
}
