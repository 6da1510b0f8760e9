package ads;

import android.os.IBinder;
import android.os.Parcel;

import parcelio.ParcelReader;

/**
 * Reads fields by id until the recorded end, so fields may arrive in any order.
 */
public final class FlagBinderParcelCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int headerSize = ParcelReader.readObjectEnd(parcel);
        boolean z = false;
        // Stops at the end offset, not at the end of the parcel data.
        while (parcel.dataPosition() < headerSize) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, letting newer writers add fields without breaking
                    // this reader.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks the cursor landed exactly at the object's end.
        ParcelReader.ensureAtEnd(parcel, headerSize);
        return new FlagBinderParcel(z, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagBinderParcel[size];
    }
}
