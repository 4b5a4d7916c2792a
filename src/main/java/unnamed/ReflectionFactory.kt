/*
 * Builds reflection wrappers. Classes and packages become new ClassReference or PackageRefImpl
 * objects, and type references and type parameters are created directly. Callable references come
 * back as the same object, typed as their reflection interface. Function and lambda objects are
 * rendered as text from their first generic interface. Every method is open, so a subclass can
 * replace any of these behaviours.
 */
package unnamed

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.jvm.internal.TypeParameterReference
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KVariance

/**
 * Creates reflection objects for classes, packages, types and callable references.
 */
open class ReflectionFactory {
    companion object {
        /**
         * This prefix is stripped by renderFunctionType; the trailing dot keeps it out of the
         * returned name.
         */
        private const val FUNCTIONS_PACKAGE = "kotlin.jvm.functions."
    }

    open fun getOrCreateKotlinClass(javaClass: Class<*>): KClassRef = ClassReference(javaClass)

    /**
     * The name argument is ignored here and in the other WithName variant. All four class methods
     * build a new ClassReference from the Java class alone.
     */
    open fun getOrCreateKotlinClassWithName(javaClass: Class<*>, name: String): KClassRef = ClassReference(javaClass)

    open fun getOrCreateKotlinClass2(javaClass: Class<*>): KClassRef = ClassReference(javaClass)

    open fun getOrCreateKotlinClassWithName2(javaClass: Class<*>, name: String): KClassRef = ClassReference(javaClass)

    open fun getOrCreateKotlinPackage(javaClass: Class<*>, name: String): KPackageRef = PackageRefImpl(javaClass, name)

    @SinceVersion("1.3")
    open fun renderFunctionType(functionShape: FunctionShape): String {
        val clazz = functionShape.javaClass
        val interfaces = clazz.genericInterfaces
        // This throws if the class implements no interface. For example,
        // kotlin.jvm.functions.Function1<java.lang.CharSequence, java.lang.String> renders as
        // Function1<java.lang.CharSequence, java.lang.String>. Names from any other package are
        // returned whole.
        val name = interfaces[0].toString()
        return if (name.startsWith(FUNCTIONS_PACKAGE)) {
            name.substring(FUNCTIONS_PACKAGE.length)
        } else {
            name
        }
    }

    @SinceVersion("1.1")
    open fun renderLambda(lambda: Lambda<*>): String = renderFunctionType(lambda)

    /**
     * This assumes the parameter was made by createTypeParameter. Any other KTypeParamRef fails
     * the cast with a ClassCastException.
     */
    @SinceVersion("1.4")
    open fun setUpperBounds(typeParameter: KTypeParamRef, bounds: List<KTypeRef>) {
        (typeParameter as TypeParameterReference).setUpperBounds(bounds)
    }

    @SinceVersion("1.4")
    open fun createTypeReference(classifier: KClassifierRef, arguments: List<KTypeProjectionRef>, nullable: Boolean): KTypeRef =
        TypeReference(classifier, arguments, nullable)

    @SinceVersion("1.4")
    open fun createTypeParameter(container: Any?, name: String, variance: KVariance, isReified: Boolean): KTypeParamRef =
        TypeParameterReference(container, name, variance, isReified)

    /**
     * Each as* method returns its argument unchanged, because the reference class already
     * implements the matching reflection interface.
     */
    open fun asFunctionReference(reference: FunctionReference): KFunctionRef = reference
    open fun asMutableProperty0(reference: MutablePropertyReference0): KMutableProperty0Ref = reference
    open fun asMutableProperty1(reference: MutablePropertyReference1): KMutableProperty1Ref = reference
    open fun asMutableProperty2(reference: MutablePropertyReference2): KMutableProperty2Ref = reference
    open fun asProperty0(reference: PropertyReference0): KProperty0Ref = reference
    open fun asProperty1(reference: PropertyReference1): KProperty1Ref = reference
    open fun asProperty2(reference: PropertyReference2): KProperty2Ref = reference
}
