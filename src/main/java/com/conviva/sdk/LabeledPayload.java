/*
 * Pairs a string label with a payload value in two public, mutable fields, read back through plain
 * getters that do no checks.
 */
package com.conviva.sdk;

public class LabeledPayload {

    public String label;
    public com.conviva.api.Payloads.PayloadValue payload;

    public LabeledPayload(String label, com.conviva.api.Payloads.PayloadValue payload) {
        this.label = label;
        this.payload = payload;
    }

    public String getLabel() {
        return label;
    }

    public com.conviva.api.Payloads.PayloadValue getPayload() {
        return payload;
    }


}
