/*
 * Declares name-based lookup of a class's methods, fields and nested classes, plus name sets per
 * kind; the nested empty object answers every query with empty sets, an empty list or null.
 */
package app.members

import javamodel.JavaField
import javamodel.JavaMethod
import javamodel.JavaNestedClass
import names.Name

interface ClassMemberScope {
    fun getMethodNames(): Set<Name>
    fun getField(name: Name): JavaField?
    fun getFieldNames(): Set<Name>
    fun getNestedClassNames(): Set<Name>
    fun getMethods(name: Name): Collection<JavaMethod>
    fun getNestedClass(name: Name): JavaNestedClass? 

    object EmptyClassMemberScope : ClassMemberScope {
        override fun getMethodNames(): Set<Name> = emptySet()
        override fun getFieldNames(): Set<Name> = emptySet()
        override fun getNestedClassNames(): Set<Name> = emptySet()
        // Collection<Nothing> still satisfies Collection<JavaMethod> because Collection is
        // covariant.
        override fun getMethods(name: Name): Collection<Nothing> = emptyList()
        override fun getField(name: Name): JavaField? = null
        override fun getNestedClass(name: Name): JavaNestedClass? = null
    }
}
