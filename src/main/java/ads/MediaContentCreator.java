/*
 * Reads a MediaContentParcel back from a safe-parcel stream by looping over field headers until
 * the object's end. Field 1 is the flag, field 2 the media-content binder and field 3 the video
 * binder. Absent fields keep false or null, unknown ids are skipped, and the constructor then
 * wraps the media binder.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaContentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerSize = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        IBinder mediaContentBinder = null;
        IBinder videoBinder = null;
        while (parcel.dataPosition() < headerSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    mediaContentBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    videoBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the read position landed exactly at the object's end; otherwise
        // SafeParcelReader throws instead of returning a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, headerSize);
        return new MediaContentParcel(z, mediaContentBinder, videoBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaContentParcel[size];
    }
}
