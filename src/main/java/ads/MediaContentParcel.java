/*
 * Sends a flag, a media-content interface and a video binder through a Parcel as safe-parcel
 * fields 1 to 3, matching the ids MediaContentCreator reads. The constructor turns the media
 * binder into a MediaContentInterface once, and writeToParcel turns it back into a binder with
 * asBinder. The video binder is stored raw and is converted by w10.v6 on each getVideoInterface
 * call.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.MediaContentInterface;
import adclient.MediaContentInterfaceStub;

import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.x10;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable wrapper for a {@link MediaContentInterface} and {@link
 * x10}.
 */
@Deprecated
public final class MediaContentParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaContentParcel> CREATOR = new MediaContentCreator();
    private final boolean flag;
    private final MediaContentInterface mediaContent;
    private final IBinder videoBinder;

    MediaContentParcel(boolean flag, IBinder mediaContentBinder, IBinder videoBinder) {
        this.flag = flag;
        // A null binder gives a null interface, so getMediaContent may return null and
        // writeToParcel has to check for it.
        this.mediaContent = mediaContentBinder != null ? MediaContentInterfaceStub.asInterface(mediaContentBinder) : null;
        this.videoBinder = videoBinder;
    }

    public final MediaContentInterface getMediaContent() {
        return this.mediaContent;
    }

    public final x10 getVideoInterface() {
        IBinder videoBinder = this.videoBinder;
        if(videoBinder == null)
            return null;
        return w10.v6(videoBinder);
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.getFlag());
        IInterface mediaContentInterface = this.mediaContent;
        // A null interface is written as a null binder; with false, field 2 is then left out and
        // the reader keeps its null default.
        SafeParcelWriter.writeIBinder(parcel, 2, mediaContentInterface == null ? null : mediaContentInterface.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.videoBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
