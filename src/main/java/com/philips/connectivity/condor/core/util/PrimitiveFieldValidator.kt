/*
 * Rejects a properties class that declares instance fields of primitive type, because such fields
 * can never be null. The check throws IllegalArgumentException, and the message names the class
 * and every offending field.
 */
@file:JvmName("PrimitiveFieldValidator")

package com.philips.connectivity.condor.core.util

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type

private fun Field.isStaticField() = Modifier.isStatic(modifiers)

/**
 * Rejects classes that declare non-static primitive fields, since those cannot hold 'null'
 * and would always carry a default value of 0/false.
 */
fun checkNoPrimitiveFields(clazz: Class<*>) {
    // declaredFields lists only fields declared in this class, so fields inherited from
    // superclasses are not checked.
    val declaredFields = clazz.declaredFields
    val violatingFields = declaredFields
        .filter { it.type.isPrimitive }
        .filterNot { it.isStaticField() }
    val violatingFieldNames = violatingFields.map { it.name }
    require(violatingFieldNames.isEmpty()) {
        "PortProperties are not allowed to include primitives! (int, double, boolean " +
            "...) Use their Object-counterparts (Integer, Double, Boolean, etc.) " +
            "with default value 'null' instead. " +
            "Violating class: ${clazz.name} " +
            "Violating fields: $violatingFieldNames"
    }
}

/**
 * Only plain Class types are checked, so a parameterized or other Type passes without any check.
 */
fun checkTypeForPrimitives(type: Type) {
    (type as? Class<*>)?.let {
        checkNoPrimitiveFields(it)
    }
}
