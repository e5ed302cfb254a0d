/*
 * Maps declaration descriptors to runtime reflection objects bound to one DeclarationContainer.
 * Functions, getters and setters all go through visitCallableMember and become a
 * ContainerCallable. Properties are sorted by their static flag and receiver count into one of six
 * property classes. Every other descriptor kind yields null. The Unit data argument carries
 * nothing, and callers only use the returned object.
 */
package app.reflect.internal

import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PropertyDescriptor
import descriptors.PropertyGetterDescriptor
import descriptors.PropertySetterDescriptor
import descriptors.ReceiverParameterDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.ValueParameterDescriptor
import descriptors.VariableDescriptor

/**
 * Open so that subclasses can override single visits, and container is protected so they can build
 * on the same container.
 */
internal open class DescriptorVisitor(protected val container: DeclarationContainer) : DeclarationVisitor<Any?, Unit> {
    override fun visitPropertySetter(descriptor: PropertySetterDescriptor, data: Unit): Any? = visitCallableMember(descriptor, data)

    override fun visitFunction(descriptor: FunctionDescriptor, data: Unit): Any? = visitCallableMember(descriptor, data)

    override fun visitPropertyGetter(descriptor: PropertyGetterDescriptor, data: Unit): Any? = visitCallableMember(descriptor, data)

    /**
     * Shared target for functions, getters and setters, so all three get the same
     * ContainerCallable wrapper.
     */
    override fun visitCallableMember(descriptor: CallableMemberDescriptor, data: Unit): Any? = ContainerCallable(container, descriptor)

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): Any? {
        // Counts the receivers the property needs, from 0 to 2; for example, a descriptor with
        // both a dispatch and an extension receiver gives 1 + 1 = 2.
        val receiverCount: Int = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        // Static and member properties use separate class families, each split by that count, so a
        // non-static descriptor with count 2 becomes MemberPropertyTwoReceivers.
        if (descriptor.isStatic) {
            if (receiverCount == 0) {
                return StaticPropertyNoReceiver<Any?, Any?, Any?>(container, descriptor)
            } else if (receiverCount == 1) {
                return StaticPropertyOneReceiver<Any?, Any?, Any?>(container, descriptor)
            } else if (receiverCount == 2) {
                return StaticPropertyTwoReceivers<Any?, Any?, Any?>(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return MemberPropertyNoReceiver<Any?, Any?, Any?>(container, descriptor)
            } else if (receiverCount == 1) {
                return MemberPropertyOneReceiver<Any?, Any?, Any?>(container, descriptor)
            } else if (receiverCount == 2) {
                return MemberPropertyTwoReceivers<Any?, Any?, Any?>(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: ".plus(descriptor))
    }

    /**
     * These kinds have no reflection object here, so callers receive null and must handle it.
     */
    override fun visitTypeAlias(descriptor: TypeAliasDescriptor, data: Unit): Any? = null

    override fun visitConstructor(descriptor: ConstructorDescriptor, data: Unit): Any? = null

    override fun visitClass(descriptor: ClassDescriptor, data: Unit): Any? = null

    override fun visitTypeParameter(descriptor: TypeParameterDescriptor, data: Unit): Any? = null

    override fun visitReceiverParameter(descriptor: ReceiverParameterDescriptor, data: Unit): Any? = null

    override fun visitValueParameter(descriptor: ValueParameterDescriptor, data: Unit): Any? = null

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: Unit): Any? = null

    override fun visitVariable(descriptor: VariableDescriptor, data: Unit): Any? = null
}
