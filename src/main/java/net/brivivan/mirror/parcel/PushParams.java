/*
 * Packs three push values (a message id, an array of button URLs and the pushMsgChangeSp string)
 * into a Parcel, so they can travel in Intents or Bundles and be rebuilt through CREATOR.
 */
package net.brivivan.mirror.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class PushParams implements Parcelable {
    private String pushMsgId = null;
    private String[] pushBtnUrl = null;
    private String pushMsgChangeSp = null;

    public PushParams(final String pushMsgId, final String[] pushBtnUrl, final String pushMsgChangeSp) {
        this.pushMsgId = pushMsgId;
        this.pushBtnUrl = pushBtnUrl;
        this.pushMsgChangeSp = pushMsgChangeSp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (string, string array, string) must match the read order in the Parcel
        // constructor; swapping one side shifts every later value.
        dest.writeString(this.pushMsgId);
        dest.writeStringArray(this.pushBtnUrl);
        dest.writeString(this.pushMsgChangeSp);
    }

    protected PushParams(Parcel in) {
        this.pushMsgId = in.readString();
        // A null array written by writeStringArray comes back as null, not as an empty array.
        this.pushBtnUrl = in.createStringArray();
        this.pushMsgChangeSp = in.readString();
    }

    public static final Creator<PushParams> CREATOR = new Creator<PushParams>() {
        @Override
        public PushParams createFromParcel(Parcel source) {
            return new PushParams(source);
        }

        @Override
        public PushParams[] newArray(int size) {
            return new PushParams[size];
        }
    };

    public String getPushMsgId() {
        return pushMsgId;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this object.
     */
    public String[] getPushBtnUrl() {
        return pushBtnUrl;
    }

    public String getPushMsgChangeSp() {
        return pushMsgChangeSp;
    }
}
