package net.zenvatra.novaplus.profiles.ui.screens.pin;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\t\u0010\bJ\u000f\u0010\n\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\n\u0010\b\u00a8\u0006\u000b", d2 = {"Lnet/zenvatra/novaplus/profiles/ui/screens/pin/b;", "", "", "pin", "", "c", "(Ljava/lang/String;)V", "j", "()V", "g0", "D", "profiles-ui_voyoroRelease"}, k = 1, mv = {1, 9, 0})
public interface PinScreenActions {
    void dismiss();

    void submitPin(@NotNull String pin);

    void onForgotPinClick();

    void clearPin();
}
