/*
 * Exposes a Java class's methods, fields and nested classes through name lookups, keeping only
 * members the supplied predicate accepts. Methods also drop toString, hashCode and equals(Object)
 * when their containing class is an interface. The lookup maps are built once at construction. The
 * method and nested-class name sets re-filter the class's lists on every call, while field names
 * come from the prebuilt map.
 */
package app.members

import javamodel.JavaClass
import javamodel.JavaClassifierType
import javamodel.JavaField
import javamodel.JavaMember
import javamodel.JavaMethod
import javamodel.JavaNestedClass
import names.Name

open class JavaClassMemberScope(
    private val jClass: JavaClass,
    private val memberFilter: (JavaMember) -> Boolean
) : ClassMemberScope {

    // Skips toString/hashCode/equals(Object) declared on interfaces
    private val methodFilter = { method: JavaMethod ->
        memberFilter(method) && !(method.containingClass.isInterface && method.isObjectMethod())
    }

    /**
     * Overloads share a name, so methods are grouped into lists; the nested-class and field maps
     * use associateBy, where a later duplicate name replaces an earlier one.
     */
    private val methodsByName = jClass.methods.asSequence().filter(methodFilter).groupBy { it.name }
    private val nestedClassesByName = jClass.nestedClasses.asSequence().filter(memberFilter).associateBy { it.name }
    private val fieldsByName = jClass.fields.filter(memberFilter).associateBy { it.name }

    /**
     * Only equals with a single parameter that resolves to java.lang.Object counts, so other equals
     * overloads are kept.
     */
    private fun JavaMethod.isObjectMethod() =
        when (name.asString()) {
            "toString" -> valueParameters.isEmpty()
            "hashCode" -> valueParameters.isEmpty()
            "equals" -> valueParameters.size == 1 &&
                (valueParameters.firstOrNull()?.type as? JavaClassifierType)?.classifier
                    ?.let { it as? JavaClass }
                    ?.fqName
                    ?.asQualifiedString() == "java.lang.Object"
            else -> false
        }

    /**
     * LinkedHashSet keeps declaration order and drops repeated overload names.
     */
    override fun getMethodNames(): Set<Name> =
        jClass.methods.asSequence().filter(methodFilter).mapTo(LinkedHashSet()) { it.name }

    override fun getField(name: Name): JavaField? = fieldsByName[name]

    override fun getFieldNames(): Set<Name> = fieldsByName.keys

    override fun getNestedClassNames(): Set<Name> =
        jClass.nestedClasses.asSequence().filter(memberFilter).mapTo(LinkedHashSet()) { it.name }

    /**
     * An unknown name yields an empty list rather than null.
     */
    override fun getMethods(name: Name): Collection<JavaMethod> = methodsByName[name].orEmpty()

    override fun getNestedClass(name: Name): JavaNestedClass? = nestedClassesByName[name]
}
