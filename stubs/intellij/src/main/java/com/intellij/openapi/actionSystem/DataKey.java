// Stand-in for the IntelliJ platform: a typed key of a data context.
package com.intellij.openapi.actionSystem;

public class DataKey<T> {

    private final String name;

    private DataKey(String name) {
        this.name = name;
    }

    public static <T> DataKey<T> create(String name) {
        // Gives a new key on each call; the platform gives one key per name.
        return new DataKey<>(name);
    }

    public String getName() {
        return name;
    }
}
