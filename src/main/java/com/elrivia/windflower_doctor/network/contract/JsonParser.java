/*
 * Converts a JSON string into an object of the requested class.
 */
package com.elrivia.windflower_doctor.network.contract;

public interface JsonParser {
    public <T> T parse(String jsonStr, Class<T> rClass);
}
