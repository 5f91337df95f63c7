/*
 * Carries the List<String> type to Gson, so stored JSON lists deserialize with String elements.
 */
package app.sdk.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
}
