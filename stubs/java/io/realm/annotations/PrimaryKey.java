// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field whose value identifies
// an object; Realm.insertOrUpdate replaces the stored object with the same value. Kept at run time
// because the stand-in reads it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
