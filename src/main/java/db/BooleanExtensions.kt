package db

// Reads a nullable flag, taking null as false.

fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.toPrimitiveBoolean(): Boolean = this ?: false
