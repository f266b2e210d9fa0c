// Stand-in for the UC (Gism) ad attribution SDK: builds an event as its text, e.g. "pay{isPaySuccess=true, payAmount=6}".
package com.gism.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismEventBuilder {
    private final String name;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private GismEventBuilder(String name) {
        this.name = name;
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder("pay");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        fields.put("isRegisterSuccess", success);
        return this;
    }

    public GismEventBuilder registerType(String type) {
        fields.put("registerType", type);
        return this;
    }

    public GismEventBuilder isPaySuccess(boolean success) {
        fields.put("isPaySuccess", success);
        return this;
    }

    public GismEventBuilder payAmount(int amount) {
        fields.put("payAmount", amount);
        return this;
    }

    public String build() {
        return name + fields;
    }
}
