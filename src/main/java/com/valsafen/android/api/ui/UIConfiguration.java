/*
 * Holds an optional UI language that is made through the nested Builder: set the language there,
 * then call build to copy it into a new configuration.
 */
package com.valsafen.android.api.ui;

import androidx.annotation.o0;
import androidx.annotation.q0;

public class UIConfiguration {

    private String language;

    @q0
    public String getLanguage() {
        return language;
    }

    private UIConfiguration(String language) {
        this.language = language;
    }

    public static class Builder {
        private String language;

        @o0
        public Builder language(@o0 String language) {
            this.language = language;
            return this;
        }

        @o0
        public UIConfiguration build() {
            // If language() was never called, the built configuration's language is null; each
            // build call makes a fresh instance.
            return new UIConfiguration(language);
        }
    }

}
