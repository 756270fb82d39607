/*
 * Holds a cookie string together with its domain and user agent, and flattens all three into an
 * Android Parcel. writeToParcel and the Parcel constructor use one fixed field order, so the
 * constructor must read the values in the same sequence they were written.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

 /**
  * Link writes it inside its own parcel; GetLinkSoap2Day reads its cookie and user agent.
  */
 public class Cookie implements Parcelable {


    /**
     * Starts as an empty string rather than null, so a fresh Cookie's getCookie returns "" while
     * domain and userAgent are still null.
     */
    private String cookie = "";
    private String domain;
    private String userAgent;

    public Cookie() {

    }

    public String getCookie() {
        return cookie;
    }

    public String getDomain() {
        return domain;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order cookie, domain, userAgent is the parcel format. A new field must be appended
        // here and read at the same position in the Parcel constructor.
        dest.writeString(this.cookie);
        dest.writeString(this.domain);
        dest.writeString(this.userAgent);
    }

    /**
     * Reads the strings in writeToParcel's order. The empty default for cookie is overwritten by
     * whatever was written, which may be null.
     */
    protected Cookie(Parcel in) {
        this.cookie = in.readString();
        this.domain = in.readString();
        this.userAgent = in.readString();
    }

    public static final Parcelable.Creator<Cookie> CREATOR = new Parcelable.Creator<Cookie>() {
        @Override
        public Cookie createFromParcel(Parcel source) {
            return new Cookie(source);
        }

        @Override
        public Cookie[] newArray(int size) {
            return new Cookie[size];
        }
    };
}
