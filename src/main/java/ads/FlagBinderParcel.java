/*
 * Carries a boolean and an optional IBinder across a Parcel, writing them as safe-parcel fields 1
 * and 2, which FlagBinderParcelCreator reads back by the same ids. The binder is kept raw and is
 * only passed to w10.v6 when getBinderInterface is called.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.x10;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FlagBinderParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagBinderParcelCreator();
    private final boolean flag;
    private final IBinder binder;

    FlagBinderParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public final x10 getBinderInterface() {
        IBinder binder = this.binder;
        // A missing binder yields null without calling w10.v6.
        if(binder == null)
            return null;
        return w10.v6(binder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.getFlag());
        // Field ids here must match the cases in FlagBinderParcelCreator; with false, field 2 is
        // left out when the binder is null, so the reader keeps its null default.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
