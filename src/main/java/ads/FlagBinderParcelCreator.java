/*
 * Rebuilds a FlagBinderParcel from a safe-parcel stream by reading field headers until the
 * object's end position, keeping field 1 as the flag and field 2 as the binder.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBinderParcelCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int headerSize = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand when a field is absent: the flag stays false and the binder stays
        // null.
        boolean z = false;
        while (parcel.dataPosition() < headerSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their recorded size, so a stream carrying
                    // extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, headerSize);
        return new FlagBinderParcel(z, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagBinderParcel[size];
    }
}
