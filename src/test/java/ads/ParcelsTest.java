/*
 * Checks that FlagBinderParcel and MediaContentParcel come back from a Parcel with their boolean
 * flag and binders unchanged, and that each reader steps over a field id it does not know.
 * roundTrip writes through the class's own writeToParcel and passes the parcel to readBack, which
 * rewinds it and reads it through the CREATOR. withUnknownField builds a parcel by hand with
 * SafeParcelWriter, putting a string field 9 between the flag and the binder.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads parcels come back through their CREATOR as they were written. */
@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    private final Binder first = new Binder();
    private final Binder second = new Binder();

    private static <T> T readBack(Parcel parcel, Parcelable.Creator<T> creator) {
        // Writing leaves the data position at the end of the parcel, so without rewinding to 0
        // createFromParcel would start reading past the written bytes.
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        // The parcel goes back to the pool here, so callers must not touch it after readBack
        // returns.
        parcel.recycle();
        return result;
    }

    private static <T extends Parcelable> T roundTrip(T written, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        return readBack(parcel, creator);
    }

    @Test
    public void bothParcelsKeepTheirFlagAndBinders() {
        FlagBinderParcel flagBinder = roundTrip(new FlagBinderParcel(true, first), FlagBinderParcel.CREATOR);
        assertTrue(flagBinder.getFlag());
        assertSame(first, flagBinder.getBinderInterface().asBinder());

        // Two different binders are used so that swapping media content and video interface on
        // either side would fail assertSame.
        MediaContentParcel media = roundTrip(new MediaContentParcel(true, first, second), MediaContentParcel.CREATOR);
        assertTrue(media.getFlag());
        assertSame(first, media.getMediaContent().asBinder());
        assertSame(second, media.getVideoInterface().asBinder());

        // A false flag and null binders must come back as false and null.
        MediaContentParcel empty = roundTrip(new MediaContentParcel(false, null, null), MediaContentParcel.CREATOR);
        assertFalse(empty.getFlag());
        assertNull(empty.getMediaContent());
        assertNull(empty.getVideoInterface());
    }

    /** A writer's field 9, unknown to both readers, sits between the known ones. */
    private Parcel withUnknownField(int lastField) {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves room for the object's size, which finishObjectHeader fills in
        // once all fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, true);
        // Field 9 sits between field 1 and the binder, so a reader must skip it by its written
        // length to find the binder after it.
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeIBinder(parcel, lastField, second, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        return parcel;
    }

    @Test
    public void bothReadersSkipAFieldTheyDoNotKnow() {
        FlagBinderParcel flagBinder = readBack(withUnknownField(2), FlagBinderParcel.CREATOR);
        assertTrue(flagBinder.getFlag());
        assertSame(second, flagBinder.getBinderInterface().asBinder());

        // MediaContentParcel reads its video interface from field 3; field 2 is never written, so
        // its media content stays null.
        MediaContentParcel media = readBack(withUnknownField(3), MediaContentParcel.CREATOR);
        assertTrue(media.getFlag());
        assertNull(media.getMediaContent());
        assertSame(second, media.getVideoInterface().asBinder());
    }
}
