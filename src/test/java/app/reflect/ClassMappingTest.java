/*
 * Checks getJavaObjectType against the JDK's own boxing: for each primitive class, void included,
 * the expected result comes from MethodType.wrap, and a reference class such as String must come
 * back unchanged.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;

import java.lang.invoke.MethodType;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

/** getJavaObjectType gives the boxed class of a primitive and leaves other classes alone. */
public class ClassMappingTest {

    @Test
    public void boxesEveryPrimitiveAndKeepsReferenceTypes() {
        for (Class<?> primitive : new Class<?>[] {boolean.class, byte.class, char.class, short.class, int.class,
                long.class, float.class, double.class, void.class}) {
            // wrap() on a method type with no parameters boxes only its return type, so
            // returnType() gives Integer for int and Void for void.
            assertEquals(MethodType.methodType(primitive).wrap().returnType(),
                    ClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(primitive)));
        }
        assertEquals(String.class, ClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(String.class)));
    }
}
