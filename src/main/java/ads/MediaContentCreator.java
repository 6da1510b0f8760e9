package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class MediaContentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerSize = ParcelReader.readObjectEnd(parcel);
        boolean z = false;
        IBinder mediaContentBinder = null;
        IBinder videoBinder = null;
        while (parcel.dataPosition() < headerSize) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    mediaContentBinder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    videoBinder = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, headerSize);
        return new MediaContentParcel(z, mediaContentBinder, videoBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaContentParcel[size];
    }
}
