package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Maps a primitive class to its boxed counterpart so callers always get a reference type. A
 * non-primitive class is returned unchanged.
 */
public fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val name = (this as ClassBasedDeclarationContainer).jClass.getName()
    val jClass: Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>
    // Only primitive classes need remapping. Every other class is already an object type.
    if (!jClass.isPrimitive) {
        return jClass
    }

    // Matches on the JVM primitive names as returned by Class.getName, for example "int" or
    // "void".
    when (name) {
        "long" -> return java.lang.Long::class.java as Class<T>
        "void" -> return java.lang.Void::class.java as Class<T>
        "boolean" -> return java.lang.Boolean::class.java as Class<T>
        "char" -> return java.lang.Character::class.java as Class<T>
        "byte" -> return java.lang.Byte::class.java as Class<T>
        "short" -> return java.lang.Short::class.java as Class<T>
        "int" -> return java.lang.Integer::class.java as Class<T>
        "float" -> return java.lang.Float::class.java as Class<T>
        "double" -> return java.lang.Double::class.java as Class<T>
        else -> return java as Class<T>
    }
}
