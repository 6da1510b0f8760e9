/*
 * Maps a KClass to the Java class that can hold its values as an object. A primitive such as int
 * becomes its wrapper class, and every other class comes back unchanged.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

public fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val name = (this as ClassBasedDeclarationContainer).jClass.getName()
    val jClass: Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>
    if (!jClass.isPrimitive) {
        return jClass
    }

    // Matching uses the JVM primitive name, so "int" gives java.lang.Integer, while an unmatched
    // primitive name falls back to the primitive class itself.
    when (name) {
        "long" -> return Long::class.javaObjectType as Class<T>
        "void" -> return Void::class.java as Class<T>
        "boolean" -> return Boolean::class.javaObjectType as Class<T>
        "char" -> return Character::class.java as Class<T>
        "byte" -> return Byte::class.javaObjectType as Class<T>
        "short" -> return Short::class.javaObjectType as Class<T>
        "int" -> return Integer::class.java as Class<T>
        "float" -> return Float::class.javaObjectType as Class<T>
        "double" -> return Double::class.javaObjectType as Class<T>
        else -> return java as Class<T>
    }
}
