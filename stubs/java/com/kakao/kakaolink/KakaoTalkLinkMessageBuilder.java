// Stand-in for the Kakao SDK (not served): the parts of a KakaoTalk link message.
package com.kakao.kakaolink;

import android.net.Uri;

import com.kakao.util.KakaoParameterException;

/**
 * Adding a part twice only appends another query parameter here, and nothing is thrown, whereas
 * the SDK builder throws KakaoParameterException when a part type is added again.
 */
public class KakaoTalkLinkMessageBuilder {
    private final Uri.Builder link = new Uri.Builder().scheme("kakaolink").authority("send");

    KakaoTalkLinkMessageBuilder() {
    }

    public KakaoTalkLinkMessageBuilder addImage(String url, int width, int height) throws KakaoParameterException {
        link.appendQueryParameter("image", url).appendQueryParameter("image_size", width + "x" + height);
        return this;
    }

    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
        link.appendQueryParameter("text", text);
        return this;
    }

    public KakaoTalkLinkMessageBuilder addAppButton(String text, String action) throws KakaoParameterException {
        link.appendQueryParameter("button", text).appendQueryParameter("action", action);
        return this;
    }

    public KakaoTalkLinkMessageBuilder setForwardable(boolean forwardable) {
        link.appendQueryParameter("forwardable", String.valueOf(forwardable));
        return this;
    }

    Uri build() {
        return link.build();
    }
}
