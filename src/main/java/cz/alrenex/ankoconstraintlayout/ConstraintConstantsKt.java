package cz.alrenex.ankoconstraintlayout;

// File facade of Kotlin type aliases; nothing of them remains at runtime.
public final class ConstraintConstantsKt {
}
